/*
 * Runs the recording screen. Recording starts and stops through AudioRecorder, the screen shows
 * the active format's labels, and saved recordings are listed for playback, sharing and upload
 * with upload progress shown in a panel. The activity is the recorder's RecordingCallback, so
 * timing, save, file and upload events come back into methods here and update the views. Formats
 * live in AudioFormatDao: initData seeds five presets when the table is empty, and loadAudioFormat
 * applies the one marked selected to the recorder and the labels. Recordings live in RecordingDao,
 * and refreshList sends list changes through RecordingMachineFilter so the search field decides
 * what the adapter shows.
 */
package com.fenvilin.strongmonitor.record;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audio.AudioActivity;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.AudioFormatBean;
import com.fenvilin.strongmonitor.bean.RecordingMachineBean;
import com.fenvilin.strongmonitor.history.DeleteRecyclerView;
import com.fenvilin.strongmonitor.processing.AudioProcessingActivity;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.RecordingMachineFilter;
import com.fenvilin.strongmonitor.utils.AnimationHelper;
import com.fenvilin.strongmonitor.utils.ShareUtils;
import com.fenvilin.strongmonitor.utils.NetworkUtils;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import permission.PermissionChecker;

import adapter.ReviewAdapter;

import dao.AudioFormatDao;
import dao.RecordingDao;

import callback.RecordingCallback;

import dialog.ModeSelectionHelper;
import dialog.UploadManager;

import recorder.AudioRecorder;

import java.io.File;
import java.util.List;

import listener.ItemClickListener;

/**
 * 多模式录音界面关键步骤
 * 1.添加录音所需要的多个参数
 * 2.实现录音的功能等
 * 3.定义录音界面参数的改变
 */
