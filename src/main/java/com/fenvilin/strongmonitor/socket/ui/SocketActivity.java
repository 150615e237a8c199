package com.fenvilin.strongmonitor.socket.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import permission.PermissionChecker;

import app.data.Article;
import app.data.RecordItem;

import app.translate.SpeechManager;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.utils.NetworkUtils;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;

import database.MessageDao;

import java.util.List;
import java.util.Objects;

import adapter.ChatAdapter;

import dialog.LanguageDialog;

import socket.SocketView;

import language.LanguageManager;

/**
 * Screen for two-sided voice translation. Each side's panel toggles a recording of up to 30
 * seconds, and results are saved through MessageDao and shown in the chat list.
 */
public class SocketActivity extends BaseActivity implements View.OnClickListener, SocketView {

    private PurchaseDialogHelper permissionDialog;
    private SpeechRecorder recorder;
    private TextView originalTitle, translationTitle;
    private TextView originalLanguage;
    private TextView originalTimer;
    private ImageView originalImage;
    private RelativeLayout originalLayout;

    private RelativeLayout loadView;
    private TextView translationLanguage;
    private TextView translationTimer;
    private ImageView translationImage;
    private RelativeLayout translationLayout;
    private LanguageDialog languageDialog;
    private ListView chatListView;
    private ChatAdapter chatAdapter;
    private String originalLanguageName, translationLanguageName;


    /**
     * True means the side is idle and the next tap starts recording. False means that side is
     * recording.
     */
    private boolean originalActive = true;
    private boolean translationActive = true;

