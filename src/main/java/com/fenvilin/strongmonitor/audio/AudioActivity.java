/*
 * Manages the audio screen: three pages in an inherited view pager, plus an upload progress panel
 * driven by AudioPresenter through the PlaybackListener callbacks. initViews builds the views, the
 * presenter and the three page objects, and registers with EventBus. initData then adds those
 * objects in the order that fixes the page indices (0 audio list, 1 transcribing, 2 completed), so
 * it depends on initViews having run first. During an upload, the presenter calls onUploadStarted,
 * onProgress, onStageFailed and onUploadDone, and each posts its view change to the UI thread.
 * AudioBean and TransferCompletedBean events refresh the transcribing and completed pages, and the
 * search field is bound to AudioFilter or TransferFilter when list data arrives.
 */
package com.fenvilin.strongmonitor.audio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.ThreeViewPagerList;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;
import com.fenvilin.strongmonitor.processing.AudioProcessingActivity;
import com.fenvilin.strongmonitor.utils.AudioFilter;
import com.fenvilin.strongmonitor.utils.BottomShareDialog;
import com.fenvilin.strongmonitor.utils.TransferFilter;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import dao.TransferCompletedDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.audio2.AudioListener;
import app.audio2.PlaybackListener;

import audio.AudioPresenter;

import page.AudioListAdapter;
import page.CompletedListHelper;
import page.TranscribingHelper;

public class AudioActivity extends ThreeViewPagerList implements PlaybackListener {
    private TranscribingHelper transcribingHelper;
    private CompletedListHelper completedHelper;
    private AudioListAdapter audioAdapter;
    private BottomShareDialog itemSelector;
    private View progressLayout;
    private CustomizedProgressBar progressBar;
    private TextView integrityText, cancelButton;
    private AudioListener uploadPresenter;
    /**
     * Last percentage passed to onProgress. It is written on the caller's thread and read by the
     * retry click, which puts this value back in the panel text.
     */
    private int uploadProgress;
    private EditText searchInput;


