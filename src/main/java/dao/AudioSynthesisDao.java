package dao;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.AudioSynthesisBean;
import com.fenvilin.strongmonitor.data.gen.AudioSynthesisBeanDao;

import java.util.List;

/**
 * The speech synthesis results, oldest first.
 */
public class AudioSynthesisDao {
    private final AudioSynthesisBeanDao dao;

    public AudioSynthesisDao(Context context) {
        dao = DaoMaster.getSession(context).getAudioSynthesisBeanDao();
    }

    public List<AudioSynthesisBean> getAll() {
        return dao.loadAll();
    }

    public void insert(AudioSynthesisBean synthesis) {
        dao.insert(synthesis);
    }

    public void delete(AudioSynthesisBean synthesis) {
        dao.delete(synthesis);
    }
}
