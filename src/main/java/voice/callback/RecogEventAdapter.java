/*
 * Translates named recognition engine events into calls on one AsrEventHandler, which is given at
 * construction. onEvent compares the name with fixed strings. Partial and finish events are parsed
 * into a RecognitionResult and routed by its flags. Volume events are read from JSON, and audio
 * events pass the raw buffer through. Names that match none of the strings are ignored, and a null
 * handler makes every matched event throw.
 */
package voice.callback;

import com.baidu.speech.EventListener;

import logging.AsrLogger;
import recognition.RecognitionResult;
import org.json.JSONException;
import org.json.JSONObject;

public class RecogEventAdapter implements EventListener {
    /**
     * 引入外部回调
     */
    private AsrEventHandler listener = null;

    public RecogEventAdapter(AsrEventHandler listener) {
        this.listener = listener;
    }

    /**
     * JSON errors are printed, not rethrown, so any field not yet read keeps -1; a missing volume
     * key leaves only volume at -1.
     */
    private RecogEventAdapter.VolumeInfo parseVolume(String jsonStr) {
        //音量事件回调参数
        RecogEventAdapter.VolumeInfo volume = new VolumeInfo();
        volume.json = jsonStr;
        try {
            JSONObject json = new JSONObject(jsonStr);
            volume.volumePercent = json.getInt("volume-percent");
            volume.volume = json.getInt("volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return volume;
    }

    /**
     * The -1 defaults mark values the event JSON did not supply.
     */
    private class VolumeInfo {
        private String json;
        private int volumePercent = -1;
        private int volume = -1;
    }

    @Override
    public void onEvent(String name, String jsonStr, byte[] data, int offset, int length) {
        String logTxt = "name:" + name + "; params:" + jsonStr;
        // 识别事件处理
        if (name.equals("asr.loaded")) {
            listener.onLoaded();
        } else if (name.equals("asr.unloaded")) {
            listener.onUnloaded();
        } else if (name.equals("asr.ready")) {
            listener.onReady();
        } else if (name.equals("asr.begin")) {
            listener.onBegin();
        } else if (name.equals("asr.end")) {
            listener.onEnd();
        } else if (name.equals("asr.partial")) {
            RecognitionResult recognitionResult = RecognitionResult.parseJson(jsonStr);
            String[] results = recognitionResult.getResults();

            // The checks run in order, so a result flagged both final and partial reaches only
            // onFinalResults, and one with none of the three flags is dropped.
            if (recognitionResult.isFinalResult()) {// 识别结果完整，是一句话的最终识别结果
                listener.onFinalResults(results, recognitionResult);

            } else if (recognitionResult.isPartialResult()) {// 中间识别结果
                listener.onPartialResults(results, recognitionResult);

            } else if (recognitionResult.hasTextData()) {// 结果文本位于 data 中
                // Decodes length bytes from offset with the platform default charset.
                listener.onPartialText(new String(data, offset, length));
            }
        } else if (name.equals("asr.finish")) {
            RecognitionResult recognitionResult = RecognitionResult.parseJson(jsonStr);
            // An error result reaches onError only, never onFinish.
            if (recognitionResult.hasError()) { // 识别错误

                int errorType = recognitionResult.getErrorType();
                int errorCode = recognitionResult.getErrorCode();

                AsrLogger.log("RecogEventAdapter", "asr error:" + jsonStr);

                listener.onError(errorType, errorCode, recognitionResult.getErrorMessage(), recognitionResult);

                return;
            } else {// 识别成功
                listener.onFinish(recognitionResult);
            }

        } else if (name.equals("asr.long-speech.finish")){
            listener.onLongSpeechFinished();
        }

        else if ( name.equals("asr.exit")) {
            listener.onExit();
        } else if ( name.equals("asr.volume")) {
            RecogEventAdapter.VolumeInfo volume = parseVolume(jsonStr);
            // Unreadable volume JSON still reaches the handler, as -1 values.
            listener.onVolumeChanged(volume.volumePercent, volume.volume);
        } else if ( name.equals("asr.audio")) {
            // A mismatch is only logged; the whole buffer is still forwarded together with offset
            // and length.
            if (data.length != length) {
                AsrLogger.log("RecogEventAdapter","internal error: asr.audio callback data length is not equal to length param");
            }
            listener.onAudioData(data, offset, length);
        }
    }

}
