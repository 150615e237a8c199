package dao;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.PhotoBean;

/**
 * The recognised pictures of the OCR history, oldest first.
 */
public class PhotoDao extends TableDao<PhotoBean> {
    public PhotoDao(Context context) {
        super(DaoMaster.getSession(context).getPhotoBeanDao());
    }
}
