package dao;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.RecordingMachineBean;

/**
 * The recorder screen's saved takes, oldest first.
 */
public class RecordingDao extends TableDao<RecordingMachineBean> {
    public RecordingDao(Context context) {
        super(DaoMaster.getSession(context).getRecordingMachineBeanDao());
    }
}
