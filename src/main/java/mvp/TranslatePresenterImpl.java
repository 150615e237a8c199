package mvp;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.data.AudioSettings;
import app.data.ConfigHolder;
import app.data.ModelConfig;
import app.data.ServerConfig;
import app.speech.SynthesisCallback;
import app.speech.TtsAudioManager;
import app.convert.TransferTask;
import app.translate.BaiduTranslator;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.ffmpeg.AudioTranscoding;
import com.fenvilin.strongmonitor.recog.ActivityAbstractRecog;
import com.fenvilin.strongmonitor.recog.ActivityMiniRecog;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.SaveFileDialog;
import com.fenvilin.strongmonitor.utils.ShareUtils;

import dao.DaoMaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import listener.ConvertListener;
import listener.FileSelectListener;
import main.MainView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The workbench presenter. Long speech (the record button, a toggle) runs the recognizer that
 * also records to a file; short speech (held button) the push-to-talk one. Recognized text goes
 * after the original text that was there when listening began. Text is translated through Baidu
 * Fanyi, read aloud through Baidu TTS (played from its address while a copy is downloaded), saved
 * as a RecordingBean row after the save dialog (with the recording, its mp3 and the audio read
 * aloud), and exported as txt, pdf or doc to share. ConfigHolder tells the screen what runs:
 * isListening while listening, isPlaying while reading aloud.
 */
public class TranslatePresenterImpl implements FileSelectListener {
    private final Context context;
    private final MainView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ActivityAbstractRecog longRecognizer;
    private final ActivityMiniRecog shortRecognizer;
    private AudioSettings audioSettings;
    private boolean longSpeech;
    private String recognized = "";
    private String recordPath;
    private int synthesizedSide = -1;
    private MediaPlayer player;
    private long listeningSince;

    private final Runnable clock = new Runnable() {
        @Override
        public void run() {
            view.displayTime(DateTimeUtils.formatElapsed((int) (System.currentTimeMillis() - listeningSince)));
            handler.postDelayed(this, 1000);
        }
    };

    private final SynthesisCallback synthesis = new SynthesisCallback() {
        @Override
        public void onResultReady(List<String[]> list, String url, int id) {
            synthesizedSide = id;
            view.showSynthesisProgress(1);
            play(url);
        }

        @Override
        public void onQueryError(int id, List<String> list, boolean flag) {
            synthesisFailed();
        }

        @Override
        public void onNoResult(int id) {
        }

        @Override
        public void onDownloadProgress(int id, int current, int total) {
        }

        @Override
        public void onDownloadComplete(String path, int id) {
        }

        @Override
        public void onDownloadError(String url, int id) {
        }

        @Override
        public void onTaskPending(int id) {
        }
    };

    public TranslatePresenterImpl(Context context, MainView view) {
        this.context = context;
        this.view = view;
        longRecognizer = new ActivityAbstractRecog(false, this);
        longRecognizer.init(context);
        shortRecognizer = new ActivityMiniRecog(context, this);
    }

    /** Near field 0, far field 1, as the recognizers take it. */
    private int model() {
        return audioSettings.getVolume() == 2 ? 1 : 0;
    }

    /** The speech language is the source language shown: 1 English, else 0 Chinese. */
    private int language() {
        return "英文".equals(view.getSourceLanguage()) ? 1 : 0;
    }

    private void listen(boolean asLongSpeech) {
        longSpeech = asLongSpeech;
        ConfigHolder.getInstance().setListening(true);
        recognized = view.getOriginalText();
        if (asLongSpeech) {
            recordPath = longRecognizer.start(context, language(), model());
        } else {
            shortRecognizer.start(language(), model());
        }
        view.setRecordingState(R.drawable.stopluy, true);
        listeningSince = System.currentTimeMillis();
        handler.post(clock);
    }

    @Override
    public void startRecording() {
        if (ConfigHolder.getInstance().isListening()) {
            stopRecording();
        } else {
            listen(true);
        }
    }

    @Override
    public void onPressed(boolean pressed) {
        if (pressed && !ConfigHolder.getInstance().isListening()) {
            listen(false);
        } else if (!pressed) {
            stopRecording();
        }
    }

    @Override
    public void stopRecording() {
        if (!ConfigHolder.getInstance().isListening()) {
            return;
        }
        ConfigHolder.getInstance().setListening(false);
        if (longSpeech) {
            longRecognizer.stop();
        } else {
            shortRecognizer.stop();
        }
        handler.removeCallbacks(clock);
        view.setRecordingState(R.drawable.startluy, false);
    }

    @Override
    public void onResult(String text, int type) {
        view.setOriginalText(recognized + text);
        if (type == 1) {
            recognized = recognized + text;
        }
    }

    @Override
    public void onVolume(int volume) {
        view.updateVolume(volume);
    }

    /** The push-to-talk recognizer is done (or failed before the button was let go). */
    @Override
    public void onFinish() {
        if (!longSpeech) {
            stopRecording();
        }
    }

