package app.audio;

import com.fenvilin.strongmonitor.bean.AudioBean;

/**
 * Starts work on one AudioBean; results reach the view through callbacks.
 */
public interface AudioPresenter {

    void play(AudioBean bean);
}
