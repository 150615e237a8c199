package app.convert;

/**
 * FFmpeg job results for a caller that only wants the message and the progress.
 */
public interface TransferCallback {

    void onResult(String message);

    void onProgress(int progress, long time);
}
