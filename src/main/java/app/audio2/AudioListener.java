package app.audio2;

import com.fenvilin.strongmonitor.bean.AudioBean;

/**
 * 音频转写监听器接口，用于开始转写、弹出转写对话框和重试失败的转写。
 */
public interface AudioListener {
    /**
     * 开始转写音频（上传文件并创建转写任务）时调用的回调方法。
     *
     * @param audioBean 要转写的音频对象
     */
    void startTranscription(AudioBean audioBean);

    /**
     * 弹出转写对话框（选择语言和类别，确定后开始转写）时调用的回调方法。
     *
     * @param audioBean 要转写的音频对象
     */
    void showTranscribeDialog(AudioBean audioBean);

    /**
     * 从上次失败的阶段重试转写时调用的回调方法。
     */
    void retryTranscription();
}
