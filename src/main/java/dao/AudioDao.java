package dao;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.data.gen.AudioBeanDao;

import java.util.List;

/**
 * The audio files sent for transcription that are not done yet.
 */
public class AudioDao {
    private final AudioBeanDao dao;

    public AudioDao(Context context) {
        dao = DaoMaster.getSession(context).getAudioBeanDao();
    }

    public List<AudioBean> queryList() {
        return dao.loadAll();
    }
}
