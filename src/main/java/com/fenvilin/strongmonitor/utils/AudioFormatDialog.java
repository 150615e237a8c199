/*
 * Shows a dialog of five option rows, records which one is picked, and hands that index plus a
 * file name to a listener. showFormatDialog builds the window, looks up the five indicator images,
 * wires each row to updateFormatSelection and starts at index 0. updateFormatSelection stores the
 * index and fills exactly one indicator. The confirm button reads the listener and selectedIndex
 * fields at click time, reports, then calls dismissDialog; cancel only dismisses. All state lives
 * on the one object from getInstance, so each show call overwrites the dialog, listener and view
 * fields left by the previous call.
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

/**
 * Shared dialog with five option rows. It reports the chosen index and the file name through
 * HistoryDetailsView.
 */
public class AudioFormatDialog {

    /**
     * Set by showFormatDialog and nulled by dismissDialog; while it is null, dismissDialog does
     * nothing.
     */
    private Dialog dialog;
    /**
     * Read when confirm is clicked rather than captured per call, so it holds whatever the latest
     * show call passed; dismissDialog does not clear it.
     */
    private recording.HistoryDetailsView listener;
    /**
     * Created lazily by getInstance and not reset in this class, so every caller works on these
     * same fields.
     */
    public static AudioFormatDialog instance;

    private Context context;

    /**
     * The row and image fields stay null until a showFormatDialog call whose window is available
     * assigns them.
     */
    private RelativeLayout mp3Layout;
    private RelativeLayout aacLayout;
    private RelativeLayout m4aLayout;
    private RelativeLayout wavLayout;
    private RelativeLayout flacLayout;

    private ImageView mp3Image;
    private ImageView aacImage;
    private ImageView m4aImage;
    private ImageView wavImage;
    private ImageView flacImage;

    /**
     * 0 mp3, 1 aac, 2 m4a, 3 wav, 4 flac. Each show call resets it to 0.
     */
    private int selectedIndex;

    public static AudioFormatDialog getInstance() {
        if (instance == null) {
            instance = new AudioFormatDialog();
        }
        return instance;
    }

    /**
     * Stores index, then paints the indicator at that position with real_circle and the other four
     * with circular; for example, index 3 fills wavImage only. An index outside 0 to 4 is still
     * stored but repaints nothing. It dereferences all five image fields, so it must not run
     * before showFormatDialog has looked them up.
     */
    private void updateFormatSelection(int index) {
        selectedIndex = index;
        switch (index) {
            case 0:
                mp3Image.setImageResource(R.drawable.real_circle);
                aacImage.setImageResource(R.drawable.circular);
                m4aImage.setImageResource(R.drawable.circular);
                wavImage.setImageResource(R.drawable.circular);
                flacImage.setImageResource(R.drawable.circular);
                break;
            case 1:
                mp3Image.setImageResource(R.drawable.circular);
                aacImage.setImageResource(R.drawable.real_circle);
                m4aImage.setImageResource(R.drawable.circular);
                wavImage.setImageResource(R.drawable.circular);
                flacImage.setImageResource(R.drawable.circular);
                break;
            case 2:
                mp3Image.setImageResource(R.drawable.circular);
                aacImage.setImageResource(R.drawable.circular);
                m4aImage.setImageResource(R.drawable.real_circle);
                wavImage.setImageResource(R.drawable.circular);
                flacImage.setImageResource(R.drawable.circular);
                break;
            case 3:
                mp3Image.setImageResource(R.drawable.circular);
                aacImage.setImageResource(R.drawable.circular);
                m4aImage.setImageResource(R.drawable.circular);
                wavImage.setImageResource(R.drawable.real_circle);
                flacImage.setImageResource(R.drawable.circular);
                break;
            case 4:
                mp3Image.setImageResource(R.drawable.circular);
                aacImage.setImageResource(R.drawable.circular);
                m4aImage.setImageResource(R.drawable.circular);
                wavImage.setImageResource(R.drawable.circular);
                flacImage.setImageResource(R.drawable.real_circle);
                break;
        }
    }

    /**
     * Dismisses and cancels the current dialog, then drops the reference, so a repeated call does
     * nothing; listener, context, views and selectedIndex keep their values.
     */
    public void dismissDialog() {
        // 描述：取消Dialog
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    public void showFormatDialog(Activity activity, recording.HistoryDetailsView listener, String fileName) {

        // 描述：展示Dialog，并初始化关联的数据
        this.context = activity;
        this.listener = listener;
        // The field is assigned before the window check, so dismissDialog can still reach this
        // dialog even when the setup below is skipped.
        dialog = new Dialog(activity, R.style.Dialog);
        Window dialogWindow = dialog.getWindow();
        // Without a window, nothing is inflated, shown or wired, and the image fields keep the
        // values from an earlier call.
        if (dialogWindow != null) {
            View mView = LayoutInflater.from(activity).inflate(R.layout.share_adiuo_type_dialog, null);
            dialog.setContentView(mView);
            WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
            // Width is the screen width minus 180, so a width of 1080 gives 900; height follows
            // the content.
            mLayoutParams.width = ScreenUtils.getScreenWidth(activity) - 180;
            mLayoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
            mLayoutParams.gravity = Gravity.CENTER;
            // Pushes the edited attributes back to the window so that the width and centring take
            // effect.
            dialog.onWindowAttributesChanged((mLayoutParams));
            // Touches outside leave the dialog open, so the confirm and cancel buttons are what
            // close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();


            // These lookups search the content view set above and must come before the first
            // updateFormatSelection call, which paints through them.
            mp3Image = dialog.findViewById(R.id.nanimage);
            aacImage = dialog.findViewById(R.id.qiangannanimage);
            m4aImage = dialog.findViewById(R.id.qiangannanm4aimage);
            wavImage = dialog.findViewById(R.id.qiangannanmavimage);
            flacImage = dialog.findViewById(R.id.qiangannanflacimage);

            mp3Layout = dialog.findViewById(R.id.nan);
            // Row clicks only change the selection; nothing is reported until confirm.
            mp3Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateFormatSelection(0);
                }
            });
            aacLayout = dialog.findViewById(R.id.qiangan);
            aacLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateFormatSelection(1);
                }
            });
            m4aLayout = dialog.findViewById(R.id.m4a);
            m4aLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateFormatSelection(2);
                }
            });
            wavLayout = dialog.findViewById(R.id.wav);
            wavLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateFormatSelection(3);
                }
            });
            flacLayout = dialog.findViewById(R.id.flac);
            flacLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateFormatSelection(4);
                }
            });

            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener skips the report, but the dialog still closes. fileName is
                    // this call's argument, while the index is whatever the last row click stored.
                    if (AudioFormatDialog.this.listener != null) {
                        AudioFormatDialog.this.listener.onAudioFormatSelected(selectedIndex, fileName);
                    }
                    // Dismissal follows the callback, so the listener runs while the dialog is
                    // still on screen.
                    dismissDialog();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
            // Runs last because it needs the image fields found above.
            updateFormatSelection(0);
        }
    }

}
