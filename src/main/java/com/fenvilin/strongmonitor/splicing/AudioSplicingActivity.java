/*
 * Collects audio files picked in two tabbed fragments into an ordered selection list shown in a
 * RecyclerView, then joins them with FFmpeg into one new file under splicingDir. Selections arrive
 * through showAudio and onDelete, which edit selectedList, stop playback and redraw the adapter;
 * the adapter's action callback removes, plays, shares or sends an item for transcription.
 * onEditClick checks the first file and builds the output path on an IO thread, then hands every
 * path, joined with "|", to AudioTranscoding; onTimeUpdate moves the bar and onTitleChanged
 * reports the outcome. File lists come from onReleased (device media), showMessage (a directory)
 * and onEditedSelected (splicingDir). Each of these marks files already in selectedList as chosen,
 * and the search field is bound to a list through the shared AudioFilter.
 */
package com.fenvilin.strongmonitor.splicing;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audio.AudioActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.base.ViewPagerList;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.ffmpeg.AudioTranscoding;
import com.fenvilin.strongmonitor.processing.AudioProcessingActivity;
import com.fenvilin.strongmonitor.utils.AudioFilter;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.MediaScanner;
import com.fenvilin.strongmonitor.utils.NetworkUtils;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.ShareUtils;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import app.audio.action.AudioActionPresenter;
import app.audio.action.AudioActionPresenterImpl;
import app.audio.action.AudioActionView;
import app.review.AudioEditFragment;
import app.review.AudioNoteFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import permission.PermissionChecker;
import picker.FilePicker;
import player.AudioPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * FFmpeg音频拼接
 */
public class AudioSplicingActivity extends ViewPagerList implements AudioActionView, View.OnClickListener {

    /**
     * Displays selectedList and reports per-item actions back through the listener set in
     * initViews.
     */
    private AudioListAdapter audioAdapter;
    private AudioActionPresenter actionPresenter;
    private PurchaseDialogHelper purchaseHelper;
    private RecyclerView recyclerView;
    /**
     * Raw list of AudioBean in pick order; that order is the splice order, and the first entry
     * supplies the output name and suffix.
     */
    private List selectedList;
    /**
     * Path of the first selected file, written on the IO thread in onEditClick and read back in
     * its onComplete.
     */
    private String selectedPath;
    /**
     * Destination of the current splice, built in onEditClick and scanned into the media store by
     * onTitleChanged on success.
     */
    private String outputPath;
    /**
     * One progress panel shared by splicing and transcription upload; the title and hint texts
     * tell the user which is running.
     */
    private View progressLayout;
    private CustomizedProgressBar progressBar;
    private TextView integrityText, titleText, hintText, cancelButton, editButton, tipsText;
    private EditText searchInput;
    /**
     * Last upload percent from onCountChanged, used to restore the label when the user presses
     * retry.
     */
    private int uploadPercent;
    /**
     * Static, computed once when the class loads from the application's recording path; spliced
     * files are written here and the edit tab lists this directory.
     */
    public static String splicingDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/AudioSplicing";

    /**
     * Created in initData; it receives the device and directory listings and is told to unselect
     * items removed from the selection.
     */
    private AudioNoteFragment noteFragment;
    /**
     * Created in initData; it lists the files in splicingDir.
     */
    private AudioEditFragment editFragment;
    private LinearLayout fileSelectLayout;

