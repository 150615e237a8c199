/*
 * Reads, adds and changes rows of the recorder's format table through the generated DAO taken from
 * the application-wide session.
 */
package dao;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.AudioFormatBean;
import com.fenvilin.strongmonitor.data.gen.AudioFormatBeanDao;

import java.util.List;

/**
 * The recorder's format presets, in the order they were added.
 */
public class AudioFormatDao {
    private final AudioFormatBeanDao dao;

    public AudioFormatDao(Context context) {
        // DaoMaster.getSession caches one session per application, so every wrapper built here
        // shares the same DAO instance.
        dao = DaoMaster.getSession(context).getAudioFormatBeanDao();
    }

    public List<AudioFormatBean> getAll() {
        return dao.loadAll();
    }

    public void insert(AudioFormatBean format) {
        dao.insert(format);
    }

    public void update(AudioFormatBean format) {
        dao.update(format);
    }
}
