package download;

import com.fenvilin.strongmonitor.bean.AudioBean;

/**
 * The online screen's upload presenter: what the screen asks of it, and the account service's
 * download of the audio at the entered address.
 */
public interface DownloadCallback {

    void upload(AudioBean audio);

    void retry();

    /** Percent of the download. */
    void onProgress(int progress);

    void onSuccess(String path, String exportPath);

    void onError();
}
