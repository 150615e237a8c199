/*
 * Lets the user pick or load a photo, crop and rotate it, and run text recognition on the crop. In
 * initViews the image comes either from the file passed in the intent, decoded at a reduced size,
 * or from the system picker, whose result comes back through onActivityResult. Both paths set
 * currentBitmap and hand it to the crop view; the rotate buttons replace it. OK crops the image,
 * saves it, shows it in the mask view with a moving scan line, and calls TextRecognizer. On the UI
 * thread it then stores a PhotoBean through PhotoDao and opens EditTextActivity.
 */
package com.fenvilin.strongmonitor.photo.crop;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.photo.edit.EditTextActivity;
import com.fenvilin.strongmonitor.photo.view.MaskView;
import com.fenvilin.strongmonitor.utils.ActivityCollector;
import com.fenvilin.strongmonitor.utils.BitmapUtils;
import com.fenvilin.strongmonitor.utils.DateTimeUtils;

import dao.PhotoDao;

import java.io.File;
import java.io.FileNotFoundException;

import me.pqpo.smartcropperlib.view.CropImageView;

import app.picture.ImageFileHelper;
import app.picture.TranslatePresenter;
import scanner.TextRecognizer;

public class CropActivity extends BaseActivity {
    private CropImageView cropView;
    private ImageView cancelButton;
    private ImageView okButton;

    /**
     * Read from the intent and defaults to true when the extra is absent, so the picker opens
     * unless the caller says otherwise.
     */
    private boolean fromAlbum;

    /**
     * Source file from the intent; when it is null the activity finishes before loading anything.
     */
    private File imageFile;

    /**
     * Bitmap currently shown for cropping; each rotation replaces it with the rotated copy, and
     * onDestroy recycles it.
     */
    private Bitmap currentBitmap;

    /**
     * Saves the crop and computes decode sample sizes; it is created as a TranslatePresenter in
     * initViews.
     */
    private ImageFileHelper imageProcessor;

    private MaskView maskView;

    private String savedPath;//焦点裁剪后的图片地址

    private String ocrLanguage;//图片的语言