public class RecordingMachineActivity extends BaseActivity implements RecordingCallback {
    private TextView toneQualityText, samplingFrequencyText, trackText, formatText, soundButton, recordButtonText, timeText, cancelButton, tisText, titleText, integrityText;
    private DeleteRecyclerView historyRecyclerView;
    private ImageView leftWave, rightWave;
    private RelativeLayout animationView, loadView;
    private AnimationHelper animationController;// 统一管理动画
    private EditText searchEdit;
    private ReviewAdapter reviewAdapter;
    /**
     * Used as scratch while seeding presets. onFormatSelected takes its own parameter of the same
     * name.
     */
    private AudioFormatBean currentFormat;
    /**
     * Rebuilt for each save in onSaveRecording.
     */
    private RecordingMachineBean currentRecording;
    private AudioRecorder recorder;// 录音的管理类
    private RecordingDao recordingDao;
    private AudioFormatDao formatDb;// 录音设置
    /**
     * Set by onFileSaved and read by onSaveRecording, so a save must come after a file callback or
     * getPath is called on null.
     */
    private File recordFile;
    /**
     * Holds the latest time string from onRecordStart, not a file name. It becomes the saved
     * recording's duration text.
     */
    private String fileName;
    private long duration;
    /**
     * Drives the sound button toggle and whether the back button stops recording first.
     */
    private boolean recording;
    /**
     * Last reported upload percent, shown again when the user retries after an error.
     */
    private int uploadProgress;
    /**
     * Raw lists: formats holds AudioFormatBean and recordings holds RecordingMachineBean.
     * recordings is replaced by filter results in refreshList.
     */
    private List formats, recordings;
    private View progressView;
    private CustomizedProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.recording_machine_view;
    }

    @Override
    protected void initViews() {
        recording = false;
        recordingDao = new RecordingDao(this);
        recorder = new AudioRecorder(this, this);
        animationView = findViewById(R.id.audio_animation_view);// 设置动画
        formatDb = new AudioFormatDao(this);
        // Loaded here so initData can tell whether the table is empty and needs seeding.
        formats = formatDb.getAll();
        toneQualityText = findViewById(R.id.tone_quality_text);
        samplingFrequencyText = findViewById(R.id.sampling_Frequency_text);
        trackText = findViewById(R.id.track_text);
        formatText = findViewById(R.id.format_txt);
        soundButton = findViewById(R.id.sound);
        leftWave = findViewById(R.id.zuol);
        rightWave = findViewById(R.id.zuor);
        animationController = new AnimationHelper();
        searchEdit = findViewById(R.id.et_search);
        loadView = findViewById(R.id.load_view);
        recordButtonText = findViewById(R.id.name);// 录制状态
        // The label reads 停止录制 while idle. startRecording and stopRecording switch it.
        recordButtonText.setText("停止录制！");
        timeText = findViewById(R.id.time);// 时间
        timeText.setText("00:00:00");
        progressView = findViewById(R.id.progress_id);// 上传进度面板
        // The upload panel stays hidden until showUploadingState makes it visible.
        progressView.setEnabled(false);
        progressView.setVisibility(View.GONE);
        cancelButton = findViewById(R.id.cancel);// 取消
        progressBar = findViewById(R.id.progress);//上传录音文件的进度
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as state. After an upload error it reads 重传 and a tap
                // retries the upload, the label back to 取消; any other label just closes the panel.
                if ("重传".equals(cancelButton.getText().toString())) {
                    cancelButton.setText("取消");
                    cancelButton.setTextColor(getResources().getColor(R.color.colorhui));
                    cancelButton.setBackgroundResource(R.drawable.cancal_bg);
                    integrityText.setText("上传文件中..." + uploadProgress + "%");
                    recorder.retryUpload();
                } else {
                    hideProgress();
                }
            }
        });
        // integrityText is assigned after the cancel listener is set. That is harmless because the
        // listener reads it only when clicked, by which time this line has run.
        integrityText = findViewById(R.id.tv_data_integrity);
        titleText = findViewById(R.id.title_l);
        tisText = findViewById(R.id.tis_text);
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != progressView) {
                    progressView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showUploadingState() {
        titleText.setText("文件上传");
        tisText.setText("上传文件时长，会根据文件大小决定，请耐心等待，取消或退出界面，会导致文件转写失败！");
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUploadError(int code) {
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
    public void onUploadProgress(final int progress) {
        // Stored before posting, so a later retry can show the last percent. The maximum is set to
        // 100, so progress is read as a percentage.
        uploadProgress = progress;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setMaxCount(100.0F);
                progressBar.setCurrentCount(progress);
                integrityText.setText("上传文件中..." + progress + "%");
            }
        });
    }

    @Override
    protected void initData() {
        // refreshList runs before reviewAdapter is created. Its filter listener touches the
        // adapter only when the filter reports results.
        recordings = recordingDao.getAll();
        refreshList(recordings);
        historyRecyclerView = findViewById(R.id.audio_review);// 回顾收听
        reviewAdapter = new ReviewAdapter(this, recordings);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerView.setAdapter(reviewAdapter);
        historyRecyclerView.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onDeleteClick(int position) {// 点击一行
                if (null != recordingDao) {
                    // Row handling is delegated to the adapter together with the DAO. It is
                    // skipped if the DAO is null.
                    reviewAdapter.handleItemClick(position, recordingDao);
                }
            }

            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // 设置点击监听 - 通过ActionListener回调
        reviewAdapter.setActionListener(new ReviewAdapter.ActionListener() {
            @Override
            public void onAction(List items, int position, int action) {
                // Action codes: 1 play or pause, 2 share, 3 upload, 4 rebind the filtered list.
                switch (action) {
                    case 1:
                        if (!new File(((RecordingMachineBean) items.get(position)).getFilePath()).exists()) {
                            Toast.makeText(RecordingMachineActivity.this, "未检测到录音文件！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (((RecordingMachineBean) items.get(position)).isPlaying()) {// 播放状态
                            ((RecordingMachineBean) items.get(position)).setPlaying(false);// 改变状态
                            recorder.pausePlayback();// 暂停
                        } else {
                            // Every playing flag is cleared first, so only the tapped row shows as
                            // playing.
                            for (int i = 0; i < items.size(); i++) {
                                ((RecordingMachineBean) items.get(i)).setPlaying(false);
                            }
                            ((RecordingMachineBean) items.get(position)).setPlaying(true);// 改变状态
                            recorder.playRecording(((RecordingMachineBean) items.get(position)));// 播放
                        }
                        reviewAdapter.updateList(items);
                        break;

                    case 2:
                        // Sharing needs the network check to pass and then the permission check.
                        // Without the permission, the purchase dialog opens with the checker's
                        // message.
                        if (checkNetworkAndNotify()) {
                            if (PermissionChecker.hasPermission(RecordingMachineActivity.this)) {
                                ShareUtils.shareAudio(RecordingMachineActivity.this, ((RecordingMachineBean) items.get(position)).getFilePath());
                            } else {
                                PurchaseDialogHelper.getInstance().show(RecordingMachineActivity.this, PermissionChecker.permissionMessage);
                            }
                        }
                        break;

                    case 3:
                        uploadRecording((RecordingMachineBean) items.get(position));
                        break;

                    case 4:
                        // Rebinds the search filter to the list the adapter now holds.
                        refreshList(items);
                        break;
                }
            }
        });
        findViewById(R.id.mCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops an ongoing recording before leaving, without showing loadView, so
                // onFileSaved will not open the upload dialog.
                if (recording) {
                    stopRecording();
                }
                finish();
            }
        });
        LinearLayout modeSelection = findViewById(R.id.mode_selection);
        LinearLayout dialogView = findViewById(R.id.dialog_view);
        modeSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModeSelectionHelper.getInstance().show(RecordingMachineActivity.this, formatDb, modeSelection, dialogView, RecordingMachineActivity.this);
            }
        });
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every granted tap toggles: it starts when idle and stops when recording. Request
                // code 14 is passed to BaseActivity's requestPermissions.
                requestPermissions(RecordingMachineActivity.this, 14, com.fenvilin.strongmonitor.utils.PermissionChecker.extraPermissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (!recording) {
                            startRecording();
                        } else {
                            // Showing loadView before stopping is the signal onFileSaved checks to
                            // hide it and open the upload dialog.
                            loadView.setVisibility(View.VISIBLE);
                            stopRecording();
                        }
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(RecordingMachineActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        // Seeds five presets on first run. presetIndex 0 to 4 serves as the mode id, and only the
        // first is marked selected, so it is the default active format. Insertion order matters:
        // the settings screen edits the fifth entry, and presetIndex 4 opens that screen.
        if (formats.size() <= 0) {
            currentFormat = new AudioFormatBean();
            currentFormat.setPresetIndex(0);
            currentFormat.setSelected(true);
            currentFormat.setCodec("通用模式");
            currentFormat.setMimeType("通用，兼容性好，声音还原度高！");
            currentFormat.setChannels("单声道");
            currentFormat.setSampleRate("44100Hz");
            // The PCM bitrate label: 44100 Hz × 16 bits × 1 channel = 705.6 kb/s.
            currentFormat.setBitrate("705.6kb/s");
            formatDb.insert(currentFormat);
            currentFormat = new AudioFormatBean();
            currentFormat.setPresetIndex(1);
            currentFormat.setSelected(false);
            currentFormat.setCodec("音乐模式");
            currentFormat.setMimeType("专为创作者打造，朗读、录音首先！");
            currentFormat.setChannels("双声道");
            currentFormat.setSampleRate("44100Hz");
            // Stereo PCM label: 44100 Hz × 16 bits × 2 channels = 1411.2 kb/s.
            currentFormat.setBitrate("1411.2kb/s");
            formatDb.insert(currentFormat);
            currentFormat = new AudioFormatBean();
            currentFormat.setPresetIndex(2);
            currentFormat.setSelected(false);
            currentFormat.setCodec("会议模式");
            currentFormat.setMimeType("会议课堂专用，捕获声音范围更广！");
            currentFormat.setChannels("单声道");
            currentFormat.setSampleRate("48000Hz");
            // 48000 Hz × 16 bits × 1 channel = 768 kb/s.
            currentFormat.setBitrate("768kb/s");
            formatDb.insert(currentFormat);
            currentFormat = new AudioFormatBean();
            currentFormat.setPresetIndex(3);
            currentFormat.setSelected(false);
            currentFormat.setCodec("专业模式");
            currentFormat.setMimeType("取证必备，声音采集范围广！");
            currentFormat.setChannels("双声道");
            currentFormat.setSampleRate("44100Hz");
            currentFormat.setBitrate("1411.2kb/s");
            formatDb.insert(currentFormat);
            currentFormat = new AudioFormatBean();
            currentFormat.setPresetIndex(4);
            currentFormat.setSelected(false);
            currentFormat.setCodec("自定义模式");
            currentFormat.setMimeType("可自主配置音频输出的格式！");
            currentFormat.setChannels("单声道");
            currentFormat.setSampleRate("44100Hz");
            currentFormat.setBitrate("705kb/s");
            formatDb.insert(currentFormat);
        }
        // Runs after seeding, so on first run the labels show preset 0, the only one marked
        // selected.
        loadAudioFormat();
    }

    private void loadAudioFormat() {
        // Re-read from the database, so values saved by the settings screen appear after it
        // returns.
        formats = formatDb.getAll();
        // Every selected entry is applied in turn, so if several are marked the last one wins. If
        // none is, the recorder format is not set here and the labels keep their text.
        for (int i = 0; i < formats.size(); i++) {
            if (((AudioFormatBean) formats.get(i)).isSelected()) {
                recorder.setFormat(((AudioFormatBean) formats.get(i)));
                toneQualityText.setText(((AudioFormatBean) formats.get(i)).getBitrate());
                samplingFrequencyText.setText(((AudioFormatBean) formats.get(i)).getSampleRate());
                trackText.setText(((AudioFormatBean) formats.get(i)).getChannels());
                formatText.setText(((AudioFormatBean) formats.get(i)).getCodec());
            }
        }
    }

    @Override
    public void openAudioPage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("key", AudioProcessingActivity.TO_LIST);
                intent.setClass(RecordingMachineActivity.this, AudioActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSaveRecording(String message) {
        // The message is the recording's title and also prefixes the new file name. For example,
        // with message "X" and file "abc.wav", the name becomes "abc" and the rename argument is
        // "Xabc".
        currentRecording = new RecordingMachineBean();
        currentRecording.setPlaying(false);
        currentRecording.setTitle(message);
        // Duration text is the last time string from onRecordStart, and the cast truncates the
        // long duration to int.
        currentRecording.setDurationText(fileName);
        currentRecording.setDuration((int) duration);
        String name = new File(recordFile.getPath()).getName();
        // A file name with no "." gives lastIndexOf -1, and substring then throws.
        name = name.substring(0, name.lastIndexOf("."));
        message = message + name;
        String file = scanner.FileRenamer.renameWithSuffix(recordFile.getPath(), message);
        currentRecording.setFilePath(file);
        recordingDao = new RecordingDao(this);
        // After inserting, the list is reloaded from the database, rebound to the filter and
        // pushed to the adapter.
        recordingDao.insert(currentRecording);
        recordings = recordingDao.getAll();
        refreshList(recordings);
        reviewAdapter.updateList(recordings);
    }

    @Override
    public void onRecordStart(String time, long duration) {
        // The time string is kept as the duration text of the next saved recording.
        this.fileName = time;
        this.duration = duration;
        timeText.setText(time);
    }

    @Override
    public void onFormatSelected(List formats, AudioFormatBean currentFormat) {
        // Clear every selected flag before marking the chosen one, so exactly one format stays
        // active.
        for (int i = 0; i < formats.size(); i++) {
            if (((AudioFormatBean) formats.get(i)).isSelected()) {
                ((AudioFormatBean) formats.get(i)).setSelected(false);
                formatDb.update((AudioFormatBean) formats.get(i));
            }
        }
        currentFormat.setSelected(true);
        formatDb.update(currentFormat);
        // presetIndex 4 is the custom mode. Its settings screen opens with request code 105, and the
        // labels reload in onActivityResult.
        if (currentFormat.getPresetIndex() == 4) {
            Intent intent = new Intent(this, AudioFormatSettingActivity.class);
            startActivityForResult(intent, 105);
        } else {
            loadAudioFormat();
        }
    }

    @Override
    public void onFileSaved(File file, int duration) {
        recordFile = file;
        if (loadView != null && loadView.getVisibility() == View.VISIBLE) {
            loadView.setVisibility(View.GONE);
            if (!isFinishing()) {
                UploadManager.getInstance().upload(this, this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on request code 105 whatever the result code, so both cancel and the back key
        // refresh the labels.
        if (requestCode == 105) {
            loadAudioFormat();
        }
    }

    @Override
    protected void onDestroy() {
        // Upload, dialog and playback work are shut down before super.onDestroy. The recorder is
        // paused, released and its metering stopped.
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
        }
        UploadManager.getInstance().cancel();
        PurchaseDialogHelper.getInstance().dismissDialog();
        if (recorder != null) {
            recorder.pausePlayback();
            recorder.release();
            recorder.stopMetering();
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Keeps the animation area at 70% of its width, for example width 1000 gives height 700.
        // It runs on every focus change, after layout has measured the width.
        ViewGroup.LayoutParams pm = animationView.getLayoutParams();
        pm.width = animationView.getWidth();
        pm.height = (int) (pm.width * 0.7);
        animationView.setLayoutParams(pm);
    }

    private void startRecording() {
        // Recording and metering start first, then the state flag, button image and the two
        // rotating wave images follow.
        recorder.startRecording();// 录制音频
        recorder.startMetering();
        /*************Status*************/
        recordButtonText.setText("正在录制...");
        recording = true;
        /*************Animation*************/
        soundButton.setBackgroundResource(R.drawable.stopluy);
        animationController.startRotation(leftWave, this);
        animationController.startRotation(rightWave, this);
    }

    /**
     * Mirrors startRecording: stops recording and metering, resets the label and flag, and stops
     * both rotations.
     */
    private void stopRecording() {
        recorder.stopRecording();
        recorder.stopMetering();
        recordButtonText.setText("停止录制！");
        recording = false;
        soundButton.setBackgroundResource(R.drawable.lu);
        animationController.stopRotation(leftWave);
        animationController.stopRotation(rightWave);
    }

    public void uploadRecording(RecordingMachineBean item) {
        // When checkNetwork returns false nothing more happens here. The null and missing-file
        // cases show a toast and return before any upload.
        if (NetworkUtils.checkNetwork(this)) {
            if (item == null) {
                Toast.makeText(RecordingMachineActivity.this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!new File(item.getFilePath()).exists()) {// 此音频文件不存在，则提示用户
                Toast.makeText(this, "未检测到转写文件！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The upload is described by an AudioBean with the file's name as artist, its path,
            // the stored duration and track number 1.
            AudioBean audioBean = new AudioBean();
            audioBean.setDuration(item.getDuration());
            audioBean.setArtist(new File(item.getFilePath()).getName());
            audioBean.setFilePath(item.getFilePath());
            audioBean.setTrackNumber(1);
            recorder.uploadAudio(audioBean);// 选择文件上传
        }
    }

    public void refreshList(List items) {
        // The shared filter's listener is replaced on every call. Filtered results then replace
        // recordings and the adapter contents.
        RecordingMachineFilter.getInstance().setListener(new RecordingMachineFilter.FilterListener() {
            @Override
            public void onFiltered(List filtered) {
                recordings = filtered;
                reviewAdapter.updateList(filtered);
            }
        });
        // Binds the search field to the given list, so later typing filters that list.
        RecordingMachineFilter.getInstance().bindSearchField(searchEdit, items);
    }
}
