/*
 * Writes each message at info level to Android's log under the caller's tag.
 */
package logging;

import android.util.Log;

/** The recognizer's log. */
public class AsrLogger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
