package app.audio2;

import java.util.List;

/**
 * Callbacks of a transcription upload (started, progress in percent, the stage that failed, done:
 * the task is created), and of the audio screen's lists handed to its search: the audio files
 * listed and the finished transcriptions. The lists are raw, so the caller decides their element
 * type.
 */
public interface PlaybackListener {
    void onUploadDone();

    void onProgress(int percent);

    void onUploadStarted();

    void onStageFailed(int stage);

    void onDataLoaded(List audios);

    void onDataUpdated(List rows);
}
