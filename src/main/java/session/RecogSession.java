package session;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

import logging.AsrLogger;

/**
 * The recognizer's start-up check: prepare hands the session back to the caller's handler
 * (what 100, obj the session), whose onReady logs the parameters the recognizer starts with.
 */
public class RecogSession {
    private final Handler handler;
    private final boolean offline;
    private Map<String, Object> params;

    public RecogSession(Context context, Handler handler, boolean offline) {
        this.handler = handler;
        this.offline = offline;
    }

    public void prepare(Map<String, Object> params) {
        this.params = params;
        handler.obtainMessage(100, this).sendToTarget();
    }

    public void onReady() {
        AsrLogger.log("RecogSession", (offline ? "offline " : "online ") + params);
    }
}
