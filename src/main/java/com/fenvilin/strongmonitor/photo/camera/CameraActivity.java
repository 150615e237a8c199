/*
 * Full-screen portrait camera screen that takes a photo, or picks one from the gallery, and saves
 * it as a JPEG. It then either hands the file back to the caller or runs text recognition and
 * returns the text. A shutter press goes through takePicture, then onPictureTaken, then savePhoto
 * on a worker thread. A gallery pick goes through onActivityResult. Both end by posting resultMsg
 * to the main-thread handler, which also runs a repeating autofocus message. The camera is opened
 * in onResume and released in onPause and onDestroy. canCapture keeps at most one capture in
 * progress between the shutter and the result handling.
 */
package com.fenvilin.strongmonitor.photo.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.photo.view.CameraLine;
import com.fenvilin.strongmonitor.photo.view.CameraPreview;
import com.fenvilin.strongmonitor.utils.ActivityCollector;
import com.fenvilin.strongmonitor.utils.BitmapUtils;
import com.fenvilin.strongmonitor.utils.ClickUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.image.DefaultSampleSizeCalculator;
import app.image.SampleSizeCalculator;
import scanner.TextRecognizer;

/**
 * Acts as the JPEG picture callback passed to takePicture, and also declares a shutter callback
 * that does nothing.
 */
public class CameraActivity extends BaseActivity implements Camera.PictureCallback, Camera.ShutterCallback {
    private ImageView flashSwitch;
    private CameraLine cameraLine;
    private LinearLayout panel;//收放框
    private ImageView selectBox;
    private Bitmap bitmap;//bitmap
    private RelativeLayout loadingView;//加载视图
    private String language;
    private int mode;// 1 直接返回图片，其他值进行文字识别
    /**
     * Read from the "tupiansaomiao" intent extra in initViews, defaulting to -1 when the extra is
     * absent.
     */
    private int scanMode;//图片扫描
    private Camera camera;
    // 定时聚焦
    private final int focusMsg = 1001;// 自动聚焦的消息
    private final int resultMsg = 1002;// 识别结果的消息
    private int screenWidth;
    private final int focusDelay = 3000;// 聚焦间隔，单位毫秒
    /**
     * Steps from 0 to 5; each step maps to one fifth of the camera's maximum zoom.
     */
    private int zoomLevel = 0;//缩放级别
    private boolean canCapture = true;// 是否可以拍摄图片，当拍摄了一张时，在解析过程中不可拍摄
    private boolean panelVisible = false;//收放框可见性
    /**
     * Set to true only by the success callback in initOcr; ensureOcrReady reads it before
     * recognition.
     */
    private boolean ocrReady = false;
    private SampleSizeCalculator sampleSizer;
    /**
     * Bound to the main looper, so focus and result messages posted from worker threads are
     * handled where views and the camera may be touched.
     */
    private Handler handler;
    private CameraPreview preview;

    /**
     * Starts another token request when none has succeeded, but returns the flag as it is right
     * after issuing it. It is therefore true only if a success callback has already run by then.
     */
    private boolean ensureOcrReady() {
        if (!ocrReady) {
            initOcr();
        }
        return ocrReady;
    }

    /**
     * 旋转并保存bitmap，将路径发送给handler
     * @param buffer 拍摄得到的图片数据
     */
    private synchronized void savePhoto(byte[] buffer) {
        // Runs on the worker thread started in onPictureTaken. It writes the shared bitmap field,
        // which onActivityResult also assigns.
        bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        bitmap = BitmapUtils.rotateBitmap(90, bitmap);
        // If saving yields a null path, the resultMsg branch treats it as failure: it restarts the
        // preview and re-enables capture.
        String filePath = BitmapUtils.saveBitmap(bitmap, "jpg", this);
        Message message = handler.obtainMessage();
        message.what = resultMsg;
        message.obj = filePath;
        message.sendToTarget();
    }

