/*
 * Runs a two-pane screen for capturing text by recording, keyboard or camera OCR, and for
 * translating it: an original pane and a translated pane, each with play, copy, save, export,
 * clear and full-screen controls. initViews creates the TranslatePresenterImpl, starts the OCR
 * token request and wires every view. initData then sets the audio settings and both AuthConfig
 * objects, and fills the panes from whichever parcelable the launch intent names. Clicks go
 * through onClick to the presenter, and the presenter calls back into the MainView methods here
 * with results, status, volume and time. Paid actions check network,
 * PermissionChecker.hasPermission and a use count before they act; when these fail, the purchase
 * dialog opens.
 */
package com.fenvilin.strongmonitor.hemo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import permission.PermissionChecker;

import app.data.AudioSettings;
import app.data.AuthConfig;
import app.data.ConfigHolder;
import app.data.LogEntry;
import app.data.ModelConfig;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.bean.RecordingBean;
import com.fenvilin.strongmonitor.bean.TextBean;
import com.fenvilin.strongmonitor.bean.TransferCompletedBean;
import com.fenvilin.strongmonitor.ffmpeg.AudioTranscoding;
import com.fenvilin.strongmonitor.hemo.view.AutomaticReadingView;
import com.fenvilin.strongmonitor.hemo.view.GestureButton;
import com.fenvilin.strongmonitor.utils.LanguageDialog;
import com.fenvilin.strongmonitor.utils.NearFarDialog;
import com.fenvilin.strongmonitor.utils.NetworkUtils;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.SaveFileDialog;
import com.fenvilin.strongmonitor.utils.ShareFileDialog;
import com.fenvilin.strongmonitor.utils.TranscribeTypePopup;
import com.fenvilin.strongmonitor.utils.VoiceDialog;
import com.fenvilin.strongmonitor.view.AudioWaveView;
import com.fenvilin.strongmonitor.view.LanguagePopup;
import com.fenvilin.strongmonitor.view.LanguageSelectDialog;

import java.io.File;
import java.util.List;
import java.util.Objects;

import listener.FileSelectListener;
import main.MainView;
import mvp.TranslatePresenterImpl;

import scanner.TextRecognizer;

public class MainActivity extends BaseActivity implements View.OnClickListener, MainView {

    /**
     * Typed as FileSelectListener, but its only assignment is the TranslatePresenterImpl built in
     * initViews. Nearly every action here delegates to it, so it must exist before initData or any
     * click runs.
     */
    private FileSelectListener presenter;
    /**
     * Opens either the permission dialog or the usage-limit dialog, chosen by the TYPE_PERMISSION
     * or TYPE_LIMIT constant passed to show.
     */
    private PurchaseDialogHelper permissionHelper;
    //加载布局
    private RelativeLayout loadView;
    /**
     * Label inside loadView. Each caller sets its text and toggles loadView itself, so the overlay
     * names the task in progress: speech synthesis, image recognition or text translation.
     */
    private TextView loadingText;
    //识别图片
    private String imageLanguage;
    private AutomaticReadingView originalReadingView;           // 原文阅读view
    private AutomaticReadingView translatedReadingView;         // 译文阅读view
    private AudioWaveView audioWaveView;                        // 音频view
    private RelativeLayout rightView;                           // 右侧内容View
    private RelativeLayout leftView;                            // 左侧内容View
    private GestureButton duanSoundButton;                      // 短语音
    private TextView keyboardButton;                            // 输入按钮
    private TextView timeText;                                  // 识别时间
    private TextView numberText;                                // 字数显示
    private TextView sourceLanguageText;                        // 原文语言
    private TextView targetLanguageText;                        // 译文语言
    private TextView modeText;                                  // 当前录音模式
    private TextView languageButton;                            // 语言选择
    private TextView soundButton;                               // 录音按钮
    private TextView exampleText;                               // 提示文字
    private TextView clearButton;                               // 原字清空
    private TextView modelButton;                               // 模式切换
    private TextView cameraButton;                              // 图片选择
    private TextView playButton;                                // 原文播放
    private TextView playYButton;                               // 译文播放
    private TextView copyrightButton;                           // 原文复制
    private TextView copyleftButton;                            // 译文复制
    private TextView saveZButton;                               // 原文保存
    private TextView saveYButton;                               // 译文保存
    private TextView fullScreenButton;                          // 原文全屏
    private TextView fullScreenYButton;                         // 译文全屏
    private TextView translateButton;                           // 文字翻译
    private TextView clearYButton;                              // 译文清空
    private TextView exportButton;                              // 原文导出
    private TextView exportYButton;                         // 译文导出
    /**
     * Click area that opens the language popup for re-translating the translated pane; the popup
     * is also anchored to it.
     */
    private LinearLayout languageView;
    //翻译参数
    private AuthConfig sourceLanguage;
    /**
     * After setupTranslationData, both configs hold the same four values: the source and target
     * names and the source and target codes.
     */
    private AuthConfig targetLanguage;

