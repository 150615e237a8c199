/*
 * Screen that takes an online audio address and then follows the audio through transcription,
 * built on ThreeViewPagerList with three tab pages created in initData. The start button checks
 * permission or the free-use count, then the URL field and the network, and hands a fresh
 * AudioBean to the upload presenter. The upload progress, failure and success callbacks drive one
 * shared progress panel, whose cancel button also serves as retry. The search field is bound to
 * AudioFilter for the download tab and to TransferFilter for the completed tab. EventBus events,
 * registered in initViews and unregistered in onDestroy, refresh the other two tabs.
 */
package com.fenvilin.strongmonitor.online;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.base.ThreeViewPagerList;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;
import com.fenvilin.strongmonitor.utils.AudioFilter;
import com.fenvilin.strongmonitor.utils.AudioFilter.FilterListener;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.TransferFilter;
import com.fenvilin.strongmonitor.utils.TransferFilter.OnFilterListener;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import app.account.AccountService;
import dao.TransferCompletedDao;
import permission.PermissionChecker;
import presenter.DownloadPresenter;
import presenter.TranscribingPresenter;
import presenter.TransferPresenter;
import download.DownloadCallback;
import task.OnlineTaskView;
import upload.UploadPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OnlineActivity extends ThreeViewPagerList implements OnlineTaskView {
    private DownloadCallback uploadPresenter;
    private AudioBean currentAudio;
    private DownloadPresenter downloadPresenter;
    private TranscribingPresenter transcribingPresenter;
    private TransferPresenter transferPresenter;
    /**
     * The field is static, so it is computed once when the class loads and needs
     * MyApplication.getInstance() to be ready by then. Its value is the recording folder followed
     * by /onlineAudio.
     */
    public static String onlineAudioDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/onlineAudio";
    private View progressView;
    private TextView statusText;
    private TextView titleText;
    private TextView tipText;
    private TextView cancelButton;
    private CustomizedProgressBar progressBar;
    /**
     * Holds the last percentage from onUploadProgress, so the retry branch of the cancel handler
     * can show it again.
     */
    private int uploadProgress;
    private EditText searchEditText;
    private EditText urlEditText;
    private PurchaseDialogHelper permissionHelper;

    /**
     * Closes the progress panel and refreshes the download tab, both on the main thread.
     */
    @Override
    public void onUploadSuccess(String ossSrc, String filePath) {
        (new StringBuilder()).append("onSuccess:---").append(ossSrc);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnlineActivity.this.progressView.setVisibility(View.GONE);
                downloadPresenter.refresh();
            }
        });
    }

    @Override
    public void onDownloadFailed() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(OnlineActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reuses the progress panel with download texts, then asks AccountService to fetch from the
     * URL field, passing the audio's artist value. Unlike the other callbacks it touches views
     * without runOnUiThread, so it must be invoked on the main thread. An exception is only
     * printed, and the panel stays shown.
     */
    @Override
    public void onAudioDownloaded(AudioBean audio) {
        this.titleText.setText("音频下载");
        this.tipText.setText("下载成功音频文件，存放在下载文件目录下，请在下载文件目录中选择下载的文件，进行音频转写！");
        this.progressView.setVisibility(View.VISIBLE);
        AccountService accountService = new AccountService(uploadPresenter, this);

        try {
            accountService.downloadAudio(this, urlEditText.getText() + "", audio.getArtist());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Progress is a percentage against a maximum of 100. For example, 42 fills the bar to 42 of
     * 100, and the status text ends in 42%.
     */
    @Override
    public void onLoadProgress(final int progress) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setMaxCount(100.0F);
                progressBar.setCurrentCount((int) progress);
                statusText.setText("加载文件" + progress + "%");
            }
        });
    }

    /**
     * The listener is set before binding, so each filter result from the search field reaches the
     * download tab's list.
     */
    @Override
    public void onFilesLoaded(List files) {
        AudioFilter.getInstance().setListener(new FilterListener() {
            @Override
            public void onFiltered(List files) {
                downloadPresenter.updateList(files);
            }
        });
        AudioFilter.getInstance().bindSearchField(this.searchEditText, files);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.online_view;
    }

    @Override
    protected void initViews() {
        // The two subscriber methods below null-check their presenters, because those presenters
        // are created only in initData.
        EventBus.getDefault().register(this);
        this.permissionHelper = new PurchaseDialogHelper();
        this.progressView = this.findViewById(R.id.progress_id);
        // The panel starts hidden and disabled. The upload, download and failure callbacks later
        // show it or change its texts.
        this.progressView.setEnabled(false);
        this.progressView.setVisibility(View.GONE);
        this.cancelButton = this.findViewById(R.id.cancel);
        this.progressBar = this.findViewById(R.id.progress);
        this.statusText = this.findViewById(R.id.tv_data_integrity);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button doubles as retry. onUploadFailed relabels it "重传", and only
                // that label makes a click retry; the retry puts the cancel label back. Any other
                // label just hides the panel.
                if ("重传".equals(cancelButton.getText().toString())) {
                    cancelButton.setText("取消");
                    cancelButton.setTextColor(getResources().getColor(R.color.colorhui));
                    cancelButton.setBackgroundResource(R.drawable.cancal_bg);

                    statusText.setText("上传文件中..." + uploadProgress + "%");
                    uploadPresenter.retry();
                } else {
                    hideProgress();
                }

            }
        });
        this.titleText = this.findViewById(R.id.title_l);
        this.tipText = this.findViewById(R.id.tis_text);
        this.container = this.findViewById(R.id.frame_id);
        this.searchEditText = this.findViewById(R.id.et_search);
        this.uploadPresenter = new UploadPresenter(this, this);
        this.findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.urlEditText = this.findViewById(R.id.online_txt);
        this.findViewById(R.id.ceshi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlEditText.setText("https://files.example/test.mp3");
            }
        });
        this.findViewById(R.id.online_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the permission, any number of starts is allowed. Without it, a start passes
                // only while PermissionChecker.getUsedCount() is below MyApplication.defaultSpeed;
                // otherwise the purchase dialog opens. Example: with a limit of 3, counts 0 to 2
                // start an upload and a count of 3 opens the dialog. Both allowed branches then
                // make the same empty-URL and network checks.
                if (PermissionChecker.hasPermission(OnlineActivity.this)) {
                    if (urlEditText.getText() != null && !"".equals(urlEditText.getText() + "")) {
                        if (checkNetworkAndNotify()) {
                            // Each start makes a new AudioBean and keeps it in currentAudio. If
                            // checkNetworkAndNotify returns false, nothing is started.
                            currentAudio = new AudioBean();
                            uploadPresenter.upload(currentAudio);
                        }
                    } else {
                        Toast.makeText(OnlineActivity.this, "在线地址不能为空！", Toast.LENGTH_SHORT).show();
                    }
                } else if (PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
                    if (urlEditText.getText() != null && !"".equals(urlEditText.getText() + "")) {
                        if (checkNetworkAndNotify()) {
                            currentAudio = new AudioBean();
                            uploadPresenter.upload(currentAudio);
                        }
                    } else {
                        Toast.makeText(OnlineActivity.this, "在线地址不能为空！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    permissionHelper.show(OnlineActivity.this, PermissionChecker.purchaseType);
                }

            }
        });
    }

    @Override
    public void hideProgress() {
        // The null check covers a call made before initViews has found the panel.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void showUploading() {
        // Switches the shared panel to its upload texts. onAudioDownloaded switches the same views
        // to download texts.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleText.setText("文件上传");
                tipText.setText("上传文件时长，会根据文件大小决定，请耐心等待，取消或退出界面，会导致文件转写失败！");
                progressView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onUploadFailed(int code) {
        // The panel is not hidden here, so the relabelled button stays on screen for the retry
        // handled by the cancel listener.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setText("上传文件错误！");
                cancelButton.setText("重传");
                cancelButton.setTextColor(getResources().getColor(R.color.white));
                cancelButton.setBackgroundResource(R.drawable.ok_bg);
            }
        });
    }

    /**
     * Any posted AudioBean refreshes the transcribing tab on the main thread; the event's contents
     * are never read. TransferCompletedBean events work the same way for the completed tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doTranscribingEvent(AudioBean audio) {
        if (this.transcribingPresenter != null) {
            this.transcribingPresenter.refresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doTransferCompletedEvent(TransferCompletedBean audio) {
        if (this.transferPresenter != null) {
            this.transferPresenter.refresh();
        }

    }

    @Override
    public void onUploadProgress(final int progress) {
        // The value is stored on the calling thread before the UI update is posted, so a retry can
        // read it even if the post has not run yet.
        this.uploadProgress = progress;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setMaxCount(100.0F);
                progressBar.setCurrentCount((int) progress);
                statusText.setText("上传文件中..." + progress + "%");
            }
        });
    }

    @Override
    protected void initData() {
        // The presenters go into fragments in this order, download, transcribing, completed,
        // before initTabs is called.
        this.downloadPresenter = new DownloadPresenter(this);
        this.transcribingPresenter = new TranscribingPresenter(this);
        this.transferPresenter = new TransferPresenter(this);
        this.fragments.add(this.downloadPresenter);
        this.fragments.add(this.transcribingPresenter);
        this.fragments.add(this.transferPresenter);
        this.initTabs();
    }

    /**
     * The tab callbacks map to the presenters as follows: onSourceSelected refreshes download,
     * onBingSelected refreshes transcribing and onCompleteSelected refreshes completed.
     */
    @Override
    protected void onSourceSelected() {
        this.downloadPresenter.refresh();
    }

    @Override
    protected void onCompleteSelected() {
        this.transferPresenter.refresh();
    }

    @Override
    protected void onBingSelected() {
        this.transcribingPresenter.refresh();
    }

    @Override
    protected void onDestroy() {
        // The activity unregisters before super.onDestroy, so no EventBus event reaches it once it
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void refreshCompletedTasks(List beans) {
        // The beans argument is replaced by a fresh dao.queryAll(), and only records whose
        // getSourceFileLocation() is 1 are kept. Example: stored records with locations 1, 0 and 1
        // leave two in filter. A null or empty query leaves filter empty, and that empty list is
        // still bound to the search field.
        List filter = new ArrayList();
        TransferCompletedDao dao = new TransferCompletedDao(this);
        beans = dao.queryAll();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); ++i) {
                if (((TransferCompletedBean) beans.get(i)).getSourceFileLocation() == 1) {
                    filter.add((TransferCompletedBean) beans.get(i));
                }
            }
        }

        // The listener is set before binding, so each search result over the filtered records
        // reaches the completed tab through transferPresenter.updateList.
        TransferFilter.getInstance().setListener(new OnFilterListener() {
            @Override
            public void onFiltered(List beans) {
                transferPresenter.updateList(beans);
            }
        });
        TransferFilter.getInstance().bindSearch(this.searchEditText, filter);
    }
}
