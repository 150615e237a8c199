/*
 * Reads and removes RecordingBean rows by handing each call to the generated DAO from DaoMaster's
 * session for the context.
 */
package db;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.data.gen.RecordingBeanDao;

import dao.DaoMaster;

import java.util.List;

/**
 * The saved translations of the history screens, oldest first.
 */
public class RecordingDao {
    private final RecordingBeanDao dao;

    public RecordingDao(Context context) {
        dao = DaoMaster.getSession(context).getRecordingBeanDao();
    }

    public List<RecordingBean> queryAll() {
        return dao.loadAll();
    }

    public void delete(RecordingBean recording) {
        dao.delete(recording);
    }
}
