/*
 * Lets the user pick a file type and one of two platforms in a shared dialog, then packs the
 * choices into a ServerConfig for a listener. Each of the four show methods inflates
 * file_dialog_layout, looks up the indicator images and the name input, and wires the type rows to
 * updateTypeSelection and the platform rows to updatePlatformSelection. Each then resets both
 * selections to 0. Confirm builds a new ServerConfig from the typed name, typeIndex, platformIndex
 * and the port argument, passes it to that call's listener along with any item the call carried,
 * and dismisses. The dialog, views and indices are fields of the one getInstance object.
 */
package com.fenvilin.strongmonitor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.data.ServerConfig;
import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.bean.RecordingBean;

/**
 * The show methods share one layout and one wiring pattern. They differ in the listener method
 * called, the item passed along and the width margin.
 */
public class ShareFileDialog {
    /**
     * Replaced by each show call and nulled by dismissDialog.
     */
    private Dialog dialog;
    public static ShareFileDialog instance;
    private listener.FileSelectListener fileListener;
    /**
     * Read only when confirm is clicked; an empty input gives an empty name.
     */
    private EditText fileNameInput;

    private RelativeLayout pdfLayout;
    private RelativeLayout txtLayout;
    private RelativeLayout docLayout;

    private ImageView pdfImage;
    private ImageView txtImage;
    private ImageView docImage;

    private RelativeLayout wechatLayout;
    private RelativeLayout qqLayout;
    private ImageView wechatImage;
    private ImageView qqImage;

    private Context context;

    /**
     * Holds 0 or 1 from the two platform rows; any value other than 1 is painted as the first row.
     */
    private int platformIndex;
    /**
     * The txt row stores 0, the pdf row 1 and the doc row 2, so the doc row maps to the higher
     * number even though it is wired before the pdf row.
     */
    private int typeIndex;

    /**
     * Stores the raw index but paints only two states: 1 fills the second indicator, and any other
     * value fills the first. For example, 5 would be stored as 5 yet shown as the first row. Needs
     * both platform images looked up by a show call.
     */
    private void updatePlatformSelection(int index) {
        platformIndex = index;
        if (index == 1) {
            wechatImage.setImageResource(R.drawable.circular);
            qqImage.setImageResource(R.drawable.real_circle);
        } else {
            wechatImage.setImageResource(R.drawable.real_circle);
            qqImage.setImageResource(R.drawable.circular);
        }
    }

    /**
     * Fills the indicator for the given type and empties the other two. An index outside 0 to 2 is
     * stored but repaints nothing. Needs the three type images looked up by a show call.
     */
    private void updateTypeSelection(int index) {
        typeIndex = index;
        switch (index) {
            case 0:
                txtImage.setImageResource(R.drawable.real_circle);
                docImage.setImageResource(R.drawable.circular);
                pdfImage.setImageResource(R.drawable.circular);
                break;
            case 1:
                txtImage.setImageResource(R.drawable.circular);
                docImage.setImageResource(R.drawable.circular);
                pdfImage.setImageResource(R.drawable.real_circle);
                break;
            case 2:
                txtImage.setImageResource(R.drawable.circular);
                docImage.setImageResource(R.drawable.real_circle);
                pdfImage.setImageResource(R.drawable.circular);
                break;
        }
    }

    /**
     * Lazily creates the single shared object; this class never resets it.
     */
    public static ShareFileDialog getInstance() {
        if (instance == null) {
            instance = new ShareFileDialog();
        }
        return instance;
    }

