/*
 * Drives an audio editing screen: two tabs list device audio and earlier edits, and a panel plays,
 * shares, transcribes or edits the selected audio. An edit run is a chain of ffmpeg jobs on
 * AudioTranscoding in a fixed order of speed, volume, fade-in and fade-out, skipping any option
 * left at its neutral value; startProcessing starts the first job and showMessage starts each next
 * one from the type it receives. Every job writes processedPath, and lastOutput renames the
 * previous output to a ".in" copy for the next job to read, which showMessage then deletes. The
 * chain shares currentAudio, processedPath, the four option fields and audioDuration, so initViews
 * and showAudio must have run before a run starts. Transcription upload progress and errors reuse
 * the same progress view, with the cancel button's text doubling as retry state.
 */
package com.fenvilin.strongmonitor.processing;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audio.AudioActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.base.ViewPagerList;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.ffmpeg.AudioTranscoding;
import com.fenvilin.strongmonitor.utils.AudioFilter;
import com.fenvilin.strongmonitor.utils.AnimationHelper;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.MediaScanner;
import com.fenvilin.strongmonitor.utils.ShareUtils;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.NetworkUtils;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import picker.FilePicker;

import fragment.AudioListFragment;
import fragment.EditedAudioFragment;

import player.AudioPlayer;

