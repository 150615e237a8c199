/*
 * Home screen activity that lists saved recordings, opens the app's tool screens after a shared
 * permission request, shows the signed-in user with the remaining VIP time, and auto-rotates a
 * three-page VIP banner. Recordings load from RecordingDao in initViews and again in onRestart and
 * flow into RecordingAdapter. Item actions either play the original recording through
 * RecordingPlayer, play the synthesized file through AudioPlayer, or open share dialogs that end
 * in ShareUtils or a TransferTask export. The playing flags on each RecordingBean are the shared
 * state: starting a playback clears every flag first, refresh callbacks reset single items, and
 * pause, stop and destroy stop the players. onResume rebuilds the user label from the first
 * UserDao row and recomputes the VIP countdown.
 */
package com.fenvilin.strongmonitor.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.account.AccountApi;
import app.account.AccountService;
import app.adapter.LoopPagerAdapter;
import app.adapter.RecordingAdapter;
import app.convert.TransferService;
import app.convert.TransferTask;
import app.data.ServerConfig;
import app.data.UserProfile;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.audio.AudioActivity;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.cutview.CutViewActivity;
import com.fenvilin.strongmonitor.hemo.MainActivity;
import com.fenvilin.strongmonitor.online.OnlineActivity;
import com.fenvilin.strongmonitor.permission.AuthorityManagementActivity;
import com.fenvilin.strongmonitor.photo.edit.EditTextActivity;
import com.fenvilin.strongmonitor.processing.AudioProcessingActivity;
import com.fenvilin.strongmonitor.record.RecordingMachineActivity;
import com.fenvilin.strongmonitor.set.SetUpActivity;
import com.fenvilin.strongmonitor.signin.SignInActivity;
import com.fenvilin.strongmonitor.socket.ui.SocketActivity;
import com.fenvilin.strongmonitor.splicing.AudioSplicingActivity;
import com.fenvilin.strongmonitor.synthesis.AudioSynthesisActivity;
import com.fenvilin.strongmonitor.text.TextActivity;
import com.fenvilin.strongmonitor.utils.AudioFormatDialog;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.DownloadDialog;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.PermissionChecker;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.ReviewHelper;
import com.fenvilin.strongmonitor.utils.ShareFileDialog;
import com.fenvilin.strongmonitor.utils.ShareTypeDialog;
import com.fenvilin.strongmonitor.utils.ShareUtils;
import com.fenvilin.strongmonitor.utils.VipDialog;
import com.fenvilin.strongmonitor.video.VideoTransActivity;
import com.fenvilin.strongmonitor.view.CustomizedProgressBar;

import dao.AudioDao;
import db.RecordingDao;
import dao.UserDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listener.ConvertListener;
import download.DownloadListener;
import listener.ItemClickListener;
import player.AudioPlayer;
import playback.RecordingPlayer;

/**
 * Implements DownloadListener and ConvertListener itself, so the dialogs and tasks created here
 * can be handed this activity as their listener and report back into its callback methods.
 */
public class HistoryActivity extends BaseActivity implements DownloadListener, ConvertListener {

    /**
     * The file and audio tiles are resized on every window-focus change to a fixed width-to-height
     * ratio.
     */
    private RelativeLayout audioLayout, fileLayout;
    private RelativeLayout vipLayout;
    private LinearLayout userLayout;
    /**
     * userNameText and vipDayText are rewritten on each onResume and by updateVipStatus;
     * integrityText shows the percentage passed to onProgress.
     */
    private TextView userNameText, vipDayText, integrityText;
    /**
     * The overlay starts hidden and disabled in initViews; onMessage hides it again after any
     * conversion result.
     */
    private RelativeLayout progressLayout;
    /**
     * Built lazily on the first onResume and kept afterwards; updateVipStatus calls setVip on it,
     * which is only reached after onResume has set it.
     */
    private AccountApi vipPresenter;

    /**
     * The banner pager is advanced by autoScrollTask; its pages are the three views inflated in
     * initViews, in that order.
     */
    public ViewPager vipViewPager;
    public ArrayList<View> vipPageViews;
    public LoopPagerAdapter vipPagerAdapter;

    private CustomizedProgressBar progressBar;

