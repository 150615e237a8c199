package dao;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.RecordingMachineBean;
import com.fenvilin.strongmonitor.data.gen.RecordingMachineBeanDao;

import java.util.List;

/**
 * The recorder screen's saved takes, oldest first.
 */
public class RecordingDao {
    private final RecordingMachineBeanDao dao;

    public RecordingDao(Context context) {
        dao = DaoMaster.getSession(context).getRecordingMachineBeanDao();
    }

    public List<RecordingMachineBean> getAll() {
        return dao.loadAll();
    }

    public void insert(RecordingMachineBean recording) {
        dao.insert(recording);
    }

    public void delete(RecordingMachineBean recording) {
        dao.delete(recording);
    }
}
