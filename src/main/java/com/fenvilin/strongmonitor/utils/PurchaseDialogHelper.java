/*
 * Shows a shared, centered message dialog. Its OK button closes the dialog and opens
 * SetUpActivity, and its cancel button only closes it. The single instance keeps the current
 * dialog in a field: show fills the field and dismissDialog empties it, so dismissDialog always
 * acts on the dialog shown most recently.
 */
package com.fenvilin.strongmonitor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.set.SetUpActivity;

public class PurchaseDialogHelper {

    public static PurchaseDialogHelper instance;

    private Dialog dialog;
    private Context context;

    public static PurchaseDialogHelper getInstance() {
        if (instance == null) {
            instance = new PurchaseDialogHelper();
        }
        return instance;
    }

    public void dismissDialog() {
        // The null check turns repeated calls into no-ops, such as when a second button is tapped
        // after the dialog has closed.
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    public void show(final Activity activity, String message) {
        this.context = activity;
        dialog = new Dialog(activity, R.style.Dialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View version_upgrade = inflater.inflate(R.layout.purch_dialog, null);
            dialog.setContentView(version_upgrade);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 180 narrower than the width ScreenUtils reports, so 1080 gives 900. It
            // is centered and sized in height to its content.
            lp.width = ScreenUtils.getScreenWidth(activity) - 180;

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(lp);
            // Touching outside the dialog leaves it open.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            TextView titleView = dialog.findViewById(R.id.text);
            titleView.setText(message);
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed and its field cleared before the settings screen is
                    // launched from the activity that was passed in.
                    dismissDialog();
                    //跳转到设置页面
                    Intent intent = new Intent();
                    intent.setClass(activity, SetUpActivity.class);
                    activity.startActivity(intent);
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }
    }
}
