/*
 * Receives the results of polling speech-synthesis tasks and of audio downloads, each tagged with
 * the caller's id.
 */
package app.speech;

import java.util.List;

public interface SynthesisCallback {
    void onResultReady(List<String[]> list, String url, int id);
    void onQueryError(int id, List<String> list, boolean flag);
    void onNoResult(int id);
    void onDownloadProgress(int id, int current, int total);
    void onDownloadComplete(String path, int id);
    void onDownloadError(String url, int id);
    void onTaskPending(int id);
}