import presentation.AudioProcessingPresenter;
import processing.AudioProcessingView;
import tag.TagListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class AudioProcessingActivity extends ViewPagerList
        implements AudioProcessingView, View.OnClickListener {

    /**
     * Directory for every edited output, built once when the class loads from the recording path,
     * so MyApplication's instance must exist by then. startProcessing creates it before each run
     * and the edited-audio tab scans it.
     */
    public static String workDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/AudioProcessing";
    /**
     * Checks the chosen file off the main thread, names the output, then starts only the first
     * edit that is set; showMessage starts each later one as the previous finishes. The order here
     * (speed, volume, fade-in, fade-out) is the same order showMessage's cases continue in.
     */
    @Override
    public void startProcessing() {
        titleText.setText("音频编辑");
        hintText.setText("音频编辑文件时长，会根据文件大小决定，请耐心等待！");
        progressView.setVisibility(View.VISIBLE);
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                // Runs before any step writes, so the directory of the output path exists.
                FileUtils.createDirectory(workDir);
                // If currentAudio is null, a currentPath left from an earlier run is reused;
                // nothing else in this class sets currentPath.
                if (currentAudio != null) {
                    currentPath = currentAudio.getFilePath();
                }
                if (currentPath != null && !"".equals(currentPath)) {
                    File file = new File(currentPath);
                    if (file.exists()) {
                        String fileName = FileUtils.getFileBaseName(currentPath);
                        // The suffix keeps the source's extension, e.g. /w/song.mp3 gives an
                        // output in workDir named song_ plus the time plus .mp3. A path with no
                        // dot makes lastIndexOf return -1 and substring throw; Observable.create
                        // routes that to onError, so the same no-audio toast shows.
                        String suffix = currentPath.substring(currentPath.lastIndexOf("."));
                        String time = DateTimeUtils.currentDateTime();
                        // processedPath is shared with showMessage and lastOutput and must stay
                        // unchanged until the last step of this run reports back; the time in the
                        // name separates runs on the same source.
                        processedPath = workDir + "/" + fileName + "_" + time + suffix;
                        // Only completion or an error is emitted, never a value, so onNext below
                        // is never reached.
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Throwable());
                    }
                } else {
                    emitter.onError(new Throwable());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both error branches above end here on the main thread, closing the
                        // progress view opened before the check.
                        progressView.setVisibility(View.GONE);
                        Toast.makeText(AudioProcessingActivity.this
                                , "未检测到编辑音频！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {//加速 - 音量 - 淡入 - 淡出
                        // Each branch passes its factor as a string; the one-decimal rounding in
                        // the seek bar listeners keeps it short, e.g. "1.5".
                        if (speedFactor != 1) {
                            AudioTranscoding.getInstance().runAtempoFFmpegRxJava(AudioProcessingActivity.this, currentPath, processedPath, "" + speedFactor);
                        } else if (volumeFactor != 1) {
                            AudioTranscoding.getInstance().runVolumeFFmpegRxJava(AudioProcessingActivity.this, currentPath, processedPath, "" + volumeFactor);
                        } else if (fadeInSeconds != 0) {
                            AudioTranscoding.getInstance().runFadeInFFmpegRxJava(AudioProcessingActivity.this, currentPath, processedPath, "" + fadeInSeconds);
                        } else if (fadeOutSeconds != 0) {
                            // Only fade-out is set in this branch, so speed is 1 and the start
                            // needs no scaling: a 60 s file with a 3 s fade-out starts fading at
                            // 60 - 3, sent as "57".
                            AudioTranscoding.getInstance().runFadeOutFFmpegRxJava(AudioProcessingActivity.this, currentPath, processedPath, "" + (audioDuration - fadeOutSeconds), "" + fadeOutSeconds);
                        } else {
                            // Every option is at its neutral value (speed 1, volume 1, no fades),
                            // so no job runs.
                            progressView.setVisibility(View.GONE);
                            Toast.makeText(AudioProcessingActivity.this, "未检测到音频编辑选项！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /********************展示页面**********************/
    private LinearLayout listLayout;
    private LinearLayout fileSelectLayout;
    /**
     * Sent as the "key" extra by openAudioList for AudioActivity to read.
     */
    public static final int TO_LIST = 112;
    /**
     * Tab 0 of the pager, filled with device audio by onReleased and searchAudio.
     */
    private AudioListFragment audioAdapter;
    private TextView tipsView;
    /**
     * Tab 1 of the pager, filled from workDir by onEditedSelected.
     */
    private EditedAudioFragment editedAdapter;
    /**
     * Search field that both filterAudios and filterEditedAudios bind to their lists.
     */
    private EditText searchInput;
    @Override
    public void onEditedSelected() {
        if (editedAdapter != null) {
            tipsView.setText("未检测到，已编辑的音频！");
            List<AudioBean> audios = MediaScanner.getInstance().scanAudioDirectory(workDir);
            filterEditedAudios(audios);
            editedAdapter.setAudios(audios);
        }
    }
    /**
     * Loads device audio on an IO thread, then on the main thread lists it with the first item
     * selected and loaded into the panel. An empty result changes nothing, leaving only the
     * no-file tip.
     */
    @Override
    public void onReleased() {
        if (tipsView != null) {
            tipsView.setText("未检测到音频文件，请点击文件选择！");
        }
        Observable.create(new ObservableOnSubscribe<List<AudioBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AudioBean>> emitter) {
                emitter.onNext(MediaScanner.getInstance().queryAudioFiles(AudioProcessingActivity.this));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AudioBean>>() {
                    @Override
                    public void accept(List<AudioBean> audios) {
                        if (audios.size() > 0) {
                            filterAudios(audios);
                            if (audioAdapter != null) {
                                // Marking item 0 before setAudios makes the list highlight match
                                // the audio passed to showAudio below.
                                audios.get(0).setSelected(true);
                                audioAdapter.setAudios(audios);
                            }
                            // showAudio runs even without a list fragment, so a non-empty result
                            // always sets currentAudio and audioDuration from its first item.
                            showAudio(audios.get(0));
                        }
                    }
                });

    }
    /**
     * Same flow as onReleased, but the key is handed to scanAudioDirectory, which is also given
     * workDir elsewhere, so the key is used as a directory path to scan.
     */
    @Override
    public void searchAudio(String key) {
        if (tipsView != null) {
            tipsView.setText("未检测到音频文件，请点击文件选择！");
        }
        Observable.create(new ObservableOnSubscribe<List<AudioBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AudioBean>> emitter) {
                emitter.onNext(MediaScanner.getInstance().scanAudioDirectory(key));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AudioBean>>() {
                    @Override
                    public void accept(List<AudioBean> audios) {
                        if (audios.size() > 0) {
                            filterAudios(audios);
                            if (audioAdapter != null) {
                                audios.get(0).setSelected(true);
                                audioAdapter.setAudios(audios);
                            }
                            showAudio(audios.get(0));
                        }
                    }
                });
    }
    /**
     * Fragment order sets tab order, device audio as tab 0 and edited audio as tab 1; both must be
     * added before initTabs builds the tabs.
     */
    @Override
    protected void initData() {
        audioAdapter = new AudioListFragment(this);
        editedAdapter = new EditedAudioFragment(this);
        fragments.add(audioAdapter);
        fragments.add(editedAdapter);
        initTabs();
    }
    /**
     * Sends filter results to the device-audio fragment and binds searchInput to the given list.
     */
    @Override
    public void filterAudios(List<AudioBean> audios) {
        AudioFilter.getInstance().setListener(new AudioFilter.FilterListener() {
            @Override
            public void onFiltered(List audios) {
                new StringBuilder().append("search:222----").append(audios.size());
                audioAdapter.setAudios(audios);
            }
        });
        AudioFilter.getInstance().bindSearchField(searchInput, audios);
    }
    /**
     * Binds a fresh scan of workDir to searchInput and sends filter results to the edited-audio
     * fragment.
     */
    @Override
    public void filterEditedAudios(List<AudioBean> audios) {
        List<AudioBean> list = MediaScanner.getInstance().scanAudioDirectory(workDir);
        AudioFilter.getInstance().setListener(new AudioFilter.FilterListener() {
            @Override
            public void onFiltered(List audios) {
                new StringBuilder().append("search:1111----").append(audios.size());
                editedAdapter.setAudios(audios);
            }
        });
        AudioFilter.getInstance().bindSearchField(searchInput, list);
    }
    /**
     * Posted to the UI thread so it can be called from any thread; AudioActivity receives TO_LIST
     * (112) under "key".
     */
    @Override
    public void openAudioList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("key", TO_LIST);
                intent.setClass(AudioProcessingActivity.this, AudioActivity.class);
                startActivity(intent);
            }
        });
    }
    /********************文件转写**********************/
    private TextView convertButton;
    private TextView shareButton;

    private TextView editButton;
    private TextView playButton;
    /**
     * Built in initViews; button clicks, transcription, upload retry and the duration all go
     * through it.
     */
    private TagListener presenter;
    /**
     * Does nothing here when the network check fails; otherwise needs currentAudio and its file to
     * exist before handing it to the presenter with track number 1.
     */
    @Override
    public void startTranscribe() {
        if (NetworkUtils.checkNetwork(this)) {
            if (currentAudio == null) {
                Toast.makeText(this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(currentAudio.getFilePath());
            if (!file.exists()) {
                Toast.makeText(this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            currentAudio.setTrackNumber(1);
            presenter.transcribe(currentAudio);
        }
    }
    /********************导出文件**********************/
    @Override
    public void exportAudio(int from) {
        // Shares the selected audio only when its path is non-empty and the file exists; every
        // other case shows the same select-first toast.
        if (currentAudio != null && currentAudio.getFilePath() != null && !"".equals(currentAudio.getFilePath())) {
            File file = new File(currentAudio.getFilePath());
            if (file.exists()) {
                ShareUtils.shareAudio(this, currentAudio.getFilePath());
            } else {
                Toast.makeText(this, "未检测到导出文件，请点击选中后，再导出！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "未检测到导出文件，请点击选中后，再导出！", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Updates views directly, unlike onUploadPercent, so it must be called on the main thread.
     */
    @Override
    public void onTimeUpdate(int progress, long progressTime) {
        new StringBuilder().append(progressTime).append("--setProgressDialog:---").append(progress);
        // progress is the percent done, on the bar and in the label.
        progressBar.setMaxCount(100f);
        progressBar.setCurrentCount(progress);
        progressText.setText("已完成" + progress + "%");
    }
    /********************播放音频**********************/
    @Override
    public void playAudio() {
        // The button text holds the play state: "停止" means audio is playing, so a tap stops it;
        // any other text starts playback from position 0 and spins both arrow images.
        if (currentAudio != null && currentAudio.getFilePath() != null && !"".equals(currentAudio.getFilePath())) {
            File file = new File(currentAudio.getFilePath());
            if (!file.exists()) {
                Toast.makeText(this, "未检测到播放文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (playButton.getText().equals("停止")) {
                stopPlayback();
            } else {
                playButton.setText("停止");
                animationHelper.startRotation(leftArrow,this);
                animationHelper.startRotation(rightArrow,this);
                AudioPlayer.getInstance().play(this, currentAudio.getFilePath(), 0);
            }
        } else {
            Toast.makeText(this, "未检测到播放文件！", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onPlayProgress(int progress) {
    }
    /********************开始处理**********************/
    @Override
    public void hideProgress() {
        // Posted to the UI thread so it can be called from any thread; it only hides the view and
        // stops no running job.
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
     * ffmpeg edits no file in place: a later step reads the last output from a copy beside it, which
     * showMessage removes when that step ends.
     */
    private String lastOutput() {
        // Example: an output /w/song.mp3 is renamed to /w/song.mp3.in and that path is returned,
        // freeing /w/song.mp3 for the next step to write.
        File copy = new File(processedPath + ".in");
        new File(processedPath).renameTo(copy);
        return copy.getPath();
    }
    /**
     * Continues the edit chain: a result other than "处理成功" ends it at once with that text in a
     * toast, and a success resumes at the step that type points to.
     */
    @Override
    public void showMessage(String result, int type) {
        // Removes the input copy of the step just finished; after the first step none exists and
        // delete just returns false.
        new File(processedPath + ".in").delete();
        if ("处理成功".equals(result)) {
            // Each successful step, not only the last, is media-scanned, so processedPath is
            // registered after every step.
            MediaScanner.getInstance().scanMediaFile(this, processedPath);
        } else {
            progressView.setVisibility(View.GONE);
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            return;
        }
        // 根据已完成的步骤继续剩余的处理
        switch (type) {
            // Case 2 resumes from volume, case 3 from fade-in, case 4 from fade-out, and case 5
            // ends the run; a type outside 2 to 5 matches nothing and leaves the progress view
            // open.
            case 2://加速 - 音量 - 淡入 - 淡出
                if (volumeFactor != 1) {
                    // Steps after the first read the output of the one before (lastOutput) and
                    // write processedPath again, so every edit stacks on the last. Only the first
                    // step reads currentPath.
                    // The speed step has changed the length by speedFactor, which the fade-out
                    // start follows.
                    AudioTranscoding.getInstance().runVolumeFFmpegRxJava(this, lastOutput(), processedPath, "" + volumeFactor);
                } else if (fadeInSeconds != 0) {
                    AudioTranscoding.getInstance().runFadeInFFmpegRxJava(this, lastOutput(), processedPath, "" + fadeInSeconds);
                } else if (fadeOutSeconds != 0) {
                    // Example: a 60 s file sped to 1.5 lasts 40 s, so a 3 s fade-out starts at 60
                    // / 1.5 - 3 = 37.0, sent as "37.0"; with speed 1 the start is 57.0.
                    AudioTranscoding.getInstance().runFadeOutFFmpegRxJava(this, lastOutput(), processedPath, "" + (audioDuration / speedFactor - fadeOutSeconds), "" + fadeOutSeconds);
                } else {
                    // No later option is set, so the chain ends here with the success text.
                    progressView.setVisibility(View.GONE);
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (fadeInSeconds != 0) {
                    AudioTranscoding.getInstance().runFadeInFFmpegRxJava(this, lastOutput(), processedPath, "" + fadeInSeconds);
                } else if (fadeOutSeconds != 0) {
                    AudioTranscoding.getInstance().runFadeOutFFmpegRxJava(this, lastOutput(), processedPath, "" + (audioDuration / speedFactor - fadeOutSeconds), "" + fadeOutSeconds);
                } else {
                    progressView.setVisibility(View.GONE);
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (fadeOutSeconds != 0) {
                    AudioTranscoding.getInstance().runFadeOutFFmpegRxJava(this, lastOutput(), processedPath, "" + (audioDuration / speedFactor - fadeOutSeconds), "" + fadeOutSeconds);
                } else {
                    progressView.setVisibility(View.GONE);
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                }
                break;
            // The fade-out step is the last possible one, so the run always ends here.
            case 5:
                progressView.setVisibility(View.GONE);
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Reuses the editing progress view with upload texts.
     */
    @Override
    public void onUploadStart() {
        titleText.setText("文件上传");
        hintText.setText("上传文件时长，会根据文件大小决定，请耐心等待，取消或退出界面，会导致文件转写失败！");
        progressView.setVisibility(View.VISIBLE);
    }
    /**
     * Turns the cancel button into a retry button; its text "重传" is what the cancel listener in
     * initViews checks before calling retryUpload.
     */
    @Override
    public void onUploadError(int error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressText.setText("上传文件错误！");
                cancelButton.setText("重传");
                cancelButton.setTextColor(getResources().getColor(R.color.white));
                cancelButton.setBackgroundResource(R.drawable.ok_bg);
            }
        });
    }
    /**
     * Last upload percent, kept so a retry shows where the upload stopped.
     */
    private int uploadPercent;
    @Override
    public void onUploadPercent(final int percent) {
        // Stored before posting, so the retry text uses the newest value even if this runnable has
        // not run yet.
        uploadPercent = percent;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setMaxCount(100f);
                progressBar.setCurrentCount(percent);
                progressText.setText("上传文件中..." + percent + "%");
            }
        });
    }
    /********************变速音频**********************/
    private float speedFactor;
    /********************调节音量**********************/
    private ImageView leftArrow;
    private ImageView rightArrow;
    /**
     * Volume multiplier from the seek bar, progress / 10 rounded to one decimal: progress 10 gives
     * 1.0, which skips the volume step, and 15 gives 1.5.
     */
    private float volumeFactor;
    /********************音频淡入**********************/
    private RelativeLayout animationView;
    private TextView fadeInCloseView;
    private TextView fadeInOneView;
    private TextView fadeInThreeView;
    private TextView fadeInFiveView;
    /**
     * 0, 1, 3 or 5 seconds, set by the four fade-in buttons; 0 skips the step.
     */
    private int fadeInSeconds;
    /********************音频淡出**********************/
    private TextView fadeOutCloseView;
    private TextView fadeOutOneView;
    private TextView fadeOutThreeView;
    private TextView fadeOutFiveView;
    /**
     * 0, 1, 3 or 5 seconds, set by the four fade-out buttons; 0 skips the step, and the fade start
     * is counted back from the end by this many seconds.
     */
    private int fadeOutSeconds;
    private TextView nameText;
    private TextView progressText;
    private TextView cancelButton;
    private CustomizedProgressBar progressBar;
    private View progressView;
    /**
     * Source path for the first ffmpeg step, copied from currentAudio in startProcessing.
     */
    private String currentPath;
    private TextView titleText;
    private TextView hintText;
    /**
     * Output path of the current edit run; every step writes it, and lastOutput moves the previous
     * output aside first.
     */
    private String processedPath;
    /**
     * Audio shown in the panel, set by showAudio and used by play, share, transcribe and edit.
     */
    private AudioBean currentAudio;
    private AnimationHelper animationHelper;
    @Override
    protected int getLayoutId() {
        return R.layout.audio_processing_view;
    }
    /**
     * Switching audio stops any playback so the button and player match the new selection, and
     * gives the presenter the duration in whole seconds.
     */
    @Override
    public void showAudio(AudioBean audio) {
        currentAudio = audio;
        nameText.setText(audio.getArtist());
        // getDuration() is the length in ms; the fade-out start is counted in seconds, as its length is.
        audioDuration = currentAudio.getDuration() / 1000;
        presenter.setDuration(audioDuration);
        stopPlayback();
    }
    /**
     * Whole seconds of the current audio before any speed change; every fade-out start is derived
     * from it.
     */
    private int audioDuration;
    /**
     * Must run before any other method here, since they use the views and presenter set up in it;
     * each option starts at its neutral value, so a fresh screen edits nothing.
     */
    @Override
    public void initViews() {
        presenter = new AudioProcessingPresenter(this, this);
        findViewById(R.id.mCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.xuanzhe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilePicker.getInstance().show(AudioProcessingActivity.this, AudioProcessingActivity.this);
            }
        });
        animationView = findViewById(R.id.audio_animation_view);
        fadeInCloseView = findViewById(R.id.fade_in_close);
        fadeInOneView = findViewById(R.id.fade_in_one);
        fadeInThreeView = findViewById(R.id.fade_in_three);
        fadeInFiveView = findViewById(R.id.fade_in_five);
        // The denglu background marks the chosen fade option and gebg the others; each click below
        // marks exactly one and stores its seconds.
        fadeInCloseView.setBackgroundResource(R.drawable.denglu);
        fadeInOneView.setBackgroundResource(R.drawable.gebg);
        fadeInThreeView.setBackgroundResource(R.drawable.gebg);
        fadeInFiveView.setBackgroundResource(R.drawable.gebg);
        fadeInSeconds = 0;
        fadeInCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeInCloseView.setBackgroundResource(R.drawable.denglu);
                fadeInOneView.setBackgroundResource(R.drawable.gebg);
                fadeInThreeView.setBackgroundResource(R.drawable.gebg);
                fadeInFiveView.setBackgroundResource(R.drawable.gebg);
                fadeInSeconds = 0;
            }
        });
        fadeInOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeInCloseView.setBackgroundResource(R.drawable.gebg);
                fadeInOneView.setBackgroundResource(R.drawable.denglu);
                fadeInThreeView.setBackgroundResource(R.drawable.gebg);
                fadeInFiveView.setBackgroundResource(R.drawable.gebg);
                fadeInSeconds = 1;
            }
        });
        fadeInThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeInCloseView.setBackgroundResource(R.drawable.gebg);
                fadeInOneView.setBackgroundResource(R.drawable.gebg);
                fadeInThreeView.setBackgroundResource(R.drawable.denglu);
                fadeInFiveView.setBackgroundResource(R.drawable.gebg);
                fadeInSeconds = 3;
            }
        });
        fadeInFiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeInCloseView.setBackgroundResource(R.drawable.gebg);
                fadeInOneView.setBackgroundResource(R.drawable.gebg);
                fadeInThreeView.setBackgroundResource(R.drawable.gebg);
                fadeInFiveView.setBackgroundResource(R.drawable.denglu);
                fadeInSeconds = 5;
            }
        });
        /****************淡出**************/
        fadeOutCloseView = findViewById(R.id.fade_out_close);
        fadeOutOneView = findViewById(R.id.fade_out_one);
        fadeOutThreeView = findViewById(R.id.fade_out_three);
        fadeOutFiveView = findViewById(R.id.fade_out_five);
        fadeOutCloseView.setBackgroundResource(R.drawable.denglu);
        fadeOutOneView.setBackgroundResource(R.drawable.gebg);
        fadeOutThreeView.setBackgroundResource(R.drawable.gebg);
        fadeOutFiveView.setBackgroundResource(R.drawable.gebg);
        fadeOutSeconds = 0;
        fadeOutCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeOutCloseView.setBackgroundResource(R.drawable.denglu);
                fadeOutOneView.setBackgroundResource(R.drawable.gebg);
                fadeOutThreeView.setBackgroundResource(R.drawable.gebg);
                fadeOutFiveView.setBackgroundResource(R.drawable.gebg);
                fadeOutSeconds = 0;
            }
        });
        fadeOutOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeOutCloseView.setBackgroundResource(R.drawable.gebg);
                fadeOutOneView.setBackgroundResource(R.drawable.denglu);
                fadeOutThreeView.setBackgroundResource(R.drawable.gebg);
                fadeOutFiveView.setBackgroundResource(R.drawable.gebg);
                fadeOutSeconds = 1;
            }
        });
        fadeOutThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeOutCloseView.setBackgroundResource(R.drawable.gebg);
                fadeOutOneView.setBackgroundResource(R.drawable.gebg);
                fadeOutThreeView.setBackgroundResource(R.drawable.denglu);
                fadeOutFiveView.setBackgroundResource(R.drawable.gebg);
                fadeOutSeconds = 3;
            }
        });
        fadeOutFiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeOutCloseView.setBackgroundResource(R.drawable.gebg);
                fadeOutOneView.setBackgroundResource(R.drawable.gebg);
                fadeOutThreeView.setBackgroundResource(R.drawable.gebg);
                fadeOutFiveView.setBackgroundResource(R.drawable.denglu);
                fadeOutSeconds = 5;
            }
        });
        /****************音量调节**************/
        SeekBar yinliang_seebar = findViewById(R.id.yinliang_seebar);
        final TextView yinliang_text = findViewById(R.id.yinliang_text);
        yinliang_text.setText("1.0倍");
        // Set before the listener is attached, so no callback fires and volumeFactor is set by
        // hand to match the 1.0 label.
        yinliang_seebar.setProgress(10);
        volumeFactor = 1f;
        yinliang_seebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volumeFactor = (float) progress / 10;
                yinliang_text.setText((float) progress / 10 + "倍");
                // Rounding to one decimal drops float noise, so the string given to ffmpeg stays
                // like "1.5"; progress 0 gives 0.0.
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                volumeFactor = Float.parseFloat(decimalFormat.format(volumeFactor));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        /***************音频变速***************/
        SeekBar yinshu_seekbar = findViewById(R.id.yinshu_seekbar);
        final TextView yinshu_text = findViewById(R.id.yinshu_text);
        yinshu_text.setText("1.0倍");
        // Progress 5 maps to speed 1.0; set before the listener is attached, so speedFactor is set
        // by hand to match.
        yinshu_seekbar.setProgress(5);
        speedFactor = 1f;
        yinshu_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 0 gives 0.5, 5 gives 1.0 (speed step skipped) and 15 gives
                // 2.0. Rounding to one decimal makes 1.0 compare equal to 1 and keeps the string
                // passed to ffmpeg short.
                speedFactor = (float) progress / 10f + 0.5f;
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                speedFactor = Float.parseFloat(decimalFormat.format(speedFactor));
                yinshu_text.setText(speedFactor + "倍");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        nameText = findViewById(R.id.name);
        progressView = findViewById(R.id.progress_id);
        // Starts hidden; startProcessing and onUploadStart show it, and hideProgress or the end of
        // a run hide it.
        progressView.setEnabled(false);
        progressView.setVisibility(View.GONE);
        cancelButton = findViewById(R.id.cancel);
        progressBar = findViewById(R.id.progress);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text set by onUploadError carries the state: on "重传" the cancel look is
                // restored, the last upload percent shown and the upload retried; any other text
                // only hides the progress view.
                if ("重传".equals(cancelButton.getText().toString())) {
                    cancelButton.setText("取消");
                    cancelButton.setTextColor(getResources().getColor(R.color.colorhui));
                    cancelButton.setBackgroundResource(R.drawable.cancal_bg);
                    progressText.setText("上传文件中..." + uploadPercent + "%");
                    presenter.retryUpload();
                } else {
                    hideProgress();
                }
            }
        });
        progressText = findViewById(R.id.tv_data_integrity);
        titleText = findViewById(R.id.title_l);
        hintText = findViewById(R.id.tis_text);
        leftArrow = findViewById(R.id.zuol);
        rightArrow = findViewById(R.id.zuor);
        animationHelper = new AnimationHelper();
        convertButton = findViewById(R.id.zhuanx);
        convertButton.setOnClickListener(this);
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        editButton = findViewById(R.id.bianji);
        editButton.setOnClickListener(this);
        playButton = findViewById(R.id.bofang);
        playButton.setOnClickListener(this);
        tipsView = findViewById(R.id.tips);
        container = findViewById(R.id.frame_id);
        listLayout = findViewById(R.id.jian_view);
        fileSelectLayout = findViewById(R.id.file_se);
        searchInput = findViewById(R.id.et_search);
        listLayout.setVisibility(View.VISIBLE);
        fileSelectLayout.setVisibility(View.VISIBLE);
        convertButton.setVisibility(View.VISIBLE);
    }
    @Override
    public void onClick(View v) {
        // The convert, share, edit and play buttons registered with this listener are all handed
        // to the presenter.
        presenter.onClick(v);
    }
    @Override
    protected void onDestroy() {
        // Playback and ffmpeg work are stopped before the base class tears the screen down.
        stopPlayback();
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
        // Runs on every focus change and sets the height to 0.7 of the current width, e.g. 1000 px
        // wide gives 700 px high.
        ViewGroup.LayoutParams params = animationView.getLayoutParams();
        params.width = animationView.getWidth();
        params.height = (int) ((double) params.width * 0.7);
        animationView.setLayoutParams(params);
    }
    @Override
    public void stopPlayback() {
        // Posted to the UI thread so it can be called from any thread; with no media player it
        // does nothing, leaving the button text as it is.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AudioPlayer.getMediaPlayer() != null) {
                    if (animationHelper != null) {
                        animationHelper.stopRotation(leftArrow);
                        animationHelper.stopRotation(rightArrow);
                    }
                    // The stop position is reset, so the next play runs to the end.
                    AudioPlayer.endPosition = 0L;
                    AudioPlayer.getInstance().stop();
                    playButton.setText("播放");
                }
            }
        });
    }
}