    /**
     * Only the OCR token callback sets this to true, and nothing resets it, so once a token
     * arrives, image recognition stays enabled for the life of this activity.
     */
    private boolean ocrInitialized = false;  // 初始化标记


    // 保存原文
    private void saveOriginalText() {
        // The checks run in this order: text, then network, then permission. An empty pane shows a
        // toast, no network falls through with nothing more done in this method, and a user
        // without permission may still save while getUseCount is below
        // MyApplication.defaultLanguage.
        if(!"".equals(originalReadingView.getText())){
            if(NetworkUtils.checkNetwork(this)){
                if(PermissionChecker.hasPermission(this)){
                    // saveText receives the literal "111" and 2 for this pane; saveTranslatedText
                    // passes 1 in the same place.
                    presenter.saveText("111",2);
                }else if(PermissionChecker.getUseCount() < MyApplication.defaultLanguage){
                    presenter.saveText("111",2);
                }else{
                    permissionHelper.show(this,PermissionChecker.TYPE_LIMIT);
                }
            }
        }else{
            Toast.makeText(this, "没有保存文字!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only retries: initOcr finishes through a listener, so this returns the flag as it stands
     * now. A call that starts a new request still returns false unless the callback has already
     * run.
     */
    private boolean ensureOcrReady() {
        if (!ocrInitialized) {
            initOcr(); // 重新触发初始化
        }
        return ocrInitialized;
    }

    // 导出译文
    private void exportTranslated() {
        // Unlike save, export checks only permission, with no network or use-count check. The last
        // argument to showFileDialog (1 here, 0 in exportOriginal) is the only difference between
        // the two export methods.
        if(PermissionChecker.hasPermission(this)){
            if(getTranslatedText() == null || "".equals(getTranslatedText())){
                Toast.makeText(this, "分享文件，不能为空！", Toast.LENGTH_SHORT).show();
            }else{
                ShareFileDialog.getInstance().showFileDialog(this,presenter,getSourceLanguage(),getTargetLanguage(),1);
            }
        }else{
            permissionHelper.show(this,PermissionChecker.TYPE_PERMISSION);
        }
    }

    // 导出原文
    private void exportOriginal() {
        if(PermissionChecker.hasPermission(this)){
            if(getOriginalText() == null || "".equals(getOriginalText())){
                Toast.makeText(this, "分享文件，不能为空！", Toast.LENGTH_SHORT).show();
            }else{
                ShareFileDialog.getInstance().showFileDialog(this,presenter,getSourceLanguage(),getTargetLanguage(),0);
            }
        }else{
            permissionHelper.show(this,PermissionChecker.TYPE_PERMISSION);
        }
    }

    private void initOcr() {
        // Asks the Baidu OCR SDK for an access token. Success sets ocrInitialized. On failure the
        // stack trace is printed and the flag stays false, so ensureOcrReady starts another
        // request on the next camera result.
        OCR.getInstance(getApplicationContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                // 初始化成功后才允许交互
                ocrInitialized = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    /**
     * Fills one pane and both language labels, then maps the display names to translation codes
     * and writes the same pair into sourceLanguage and targetLanguage. Callers pass display names,
     * never codes.
     */
    private void setupTranslationData(int sourceIndex, String content, String fromLang, String toLang) {
        // The voice prompt repeats the source name only for 中文 or 英文; every other source language
        // falls back to the 中文 prompt.
        if (fromLang.equals("中文") || fromLang.equals("英文")) {
            languageButton.setText("请说" + fromLang);
        } else {
            languageButton.setText("请说中文");
        }
        sourceLanguageText.setText(fromLang);
        targetLanguageText.setText(toLang);

        // sourceIndex 0 puts content in the original pane; any other value puts it in the
        // translated pane and leaves the original pane as it was.
        if (sourceIndex == 0) {
            originalReadingView.setText(content);
        } else {
            translatedReadingView.setText(content);
        }

        // The defaults zh and en apply to any name missing from the switches below. An unknown
        // source stays zh (中文 has no case in the source switch), and an unknown target stays en.
        // Example: 法文 to 阿拉伯文 gives fra and ara, while 中文 to 斯瓦希里文 gives zh and en.
        String source = "zh", target = "en";
        switch (fromLang) {
            case "英文":     source = "en"; break;
            case "俄文":     source = "ru"; break;
            case "日文":     source = "jp"; break;
            case "德文":     source = "de"; break;
            case "法文":     source = "fra"; break;
            case "泰文":     source = "th"; break;
            case "韩文":     source = "kor"; break;
            case "西班牙文": source = "spa"; break;
            case "葡萄牙文": source = "pt"; break;
            case "意大利文": source = "it"; break;
            case "希腊文":   source = "el"; break;
            case "荷兰文":   source = "nl"; break;
            case "波兰文":   source = "pl"; break;
            case "保加利亚文": source = "bul"; break;
            case "爱沙尼亚文": source = "est"; break;
            case "丹麦文":   source = "dan"; break;
            case "芬兰文":   source = "fin"; break;
            case "捷克文":   source = "cs"; break;
            case "罗马尼亚文": source = "rom"; break;
            case "斯洛文尼亚文": source = "slo"; break;
            case "瑞典文":   source = "swe"; break;
            case "匈牙利文": source = "hu"; break;
            case "越南文":   source = "vie"; break;
            case "阿拉伯文": source = "ara"; break;
        }

        // The target switch lists 中文, unlike the source switch, because the target default is en;
        // for example 英文 to 中文 must give target zh, not en.
        switch (toLang) {
            case "英文":     target = "en"; break;
            case "俄文":     target = "ru"; break;
            case "日文":     target = "jp"; break;
            case "德文":     target = "de"; break;
            case "法文":     target = "fra"; break;
            case "泰文":     target = "th"; break;
            case "韩文":     target = "kor"; break;
            case "西班牙文": target = "spa"; break;
            case "葡萄牙文": target = "pt"; break;
            case "意大利文": target = "it"; break;
            case "希腊文":   target = "el"; break;
            case "荷兰文":   target = "nl"; break;
            case "波兰文":   target = "pl"; break;
            case "保加利亚文": target = "bul"; break;
            case "爱沙尼亚文": target = "est"; break;
            case "丹麦文":   target = "dan"; break;
            case "芬兰文":   target = "fin"; break;
            case "捷克文":   target = "cs"; break;
            case "罗马尼亚文": target = "rom"; break;
            case "斯洛文尼亚文": target = "slo"; break;
            case "瑞典文":   target = "swe"; break;
            case "匈牙利文": target = "hu"; break;
            case "越南文":   target = "vie"; break;
            case "阿拉伯文": target = "ara"; break;
            case "中文":     target = "zh"; break;
        }

        // 更新翻译配置信息
        sourceLanguage.setSourceName(fromLang);
        sourceLanguage.setTargetName(toLang);
        sourceLanguage.setSourceCode(source);
        sourceLanguage.setTargetCode(target);

        targetLanguage.setSourceName(fromLang);
        targetLanguage.setTargetName(toLang);
        targetLanguage.setSourceCode(source);
        targetLanguage.setTargetCode(target);
    }


    //翻译播放
    private void playTranslated() {
        // Playback is offered only when the target label reads 中文 or 英文. Any other language gets a
        // toast at once, with no network or permission check.
        if("中文".equals(getTargetLanguage()) || "英文".equals(getTargetLanguage())){
            if(NetworkUtils.checkNetwork(this)){
                if(PermissionChecker.hasPermission(this)){
                    // While isPlaying is set, pressing again stops playback instead of starting
                    // it, so the button toggles.
                    if(ConfigHolder.getInstance().isPlaying()){
                        presenter.stopPlaying();
                    }else{
                        String str = getTranslatedText();
                        if(str == null || "".equals(str)){
                            Toast.makeText(this, "播放内容，不能为空！", Toast.LENGTH_SHORT).show();
                        }else{
                            // Recording stops before the voice dialog opens, so the dialog never
                            // opens while capture is running. The dialog gets the presenter and
                            // the arguments 1 and 1, where playOriginal passes 0 and 1.
                            presenter.stopRecording();
                            VoiceDialog.getInstance().showNearFarDialog(this,presenter, 1,1);
                        }
                    }

                }else if(PermissionChecker.getUseCount() < MyApplication.defaultLanguage){
                    if(ConfigHolder.getInstance().isPlaying()){
                        presenter.stopPlaying();
                    }else{
                        String str = getTranslatedText();
                        if(str == null || "".equals(str)){
                            Toast.makeText(this, "播放内容，不能为空！", Toast.LENGTH_SHORT).show();
                        }else{
                            presenter.stopRecording();
                            VoiceDialog.getInstance().showNearFarDialog(this,presenter, 1,1);
                        }
                    }
                }else{
                    permissionHelper.show(this,PermissionChecker.TYPE_LIMIT);
                }

            }
        }else{
            Toast.makeText(this, "此语言暂时不支持试听！", Toast.LENGTH_SHORT).show();
        }
    }

    //原文播放
    private void playOriginal() {
        // Mirrors playTranslated for the original pane: it checks the source label instead of the
        // target label and passes 0 as the first dialog argument.
        if("中文".equals(getSourceLanguage()) || "英文".equals(getSourceLanguage())){
            if(NetworkUtils.checkNetwork(this)){
                if(PermissionChecker.hasPermission(this)){
                    if(ConfigHolder.getInstance().isPlaying()){
                        presenter.stopPlaying();
                    }else{
                        String str = getOriginalText();
                        if(str == null || "".equals(str)){
                            Toast.makeText(this, "播放内容，不能为空！", Toast.LENGTH_SHORT).show();
                        }else{
                            presenter.stopRecording();
                            VoiceDialog.getInstance().showNearFarDialog(this,presenter, 0,1);
                        }
                    }

                }else if(PermissionChecker.getUseCount() < MyApplication.defaultLanguage){
                    if(ConfigHolder.getInstance().isPlaying()){
                        presenter.stopPlaying();
                    }else{
                        String str = getOriginalText();
                        if(str == null || "".equals(str)){
                            Toast.makeText(this, "播放内容，不能为空！", Toast.LENGTH_SHORT).show();
                        }else{
                            presenter.stopRecording();
                            VoiceDialog.getInstance().showNearFarDialog(this,presenter, 0,1);
                        }
                    }
                }else{
                    permissionHelper.show(this,PermissionChecker.TYPE_LIMIT);
                }

            }
        }else{
            Toast.makeText(this, "此语言暂时不支持阅读!", Toast.LENGTH_SHORT).show();
        }
    }

    // 保存译文
    private void saveTranslatedText() {
        // Uses the same checks and order as saveOriginalText; only the second argument to saveText
        // differs (1 here, 2 there).
        if(!"".equals(translatedReadingView.getText())){
            if(NetworkUtils.checkNetwork(this)){
                if(PermissionChecker.hasPermission(this)){
                    presenter.saveText("111",1);
                }else if(PermissionChecker.getUseCount() < MyApplication.defaultLanguage){
                    presenter.saveText("111",1);
                }else{
                    permissionHelper.show(this,PermissionChecker.TYPE_LIMIT);
                }
            }
        }else{
            Toast.makeText(this, "没有保存文字!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTranslatedResult(String translatedText, int textType) {
        // Hides the loading overlay that onLanguageSelected shows, then writes the result.
        // textType 1 is passed on as 1 and every other value becomes 0 for setTextAndScroll.
        loadView.setVisibility(View.GONE);
        if (textType == 1){
            translatedReadingView.setTextAndScroll(translatedText,1);
        }else{
            translatedReadingView.setTextAndScroll(translatedText,0);
        }
    }



    public void showLanguageDialog() {
        // Called from onClick only once the translated pane is non-empty, the network check passes
        // and permission is held; the popup receives the current sourceLanguage object.
        LanguagePopup.getInstance().showPopup(this,languageView,sourceLanguage,MainActivity.this);
    }

    @Override
    public String getTargetLanguage() {
        // Reads the label, not the targetLanguage config, so callers get a display name such as
        // 英文; the playback and export checks compare it with names, never codes.
        return "" + targetLanguageText.getText();
    }

    public void showModeDialog(AudioSettings settings) {
        NearFarDialog.getInstance().show(this,settings,presenter);
    }

    @Override
    public String getSourceLanguage() {
        return "" + sourceLanguageText.getText();
    }

    @Override
    public void updateVolume(int volume) {
        audioWaveView.setVolumeLevel(volume);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void displayTime(String time) {
        // Wrapped in runOnUiThread so the label can be updated from any thread the presenter
        // reports from.
        this.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                timeText.setText(time);
            }
        });
    }

    @Override
    public void showMessage(String result,int text) {
    }

    @Override
    public void showMode(AudioSettings settings) {
        modelButton.setText(settings.getName()) ;
    }

    @Override
    public void onTextEdited(String result) {
        // At 2000 characters or fewer the counter shows the length. Above 2000 the counter keeps
        // its last value and a toast warns; for example, 2001 characters leaves the label at
        // whatever it showed before.
        if(result.length() <= 2000){
            numberText.setText("" + result.length());
        }else{
            Toast.makeText(this, "转写字数超出！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onModelSelected(ModelConfig config) {
        // Both configs take the chosen pair, as setupTranslationData writes them: the translate
        // button sends targetLanguage's source code as the source and sourceLanguage's target code
        // as the target.
        targetLanguage.setSourceName(config.getName());
        targetLanguage.setTargetName(config.getPath());
        targetLanguage.setSourceCode(config.getLanguage());
        targetLanguage.setTargetCode(config.getModel());
        sourceLanguage.setSourceName(config.getName());
        sourceLanguage.setTargetName(config.getPath());
        sourceLanguage.setSourceCode(config.getLanguage());
        sourceLanguage.setTargetCode(config.getModel());
        // The prompt uses the model name with no 中文 or 英文 fallback, unlike setupTranslationData,
        // so any model name is shown as given.
        languageButton.setText("请说"  +config.getName());
        sourceLanguageText.setText(config.getName());
        targetLanguageText.setText(config.getPath());
    }

    @Override
    public void showToast(String content) {
        Toast.makeText(this,content,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setOriginalText(String text) {
        originalReadingView.setText(text);
    }

    @Override
    public void updateStatus(LogEntry status) {
        // Level 0 shows soundButton, whose click starts recording. Any other level shows
        // duanSoundButton, driven by press events through the presenter, and its hint text.
        // Exactly one of the two record controls is visible after each call.
        if(status.getLevel() == 0){
            soundButton.setVisibility(View.VISIBLE);
            duanSoundButton.setVisibility(View.GONE);
            exampleText.setVisibility(View.GONE);
        }else{
            soundButton.setVisibility(View.GONE);
            duanSoundButton.setVisibility(View.VISIBLE);
            exampleText.setVisibility(View.VISIBLE);
        }
        modeText.setText(status.getLabel());
    }

    @Override
    public void showSynthesisProgress(int error) {
        // The argument works as a flag: 0 shows the overlay and any other value hides it. The
        // label text is set in both cases.
        loadingText.setText("正在合成语音....");
        if(error == 0){
            loadView.setVisibility(View.VISIBLE);
        }else{
            loadView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        // The presenter is created first because duanSoundButton.setPressListener and initData both
        // use it.
        presenter = new TranslatePresenterImpl(this, this);
        // The token request starts at screen setup so it has time to finish before the first
        // camera result; if it has not finished, ensureOcrReady starts another.
        initOcr();
        permissionHelper = new PurchaseDialogHelper();
        // 加载提示与内容区域
        loadView = findViewById(R.id.load_view);
        // The overlay starts hidden. Each long task shows it, and a result or failure callback
        // hides it again.
        loadView.setVisibility(View.GONE);
        loadingText = findViewById(R.id.loading_txt);
        rightView = findViewById(R.id.rightview);
        leftView = findViewById(R.id.leftview);
        // Both panes start visible; full_screen toggles rightView and full_screen_y toggles
        // leftView, one pane per press.
        rightView.setVisibility(View.VISIBLE);
        leftView.setVisibility(View.VISIBLE);

        // 界面元素初始化
        sourceLanguageText = findViewById(R.id.originaltext);
        saveZButton = findViewById(R.id.save_z);
        saveZButton.setOnClickListener(this);
        saveYButton = findViewById(R.id.save_y);
        saveYButton.setOnClickListener(this);
        fullScreenButton = findViewById(R.id.full_screen);
        fullScreenButton.setOnClickListener(this);
        exportButton = findViewById(R.id.export);
        exportButton.setOnClickListener(this);
        exportYButton = findViewById(R.id.export_y);
        exportYButton.setOnClickListener(this);
        translateButton = findViewById(R.id.translate);
        translateButton.setOnClickListener(this);
        modeText = findViewById(R.id.moshixuanzhe);
        modeText.setOnClickListener(this);
        languageView = findViewById(R.id.language_view);
        languageView.setOnClickListener(this);
        numberText = findViewById(R.id.number_id);
        targetLanguageText = findViewById(R.id.start_language);
        languageButton = findViewById(R.id.language);
        languageButton.setOnClickListener(this);
        soundButton = findViewById(R.id.sound);
        soundButton.setOnClickListener(this);
        // soundButton visible and duanSoundButton and the hint hidden is the same layout
        // updateStatus sets for level 0, so the screen starts in that state.
        soundButton.setVisibility(View.VISIBLE);
        duanSoundButton = findViewById(R.id.duan_sound);
        duanSoundButton.setVisibility(View.GONE);
        duanSoundButton.setPressListener(presenter);
        exampleText = findViewById(R.id.tihshizi);
        exampleText.setVisibility(View.GONE);
        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(this);
        playYButton = findViewById(R.id.play_y);
        playYButton.setOnClickListener(this);
        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(this);
        copyrightButton = findViewById(R.id.copyright);
        copyrightButton.setOnClickListener(this);
        copyleftButton = findViewById(R.id.copyleft);
        copyleftButton.setOnClickListener(this);
        fullScreenYButton = findViewById(R.id.full_screen_y);
        fullScreenYButton.setOnClickListener(this);
        clearYButton = findViewById(R.id.clear_y);
        clearYButton.setOnClickListener(this);
        modelButton = findViewById(R.id.model);
        modelButton.setOnClickListener(this);
        cameraButton = findViewById(R.id.xiangji);
        cameraButton.setOnClickListener(this);
        originalReadingView = findViewById(R.id.yuan_wen_view);
        // Each reading view gets this activity as its callback and an index: 0 for the original
        // pane and 1 for the translated pane, the same numbering clearText uses.
        originalReadingView.setCallback(this);
        originalReadingView.initView(this,0);
        translatedReadingView = findViewById(R.id.yi_wen_view);
        translatedReadingView.setCallback(this);
        translatedReadingView.initView(this,1);
        timeText = findViewById(R.id.time_id);
        audioWaveView = findViewById(R.id.audioview);
        keyboardButton = findViewById(R.id.jianpan);
        keyboardButton.setOnClickListener(this);
        // Finishing the activity leads to onDestroy, which tears down the presenter and resets the
        // shared flags.
        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取译文文本内容
     */
    @Override
    public String getTranslatedText() {
        // Returns an empty string while the view is not yet bound; otherwise the concatenation
        // turns the view's CharSequence into a String.
        return translatedReadingView != null ? translatedReadingView.getText() + "" : "";
    }

    @Override
    protected void initData() {

        // The audio settings start as muted, volume 1, named 近场模式. showModeDialog later reads them
        // back through presenter.getAudioSettings.
        AudioSettings settings = new AudioSettings();
        settings.setMuted(true);
        settings.setVolume(1);
        settings.setName("近场模式");
        presenter.setAudioSettings(settings);

        // Both configs start as 中文 to 英文 (zh to en); setupTranslationData below then overwrites
        // them with the launch pair.
        sourceLanguage = new AuthConfig();
        sourceLanguage.setSourceName("中文");
        sourceLanguage.setTargetName("英文");
        sourceLanguage.setSourceCode("zh");
        sourceLanguage.setTargetCode("en");

        targetLanguage = new AuthConfig();
        targetLanguage.setSourceName("中文");
        targetLanguage.setTargetName("英文");
        targetLanguage.setSourceCode("zh");
        targetLanguage.setTargetCode("en");

        Intent intent = getIntent();
        // The launch id selects which parcelable in the bundle extra supplies the text and the
        // language pair. A missing id reads as -1 and falls through to an empty 中文 to 英文 screen.
        // Each matching branch dereferences both the bundle and the bean, so a known id requires
        // both to be present.
        int intExtra = intent.getIntExtra("id", -1);
        if(intExtra == 1002){
            Bundle bundle = intent.getBundleExtra("bundle");
            RecordingBean recordingBean = bundle.getParcelable("recordingBean");
            // For id 1002 the bean's text type becomes the pane index, so a non-zero type puts the
            // content in the translated pane.
            setupTranslationData(recordingBean.getTextType(), recordingBean.getContent() + "", recordingBean.getSourceLanguage(), recordingBean.getTargetLanguage());
        }else if(intExtra == 1005){
            Bundle bundle = intent.getBundleExtra("bundle");
            TransferCompletedBean transferCompletedBean = bundle.getParcelable("transferCompleted");
            // Language index 0 means 中文 to 英文, and any other value means 英文 to 中文. Example: index
            // 1 gives fromLang 英文 and toLang 中文, so the codes are en and zh.
            setupTranslationData(0, transferCompletedBean.getResult() + "", transferCompletedBean.getLanguageIndex() == 0 ? "中文" : "英文", transferCompletedBean.getLanguageIndex() == 0 ? "英文" : "中文");
        }else if(intExtra == 1006){
            Bundle bundle = intent.getBundleExtra("bundle");
            TextBean textBean = bundle.getParcelable("textBean");
            setupTranslationData(0, textBean.getContent() + "", textBean.getLanguageType() == 0 ? "中文" : "英文", textBean.getLanguageType() == 0 ? "英文" : "中文");
        }else if(intExtra == 1009){
            Bundle bundle = intent.getBundleExtra("bundle");
            PhotoBean photoBean = bundle.getParcelable("photoBean");
            // For id 1009 the MIME-type and date-taken fields supply the from and to names, with
            // 中文 and 英文 used when they are null.
            setupTranslationData(0, photoBean.getAuthor() + "", photoBean.getMimeType() != null ? photoBean.getMimeType() : "中文", photoBean.getDateTaken() != null ? photoBean.getDateTaken() : "英文");
        }else{
            setupTranslationData(0, "", "中文", "英文");
        }
    }

    @Override
    public void updateProgress(int position, long duration, int progress) {

    }

    /**
     * 拍照结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 106, the code takePhoto starts the camera with. A cancelled
        // capture (any result other than RESULT_OK) leaves the screen unchanged.
        if (requestCode == 106) {
            if(resultCode == RESULT_OK){
                if(ensureOcrReady()){
                    File photoPath = presenter.createFile(".jpg");
                    String filePath = photoPath.getPath();
                    // The OCR language defaults to CHN_ENG, and names outside the switch keep that
                    // default; for example imageLanguage 韩文 has no case, so recognition runs as
                    // CHN_ENG.
                    String language = "CHN_ENG";
                    switch(imageLanguage){
                        case "中文":
                            language = "CHN_ENG";
                            break;
                        case "英文":
                            language = "ENG";
                            break;
                        case "日文":
                            language = "JAP";
                            break;
                        case "法文":
                            language = "FRE";
                            break;
                        case "西班牙文":
                            language = "SPA";
                            break;
                        case "葡萄牙文":
                            language = "POR";
                            break;
                        case "意大利文":
                            language = "ITA";
                            break;
                        case "德文":
                            language = "GER";
                            break;
                        case "俄文":
                            language = "RUS";
                            break;
                    }

                    // The overlay is shown before recognition starts and hidden in its callback.
                    // The callback's work is posted through runOnUiThread because it touches
                    // views.
                    loadView.setVisibility(View.VISIBLE);
                    loadingText.setText("图片识别...");
                    TextRecognizer.recognizeText(this, filePath, language, (text, path) -> {
                        runOnUiThread(() -> {
                            loadView.setVisibility(View.GONE);
                            setOriginalText(text); // 识别结果回调
                        });
                    });
                }else{
                    // Without a token the overlay is hidden and a toast asks for a retry. The
                    // captured photo is not kept for a later pass, so the user must take it again.
                    loadView.setVisibility(View.GONE);
                    Toast.makeText(this, "转写超时，请重新转写！",Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
    @Override
    public void onClick(View v) {
        // Most branches stop playback and recording before they open a dialog or change text. The
        // copy, save, full-screen and translate branches leave audio running.
        if(v.getId() == R.id.export){
            presenter.stopPlaying();
            presenter.stopRecording();
            exportOriginal();
        }else if(v.getId() == R.id.export_y){
            presenter.stopPlaying();
            presenter.stopRecording();
            exportTranslated();
        }else if(v.getId() == R.id.language){
            presenter.stopPlaying();
            presenter.stopRecording();
            if(PermissionChecker.hasPermission(this)){
                LanguageDialog.getInstance().show(this,presenter,0);
            }else{
                permissionHelper.show(this,PermissionChecker.TYPE_PERMISSION);
            }
        }else if(v.getId() == R.id.sound){
            // Request code 14 and the extraPermissions set gate recording. stopPlaying runs only
            // after the grant, so a denial leaves any playback going.
            requestPermissions(this,14, com.fenvilin.strongmonitor.utils.PermissionChecker.extraPermissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    presenter.stopPlaying();
                    startListening();
                }

                @Override
                public void onDenied() {
                    Toast.makeText(MainActivity.this,"权限获取失败，此功能的无法正常使用！",
                            Toast.LENGTH_LONG).show();
                }
            });
        }else if(v.getId() == R.id.play){
            playOriginal();
        }else if(v.getId() == R.id.play_y){
            playTranslated();
        }else if(v.getId() == R.id.copyright){
            copyText(0);
        }else if(v.getId() == R.id.copyleft){
            copyText(1);
        }else if(v.getId() == R.id.save_z){
            saveOriginalText();
        }else if(v.getId() == R.id.save_y){
            saveTranslatedText();
        }else if(v.getId() == R.id.clear || v.getId() == R.id.clear_y){
            presenter.stopRecording();
            presenter.clearAll();
        }else if(v.getId() == R.id.full_screen){
            toggleRightView();
        }else if(v.getId() == R.id.full_screen_y){
            toggleLeftView();
        }else if(v.getId() == R.id.language_view){
            presenter.stopRecording();
            presenter.stopPlaying();
            // Re-translation needs a non-empty translated pane, because onLanguageSelected
            // translates that pane's text, not the original.
            if(getTranslatedText() == null || "".equals(getTranslatedText() + "")){
                Toast.makeText(this, "翻译内容不能为空!", Toast.LENGTH_SHORT).show();
            }else{
                if(checkNetworkAndNotify()){
                    if(PermissionChecker.hasPermission(this)){
                        showLanguageDialog();
                    }else{
                        permissionHelper.show(this,PermissionChecker.TYPE_PERMISSION);
                    }
                }
            }
        }else if(v.getId() == R.id.model){
            presenter.stopRecording();
            presenter.stopPlaying();
            showModeDialog(presenter.getAudioSettings());
        }else if(v.getId() == R.id.xiangji){
            // Request code 15 and the optionalPermissions set gate the photo flow. After the
            // grant, audio stops and pickFromGallery opens the language selection dialog.
            requestPermissions(this,15, com.fenvilin.strongmonitor.utils.PermissionChecker.optionalPermissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    presenter.stopRecording();
                    presenter.stopPlaying();
                    pickFromGallery();
                }

                @Override
                public void onDenied() {
                    Toast.makeText(MainActivity.this,"权限获取失败，此功能的无法正常使用！",
                            Toast.LENGTH_LONG).show();
                }
            });
        }else if(v.getId() == R.id.jianpan){
            presenter.stopRecording();
            presenter.stopPlaying();
            // The text view is made focusable, focused and given an end-of-text cursor before the
            // soft keyboard is requested, since showSoftInput targets the view that holds focus.
            originalReadingView.getTextView().setFocusable(true);
            originalReadingView.getTextView().setFocusableInTouchMode(true);
            originalReadingView.getTextView().requestFocus();
            originalReadingView.getTextView().setSelection(originalReadingView.getTextView().length());
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(originalReadingView.getTextView(), 0);
        }else if(v.getId() == R.id.moshixuanzhe){
            presenter.stopRecording();
            presenter.stopPlaying();
            TranscribeTypePopup.getInstance().showTypeMenu(this,modeText,MainActivity.this);
        }else if(v.getId() == R.id.translate){
            // This branch translates only the original pane's text; onLanguageSelected is the path
            // that translates the translated pane.
            if(!"".equals(originalReadingView.getTextView().getText().toString())
                    && originalReadingView.getTextView().getText() != null){
                // The source code comes from targetLanguage and the target code from
                // sourceLanguage, so both objects must stay in step;
                // setupTranslationData and onModelSelected write both, onLanguageSelected replaces
                // sourceLanguage.
                presenter.translate(originalReadingView.getTextView().getText().toString(),targetLanguage.getSourceCode(),sourceLanguage.getTargetCode());
            }else{
                Toast.makeText(this, "翻译文字不能为空！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter teardown comes first. Then the shared ConfigHolder flags are cleared so no
        // listening, playing or long-speech state carries over to other screens, and
        // super.onDestroy runs last.
        presenter.onDestroy();
        SaveFileDialog.getInstance().dismiss();
        ConfigHolder.getInstance().setListening(false);
        ConfigHolder.getInstance().setPlaying(false);
        ConfigHolder.getInstance().setLongSpeech(false);
        AudioTranscoding.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void startListening() {
        presenter.startRecording();
    }

    @Override
    public void setRecordingState(int resid,boolean listening) {
        // Starts or stops the wave animation and gives both record buttons the same background, so
        // whichever one updateStatus shows matches the recording state.
        if (listening) {
            audioWaveView.start();
        } else {
            audioWaveView.stop();
        }
        soundButton.setBackgroundResource(resid);
        duanSoundButton.setBackgroundResource(resid);
    }

    @Override
    public void onRequestFailed(int permissionType, List<String> permissions, boolean permanentDenied) {
        // Hides the overlay on any permission failure so a progress display does not stay on
        // screen with nothing running.
        loadView.setVisibility(View.GONE);
    }

    /**
     * 复制文本
     */
    public void copyText(int pane){
        ClipboardManager clipboardManager =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if(pane == 0){
            ClipData clip = ClipData.newPlainText(null, translatedReadingView.getText());
            clipboardManager.setPrimaryClip(clip);
        }else if(pane == 1){
            ClipData clip = ClipData.newPlainText(null, originalReadingView.getText());
            clipboardManager.setPrimaryClip(clip);
        }
        // 检查剪贴板内容
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            ClipData.Item item = Objects.requireNonNull(clipData).getItemAt(0);
            CharSequence pasteData = item.getText();
        }
        Toast.makeText(this, "复制成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearText(int clearText) {
        // Posted to the UI thread like displayTime. 0 empties the original pane, 1 empties the
        // translated pane, and other values do nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(clearText == 0){
                    originalReadingView.setText("");
                }else if(clearText == 1){
                    translatedReadingView.setText("");
                }
            }
        });
    }

    @Override
    public void takePhoto(ModelConfig  config) {
        // Stores the chosen language for onActivityResult and shows it as the source label before
        // the camera starts.
        imageLanguage = config.getName();
        sourceLanguageText.setText(imageLanguage);
        File photoPath = presenter.createFile(".jpg");
        Uri photoUri;
        Intent cameraIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this,
                    "com.fenvilin.strongmonitor.fileprovider",
                    photoPath);
            cameraIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(photoPath);
        }
        cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // 106 is the request code that onActivityResult matches for this capture.
        startActivityForResult(cameraIntent, 106);
    }


    /**
     * 显示语言选择弹窗
     */
    public void pickFromGallery() {
        // Opens LanguageSelectDialog with the presenter and 0; no image picker is started here.
        LanguageSelectDialog.getInstance().showDialogWithCallback(MainActivity.this,presenter,0);
    }


    /**
     * 获取原始文本内容
     */
    @Override
    public String getOriginalText() {
        // Like getTranslatedText: returns an empty string before the view is bound, and otherwise
        // the view's text as a String.
        return originalReadingView != null ? originalReadingView.getText() + "" : "";
    }

    /**
     * 切换右侧View
     */
    public void toggleRightView() {
        // Each call flips the pane, so two presses return the layout to where it started.
        if (rightView.getVisibility() == View.VISIBLE) {
            rightView.setVisibility(View.GONE);
        } else {
            rightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换左侧View
     */
    public void toggleLeftView() {
        if (leftView.getVisibility() == View.VISIBLE) {
            leftView.setVisibility(View.GONE);
        } else {
            leftView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLanguageSelected(AuthConfig config) {
        // This replaces the sourceLanguage reference with the popup's object, so its target code
        // is the one later translate clicks send.
        this.sourceLanguage = config;
        targetLanguageText.setText(config.getSourceName());
        // Without network, only the label changes (to the source name) and no translation starts.
        // With network, the label is then overwritten with the target name.
        if(NetworkUtils.checkNetwork(this)){
            loadView.setVisibility(View.VISIBLE);
            loadingText.setText("文字翻译...");
            targetLanguageText.setText(config.getTargetName());
            // The translated pane's current text is translated again, from the config's source
            // code to its target code; at this point sourceLanguage and config are the same
            // object. The overlay stays up until showTranslatedResult or onRequestFailed hides it.
            presenter.translate(translatedReadingView.getText().toString(),sourceLanguage.getSourceCode(), config.getTargetCode());
        }
    }
}
