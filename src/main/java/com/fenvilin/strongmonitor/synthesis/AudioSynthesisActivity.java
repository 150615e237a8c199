/*
 * Screen where text is typed, read from a camera photo by OCR, or filled from a template, then
 * handed to a SynthesisPresenter that turns it into audio. Saved results are listed from an
 * AudioSynthesisDao. The activity is also the presenter's SynthesisCallback: getInputText exposes
 * the editor text, and onSynthesisResult, onSynthesisFailed and onSynthesisCancelled hide the
 * progress overlay that each request shows. Photos come back through onActivityResult under
 * request code 106 and go to TextRecognizer once Baidu OCR holds an access token. Template text
 * comes back under code 175. The history list and its AudioSynthesisAdapter share one List object,
 * and many handlers first stop the shared AudioPlayer and collapse the history panel.
 */
package com.fenvilin.strongmonitor.synthesis;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.AudioSynthesisBean;
import com.fenvilin.strongmonitor.history.DeleteRecyclerView;
import com.fenvilin.strongmonitor.synthesis.template.TemplateActivity;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.ShareUtils;
import com.fenvilin.strongmonitor.utils.VoiceDialog;

import java.io.File;
import java.util.List;

import dao.AudioSynthesisDao;

import listener.ItemClickListener;

import scanner.TextRecognizer;

import permission.PermissionChecker;

import player.AudioPlayer;

import presenter.SynthesisCallback;
import presenter.SynthesisPresenter;
import presenter.SynthesisPresenterImpl;

public class AudioSynthesisActivity extends BaseActivity implements SynthesisCallback {

    /**
     * Besides the buttons, wordCountText shows the trimmed character count, and tipsImage is the
     * empty-history hint, shown only while the saved list has no entries.
     */
    private TextView keyboardButton,
            cameraButton,
            synthesisButton,
            wordCountText,
            modelButton,
            templateButton,tipsImage;

    private EditText inputEditText;

    private LinearLayout tipsLayout;

    /**
     * Overlay shown while synthesis, deletion or text recognition runs; loadingText names the
     * current step.
     */
    private RelativeLayout progressLayout;

    private TextView loadingText;

    private SynthesisPresenter presenter;

    private RelativeLayout mainLayout;

    private LinearLayout recLayout;

    private DeleteRecyclerView recView;

    private LinearLayout choiceButton;

    private AudioSynthesisDao audioDao;

    /**
     * Raw list of AudioSynthesisBean entries loaded from audioDao, cast at each use.
     */
    private List audioList;

    private AudioSynthesisAdapter adapter;

    /**
     * Purchase prompt used when the synthesis quota runs out; onDestroy dismisses it.
     */
    private PurchaseDialogHelper permissionRequester;

