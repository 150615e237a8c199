/*
 * Shows one shared sign-out confirmation dialog, reached through getInstance, which creates the
 * instance lazily. Each call to show builds a fresh Dialog from close_dialog and keeps it in the
 * dialog field. The ok button closes it and then calls onLogoutConfirmed on the passed view, while
 * cancel only closes it. dismiss clears the field, so after either button no dialog is held.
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

import login.LoginView;

public class CloseConfirmDialog {

    private Context context;

    public static CloseConfirmDialog instance;
    private Dialog dialog;
    private LoginView closeListener;

    public static CloseConfirmDialog getInstance() {
        if (instance == null) {
            instance = new CloseConfirmDialog();
        }
        return instance;
    }

    /**
     * Nulling the field makes a second call do nothing. The method also does nothing when show
     * never built a dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    public void show(Activity activity, LoginView listener) {
        context = activity;
        closeListener = listener;
        dialog = new Dialog(activity, R.style.Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.close_dialog, null);
            dialog.setContentView(view);
            WindowManager.LayoutParams lParams = window.getAttributes();
            // The dialog is 180 pixels narrower than the screen, so a 1080-pixel screen gives a
            // 900-pixel dialog, centred.
            lParams.width = ScreenUtils.getScreenWidth(activity) - 180;
            lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lParams.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(lParams);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before the sign-out runs. The listener used is the one
                    // captured from this call.
                    dismiss();
                    listener.onLogoutConfirmed();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

    }
}
