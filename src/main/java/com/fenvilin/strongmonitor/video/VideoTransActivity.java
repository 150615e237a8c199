/*
 * Lets the user pick device videos, extract their audio track to MP3 files, and send those files
 * on through an audio presenter. The screen has two tabs: index 0 lists videos and plays the
 * chosen one in a VideoView, and index 1 lists the MP3 files found in videoAudioDir. The extract
 * button runs AudioTranscoding from mediaBean's path into outputPath. The AudioPresenterImpl
 * created in initViews calls back into the PlayerView methods here, which drive the progress
 * panel, the play state and tab switching. mediaBean, audioBean, outputPath and uploadPercent are
 * the state that the click handlers and these callbacks share.
 */
package com.fenvilin.strongmonitor.video;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import app.audio.AudioPresenterImpl;
import app.audio.PlayerView;

import player.AudioPlayer;

import medialist.AudioListAdapter;
import medialist.MediaListAdapter;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audio.AudioActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.base.ViewPagerList;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.MediaBean;
import com.fenvilin.strongmonitor.ffmpeg.AudioTranscoding;
import com.fenvilin.strongmonitor.processing.AudioProcessingActivity;
import com.fenvilin.strongmonitor.utils.AnimationHelper;
import com.fenvilin.strongmonitor.utils.AudioFilter;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.MediaScanner;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.SearchFilter;
import com.fenvilin.strongmonitor.utils.ShareUtils;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import permission.PermissionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoTransActivity extends ViewPagerList implements View.OnClickListener, PlayerView {
    /**
     * Computed once, when the class is first loaded. Every extracted MP3 is written here, and both
     * audio-list scans read from here.
     */
    public static String videoAudioDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/videoAudio";
    private RadioButton editedRadio;
    private RadioButton notEditedRadio;
    private RelativeLayout loadView;
    private EditText searchEdit;
    /**
     * Replaced by each loadMedia run on an io thread, then read on the main thread in onComplete.
     */
    private List mediaList;
    /**
     * The video last chosen on tab 0. Its getAuthor() value is used as the file path for playback,
     * extraction and export.
     */
    private MediaBean mediaBean;
    private MediaListAdapter mediaAdapter;
    private TextView shareButton;
    private AudioListAdapter audioAdapter;
    private AudioPresenterImpl transAudioPresenter;
    /**
     * The audio file last chosen on tab 1. It is the source for play, share and the convert
     * request.
     */
    private AudioBean audioBean;
    private TextView nameText;
    private TextView playButton;
    private RelativeLayout rotateView;
    private RelativeLayout audioAnimationView;
    private AnimationHelper animateAudio;
    private ImageView zuoView;
    private ImageView youView;
    private String videoPath;
    private TextView extractAudioButton;
    private TextView convertAudioButton;
    private PurchaseDialogHelper permissionRequester;
    private VideoView videoView;
    private View progressView;
    private TextView cancelButton;
    private CustomizedProgressBar progressBar;
    private TextView dataIntegrityText;
    private TextView titleText;
    private TextView tipText;
    /**
     * Set just before transcoding starts and read in onMessage, so the finished file can be
     * registered with the media scanner.
     */
    private String outputPath;
    /**
     * Last percent reported to onStateChanged, kept so the retry branch of the cancel button can
     * restore the progress label.
     */
    private int uploadPercent;

    /**
     * A null path queries all device videos; a non-null path scans only that folder.
     */
    private void loadMedia(String path) {
        // Shows the loading view, with a 5000 ms fallback that hides it even if the scan has not
        // finished by then.
        loadView.setVisibility(View.VISIBLE);
        loadView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadView.setVisibility(View.GONE);
            }
        }, 5000);
        // The source never calls onNext; it only fills mediaList and completes, so results reach
        // the UI through the field, not through emitted items.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                if (path == null) {
                    mediaList = MediaScanner.getInstance().queryVideoFiles(VideoTransActivity.this);
                } else {
                    mediaList = MediaScanner.getInstance().scanVideoDirectory(new ArrayList(), new File(path));
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object media) {
                        onItem((MediaBean) media);
                    }

                    public void onItem(MediaBean media) {

                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        // A null or empty result leaves the adapter and the search binding
                        // unchanged, so the previously shown list stays.
                        if (mediaList != null && mediaList.size() > 0) {
                            startSearch(mediaList);
                            mediaAdapter.updateData(mediaList);
                        }
                        loadView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Bottom sheet of source choices. Each option dismisses the dialog before starting a scan, so
     * the loading view is not covered.
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.txt_bottom_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部显示
        window.setWindowAnimations(R.style.main_menu_animStyle);//动画
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // The first option passes null, which queries all device videos instead of scanning one
        // folder.
        dialog.findViewById(R.id.q1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadMedia(null);
            }
        });
        // The remaining options each pass a different index to FileUtils.getDownloadDirectory and
        // scan only the folder it returns.
        dialog.findViewById(R.id.q2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadMedia(FileUtils.getDownloadDirectory(6, VideoTransActivity.this));
            }
        });
        dialog.findViewById(R.id.q3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadMedia(FileUtils.getDownloadDirectory(0, VideoTransActivity.this));
            }
        });
        dialog.findViewById(R.id.q4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadMedia(FileUtils.getDownloadDirectory(1, VideoTransActivity.this));
            }
        });
        dialog.findViewById(R.id.q5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadMedia(FileUtils.getDownloadDirectory(2, VideoTransActivity.this));
            }
        });
        dialog.findViewById(R.id.q6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadMedia(FileUtils.getDownloadDirectory(3, VideoTransActivity.this));

            }
        });
        dialog.findViewById(R.id.q7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadMedia(FileUtils.getDownloadDirectory(4, VideoTransActivity.this));
            }
        });
        dialog.findViewById(R.id.q8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadMedia(FileUtils.getDownloadDirectory(5, VideoTransActivity.this));
            }
        });

    }

    /**
     * Registers a listener whose filtered results replace the video adapter's data, then binds
     * searchEdit to the full list so typing filters it.
     */
    public void startSearch(List list) {
        SearchFilter.getInstance().setListener(new SearchFilter.FilterListener() {
            @Override
            public void onResults(List results) {
                new StringBuilder().append("search:111----").append(results.size());
                mediaAdapter.updateData(results);
            }
        });
        SearchFilter.getInstance().bindSearch(searchEdit, list);
    }

    /**
     * true gives the video-tab layout, with only the extract button shown. false gives the
     * audio-tab layout, with the disc animation, convert button and play button shown.
     */
    public void setTransferMode(boolean enabled) {
        if (enabled) {
            this.rotateView.setVisibility(View.GONE);
            this.convertAudioButton.setVisibility(View.GONE);
            this.extractAudioButton.setVisibility(View.VISIBLE);
            this.playButton.setVisibility(View.GONE);
        } else {
            this.rotateView.setVisibility(View.VISIBLE);
            this.convertAudioButton.setVisibility(View.VISIBLE);
            this.extractAudioButton.setVisibility(View.GONE);
            this.playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_view;
    }

    @Override
    protected void initViews() {
        // The presenter gets this activity as both context and view, so its callbacks arrive in
        // the PlayerView methods below.
        transAudioPresenter = new AudioPresenterImpl(this, this);
        videoView = findViewById(R.id.vv_main_video);
        progressView = findViewById(R.id.progress_id);
        // The progress panel stays hidden until onPaused or the extract click shows it.
        progressView.setEnabled(false);
        progressView.setVisibility(View.GONE);
        cancelButton = findViewById(R.id.cancel);
        progressBar = findViewById(R.id.progress);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If onProgress has switched the button to its retry label, this resets its style
                // and restores the last percent before calling the presenter again. Otherwise the
                // button acts as cancel and only hides the panel through onPrepared.
                if ("重传".equals(cancelButton.getText().toString())) {
                    cancelButton.setText("取消");
                    cancelButton.setTextColor(getResources().getColor(R.color.colorhui));
                    cancelButton.setBackgroundResource(R.drawable.cancal_bg);
                    dataIntegrityText.setText("上传文件中..." + uploadPercent + "%");
                    transAudioPresenter.togglePlayback();
                } else {
                    onPrepared();
                }
            }
        });
        dataIntegrityText = findViewById(R.id.tv_data_integrity);
        titleText = findViewById(R.id.title_l);
        tipText = findViewById(R.id.tis_text);
        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadView = findViewById(R.id.load_view);
        audioAnimationView = findViewById(R.id.audio_animation_view);
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        nameText = findViewById(R.id.name);
        zuoView = findViewById(R.id.zuol);
        youView = findViewById(R.id.zuor);
        rotateView = findViewById(R.id.rotate_view);
        animateAudio = new AnimationHelper();
        searchEdit = findViewById(R.id.et_search);
        permissionRequester = new PurchaseDialogHelper();
        playButton = findViewById(R.id.bofang);
        playButton.setOnClickListener(this);
        // container is a field of the base class, filled here from the layout.
        container = findViewById(R.id.frame_id);
        extractAudioButton = findViewById(R.id.zhuanh);
        extractAudioButton.setOnClickListener(this);
        convertAudioButton = findViewById(R.id.zhuanx);
        convertAudioButton.setOnClickListener(this);
        notEditedRadio = findViewById(R.id.not_edited);
        notEditedRadio.setOnClickListener(this);
        editedRadio = findViewById(R.id.edited);
        editedRadio.setOnClickListener(this);

    }

    @Override
    public void onPrepared() {
        // Posted to the UI thread, so it works from any calling thread. The null check covers
        // calls that arrive before initViews has set progressView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onStarted() {
        // Rescans the MP3 folder and binds searchEdit to the audio filter, so filtered results go
        // to audioAdapter instead of the video list.
        List list = MediaScanner.getInstance().scanAudioDirectory(videoAudioDir);
        AudioFilter.getInstance().setListener(new AudioFilter.FilterListener() {
            @Override
            public void onFiltered(List results) {
                new StringBuilder().append("search:222----").append(results.size());
                audioAdapter.updateData(results);
            }
        });
        AudioFilter.getInstance().bindSearchField(searchEdit, list);
    }

    @Override
    public void onPaused() {
        // Relabels the shared progress panel for the upload, then shows it.
        titleText.setText("文件上传");
        tipText.setText("上传文件时长，会根据文件大小决定，请耐心等待，取消或退出界面，会导致文件转写失败！");
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMediaChanged(MediaBean media) {
        // Only acts while the video tab is showing. It stops any audio first, so the video and the
        // audio player do not play together.
        if (viewPager.getCurrentItem() == 0) {
            mediaBean = media;
            onStopped();
            videoView.setVideoPath(media.getAuthor());
            videoView.start();
        }
    }

    @Override
    public void onProgress(int position) {
        // Puts the panel in an error state and switches the cancel button to its retry label,
        // which the cancel click handler checks for.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataIntegrityText.setText("上传文件错误！");
                cancelButton.setText("重传");
                cancelButton.setTextColor(getResources().getColor(R.color.white));
                cancelButton.setBackgroundResource(R.drawable.ok_bg);
            }
        });
    }

    @Override
    public void onTimeUpdate(int progress, long progressTime) {
        new StringBuilder().append(progressTime).append("--setProgressDialog:---").append(progress);
        // progress is the percent done, on the bar and in the label.
        progressBar.setMaxCount(100);
        progressBar.setCurrentCount(progress);
        dataIntegrityText.setText("已完成" + progress + "%");

    }

    @Override
    public void onStateChanged(int state) {
        // Stored before posting so the retry branch has it. The bar uses a fixed maximum of 100,
        // so a state of 42 fills 42 percent and reads 42%.
        uploadPercent = state;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setMaxCount(100.0F);
                progressBar.setCurrentCount(state);
                dataIntegrityText.setText("上传文件中..." + state + "%");
            }
        });
    }

    @Override
    public void onMessage(String result) {
        // Only the success message registers outputPath with the media scanner. Every message
        // still hides the panel and is shown as a toast.
        if ("处理成功".equals(result)) {
            MediaScanner.getInstance().scanMediaFile(this, outputPath);
        }
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initData() {
        findViewById(R.id.xuanzhe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });
        // The order in which adapters are added sets the tab indices that
        // viewPager.getCurrentItem() is compared against: the video list is 0 and the audio list
        // is 1.
        mediaAdapter = new MediaListAdapter(this);
        audioAdapter = new AudioListAdapter(this);
        fragments.add(mediaAdapter);
        fragments.add(audioAdapter);
        // Called after both adapters are in fragments, so the tabs are built with both pages
        // present.
        initTabs();

    }

    @Override
    public void onCompleted() {
        // Opens AudioActivity with the TO_LIST key, posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("key", AudioProcessingActivity.TO_LIST);
                intent.setClass(VideoTransActivity.this, AudioActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public void onStopped() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing unless a MediaPlayer exists. Otherwise it stops the rotation on
                // both disc views, clears AudioPlayer.endPosition, stops playback and resets the
                // play button label.
                if (AudioPlayer.getMediaPlayer() != null) {
                    if (animateAudio != null) {
                        animateAudio.stopRotation(zuoView);
                        animateAudio.stopRotation(youView);
                    }
                    // Reset before stop, so the end limit set in playAudio does not carry over to
                    // the next file.
                    AudioPlayer.endPosition = 0L;
                    AudioPlayer.getInstance().stop();
                    playButton.setText("播放");
                }
            }
        });

    }

    @Override
    public void onAudioUpdated(AudioBean audio) {
        // Records the chosen audio and shows its artist text, then stops any current playback so
        // the play button starts from its idle label.
        audioBean = audio;
        nameText.setText(audio.getArtist());
        onStopped();
    }

    @Override
    public void onEditedSelected() {
        // Switches to the audio layout and stops the video, because playback there would keep
        // running while the audio tab is shown.
        setTransferMode(false);
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        if (audioAdapter != null) {
            // Rescans the folder into the adapter directly, then onStarted scans it again to
            // rebind the search field to the audio list.
            List list = MediaScanner.getInstance().scanAudioDirectory(videoAudioDir);
            audioAdapter.updateData(list);
            onStarted();
        }
    }

    @Override
    public void onReleased() {
        // Returns to the video layout and reloads all device videos, using the same path as the
        // first dialog option.
        setTransferMode(true);
        loadMedia(null);
    }

    @Override
    public void onClick(View v) {
        // Extract: shows the panel first, then hides it again on any early exit, so it never stays
        // up without a running job.
        if (v.getId() == R.id.zhuanh) {
            titleText.setText("视频提取音频");
            tipText.setText("提取音频文件时长，会根据视频文件大小决定，请耐心等待！");
            progressView.setVisibility(View.VISIBLE);
            // Makes sure the output folder exists before the transcoder writes into it.
            FileUtils.createDirectory(videoAudioDir);
            // A chosen video overrides videoPath. Without one, the value from an earlier
            // extraction is reused.
            if (mediaBean != null) {
                videoPath = mediaBean.getAuthor();
            }
            if (videoPath == null || "".equals(videoPath)) {
                progressView.setVisibility(View.GONE);
                Toast.makeText(this, "未检测到视频文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(videoPath);
            String fileName = "";
            String fileExtension = "";
            // Only an existing file is transcoded. A path whose file has gone gets the same toast
            // as no path.
            if (file.exists()) {
                fileName = FileUtils.getFileBaseName(videoPath);
                fileExtension = videoPath.substring(videoPath.lastIndexOf("."));
                // With a base name of clip, the output is videoAudioDir/clip_ followed by the
                // current date-time and .mp3, so repeated extractions of one video do not
                // overwrite each other.
                outputPath = videoAudioDir + "/" + fileName + "_" + DateTimeUtils.currentDateTime() + ".mp3";
                // Runs asynchronously. The result comes back through onMessage, which uses
                // outputPath.
                AudioTranscoding.getInstance().runFFmpegRxJava(this, videoPath, outputPath);
            } else {
                progressView.setVisibility(View.GONE);
                Toast.makeText(this, "未检测到视频文件！", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.zhuanx) {
            // Convert needs a chosen audio file that still exists on disk. Either failure only
            // shows a toast and leaves the panel untouched.
            if (audioBean == null) {
                Toast.makeText(this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(audioBean.getFilePath());
            if (!file.exists()) {
                Toast.makeText(this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            // With the permission, only the network check gates the request. Without it, requests
            // are allowed while getUsedCount() is below MyApplication.defaultSpeed; after that the
            // permission prompt is shown instead.
            if (PermissionChecker.hasPermission(this)) {
                if (checkNetworkAndNotify()) {
                    audioBean.setTrackNumber(1);
                    transAudioPresenter.showShareDialog(audioBean);
                }
            } else {
                if (PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
                    if (checkNetworkAndNotify()) {
                        audioBean.setTrackNumber(1);
                        transAudioPresenter.showShareDialog(audioBean);
                    }
                } else {
                    permissionRequester.show(this, PermissionChecker.storagePermission);
                }
            }
        } else if (v.getId() == R.id.share) {
            // Sharing needs the permission. The usage allowance that applies to convert does not
            // apply here.
            if (PermissionChecker.hasPermission(this)) {
                exportMedia(0);
            } else {
                permissionRequester.show(this, PermissionChecker.storagePermission);
            }
        } else if (v.getId() == R.id.bofang) {
            playAudio(audioBean);
        }

    }

    /**
     * Shares the selection of the current tab: the video path on tab 0, the audio path on any
     * other tab. A missing selection, an empty path and a missing file all give the same toast.
     */
    public void exportMedia(int position) {
        if (viewPager.getCurrentItem() == 0) {
            if (mediaBean != null && mediaBean.getAuthor() != null && !"".equals(mediaBean.getAuthor())) {
                File file = new File(mediaBean.getAuthor());
                if (file.exists()) {
                    ShareUtils.shareVideo(this, mediaBean.getAuthor());
                } else {
                    Toast.makeText(this, "未检测到导出文件，请点击选中后，再导出！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "未检测到导出文件，请点击选中后，再导出！", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (audioBean != null && audioBean.getFilePath() != null && !"".equals(audioBean.getFilePath())) {
                File file = new File(audioBean.getFilePath());
                if (file.exists()) {
                    ShareUtils.shareAudio(this, audioBean.getFilePath());
                } else {
                    Toast.makeText(this, "未检测到导出文件，请点击选中后，再导出！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "未检测到导出文件，请点击选中后，再导出！", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void playAudio(AudioBean audio) {
        // Only acts on the audio tab. The argument replaces audioBean before it is checked, so an
        // invalid pick still replaces the previous selection.
        if (viewPager.getCurrentItem() == 1) {
            this.audioBean = audio;
            if (audio == null || audio.getFilePath() == null || ("").equals(audio.getFilePath())) {
                Toast.makeText(this, "未检测到播放文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(audio.getFilePath());
            if (!file.exists()) {
                Toast.makeText(this, "未检测到播放文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The button label is the play state: the stop label means audio is playing, so this
            // click stops it instead of starting again.
            if (playButton.getText().equals("停止")) {
                onStopped();
            } else {
                // The disc animation only runs when its view is visible, that is, outside transfer
                // mode.
                if (rotateView.getVisibility() == View.VISIBLE) {
                    animateAudio.startRotation(zuoView, VideoTransActivity.this);
                    animateAudio.startRotation(youView, VideoTransActivity.this);
                }
                // Sets the end limit to the file's duration before play starts from position 0.
                AudioPlayer.endPosition = audio.getDuration();
                AudioPlayer.getInstance().play(this, audio.getFilePath(), 0);
                playButton.setText("停止");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops audio, video and the transcoder before the base class tears down, so none keep
        // running after the screen is gone.
        onStopped();
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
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
        // Sets the animation area's height to 0.7 of its measured width. For example, a width of
        // 1000 px gives a height of 700 px. This runs on every focus change, including the first,
        // once layout has a width.
        ViewGroup.LayoutParams layoutParams = audioAnimationView.getLayoutParams();
        layoutParams.width = audioAnimationView.getWidth();
        layoutParams.height = (int) (layoutParams.width * 0.7);
        audioAnimationView.setLayoutParams(layoutParams);
    }
}
