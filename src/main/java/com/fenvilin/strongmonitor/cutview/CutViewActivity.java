/*
 * Hosts a screen that, depending on the integer "type" intent extra, either converts a chosen
 * audio file to another format (mode 1) or cuts a time range out of it (mode 3), and also plays
 * the selected range, shares it and uploads it. initViews builds the views and the presenter, and
 * initData builds the seek bar and the two list adapters. Every button click is handed to
 * CutPresenter, which calls back through the CutView methods here. The selected AudioBean, the cut
 * range and the source and output paths are fields shared by playback, cutting, conversion and the
 * result callback onMessage. Cutting and conversion resolve paths on an io thread, then start
 * AudioTranscoding on the main thread.
 */
package com.fenvilin.strongmonitor.cutview;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audio.AudioActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.base.ViewPagerList;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.cutview.view.VideoSeekBar;
import com.fenvilin.strongmonitor.ffmpeg.AudioTranscoding;
import com.fenvilin.strongmonitor.processing.AudioProcessingActivity;
import com.fenvilin.strongmonitor.utils.AnimationHelper;
import com.fenvilin.strongmonitor.utils.AudioFilter;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.MediaScanner;
import com.fenvilin.strongmonitor.utils.NetworkUtils;
import com.fenvilin.strongmonitor.utils.ShareUtils;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import player.AudioPlayer;

import presenter.CutPresenter;
import cut.CutView;

import picker.FilePicker;

