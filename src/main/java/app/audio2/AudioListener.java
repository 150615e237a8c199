package app.audio2;

import com.fenvilin.strongmonitor.bean.AudioBean;

/**
 * 音频播放监听器接口，用于监听音频的播放、暂停和停止事件。
 */
public interface AudioListener {
    /**
     * 当音频开始播放时调用的回调方法。
     *
     * @param audioBean 当前正在播放的音频对象
     */
    void onPlay(AudioBean audioBean);

    /**
     * 当音频被暂停时调用的回调方法。
     *
     * @param audioBean 当前被暂停的音频对象
     */
    void onPause(AudioBean audioBean);

    /**
     * 当音频播放被停止时调用的回调方法。
     */
    void onStop();
}
