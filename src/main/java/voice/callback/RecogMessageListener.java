package voice.callback;

import android.os.Handler;

import recognition.RecognitionResult;

/**
 * Hands the recognizer's results to a Handler: what 0 the final text, 1 a partial text (String
 * obj), 2 the volume percent (Integer obj).
 */
public class RecogMessageListener extends AbstractAsrEventHandler {
    private final Handler handler;

    public RecogMessageListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFinalResults(String[] results, RecognitionResult recognitionResult) {
        super.onFinalResults(results, recognitionResult);
        handler.obtainMessage(0, results[0]).sendToTarget();
    }

    @Override
    public void onPartialResults(String[] results, RecognitionResult recognitionResult) {
        super.onPartialResults(results, recognitionResult);
        handler.obtainMessage(1, results[0]).sendToTarget();
    }

    @Override
    public void onVolumeChanged(int volumePercent, int volume) {
        handler.obtainMessage(2, volumePercent).sendToTarget();
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onUnloaded() {
    }
}
