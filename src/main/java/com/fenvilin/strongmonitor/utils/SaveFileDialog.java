/*
 * Shows a name-entry dialog in three variants from one lazily created shared instance: renaming
 * and sharing a photo, sharing a photo, and saving a recording. Each variant first dismisses
 * whatever dialog the shared field holds, so only one is open at a time, then uses the same
 * layout, width and outside-touch setting. The photo variants require a non-empty name, store it
 * in the bean with setThumbPath and only then call the FileOperationListener; an empty name shows
 * a toast and keeps the dialog open. Cancel in every variant closes without calling any listener.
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
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.bean.RecordingBean;

import listener.FileSelectListener;
import app.picture.FileOperationListener;

public class SaveFileDialog {

    private Context context;

    private FileSelectListener recordListener;

    public static SaveFileDialog instance;

    private Dialog dialog;


    public static SaveFileDialog getInstance(){
        if (instance == null){
            instance = new SaveFileDialog();
        }
        return instance;
    }

    public void dismiss(){
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * position is handed back unchanged to onRenameShare together with the edited bean.
     */
    public void showRenameShareDialog(Activity ctx, FileOperationListener listener, int position, PhotoBean bean){
        this.context = ctx;
        // Closing any earlier dialog first keeps the shared field pointing at the one about to be
        // shown.
        dismiss();
        dialog = new Dialog(ctx, R.style.Dialog);
        Window window = dialog.getWindow();
        if(window != null){
            View v = LayoutInflater.from(ctx).inflate(R.layout.save_file_dialog_layout, null);
            dialog.setContentView(v);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(ctx) - 180;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            TextView name = dialog.findViewById(R.id.yuan_name);
            TextView typeTxt = dialog.findViewById(R.id.file_txt);
            typeTxt.setText("分享文件");
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The three tests together reject only empty text; a name of a single space
                    // passes and is stored as typed.
                    if (name.getText() != null && !"".equals(name.getText().toString()) && name.getText().length() >0){
                        bean.setThumbPath(name.getText().toString());
                        listener.onRenameShare(position, bean);
                        dismiss();
                    } else {
                        Toast.makeText(ctx,"名字不能为空！",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    /**
     * Works like showRenameShareDialog but keeps the layout's own label text and reports through
     * onShare without a position.
     */
    public void showShareDialog(Activity ctx, FileOperationListener listener, PhotoBean bean){
        this.context = ctx;
        dismiss();
        dialog = new Dialog(ctx, R.style.Dialog);
        Window window = dialog.getWindow();
        if(window != null){
            View v = LayoutInflater.from(ctx).inflate(R.layout.save_file_dialog_layout, null);
            dialog.setContentView(v);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(ctx) - 180;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            TextView name = dialog.findViewById(R.id.yuan_name);
            TextView typeTxt = dialog.findViewById(R.id.file_txt);
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (name.getText() != null && !"".equals(name.getText().toString()) && name.getText().length() >0){
                        bean.setThumbPath(name.getText().toString());
                        listener.onShare(bean);
                        dismiss();
                    } else {
                        Toast.makeText(ctx,"名字不能为空！",Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }

    public void showRecordingSaveDialog(Activity ctx, FileSelectListener listener, RecordingBean bean){
        this.recordListener = listener;
        this.context = ctx;
        dismiss();
        dialog = new Dialog(ctx, R.style.Dialog);
        Window window = dialog.getWindow();
        if(window != null){
            View v = LayoutInflater.from(ctx).inflate(R.layout.save_file_dialog_layout, null);
            dialog.setContentView(v);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(ctx) - 180;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            TextView name = dialog.findViewById(R.id.yuan_name);
            // A null bean leaves the name field as the layout defines it; the same null is still
            // passed to the listener on OK.
            if (bean != null){
                name.setText(bean.getName());
            }
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean goes out as given: text typed into the name field is not copied
                    // into it here.
                    listener.onRecordingSave(bean);
                    dismiss();
                }
            });

            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }


}