    @Override
    public void onDataLoaded(List list) {
        // Each call replaces the listener on the shared AudioFilter instance, so filtered results
        // always go to this activity's adapter. The listener is set before the field is bound.
        AudioFilter.getInstance().setListener(new AudioFilter.FilterListener() {
            @Override
            public void onFiltered(List result) {
                audioAdapter.updateData(result);
            }
        });
        AudioFilter.getInstance().bindSearchField(searchInput, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_view;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Inherited field. It holds -1 when the intent has no "key" extra, and initData
            // compares it with AudioProcessingActivity.TO_LIST to choose the first page.
            pendingOffset = intent.getIntExtra("key", -1);
        }
        // The activity is passed both as context and as the PlaybackListener that receives upload
        // callbacks.
        uploadPresenter = new AudioPresenter(this, this);
        progressLayout = findViewById(R.id.progress_id);
        progressLayout.setEnabled(false);
        // The panel starts hidden. onUploadStarted is what makes it visible.
        progressLayout.setVisibility(View.GONE);
        cancelButton = findViewById(R.id.cancel);
        progressBar = findViewById(R.id.progress);
        integrityText = findViewById(R.id.tv_data_integrity);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the label reads 重传, the button gets back the grey cancal_bg look of 取消
                // and the text shows the last stored uploadProgress. The presenter then retries
                // the failed stage. Any other label just hides the panel.
                if ("重传".equals(cancelButton.getText().toString())) {
                    cancelButton.setText("取消");
                    cancelButton.setTextColor(getResources().getColor(R.color.colorhui));
                    cancelButton.setBackgroundResource(R.drawable.cancal_bg);
                    integrityText.setText("上传文件中..." + uploadProgress + "%");
                    uploadPresenter.retryTranscription();
                } else {
                    hideProgress();
                }
            }
        });
        // These three objects become pages 0, 1 and 2 in initData. The adapter is also handed to
        // the bottom dialog, so the dialog acts on the same list.
        audioAdapter = new AudioListAdapter(this, uploadPresenter);
        transcribingHelper = new TranscribingHelper(this, uploadPresenter);
        completedHelper = new CompletedListHelper(this);
        itemSelector = new BottomShareDialog(this, audioAdapter);

        //返回事件
        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择事件
        findViewById(R.id.xuanzhe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelector.showBottomDialog();
            }
        });
        container = findViewById(R.id.frame_id);

        // searchInput is assigned last here. onDataLoaded and onDataUpdated pass it to the
        // filters, so they rely on initViews having already run.
        searchInput = findViewById(R.id.et_search);
    }

    @Override
    public void hideProgress() {
        // Posted to the UI thread because the presenter may call this from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onUploadStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The file is uploaded and its transcription task created: the panel closes on the
     * transcribing tab.
     */
    @Override
    public void onUploadDone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
                // Index 1 is transcribingHelper, as ordered in initData.
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onStageFailed(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress argument is not used. The failure text stays until a retry click
                // restores it from uploadProgress.
                integrityText.setText("上传文件失败！");
                cancelButton.setText("重传");
                cancelButton.setTextColor(getResources().getColor(R.color.white));
                cancelButton.setBackgroundResource(R.drawable.ok_bg);
            }
        });

    }

    // 转写页面刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doTranscribingEvent(AudioBean bean) {
        // MAIN thread mode runs the refresh on the UI thread. Delivery lasts from the register
        // call in initViews until the unregister in onDestroy.
        transcribingHelper.refresh();
    }

    // 完成页面刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doTransferCompletedEvent(TransferCompletedBean bean) {
        completedHelper.refresh();
    }

    @Override
    public void onProgress(final int progress) {
        // Stored before posting, so the retry click sees the newest value even if the UI update is
        // still pending.
        uploadProgress = progress;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fixed maximum of 100 makes the count a percentage, matching the "%" text.
                progressBar.setMaxCount(100);
                progressBar.setCurrentCount(progress);
                integrityText.setText("上传文件中..." + progress + "%");
            }
        });
    }

    @Override
    protected void onSourceSelected() {
        // The source tab calls filter with null, unlike the other two tabs, which refresh their
        // helpers.
        audioAdapter.filter(null);
    }

    @Override
    protected void onCompleteSelected() {
        completedHelper.refresh();
    }

    @Override
    protected void onBingSelected() {
        transcribingHelper.refresh();
    }

    /**
     * The list argument is not used. Records are re-read from TransferCompletedDao, and only those
     * whose getSourceFileLocation() is 0 are kept. For example, sourceFileLocation values [0, 35, 0]
     * keep two records.
     * A null or empty query binds an empty list.
     */
    @Override
    public void onDataUpdated(List list) {
        TransferCompletedDao transferCompletedDao = new TransferCompletedDao(this);
        List<TransferCompletedBean> filterList = new ArrayList<>();
        List<TransferCompletedBean> tempList = transferCompletedDao.queryAll();
        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).getSourceFileLocation() == 0) {
                    filterList.add(tempList.get(i));
                }
            }
        }
        // The listener on the TransferFilter singleton is replaced each time, and results go to
        // the completed page.
        TransferFilter.getInstance().setListener(new TransferFilter.OnFilterListener() {
            @Override
            public void onFiltered(List data) {
                completedHelper.updateData(data);
            }
        });
        TransferFilter.getInstance().bindSearch(searchInput, filterList);
    }

    @Override
    protected void initData() {
        // The add order defines the page indices that onUploadDone and onActivityResult use when
        // they select item 1.
        fragments.add(audioAdapter);
        fragments.add(transcribingHelper);
        fragments.add(completedHelper);
        initTabs();
        // Only TO_LIST opens the transcribing page. Any other value, including the -1 default,
        // opens the audio list.
        if (pendingOffset == AudioProcessingActivity.TO_LIST) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 190 returning RESULT_OK (as AuditionActivity.onUploadDone sets) jumps to the
        // transcribing tab.
        if (requestCode == 190 && resultCode == Activity.RESULT_OK) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in initViews, so no events reach the activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
