/*
 * Base recognition handler that tracks progress in a numeric state field, which each lifecycle
 * callback it implements overwrites. The state starts at 2. Ready sets 3, begin sets 4 and end
 * sets 5. Final results, partial text, errors and finish set 6, long-speech finish sets 7, and
 * exit returns it to 2. Partial results leave it unchanged. It is abstract because onLoaded,
 * onUnloaded and onVolumeChanged are left to subclasses.
 */
package voice.callback;

import recognition.RecognitionResult;

public abstract class AbstractAsrEventHandler implements AsrEventHandler {
    
    // 识别状态码
    protected int state = 2;

    @Override
    public void onReady() {
        state = 3;
    }

    @Override
    public void onBegin() {
        state = 4;
    }

    @Override
    public void onAudioData(byte[] data, int offset, int length) {

        // Afterwards data holds the length bytes from offset; an offset plus length beyond the
        // array makes arraycopy throw.
        if (offset != 0 || data.length != length) {
            // For example, offset 4 and length 10 on a 20-byte array copy bytes 4 through 13 into
            // a new 10-byte array.
            byte[] newData = new byte[length];
            System.arraycopy(data, offset, newData, 0, length);
            data = newData;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("音频数据回调, length:").append(data.length);

        // asr.audio事件回调：录音数据
    }

    @Override
    public void onEnd() {
        state = 5;
    }

    @Override
    public void onExit() {
        state = 2;
    }

    @Override
    public void onPartialText(String polishedText) {
        state = 6;
    }

    @Override
    public void onPartialResults(String[] results, RecognitionResult
            recognitionResult) {
    }

    @Override
    public void onFinalResults(String[] results, RecognitionResult
            recognitionResult) {
        state = 6;
    }

    @Override
    public void onLongSpeechFinished() {
        state = 7;
    }

    @Override
    public void onError(int errorType, int errorCode, String errorMessage,
                        RecognitionResult recognitionResult) {
        state = 6;
    }

    @Override
    public void onFinish(RecognitionResult recognitionResult) {
        state = 6;
    }
    
}
