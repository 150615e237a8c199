/*
 * Lets a user load an image from the camera, a picked document or a saved history record, then
 * adjust it by cropping, rotating by 90 or making seven enhancement variants. It can also run text
 * recognition on the image, translate the text, and copy, save, share or export the results. The
 * image being worked on lives in currentBitmap, which every image action reads and replaces; the
 * recognized text sits in resultText and the translation in translatedText. Two tabs switch
 * between an image view and a text view through switchMode, which also decides which action
 * buttons show. Dialogs and the presenter receive this activity as listener, so save, share and
 * export run as chains of dialog choice, callback and next step. History records are read from
 * PhotoDao into historyList, which search filtering can replace.
 */
package com.fenvilin.strongmonitor.photo.edit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ImageItem;
import app.data.ModelConfig;
import app.data.ServerConfig;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.base.MyApplication;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.history.DeleteRecyclerView;
import com.fenvilin.strongmonitor.photo.view.MaskView;
import com.fenvilin.strongmonitor.utils.ActivityCollector;
import com.fenvilin.strongmonitor.utils.BitmapUtils;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;
import com.fenvilin.strongmonitor.utils.NetworkUtils;
import com.fenvilin.strongmonitor.utils.PhotoSearchHelper;
import com.fenvilin.strongmonitor.utils.PurchaseDialogHelper;
import com.fenvilin.strongmonitor.utils.SaveFileDialog;
import com.fenvilin.strongmonitor.utils.ShareFileDialog;
import com.fenvilin.strongmonitor.utils.ShareUtils;

import dao.PhotoDao;

import permission.PermissionChecker;

import com.fenvilin.strongmonitor.view.LanguageSelectDialog;

import app.convert.TransferTask;

import scanner.ImageEnhancer;
import scanner.ScanModeDialog;
import scanner.TextRecognizer;

import adapter.HistoryAdapter;
import adapter.ImageAdapter;

import app.picture.FileOperationListener;
import app.picture.ImageFileHelper;
import app.picture.TranslatePresenter;

import listener.ItemClickListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * 图片文字识别、翻译与导出界面。
 */
public class EditTextActivity extends BaseActivity implements FileOperationListener {

    // -------------------------- UI 控件 --------------------------
    private EditText resultText;
    private LinearLayout listBox;
    private TextView pictureTab;
    private RelativeLayout pictureView;
    private RelativeLayout progressLayout;
    private DeleteRecyclerView historyRecycler;
    private TextView wordTab;
    private LinearLayout wordView;

    private HistoryAdapter historyAdapter;
    private EditText searchEdit;
    // -------------------------- 状态/工具 --------------------------
    private boolean accessTokenReady = false;

    // -------------------------- 其他控件 --------------------------
    private EditText translatedText;
    private ScrollView translateView;
    private TextView progressText;
    private TextView tipText;

    private LinearLayout copyButton;
    private LinearLayout saveButton;
    private LinearLayout shareButton;
    private LinearLayout cropButton;
    private LinearLayout translateButton;

    // -------------------------- RecyclerView / Adapter --------------------------
    private RecyclerView imageRecycler;
    private ImageAdapter imageAdapter;
    /**
     * The same list object is handed to ImageAdapter and to each ImageEnhancer call. Clearing it
     * and then calling imageAdapter.refresh empties the thumbnail strip; it is cleared when a
     * photo, picked image or history record is loaded.
     */
    private List imageList;
    /**
     * Counts enhancement completions reported through onFinished since the last run started; it is
     * reset to 0 just before the seven enhancer calls.
     */
    private int finishedCount;

    /**
     * Holds either all stored records or the latest search result; onItemClick indexes into it by
     * adapter position, so it must stay the list the adapter shows.
     */
    private List historyList; // 历史记录列表

    // -------------------------- Presenter --------------------------
    private ImageFileHelper translateActivityPresenter;

    /**
     * Shown when a gating check fails, with PermissionChecker.vipType, and dismissed in onDestroy.
     */
    private PurchaseDialogHelper permissionRequester;
    private Bitmap currentBitmap;
    /**
     * The crop view shows the current image; the mask view takes its place while a scan runs, and
     * the enhancement, recognition, onFinished and onStop code swap the two.
     */
    private CropImageView cropView;
    private Drawable imageDrawable;
    private MaskView maskView;
    /**
     * Source language code, set by onRecognizeLanguage or read back from a history record.
     * onTranslateLanguage passes it as the source, and the save button stores it in the record's
     * modifiedDate field.
     */
    private String langCode;
    /**
     * Display name of the recognition language, stored in the record's mimeType field on save; it
     * stays null until a listed language is chosen.
     */
    private String languageName;
    private LinearLayout okButton;


    // ----------------------------
    // OCR 授权未就绪时重新获取
    // ----------------------------
    private boolean ensureAccessToken() {
        if (!accessTokenReady) {
            initOcr(); // 尝试初始化 token
        }
        return accessTokenReady;
    }