    @Override
    public void translate(String text, String from, String to) {
        Observable.fromCallable(() -> translation(BaiduTranslator.getInstance().translate(text, from, to)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> view.showTranslatedResult(result, 1), error -> {
                    view.onRequestFailed(0, null, false);
                    view.showToast("翻译失败！");
                });
    }

    /** The translated lines of a Fanyi answer; an error answer throws. */
    private static String translation(String answer) throws Exception {
        JSONArray lines = new JSONObject(answer).getJSONArray("trans_result");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.length(); i++) {
            text.append(i == 0 ? "" : "\n").append(lines.getJSONObject(i).getString("dst"));
        }
        return text.toString();
    }

    /** Reads the original (fileId 0) or the translation aloud with the voice dialog's settings. */
    @Override
    public void onVoiceParams(int fileId, int type, int volume, int speed, int pitch, int nearFar) {
        String text = fileId == 0 ? view.getOriginalText() : view.getTranslatedText();
        String name = fileId == 0 ? view.getSourceLanguage() : view.getTargetLanguage();
        String lang = "英文".equals(name) ? "en" : "zh";
        view.showSynthesisProgress(0);
        Observable.fromCallable(() -> TtsAudioManager.getInstance().createTask(Collections.singletonList(text), type, lang, speed, pitch, volume))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskId -> TtsAudioManager.getInstance().queryTasks(context, synthesis,
                        Collections.singletonList(taskId), fileId, true), error -> synthesisFailed());
    }

    private void synthesisFailed() {
        view.showSynthesisProgress(1);
        view.showToast("合成失败！");
    }

    private void play(String url) {
        stopPlaying();
        player = new MediaPlayer();
        ConfigHolder.getInstance().setPlaying(true);
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mediaPlayer -> stopPlaying());
            player.prepareAsync();
        } catch (IOException e) {
            stopPlaying();
            view.showToast("播放失败！");
        }
    }

    @Override
    public void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
        ConfigHolder.getInstance().setPlaying(false);
    }

    /** Saves the original (textType 2) or the translation (1) after the save dialog's OK. */
    @Override
    public void saveText(String text, int textType) {
        RecordingBean bean = new RecordingBean();
        bean.setName(DateTimeUtils.currentDateTime());
        // The workbench reopens a record with textType 0 in the original pane, any other in the
        // translation pane.
        bean.setTextType(textType == 2 ? 0 : 1);
        bean.setContent(textType == 2 ? view.getOriginalText() : view.getTranslatedText());
        bean.setSourceLanguage(view.getSourceLanguage());
        bean.setTargetLanguage(view.getTargetLanguage());
        if (recordPath != null) {
            // The recognizer records raw PCM, which the history converts to share; it plays an mp3
            // made from it.
            String mp3 = recordPath.replace(".pcm", ".mp3");
            if (!new File(mp3).exists()) {
                AudioTranscoding.getInstance().runFFmpegRxJava(view, recordPath, mp3, 0);
            }
            bean.setRecordPath(recordPath);
            bean.setAudioPath(mp3);
        }
        if (synthesizedSide == bean.getTextType()) {
            bean.setSynthesisPath(TtsAudioManager.audioPath);
        }
        SaveFileDialog.getInstance().showRecordingSaveDialog((Activity) context, this, bean);
    }

    @Override
    public void onRecordingSave(RecordingBean bean) {
        DaoMaster.getSession(context).getRecordingBeanDao().insert(bean);
        view.showToast("保存成功！");
    }

    /** Exports the original (port 0) or the translation as txt, pdf or doc and shares it. */
    @Override
    public void onFileSelected(ServerConfig config) {
        String text = config.getPort() == 0 ? view.getOriginalText() : view.getTranslatedText();
        String[] kinds = {".txt", ".pdf", ".doc"};
        new TransferTask(context, config.getPriority(), exported).execute(text, config.getName() + kinds[config.getTimeout()]);
    }

    private final ConvertListener exported = new ConvertListener() {
        @Override
        public void onFileSaved(String path, int platform) {
            ShareUtils.sharePdf(context, path, platform);
        }

        @Override
        public void refreshItemAt(List records, int index) {
        }

        @Override
        public void refreshItemAtPager(List records, int index) {
        }

        @Override
        public void onEmptyAction() {
        }
    };

    @Override
    public void clearAll() {
        recognized = "";
        recordPath = null;
        synthesizedSide = -1;
        view.clearText(0);
        view.clearText(1);
    }

    /** The camera's picture: the same file each time, so the screen finds what the camera wrote. */
    @Override
    public File createFile(String suffix) {
        File folder = new File(FileUtils.getRecordingPath(context), "photo");
        folder.mkdirs();
        return new File(folder, "photo" + suffix);
    }

    @Override
    public void onLanguageConfirmed(ModelConfig language) {
        view.takePhoto(language);
    }

    @Override
    public void onLanguageSelected(ModelConfig language) {
        view.onModelSelected(language);
    }

    @Override
    public void onModeSelected(AudioSettings mode) {
        audioSettings = mode;
        view.showMode(mode);
    }

    @Override
    public AudioSettings getAudioSettings() {
        return audioSettings;
    }

    @Override
    public void setAudioSettings(AudioSettings settings) {
        audioSettings = settings;
    }

    /** FFmpeg's messages for a splicing job; the workbench runs none. */
    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onProgress(int progress, long time) {
    }

    @Override
    public void onDestroy() {
        stopRecording();
        stopPlaying();
        longRecognizer.release();
        shortRecognizer.onDestroy();
    }
}
