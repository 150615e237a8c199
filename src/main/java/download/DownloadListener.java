package download;

import com.fenvilin.strongmonitor.bean.RecordingBean;

import app.data.ServerConfig;
import app.data.UserProfile;

/**
 * The hub (HistoryActivity) as the account service, its dialogs and the FFmpeg subscriber see it.
 */
public interface DownloadListener {

    void onLoginResult(boolean success, UserProfile user);

    /** 1 when the exit dialog is confirmed, 0 when it is cancelled. */
    void onDownloadResult(int result);

    void onShareTypeSelected(int type, RecordingBean bean);

    void onRecordingFileSelected(ServerConfig config, RecordingBean bean);

    void onMessage(String message);

    void onProgress(int progress, long time);
}
