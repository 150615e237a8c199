package voice.callback;

import recognition.RecognitionResult;

/**
 * 识别事件回调<br>
 * 1.asr.loaded 成功加载<br>
 * 2.asr.unloaded 资源释放<br>
 * 3.asr.ready 开始说话<br>
 * 4.asr.begin 检测到语音<br>
 * 5.asr.audio 录音数据<br>
 * 6.asr.volume 音量<br>
 * 7.asr.end 检测到语音停止<br>
 * 8.asr.finish 识别完成 (错误或结果)
 */

public interface AsrEventHandler {

    /**
     * Called when the SDK reports "asr.loaded".
     */
    void onLoaded();

    void onUnloaded();


    void onReady();

    void onBegin();

    /**
     * 录音数据回调
     * @param data 音频数据
     * @param offset 起始位置
     * @param length 数据长度
     */

    void onAudioData(byte[] data, int offset, int length);



    void onVolumeChanged(int volumePercent, int volume);

    void onEnd();


    void onPartialResults(String[] results, RecognitionResult recognitionResult);

    /**
     * Fired from "asr.partial" events flagged as final, not from "asr.finish".
     */
    void onFinalResults(String[] results, RecognitionResult recognitionResult);
    /**
     * 识别错误时触发此方法
     * @param errorType 错误类型
     * @param errorCode 错误码
     * @param errorMessage 错误码详细错误信息
     * @param recognitionResult {@link RecognitionResult}
     */
    void onError(int errorType, int errorCode, String errorMessage,
                 RecognitionResult recognitionResult);
    
    /**
     * Called only when "asr.finish" carries no error; otherwise onError is called instead.
     */
    void onFinish(RecognitionResult recognitionResult);


   
    
    void onLongSpeechFinished();

    void onExit();
    
    /**
     * Receives the event's data bytes decoded with the platform default charset.
     */
    void onPartialText(String polishedText); // 结果文本位于事件数据中

}
