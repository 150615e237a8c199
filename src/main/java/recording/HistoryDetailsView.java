package recording;

import com.fenvilin.strongmonitor.bean.RecordingBean;

import app.data.ServerConfig;

/**
 * The history details screen as its dialogs and the FFmpeg subscriber see it.
 */
public interface HistoryDetailsView {

    void onShareTypeChosen(int type, RecordingBean bean);

    void onRecordingFileChosen(ServerConfig config, RecordingBean bean);

    /** format 0 mp3, 1 aac, 2 m4a, 3 wav, 4 flac. */
    void onAudioFormatSelected(int format, String path);

    void onMessage(String message);

    void onProgress(int progress, long time);
}