    /**
     * Appends the extension for fileType 0, 1 or 2 (.txt, .pdf, .doc) to title and hands content
     * and title to a TransferTask, which gets this activity as listener and exportType unchanged.
     * For example, fileType 1 with title "notes" sends "notes.pdf"; any other fileType sends an
     * empty title.
     */
    private void exportFile(String content, String title, int fileType, int exportType) {
        String ext = "";
        switch (fileType) {
            case 0:
                ext = ".txt";
                title = title + ext;
                break;
            case 1:
                ext = ".pdf";
                title = title + ext;
                break;
            case 2:
                ext = ".doc";
                title = title + ext;
                break;
            default:
                title = "";
                break;
        }
        new TransferTask(this, exportType, this).execute(content, title);
    }

    private void initOcr() {
        // Asks the OCR SDK singleton for an access token using the application context. onResult
        // casts the result to AccessToken and sets accessTokenReady; onError prints the stack
        // trace and leaves the flag false, so a later ensureAccessToken call retries.
        OCR.getInstance(getApplicationContext()).initAccessToken(new OnResultListener() {
            @Override
            public void onResult(Object result) {
                // 此处期望 result 为 AccessToken
                onAccessToken((AccessToken) result);
            }

            public void onAccessToken(AccessToken token) {
                String accessToken = token.getAccessToken();
                accessTokenReady = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                String msg = "onError:---" + error.getMessage();
            }
        }, getApplicationContext());
    }

    /**
     * Configures the scan overlay drawn over the image during enhancement and recognition; the
     * overlay starts hidden and is shown only while a scan runs.
     */
    private void initMaskView() {
        maskView = findViewById(R.id.masked);
        maskView.setMaskLineColor(-16732747);
        maskView.setShowScanLine(false);
        maskView.setScanLineGradient(-16732747, 44469);
        maskView.setMaskLineWidth(2);
        maskView.setMaskRadius(5);
        maskView.setScanSpeed(6);
        maskView.setScanGradientSpread(80);
        int w = maskView.getWidth();
        int h = maskView.getHeight();
        // The mask is 60% of the view width and the full view height; when the view is taller than
        // it is wide, the mask also moves up by 10% of the width. Example: width 1000 and height
        // 1600 give a 600 × 1600 mask offset by (0, -100).
        if (w < h) {
            maskView.setMaskSize((int) (w * 0.6f), h);
            maskView.setMaskOffset(0, -(int) (w * 0.1));
        } else {
            maskView.setMaskSize((int) (w * 0.6f), h);
        }
        maskView.setVisibility(View.GONE);
    }

    /**
     * Mode 1 shows the image tab and mode 2 the text tab; any other value changes nothing. Copy
     * and translate buttons appear only in mode 2 and crop only in mode 1, while save and share
     * show in both.
     */
    private void switchMode(int mode) {
        if (mode == 1) {
            pictureTab.setTextColor(getResources().getColor(R.color.white));
            pictureTab.setBackgroundResource(R.color.picture_color);
            pictureView.setVisibility(View.VISIBLE);
            cropView.setVisibility(View.VISIBLE);
            // In the image view the tip appears only when no image is loaded.
            if (currentBitmap == null) {
                tipText.setText("暂未有待转写图片");
                tipText.setVisibility(View.VISIBLE);
            } else {
                tipText.setVisibility(View.GONE);
            }

            wordTab.setTextColor(getResources().getColor(R.color.black));
            wordTab.setBackgroundResource(R.color.word_color);
            wordView.setVisibility(View.GONE);
            translateView.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            cropButton.setVisibility(View.VISIBLE);
            translateButton.setVisibility(View.GONE);
            // Mode 1 shows the thumbnail strip again when imageList has items but never hides it;
            // mode 2 always hides it.
            if (imageList.size() > 0) {
                imageRecycler.setVisibility(View.VISIBLE);
            }

        } else if (mode == 2) {
            pictureTab.setTextColor(getResources().getColor(R.color.black));
            pictureTab.setBackgroundResource(R.color.word_color);
            pictureView.setVisibility(View.GONE);
            cropView.setVisibility(View.GONE);

            wordTab.setTextColor(getResources().getColor(R.color.white));
            wordTab.setBackgroundResource(R.color.picture_color);
            wordView.setVisibility(View.VISIBLE);

            if (resultText.getText() == null || "".equals(resultText.getText().toString()) || resultText.getText().toString().length() == 0) {
                tipText.setVisibility(View.VISIBLE);
                tipText.setText("暂未有转写文字");
            } else {
                tipText.setVisibility(View.GONE);
            }

            copyButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            cropButton.setVisibility(View.GONE);
            translateButton.setVisibility(View.VISIBLE);
            imageRecycler.setVisibility(View.GONE);
        }
    }


    @Override
    public void onTranslateLanguage(ModelConfig item) {
        progressLayout.setVisibility(View.VISIBLE);
        progressText.setText("正在翻译中...");
        translateActivityPresenter.translateText(this, resultText.getText().toString(),
                langCode, item.getLanguage());
    }

