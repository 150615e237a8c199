/*
 * Gives the speech synthesis table TableDao's getAll, insert and delete over the application-wide
 * session.
 */
package dao;

import android.content.Context;

import com.fenvilin.strongmonitor.bean.AudioSynthesisBean;

/**
 * The speech synthesis results, oldest first.
 */
public class AudioSynthesisDao extends TableDao<AudioSynthesisBean> {
    public AudioSynthesisDao(Context context) {
        super(DaoMaster.getSession(context).getAudioSynthesisBeanDao());
    }
}
