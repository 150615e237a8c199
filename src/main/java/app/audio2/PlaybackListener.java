package app.audio2;

import java.util.List;

/**
 * Playback callbacks. The subtitle lists are raw, so the caller decides their element type.
 */
public interface PlaybackListener {
    void onUploadDone();

    void onProgress(int position);

    void onUploadStarted();

    void onStageFailed(int stage);

    void onDataLoaded(List subtitleList);

    void onDataUpdated(List subtitleList);
}