    private RecordingAdapter recordingAdapter;
    private DeleteRecyclerView recordingList;
    /**
     * Stays null when permissions were missing in initViews until onRestart creates one, and
     * delete clicks do nothing while it is null.
     */
    private RecordingDao recordingDao;
    /**
     * Raw list whose elements are cast to RecordingBean everywhere; onRestart replaces it with a
     * fresh query, so the click handlers always read whichever list is current.
     */
    private List recordings;

    /**
     * Static path evaluated once when the class is initialized, so MyApplication.getInstance()
     * must already return the application object by then; the folder name is appended as written.
     */
    public static String shareAudioDir = FileUtils.getRecordingPath(MyApplication.getInstance()) + "/sharaAudio";

    /**
     * Read by onMessage as the file to share after a successful conversion.
     */
    private String convertedPath;
    /**
     * Created in initViews without a looper argument, so posted tasks run on the thread that ran
     * initViews, the main thread for activity callbacks.
     */
    private Handler autoScrollHandler;

    /**
     * Advances the banner by one page and reposts itself with a 10 000 ms delay, so it repeats
     * every ten seconds until onDestroy removes it. The first run is posted with no delay from
     * initViews, so the pager moves past item 1 almost as soon as the screen is built.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            vipViewPager.setCurrentItem(vipViewPager.getCurrentItem() + 1);
            autoScrollHandler.postDelayed(autoScrollTask, 10 * 1000);

        }
    };

    /**
     * Only an exact match of the success status string shares the converted file; any other
     * status, null included, shows the failure toast. The progress overlay is hidden in both
     * cases.
     */
    @Override
    public void onMessage(String status) {
        if ("处理成功".equals(status)) {
            ShareUtils.shareAudio(HistoryActivity.this, convertedPath);
        } else {
            Toast.makeText(HistoryActivity.this, "音频转格式失败！", Toast.LENGTH_SHORT).show();
        }
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Only choice 1 acts: the activity finishes and System.exit(0) then ends the whole process.
     * Any other choice leaves the screen as it is.
     */
    @Override
    public void onDownloadResult(int choice) {
        if (choice == 1) {
            finish();
            System.exit(0);
        }
    }

    /**
     * progress is drawn as the current count against time as the maximum. The same progress is
     * printed directly with a percent sign.
     */
    @Override
    public void onProgress(int progress, long time) {
        progressBar.setMaxCount(time);
        progressBar.setCurrentCount(progress);
        integrityText.setText("已完成" + progress + "%");
    }


    /**
     * Login results have no effect; onResume builds the VIP label from the stored profile, not
     * from this callback.
     */
    @Override
    public void onLoginResult(boolean success, UserProfile user) {

    }

    @Override
    protected int getLayoutId() {
        // Both settings calls run before the layout id is returned, so they apply whenever the
        // base class asks for the layout.
        loadNotchSetting();
        applyLayoutMode();
        return R.layout.history_view;
    }

    @Override
    protected void initViews() {
        progressBar = findViewById(R.id.progress);
        integrityText = findViewById(R.id.tv_data_integrity);
        progressLayout = findViewById(R.id.progress_id);
        // The overlay is disabled and hidden until a conversion needs it.
        progressLayout.setEnabled(false);
        progressLayout.setVisibility(View.GONE);

        recordingList = findViewById(R.id.rec_view);
        vipDayText = findViewById(R.id.vip_day);
        // Without the required permissions the database is never opened: the list starts empty and
        // recordingDao stays null.
        if (PermissionChecker.checkPermissions(this)) {
            recordingDao = new RecordingDao(this);
            recordings = recordingDao.queryAll();
        } else {
            recordings = new ArrayList<>();
        }
        // The list view is shown only when at least one recording exists; a null result from
        // queryAll also hides it.
        if (recordings != null && recordings.size() > 0) {
            recordingList.setVisibility(View.VISIBLE);
        } else {
            recordingList.setVisibility(View.GONE);
        }
        // The adapter receives the same list object held in recordings, so position indexes in the
        // click handlers address both.
        recordingAdapter = new RecordingAdapter(this, recordings);
        //创建默认的线性LayoutManager
        recordingList.setLayoutManager(new LinearLayoutManager(this));
        recordingList.setAdapter(recordingAdapter);
        recordingList.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onDeleteClick(int pos) {
                // Deletion needs the DAO, so taps do nothing while permissions were never granted.
                // After deleteItem, visibility is checked again against the recordings list.
                if (recordingDao != null && recordingAdapter != null) {
                    recordingAdapter.deleteItem(pos, recordingDao);
                    if (recordings != null && recordings.size() > 0) {
                        recordingList.setVisibility(View.VISIBLE);
                    } else {
                        recordingList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onItemClick(View view, int pos) {
                // Without network the handler returns right after checkNetworkAndNotify and
                // nothing is opened.
                if (!checkNetworkAndNotify()) {
                    return;
                }
                // The bean is parcelled into a nested Bundle under "recordingBean" and wrapped as
                // the "bundle" extra. MainActivity also receives id 1002 as a separate extra.
                RecordingBean recordingBean = (RecordingBean) recordings.get(pos);
                Intent intent = new Intent();
                intent.setClass(HistoryActivity.this, MainActivity.class);
                Bundle bundle = new Bundle();
                new StringBuilder().append("initView:22222---").append(recordingBean.getContent());
                bundle.putParcelable("recordingBean", recordingBean);
                intent.putExtra("bundle", bundle);
                intent.putExtra("id", 1002);
                startActivity(intent);
            }
        });
        recordingAdapter.setListener(new RecordingAdapter.RecordingItemActionListener() {
            @Override
            public void onItemAction(int action, List records, int index) {
                // Action 0 toggles the original recording, 1 toggles the synthesized file, and 2
                // opens sharing; any other value falls through with no effect.
                switch (action) {
                    case 0:
                        // A null path, an empty path and a path to a missing file all give the
                        // same toast, so playback only starts on a file that exists at this
                        // moment.
                        if (((RecordingBean) records.get(index)).getAudioPath() == null || "".equals(((RecordingBean) records.get(index)).getAudioPath())) {
                            Toast.makeText(HistoryActivity.this, "未检测到录音文件！", Toast.LENGTH_SHORT).show();
                        } else if (!new File(((RecordingBean) records.get(index)).getAudioPath()).exists()) {
                            Toast.makeText(HistoryActivity.this, "未检测到录音文件！", Toast.LENGTH_SHORT).show();
                        } else {
                            // A second tap on a playing item stops RecordingPlayer and clears only
                            // that item's flag.
                            if (((RecordingBean) records.get(index)).isAudioPlaying()) {
                                ((RecordingBean) records.get(index)).setAudioPlaying(false);
                                RecordingPlayer.getInstance().stop();
                            } else {
                                // Before a new start both flags are cleared on every item, so at
                                // most one item is marked playing. Example: if item 2 shows
                                // synthesized playback and item 5 is tapped, only item 5's audio
                                // flag is true afterwards.
                                for (int i = 0; i < records.size(); i++) {
                                    ((RecordingBean) records.get(i)).setAudioPlaying(false);
                                    ((RecordingBean) records.get(i)).setSynthesisPlaying(false);
                                }
                                ((RecordingBean) records.get(index)).setAudioPlaying(true);
                                // The player gets the whole list, the index and this activity; the
                                // trailing 0 is passed as is.
                                RecordingPlayer.getInstance().play(records, index, HistoryActivity.this, 0);
                            }
                            // setItems hands the changed flags back to the adapter so the play
                            // state redraws.
                            recordingAdapter.setItems(records);
                        }
                        break;
                    case 1:
                        // Same three checks as action 0, applied to the synthesized file path.
                        if (((RecordingBean) records.get(index)).getSynthesisPath() == null || "".equals(((RecordingBean) records.get(index)).getSynthesisPath())) {
                            Toast.makeText(HistoryActivity.this, "未检测到合成音频文件！", Toast.LENGTH_SHORT).show();
                        } else if (!new File(((RecordingBean) records.get(index)).getSynthesisPath()).exists()) {
                            Toast.makeText(HistoryActivity.this, "未检测到合成音频文件！", Toast.LENGTH_SHORT).show();
                        } else {
                            // Synthesized playback toggles through AudioPlayer with the path
                            // alone, unlike action 0, which passes the list.
                            if (((RecordingBean) records.get(index)).isSynthesisPlaying()) {
                                ((RecordingBean) records.get(index)).setSynthesisPlaying(false);
                                AudioPlayer.getInstance().stop();
                            } else {
                                for (int i = 0; i < records.size(); i++) {
                                    ((RecordingBean) records.get(i)).setAudioPlaying(false);
                                    ((RecordingBean) records.get(i)).setSynthesisPlaying(false);
                                }
                                ((RecordingBean) records.get(index)).setSynthesisPlaying(true);
                                AudioPlayer.getInstance().play(((RecordingBean) records.get(index)).getSynthesisPath());
                            }
                            recordingAdapter.setItems(records);
                        }
                        break;
                    case 2:
                        // Sharing needs network; this return ends the whole callback, not only the
                        // switch.
                        if (!checkNetworkAndNotify()) {
                            return;
                        }
                        // This check uses permission.PermissionChecker, a different class from the
                        // imported utils PermissionChecker used elsewhere. Without the permission,
                        // the purchase dialog opens with that class's ungrantedPermissions.
                        if (permission.PermissionChecker.hasPermission(HistoryActivity.this)) {
                            // All playing flags are cleared before the share dialog opens; the
                            // players themselves are not stopped here.
                            for (int i = 0; i < records.size(); i++) {
                                ((RecordingBean) records.get(i)).setAudioPlaying(false);
                                ((RecordingBean) records.get(i)).setSynthesisPlaying(false);
                            }
                            recordingAdapter.setItems(records);
                            // The dialog receives this activity twice, once as context and once as
                            // listener, along with the chosen bean.
                            ShareTypeDialog.getInstance().showShareDialog(HistoryActivity.this,
                                    HistoryActivity.this, (RecordingBean) records.get(index));
                        } else {
                            PurchaseDialogHelper.getInstance().show(HistoryActivity.this,
                                    permission.PermissionChecker.ungrantedPermissions);
                        }
                        break;
                }
            }
        });
        userLayout = findViewById(R.id.yonghu);
        userNameText = findViewById(R.id.yonghutxt);
        fileLayout = findViewById(R.id.file_id);
        audioLayout = findViewById(R.id.audio_id);
        vipLayout = findViewById(R.id.vip_view);
        // Each feature tile follows the same pattern: requestPermissions with its own request code
        // and PermissionChecker.requiredPermissions, start the screen in onGranted, and show a
        // long toast in onDenied. The codes are 0 here, 1 for audio, then 11, 12, 6, 4, 8, 10, 9,
        // 5, 2, 7, 3 and 13 for the later tiles, each one distinct.
        fileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 0,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent();
                                intent.setClass(HistoryActivity.this, AudioActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        audioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 1,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent();
                                intent.setClass(HistoryActivity.this, MainActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        // Sign-in is the only screen started for a result, with request code 1011, and no
        // permission request comes first.
        userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(HistoryActivity.this, SignInActivity.class);
                startActivityForResult(intent, 1011);
            }
        });
        findViewById(R.id.yinpinchuli).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 11,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(HistoryActivity.this, AudioProcessingActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.yinpinpingjie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 12,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(HistoryActivity.this, AudioSplicingActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.tupianzhuanxie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 6,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(HistoryActivity.this, EditTextActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.speech_synthesis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 4,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(HistoryActivity.this, AudioSynthesisActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 8,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // The shared touch flag (TouchState) is reset before the details
                                // screen opens.
                                holder.TouchState.touchReleased = true;
                                // The details screen is given type 1.
                                Intent intent = new Intent(HistoryActivity.this, HistoryDetailsActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.format).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 10,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // CutViewActivity opens with type 1 here and type 3 from the shear
                                // tile, so one screen serves both buttons.
                                Intent intent = new Intent(HistoryActivity.this, CutViewActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.shear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 9,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Type 3 sets this entry apart from the format tile, which opens
                                // the same activity.
                                Intent intent = new Intent(HistoryActivity.this, CutViewActivity.class);
                                intent.putExtra("type", 3);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 5,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(HistoryActivity.this, OnlineActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.txtbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 2,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(HistoryActivity.this, TextActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.history_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 7,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(HistoryActivity.this, VideoTransActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.pinlun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the review needs neither a permission request nor a network check here.
                ReviewHelper.openReview(HistoryActivity.this);
            }
        });
        findViewById(R.id.connecting_machine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 3,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(HistoryActivity.this, SocketActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.luyin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 启动前统一请求权限
                requestPermissions(HistoryActivity.this, 13,
                        PermissionChecker.requiredPermissions, new BaseActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(HistoryActivity.this, RecordingMachineActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {
                                Toast.makeText(HistoryActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        findViewById(R.id.quanxian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission management screen opens directly, without requestPermissions.
                Intent intent = new Intent();
                intent.setClass(HistoryActivity.this, AuthorityManagementActivity.class);
                startActivity(intent);
            }
        });

        // The three banner pages are inflated with no parent and passed to LoopPagerAdapter in a
        // fixed order.
        vipViewPager = findViewById(R.id.vip_view_pager);
        vipPageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        View pageViewOne = inflater.inflate(R.layout.vip_pager_one_item, null, false);
        vipPageViews.add(pageViewOne);
        View pageViewTwo = inflater.inflate(R.layout.vip_pager_two_item, null, false);
        vipPageViews.add(pageViewTwo);
        View pageViewThree = inflater.inflate(R.layout.vip_pager_three_item, null, false);
        vipPageViews.add(pageViewThree);
        vipPagerAdapter = new LoopPagerAdapter(vipPageViews);
        vipViewPager.setAdapter(vipPagerAdapter);
        // The pager starts on item 1, not 0, and autoScrollTask counts up from there.
        vipViewPager.setCurrentItem(1);
        // The page-change listener is registered with empty callbacks, so page changes trigger
        // nothing here.
        vipViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Tapping any banner page opens SetUpActivity, but only when checkNetworkAndNotify passes.
        vipPagerAdapter.setListener(new LoopPagerAdapter.PageClickListener() {
            @Override
            public void onItemClick() {
                if (!checkNetworkAndNotify()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(HistoryActivity.this, SetUpActivity.class);
                startActivity(intent);
            }
        });

        // The auto-scroll loop starts here and stops only when onDestroy removes the callback.
        autoScrollHandler = new Handler();
        autoScrollHandler.post(autoScrollTask);

    }

    /**
     * The empty-action callback does nothing on this screen.
     */
    @Override
    public void onEmptyAction() {

    }

    @Override
    protected void initData() {
        // Both loops start on the shared TransferService instance, with this activity passed to
        // each.
        TransferService.getInstance().startTranscribeLoop(HistoryActivity.this);
        TransferService.getInstance().startDeleteLoop(HistoryActivity.this);
    }

    /**
     * Resets both flags of the one record at index and redraws the list; index must be valid for
     * the list, or get throws.
     */
    @Override
    public void refreshItemAt(List records, int index) {
        //页面刷新
        ((RecordingBean) records.get(index)).setAudioPlaying(false);
        ((RecordingBean) records.get(index)).setSynthesisPlaying(false);
        recordingAdapter.setItems(records);
    }

    /**
     * Same reset and redraw as refreshItemAt.
     */
    @Override
    public void refreshItemAtPager(List records, int index) {
        ((RecordingBean) records.get(index)).setAudioPlaying(false);
        ((RecordingBean) records.get(index)).setSynthesisPlaying(false);
        recordingAdapter.setItems(records);
    }

    // The file extension follows the export format index: 0 txt, 1 pdf, 2 doc
    private void exportText(String text, String name, int format, int priority) {
        // Any format other than 0, 1 or 2 leaves file as the empty string, so the task receives no
        // name and no extension.
        String file = "";
        switch (format) {
            case 0:
                file = name + ".txt";
                break;
            case 1:
                file = name + ".pdf";
                break;
            case 2:
                file = name + ".doc";
                break;
        }
        // The priority and this activity go to the task's constructor, and the text and file name
        // go in as its two string arguments, text first.
        TransferTask task = new TransferTask(HistoryActivity.this, priority, HistoryActivity.this);
        task.execute(new String[]{text, file});
    }

    /**
     * The saved path and platform go straight to ShareUtils.sharePdf.
     */
    @Override
    public void onFileSaved(String path, int platform) {
        ShareUtils.sharePdf(HistoryActivity.this, path, platform);
    }

    @Override
    public void onShareTypeSelected(int action, RecordingBean bean) {
        // Action 0 shares the original recording, 1 the synthesized file, and 2 opens the file
        // dialog for text export. Unlike the play actions, only null and empty paths are caught
        // here; no file-existence check is made.
        switch (action) {
            case 0:
                if (bean.getAudioPath() == null || "".equals(bean.getAudioPath())) {
                    Toast.makeText(this, "未检测到分享的文件！", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareAudio(this, bean.getAudioPath());
                }
                break;
            case 1:
                if (bean.getSynthesisPath() == null || "".equals(bean.getSynthesisPath())) {
                    Toast.makeText(this, "未检测到分享的文件！", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareAudio(this, bean.getSynthesisPath());
                }
                break;
            case 2:
                // The dialog receives this activity as both context and listener, with mode 0 and
                // the bean.
                ShareFileDialog.getInstance().showRecordingDialog(this, this, 0, bean);
                break;
        }
    }

    @Override
    public void onRecordingFileSelected(ServerConfig config, RecordingBean bean) {
        // getTimeout() is passed through as the export format index that exportText uses to pick
        // the file extension. getPriority() goes to the TransferTask.
        exportText(bean.getContent(), config.getName(), config.getTimeout(), config.getPriority());
    }

    @Override
    protected void onDestroy() {
        // Every singleton dialog is dismissed so none stays attached to this activity's window
        // after destruction. Only AudioPlayer is stopped here; RecordingPlayer was already stopped
        // in onPause and onStop.
        super.onDestroy();
        PurchaseDialogHelper.getInstance().dismissDialog();
        ShareTypeDialog.getInstance().dismissDialog();
        DownloadDialog.getInstance().dismiss();
        ShareFileDialog.getInstance().dismissDialog();
        AudioFormatDialog.getInstance().dismissDialog();
        VipDialog.getInstance().dismiss();
        AudioPlayer.getInstance().stop();
        // Removing the callback stops autoScrollTask from rescheduling itself and touching the
        // pager after the activity is gone.
        autoScrollHandler.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when permissions are granted and AudioDao returns at least one
        // row; then the download dialog opens and returning true consumes the key. In every other
        // case default handling applies.
        if (PermissionChecker.checkPermissions(this)) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                AudioDao audioDao = new AudioDao(this);
                List audios = audioDao.queryList();
                if (audios.size() > 0) {
                    // The dialog receives this activity, which implements DownloadListener, so a
                    // choice of 1 reaching onDownloadResult ends the process.
                    DownloadDialog.getInstance().show(this, this);
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops both players, but the beans' playing flags keep their values
        // until the next refresh or reload.
        super.onPause();
        AudioPlayer.getInstance().stop();
        RecordingPlayer.getInstance().stop();
    }

    @Override
    protected void onRestart() {
        // A new DAO is created on each restart, so deletion also works when permissions were
        // granted after initViews ran. The list is reloaded only once the adapter exists.
        super.onRestart();
        if (PermissionChecker.checkPermissions(this)) {
            recordingDao = new RecordingDao(this);
            if (recordingAdapter != null) {
                // The field is replaced by a new list and passed to the adapter, so later clicks
                // index the reloaded list.
                recordings = recordingDao.queryAll();
                if (recordings != null && recordings.size() > 0) {
                    recordingList.setVisibility(View.VISIBLE);
                } else {
                    recordingList.setVisibility(View.GONE);
                }
                recordingAdapter.setItems(recordings);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account service is built once and reused on later resumes.
        if (vipPresenter == null) {
            vipPresenter = new AccountService(this, this);
        }
        UserDao userDao = new UserDao(this);
        List<UserProfile> userList = userDao.queryAll();
        // No stored user shows the logged-out label and clears the VIP text.
        if (userList == null || userList.size() <= 0) {
            vipDayText.setText("");
            userNameText.setText("未登录");
        } else {
            // Only the first stored user row is used.
            UserProfile userBean = userList.get(0);
            String userName = userBean.getUsername();
            String passWord = userBean.getPassword();
            // No network, or a username or password that is null or "-1", leads to the same
            // logged-out state as having no user.
            if (!checkNetworkAndNotify() || userName == null || userName.equals("-1") || passWord == null || passWord.equals("-1")) {
                vipDayText.setText("");
                userNameText.setText("未登录");
            } else {
                // login is started, and updateVipStatus runs at once from the stored profile
                // without waiting for any result.
                vipPresenter.login(userName, passWord);
                updateVipStatus(userBean);
            }
        }
    }

    /**
     * Shows the stored username and derives the remaining VIP time from the profile's vip tier and
     * start time, taken as epoch milliseconds. When the grace period has passed, it asks
     * vipPresenter to set VIP to "0" and clears the label.
     */
    private void updateVipStatus(UserProfile userBean) {
        userNameText.setText(userBean.getUsername());
        String startTime = userBean.getStartTime();
        String vip = userBean.getVip();
        // Null, empty and "0" all mean no VIP; any other value must parse as a float, or
        // parseFloat throws.
        if (vip == null || "".equals(vip) || "0".equals(vip)) {
            vipDayText.setText("");
        } else {
            // The float is truncated, so "29.5" gives tier 29 and "0.5" gives 0. A result of 0 or
            // below skips everything that follows and leaves the label unchanged.
            int endTime = (int) Float.parseFloat(vip);
            if (endTime > 0) {
                // startTime must be a decimal long, because null or other text makes parseLong
                // throw. end holds the elapsed milliseconds since that start.
                long start = Long.parseLong(startTime);
                long end = System.currentTimeMillis() - start;
                long hour = DateTimeUtils.toMinutes(end);
                long day = DateTimeUtils.toDays(end);
                // Four tiers are handled: 6 counts minutes, while 29, 99 and 129 count days; any
                // other positive value leaves the label as it was. Each tier has a threshold past
                // which VIP is reset. Below it, the remaining amount is shown, floored at zero.
                switch (endTime) {
                    case 6:
                        // hour holds DateTimeUtils.toMinutes of the elapsed time. Example: 45
                        // shows 15 remaining, 65 shows 0, and 71 passes the threshold of 70, so
                        // VIP is reset and the label cleared.
                        if (hour > 60 + 10) {
                            vipPresenter.setVip("0");
                            vipDayText.setText("");
                        } else {
                            long vipHour = 60 - hour;
                            if (vipHour >= 0) {
                                vipDayText.setText("VIP:" + vipHour + "分钟");
                            } else {
                                vipDayText.setText("VIP:0分钟");
                            }
                        }
                        break;
                    case 29:
                        // Counts down from 30, so day 12 shows 18. Days 31 and 32 show 0, and
                        // after day 32 VIP is reset.
                        if (day > 30 + 2) {
                            vipPresenter.setVip("0");
                            vipDayText.setText("");
                        } else {
                            long vipDay = 30 - day;
                            if (vipDay >= 0) {
                                vipDayText.setText("VIP:" + vipDay + "天");
                            } else {
                                vipDayText.setText("VIP:0天");
                            }
                        }
                        break;
                    case 99:
                        // The countdown starts at 93 but the reset comes only after day 95, so
                        // days 94 and 95 show 0; day 40 shows 53.
                        if (day > 95) {
                            vipPresenter.setVip("0");
                            vipDayText.setText("");
                        } else {
                            long vipDay = 93 - day;
                            if (vipDay >= 0) {
                                vipDayText.setText("VIP:" + vipDay + "天");
                            } else {
                                vipDayText.setText("VIP:0天");
                            }
                        }
                        break;
                    case 129:
                        // Counts down from 370 with the reset after day 375, so days 371 to 375
                        // show 0; day 100 shows 270.
                        if (day > 365 + 10) {
                            vipPresenter.setVip("0");
                            vipDayText.setText("");
                        } else {
                            long vipDay = 370 - day;
                            if (vipDay >= 0) {
                                vipDayText.setText("VIP:" + vipDay + "天");
                            } else {
                                vipDayText.setText("VIP:0天");
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Both players are stopped again when the screen is no longer visible.
        super.onStop();
        RecordingPlayer.getInstance().stop();
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, whether focus is gained or lost, and resizes both tiles each
        // time.
        super.onWindowFocusChanged(hasFocus);
        Display display = getWindowManager().getDefaultDisplay();
        getWindow();

        // Each tile is 40% of the display width and 83% as tall as it is wide. On a display 1080
        // pixels wide that is 432 by 358 pixels after int truncation.
        android.view.ViewGroup.LayoutParams param = fileLayout.getLayoutParams();
        param.width = (int) (display.getWidth() * 0.4);
        param.height = (int) (param.width * 0.83);
        fileLayout.setLayoutParams(param);

        android.view.ViewGroup.LayoutParams param2 = audioLayout.getLayoutParams();
        param2.width = (int) (display.getWidth() * 0.4);
        param2.height = (int) (param2.width * 0.83);
        audioLayout.setLayoutParams(param2);
    }
}
