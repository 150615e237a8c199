package recognizer;

import android.content.Context;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

import java.util.Map;

import org.json.JSONObject;

import voice.callback.AsrEventHandler;
import voice.callback.RecogEventAdapter;

/**
 * One recognizer: its commands go to the speech SDK's event manager as asr.* events, and the
 * events it answers reach the handler through RecogEventAdapter.
 */
public class SpeechRecognizer {
    private final EventManager asr;
    private final RecogEventAdapter adapter;
    private boolean offlineLoaded;

    public SpeechRecognizer(Context context, AsrEventHandler listener) {
        asr = EventManagerFactory.create(context, "asr");
        adapter = new RecogEventAdapter(listener);
        asr.registerListener(adapter);
    }

    /** Loads the offline grammar and slot data. */
    public void loadParams(Map<String, Object> params) {
        asr.send("asr.kws.load", new JSONObject(params).toString(), null, 0, 0);
        offlineLoaded = true;
    }

    public void start(Map<String, Object> params) {
        asr.send("asr.start", new JSONObject(params).toString(), null, 0, 0);
    }

    /** Ends the recording; the result of what was said still comes. */
    public void stop() {
        asr.send("asr.stop", "{}", null, 0, 0);
    }

    /** Ends the recording with no result. */
    public void cancel() {
        asr.send("asr.cancel", "{}", null, 0, 0);
    }

    public void release() {
        cancel();
        if (offlineLoaded) {
            asr.send("asr.kws.unload", "{}", null, 0, 0);
            offlineLoaded = false;
        }
        asr.unregisterListener(adapter);
    }
}
