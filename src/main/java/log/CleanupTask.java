/*
 * Wraps LogCleaner.cleanOldLogs in a Runnable so it can be handed to a thread. A JSONException is
 * reported to Logger instead of ending the thread.
 */
package log;

import org.json.JSONException;

/**
 * Runs a LogCleaner's cleanup on its own thread.
 */
final class CleanupTask implements Runnable {
    private final LogCleaner cleaner;

    CleanupTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        try {
            cleaner.cleanOldLogs();
        } catch (JSONException exception) {
            Logger.logException(exception);
        }
    }
}
