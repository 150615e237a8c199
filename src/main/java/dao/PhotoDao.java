package dao;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.data.gen.PhotoBeanDao;

import java.util.List;

/**
 * The recognised pictures of the OCR history, oldest first.
 */
public class PhotoDao {
    private final PhotoBeanDao dao;

    public PhotoDao(Context context) {
        dao = DaoMaster.getSession(context).getPhotoBeanDao();
    }

    public List<PhotoBean> getAll() {
        return dao.loadAll();
    }

    public void insert(PhotoBean photo) {
        dao.insert(photo);
    }

    public void delete(PhotoBean photo) {
        dao.delete(photo);
    }
}
