/*
 * Plays one audio file named by an AudioBean from the intent, and lets the user seek, share or
 * upload it for transcription. initViews creates the views, a single MediaPlayer and an
 * AudioPresenter, and initData then reads the bean and fills in the labels, so initViews must run
 * first. startPlayback re-prepares the player from the file and starts a Timer task every 10 ms.
 * That task copies the position into the seek bar, or pauses playback while the bar is dragged.
 * pausePlayback and stopPlayback cancel that timer, and stopPlayback also releases the player.
 * Upload progress arrives through the PlaybackListener callbacks, and onUploadDone ends the screen
 * with RESULT_OK.
 */
package com.fenvilin.strongmonitor.audition;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.utils.AnimationHelper;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.NetworkUtils;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.ShareUtils;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import permission.PermissionChecker;

import audio.AudioPresenter;
import app.audio2.PlaybackListener;

public class AuditionActivity extends BaseActivity implements PlaybackListener {
    private TextView time1View, time2View, playPauseButton, exportButton, transcribeButton;
    private TextView nameView, sizeView, titleView;
    private ImageView leftArrow, rightArrow;
    private View progressLayout;
    private CustomizedProgressBar progressBar;
    private TextView integrityText, cancelButton;
    /**
     * True from startPlayback until pausePlayback or stopPlayback. onPause leaves it set, which
     * lets onResume tell a system pause apart from a user pause.
     */
    private boolean isPlaying = false;
    private AudioBean audioBean;
    /**
     * The timer and its task are non-null only while playback runs. Both pause and stop cancel and
     * clear them.
     */
    private Timer progressTimer = null;
    private TimerTask progressTask = null;
    private MediaPlayer mediaPlayer = null;
    private SeekBar positionSeekBar;
    /**
     * True while the user drags the seek bar. The timer task checks it on its own thread.
     */
    private volatile boolean isSeeking = false;
    /**
     * Last upload percentage from onProgress. It is shown again when a failed upload is retried.
     */
    private int uploadProgress;
    private RelativeLayout rotateView, animationView;
    private AnimationHelper rotateAnimator;
    private File audioFile;
    private AudioPresenter transcribePresenter;
    private PurchaseDialogHelper limitDialogHelper;

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        // The timer is cancelled before pausing so that seek bar updates stop with the sound. The
        // player is kept for the next startPlayback.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        playPauseButton.setText("播放");
        rotateAnimator.stopRotation(leftArrow);
        rotateAnimator.stopRotation(rightArrow);
        mediaPlayer.pause();
        isPlaying = false;
    }

    /**
     * 播放录音
     */
    private void startPlayback() {
        playPauseButton.setText("停止");

        rotateAnimator.startRotation(leftArrow, this);
        rotateAnimator.startRotation(rightArrow, this);

        // A playing player is stopped before it is reset and given the file again.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        try {
            File file = new File(audioFile.getAbsolutePath());
            FileInputStream inputStream = new FileInputStream(file);
            // Because the player is reset and prepared each time, playback begins at the start of
            // the file, even after a pause.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(inputStream.getFD());
            mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Setting the bar's maximum to the duration in milliseconds makes its progress use the
        // same units as getCurrentPosition and seekTo.
        positionSeekBar.setMax(mediaPlayer.getDuration());
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // While the bar is dragged, the player is rewound to 0 and paused as the pause
                // button does, which also ends this timer; all on the main thread.
                if (isSeeking) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //停止播放
                            mediaPlayer.seekTo(0);
                            pausePlayback();
                        }
                    });
                    return;
                }
                if (positionSeekBar != null) {
                    positionSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                }
            }
        };
        // Runs at once and then every 10 ms on the Timer's own thread. This is why the seek case
        // posts its work to the UI thread.
        progressTimer.schedule(progressTask, 0, 10);
        mediaPlayer.start();
        isPlaying = true;
    }

    /**
     * 停止播放录音
     */
    private void stopPlayback() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        // The player is released here, so after this call it cannot be used again. Only onDestroy
        // calls this method.
        mediaPlayer.seekTo(0);
        playPauseButton.setText("播放");
        rotateAnimator.stopRotation(leftArrow);
        rotateAnimator.stopRotation(rightArrow);
        mediaPlayer.stop();
        mediaPlayer.release();
        isPlaying = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audition_view;
    }

    @Override
    protected void initViews() {
        transcribePresenter = new AudioPresenter(this, this);
        limitDialogHelper = new PurchaseDialogHelper();
        progressLayout = findViewById(R.id.progress_id);
        progressLayout.setEnabled(false);
        progressLayout.setVisibility(View.GONE);
        cancelButton = findViewById(R.id.cancel);
        progressBar = findViewById(R.id.progress);
        integrityText = findViewById(R.id.tv_data_integrity);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the label reads 重传, the button takes the grey look of 取消, the last
                // uploadProgress is shown and transcribePresenter.retryTranscription() retries the failed
                // stage. Any other label hides the panel.
                if ("重传".equals(cancelButton.getText().toString())) {
                    cancelButton.setText("取消");
                    cancelButton.setTextColor(getResources().getColor(R.color.colorhui));
                    cancelButton.setBackgroundResource(R.drawable.cancal_bg);
                    integrityText.setText("上传文件中..." + uploadProgress + "%");
                    transcribePresenter.retryTranscription();
                } else {
                    hideProgress();
                }
            }
        });
        // This single player is created once and reused by every startPlayback through reset.
        mediaPlayer = new MediaPlayer();
        //转写监听
        transcribeButton = findViewById(R.id.transcribe);
        // One listener class serves the transcribe, export and play buttons, choosing its action
        // by view id.
        transcribeButton.setOnClickListener(new PlaybackButtonListener());
        //播放监听
        playPauseButton = findViewById(R.id.play_pause);
        //导出事件
        exportButton = findViewById(R.id.reset);
        exportButton.setOnClickListener(new PlaybackButtonListener());
        playPauseButton.setOnClickListener(new PlaybackButtonListener());

        animationView = findViewById(R.id.audio_animation_view);
        nameView = findViewById(R.id.name);
        sizeView = findViewById(R.id.size);
        titleView = findViewById(R.id.tite_name);
        time1View = findViewById(R.id.time1);
        time2View = findViewById(R.id.time2);
        leftArrow = findViewById(R.id.zuol);
        rightArrow = findViewById(R.id.zuor);
        rotateView = findViewById(R.id.rotate_view);
        rotateAnimator = new AnimationHelper();

        positionSeekBar = findViewById(R.id.speed_seekbar);
        positionSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
        findViewById(R.id.mCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onUploadStarted() {
        // Makes the upload panel visible. Nothing else shows it, since initViews starts it hidden.
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStageFailed(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress argument is not used. The button turns into 重传, which the cancel
                // click handler treats as a retry.
                integrityText.setText("上传文件错误！");
                cancelButton.setText("重传");
                cancelButton.setTextColor(getResources().getColor(R.color.white));
                cancelButton.setBackgroundResource(R.drawable.ok_bg);
            }
        });
    }

    @Override
    public void onProgress(final int progress) {
        uploadProgress = progress;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fixed maximum of 100 makes the count a percentage.
                progressBar.setMaxCount(100);
                progressBar.setCurrentCount(progress);
                integrityText.setText("上传文件中..." + progress + "%");
            }
        });
    }

    @Override
    protected void initData() {
        // The bean sits in a Bundle stored under "audio", with the key "bundle". audioFile and the
        // labels all come from it.
        audioBean = getIntent().getBundleExtra("audio").getParcelable("bundle");
        audioFile = new File(audioBean.getFilePath());
        titleView.setText(audioBean.getArtist());
        nameView.setText("名称:" + audioBean.getArtist());
        sizeView.setText("大小:" + FileUtils.getFileSize(audioBean.getFilePath()));
        time2View.setText("" + DateTimeUtils.formatElapsed(audioBean.getDuration()));
    }

    @Override
    public void onUploadDone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AuditionActivity.this, "已上传，正在转写中!", Toast.LENGTH_SHORT).show();
                // Reports success to the starting activity, which can check for RESULT_OK in
                // onActivityResult.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The list callbacks of PlaybackListener have no use on this screen.
     */
    @Override
    public void onDataLoaded(List list) {
    }

    @Override
    public void onDataUpdated(List list) {
    }

    //拖动事件
    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // While this flag is set, the next timer tick rewinds the player to 0 and pauses it.
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The player moves to the dragged position in milliseconds before the flag is cleared.
            // If playback was running, the timer has already paused it, so the new position holds
            // until play is pressed, and startPlayback then re-prepares from the start.
            mediaPlayer.seekTo(positionSeekBar.getProgress());
            isSeeking = false;
        }
    }

    //转写、播放、导出按钮事件
    class PlaybackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Every button requires a bean and an existing file. Otherwise a single "file missing"
            // toast is shown.
            if (audioBean != null && audioFile.exists()) {
                //转写事件
                if (v.getId() == R.id.transcribe) {
                    if (audioBean == null) {
                        Toast.makeText(AuditionActivity.this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //检测文件是否存在
                    if (!new File(audioBean.getFilePath()).exists()) {
                        Toast.makeText(AuditionActivity.this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // checkNetwork returning false ends the click with no upload.
                    if (!NetworkUtils.checkNetwork(AuditionActivity.this)) return;
                    // Uploads if hasPermission is true. Otherwise it uploads only while
                    // getUsedCount() is below MyApplication.defaultSpeed, and shows the
                    // limitMessage dialog once that count is reached.
                    if (PermissionChecker.hasPermission(AuditionActivity.this)) {
                        transcribePresenter.startTranscription(audioBean);
                    } else {
                        //普通用户未上传累计小于指定值，allows to upload
                        if (PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
                            transcribePresenter.startTranscription(audioBean);
                        } else {
                            limitDialogHelper.show(AuditionActivity.this, PermissionChecker.limitMessage);
                        }
                    }
                }

                //播放事件
                else if (v.getId() == R.id.play_pause) {
                    // Toggles on isPlaying: a stopped player starts and a playing one pauses.
                    if (mediaPlayer != null && !isPlaying) {
                        // 启动播放录音
                        startPlayback();
                    } else if (isPlaying) {
                        //暂停
                        pausePlayback();
                    }
                }

                //导出事件
                else if (v.getId() == R.id.reset) {
                    exportAudioFile();
                }
            } else {
                Toast.makeText(AuditionActivity.this, "文件不存在！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /******** SHARE AUDIO *********************************************************************/
    public void exportAudioFile() {
        // A null or empty path stops the export with a prompt before any File is built.
        if (audioBean == null || audioBean.getFilePath() == null
                || "".equals(audioBean.getFilePath())) {
            Toast.makeText(this, "未检测到导出文件，请点击选中后，再导出！",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        //检测文件是否存在
        File file = new File(audioBean.getFilePath());
        if (file.exists()) {
            //分享音频数据
            ShareUtils.shareAudio(this, audioBean.getFilePath());
        } else {
            Toast.makeText(this, "音频文件不存在！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player if it is playing; a paused, finished or unstarted one is
        // released too, and its timer ended.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // stopPlayback cancels the timer and releases the player.
            stopPlayback();
        } else if (mediaPlayer != null) {
            // Only the timer is cancelled here; the player is then released.
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Only the player pauses. isPlaying and the timer stay as they are, so onResume can
        // restart the sound.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    /**
     * Playing on where onPause stopped it; a file the user paused, or none yet, stays still.
     */
    @Override
    protected void onResume() {
        if (mediaPlayer != null && isPlaying && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //动态设置大小
        ViewGroup.LayoutParams params = animationView.getLayoutParams();
        int width = animationView.getWidth(); //获取宽度
        params.width = width;
        // Keeps the animation area at 70% of its width, so a width of 1000 px gives a height of
        // 700 px. This is reapplied on each focus change.
        int height = (int) (width * 0.7);
        params.height = height;
        animationView.setLayoutParams(params);
    }
}
