/*
 * Loads every finished-transcription row through the generated DAO from the application-wide
 * session, with no filtering by progress here.
 */
package dao;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.TransferCompletedBean;
import com.fenvilin.strongmonitor.data.gen.TransferCompletedBeanDao;

import java.util.List;

/**
 * The finished transcriptions, local (progress 0) and online (progress 1) alike.
 */
public class TransferCompletedDao {
    private final TransferCompletedBeanDao dao;

    public TransferCompletedDao(Context context) {
        dao = DaoMaster.getSession(context).getTransferCompletedBeanDao();
    }

    /**
     * Needed because TransferCompletedBeanDao is raw-typed, so loadAll returns a raw List.
     */
    @SuppressWarnings("unchecked")
    public List<TransferCompletedBean> queryAll() {
        return dao.loadAll();
    }
}
