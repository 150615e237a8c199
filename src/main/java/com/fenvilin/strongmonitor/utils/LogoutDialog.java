/*
 * Shows a centered confirm dialog from log_out_dialog and keeps it in the shared instance. Ok
 * calls LoginView.onCancelAccountConfirmed, and both ok and cancel close the dialog through
 * dismissDialog.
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

/**
 * One shared instance that keeps the context, dialog and listener from the most recent show call
 * until the dialog is dismissed.
 */
public class LogoutDialog {
    public static LogoutDialog instance;
    private Context context;
    private Dialog dialog;
    private LoginView listener;

    public static LogoutDialog getInstance() {
        if (instance == null) {
            instance = new LogoutDialog();
        }
        return instance;
    }

    /**
     * Does nothing when no dialog is held; otherwise it closes the dialog and drops the Activity,
     * dialog and listener, so the instance stops referring to them.
     */
    public void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.dialog.cancel();
            this.dialog = null;
            this.context = null;
            this.listener = null;
        }
    }

    public void showLogoutDialog(Activity view, final LoginView loginView) {
        // A dialog still showing, e.g. after a double tap, is closed first.
        dismissDialog();
        this.context = view;
        this.listener = loginView;
        this.dialog = new Dialog(view, R.style.Dialog);
        final Window window = this.dialog.getWindow();
        // When getWindow returns null, nothing is inflated or shown, but the new dialog and the
        // context stay stored until the next dismissDialog.
        if (window != null) {

            View v = LayoutInflater.from(view).inflate(R.layout.log_out_dialog, null);
            this.dialog.setContentView(v);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width field is in pixels, so a screen 1080 wide gives 900.
            layoutParams.width = ScreenUtils.getScreenWidth(view) - 180;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            this.dialog.onWindowAttributesChanged(layoutParams);
            // Only outside taps are blocked. The back key can still cancel the dialog, which skips
            // dismissDialog and leaves the fields set until the next show or dismiss call.
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.show();
            this.dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                public void onClick(View clickedView) {
                    // Dismissing first means onCancelAccountConfirmed runs with the dialog already
                    // gone and the field cleared.
                    dismissDialog();
                    // Uses the captured loginView parameter, which is still valid after
                    // dismissDialog has cleared listener.
                    loginView.onCancelAccountConfirmed();
                }
            });
            this.dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View clickedView) {
                    dismissDialog();
                }
            });
        }
    }
}