    private String imageLanguage;//照片在数据库中保存的语言

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    /**
     * Set only from the OCR access-token callback; it is never reset to false once true.
     */
    private boolean tokenReady = false;
    /**
     * Starts token initialisation when the token is not ready yet, but returns the flag at once
     * without waiting for the asynchronous result. A press on OK before the callback arrives
     * therefore shows the failure toast, and a later press can go through.
     */
    private boolean isTokenReady(){

        if(!tokenReady) initOcrToken();
        return tokenReady;
    }
    private void initOcrToken(){
        // The token string is read but not kept; only the flag changes. On error the message is
        // built but only the stack trace is printed.
        OCR.getInstance(getApplicationContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();

                tokenReady = true;

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                String errorMessage = "onError:---"+error.getMessage();
            }
        },getApplicationContext());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initViews() {
        ActivityCollector.getInstance().addActivity(this);
        initOcrToken();
        // Built before any image is loaded because loadImage and onActivityResult both need it for
        // calculateInSampleSize.
        imageProcessor = new TranslatePresenter(null, this);

        cropView = findViewById(R.id.iv_crop);
        cancelButton = findViewById(R.id.btn_cancel);
        okButton = findViewById(R.id.btn_ok);

        findViewById(R.id.zuoxuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentBitmap!=null){
                    // Rotates currentBitmap by -90 degrees through BitmapUtils. Guide lines and
                    // auto scan are turned off so the new bitmap shows without an automatic crop
                    // frame.
                    int degree = -90;
                    Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(degree, currentBitmap);

                    cropView.setShowGuideLine(false);
                    cropView.setAutoScanEnable(false);
                    cropView.setImageToCrop(rotatedBitmap);
                    currentBitmap = rotatedBitmap;
                }
            }
        });
        findViewById(R.id.youxuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentBitmap!=null){
                    // Same as the other rotate button but by +90 degrees; both store the result so
                    // later rotations and the crop build on it.
                    int degree = 90;
                    Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(degree, currentBitmap);
                    cropView.setShowGuideLine(false);
                    cropView.setAutoScanEnable(false);
                    cropView.setImageToCrop(rotatedBitmap);
                    currentBitmap = rotatedBitmap;
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions must hold. canRightCrop checks the selected crop area, and
                // isTokenReady may start token loading as a side effect.
                if(cropView.canRightCrop()&&isTokenReady()){//可以进行裁剪

                    Bitmap bitmap = cropView.crop();
                    if (bitmap == null) {
                        return;
                    }
                    // The saved path is kept in a field because the recognition callback later
                    // stores it in the PhotoBean title.
                    savedPath = imageProcessor.savePicture(bitmap, ".jpg");
                    /**********裁剪后显示**************/
                    cropView.setVisibility(View.GONE);
                    BitmapDrawable mDrawable = new BitmapDrawable(bitmap);
                    maskView.setVisibility(View.VISIBLE);
                    maskView.setImageDrawable(mDrawable);
                    maskView.setShowScanLine(true);
                    // Defaults apply when imageLanguage matches no case. For example, "英文" gives
                    // ocrLanguage "en" and OcrLangType "ENG", and any other label keeps "zh" and
                    // "CHN_ENG".
                    ocrLanguage = "zh";
                    String OcrLangType = "CHN_ENG";

                    switch (imageLanguage){
                        case "中文":
                            ocrLanguage = "zh";
                            OcrLangType = "CHN_ENG";
                            break;
                        case "英文":
                            ocrLanguage = "en";
                            OcrLangType = "ENG";
                            break;
                        case "日文":
                            ocrLanguage = "jp";
                            OcrLangType = "JAP";
                            break;
                        case "俄文":
                            ocrLanguage = "ru";
                            OcrLangType = "RUS";
                            break;
                        case "法文":
                            ocrLanguage = "fra";
                            OcrLangType = "FRE";
                            break;
                        case "德文":
                            ocrLanguage = "de";
                            OcrLangType = "GER";
                            break;
                        case "意大利文":
                            ocrLanguage = "it";
                            OcrLangType = "ITA";
                            break;
                        case "西班牙文":
                            ocrLanguage = "spa";
                            OcrLangType = "SPA";
                            break;
                        case "葡萄牙文":
                            ocrLanguage = "pt";
                            OcrLangType = "POR";
                            break;

                    }

                    // The callback may arrive off the main thread, so all view and database work
                    // is posted with runOnUiThread.
                    TextRecognizer.recognizeText(CropActivity.this,savedPath,OcrLangType,new TextRecognizer.RecognitionCallback(){

                        @Override
                        public void onRecognized(final String words, String path) {
                            runOnUiThread(new Runnable(){

                                @Override
                                public void run() {

                                    ActivityCollector.getInstance().clear();
                                    // Stops the scan line before the screen changes.
                                    maskView.setShowScanLine(false);
                                    //存入数据库
                                    PhotoBean photoBean = new PhotoBean();
                                    photoBean.setTitle(savedPath);
                                    photoBean.setAuthor(words);
                                    photoBean.setLocation(DateTimeUtils.currentDateTime());
                                    photoBean.setMimeType(imageLanguage);
                                    photoBean.setDateTaken("中文");
                                    photoBean.setModifiedDate(ocrLanguage);
                                    photoBean.setSizeText("zh");
                                    new PhotoDao(CropActivity.this).insert(photoBean);//存入数据库
                                    Intent intent = new Intent();
                                    intent.setClass(CropActivity.this, EditTextActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    });
                }else{
                    // Shown when the crop area is not valid or the OCR token has not arrived yet.
                    Toast.makeText(CropActivity.this,"扫描失败！",Toast.LENGTH_SHORT).show();
                }
            }
        });

        fromAlbum = getIntent().getBooleanExtra("extra_from_album", true);//从相册拿到的图片
        imageFile = (File) getIntent().getSerializableExtra("extra_cropped_file");
        // Must be set before OK is pressed, because the language switch runs on this value.
        imageLanguage = getIntent().getStringExtra("image_language");
        if (imageFile == null) {
            finish();
            return;
        }
        loadImage();
        // Runs after loadImage; the mask view stays hidden until a crop succeeds.
        setupMaskView();
    }

    private void setupMaskView(){
        maskView = findViewById(R.id.masked);
        maskView.setMaskLineColor(0xff00adb5);
        maskView.setShowScanLine(false);
        // 扫描线渐变：由不透明到透明的同一颜色
        maskView.setScanLineGradient(0xff00adb5, 0x0000adb5);
        maskView.setMaskLineWidth(2);
        maskView.setMaskRadius(5);
        maskView.setScanSpeed(6);//扫描线前进速度
        maskView.setScanGradientSpread(80);

        /**添加矩形框，区分竖屏与横屏**/
        // The view has no size before it is laid out (it is GONE until OK is pressed), so the frame
        // is sized each time it is laid out.
        maskView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Example for the portrait branch: a 1000x1800 layout gives a 600x1800 frame moved
                // up by 100 pixels. In landscape the frame is also 60% of the width and full
                // height, but it is not moved.
                int width = right - left;
                int height = bottom - top;
                if(width<height){//竖屏

                    maskView.setMaskSize((int)(0.6f*width),height);//增加矩形框
                    maskView.setMaskOffset(0,-(int)(0.1*width));//设置矩形框的位置
                }else{//横屏显示
                    maskView.setMaskSize((int)(0.6f*width),height);
                }
            }
        });
        maskView.setVisibility(View.GONE);

    }

    private void loadImage() {

        // Album mode does not read imageFile; the image arrives in onActivityResult under request
        // code 200. If no activity can handle the pick intent, nothing is loaded.
        if (fromAlbum) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 200);
            }
        } else {
            // First pass reads only the image size into options. calculateInSampleSize turns that
            // size into a downscale factor, and the second pass decodes the smaller bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getPath(), options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = imageProcessor.calculateInSampleSize(options);
            currentBitmap = null;
            currentBitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
            // A null result, for an unreadable file, leaves the crop view empty.
            if (currentBitmap != null) {
                cropView.setShowGuideLine(false);
                cropView.setAutoScanEnable(false);

                cropView.setImageToCrop(currentBitmap);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as the user backing out of the picker, cancels and closes this
        // screen.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        currentBitmap = null;
        // Request code 100 with an existing file decodes nothing, so currentBitmap stays null and
        // the crop view is not updated.
        if (requestCode == 100 && imageFile.exists()) {

        } else if (requestCode == 200) {
            if (data != null && data.getData() != null) {
                ContentResolver resolver = getContentResolver();
                Uri originalUri = data.getData();
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // The stream is opened twice because the size pass consumes the first one; the
                    // second decode uses the computed sample size.
                    BitmapFactory.decodeStream(resolver.openInputStream(originalUri), new Rect(), options);
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = imageProcessor.calculateInSampleSize(options);
                    currentBitmap = BitmapFactory.decodeStream(resolver.openInputStream(originalUri), new Rect(), options);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // Shared tail for every result path: only a decoded bitmap replaces the crop view's image.
        if (currentBitmap != null) {
            cropView.setShowGuideLine(false);
            cropView.setAutoScanEnable(false);
            cropView.setImageToCrop(currentBitmap);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the pixel memory of the last displayed or rotated bitmap before the activity goes
        // away.
        if (currentBitmap != null) {
            currentBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Restores the crop view and hides the mask view, so returning to this screen shows the
        // cropper again instead of the last scan result.
        maskView.setVisibility(View.GONE);
        cropView.setVisibility(View.VISIBLE);
        super.onStop();

    }
}
