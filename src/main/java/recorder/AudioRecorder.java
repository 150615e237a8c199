/*
 * Records microphone audio to a temporary PCM file on a worker thread, converts it with FFmpeg
 * when stopped, and plays or uploads finished recordings. setFormat must come before
 * startRecording, which reads the preset's sample rate and channel labels; stopRecording reads the
 * sample rate again along with the bitrate. The volatile recording flag is the only signal between
 * the calling thread and recordThread, and release waits for that thread before stopping the
 * AudioRecord. Metering runs separately on a main-looper handler, started and stopped by its own
 * pair of calls.
 */
package recorder;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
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

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import permission.PermissionChecker;
import player.AudioPlayer;

/**
 * The recorder screen's microphone, player and transcription upload. It records 16-bit PCM through
 * AudioRecord, as SpeechRecorder does, with the active preset, whose labels it reads: sample rate
 * "44100Hz", channels "单声道"/"双声道" and bitrate "705.6kb/s". While
 * metering it tells the screen the time recorded every second; a stop turns the PCM into AAC in the
 * app's record folder through RxFFmpeg with the preset's rate, channels and bitrate, then hands the
 * file over. An upload goes through audio.AudioPresenter (free uses while the tools counter is
 * under MyApplication.defaultSpeed, else VIP), and the screen's panel follows it.
 */
public class AudioRecorder {
    private final Context context;
    private final RecordingCallback callback;
    private final AudioPresenter uploader;
    /**
     * Bound to the main looper, so tick reaches the callback on the UI thread whichever thread
     * calls startMetering.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioFormatBean format;
    private AudioRecord audioRecord;
    /**
     * Written by release on the caller's thread and read by the loop on recordThread; volatile
     * makes the loop see the change.
     */
    private volatile boolean recording;
    private Thread recordThread;
    /**
     * file is the final output in the record folder; pcm is the raw capture in the cache
     * directory, named after it as <millis>.m4a.pcm so the two stay paired.
     */
    private File file, pcm;
    /**
     * Measured with elapsedRealtime, which wall-clock changes don't move; both tick and
     * stopRecording count from it.
     */
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long duration = SystemClock.elapsedRealtime() - startTime;
            callback.onRecordStart(DateTimeUtils.formatHms(duration), duration);
            // Re-posting itself keeps the tick going until stopMetering removes it; the first run
            // happens at once from startMetering's post.
            handler.postDelayed(this, 1000);
        }
    };

    public AudioRecorder(Context context, final RecordingCallback callback) {
        this.context = context;
        this.callback = callback;
        uploader = new AudioPresenter(context, new PlaybackListener() {
            @Override
            public void onUploadDone() {
                // The progress panel is hidden before the audio page opens.
                callback.hideProgress();
                callback.openAudioPage();
            }

            @Override
            public void onProgress(int percent) {
                callback.onUploadProgress(percent);
            }

            @Override
            public void onUploadStarted() {
                callback.showUploadingState();
            }

            @Override
            public void onStageFailed(int stage) {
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
        pcm = new File(context.getCacheDir(), file.getName() + ".pcm");
        int channel = "双声道".equals(format.getChannels()) ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        // The minimum size for this rate, channel mask and 16-bit encoding; the same size serves
        // as the read buffer in writeAudioToFile.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate(), channel, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate(), channel, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Set before the thread starts, so its loop doesn't see false and exit at once.
        recording = true;
        audioRecord.startRecording();
        recordThread = new Thread(() -> writeAudioToFile(bufferSize));
        recordThread.start();
        startTime = SystemClock.elapsedRealtime();
    }

    private int sampleRate() {
        // "44100Hz" becomes 44100; a label not in that form throws NumberFormatException.
        return Integer.parseInt(format.getSampleRate().replace("Hz", ""));
    }

    /** Runs on recordThread until release clears the flag; only the bytes a read returns are written. */
    private void writeAudioToFile(int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        try (FileOutputStream outputStream = new FileOutputStream(pcm)) {
            while (recording) {
                int number = audioRecord.read(buffer, 0, bufferSize);
                // A read returning 0 or a negative error code writes nothing, and the loop keeps
                // polling until the flag clears.
                if (number > 0) {
                    outputStream.write(buffer, 0, number);
                }
            }
        } catch (IOException e) {
            // An IOException ends capture, leaving the PCM file as written so far.
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        // Duration and channel count are taken before release, which nulls audioRecord.
        final long duration = SystemClock.elapsedRealtime() - startTime;
        final int channels = audioRecord.getChannelCount();
        release();
        // s16le matches the ENCODING_PCM_16BIT capture and -y overwrites an existing output;
        // "705.6kb/s" gives 705.6 × 1000 = 705600 for -b:a.
        String[] command = new RxFFmpegCommandList().append("-y").append("-f").append("s16le")
                .append("-ar").append(String.valueOf(sampleRate())).append("-ac").append(String.valueOf(channels))
                .append("-i").append(pcm.getPath())
                .append("-b:a").append(String.valueOf((int) (Float.parseFloat(format.getBitrate().replace("kb/s", "")) * 1000)))
                .append(file.getPath()).build();
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                pcm.delete();
                // The duration is in milliseconds, cast to int.
                callback.onFileSaved(file, (int) duration);
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                // The same file and duration are handed over as on finish.
                callback.onFileSaved(file, (int) duration);
            }
        });
    }

    public void startMetering() {
        handler.post(tick);
    }

    public void stopMetering() {
        handler.removeCallbacks(tick);
    }

    /** Plays the recording whose path the row keeps in its description. */
    public void playRecording(RecordingMachineBean recording) {
        AudioPlayer.getInstance().play(recording.getFilePath());
    }

    public void pausePlayback() {
        AudioPlayer.getInstance().stop();
    }

    public void release() {
        recording = false;
        // The null check means a second call, or one before startRecording, only clears the flag.
        if (audioRecord != null) {
            try {
                // Joining first lets the writer finish its last read and close the stream before
                // the AudioRecord is stopped and released.
                recordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    public void uploadAudio(AudioBean audio) {
        // Unlike CutPresenter, no transcribe dialog comes first; a permitted upload starts at
        // once.
        if (PermissionChecker.hasPermission(context) || PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
            uploader.startTranscription(audio);
        } else {
            PurchaseDialogHelper.getInstance().show((Activity) context, PermissionChecker.limitMessage);
        }
    }

    /** Sends the last upload again from the stage that failed. */
    public void retryUpload() {
        uploader.retryTranscription();
    }
}
