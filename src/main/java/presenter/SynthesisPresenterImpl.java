package presenter;

import android.content.Context;
import android.widget.Toast;

import com.fenvilin.strongmonitor.utils.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.speech.TtsTaskManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import player.AudioPlayer;

/**
 * The speech synthesis presenter: the screen's text goes, in the voice last chosen in the voice
 * dialog, to a long-text TTS task (TtsTaskManager), which is polled until its audio is downloaded.
 * The type the screen starts with comes back as the result's id; type 1 (the play button) also
 * plays the audio. A synthesis that fails is reported as cancelled, which ends the screen's wait.
 */
public class SynthesisPresenterImpl implements SynthesisPresenter, app.speech.SynthesisCallback {
    private final Context context;
    private final SynthesisCallback view;
    // Baidu's voice (0 female, 1 male, 3 emotional male, 4 child) and its 0-15 scales, 5 by default.
    private int voice, volume = 5, speed = 5, pitch = 5;

    public SynthesisPresenterImpl(Context context, SynthesisCallback view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void startSynthesis(int type) {
        List<String> text = Collections.singletonList(view.getInputText());
        Observable.fromCallable(() -> {
                    String taskId = TtsTaskManager.getInstance().createTask(text, voice, "zh", speed, pitch, volume);
                    return taskId == null ? "" : taskId;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskId -> {
                    if (taskId.isEmpty()) {
                        fail(type);
                    } else {
                        TtsTaskManager.getInstance().queryTasks(context, this, Collections.singletonList(taskId), type, true);
                    }
                });
    }

    /** The photo taken for OCR: one fixed file, so the camera's result is found under the same name. */
    @Override
    public File createImageFile(String suffix) {
        String dir = FileUtils.getRecordingPath(context) + "/bitmap";
        FileUtils.createDirectory(dir);
        return new File(dir, "synthesis" + suffix);
    }

    @Override
    public void onVoiceParamsSelected(int type, int volume, int speed, int pitch, int voicePos) {
        this.voice = type;
        this.volume = volume;
        this.speed = speed;
        this.pitch = pitch;
    }

    private void fail(int id) {
        Toast.makeText(context, "合成失败！", Toast.LENGTH_LONG).show();
        view.onSynthesisCancelled(id);
    }

    @Override
    public void onResultReady(List<String[]> list, String url, int id) {
    }

    @Override
    public void onQueryError(int id, List<String> list, boolean flag) {
        fail(id);
    }

    @Override
    public void onNoResult(int id) {
    }

    @Override
    public void onDownloadProgress(int id, int current, int total) {
    }

    @Override
    public void onDownloadComplete(String path, int id) {
        view.onSynthesisResult(path, id);
        if (id == 1) {
            AudioPlayer.getInstance().play(path);
        }
    }

    @Override
    public void onDownloadError(String url, int id) {
        // TtsTaskManager has shown the failure.
        view.onSynthesisCancelled(id);
    }

    @Override
    public void onTaskPending(int id) {
    }
}