    /**
     * Reads every record from PhotoDao into historyList, then sets a listener on the
     * PhotoSearchHelper singleton that swaps in filtered lists. It also starts watching searchEdit
     * against the full list just read. It is called again after an insert and after the adapter
     * reports action 2, so the search then filters the newly read records.
     */
    public void loadHistory() {
        historyList = new PhotoDao(this).getAll();

        // 设置回调结果
        // A tap on a row picks from the rows shown, so the list follows the search.
        PhotoSearchHelper.getInstance().setListener(newList -> {
            historyList = newList;
            historyAdapter.setData(newList);
        });

        // 开始监听输入框
        PhotoSearchHelper.getInstance().watchSearch(searchEdit, historyList);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.dit_text_main;
    }

    @Override
    public void onTranslated(String translatedText) {
        // This hides the progress layout shown in onTranslateLanguage.
        progressLayout.setVisibility(View.GONE);
        translateView.setVisibility(View.VISIBLE);
        this.translatedText.setText(translatedText);
    }

    @Override
    protected void initViews() {

        ActivityCollector.getInstance().addActivity(this);

        searchEdit = findViewById(R.id.et_search);
        loadHistory();
        ActivityCollector.getInstance().addActivity(this);
        // 初始化 OCR 权限：程序启动时获取一次授权
        initOcr();

        // 初始化 Presenter（构造器接受两个参数，EditTextActivity 已实现 FileOperationListener）
        translateActivityPresenter = new TranslatePresenter(this, this);

        permissionRequester = new PurchaseDialogHelper();

        cropView = findViewById(R.id.iv_crop);

        okButton = findViewById(R.id.btn_ok);
        tipText = findViewById(R.id.tis_image);
        tipText.setText("暂未有待转写图片");

        pictureTab = findViewById(R.id.picture);
        pictureView = findViewById(R.id.picture_view);
        pictureView.setVisibility(View.VISIBLE);
        translateView = findViewById(R.id.translate_view);
        translateView.setVisibility(View.GONE);
        translatedText = findViewById(R.id.translateTxt);
        progressLayout = findViewById(R.id.progress_layout);
        progressText = findViewById(R.id.progress_loading_txt);

        wordTab = findViewById(R.id.word);
        wordView = findViewById(R.id.word_view);
        wordView.setVisibility(View.GONE);
        resultText = findViewById(R.id.tvTxt);

        copyButton = findViewById(R.id.copy);
        saveButton = findViewById(R.id.save);
        shareButton = findViewById(R.id.share);
        cropButton = findViewById(R.id.shear);
        translateButton = findViewById(R.id.translate);

        copyButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        cropButton.setVisibility(View.VISIBLE);
        translateButton.setVisibility(View.GONE);

        listBox = findViewById(R.id.list_box);
        listBox.setVisibility(View.GONE);

        // Toggles the list box; opening it also hides the thumbnail strip. imageRecycler is
        // assigned further down in this method, which works because clicks run only after
        // initViews returns.
        findViewById(R.id.choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listBox.getVisibility() == View.VISIBLE) {
                    listBox.setVisibility(View.GONE);
                } else {
                    imageRecycler.setVisibility(View.GONE);
                    listBox.setVisibility(View.VISIBLE);
                }
            }
        });

        // 翻译按钮
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works as a toggle: while the translation panel shows, a tap hides it. Otherwise
                // it needs network and non-empty resultText before the language dialog opens. The
                // dialog gets this activity as listener, and its onTranslateLanguage starts the
                // translation.
                if (translateView.getVisibility() == View.GONE) {
                    //判断网络是否可用
                    if (checkNetworkAndNotify()) {
                        if (resultText.getText() == null || "".equals(resultText.getText().toString()) || resultText.getText().length() == 0) {
                            Toast.makeText(EditTextActivity.this, "没有翻译的文字!", Toast.LENGTH_SHORT).show();
                        } else {
                            LanguageSelectDialog.getInstance().showTranslateLanguageDialog(EditTextActivity.this, EditTextActivity.this);
                        }
                    }
                } else {
                    translateView.setVisibility(View.GONE);
                }
            }
        });

        // 保存按钮
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An image is required; savePicture writes currentBitmap as a .jpg and returns its
                // path, which becomes the record title.
                if (currentBitmap == null) {
                    Toast.makeText(EditTextActivity.this, "没要保存的图片和文件!", Toast.LENGTH_SHORT).show();
                } else {
                    String imagePath = translateActivityPresenter.savePicture(currentBitmap, ".jpg");
                    // Because && binds tighter than ||, this toast appears only when savePicture
                    // returned null and the text is also null or empty. If an image path exists
                    // and the text is empty, the save dialog still opens.
                    if (imagePath == null && resultText.getText() == null || (imagePath == null && "".equals(resultText.getText().toString())) || (imagePath == null && resultText.getText().length() == 0)) {
                        Toast.makeText(EditTextActivity.this, "没要保存的图片和文件!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Record fields carry other data than their names say: title holds the
                        // image path, author the recognized text and location the save time.
                        // mimeType holds languageName and modifiedDate holds langCode, while
                        // dateTaken and sizeText get fixed values. The history tap reads title,
                        // author and modifiedDate back in that sense, so both sides must change
                        // together.
                        PhotoBean photoBean = new PhotoBean();
                        photoBean.setTitle(imagePath);
                        photoBean.setAuthor(resultText.getText().toString());
                        photoBean.setLocation(DateTimeUtils.currentDateTime());

                        photoBean.setMimeType(languageName);
                        photoBean.setModifiedDate(langCode);
                        photoBean.setDateTaken("英文");
                        photoBean.setSizeText("en");
                        //显示弹窗对话框
                        SaveFileDialog.getInstance().showShareDialog(EditTextActivity.this, EditTextActivity.this, photoBean);

                    }
                }
            }
        });

        // 分享按钮
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断网络是否可用
                if (NetworkUtils.checkNetwork(EditTextActivity.this)) {
                    if (PermissionChecker.hasPermission(EditTextActivity.this)) {
                        PhotoBean photoBean = new PhotoBean();
                        if (pictureView.getVisibility() == View.VISIBLE) {
                            if (currentBitmap == null) {
                                Toast.makeText(EditTextActivity.this, "未检测到分享图片!", Toast.LENGTH_SHORT).show();
                            } else {
                                //显示弹窗对话框
                                SaveFileDialog.getInstance().showRenameShareDialog(EditTextActivity.this, EditTextActivity.this, 1, photoBean);
                            }
                        } else {
                            //显示弹窗对话框
                            ScanModeDialog.getInstance().show(EditTextActivity.this, EditTextActivity.this, 1);
                        }
                    } else if (PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
                        PhotoBean photoBean = new PhotoBean();
                        if (pictureView.getVisibility() == View.VISIBLE) {
                            if (currentBitmap == null) {
                                Toast.makeText(EditTextActivity.this, "未检测到分享图片!", Toast.LENGTH_SHORT).show();
                            } else {
                                //显示弹窗对话框
                                SaveFileDialog.getInstance().showRenameShareDialog(EditTextActivity.this, EditTextActivity.this, 1, photoBean);
                            }
                        } else {
                            //显示弹窗对话框
                            ScanModeDialog.getInstance().show(EditTextActivity.this, EditTextActivity.this, 1);
                        }
                    } else {
                        permissionRequester.show(EditTextActivity.this, PermissionChecker.vipType);
                    }

                }
            }
        });

        // 裁剪按钮
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Crops only when the crop view reports canRightCrop. The result replaces
                // currentBitmap and is loaded back as the new image, so repeated crops build on
                // each other. If crop returns null, currentBitmap becomes null and the toast
                // shows.
                if (cropView.canRightCrop()) {
                    // 纠偏矫正
                    currentBitmap = cropView.crop();
                    if (currentBitmap != null) {
                        cropView.setImageToCrop(currentBitmap);
                    } else {
                        Toast.makeText(EditTextActivity.this, "未检测到剪切图片!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(EditTextActivity.this, "未检测到剪切图片!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //复制
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Event 0 marks this as the copy path in onOptionSelected, where selectedIndex
                // picks the recognized text (0) or the translation (1).
                ScanModeDialog.getInstance().show(EditTextActivity.this, EditTextActivity.this, 0);
            }
        });


        pictureTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchMode(1);
            }
        });

        wordTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchMode(2);
            }
        });

        // The horizontal thumbnail strip shares imageList with its adapter; it starts hidden and
        // onFinished shows it.
        imageList = new ArrayList();
        imageRecycler = findViewById(R.id.recycler_view);
        imageRecycler.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(manager);
        imageAdapter = new ImageAdapter(imageList, this);
        imageRecycler.setAdapter(imageAdapter);

        imageAdapter.setOnImageClickListener(new ImageAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(List mData, int position) {
                // 点击缩略图后恢复为裁剪模式
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Two-pass decode: with inJustDecodeBounds true, decodeFile only fills the size
                // fields of options and loads no pixels. calculateInSampleSize picks a factor from
                // those sizes, and the second decode reduces each side by it; for example, 4000 ×
                // 3000 with inSampleSize 4 gives 1000 × 750.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(((ImageItem) mData.get(position)).getPath(), options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = translateActivityPresenter.calculateInSampleSize(options);
                currentBitmap = BitmapFactory.decodeFile(((ImageItem) mData.get(position)).getPath(), options);
                if (currentBitmap != null) {
                    cropView.setShowGuideLine(false);
                    cropView.setAutoScanEnable(false);
                    cropView.setImageToCrop(currentBitmap);
                }
            }
        });

        // 图像增强
        findViewById(R.id.zuoxuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same network and gate checks as the share button apply. switchMode(1) makes
                // the strip visible whenever imageList has items; if the strip is visible after
                // that, the tap only hides it. Otherwise a new run starts.
                listBox.setVisibility(View.GONE);
                if (NetworkUtils.checkNetwork(EditTextActivity.this)) {
                    if (PermissionChecker.hasPermission(EditTextActivity.this)) {
                        switchMode(1);
                        if (currentBitmap != null) {
                            if (imageRecycler.getVisibility() == View.VISIBLE) {
                                imageRecycler.setVisibility(View.GONE);
                            } else {
                                // A run shows the image under the scanning mask and saves
                                // currentBitmap to a file. It then resets the list and counter,
                                // adds the original as the first item, and starts seven enhancer
                                // calls on that file with this activity as listener.
                                switchMode(1);
                                cropView.setVisibility(View.GONE);
                                maskView.setVisibility(View.VISIBLE);
                                imageDrawable = new BitmapDrawable(currentBitmap);
                                maskView.setImageDrawable(imageDrawable);
                                maskView.setShowScanLine(true);
                                // 保存图像文件
                                String picFilename = translateActivityPresenter.saveBitmap(currentBitmap, "picture", ".jpg");
                                // The list and counter must be reset before the enhancer calls
                                // start, because onFinished counts from 0 and the list is passed
                                // to every call.
                                imageList.clear();
                                finishedCount = 0;
                                imageAdapter.refresh(imageList);
                                ImageItem item = new ImageItem();
                                item.setName("原图");
                                item.setPath(picFilename);
                                imageList.add(item);
                                ImageEnhancer.getInstance().straighten(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().removeShadow(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().enhance(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().blackAndWhite(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().removeHandwriting(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().removeBackgroundTexture(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().removeMoire(picFilename, imageList, EditTextActivity.this);

                            }
                        } else {
                            Toast.makeText(EditTextActivity.this, "未检测到待处理图片！", Toast.LENGTH_SHORT).show();
                        }

                    } else if (PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
                        switchMode(1);
                        if (currentBitmap != null) {
                            if (imageRecycler.getVisibility() == View.VISIBLE) {
                                imageRecycler.setVisibility(View.GONE);
                            } else {
                                switchMode(1);
                                cropView.setVisibility(View.GONE);
                                maskView.setVisibility(View.VISIBLE);
                                imageDrawable = new BitmapDrawable(currentBitmap);
                                maskView.setImageDrawable(imageDrawable);
                                maskView.setShowScanLine(true);
                                // 保存图像文件
                                String picFilename = translateActivityPresenter.saveBitmap(currentBitmap, "picture", ".jpg");
                                imageList.clear();
                                finishedCount = 0;
                                imageAdapter.refresh(imageList);
                                ImageItem item = new ImageItem();
                                item.setName("原图");
                                item.setPath(picFilename);
                                imageList.add(item);
                                ImageEnhancer.getInstance().straighten(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().removeShadow(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().enhance(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().blackAndWhite(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().removeHandwriting(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().removeBackgroundTexture(picFilename, imageList, EditTextActivity.this);
                                ImageEnhancer.getInstance().removeMoire(picFilename, imageList, EditTextActivity.this);

                            }
                        } else {
                            Toast.makeText(EditTextActivity.this, "未检测到待处理图片！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        permissionRequester.show(EditTextActivity.this, PermissionChecker.vipType);
                    }

                }
            }
        });

        // 右旋
        findViewById(R.id.youxuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an image nothing is rotated. Each tap turns the image by 90 and makes
                // the result currentBitmap, so four taps bring back the starting orientation.
                listBox.setVisibility(View.GONE);
                // 右旋90度
                if (currentBitmap != null) {
                    switchMode(1);
                    Bitmap newBitmap = BitmapUtils.rotateBitmap(90, currentBitmap);
                    cropView.setShowGuideLine(false);
                    cropView.setAutoScanEnable(false);
                    cropView.setImageToCrop(newBitmap);
                    currentBitmap = newBitmap;
                }
            }
        });

        // 提交按钮
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listBox.setVisibility(View.GONE);
                // Recognition needs both an image and ensureAccessToken() returning true; if
                // either is missing, the same toast shows. After the gate, the language dialog
                // opens with this activity as listener, and onRecognizeLanguage runs the
                // recognition.
                if (currentBitmap != null && ensureAccessToken()) {
                    //判断网络是否可用
                    if (NetworkUtils.checkNetwork(EditTextActivity.this)) {
                        if (PermissionChecker.hasPermission(EditTextActivity.this)) {
                            switchMode(1);
                            //显示弹窗对话框
                            LanguageSelectDialog.getInstance().showRecognizeLanguageDialog(EditTextActivity.this, EditTextActivity.this);
                        } else if (PermissionChecker.getUsedCount() < MyApplication.defaultSpeed) {
                            switchMode(1);
                            //显示弹窗对话框
                            LanguageSelectDialog.getInstance().showRecognizeLanguageDialog(EditTextActivity.this, EditTextActivity.this);
                        } else {
                            permissionRequester.show(EditTextActivity.this, PermissionChecker.vipType);
                        }
                    }
                } else {
                    Toast.makeText(EditTextActivity.this, "未检测到扫描图片！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //初始化遮罩层
        initMaskView();
        // The adapter is built over historyList as read by loadHistory; the search listener set
        // there later pushes filtered lists into it with setData.
        historyAdapter = new HistoryAdapter(this, historyList);
        historyRecycler = findViewById(R.id.rec_view);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);

        // 设置点击监听
        historyRecycler.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // "删除"
                PhotoDao dao = new PhotoDao(EditTextActivity.this);
                // The adapter deletes the row at position using a fresh PhotoDao; if it then
                // reports action 2 through the data-change listener, the whole history is
                // reloaded.
                if (historyAdapter != null) {
                    // 删除选中的条目
                    historyAdapter.deleteItem(position, dao);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                //判断网络是否可用
                if (checkNetworkAndNotify()) {
                    // The position indexes historyList, which the search listener keeps equal to
                    // the shown rows. The handler restores the text, langCode and the image from
                    // the stored path in title, so a later translation uses the record's source
                    // language. The thumbnail strip is emptied because its variants came from the
                    // previous image.
                    PhotoBean record = (PhotoBean) historyList.get(position);
                    switchMode(1);
                    langCode = record.getModifiedDate();

                    final File file = new File(record.getTitle());
                    resultText.setText(record.getAuthor());
                    // 点击结果后恢复为裁剪模式
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = translateActivityPresenter.calculateInSampleSize(options);
                    currentBitmap = BitmapFactory.decodeFile(file.getPath(), options);
                    if (currentBitmap != null) {
                        cropView.setShowGuideLine(false);
                        cropView.setAutoScanEnable(false);
                        cropView.setImageToCrop(currentBitmap);
                    }
                    listBox.setVisibility(View.GONE);
                    imageList.clear();
                    imageAdapter.refresh(imageList);

                }
            }
        });

        // 设置数据变化回调
        historyAdapter.setOnDataChangedListener(new HistoryAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(List list, int action, int position) {
                // Only action 2 triggers a reload from PhotoDao; other actions leave historyList
                // as it is.
                if (action == 2) {
                    loadHistory();
                }
            }
        });

        // 相册
        findViewById(R.id.xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listBox.setVisibility(View.GONE);
                // Opens the system document picker for any image type with request code 200;
                // onActivityResult reads the chosen Uri through the ContentResolver.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, 200);
            }
        });

        // 拍照：申请权限后拍照
        findViewById(R.id.xiangji).setOnClickListener(view -> {
            // The optionalPermissions list comes from
            // com.fenvilin.strongmonitor.utils.PermissionChecker, a different class from the
            // permission.PermissionChecker used by the gating checks. On grant, the camera writes
            // to the file from getPictureFile(".jpg") and returns with request code 100.
            requestPermissions(EditTextActivity.this, 15, com.fenvilin.strongmonitor.utils.PermissionChecker.optionalPermissions,
                    new BaseActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            listBox.setVisibility(View.GONE);
                            // 创建拍照临时文件
                            File cameraFile = translateActivityPresenter.getPictureFile(".jpg");
                            Uri imageUri;
                            Intent cameraIntent = new Intent();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(
                                        EditTextActivity.this,
                                        "com.fenvilin.strongmonitor.fileprovider", cameraFile);
                                cameraIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                            } else {
                                imageUri = Uri.fromFile(cameraFile);
                            }
                            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(cameraIntent, 100);
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(EditTextActivity.this, "权限获取失败，此功能的无法正常使用！", Toast.LENGTH_LONG).show();
                        }
                    });
        });


        // 关闭
        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // ---------------------------------------------------------------------
    // FileOperationListener 接口回调实现
    // ---------------------------------------------------------------------

    /**
     * 保存记录并刷新历史列表。
     */
    @Override
    public void onShare(PhotoBean bean) {
        PhotoDao dao = new PhotoDao(this);
        dao.insert(bean);
        // After an insert the whole list is read again from the DAO and the search is bound to it,
        // so the adapter and the search see records exactly as stored.
        loadHistory();
        // loadHistory updates the adapter only when search results arrive, so the freshly read
        // list is handed over here directly.
        historyAdapter.setData(historyList);
    }


    @Override
    protected void initData() {
    }

    @Override
    public void onFileSaved(String path, int platform) {
        // TransferTask is given this activity as listener; this callback passes the path it
        // reports, together with platform, to ShareUtils.sharePdf.
        ShareUtils.sharePdf(this, path, platform);
    }

    @Override
    public void clearResults() {
    }

    @Override
    public void onPhotoFileSelected(PhotoBean bean, ServerConfig type) {
        String content = bean.getAuthor();
        String title = type.getName();
        int fileType = type.getTimeout();
        int exportType = type.getPriority();
        exportFile(content, title, fileType, exportType);

    }

    // 七种增强图全部完成后显示缩略图列表
    @Override
    public void onFinished() {
        // The total of 7 matches the seven ImageEnhancer calls started per run, so adding or
        // removing a variant means changing this number. At 7 the strip shows the filled list, the
        // scan overlay hides and the crop view returns; later counts do nothing.
        finishedCount++;
        int total = 7;
        if (finishedCount == total) {
            imageRecycler.setVisibility(View.VISIBLE);
            imageAdapter.refresh(imageList);
            maskView.setShowScanLine(false);
            maskView.setVisibility(View.GONE);
            cropView.setVisibility(View.VISIBLE);
        }
    }
    // ---------------------------------------------------------------------
    // Activity 回调与其他方法
    // ---------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the camera and requires RESULT_OK; request 200 is the picker and checks
        // for returned data instead. In both cases currentBitmap and the strip are cleared first,
        // so a failed decode leaves no image rather than the old one.
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回
        if ((requestCode == 100) && (resultCode == RESULT_OK)) {
            try {
                currentBitmap = null;
                imageList.clear();
                imageAdapter.refresh(imageList);
                // This decodes whatever file getPictureFile(".jpg") returns now. That call must
                // give the same path that was passed to the camera as EXTRA_OUTPUT before the
                // capture, or the new photo is never read.
                File cameraFile = translateActivityPresenter.getPictureFile(".jpg");
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(cameraFile.getPath(), options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = translateActivityPresenter.calculateInSampleSize(options);
                currentBitmap = BitmapFactory.decodeFile(cameraFile.getPath(), options);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Guide line and auto-scan are turned off before the image loads, as the thumbnail and
            // history handlers also do.
            if (currentBitmap != null) {
                cropView.setShowGuideLine(false);
                cropView.setAutoScanEnable(false);
                cropView.setImageToCrop(currentBitmap);
            }


            //选择图片
        } else if ((requestCode == 200) && data != null && data.getData() != null) {
            Uri imageUri = null;
            ContentResolver resolver = getContentResolver();
            imageUri = data.getData();
            try {
                currentBitmap = null;
                imageList.clear();
                imageAdapter.refresh(imageList);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The picker Uri is opened twice because the bounds-only pass reads its stream,
                // and each try-with-resources closes its own stream. The Rect receives padding and
                // is not used afterwards.
                try (InputStream in = resolver.openInputStream(imageUri)) {
                    BitmapFactory.decodeStream(in, new Rect(), options);
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = translateActivityPresenter.calculateInSampleSize(options);
                try (InputStream in = resolver.openInputStream(imageUri)) {
                    currentBitmap = BitmapFactory.decodeStream(in, new Rect(), options);
                }
            } catch (IOException e) {
                // An IOException, for example when the Uri can no longer be opened, is only
                // printed; currentBitmap then stays null and the crop view keeps the image it had.
                e.printStackTrace();
            }
            if (currentBitmap != null) {
                cropView.setShowGuideLine(false);
                cropView.setAutoScanEnable(false);
                cropView.setImageToCrop(currentBitmap);
            }
        }


    }

    @Override
    protected void onDestroy() {
        // The two dialog singletons are dismissed before super. The bitmap is recycled after
        // super, so nothing may draw currentBitmap once this has run.
        ScanModeDialog.getInstance().dismiss();
        SaveFileDialog.getInstance().dismiss();
        super.onDestroy();
        if (currentBitmap != null) {
            currentBitmap.recycle();
        }
        if (permissionRequester != null) {
            permissionRequester.dismissDialog();
        }
    }


    @Override
    protected void onStop() {
        // Puts the crop view back and hides the scan overlay, so a mask left up by an unfinished
        // enhancement or recognition is not showing when the activity returns.
        maskView.setVisibility(View.GONE);
        cropView.setVisibility(View.VISIBLE);
        super.onStop();
    }


    @Override
    public void onRecognizeLanguage(ModelConfig item) {
        cropView.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        imageDrawable = new BitmapDrawable(currentBitmap);
        maskView.setImageDrawable(imageDrawable);
        maskView.setShowScanLine(true);

        String language = "CHN_ENG";
        langCode = "zh";
        switch (item.getName()) {
            case "中文":
                language = "CHN_ENG";
                langCode = "zh";
                languageName = "中文";
                break;
            case "英文":
                language = "ENG";
                langCode = "en";
                languageName = "英文";
                break;
            case "日文":
                language = "JAP";
                langCode = "jp";
                languageName = "日文";
                break;
            case "意大利文":
                language = "ITA";
                langCode = "it";
                languageName = "意大利文";
                break;
            case "法文":
                language = "FRE";
                langCode = "fra";
                languageName = "法文";
                break;
            case "德文":
                language = "GER";
                langCode = "de";
                languageName = "德文";
                break;
            case "西班牙文":
                language = "SPA";
                langCode = "spa";
                languageName = "西班牙文";
                break;
            case "俄文":
                language = "RUS";
                langCode = "ru";
                languageName = "俄文";
                break;
            case "葡萄牙文":
                language = "POR";
                langCode = "pt";
                languageName = "葡萄牙文";
                break;
        }
        // 调用 TextRecognizer 工具类
        String imagePath = translateActivityPresenter.saveRecognitionBitmap(currentBitmap, "recognition", ".jpg");
        TextRecognizer.recognizeText(this, imagePath, language,
                new TextRecognizer.RecognitionCallback() {

                    @Override
                    public void onRecognized(String text, String path) {
                        // UI 回调
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                maskView.setShowScanLine(false);
                                maskView.setVisibility(View.GONE);
                                // Only the first callback argument becomes the result text;
                                // path is not used.
                                resultText.setText(text);
                                switchMode(2);
                            }
                        });
                    }
                }
        );
    }


    @Override
    public void onRenameShare(int event, PhotoBean bean) {
        // Event 1 comes from the image-view share: currentBitmap is saved under the bean's
        // thumbPath name and shared as an image. Event 2 comes from the text share in
        // onOptionSelected and opens the file-type dialog with the bean whose author holds the
        // text. Only hasPermission is checked at this step; the used-count allowance of the share
        // button does not apply.
        if (event == 1) {
            //判断网络是否可用
            if (checkNetworkAndNotify()) {
                bean.setTitle(translateActivityPresenter.saveSharePicture(currentBitmap, bean.getThumbPath(), ".jpg"));
                // A null or empty saved path is treated as nothing to share, so only the toast
                // shows.
                if (bean.getTitle() == null || "".equals(bean.getTitle())) {
                    Toast.makeText(EditTextActivity.this, "未检测到分享的文件！", Toast.LENGTH_SHORT).show();
                } else {
                    PurchaseDialogHelper permissionRequester = new PurchaseDialogHelper();
                    if (PermissionChecker.hasPermission(EditTextActivity.this)) {
                        ShareUtils.shareImage(EditTextActivity.this, bean.getTitle());
                    } else {
                        permissionRequester.show(EditTextActivity.this, PermissionChecker.vipType);
                    }
                }
            }
        } else if (event == 2) {
            //判断网络是否可用
            if (checkNetworkAndNotify()) {
                PurchaseDialogHelper permissionRequester = new PurchaseDialogHelper();
                if (PermissionChecker.hasPermission(EditTextActivity.this)) {
                    ShareFileDialog.getInstance().showPhotoDialog(EditTextActivity.this, EditTextActivity.this, bean, 0);
                } else {
                    permissionRequester.show(EditTextActivity.this, PermissionChecker.vipType);
                }
            }
        }

    }


    @Override
    public void onOptionSelected(int selectedIndex, int event) {
        // Event values 0 and 1 match those the copy and share buttons pass to ScanModeDialog.show:
        // 0 copies and 1 shares. selectedIndex 0 uses resultText and 1 uses translatedText, and
        // empty text only gets a toast.
        if (event == 0) {
            if (selectedIndex == 0) {
                if (resultText.getText() == null || "".equals(resultText.getText().toString()) || resultText.getText().length() == 0) {
                    Toast.makeText(EditTextActivity.this, "复制文字为空!", Toast.LENGTH_SHORT).show();
                } else {
                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符串型ClipData
                    ClipData mClipData = ClipData.newPlainText(null, resultText.getText());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    if (cm.hasPrimaryClip()) {
                        ClipData.Item item = Objects.requireNonNull(cm.getPrimaryClip()).getItemAt(0);
                        CharSequence copyTxt = item.getText();
                    }
                    Toast.makeText(EditTextActivity.this, "复制成功!", Toast.LENGTH_SHORT).show();
                }
            } else if (selectedIndex == 1) {
                if (translatedText.getText() == null || "".equals(translatedText.getText().toString()) || translatedText.getText().toString().length() == 0) {
                    Toast.makeText(EditTextActivity.this, "复制文字为空!", Toast.LENGTH_SHORT).show();
                } else {
                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符串型ClipData
                    ClipData mClipData = ClipData.newPlainText(null, translatedText.getText());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    if (cm.hasPrimaryClip()) {
                        ClipData.Item item = Objects.requireNonNull(cm.getPrimaryClip()).getItemAt(0);
                        CharSequence copyTxt = item.getText();
                    }
                    Toast.makeText(EditTextActivity.this, "复制成功!", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (event == 1) {
            if (selectedIndex == 0) {
                if (resultText.getText() == null || "".equals(resultText.getText().toString()) || resultText.getText().toString().length() == 0) {
                    Toast.makeText(EditTextActivity.this, "未检测到分享文字!", Toast.LENGTH_SHORT).show();
                } else {
                    // The bean carries only the text, in author; onRenameShare event 2 passes it
                    // to the file-type dialog, and onPhotoFileSelected reads author as the content
                    // to export.
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setAuthor(resultText.getText().toString());
                    //显示弹窗对话框
                    SaveFileDialog.getInstance().showRenameShareDialog(EditTextActivity.this, EditTextActivity.this, 2, photoBean);
                }

            } else if (selectedIndex == 1) {
                if (translatedText.getText() == null || "".equals(translatedText.getText().toString()) || translatedText.getText().toString().length() == 0) {
                    Toast.makeText(EditTextActivity.this, "未检测到分享文字!", Toast.LENGTH_SHORT).show();
                } else {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setAuthor(translatedText.getText().toString());
                    //显示弹窗对话框
                    SaveFileDialog.getInstance().showRenameShareDialog(EditTextActivity.this, EditTextActivity.this, 2, photoBean);

                }


            }
        }

    }
}
