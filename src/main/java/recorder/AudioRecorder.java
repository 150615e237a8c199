package recorder;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.audio2.PlaybackListener;

import audio.AudioPresenter;

import callback.RecordingCallback;

import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.AudioFormatBean;
import com.fenvilin.strongmonitor.bean.RecordingMachineBean;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import permission.PermissionChecker;
import player.AudioPlayer;

/**
 * The recorder screen's microphone, player and transcription upload. It records AAC into the
 * app's record folder with the active preset, whose labels it reads: sample rate "44100Hz"
 * (bitrate field), "单声道"/"双声道" (format field) and "705.6kb/s" (channels field). While metering
 * it tells the screen the time recorded every second; a stop hands the file over. An upload
 * goes through audio.AudioPresenter (free uses while the tools counter is under
 * MyApplication.defaultSpeed, else VIP), and the screen's panel follows it.
 */
public class AudioRecorder {
    private final Context context;
    private final RecordingCallback callback;
    private final AudioPresenter uploader;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioFormatBean format;
    private MediaRecorder mediaRecorder;
    private File file;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long duration = SystemClock.elapsedRealtime() - startTime;
            callback.onRecordStart(DateTimeUtils.formatHms(duration), duration);
            handler.postDelayed(this, 1000);
        }
    };

    public AudioRecorder(Context context, final RecordingCallback callback) {
        this.context = context;
        this.callback = callback;
        uploader = new AudioPresenter(context, new PlaybackListener() {
            @Override
            public void onUploadDone() {
                callback.hideProgress();
                callback.openAudioPage();
            }

            @Override
            public void onProgress(int percent) {
                callback.onUploadProgress(percent);
            }

            @Override
            public void onFinish() {
                callback.showUploadingState();
            }

            @Override
            public void onPageChanged(int stage) {
                callback.onUploadError(stage);
            }

            @Override
            public void onDataLoaded(List list) {
            }

            @Override
            public void onDataUpdated(List list) {
            }
        });
    }

    public void setFormat(AudioFormatBean format) {
        this.format = format;
    }

    public void startRecording() {
        String folder = FileUtils.getRecordingPath(context) + "/record";
        FileUtils.createDirectory(folder);
        file = new File(folder, System.currentTimeMillis() + ".m4a");
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioSamplingRate(Integer.parseInt(format.getBitrate().replace("Hz", "")));
        mediaRecorder.setAudioChannels("双声道".equals(format.getFormat()) ? 2 : 1);
        mediaRecorder.setAudioEncodingBitRate((int) (Float.parseFloat(format.getChannels().replace("kb/s", "")) * 1000));
        mediaRecorder.setOutputFile(file.getPath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startTime = SystemClock.elapsedRealtime();
    }

    public void stopRecording() {
        long duration = SystemClock.elapsedRealtime() - startTime;
        mediaRecorder.stop();
        release();
        callback.onFileSaved(file, (int) duration);
    }

    public void startMetering() {
        handler.post(tick);
    }

    public void stopMetering() {
        handler.removeCallbacks(tick);
    }

    /** Plays the recording whose path the row keeps in its description. */
    public void playRecording(RecordingMachineBean recording) {
        AudioPlayer.getInstance().play(recording.getDescription());
    }

    public void pausePlayback() {
        AudioPlayer.getInstance().stop();
    }

    public void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void uploadAudio(AudioBean audio) {
        if (PermissionChecker.hasPermission(context) || PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
            uploader.onPlay(audio);
        } else {
            PurchaseDialogHelper.getInstance().show((Activity) context, PermissionChecker.limitMessage);
        }
    }

    /** Sends the last upload again from the stage that failed. */
    public void retryUpload() {
        uploader.onStop();
    }
}
