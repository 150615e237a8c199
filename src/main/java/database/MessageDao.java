package database;

import android.content.Context;

import app.data.RecordItem;

import com.fenvilin.strongmonitor.data.gen.InformationBeanDao;

import dao.DaoMaster;

import java.util.List;

/**
 * The interpretation screen's chat messages, oldest first.
 */
public class MessageDao {
    private final InformationBeanDao dao;

    public MessageDao(Context context) {
        dao = DaoMaster.getSession(context).getInformationBeanDao();
    }

    public List<RecordItem> queryAll() {
        return dao.loadAll();
    }

    public void insert(RecordItem message) {
        dao.insert(message);
    }

    /**
     * Stores the message again; one that already has an id is written over its own row.
     */
    public void addRecord(RecordItem message) {
        dao.insertOrReplace(message);
    }
}
