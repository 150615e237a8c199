package callback;

import com.fenvilin.strongmonitor.bean.AudioFormatBean;

import java.io.File;
import java.util.List;

/**
 * The recorder screen (RecordingMachineActivity) as its recorder and upload presenter see it.
 */
public interface RecordingCallback {

    void hideProgress();

    void showUploadingState();

    void onUploadError(int code);

    void onUploadProgress(int progress);

    void openAudioPage();

    void onSaveRecording(String message);

    void onRecordStart(String time, long duration);

    void onFormatSelected(List formats, AudioFormatBean currentFormat);

    void onFileSaved(File file, int duration);
}
