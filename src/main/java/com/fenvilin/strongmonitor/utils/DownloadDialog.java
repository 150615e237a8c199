/*
 * Shows a modal confirmation dialog from one lazily created shared instance and reports the user's
 * choice through a DownloadListener. show() inflates the layout, gives the window a centered width
 * 180 pixels narrower than the screen, sets a fixed title and wires the two buttons. OK reports 1
 * and cancel reports 0, and each then calls dismiss(). Touches outside the dialog do not close it.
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

import com.fenvilin.strongmonitor.R;

import download.DownloadListener;

public class DownloadDialog {

    private Context context;

    private TextView titleView;

    public static DownloadDialog instance;

    private Dialog dialog;

    /**
     * Unsynchronized check-then-create; later calls return the same instance, so the dialog field
     * is shared by every caller.
     */
    public static DownloadDialog getInstance(){
        if (instance == null){
            instance = new DownloadDialog();
        }
        return instance;
    }

    /**
     * Clearing the field makes repeated calls do nothing and lets the next show() start from a new
     * Dialog.
     */
    public void dismiss(){
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }


    public void show(Activity ctx, DownloadListener listener){
        this.context = ctx;
        dialog = new Dialog(ctx, R.style.Dialog);
        Window window = dialog.getWindow();
        if(window != null){
            View v = LayoutInflater.from(ctx).inflate(R.layout.down_dialog_layout, null);
            dialog.setContentView(v);
            WindowManager.LayoutParams lp = window.getAttributes();
            // With a screen width of 1080 pixels the dialog is 1080 - 180 = 900 pixels wide.
            lp.width = ScreenUtils.getScreenWidth(ctx) - 180;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            titleView = dialog.findViewById(R.id.ttxt);
            titleView.setText("温馨提示");

            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss(), so the dialog is still showing while the
                    // result is handled.
                    listener.onDownloadResult(1);
                    dismiss();
                }
            });

            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDownloadResult(0);
                    dismiss();
                }
            });

        }
    }


}
