/*
 * Shows a centred two-option picker dialog and reports the chosen option, with the caller's
 * fromPosition, to an AudioCallback. show() builds a fresh Dialog on each call and stores it in
 * the one shared instance. It wires the two option rows to selectType, which records the choice in
 * the type field and swaps the filled and hollow circle drawables. OK sends type and fromPosition
 * to the callback and then closes through dismiss(); Cancel only closes. Type, callback and the
 * view fields all sit on the shared instance, so only the most recently shown dialog's state is
 * kept.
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
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;

import audio.AudioCallback;

public class AudioTypeDialog {

    private AudioCallback callback;
    private Context context;
    private Dialog dialog;
    private TextView titleText;
    private RelativeLayout typeLeft;
    private RelativeLayout typeRight;
    private ImageView leftImage;
    private ImageView rightImage;
    /**
     * Current choice: 0 for the left row and 1 for the right row, reset to 0 by every show().
     */
    private int type;

    /**
     * Created on the first getInstance call and reused by every later show().
     */
    public static AudioTypeDialog instance;

    public static AudioTypeDialog getInstance() {
        if (instance == null) {
            instance = new AudioTypeDialog();
        }
        return instance;
    }

    /**
     * A value of 1 puts real_circle on the right image and circular on the left; any other value,
     * 0 included, does the reverse. It must run after show() has looked up leftImage and
     * rightImage, or those fields are null.
     */
    private void selectType(int type) {
        this.type = type;
        if (type == 1) {
            leftImage.setImageResource(R.drawable.circular);
            rightImage.setImageResource(R.drawable.real_circle);

        } else {
            leftImage.setImageResource(R.drawable.real_circle);
            rightImage.setImageResource(R.drawable.circular);
        }
    }

    /**
     * The field is cleared after closing, so a second tap on OK or Cancel, or a dismiss() with
     * nothing shown, does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }
    public void show(Activity activity, AudioCallback audioCallback, int fromPosition) {
        this.context = activity;
        this.callback = audioCallback;
        dialog = new Dialog(context, R.style.Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.audio_dialog_layout, null);

            dialog.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is the screen width from ScreenUtils minus 180, so 1080 gives 900 and
            // leaves a margin on each side of the centred dialog.
            params.width = ScreenUtils.getScreenWidth(activity) - 180;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            // params is the window's own attribute object, and handing it back applies the width,
            // height and gravity before show().
            dialog.onWindowAttributesChanged(params);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Views are looked up from the layout inflated by setContentView above.
            titleText = dialog.findViewById(R.id.ttxt);
            titleText.setText("请选择文本语音");

            leftImage = dialog.findViewById(R.id.typeleftimage);
            rightImage = dialog.findViewById(R.id.typerightimage);
            typeLeft = dialog.findViewById(R.id.typeleft);
            typeLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(0);
                }
            });
            typeRight = dialog.findViewById(R.id.typeright);
            typeRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(1);
                }
            });
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fromPosition is captured from this show() call, so each dialog reports the
                    // position it was opened for.
                    callback.onTypeSelected(type,fromPosition);
                    dismiss();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Starts with the left option marked, so type and the drawn circles agree before any
            // tap.
            selectType(0);
        }
    }
}