import adapter.AudioListAdapter;
import adapter.ConvertedAudioAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CutViewActivity extends ViewPagerList implements CutView, View.OnClickListener {

    /**
     * Computed once when the class is initialised, so MyApplication.getInstance() must already
     * return the application by then. onEditedSelected and showAudioList scan this folder when
     * mode is 1.
     */
    public static String formatAudioDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/formatAudio";
    /**
     * Output folder for cuts, built the same way; it is scanned for the edited list when mode is
     * 3.
     */
    public static String cutAudioDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/cutAudio";
    private EditText searchEdit;
    public VideoSeekBar seekBar;
    private TextView nameText, cutNameText,
            rotateHorizontalButton, rotateVerticalButton,
            shareButton, cutButton, playButton,
            mp3Button, aacButton, m4aButton, wavButton, flacButton,
            startTimeText, intervalTimeText, stopTimeText, tipsText, titleText;
    private RelativeLayout animationView, rotateView;
    private LinearLayout cutLayout, formatLayout, fileSelectLayout;

    private ImageView startPlusButton, endPlusButton, spPlusButton, spMinusButton, leftRotateIcon, rightRotateIcon;
    private AnimationHelper rotateAnimator;
    /**
     * Holds the five format TextViews in the order mp3, aac, m4a, wav, flac, so list position i
     * matches format index i + 1 in selectFormat.
     */
    private List formatButtons;
    private AudioListAdapter audioListAdapter;
    private ConvertedAudioAdapter convertedAdapter;
    private CutPresenter presenter;

    private AudioBean currentAudio;
    private View progressView;
    /**
     * Last percent reported by setUploadPercent; the retry handler reuses it so the label resumes
     * from the value the failed upload last reached.
     */
    private int uploadPercent;
    private CustomizedProgressBar progressBar;
    private TextView dataIntegrityText, titleLabel, hintText, cancelButton;
    /**
     * The "type" intent extra, or -1 when absent. Only 1 and 3 change the layout and pick the
     * scanned output folder; the value is also passed to FilePicker and ConvertedAudioAdapter.
     */
    private int mode;

    /**
     * Output extension including the dot, set by selectFormat and read by convertFormat; initViews
     * selects index 1, so it starts as ".mp3".
     */
    private String extension;
    /**
     * Written inside the io-thread subscribe of cutAudio or convertFormat and read later on the
     * main thread by the transcoding call and by onMessage for the media scan. sourcePath keeps
     * its previous value when currentAudio is null.
     */
    private String sourcePath, outputPath;
    /**
     * Cut start and length as whole numbers, computed in cutAudio's subscribe and read in its
     * onComplete, so range changes made after that computation do not alter the job's arguments.
     */
    private long cutStartMillis, cutDuration;
    /**
     * Current range in the same units as AudioBean.getDuration(), set by setPlayRange and
     * onCutRangeChanged and read by playback and cutting.
     */
    private float cutStart, cutEnd;
    private int audioDuration;

    /**
     * 设置剪切范围时间
     */
    private void showTimeLabels(float startMs, float endMs) {
        // Each value is cast to int, so fractional parts are dropped before formatting. The middle
        // label is the range length: start 1500 and end 4500 give 3000 to formatElapsed.
        String startFormatted = DateTimeUtils.formatElapsed((int) startMs);
        String intervalFormatted = DateTimeUtils.formatElapsed((int) (endMs - startMs));
        String endFormatted = DateTimeUtils.formatElapsed((int) endMs);

        startTimeText.setText(startFormatted);
        intervalTimeText.setText(intervalFormatted);
        stopTimeText.setText(endFormatted);
    }

    /**
     * 上传文件
     */
    @Override
    public void uploadAudio() {
        // Nothing happens without a network. Track number 1 (transcribe) is set on the bean before
        // it is handed to the presenter.
        if (NetworkUtils.checkNetwork(CutViewActivity.this)) {
            // A null bean and a path that no longer exists on disk get the same toast, and the
            // presenter is not called in either case.
            if (currentAudio == null) {
                Toast.makeText(CutViewActivity.this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!new File(currentAudio.getFilePath()).exists()) {
                Toast.makeText(CutViewActivity.this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            currentAudio.setTrackNumber(1);
            presenter.uploadAudio(currentAudio);
        }
    }

    /**
     * 导出
     */
    @Override
    public void exportAudio(int code) {
        // A null bean, null path or empty path is rejected before the file check, so ShareUtils
        // only receives a path that exists at this moment.
        if (currentAudio == null || currentAudio.getFilePath() == null || "".equals(currentAudio.getFilePath())) {
            Toast.makeText(CutViewActivity.this, "未检测到导出文件，请点击选中后，再导出！", Toast.LENGTH_SHORT).show();
            return;
        }
        File audioFile = new File(currentAudio.getFilePath());
        if (audioFile.exists()) {
            ShareUtils.shareAudio(CutViewActivity.this, currentAudio.getFilePath());
        } else {
            Toast.makeText(CutViewActivity.this, "音频文件不存在！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 播放/停止
     */
    @Override
    public void togglePlay() {
        // Same guards as export: a path must be set and the file must still exist before playback
        // state changes.
        if (currentAudio == null || currentAudio.getFilePath() == null || "".equals(currentAudio.getFilePath())) {
            Toast.makeText(CutViewActivity.this, "未检测到播放文件！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!new File(currentAudio.getFilePath()).exists()) {
            Toast.makeText(CutViewActivity.this, "未检测到播放文件！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button's own label is the play state: "停止" means playing, so a press stops; any
        // other label starts playback.
        if (playButton.getText().equals("停止")) {
            stopPlayback();
        } else {
            String timeInterval = DateTimeUtils.formatElapsed((int) (cutEnd - cutStart));
            // A range short enough that formatElapsed renders it as "0:00" is treated as empty and
            // refused.
            if (!timeInterval.equals("0:00")) {
                playButton.setText("停止");
                // The rotating icons only animate when their container is shown, which initViews
                // does for mode 1.
                if (rotateView.getVisibility() == View.VISIBLE) {
                    rotateAnimator.startRotation(leftRotateIcon, this);
                    rotateAnimator.startRotation(rightRotateIcon, this);
                }
                // endPosition is a static on AudioPlayer that is set before play, so the player
                // has cutEnd as the stop point when playback starts at cutStart.
                AudioPlayer.endPosition = (long) cutEnd;
                AudioPlayer.getInstance().play(CutViewActivity.this, currentAudio.getFilePath(), (int) cutStart);
            } else {
                Toast.makeText(CutViewActivity.this, "音频播放时间需大于零！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 显示或隐藏动画容器
     */
    public void setRotateViewVisible(boolean visible) {
        if (visible) {
            rotateView.setVisibility(View.VISIBLE);
        } else {
            rotateView.setVisibility(View.GONE);
        }
    }

    /**
     * 音频剪切
     */
    @Override
    public void cutAudio() {
        // Any range that formats as "00:00:00" is refused before the progress panel appears.
        String timeFormat = DateTimeUtils.formatHms((long) (cutEnd - cutStart));
        if (timeFormat.equals("00:00:00")) {
            Toast.makeText(CutViewActivity.this, "剪切音频时间需大于零！", Toast.LENGTH_SHORT).show();
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        titleLabel.setText("音频剪切");
        hintText.setText("音频剪切时长，会根据文件大小决定，请耐心等待！");
        // The subscribe body runs on an io thread and only prepares paths. The emitter never calls
        // onNext, so the chain ends in either onError or onComplete, both delivered on the main
        // thread.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) {
                // Start and length are copied into fields here because onComplete formats them
                // later on the main thread.
                cutStartMillis = (long) cutStart;
                cutDuration = (long) (cutEnd - cutStart);
                FileUtils.createDirectory(cutAudioDir);
                if (currentAudio != null) {
                    sourcePath = currentAudio.getFilePath();
                }
                // A null or empty source, from no bean ever selected or a bean without a path,
                // ends in onError, which hides the panel and shows a toast.
                if (sourcePath == null || "".equals(sourcePath)) {
                    emitter.onError(new Throwable());
                    return;
                }
                if (new File(sourcePath).exists()) {
                    String fileName = FileUtils.getFileBaseName(sourcePath);
                    // The extension is taken from the last dot onward, dot included, so the cut
                    // keeps the source's extension: "/a/song.mp3" keeps ".mp3". The current
                    // date-time in the name gives repeated cuts of one file distinct names
                    // whenever currentDateTime differs.
                    String fileExtension = sourcePath.substring(sourcePath.lastIndexOf("."));
                    outputPath = cutAudioDir + "/" + fileName + "_" + DateTimeUtils.currentDateTime() + fileExtension;
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable());
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object value) {

            }

            @Override
            public void onError(Throwable error) {
                // Hides the panel shown at the start of cutAudio; no transcoding has been started
                // on this path.
                progressView.setVisibility(View.GONE);
                Toast.makeText(CutViewActivity.this, "未检测到音频文件！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                // Runs on the main thread after the io work. Start and length are passed as
                // formatHms strings. The progress panel stays up until onMessage hides it.
                AudioTranscoding.getInstance().runFFmpegRxJava(CutViewActivity.this, sourcePath, outputPath, "" + DateTimeUtils.formatHms(cutStartMillis), "" + DateTimeUtils.formatHms(cutDuration));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cut_view;
    }

    @Override
    public void initViews() {
        // Created first because every click listener registered below forwards to it through
        // onClick.
        presenter = new CutPresenter(this, this);
        mode = getIntent().getIntExtra("type", -1);
        findViewById(R.id.mCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CutViewActivity.this.finish();
            }
        });
        findViewById(R.id.xuanzhe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilePicker.getInstance().selectFile(CutViewActivity.this, CutViewActivity.this, mode);
            }
        });

        animationView = findViewById(R.id.audio_animation_view);
        searchEdit = findViewById(R.id.et_search);
        titleText = findViewById(R.id.title);
        cutNameText = findViewById(R.id.cut_name);
        nameText = findViewById(R.id.name);
        progressView = findViewById(R.id.progress_id);
        // The progress overlay starts hidden; cutAudio, convertFormat and showUploadingState show
        // it.
        progressView.setEnabled(false);
        progressView.setVisibility(View.GONE);
        cancelButton = findViewById(R.id.cancel);
        progressBar = findViewById(R.id.progress);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state. showUploadError switches it to "重传", so a press then
                // restores the cancel look, shows the last known percent and asks the presenter to
                // retry. With any other label the press only hides the panel.
                if ("重传".equals(cancelButton.getText().toString())) {
                    cancelButton.setText("取消");
                    cancelButton.setTextColor(getResources().getColor(R.color.colorhui));
                    cancelButton.setBackgroundResource(R.drawable.cancal_bg);
                    dataIntegrityText.setText("上传文件中..." + uploadPercent + "%");
                    presenter.retryUpload();
                } else {
                    hideUploadProgress();
                }
            }
        });
        dataIntegrityText = findViewById(R.id.tv_data_integrity);
        titleLabel = findViewById(R.id.title_l);
        hintText = findViewById(R.id.tis_text);
        leftRotateIcon = findViewById(R.id.zuol);
        rightRotateIcon = findViewById(R.id.zuor);
        rotateView = findViewById(R.id.rotate_view);
        rotateAnimator = new AnimationHelper();
        rotateHorizontalButton = findViewById(R.id.zhuanh);
        rotateHorizontalButton.setOnClickListener(this);
        rotateVerticalButton = findViewById(R.id.zhuanx);
        rotateVerticalButton.setOnClickListener(this);
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        cutButton = findViewById(R.id.jianqie);
        cutButton.setOnClickListener(this);
        playButton = findViewById(R.id.bofang);
        playButton.setOnClickListener(this);

        formatButtons = new ArrayList();
        mp3Button = findViewById(R.id.mp3_id);
        mp3Button.setOnClickListener(this);
        formatButtons.add(mp3Button);
        aacButton = findViewById(R.id.aac_id);
        aacButton.setOnClickListener(this);
        formatButtons.add(aacButton);
        m4aButton = findViewById(R.id.m4a_id);
        m4aButton.setOnClickListener(this);
        formatButtons.add(m4aButton);
        wavButton = findViewById(R.id.mav_id);
        wavButton.setOnClickListener(this);
        formatButtons.add(wavButton);
        flacButton = findViewById(R.id.flac_id);
        flacButton.setOnClickListener(this);
        formatButtons.add(flacButton);

        tipsText = findViewById(R.id.tips);
        startTimeText = findViewById(R.id.start_time);
        intervalTimeText = findViewById(R.id.interval_time);
        stopTimeText = findViewById(R.id.stop_time);
        // container is declared in ViewPagerList, not in this class; it is assigned the frame_id
        // view here.
        container = findViewById(R.id.frame_id);

        startPlusButton = findViewById(R.id.st_plus);
        startPlusButton.setOnClickListener(this);
        endPlusButton = findViewById(R.id.rce_plus);
        endPlusButton.setOnClickListener(this);
        spPlusButton = findViewById(R.id.sp_plus);
        spPlusButton.setOnClickListener(this);
        spMinusButton = findViewById(R.id.sp_rce);
        spMinusButton.setOnClickListener(this);
        // Index 1 highlights the first button (mp3) and sets extension to ".mp3". formatButtons
        // must be filled before this call, or the highlight loop has nothing to mark.
        selectFormat(1);

        cutLayout = findViewById(R.id.jian_view);
        formatLayout = findViewById(R.id.ge_view);
        fileSelectLayout = findViewById(R.id.file_se);
        // Mode 1 shows the format picker and rotating icons and hides the cut button. Mode 3 shows
        // the cut controls and hides the icon container. Any other mode keeps the layout's own
        // visibility and title.
        if (mode == 1) {
            setRotateViewVisible(true);
            cutLayout.setVisibility(View.GONE);
            formatLayout.setVisibility(View.VISIBLE);
            fileSelectLayout.setVisibility(View.VISIBLE);
            cutButton.setVisibility(View.GONE);
            rotateHorizontalButton.setVisibility(View.VISIBLE);
            rotateVerticalButton.setVisibility(View.VISIBLE);
            titleText.setText("音频转格式");
        } else if (mode == 3) {
            setRotateViewVisible(false);
            cutLayout.setVisibility(View.VISIBLE);
            formatLayout.setVisibility(View.GONE);
            fileSelectLayout.setVisibility(View.VISIBLE);
            cutButton.setVisibility(View.VISIBLE);
            rotateHorizontalButton.setVisibility(View.GONE);
            rotateVerticalButton.setVisibility(View.VISIBLE);
            titleText.setText("音频分段");
        }
    }

    /**
     * 隐藏上传进度条
     */
    @Override
    public void hideUploadProgress() {
        // Posted through runOnUiThread so it can be called from any thread; the null check covers
        // calls made before initViews.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示上传状态和进度
     */
    @Override
    public void showUploadingState() {
        // Unlike the other upload callbacks, this one touches views directly, so it must be called
        // on the main thread.
        titleLabel.setText("文件上传");
        hintText.setText("上传文件时长，会根据文件大小决定，请耐心等待，取消或退出界面，会导致文件转写失败！");
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * 上传错误
     */
    @Override
    public void showUploadError(int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting the label to "重传" is what makes the next press in the initViews handler
                // retry instead of hiding the panel.
                dataIntegrityText.setText("上传文件错误！");
                cancelButton.setText("重传");
                cancelButton.setTextColor(getResources().getColor(R.color.white));
                cancelButton.setBackgroundResource(R.drawable.ok_bg);
            }
        });
    }


    /**
     * 音频文件上传进度条
     *
     * @param progress 当前进度（百分比）
     * @param total    已处理的时长
     */
    @Override
    public void onProgress(int progress, long total) {
        new StringBuilder().append(total).append("--setProgressDialog:---").append(progress);
        // progress is the percent done, on the bar and in the label.
        progressBar.setMaxCount(100);
        progressBar.setCurrentCount(progress);
        dataIntegrityText.setText("已完成" + progress + "%");
    }

    /**
     * 设置上传文件进度
     *
     * @param percent 上传进度百分比
     */
    @Override
    public void setUploadPercent(final int percent) {
        // Stored before posting, so the retry handler sees the newest value even if the runnable
        // has not run yet.
        uploadPercent = percent;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setMaxCount(100);
                progressBar.setCurrentCount(percent);
                dataIntegrityText.setText("上传文件中..." + percent + "%");
            }
        });
    }

    /**
     * 设置剪切时间
     *
     * @param cutStartTime 剪切起始时间
     * @param cutEndTime   剪切结束时间
     */
    @Override
    public void setPlayRange(float cutStartTime, float cutEndTime) {
        // Updates the fields, the player's stop point, the seek bar's range and the labels.
        // onCutRangeChanged, by contrast, informs the presenter and leaves the seek bar alone.
        this.cutStart = cutStartTime;
        this.cutEnd = cutEndTime;
        AudioPlayer.endPosition = (long) cutEndTime;
        seekBar.setRange(cutStartTime, cutEndTime);
        showTimeLabels(cutStartTime, cutEndTime);
    }

    /**
     * 音频处理结果回调
     *
     * @param result 处理结果
     */
    @Override
    public void onMessage(String result) {
        // Only the exact result "处理成功" triggers a media scan of outputPath, which is the path
        // built by the latest cut or conversion. Any other text is only shown as a toast. The
        // panel is hidden in both cases.
        if ("处理成功".equals(result)) {
            MediaScanner.getInstance().scanMediaFile(this, outputPath);
        }
        progressView.setVisibility(View.GONE);
        Toast.makeText(CutViewActivity.this, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initData() {
        // seekBar is first assigned here; seekTo and onDestroy guard against it still being null.
        seekBar = findViewById(R.id.am_video_seekbar);
        seekBar.reset();
        seekBar.setProgressLine(true);
        seekBar.setCutMode(true);
        // Gives the seek bar this activity as the CutView it reports back to.
        seekBar.setCutView(this);
        audioListAdapter = new AudioListAdapter(this);
        convertedAdapter = new ConvertedAudioAdapter(this, mode);
        // Added in this order before initTabs: the device audio list first, then the converted or
        // cut list.
        fragments.add(audioListAdapter);
        fragments.add(convertedAdapter);
        initTabs();
    }

    /**
     * 跳转一级页面
     */
    @Override
    public void openAudioActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens AudioActivity with the TO_LIST key, posted to the UI thread so callers on
                // any thread can use it.
                Intent intent = new Intent();
                intent.putExtra("key", AudioProcessingActivity.TO_LIST);
                intent.setClass(CutViewActivity.this, AudioActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void seekTo(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers calls that arrive before initData assigns the seek bar.
                if (seekBar != null) {
                    seekBar.setProgress(progress);
                }
            }
        });
    }

    /**
     * 停止播放
     */
    @Override
    public void stopPlayback() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when AudioPlayer holds no MediaPlayer. A call with no player, as
                // showAudio and onDestroy can make, therefore leaves the label and seek position
                // unchanged.
                if (AudioPlayer.getMediaPlayer() != null) {
                    if (rotateAnimator != null) {
                        rotateAnimator.stopRotation(leftRotateIcon);
                        rotateAnimator.stopRotation(rightRotateIcon);
                    }
                    // Clears the shared stop point before stopping, then resets the label and
                    // moves the seek bar back to the range start; seekTo posts one more runnable
                    // for that.
                    AudioPlayer.endPosition = 0;
                    AudioPlayer.getInstance().stop();
                    playButton.setText("播放");
                    seekTo((int) cutStart);
                }
            }
        });
    }

    /**
     * 加载音频
     *
     * @param audioBean 选中的音频
     */
    @Override
    public void showAudio(AudioBean audioBean) {
        // Loading a bean resets the range to the whole file. A duration of 180000 gives start 0
        // and end 180000 on the seek bar, the labels and the player, and the presenter is given
        // the duration.
        currentAudio = audioBean;
        nameText.setText(audioBean.getArtist());
        cutNameText.setText(audioBean.getArtist());
        audioDuration = audioBean.getDuration();
        presenter.setDuration(audioDuration);
        // Clearing the bar first removes the previous file's state before the new duration and
        // range are applied.
        seekBar.reset();
        seekBar.setDuration(true, audioDuration);
        setPlayRange(0, audioDuration);
        // Stops any playback of the previous file last, which also moves the bar to the new
        // cutStart of 0 when a player exists.
        stopPlayback();
    }

    /**
     * 剪切回调
     *
     * @param startTime 剪切开始时间
     * @param endTime   剪切结束时间
     */
    @Override
    public void onCutRangeChanged(float startTime, float endTime) {
        // Unlike setPlayRange, this does not push the range to the seek bar but forwards it to the
        // presenter. Setting endPosition here moves the stop point of a playback already running.
        cutStart = startTime;
        cutEnd = endTime;
        AudioPlayer.endPosition = (long) endTime;
        presenter.setCutRange(startTime, endTime);
        showTimeLabels(startTime, endTime);
    }

    /**
     * 已转换或已剪切列表回调
     */
    @Override
    public void onEditedSelected() {
        if (convertedAdapter != null) {
            List audioList = null;
            // The folder scanned follows mode. For other modes audioList stays null and nothing is
            // refreshed.
            if (mode == 1) {
                tipsText.setText("未检测到，已转换的音频！");
                audioList = MediaScanner.getInstance().scanAudioDirectory(formatAudioDir);
            } else if (mode == 3) {
                tipsText.setText("未检测到，已剪辑的音频！");
                audioList = MediaScanner.getInstance().scanAudioDirectory(cutAudioDir);
            }
            if (audioList != null) {
                // showAudioList scans the same folder again and rebinds the search field, so
                // search results then go to the converted list.
                showAudioList(audioList);
                convertedAdapter.setData(audioList);
            }
        }
    }

    /**
     * 加载本机音频列表
     */
    @Override
    public void onReleased() {
        if (tipsText != null) {
            tipsText.setText("未检测到音频文件，请点击文件选择！");
        }
        // Device audio is queried on an io thread and the list is handled on the main thread. An
        // empty result leaves the tip text as the only feedback.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) {
                emitter.onNext(MediaScanner.getInstance().queryAudioFiles(CutViewActivity.this));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                List audioFiles = (List) o;
                if (audioFiles.size() > 0) {
                    // Binding the search field first points AudioFilter's single listener at the
                    // device list adapter.
                    updateAudioList(audioFiles);
                    if (audioListAdapter != null) {
                        ((AudioBean) audioFiles.get(0)).setSelected(true);
                        audioListAdapter.setData(audioFiles);
                    }
                    showAudio((AudioBean) audioFiles.get(0));
                }
            }
        });
    }

    /**
     * 点击事件处理
     *
     * @param v 事件控件
     */
    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    protected void onDestroy() {
        // onDestroy runs on the main thread, so runOnUiThread inside stopPlayback runs its work at
        // once, stopping playback before the seek bar and transcoder are released.
        stopPlayback();
        if (seekBar != null) {
            seekBar.release();
        }
        AudioTranscoding.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change and sets the animation area's height to 0.7 of its current
        // width, cast to int: a width of 1080 gives a height of 756.
        ViewGroup.LayoutParams viewLayoutParams = animationView.getLayoutParams();
        viewLayoutParams.width = animationView.getWidth();
        viewLayoutParams.height = (int) (viewLayoutParams.width * 0.7);
        animationView.setLayoutParams(viewLayoutParams);
    }

    /**
     * 加载文件播放数据
     *
     * @param audioPath 音频路径
     */
    @Override
    public void loadAudioFromPath(final String audioPath) {
        if (tipsText != null) {
            tipsText.setText("未检测到音频文件，请点击文件选择！");
        }
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) {
                // Same flow as onReleased, except the list comes from scanning the given path
                // instead of the device query.
                emitter.onNext(MediaScanner.getInstance().scanAudioDirectory(audioPath));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                List audioFiles = (List) o;
                if (audioFiles.size() > 0) {
                    updateAudioList(audioFiles);
                    if (audioListAdapter != null) {
                        ((AudioBean) audioFiles.get(0)).setSelected(true);
                        audioListAdapter.setData(audioFiles);
                    }
                    showAudio((AudioBean) audioFiles.get(0));
                }
            }
        });
    }

    /**
     * 音频转格式
     */
    @Override
    public void convertFormat() {
        // Unlike cutAudio there is no length check and no range is passed; the panel opens at
        // once.
        progressView.setVisibility(View.VISIBLE);
        titleLabel.setText("音频转格式");
        hintText.setText("音频转格式时长，会根据文件大小决定，请耐心等待！");
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) {
                FileUtils.createDirectory(formatAudioDir);
                if (currentAudio != null) {
                    sourcePath = currentAudio.getFilePath();
                }
                if (sourcePath == null || "".equals(sourcePath)) {
                    emitter.onError(new Throwable());
                    return;
                }
                if (new File(sourcePath).exists()) {
                    String fileName = FileUtils.getFileBaseName(sourcePath);
                    // Same path resolution as cutAudio, but the extension comes from selectFormat
                    // instead of the source: base name B with ".flac" selected becomes
                    // formatAudioDir + "/B_" + date-time + ".flac".
                    outputPath = formatAudioDir + "/" + fileName + "_" + DateTimeUtils.currentDateTime() + extension;
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable());
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object value) {

            }

            @Override
            public void onError(Throwable error) {
                progressView.setVisibility(View.GONE);
                Toast.makeText(CutViewActivity.this, "未检测到音频文件", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                // The progress panel stays up until onMessage hides it.
                AudioTranscoding.getInstance().runFFmpegRxJava(CutViewActivity.this, sourcePath, outputPath);
            }
        });
    }

    /**
     * 刷新音频列表
     *
     * @param list 音频列表
     */
    @Override
    public void updateAudioList(List list) {
        // AudioFilter is a single shared instance with one listener, so this replaces whatever
        // showAudioList set, and filtered results go to the device list adapter.
        AudioFilter.getInstance().setListener(new AudioFilter.FilterListener() {
            @Override
            public void onFiltered(List filteredList) {
                audioListAdapter.setData(filteredList);
            }
        });
        AudioFilter.getInstance().bindSearchField(searchEdit, list);
    }

    /**
     * 刷新剪辑、转换音频列表
     *
     * @param list 音频列表
     */
    @Override
    public void showAudioList(List list) {
        // For modes 1 and 3 the passed list is replaced by a fresh scan of the output folder;
        // other modes filter the list as given.
        if (mode == 1) {
            list = MediaScanner.getInstance().scanAudioDirectory(formatAudioDir);
        } else if (mode == 3) {
            list = MediaScanner.getInstance().scanAudioDirectory(cutAudioDir);
        }
        // Replaces the shared filter listener so that filtered results go to the converted list
        // adapter.
        AudioFilter.getInstance().setListener(new AudioFilter.FilterListener() {
            @Override
            public void onFiltered(List filteredList) {
                convertedAdapter.setData(filteredList);
            }
        });
        AudioFilter.getInstance().bindSearchField(searchEdit, list);
    }

    /**
     * 播放停止回调
     */
    @Override
    public void onPlayStopped() {
        // Same animation and label reset as stopPlayback, but without the player check or the seek
        // and without posting, so it must run on the main thread.
        if (rotateView.getVisibility() == View.VISIBLE) {
            rotateAnimator.stopRotation(leftRotateIcon);
            rotateAnimator.stopRotation(rightRotateIcon);
        }
        AudioPlayer.endPosition = 0;
        playButton.setText("播放");
    }

    /**
     * 选择音频格式
     *
     * @param index 0 pcm, 1 mp3, 2 aac, 3 m4a, 4 wav, 5 flac
     */
    @Override
    public void selectFormat(int index) {
        // Position i is highlighted when i == index - 1: index 3 marks i = 2 (m4a) and sets
        // ".m4a". Index 0 marks no button but still sets ".pcm".
        for (int i = 0; i < formatButtons.size(); i++) {
            if (index - 1 == i) {
                ((TextView) formatButtons.get(i)).setBackgroundResource(R.drawable.denglu);
            } else {
                ((TextView) formatButtons.get(i)).setBackgroundResource(R.drawable.gebg);
            }
        }
        // An index above 5 or below 0 leaves extension unchanged, while the loop above has already
        // reset every button to the unselected background.
        switch (index) {
            case 0:
                extension = ".pcm";
                break;
            case 1:
                extension = ".mp3";
                break;
            case 2:
                extension = ".aac";
                break;
            case 3:
                extension = ".m4a";
                break;
            case 4:
                extension = ".wav";
                break;
            case 5:
                extension = ".flac";
                break;
        }
    }

}