    // 初始化ocr
    private void initOcr() {

        // Called from initViews and again from ensureOcrReady when the earlier request has not yet
        // succeeded.
        OCR.getInstance(this.getApplicationContext()).initAccessToken(new OnResultListener<AccessToken>() {

            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();

                ocrReady = true;

            }

            @Override
            public void onError(OCRError error) {
                // ocrReady stays false, so the next recognition attempt asks for a token again
                // through ensureOcrReady.
                error.printStackTrace();

                new StringBuilder().append("onError:---").append(error.getMessage());
            }
        }, this.getApplicationContext());
    }

    /**
     * Detaches the preview before releasing, then nulls the field so openCamera opens a fresh
     * camera on the next onResume.
     */
    private void releaseCamera() {
        if (camera != null) {
            preview.setCamera(null);
            camera.release();
            camera = null;
        }
    }

    // 切换面板
    private void togglePanel() {
        // Hiding slides the panel 300 px right and fades it out together over 200 ms, then rotates
        // the box back from 90° to 0° after a 200 ms delay. Showing reverses this: the box rotates
        // first, then the panel fades and slides in after 200 ms.
        if (panelVisible) {
            //隐藏动画
            ObjectAnimator translationX = ObjectAnimator.ofFloat(panel, "translationX", 0F, 300F);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(panel, "alpha", 1F, 0F);
            AnimatorSet set = new AnimatorSet();
            set.play(translationX).with(alpha); //动画同步
            set.setDuration(200);
            set.start();

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(selectBox, "rotation", 90F, 0F);
            objectAnimator.setStartDelay(200);
            objectAnimator.setDuration(200).start();

            panelVisible = false;
        } else {

            ObjectAnimator.ofFloat(selectBox, "rotation", 0F, 90F).setDuration(200).start();
            ObjectAnimator translationX = ObjectAnimator.ofFloat(panel, "translationX", 300F, 0F);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(panel, "alpha", 0F, 1F);
            //动画同步
            AnimatorSet set = new AnimatorSet();
            set.play(alpha).with(translationX);
            set.setStartDelay(200);
            set.setDuration(200);
            set.start();
            //显示动画
            panelVisible = true;
        }
    }

    //定时聚焦

    private void scheduleFocus() {
        // Removing any pending message first keeps exactly one focus message queued; the handler
        // reposts it itself after each run.
        cancelFocus(); //首先停止自动聚焦
        handler.sendEmptyMessageDelayed(focusMsg, focusDelay);
    }

    //停止聚焦

    private void cancelFocus() {
        handler.removeMessages(focusMsg);
    }

    /**相机配置**/
    //闪光灯
    public void switchFlash() {
        // Cycles OFF → ON → AUTO → TORCH → OFF and updates the icon each time. Comparing from the
        // constant side keeps a null mode (a camera without flash) from throwing; that case falls
        // to the toast.
        if (camera == null) return;
        Camera.Parameters params = camera.getParameters();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(params.getFlashMode())) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            camera.setParameters(params);
            flashSwitch.setImageDrawable(getResources().getDrawable(R.drawable.shanguangyixia));
        } else if (Camera.Parameters.FLASH_MODE_ON.equals(params.getFlashMode())) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            camera.setParameters(params);
            flashSwitch.setImageDrawable(getResources().getDrawable(R.drawable.shanguang_off));

        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(params.getFlashMode())) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            flashSwitch.setImageDrawable(getResources().getDrawable(R.drawable.shanguang_on));

        } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            flashSwitch.setImageDrawable(getResources().getDrawable(R.drawable.shanguang_guan));
        } else {
            Toast.makeText(this, "Flash mode setting is not supported.", Toast.LENGTH_SHORT).show();
        }
    }

    // 相机缩放
    public void zoomOut() {
        if (camera == null) return;
        Camera.Parameters params = camera.getParameters();
        if (!params.isZoomSupported()) return;
        if (this.zoomLevel > 0) {
            this.zoomLevel--;
            // Example with a maximum zoom of 30: going from level 4 to level 3 sets zoom to
            // (int)(3/5 × 30) = 18. At level 0 nothing changes.
            params.setZoom((int) ((zoomLevel * 1.0f / 5 * params.getMaxZoom())));
            camera.setParameters(params);
        } else {
            this.zoomLevel = 0;
        }
    }


    public void zoomIn() {
        if (camera == null) return;
        Camera.Parameters params = camera.getParameters();
        if (!params.isZoomSupported()) return;
        if (this.zoomLevel < 5) {
            this.zoomLevel++;
            // Level 5 maps to the camera's full maximum zoom. A further double tap only shows the
            // toast.
            params.setZoom((int) (zoomLevel * 1.0f / 5 * params.getMaxZoom()));
            camera.setParameters(params);
        } else {
            this.zoomLevel = 5;
            Toast.makeText(getApplicationContext(), "已放大到最大级别", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        // 全屏拍摄
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Locks portrait orientation and sets the full-screen flags before the layout id is handed
        // back.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.camera_main;
    }

    @Override
    protected void initViews() {
        ActivityCollector.getInstance().addActivity(this);
        //初始化ocr
        this.initOcr();
        //取intent中的数据
        mode = getIntent().getIntExtra("Interface_sign", 0);
        //图片采样率计算
        sampleSizer = new DefaultSampleSizeCalculator(this);

        loadingView = findViewById(R.id.zhuan_load_view);
        loadingView.setEnabled(false);

        cameraLine = findViewById(R.id.id_cl);
        cameraLine.toggleLine();
        //双击事件监听
        ClickUtils.setDoubleClickListener(findViewById(R.id.id_rl_cp_view), new ClickUtils.ClickCallback() {
            @Override
            public void onSingleClick(View view) {
                zoomOut();
            }

            @Override
            public void onDoubleClick(View view) {
                zoomIn();
            }
        });

        flashSwitch = findViewById(R.id.id_iv_flash_switch);

        handler = new Handler(this.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // 自动聚焦事件
                    case focusMsg:
                        // Refocuses only while a camera is open, no capture is pending, and the
                        // flash mode is non-empty. The message is reposted in every case, so the
                        // loop keeps running until cancelFocus removes it.
                        if (camera != null && canCapture && !TextUtils.isEmpty(camera.getParameters().getFlashMode())) {
                            camera.startPreview();
                            camera.autoFocus(null);
                        }
                        handler.sendEmptyMessageDelayed(focusMsg, focusDelay);
                        break;
                    case resultMsg://扫描出结果
                        // A null path means saving failed. The preview stopped by the capture is
                        // restarted and the shutter unlocked.
                        if (msg.obj == null) {
                            camera.startPreview();
                            canCapture = true;
                            return;
                        }

                        // The File is put into the launching intent itself and returned with
                        // RESULT_OK. No recognition runs in this mode.
                        if (mode == 1) {//直接返回图片
                            String filePath = msg.obj.toString();
                            //返回路径
                            final File file = new File(filePath);
                            Intent intent = CameraActivity.this.getIntent();
                            intent.putExtra("extra_cropped_file", file);
                            CameraActivity.this.setResult(Activity.RESULT_OK, intent);
                            finish();

                        } else {//识别扫描
                            //初始化ocr
                            if (!ensureOcrReady()) {
                                camera.startPreview();
                                canCapture = true;
                                loadingView.setVisibility(View.GONE);
                                Toast.makeText(CameraActivity.this, "扫描失败！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String imgPath = msg.obj.toString();
                            // 识别文本
                            // 根据语言选择识别类型
                            String languageType = "CHN_ENG";
                            switch (language) {
                                case "英文":
                                    languageType = "ENG";
                                    break;
                                case "中文":
                                    languageType = "CHN_ENG";
                                    break;
                                case "俄文":
                                    languageType = "RUS";
                                    break;
                                case "意大利文":
                                    languageType = "ITA";
                                    break;
                                case "法文":
                                    languageType = "FRE";
                                    break;
                                case "日文":
                                    languageType = "JAP";
                                    break;
                                case "德文":
                                    languageType = "GER";
                                    break;
                                case "西班牙文":
                                    languageType = "SPA";
                                    break;
                                case "葡萄牙文":
                                    languageType = "POR";
                                    break;
                                default:
                                    break;
                            }
                            // The callback hops onto the UI thread before touching views. It then
                            // returns the recognized text under "result" with result code 1198.
                            TextRecognizer.recognizeText(CameraActivity.this, imgPath, languageType, new TextRecognizer.RecognitionCallback() {
                                @Override
                                public void onRecognized(final String recognizedText, String filePath) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingView.setVisibility(View.GONE);
                                            Intent intent = new Intent();
                                            intent.putExtra("result", recognizedText);
                                            setResult(1198, intent);
                                            finish();
                                        }
                                    });
                                }
                            });
                        }
                        break;
                }
            }
        };
        //设置屏幕宽度
        screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // 初始化surfaceView
        preview = findViewById(R.id.camera_preview);
        //选区
        panel = findViewById(R.id.shoufangkuang);
        // The panel starts transparent with panelVisible false, so the togglePanel call below
        // animates it into view as the screen opens.
        panel.setAlpha(0);
        selectBox = findViewById(R.id.xuankuang);
        panelVisible = false;
        togglePanel();
        //图片扫描
        scanMode = getIntent().getIntExtra("tupiansaomiao", -1);
        //识别语言
        language = getIntent().getStringExtra("image_language");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code used for the gallery pick in onClick. Results without data, such
        // as a cancelled pick, are ignored.
        if (requestCode == 188 && data != null && data.getData() != null) {
            ContentResolver resolver = getContentResolver();
            // 照片的原始资源地址
            Uri originalUri = data.getData();
            try {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the image size. The stream is then reopened because
                // decoding consumed the first one.
                options.inJustDecodeBounds = true;
                // 先只读取图片尺寸
                try (InputStream in = resolver.openInputStream(originalUri)) {
                    BitmapFactory.decodeStream(in, new Rect(), options);
                }
                options.inJustDecodeBounds = false;
                // The calculator picks a subsampling factor from the bounds. For example, a factor
                // of 4 decodes a 4000×3000 image at 1000×750, which keeps large gallery images
                // from being decoded at full size.
                options.inSampleSize = sampleSizer.calculateInSampleSize(options);
                try (InputStream in = resolver.openInputStream(originalUri)) {
                    bitmap = BitmapFactory.decodeStream(in, new Rect(), options);
                }
                String filePath = BitmapUtils.saveBitmap(bitmap, "jpg", this);
                // Feeds the same resultMsg path as a camera capture. canCapture is not touched
                // here, because no camera capture is pending.
                Message message = handler.obtainMessage();
                message.what = resultMsg;
                message.obj = filePath;
                message.sendToTarget();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A shutter press shows the loading view only in recognition mode. It stops the focus loop so
     * an autofocus does not run during the capture.
     */
    public void onClick(View v) {
        //拍照按钮
        if (v.getId() == R.id.id_iv_shutter) {
            //显示加载页
            if (mode != 1) {
                loadingView.setVisibility(View.VISIBLE);
            }
            // 立即拍照
            cancelFocus();
            takePicture(null, null, this);
            //闪光灯
        } else if (v.getId() == R.id.id_iv_flash_switch) {
            switchFlash();
            //辅助线切换
        } else if (v.getId() == R.id.id_iv_config_line) {
            cameraLine.toggleLine();
        } else if (v.getId() == R.id.id_iv_change) {
            //从相册选择图片
            Intent intent = new Intent(Intent.ACTION_PICK);//Pick an item from the data
            intent.setType("image/*");//从所有图片中进行选择
            // The pick is started only when some app can handle ACTION_PICK for images; otherwise
            // the tap does nothing.
            if (intent.resolveActivity(this.getPackageManager()) != null) {
                startActivityForResult(intent, 188);// 从相册获取

            }
        } else if (v.getId() == R.id.fanhui) {
            finish();
        } else if (v.getId() == R.id.xuankuang) {
            //扩展/缩放
            togglePanel();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseCamera is safe to repeat here after onPause, because it checks for a null camera.
        releaseCamera();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the focus loop and frees the camera whenever the screen leaves the foreground;
        // onResume reopens it.
        cancelFocus();
        releaseCamera();
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Decoding, rotating and writing the JPEG happen on a new thread, so the main thread is
        // not blocked. Empty data unlocks the shutter right away, because no result message will
        // follow.
        if (data != null && data.length > 0) {
            // 保存图片
            new Thread(new Runnable() {
                @Override
                public void run() {
                    savePhoto(data);
                }
            }).start();
            // Capture stays disabled while saving and recognition run: the preview stopped with
            // the capture, and it is enabled again where resultMsg restarts the preview.
        } else {
            canCapture = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the camera and restarts the focus loop each time the screen returns to the
        // foreground.
        openCamera();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void openCamera() {
        try {
            if (camera == null) {
                // Camera.open() with no argument opens the first back-facing camera.
                camera = Camera.open();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "启动照相机失败，请检查设备并打开权限", Toast.LENGTH_SHORT).show();
        }
        // Runs even when opening failed, so the preview may receive null. The focus loop still
        // starts, and its handler skips work while camera is null.
        preview.setCamera(camera);
        scheduleFocus();
    }

    public void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Ignored while a capture is pending or no camera is open, so repeated shutter taps do not
        // start a second capture.
        if (camera != null && canCapture) {
            camera.takePicture(shutter, raw, jpeg);
            // Set after the capture starts. It is reset once the preview runs again (resultMsg),
            // or in onPictureTaken when no data came, so only one capture is in flight at a time
            // and the focus loop skips its refocus meanwhile.
            canCapture = false;
        }
    }

    /**
     * No shutter-time work; onClick passes null for the shutter callback, so this is not invoked
     * from there.
     */
    @Override
    public void onShutter() {

    }


}