    private boolean ocrReady = false;
    //用于记录百度OCR是否可用

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_synthesis_view;
    }

    /**
     * Gives the flag as it stands when initOcr returns, because ocrReady only turns true inside
     * the token callback. If that callback has not run yet, this returns false, and the new
     * request can make a later call succeed.
     */
    private boolean isOcrReady() {
        if (!ocrReady) {
            initOcr();
        }
        return ocrReady;
    }
    //初始化百度OCR凭证
    private void initOcr() {
        // The token request reports through this listener. onResult sets ocrReady. onError only
        // prints the stack trace, so the flag stays false and the next isOcrReady call asks again.
        OCR.getInstance(getApplicationContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                ocrReady = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    @Override
    protected void initViews() {
        // The activity is passed both as the context and as the SynthesisCallback, so the
        // presenter's outcomes arrive in the callback methods of this class.
        presenter = new SynthesisPresenterImpl(this, this);

        // The token is requested at screen start, so it can be in place before a photo comes back.
        // isOcrReady asks again if it is not.
        initOcr();
        inputEditText = findViewById(R.id.tvTxt);
        tipsLayout = findViewById(R.id.tips_layout);
        synthesisButton = findViewById(R.id.synthesis);
        cameraButton = findViewById(R.id.xiangji);
        keyboardButton = findViewById(R.id.jianpan);
        modelButton = findViewById(R.id.model);
        templateButton = findViewById(R.id.template);
        progressLayout = findViewById(R.id.progress_id);
        loadingText = findViewById(R.id.loading_txt);
        mainLayout = findViewById(R.id.relative_layout);
        tipsImage= findViewById(R.id.tis_image);
        permissionRequester =new PurchaseDialogHelper();
        wordCountText = findViewById(R.id.number_id);
        // Clear stops playback, closes the history panel and empties the editor. The empty text
        // then brings the tips panel back through onTextChanged.
        findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayer.getInstance().stop();
                recLayout.setVisibility(View.GONE);
                inputEditText.setText("");
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the trimmed text against a 2000-character cap. Example: 2000 characters
                // shows 2000, while 2001 shows a toast and leaves the counter at its previous
                // value. The text itself is not cut.
                if (editable.toString().trim().length() <= 2000) {
                    wordCountText.setText("" + editable.toString().trim().length());
                } else {
                    Toast.makeText(AudioSynthesisActivity.this, "转写字数超出！", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so even a single space hides the tips panel.
                if (s.length() > 0) {
                    tipsLayout.setVisibility(View.GONE);
                } else {
                    tipsLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        inputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayer.getInstance().stop();
                recLayout.setVisibility(View.GONE);
            }
        });

        // Tapping the tips panel focuses the editor, puts the cursor at the end and opens the soft
        // keyboard. Unlike the keyboard button, it does not stop audio or close the history panel.
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                inputEditText.requestFocus();
                inputEditText.setSelection(inputEditText.length());
                InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                manager.showSoftInput(inputEditText, 0);
            }
        });

        synthesisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When hasPermission passes, synthesis has no limit. Otherwise it is allowed
                // only while getQuota() is below MyApplication.trialLimit, and at or above it the
                // purchase dialog is shown instead.
                if (PermissionChecker.hasPermission(AudioSynthesisActivity.this)) {
                    AudioPlayer.getInstance().stop();
                    recLayout.setVisibility(View.GONE);
                    // Only an exactly empty string is refused. Text made only of spaces goes on to
                    // the presenter. The quota branch and the play button use the same test.
                    if (inputEditText != null && inputEditText.getText() != null && !"".equals(inputEditText.getText().toString())) {
                        progressLayout.setVisibility(View.VISIBLE);
                        loadingText.setText("正在合成...");
                        presenter.startSynthesis(2);
                    } else {
                        Toast.makeText(AudioSynthesisActivity.this, "合成文件，不能为空！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (PermissionChecker.getQuota() < MyApplication.trialLimit) {
                        AudioPlayer.getInstance().stop();
                        recLayout.setVisibility(View.GONE);
                        if (inputEditText != null && inputEditText.getText() != null && !"".equals(inputEditText.getText().toString())) {
                            progressLayout.setVisibility(View.VISIBLE);
                            loadingText.setText("正在合成...");
                            presenter.startSynthesis(2);
                        } else {
                            Toast.makeText(AudioSynthesisActivity.this, "合成文件，不能为空！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        permissionRequester.show(AudioSynthesisActivity.this, PermissionChecker.synthesisTip);

                    }

                }


            }
        });

        // Play sends the text with mode 1, while the synthesis button sends 2. Play runs without
        // the permission or quota check.
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayer.getInstance().stop();
                recLayout.setVisibility(View.GONE);
                if (inputEditText != null && inputEditText.getText() != null && !"".equals(inputEditText.getText().toString())) {
                    progressLayout.setVisibility(View.VISIBLE);
                    loadingText.setText("正在合成...");
                    presenter.startSynthesis(1);
                } else {
                    Toast.makeText(AudioSynthesisActivity.this, "合成文件，不能为空！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final BaseActivity baseActivity = AudioSynthesisActivity.this;
                // Runtime permissions use request code 15 and the list from the utils
                // PermissionChecker. That is a different class from the imported
                // permission.PermissionChecker that gives the quota checks.
                baseActivity.requestPermissions(baseActivity, 15, com.fenvilin.strongmonitor.utils.PermissionChecker.optionalPermissions, new BaseActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        AudioPlayer.getInstance().stop();
                        recLayout.setVisibility(View.GONE);
                        // The presenter picks the photo file, and EXTRA_OUTPUT tells the camera to
                        // write the full image there.
                        File photoFile = presenter.createImageFile(".jpg");
                        Intent takePictureIntent = new Intent();
                        Uri photoURI;
                        // From Android N on, a file Uri handed to another app is refused. A
                        // FileProvider content Uri is built instead, and its authority must match
                        // a provider declared in the manifest.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            photoURI = FileProvider.getUriForFile(AudioSynthesisActivity.this, "com.fenvilin.strongmonitor.fileprovider", photoFile);
                            takePictureIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                        } else {
                            photoURI = Uri.fromFile(photoFile);
                        }
                        takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Request code 106 is matched in onActivityResult, which starts text
                        // recognition on the photo.
                        startActivityForResult(takePictureIntent, 106);
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(AudioSynthesisActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AudioPlayer.getInstance().stop();
                recLayout.setVisibility(View.GONE);
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                inputEditText.requestFocus();
                inputEditText.setSelection(inputEditText.length());
                InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                manager.showSoftInput(inputEditText, 0);
            }
        });

        modelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayer.getInstance().stop();
                recLayout.setVisibility(View.GONE);
                VoiceDialog.getInstance().showVoiceDialog(AudioSynthesisActivity.this, presenter,0, 2);
            }
        });
        templateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayer.getInstance().stop();
                Intent intent = new Intent(AudioSynthesisActivity.this, TemplateActivity.class);
                // Request code 175 is matched in onActivityResult, where the template's result
                // extra replaces the editor text.
                startActivityForResult(intent, 175);
            }
        });

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayer.getInstance().stop();
                recLayout.setVisibility(View.GONE);
            }
        });
        // recLayout is looked up only here, after the click listeners above that use it. Those
        // listeners read the field when clicked, and by then initViews has finished.
        recLayout = findViewById(R.id.rec_layout);
        recView = findViewById(R.id.rec_view);
        recLayout.setVisibility(View.GONE);
        choiceButton = findViewById(R.id.choice);
        choiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the history panel, stopping playback whether it opens or closes.
                if (recLayout.getVisibility() == View.VISIBLE) {
                    AudioPlayer.getInstance().stop();
                    recLayout.setVisibility(View.GONE);

                } else {
                    AudioPlayer.getInstance().stop();
                    recLayout.setVisibility(View.VISIBLE);

                }
            }
        });
        audioDao = new AudioSynthesisDao(this);
        audioList = audioDao.getAll();
        // tipsImage shows only when the database returned no entries.
        if(audioList.size()>0){
            tipsImage.setVisibility(View.GONE);
        }else {
            tipsImage.setVisibility(View.VISIBLE);
        }
        // The adapter holds this same list object. removeItem removes from it, which is why
        // audioList.size() in onDeleteClick reflects the deletion, and onSynthesisResult keeps the
        // two shared by passing the new list to setItems.
        adapter = new AudioSynthesisAdapter(this, audioList);
        recView.setLayoutManager(new LinearLayoutManager(this));
        recView.setAdapter(adapter);
        recView.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onDeleteClick(int position) {
                progressLayout.setVisibility(View.VISIBLE);
                loadingText.setText("正在删除...");
                if (audioDao != null && adapter != null) {
                    // removeItem deletes the entry's audio file, its database row and its list
                    // element, in that order.
                    adapter.removeItem(position, audioDao);
                }
                progressLayout.setVisibility(View.GONE);
                // audioList is the adapter's own list, so its size already counts the removal. At
                // zero, the empty hint comes back.
                if(audioList.size()>0){
                    tipsImage.setVisibility(View.GONE);
                }else {
                    tipsImage.setVisibility(View.VISIBLE);
                }
            }
        });
        adapter.setItemActionListener(new AudioSynthesisAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int position, List items, int actionType) {
                switch (actionType) {
                    case 1: // 播放按钮点击
                        // Playing needs a stored path that is non-empty and points to an existing
                        // file. Otherwise a toast shows and no playing flag changes.
                        if (((AudioSynthesisBean) items.get(position)).getAudioUrl() == null || "".equals(((AudioSynthesisBean) items.get(position)).getAudioUrl())) {
                            Toast.makeText(AudioSynthesisActivity.this, "未检测到合成音频文件！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        File audioFile = new File(((AudioSynthesisBean) items.get(position)).getAudioUrl());
                        if (!audioFile.exists()) {
                            Toast.makeText(AudioSynthesisActivity.this, "未检测到合成音频文件！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Tapping the marked row stops playback. Tapping any other row clears
                        // setPlaying on every row first, so at most one row is marked while
                        // playing.
                        if (((AudioSynthesisBean) items.get(position)).isSounding()) {
                            ((AudioSynthesisBean) items.get(position)).setPlaying(false);
                            AudioPlayer.getInstance().stop();
                        } else {
                            for (int i = 0; i < items.size(); i++) {
                                ((AudioSynthesisBean) items.get(i)).setPlaying(false);
                            }
                            ((AudioSynthesisBean) items.get(position)).setPlaying(true);
                            AudioPlayer.getInstance().play(((AudioSynthesisBean) items.get(position)).getAudioUrl());
                        }
                        // setItems gets back the adapter's own list, so this only forces a rebind
                        // that redraws each play icon from isSounding.
                        adapter.setItems(items);
                        break;

                    case 2: // 分享按钮点击
                        // Sharing stops at once when checkNetworkAndNotify returns false.
                        if (!checkNetworkAndNotify()) {
                            return;
                        }
                        PurchaseDialogHelper permissionRequester = new PurchaseDialogHelper();
                        // Sharing needs hasPermission, and the trial quota that allows synthesis
                        // does not count here. Without permission, the purchase dialog opens with
                        // shareTip.
                        if (PermissionChecker.hasPermission(AudioSynthesisActivity.this)) {
                            // The playing flag is cleared on every row and the list is rebound
                            // before sharing, so no row keeps the playing icon.
                            for (int i = 0; i < items.size(); i++) {
                                ((AudioSynthesisBean) items.get(i)).setPlaying(false);
                            }
                            adapter.setItems(items);
                            if (((AudioSynthesisBean) items.get(position)).getAudioUrl() == null || "".equals(((AudioSynthesisBean) items.get(position)).getAudioUrl())) {
                                Toast.makeText(AudioSynthesisActivity.this, "未检测到分享的文件！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // 默认分享
                            ShareUtils.shareAudio(AudioSynthesisActivity.this, ((AudioSynthesisBean) items.get(position)).getAudioUrl());
                        } else {
                            permissionRequester.show(AudioSynthesisActivity.this, PermissionChecker.shareTip);
                        }
                        break;
                }
            }
        });
        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public String getInputText() {
        return inputEditText.getText().toString();
    }

    @Override
    public void onSynthesisProgress(int processedPages, int totalPages, int experienceCount) {

    }


    @Override
    public void onSynthesisResult(final String audioUrl, int id) {
        AudioSynthesisBean bean = new AudioSynthesisBean();
        progressLayout.setVisibility(View.GONE);
        if (inputEditText.getText() != null && !"".equals(inputEditText.getText().toString())) {
            bean.setSourceText(inputEditText.getText().toString());
            // time holds the current date, which the adapter shows in the row's time field.
            bean.setTime(DateTimeUtils.currentDate());
            bean.setAudioUrl(audioUrl);
            audioDao.insert(bean);
            // The whole list is reloaded from the database rather than appended to, so the new
            // entry appears in whatever order getAll returns.
            audioList=audioDao.getAll();
            adapter.setItems(audioList);
            tipsImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSynthesisStateChanged(int state) {

    }

    @Override
    public void onSynthesisFailed(String errorMessage, int errorCode) {
        // Shows the presenter's error message exactly as given.
        progressLayout.setVisibility(View.GONE);
        Toast.makeText(AudioSynthesisActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSynthesisCancelled(int cancelledCharCount) {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAudioListChanged(int currentSize, List sentences, boolean isRecord) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera return is handled; a cancelled capture leaves the editor
        // unchanged.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            if (isOcrReady()) {
                // The photo path is asked of presenter.createImageFile(".jpg") again rather than
                // kept from the camera launch. Recognition reads the camera's output only when
                // this call yields the same file.
                String tempFilePath = presenter.createImageFile(".jpg").getPath();
                progressLayout.setVisibility(View.VISIBLE);
                loadingText.setText("正在识别...");

                // Recognition asks for mixed Chinese and English text, and the result replaces the
                // editor text.
                TextRecognizer.recognizeText(AudioSynthesisActivity.this, tempFilePath, "CHN_ENG", new TextRecognizer.RecognitionCallback() {
                    @Override
                    public void onRecognized(String result, String language) {

                        // View updates are posted to the main thread, whatever thread the
                        // recognition callback arrives on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressLayout.setVisibility(View.GONE);
                                inputEditText.setText(result);
                            }
                        });

                    }
                });
            } else {
                // With no token held yet, the scan fails with a toast. Because isOcrReady has just
                // started a new token request, a later photo can succeed.
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(AudioSynthesisActivity.this, "扫描失败！", Toast.LENGTH_SHORT).show();
            }


        } else if (requestCode == 175 && resultCode == 1199 && data != null) {
            // A template comes back with result code 1199 and non-null data. A missing result
            // extra gives null, which setText shows as empty text.
            String input = data.getStringExtra("result");
            inputEditText.setText(input);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the quota dialog and stops playback before the activity is torn down.
        permissionRequester.dismissDialog();
        AudioPlayer.getInstance().stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops as soon as the screen loses the foreground; onStop and onDestroy stop it
        // again.
        AudioPlayer.getInstance().stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioPlayer.getInstance().stop();

    }
}
