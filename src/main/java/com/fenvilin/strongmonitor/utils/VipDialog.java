/*
 * Shows a centred confirm dialog from the vip_dialog layout. OK closes it and then calls
 * PayCallback.onVipConfirm; Cancel only closes it. Each show() builds a new Dialog held by the
 * shared instance, so dismiss() acts on the most recent one.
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

import com.fenvilin.strongmonitor.R;

import pay.PayCallback;

public class VipDialog {

    private Context context;
    private Dialog dialog;
    private PayCallback callback;

    public static VipDialog instance;

    public static VipDialog getInstance() {
        if (instance == null) {
            instance = new VipDialog();
        }
        return instance;
    }


    /**
     * Calls both dismiss and cancel before dropping the reference; the null check makes repeated
     * calls do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    public void show(Activity activity, PayCallback payCallback) {
        this.context = activity;
        this.callback = payCallback;
        dialog = new Dialog(context, R.style.Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.vip_dialog, null);
            dialog.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            // Screen width from ScreenUtils minus 180, so 720 gives 540.
            params.width = ScreenUtils.getScreenWidth(activity) - 180;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(params);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the callback runs, so a callback that opens a new
                    // dialog from this shared instance is not closed by this handler.
                    dismiss();
                    payCallback.onVipConfirm();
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
