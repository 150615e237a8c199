package app.json;

import android.util.Base64;

/**
 * Base64 text of audio or image bytes, on one line, as the JSON bodies of the Baidu AI calls take it.
 */
public abstract class AudioEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
