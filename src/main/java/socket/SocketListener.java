package socket;

import app.data.RecordItem;

/**
 * Receives the result of one speech translation: the recognized and translated text with the
 * spoken translation's path, or hideLoading when the call failed.
 */
public interface SocketListener {
    void hideLoading();

    void onMessage(RecordItem item);
}
