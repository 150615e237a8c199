package task;

import com.fenvilin.strongmonitor.bean.AudioBean;

import java.util.List;

/**
 * The online audio screen (OnlineActivity) as its download and upload presenters see it.
 */
public interface OnlineTaskView {

    void onUploadSuccess(String ossSrc, String filePath);

    void onDownloadFailed();

    void onAudioDownloaded(AudioBean audio);

    void onLoadProgress(int progress);

    void onFilesLoaded(List files);

    void hideProgress();

    void showUploading();

    void onUploadFailed(int code);

    void onUploadProgress(int progress);

    void refreshCompletedTasks(List beans);
}
