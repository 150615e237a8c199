package listener;

import com.fenvilin.strongmonitor.bean.RecordingBean;

import java.io.File;

import app.data.AudioSettings;
import app.data.ModelConfig;
import app.data.ServerConfig;

/**
 * The workbench presenter: what MainActivity, its press button, its dialogs, the recognizers and
 * the FFmpeg subscriber ask of it.
 */
public interface FileSelectListener {

    void saveText(String text, int textType);

    void stopPlaying();

    void stopRecording();

    File createFile(String suffix);

    void translate(String text, String from, String to);

    void clearAll();

    AudioSettings getAudioSettings();

    void setAudioSettings(AudioSettings settings);

    void startRecording();

    void onDestroy();

    void onPressed(boolean pressed);

    void onLanguageSelected(ModelConfig language);

    void onModeSelected(AudioSettings mode);

    void onVoiceParams(int fileId, int type, int volume, int speed, int pitch, int nearFar);

    void onRecordingSave(RecordingBean bean);

    void onLanguageConfirmed(ModelConfig language);

    void onFileSelected(ServerConfig config);

    void onMessage(String message);

    void onProgress(int progress, long time);

    /** type 0 is a partial result, 1 the final one. */
    void onResult(String text, int type);

    void onVolume(int volume);

    void onFinish();
}