    /**
     * Switches side 0 between recording and idle. Stopping calls finishRecording(true), which
     * sends the captured audio for translation. The flag is set last, so it always ends as the
     * inverse of isRecording.
     */
    private void setOriginalRecording(boolean isRecording) {
        if (isRecording) {

            originalTimer.setVisibility(View.VISIBLE);
            originalTimer.setTextColor(getResources().getColor(R.color.white));
            originalLanguage.setText("请说话");
            originalLanguage.setTextColor(getResources().getColor(R.color.white));
            originalLanguage.setBackgroundResource(R.drawable.anduanyu);

            originalImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(SocketActivity.this, R.color.red)));
            recorder.startTimer(0);
        } else {

            originalTimer.setVisibility(View.GONE);
            originalLanguage.setText(originalLanguageName);
            originalLanguage.setTextColor(getResources().getColor(R.color.hei));
            originalLanguage.setBackgroundResource(R.drawable.duanyu);

            originalImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(SocketActivity.this, R.color.colorNan)));
            // finishRecording does nothing unless a countdown is running, so calling this while
            // idle only resets the views.
            recorder.finishRecording(true);
        }
        originalImage.setAlpha(1.0f); // 初始状态
        originalActive = !isRecording;
    }

    /**
     * Mirror of setOriginalRecording for side 1. The side passed to startTimer decides which
     * language the recorder treats as the source.
     */
    private void setTranslationRecording(boolean isRecording) {
        if (isRecording) {
            translationTimer.setVisibility(View.VISIBLE);
            translationTimer.setTextColor(getResources().getColor(R.color.white));
            translationLanguage.setText("请说话");
            translationLanguage.setTextColor(getResources().getColor(R.color.white));
            translationLanguage.setBackgroundResource(R.drawable.anduanyu);

            translationImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(SocketActivity.this, R.color.red)));
            recorder.startTimer(1);
        } else {
            translationTimer.setVisibility(View.GONE);
            translationLanguage.setText(translationLanguageName);
            translationLanguage.setTextColor(getResources().getColor(R.color.hei));
            translationLanguage.setBackgroundResource(R.drawable.duanyu);

            translationImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(SocketActivity.this, R.color.colorNan)));
            recorder.finishRecording(true);
        }
        translationImage.setAlpha(1.0f); // 初始状态
        translationActive = !isRecording;
    }


    /**
     * Called when the countdown completes. Only one side records at a time, so the visible timer
     * shows which side to stop.
     */
    @Override
    public void onTimerFinished() {
        if (originalTimer.getVisibility() == View.VISIBLE) {
            setOriginalRecording(false);
        }
        if (translationTimer.getVisibility() == View.VISIBLE) {
            setTranslationRecording(false);
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadView) loadView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_socket;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        permissionDialog = new PurchaseDialogHelper();
        // 初始化录音器
        recorder = new SpeechRecorder(this, this);

        originalTitle = findViewById(R.id.original_ti);
        originalLanguage = findViewById(R.id.original_language);
        originalTimer = findViewById(R.id.original_timer);
        originalTimer.setVisibility(View.GONE);
        originalImage = findViewById(R.id.original_image);
        originalLayout = findViewById(R.id.original_layout);
        originalLayout.setOnClickListener(this);
        loadView = findViewById(R.id.load_view);

        translationTitle = findViewById(R.id.translation_ti);
        translationLanguage = findViewById(R.id.translation_language);
        translationTimer = findViewById(R.id.translation_timer);
        translationTimer.setVisibility(View.GONE);
        translationImage = findViewById(R.id.translation_image);
        translationLayout = findViewById(R.id.translation_layout);
        translationLayout.setOnClickListener(this);

        languageDialog = new LanguageDialog(this, this);
        findViewById(R.id.language_choice).setOnClickListener(this);

        // History is loaded before the adapter is built, so the list opens with saved messages.
        List<RecordItem> queryAll = new MessageDao(this).queryAll();

        chatListView = findViewById(R.id.chat_listview);
        // Keeps the newest rows anchored at the bottom of the list.
        chatListView.setStackFromBottom(true);
        chatAdapter = new ChatAdapter(this, queryAll);
        chatListView.setAdapter(chatAdapter);
        chatAdapter.setOnItemActionListener(new ChatAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(List records, int position, int actionType) {
                switch (actionType) {
                    // The record is added again and the whole list is reloaded from the database,
                    // so the adapter shows the stored state.
                    case 0:
                        MessageDao dao = new MessageDao(SocketActivity.this);
                        dao.addRecord((RecordItem) records.get(position));
                        List<RecordItem> queryAll = dao.queryAll();
                        chatAdapter.setData(queryAll);
                        break;
                    case 1: // 播放
                        RecordItem item = (RecordItem) records.get(position);
                        // Playback uses the path or key kept in getRemark, not the text content.
                        SpeechManager.getInstance().playAudio(item.getRemark());
                        break;
                    case 2: // 复制
                        RecordItem copiedItem = (RecordItem) records.get(position);
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Only getContent is copied, with a null label.
                        ClipData data = ClipData.newPlainText(null, copiedItem.getContent());
                        clipboard.setPrimaryClip(data);
                        if (clipboard.hasPrimaryClip()) {
                            Objects.requireNonNull(clipboard.getPrimaryClip()).getItemAt(0).getText();
                        }
                        Toast.makeText(SocketActivity.this, "复制成功!", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The last pinned entry sets side 0 and the last starred entry sets side 1. If none is
        // pinned or starred, the name stays null and the idle label goes blank once recording
        // stops.
        List<Article> queryAll = LanguageManager.getInstance().getLanguages(this);
        for (int i = 0; i < queryAll.size(); i++) {
            if (queryAll.get(i).isPinned()) {
                // Side 0 shows getAuthor and side 1 shows getCover, matching onLanguageSelected.
                originalLanguageName = queryAll.get(i).getAuthor();

                originalTitle.setText(queryAll.get(i).getAuthor());
                originalLanguage.setText(queryAll.get(i).getAuthor());
                recorder.setOriginalLanguage(queryAll.get(i));
            }
            if (queryAll.get(i).isStarred()) {
                translationLanguageName = queryAll.get(i).getCover();

                translationTitle.setText(queryAll.get(i).getCover());
                translationLanguage.setText(queryAll.get(i).getCover());
                recorder.setTranslationLanguage(queryAll.get(i));
            }
        }
    }

    @Override
    public void onMessageInserted(RecordItem message) {

        // The message is saved first, then the full list is reloaded from the database and
        // scrolled to its last row.
        new MessageDao(this).insert(message);
        MessageDao dao = new MessageDao(this);
        chatAdapter.setData(dao.queryAll());
        chatListView.setSelection(chatAdapter.getCount() - 1);

        // Clears the spinner that was shown when a recording was stopped.
        if (null != loadView) loadView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.language_choice) {
            languageDialog.show();
        } else if (v.getId() == R.id.original_layout) {
            // Both panels request the same permissions with request code 14. The separate
            // VIP check (hasPermission) still gates recording and shows the rationale dialog when it fails.
            requestPermissions(this, 14, com.fenvilin.strongmonitor.utils.PermissionChecker.extraPermissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (NetworkUtils.checkNetwork(SocketActivity.this)) {
                        // Stop the other side first. Both sides share the one SpeechRecorder, so
                        // only one capture may run.
                        if (!translationActive) {
                            setTranslationRecording(false);
                        }
                        if (PermissionChecker.hasPermission(SocketActivity.this)) {
                            if (!originalActive) {
                                // A tap while recording means stop. The spinner stays until
                                // onMessageInserted or hideLoading clears it.
                                loadView.setVisibility(View.VISIBLE);
                            }
                            // Passing the idle flag makes this a toggle: idle starts recording and
                            // recording stops it.
                            setOriginalRecording(originalActive);
                        } else {
                            permissionDialog.show(SocketActivity.this, PermissionChecker.rationaleMessage);
                        }
                    }
                }

                @Override
                public void onDenied() {
                    Toast.makeText(SocketActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                }
            });
        } else if (v.getId() == R.id.translation_layout) {
            requestPermissions(this, 14, com.fenvilin.strongmonitor.utils.PermissionChecker.extraPermissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (NetworkUtils.checkNetwork(SocketActivity.this)) {
                        // Same rule as the other panel, with the roles of the two sides swapped.
                        if (!originalActive) {
                            setOriginalRecording(false);
                        }
                        if (PermissionChecker.hasPermission(SocketActivity.this)) {
                            if (!translationActive) {
                                loadView.setVisibility(View.VISIBLE);
                            }
                            setTranslationRecording(translationActive);
                        } else {
                            permissionDialog.show(SocketActivity.this, PermissionChecker.rationaleMessage);
                        }
                    }
                }

                @Override
                public void onDenied() {
                    Toast.makeText(SocketActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The recorder is released before super, so the countdown and capture stop while the
        // activity is still alive.
        recorder.release();
        SpeechManager.getInstance().stopPlaying();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCountdown(String time) {
        if (originalTimer.getVisibility() == View.VISIBLE) {
            originalTimer.setText(time + "s");
            if (originalImage.getAlpha() == 1.0f) {
                originalImage.setAlpha(0.5f);
            } else originalImage.setAlpha(1.0f);
        }
        if (translationTimer.getVisibility() == View.VISIBLE) {
            translationTimer.setText(time + "s");
            if (translationImage.getAlpha() == 1.0f) {
                translationImage.setAlpha(0.5f);
            } else translationImage.setAlpha(1.0f);
        }

    }

    @Override
    public void onLanguageSelected(Article language, int languageIndex) {
        // Index 0 updates side 0; any other index updates side 1.
        if (0 == languageIndex) {
            originalLanguageName = language.getAuthor();
            originalTitle.setText(language.getAuthor());
            originalLanguage.setText(language.getAuthor());

            recorder.setOriginalLanguage(language);
            // 更新左侧语音识别语言
        } else {
            translationLanguageName = language.getCover();
            translationTitle.setText(language.getCover());
            translationLanguage.setText(language.getCover());
            recorder.setTranslationLanguage(language);
        }

    }
}