    /**
     * Dismisses and cancels, then nulls the field, so a repeated call does nothing; typeIndex,
     * platformIndex and the view fields are left as they are.
     */
    public void dismissDialog() {
        // 描述：取消Dialog
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * In the photo variant, confirm passes the photo and the built config to
     * listener.onPhotoFileSelected, and the width margin is 80 instead of 180.
     */
    public void showPhotoDialog(Activity activity, app.picture.FileOperationListener listener, PhotoBean photo, int port) {

        // 描述：展示Dialog，并初始化关联的数据
        this.fileListener = this.fileListener;
        this.context = activity;
        // Assigned before the window check, so dismissDialog can close it even when the setup
        // below is skipped.
        dialog = new Dialog(activity, R.style.Dialog);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            View mView = LayoutInflater.from(activity).inflate(R.layout.file_dialog_layout, null);
            dialog.setContentView(mView);
            WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
            // Screen width minus 80, so a width of 1080 gives 1000.
            mLayoutParams.width = ScreenUtils.getScreenWidth(activity) - 80;/*宽度*/
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;/*高度*/
            mLayoutParams.gravity = Gravity.CENTER;/*居中*/
            dialog.onWindowAttributesChanged((mLayoutParams));
            // Touches outside do not close it; only the confirm and cancel buttons do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Looked up after setContentView, and before the two update calls at the end of this
            // method, which paint through these fields.
            txtImage = dialog.findViewById(R.id.txtimage);
            docImage = dialog.findViewById(R.id.docimage);
            pdfImage = dialog.findViewById(R.id.pdfimage);
            wechatImage = dialog.findViewById(R.id.wechatimage);
            qqImage = dialog.findViewById(R.id.qqimage);
            fileNameInput = dialog.findViewById(R.id.edit_file);


            // The type rows store txt as 0, doc as 2 and pdf as 1, the values later written
            // through setTimeout.
            txtLayout = dialog.findViewById(R.id.txt);
            txtLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(0);
                }
            });
            docLayout = dialog.findViewById(R.id.doc);
            docLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(2);
                }
            });
            pdfLayout = dialog.findViewById(R.id.pdf);
            pdfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(1);
                }
            });
            // The platform rows store 0 and 1, the values later written through setPriority.
            wechatLayout = dialog.findViewById(R.id.wechat);
            wechatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePlatformSelection(0);
                }
            });
            qqLayout = dialog.findViewById(R.id.qq);
            qqLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePlatformSelection(1);
                }
            });
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh config is built on each click. The port, photo and listener come
                    // from this call's arguments, while the name and both indices are read from
                    // fields at click time.
                    ServerConfig config = new ServerConfig();
                    // Concatenating with an empty literal turns the editable text into a String.
                    config.setName("" + fileNameInput.getText());
                    config.setTimeout(typeIndex);// 格式
                    config.setPriority(platformIndex);// 平台
                    config.setPort(port);
                    // The listener runs before dismissal, while the dialog is still on screen.
                    listener.onPhotoFileSelected(photo, config);
                    dismissDialog();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            // Defaults to the first platform and to txt. These calls need the image fields found
            // above, so they stay at the end.
            updatePlatformSelection(0);
            updateTypeSelection(0);
        }
    }
    /**
     * In the general-file variant, confirm passes only the config to listener.onFileSelected; this
     * variant also stores the listener in fileListener.
     */
    public void showFileDialog(Activity activity, listener.FileSelectListener listener, String recordingName, String defaultName, int port) {
        this.fileListener = listener;
        this.context = activity;
        dialog = new Dialog(activity, R.style.Dialog);
        Window dialogWindow = dialog.getWindow();
        // If getWindow returns null, nothing is shown or wired, but the listener, context and
        // dialog fields have already been replaced.
        if (dialogWindow != null) {
            View mView = LayoutInflater.from(activity).inflate(R.layout.file_dialog_layout, null);
            dialog.setContentView(mView);
            WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
            // Screen width minus 180, so a width of 1080 gives 900.
            mLayoutParams.width = ScreenUtils.getScreenWidth(activity) - 180;/*宽度*/
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;/*高度*/
            mLayoutParams.gravity = Gravity.CENTER;/*居中*/
            dialog.onWindowAttributesChanged((mLayoutParams));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            txtImage = dialog.findViewById(R.id.txtimage);
            docImage = dialog.findViewById(R.id.docimage);
            pdfImage = dialog.findViewById(R.id.pdfimage);
            wechatImage = dialog.findViewById(R.id.wechatimage);
            qqImage = dialog.findViewById(R.id.qqimage);
            // Each show call rebinds these fields to its own dialog's views.
            fileNameInput = dialog.findViewById(R.id.edit_file);


            // Same mapping as the other variants: txt 0, doc 2, pdf 1.
            txtLayout = dialog.findViewById(R.id.txt);
            txtLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(0);
                }
            });
            docLayout = dialog.findViewById(R.id.doc);
            docLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(2);
                }
            });
            pdfLayout = dialog.findViewById(R.id.pdf);
            pdfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(1);
                }
            });
            wechatLayout = dialog.findViewById(R.id.wechat);
            wechatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePlatformSelection(0);
                }
            });
            qqLayout = dialog.findViewById(R.id.qq);
            qqLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePlatformSelection(1);
                }
            });
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Packed the same way as in the photo variant: the typed name, typeIndex
                    // through setTimeout, platformIndex through setPriority, and this call's port.
                    ServerConfig config = new ServerConfig();
                    config.setName("" + fileNameInput.getText());
                    config.setTimeout(typeIndex);
                    config.setPriority(platformIndex);
                    config.setPort(port);
                    // listener must not be null, since it is called without a check before the
                    // dialog is dismissed.
                    listener.onFileSelected(config);
                    dismissDialog();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            // Resets the selection each time the dialog opens; must follow the view lookups.
            updatePlatformSelection(0);
            updateTypeSelection(0);
        }
    }
    /**
     * In the recording variant, confirm hands the config and this call's RecordingBean to
     * listener.onRecordingFileSelected; no listener field is stored.
     */
    public void showRecordingDialog(Activity activity, download.DownloadListener listener, int port, RecordingBean bean) {


        // 描述：展示Dialog，并初始化关联的数据
        this.context = activity;
        // Assigned before the window check, like the other variants.
        dialog = new Dialog(activity, R.style.Dialog);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            View mView = LayoutInflater.from(activity).inflate(R.layout.file_dialog_layout, null);
            dialog.setContentView(mView);
            WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
            // Screen width minus 180, the same width as showFileDialog.
            mLayoutParams.width = ScreenUtils.getScreenWidth(activity) - 180;/*宽度*/
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;/*高度*/
            mLayoutParams.gravity = Gravity.CENTER;/*居中*/
            dialog.onWindowAttributesChanged((mLayoutParams));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Rebinds the shared view fields to this dialog.
            txtImage = dialog.findViewById(R.id.txtimage);
            docImage = dialog.findViewById(R.id.docimage);
            pdfImage = dialog.findViewById(R.id.pdfimage);
            wechatImage = dialog.findViewById(R.id.wechatimage);
            qqImage = dialog.findViewById(R.id.qqimage);
            fileNameInput = dialog.findViewById(R.id.edit_file);


            txtLayout = dialog.findViewById(R.id.txt);
            txtLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(0);
                }
            });
            docLayout = dialog.findViewById(R.id.doc);
            docLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(2);
                }
            });
            pdfLayout = dialog.findViewById(R.id.pdf);
            pdfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(1);
                }
            });
            wechatLayout = dialog.findViewById(R.id.wechat);
            wechatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePlatformSelection(0);
                }
            });
            qqLayout = dialog.findViewById(R.id.qq);
            qqLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePlatformSelection(1);
                }
            });
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // typeIndex and platformIndex hold the last row clicks, or 0 from the reset at
                    // the end of this method.
                    ServerConfig config = new ServerConfig();
                    config.setName("" + fileNameInput.getText());
                    config.setTimeout(typeIndex);
                    config.setPriority(platformIndex);
                    config.setPort(port);
                    // The bean was captured from this call, so it is the recording the dialog was
                    // opened for.
                    listener.onRecordingFileSelected(config, bean);
                    dismissDialog();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            // Start state: first platform, txt type.
            updatePlatformSelection(0);
            updateTypeSelection(0);
        }
    }

    /**
     * Same as showRecordingDialog, but reports through HistoryDetailsView.onRecordingFileChosen and
     * uses the 80 margin.
     */
    public void showRecordingDialogWithCallback(Activity activity, recording.HistoryDetailsView listener, int port, RecordingBean bean) {
        
        // 描述：展示Dialog，并初始化关联的数据
        this.context = activity;
        // Assigned before the window check, so it can be dismissed even when setup is skipped.
        dialog = new Dialog(activity, R.style.Dialog);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            View mView = LayoutInflater.from(activity).inflate(R.layout.file_dialog_layout, null);
            dialog.setContentView(mView);
            WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
            // A width of 1080 gives 1000 here.
            mLayoutParams.width = ScreenUtils.getScreenWidth(activity) - 80;/*宽度*/
            mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;/*高度*/
            mLayoutParams.gravity = Gravity.CENTER;/*居中*/
            dialog.onWindowAttributesChanged((mLayoutParams));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            txtImage = dialog.findViewById(R.id.txtimage);
            docImage = dialog.findViewById(R.id.docimage);
            pdfImage = dialog.findViewById(R.id.pdfimage);
            wechatImage = dialog.findViewById(R.id.wechatimage);
            qqImage = dialog.findViewById(R.id.qqimage);
            fileNameInput = dialog.findViewById(R.id.edit_file);


            // The type rows use the same 0, 2, 1 mapping as the other variants.
            txtLayout = dialog.findViewById(R.id.txt);
            txtLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(0);
                }
            });
            docLayout = dialog.findViewById(R.id.doc);
            docLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(2);
                }
            });
            pdfLayout = dialog.findViewById(R.id.pdf);
            pdfLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTypeSelection(1);
                }
            });
            wechatLayout = dialog.findViewById(R.id.wechat);
            wechatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePlatformSelection(0);
                }
            });
            qqLayout = dialog.findViewById(R.id.qq);
            qqLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePlatformSelection(1);
                }
            });
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built like the other variants; only the callback method differs.
                    ServerConfig config = new ServerConfig();
                    config.setName("" + fileNameInput.getText());
                    config.setTimeout(typeIndex);
                    config.setPriority(platformIndex);
                    config.setPort(port);
                    // listener is this call's argument and is called without a null check, then
                    // the dialog is dismissed.
                    listener.onRecordingFileChosen(config, bean);
                    dismissDialog();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            // Initial selection, applied after the views are found.
            updatePlatformSelection(0);
            updateTypeSelection(0);
        }
    }

}
