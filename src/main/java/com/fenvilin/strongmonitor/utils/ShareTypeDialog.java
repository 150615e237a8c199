/*
 * Shows a shared three-option dialog and reports the chosen index with the RecordingBean it was
 * opened for. Each of the two show methods first calls dismissDialog, then sets the context and
 * one of the two listener fields. It then inflates share_type_dialog, wires the three rows to
 * updateGenderSelection and starts at index 0. Confirm reads selectedIndex and the listener field
 * at click time, calls the listener if it is set, then dismisses; cancel only dismisses.
 * dismissDialog releases the dialog, context, listeners and views together, leaving the shared
 * object empty between uses.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.RecordingBean;

public class ShareTypeDialog {

    private Dialog dialog;
    /**
     * Each show variant sets only its own field; dismissing clears both, so the other one is null.
     */
    private download.DownloadListener listener;
    /**
     * Set only by showShareDialogWithCallback.
     */
    private recording.HistoryDetailsView callbackListener;
    public static ShareTypeDialog instance;
    private Context context;

    /**
     * Views of the current dialog; null before the first show and after each dismiss.
     */
    private RelativeLayout nvLayout;
    private RelativeLayout nanLayout;
    private RelativeLayout qianganLayout;

    private ImageView nvImage;
    private ImageView nanImage;
    private ImageView qianganImage;

    /**
     * Holds 0, 1 or 2 from the three rows. Each show call resets it to 0 and dismissal does not
     * clear it, so it matters only while a dialog is open.
     */
    private int selectedIndex;

    /**
     * Creates one shared instance on first use. Each show call closes a dialog still showing, then
     * overwrites the dialog and view fields.
     */
    public static ShareTypeDialog getInstance() {
        if (instance == null) {
            instance = new ShareTypeDialog();
        }
        return instance;
    }

    /**
     * Stores index and fills one of three indicators: 0 is nvImage, 1 nanImage and 2 qianganImage.
     * Other values are stored but repaint nothing. Because dismissDialog nulls the images, this
     * may run only while a dialog is showing, which holds for the row clicks that call it.
     */
    private void updateGenderSelection(int index) {
        selectedIndex = index;
        switch (index) {
            case 0:
                nvImage.setImageResource(R.drawable.real_circle);
                nanImage.setImageResource(R.drawable.circular);
                qianganImage.setImageResource(R.drawable.circular);
                break;
            case 1:
                nvImage.setImageResource(R.drawable.circular);
                nanImage.setImageResource(R.drawable.real_circle);
                qianganImage.setImageResource(R.drawable.circular);
                break;
            case 2:
                nvImage.setImageResource(R.drawable.circular);
                nanImage.setImageResource(R.drawable.circular);
                qianganImage.setImageResource(R.drawable.real_circle);
                break;
        }
    }

    /**
     * The null check makes a call with nothing open, such as the one at the start of each show
     * method on first use, do nothing.
     */
    public void dismissDialog() {
        // 描述：取消Dialog
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
            // The shared instance outlives the activity, so it lets go of its context, listeners
            // and views.
            context = null;
            listener = null;
            callbackListener = null;
            nvLayout = nanLayout = qianganLayout = null;
            nvImage = nanImage = qianganImage = null;
        }
    }

    public void showShareDialog(Activity activity, download.DownloadListener listener, RecordingBean recording) {

        // 描述：展示Dialog，并初始化关联的数据
        dismissDialog();
        // The dismissDialog call above must come before these assignments because it nulls context
        // and both listeners; in the reverse order, the new listener would be wiped.
        this.context = activity;
        this.listener = listener;
        // Assigned before the window check, so a later dismissDialog can still close it.
        dialog = new Dialog(activity, R.style.Dialog);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            View mView = LayoutInflater.from(activity).inflate(R.layout.share_type_dialog, null);
            dialog.setContentView(mView);
            WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
            // Screen width minus 180, so a width of 1080 gives 900.
            mLayoutParams.width = ScreenUtils.getScreenWidth(activity) - 180;
            mLayoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged((mLayoutParams));
            // Outside touches do not close it; the buttons do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();


            // These must be found before the initial updateGenderSelection call at the end of this
            // method.
            nvImage = dialog.findViewById(R.id.nvimage);
            nanImage = dialog.findViewById(R.id.nanimage);
            qianganImage = dialog.findViewById(R.id.qiangannanimage);

            nvLayout = dialog.findViewById(R.id.nv);
            nvLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateGenderSelection(0);
                }
            });
            nanLayout = dialog.findViewById(R.id.nan);
            nanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateGenderSelection(1);
                }
            });
            qianganLayout = dialog.findViewById(R.id.qiangan);
            qianganLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateGenderSelection(2);
                }
            });

            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipped when the caller passed null; the dialog still closes.
                    if (ShareTypeDialog.this.listener != null) {
                        ShareTypeDialog.this.listener.onShareTypeSelected(selectedIndex, recording);
                    }
                    // Dismissing clears the listeners too, so the callback above has to run first.
                    dismissDialog();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            // Start state is index 0.
            updateGenderSelection(0);
        }
    }

    /**
     * Same dialog, but it reports through HistoryDetailsView.onShareTypeChosen via
     * callbackListener.
     */
    public void showShareDialogWithCallback(Activity activity, recording.HistoryDetailsView callbackListener, RecordingBean recording) {

        // 描述：展示Dialog，并初始化关联的数据
        dismissDialog();
        this.context = activity;
        // Only this field is set; listener stays null from the dismissDialog call above, so only
        // onShareTypeChosen can fire from this dialog.
        this.callbackListener = callbackListener;
        dialog = new Dialog(activity, R.style.Dialog);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            View mView = LayoutInflater.from(activity).inflate(R.layout.share_type_dialog, null);
            dialog.setContentView(mView);
            WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
            // Same width rule as showShareDialog: screen width minus 180.
            mLayoutParams.width = ScreenUtils.getScreenWidth(activity) - 180;
            mLayoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged((mLayoutParams));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();


            // Rebinds the shared view fields to this dialog.
            nvImage = dialog.findViewById(R.id.nvimage);
            nanImage = dialog.findViewById(R.id.nanimage);
            qianganImage = dialog.findViewById(R.id.qiangannanimage);

            nvLayout = dialog.findViewById(R.id.nv);
            nvLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateGenderSelection(0);
                }
            });
            nanLayout = dialog.findViewById(R.id.nan);
            nanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateGenderSelection(1);
                }
            });
            qianganLayout = dialog.findViewById(R.id.qiangan);
            qianganLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateGenderSelection(2);
                }
            });

            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time and skipped when null; the recording comes from this
                    // call's argument.
                    if (ShareTypeDialog.this.callbackListener != null) {
                        ShareTypeDialog.this.callbackListener.onShareTypeChosen(selectedIndex, recording);
                    }
                    dismissDialog();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            // Resets the selection after the views exist.
            updateGenderSelection(0);
        }
    }

}