    /**
     * Runs only when NetworkUtils.checkNetwork passes and the file exists; the track number is
     * forced to 1 before the presenter shows the detail. A null bean and a missing file both show
     * the same toast.
     */
    public void showTranscribed(AudioBean audio) {
        if (NetworkUtils.checkNetwork(this)) {
            if (audio != null) {
                File file = new File(audio.getFilePath());
                if (file.exists()) {
                    audio.setTrackNumber(1);
                    actionPresenter.showDetail(audio);
                } else {
                    Toast.makeText(this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_splicing_view;
    }

    @Override
    public void initViews() {
        purchaseHelper = new PurchaseDialogHelper();
        actionPresenter = new AudioActionPresenterImpl(this, this);

        findViewById(R.id.mCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.xuanzhe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed both as context and as the picker's callback.
                FilePicker.getInstance().show(AudioSplicingActivity.this, AudioSplicingActivity.this);
            }
        });

        searchInput = findViewById(R.id.et_search);
        selectedList = new ArrayList();
        audioAdapter = new AudioListAdapter(selectedList, this);
        recyclerView = findViewById(R.id.rec_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(audioAdapter);

        audioAdapter.setOnActionListener(new AudioListAdapter.ActionListener() {
            @Override
            public void onAction(final List audioList, int position, int actionType) {
                switch (actionType) {
                    case 0:
                        // Playback stops and both fragments unselect the item before it is
                        // removed, because position must still point at that item when read.
                        onRefresh();
                        if (noteFragment != null) {
                            noteFragment.unselectAudio((AudioBean) audioList.get(position));
                        }
                        if (editFragment != null) {
                            editFragment.unselectAudio((AudioBean) audioList.get(position));
                        }
                        audioList.remove(position);
                        audioAdapter.updateList(audioList);
                        break;
                    case 1:
                        playItem(audioList, position);
                        audioAdapter.updateList(audioList);
                        break;
                    case 2:
                        // Sharing needs network and the permission check; without permission the
                        // purchase dialog opens instead.
                        if (NetworkUtils.checkNetwork(AudioSplicingActivity.this)) {
                            if (PermissionChecker.hasPermission(AudioSplicingActivity.this)) {
                                exportAudio((AudioBean) audioList.get(position));
                            } else {
                                purchaseHelper.show(AudioSplicingActivity.this, PermissionChecker.FEATURE_KEY);
                            }
                        }
                        break;
                    case 3:
                        if (NetworkUtils.checkNetwork(AudioSplicingActivity.this)) {
                            if (PermissionChecker.hasPermission(AudioSplicingActivity.this)) {
                                showTranscribed((AudioBean) audioList.get(position));
                            } else {
                                // Without permission, transcription is still allowed while the
                                // used count is below MyApplication.defaultSpeed; for example with
                                // a limit of 3, counts 0 to 2 proceed and 3 opens the purchase
                                // dialog.
                                if (PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
                                    showTranscribed((AudioBean) audioList.get(position));
                                } else {
                                    purchaseHelper.show(AudioSplicingActivity.this, PermissionChecker.FEATURE_KEY);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        progressLayout = findViewById(R.id.progress_id);
        // The panel starts hidden and only appears when a splice or an upload begins.
        progressLayout.setEnabled(false);
        progressLayout.setVisibility(View.GONE);
        cancelButton = findViewById(R.id.cancel);
        progressBar = findViewById(R.id.progress);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button has two roles set by its label: after onProgress relabels it as
                // retry, a click restores the cancel look, shows the last upload percent and calls
                // the presenter's toggle; otherwise it only hides the panel.
                if ("重传".equals(cancelButton.getText().toString())) {
                    cancelButton.setText("取消");
                    cancelButton.setTextColor(getResources().getColor(R.color.colorhui));
                    cancelButton.setBackgroundResource(R.drawable.cancal_bg);
                    integrityText.setText("上传文件中..." + uploadPercent + "%");
                    actionPresenter.toggle();
                } else {
                    hideProgress();
                }
            }
        });
        // integrityText is assigned after the cancel listener above is created; that is fine
        // because the listener reads it only on click.
        integrityText = findViewById(R.id.tv_data_integrity);
        titleText = findViewById(R.id.title_l);
        hintText = findViewById(R.id.tis_text);
        editButton = findViewById(R.id.bianji);
        editButton.setOnClickListener(AudioSplicingActivity.this);
        tipsText = findViewById(R.id.tips);

        container = findViewById(R.id.frame_id);
        fileSelectLayout = findViewById(R.id.file_se);
        fileSelectLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEditClick() {
        if (selectedList.size() > 1) {
            titleText.setText("音频拼接");
            hintText.setText("音频文件拼接时长，会根据文件大小决定，请耐心等待！");
            progressLayout.setVisibility(View.VISIBLE);

            Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter e) {
                    // The directory is created first so the output path built below points into an
                    // existing folder.
                    FileUtils.createDirectory(splicingDir);
                    if (selectedList.size()>0) {
                        selectedPath = ((AudioBean) selectedList.get(0)).getFilePath();
                        if (selectedPath != null && !"".equals(selectedPath)) {
                            File file = new File(selectedPath);
                            if (file.exists()) {
                                String fileName = FileUtils.getFileBaseName(selectedPath);
                                // The suffix keeps the dot; for a first file rec.mp3 the output is
                                // splicingDir/rec_ plus the current date-time plus .mp3. A path
                                // with no dot makes substring throw, and RxJava's create routes
                                // that to onError.
                                String suffix = selectedPath.substring(selectedPath.lastIndexOf("."));
                                outputPath = splicingDir + "/" + fileName + "_" + DateTimeUtils.currentDateTime() + suffix;
                                e.onComplete();
                            } else {
                                // Each failed check signals an error, which hides the panel and
                                // shows the missing-file toast in onError.
                                e.onError(new Throwable());
                            }
                        } else {
                            e.onError(new Throwable());
                        }
                    } else {
                        e.onError(new Throwable());
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object value) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            progressLayout.setVisibility(View.GONE);
                            Toast.makeText(AudioSplicingActivity.this, "未检测到音频文件！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                            if (selectedPath != null) {
                                // The size is checked again because the list can change between
                                // the click and this callback on the main thread.
                                if (selectedList.size() > 1) {
                                    // Paths are joined with "|" in list order; three files A, B
                                    // and C become "A|B|C".
                                    StringBuilder arg = new StringBuilder(((AudioBean) selectedList.get(0)).getFilePath());
                                    for (int i = 1; i < selectedList.size(); i++) {
                                        arg.append("|");
                                        arg.append(((AudioBean) selectedList.get(i)).getFilePath());
                                    }
                                    AudioTranscoding.getInstance().runSplicingFFmpegRxJava(AudioSplicingActivity.this, arg.toString(), outputPath);
                                } else {
                                    Toast.makeText(AudioSplicingActivity.this, "拼接音频不能少于两个！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(AudioSplicingActivity.this, "拼接音频不能少于两个！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(this, "拼接音频不能少于两个！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles playback for one row: if that row is already flagged enabled it is cleared and
     * playback stops; otherwise every enabled row is cleared first, so at most one row stays
     * flagged, then this one is flagged and played from position 0. position must be a valid
     * index; only emptiness, null and a missing file are checked.
     */
    public void playItem(List list, int position) {
        if (list != null && list.size() != 0) {
            if (list.get(position) != null && ((AudioBean) list.get(position)).getFilePath() != null && !"".equals(((AudioBean) list.get(position)).getFilePath())) {
                File file = new File(((AudioBean) list.get(position)).getFilePath());
                if (file.exists()) {
                    if (((AudioBean) list.get(position)).enabled) {
                        ((AudioBean) list.get(position)).setEnabled(false);
                        onRefresh();
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            if (((AudioBean) list.get(i)).enabled) {
                                ((AudioBean) list.get(i)).setEnabled(false);
                                onRefresh();
                            }
                        }
                        ((AudioBean) list.get(position)).setEnabled(true);
                        AudioPlayer.getInstance().play(this, ((AudioBean) list.get(position)).getFilePath(), 0);
                    }
                } else {
                    Toast.makeText(this, "未检测到播放文件！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "未检测到播放文件！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "未检测到播放文件！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the file through ShareUtils only when its path is non-empty and the file exists;
     * otherwise a toast asks the user to select it first.
     */
    public void exportAudio(AudioBean audio) {
        if (audio != null && audio.getFilePath() != null && !"".equals(audio.getFilePath())) {
            File file = new File(audio.getFilePath());
            if (file.exists()) {
                ShareUtils.shareAudio(this, audio.getFilePath());
            } else {
                Toast.makeText(this, "未检测到导出文件，请点击选中后，再导出！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "未检测到导出文件，请点击选中后，再导出！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showUploadProgress() {
        titleText.setText("文件上传");
        hintText.setText("上传文件时长，会根据文件大小决定，请耐心等待，取消或退出界面，会导致文件转写失败！");
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                integrityText.setText("上传文件错误！");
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
        integrityText.setText("已完成" + progress + "%");
    }

    @Override
    public void onCountChanged(final int count) {
        // Stored before posting so that a retry after a failure resumes the label at this value;
        // an upload that failed at 42 shows 42% again.
        uploadPercent = count;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setMaxCount(100.0F);
                progressBar.setCurrentCount(count);
                integrityText.setText("上传文件中..." + count + "%");
            }
        });
    }

    @Override
    public void onTitleChanged(String title) {
        if ("处理成功".equals(title)) {
            MediaScanner.getInstance().scanMediaFile(this, outputPath);
        }
        progressLayout.setVisibility(View.GONE);
        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initData() {
        noteFragment = new AudioNoteFragment(this);
        editFragment = new AudioEditFragment(this);
        fragments.add(noteFragment);
        fragments.add(editFragment);
        initTabs();
    }

    @Override
    public void onIndexSelected(int position) {

    }

    @Override
    public void onRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getMediaPlayer is used so that a player is not created just to stop it. The static
                // stop position is reset first so the next play runs to the end.
                if (AudioPlayer.getMediaPlayer() != null) {
                    AudioPlayer.endPosition = 0L;
                    AudioPlayer.getInstance().stop();
                }
            }
        });
    }

    @Override
    public void onFinish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("key", AudioProcessingActivity.TO_LIST);
                intent.setClass(AudioSplicingActivity.this, AudioActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showAudio(AudioBean audio) {
        if (!audio.isChosen()) {
            audio.setSelected(true);
            selectedList.add(audio);
        } else {
            for (int i = 0; i < selectedList.size(); i++) {
                if (((AudioBean) selectedList.get(i)).getFilePath().equals(audio.getFilePath())) {
                    selectedList.remove(selectedList.get(i));
                }
            }
            audio.setSelected(false);
        }
        onRefresh();
        audioAdapter.updateList(selectedList);
    }

    @Override
    public void onEditedSelected() {
        if (editFragment != null) {
            tipsText.setText("未检测到，已编辑的音频！");
            List audioList = MediaScanner.getInstance().scanAudioDirectory(splicingDir);
            if (audioList == null) {
                audioList = new ArrayList<>();
            }
            for (int i = 0; i < audioList.size(); i++) {
                if (selectedList != null) {
                    for (int j = 0; j < selectedList.size(); j++) {
                        if (((AudioBean) audioList.get(i)).getFilePath().equals(((AudioBean) selectedList.get(j)).getFilePath())) {
                            ((AudioBean) audioList.get(i)).setChosen(true);
                        }
                    }
                }
            }
            // onListUpdated ignores this list and scans splicingDir again for the search filter.
            onListUpdated(audioList);
            editFragment.setAudioList(audioList);
        }
    }

    @Override
    public void onReleased() {
        if (tipsText != null) {
            tipsText.setText("未检测到音频文件，请点击文件选择！");
        }
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) {
                // Runs on the IO thread; the path comparison is nested, so the cost grows with the
                // device list size times the selection size.
                List audioList = MediaScanner.getInstance().queryAudioFiles(AudioSplicingActivity.this);
                if (audioList == null) {
                    audioList = new ArrayList<>();
                }
                for (int i = 0; i < audioList.size(); i++) {
                    if (selectedList != null) {
                        for (int j = 0; j < selectedList.size(); j++) {
                            if (((AudioBean) audioList.get(i)).getFilePath().equals(((AudioBean) selectedList.get(j)).getFilePath())) {
                                ((AudioBean) audioList.get(i)).setChosen(true);
                            }
                        }
                    }
                }
                e.onNext(audioList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        List audioList = (List) value;
                        // Only a non-empty result reaches the note tab and the search binding.
                        if (audioList.size() > 0) {
                            if (noteFragment != null) {
                                noteFragment.setAudioList(audioList);
                                onListLoaded(audioList);
                            }
                        }
                    }
                });

    }

    @Override
    public void onDelete(AudioBean audio) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (((AudioBean) selectedList.get(i)).getFilePath().equals(audio.getFilePath())) {
                selectedList.remove(selectedList.get(i));
            }
        }
        onRefresh();
        audioAdapter.updateList(selectedList);
    }

    @Override
    public void onClick(View view) {
        actionPresenter.onClick(view);
    }

    @Override
    protected void onDestroy() {
        onRefresh();
        AudioTranscoding.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showMessage(final String path) {
        if (tipsText != null) {
            tipsText.setText("未检测到音频文件，请点击文件选择！");
        }
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) {
                List audioList = MediaScanner.getInstance().scanAudioDirectory(path);
                for (int i = 0; i < audioList.size(); i++) {
                    for (int j = 0; j < selectedList.size(); j++) {
                        if (((AudioBean) audioList.get(i)).getFilePath().equals(((AudioBean) selectedList.get(j)).getFilePath())) {
                            ((AudioBean) audioList.get(i)).setChosen(true);
                        }
                    }
                }
                e.onNext(audioList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        List audioList = (List) value;
                        if (audioList.size() > 0) {
                            onListLoaded(audioList);
                            if (noteFragment != null) {
                                noteFragment.setAudioList(audioList);
                            }
                        }
                    }
                });
    }

    @Override
    public void onListLoaded(List list) {
        AudioFilter.getInstance().setListener(new AudioFilter.FilterListener() {
            @Override
            public void onFiltered(List audioList) {
                noteFragment.setAudioList(audioList);
            }
        });
        AudioFilter.getInstance().bindSearchField(searchInput, list);
    }

    @Override
    public void onListUpdated(List list) {
        List audioList = MediaScanner.getInstance().scanAudioDirectory(splicingDir);
        AudioFilter.getInstance().setListener(new AudioFilter.FilterListener() {
            @Override
            public void onFiltered(List audioList) {
                editFragment.setAudioList(audioList);
            }
        });
        AudioFilter.getInstance().bindSearchField(searchInput, audioList);
    }
}
