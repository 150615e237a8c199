package app.audio;

import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.MediaBean;

/**
 * Callbacks the presenter invokes; AudioPresenterImpl routes TransferService listener events to
 * these methods.
 */
public interface PlayerView {
    void onPrepared();
    void onStarted();

    void onPaused();

    void onMediaChanged(MediaBean bean);

    void onProgress(int progress);

    void onTimeUpdate(int position,long duration);

    void onStateChanged(int state);

    void onMessage(String error);

    void onCompleted();

    void onVolumeChanged(int volume);

    void onStopped();

    void onAudioUpdated(AudioBean bean);

    void onReleased();
}
