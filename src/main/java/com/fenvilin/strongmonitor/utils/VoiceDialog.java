/*
 * Shows a centred voice-settings dialog with three SeekBars feeding speed, pitch and volume and
 * four option rows that set a type code, then returns the values through one of two callbacks.
 * showNearFarDialog and showVoiceDialog inflate the same layout and wire it the same way. The
 * first reports to FileSelectListener.onVoiceParams with fileId and nearFar; the second reports to
 * SynthesisPresenter.onVoiceParamsSelected with voicePos. Each show resets the sliders to 5 and
 * type to 0, and the values stay in fields of the shared instance until OK reads them. Both
 * methods write the same fields, so only the latest dialog's state is kept.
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;

import listener.FileSelectListener;
import presenter.SynthesisPresenter;

public class VoiceDialog {

    private Dialog dialog;
    private LinearLayout typeNv;
    private LinearLayout typeNan;
    private LinearLayout typeQiangan;
    private LinearLayout typeErtong;
    private ImageView nvImage;
    private ImageView nanImage;
    private ImageView qiangannanImage;
    private ImageView ertongImage;
    /**
     * Set only through selectType. The rows use codes 0, 1, 3 and 4, and both show methods reset
     * it to 0.
     */
    private int type;   //0:女声；1：男声；3：强悍男声；4：儿童；
    /**
     * Volume, speed and pitch copy the matching SeekBar progress and start at 5 on every show.
     */
    private int volume;
    private int speed;
    private int pitch;

    /**
     * One instance serves both show methods, so the view and value fields below belong to
     * whichever dialog was opened last.
     */
    public static VoiceDialog instance;

    public static VoiceDialog getInstance() {
        if (instance == null) {
            instance = new VoiceDialog();
        }
        return instance;
    }

    /**
     * Stores the code and fills exactly one of the four images. A code other than 0, 1, 3 or 4 is
     * stored but leaves the images as they were. It requires the four image fields to be looked up
     * first, or it hits null views.
     */
    private void selectType(int type) {
        this.type = type;
        switch (type) {
            case 0:
                nvImage.setImageResource(R.drawable.real_circle);
                nanImage.setImageResource(R.drawable.circular);
                qiangannanImage.setImageResource(R.drawable.circular);
                ertongImage.setImageResource(R.drawable.circular);
                break;
            case 1:
                nvImage.setImageResource(R.drawable.circular);
                nanImage.setImageResource(R.drawable.real_circle);
                qiangannanImage.setImageResource(R.drawable.circular);
                ertongImage.setImageResource(R.drawable.circular);
                break;
            case 3:
                nvImage.setImageResource(R.drawable.circular);
                nanImage.setImageResource(R.drawable.circular);
                qiangannanImage.setImageResource(R.drawable.real_circle);
                ertongImage.setImageResource(R.drawable.circular);
                break;
            case 4:
                nvImage.setImageResource(R.drawable.circular);
                nanImage.setImageResource(R.drawable.circular);
                qiangannanImage.setImageResource(R.drawable.circular);
                ertongImage.setImageResource(R.drawable.real_circle);
                break;
        }

    }


    /**
     * Only cancel is called here; nulling the field makes repeated calls do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Set by the show methods. nearFarCallback is what the OK handler of showNearFarDialog calls,
     * so a later showNearFarDialog call changes the target of an earlier dialog's OK button.
     */
    private Context context;
    private FileSelectListener nearFarCallback;
    private SynthesisPresenter voiceCallback;

    /**
     * fileId and nearFar are not used by the dialog itself; they go unchanged to onVoiceParams
     * when OK is tapped.
     */
    public void showNearFarDialog(Activity activity, FileSelectListener audioCallback, int fileId, int nearFar) {
        this.context = activity;
        this.nearFarCallback = audioCallback;
        dialog = new Dialog(context, R.style.Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.voice_dialog_layout, null);

            dialog.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is the ScreenUtils screen width minus 150, a smaller margin than the other
            // dialogs in this package; 1080 gives 930.
            params.width = ScreenUtils.getScreenWidth(activity) - 150;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(params);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // Looked up before selectType(0) at the end, which draws into these images.
            nvImage = dialog.findViewById(R.id.nvimage);
            nanImage = dialog.findViewById(R.id.nanimage);
            qiangannanImage = dialog.findViewById(R.id.qiangannanimage);
            ertongImage = dialog.findViewById(R.id.ertongimage);


            SeekBar seekBar = dialog.findViewById(R.id.yinshu_seekbar);
            // The progress is set before the listener is attached, so the text and the speed field
            // are set by hand to match; the listener then mirrors every later move.
            seekBar.setProgress(5);
            TextView textView = dialog.findViewById(R.id.yinshu_text);
            textView.setText("5");
            speed = 5;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Shows the raw progress value: dragging to 8 shows "8" and later sends speed
                    // 8.
                    textView.setText(""+progress);
                    speed = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            SeekBar pitchSeekBar = dialog.findViewById(R.id.yindiao_seebar);
            // Same pattern as the speed slider: the starting 5 is set by hand, and the listener
            // copies later moves into pitch.
            pitchSeekBar.setProgress(5);
            TextView pitchText = dialog.findViewById(R.id.yindiao_text);
            pitchText.setText("5");
            pitch = 5;
            pitchSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    pitchText.setText(""+progress);
                    pitch = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            SeekBar volumeSeekBar = dialog.findViewById(R.id.yinliang_seebar);
            // Same pattern again, here copying moves into volume.
            volumeSeekBar.setProgress(5);
            TextView volumeText = dialog.findViewById(R.id.yinliang_text);
            volumeText.setText("5");
            volume = 5;
            volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    volumeText.setText(""+progress);
                    volume = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // The four rows map to codes 0, 1, 3 and 4 in this order; code 2 is never set by this
            // dialog.
            typeNv = dialog.findViewById(R.id.nv);
            typeNv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(0);
                }
            });
            typeNan = dialog.findViewById(R.id.nan);
            typeNan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(1);
                }
            });
            typeQiangan = dialog.findViewById(R.id.qiangan);
            typeQiangan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(3);
                }
            });
            typeErtong = dialog.findViewById(R.id.ertong);
            typeErtong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(4);
                }
            });
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field rather than the argument, so the call goes to the listener
                    // given by the latest showNearFarDialog.
                    if (nearFarCallback != null) {
                        // Sends the values as they stand at tap time; with no changes that is type
                        // 0, volume 5, speed 5 and pitch 5, plus the fileId and nearFar given to
                        // show.
                        nearFarCallback.onVoiceParams(fileId,type, volume, speed, pitch,nearFar);
                    }
                    // Runs after the callback, so it closes whatever dialog the field holds at
                    // that moment: the one just tapped, unless the callback opened another.
                    dismiss();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Makes type 0 and its filled circle agree before any tap, and clears a type left over
            // from an earlier dialog.
            selectType(0);
        }
    }


    /**
     * Wires the same layout as showNearFarDialog. The differences are the callback type, the
     * voicePos value passed through, and that OK calls the argument captured by this call instead
     * of a field.
     */
    public void showVoiceDialog(Activity activity, SynthesisPresenter audioCallback, int fileId, int voicePos) {
        this.context = activity;
        this.voiceCallback = audioCallback;
        dialog = new Dialog(context, R.style.Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.voice_dialog_layout, null);

            dialog.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            // Same width rule as showNearFarDialog: screen width minus 150.
            params.width = ScreenUtils.getScreenWidth(activity) - 150;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(params);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            nvImage = dialog.findViewById(R.id.nvimage);
            nanImage = dialog.findViewById(R.id.nanimage);
            qiangannanImage = dialog.findViewById(R.id.qiangannanimage);
            ertongImage = dialog.findViewById(R.id.ertongimage);


            SeekBar seekBar = dialog.findViewById(R.id.yinshu_seekbar);
            // As in showNearFarDialog, the starting speed of 5 is set before the listener exists,
            // so the text and field are filled by hand.
            seekBar.setProgress(5);
            TextView textView = dialog.findViewById(R.id.yinshu_text);
            textView.setText("5");
            speed = 5;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    textView.setText(""+progress);
                    speed = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            SeekBar pitchSeekBar = dialog.findViewById(R.id.yindiao_seebar);
            // Starting pitch of 5, set by hand for the same reason.
            pitchSeekBar.setProgress(5);
            TextView pitchText = dialog.findViewById(R.id.yindiao_text);
            pitchText.setText("5");
            pitch = 5;
            pitchSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    pitchText.setText(""+progress);
                    pitch = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            SeekBar volumeSeekBar = dialog.findViewById(R.id.yinliang_seebar);
            // Starting volume of 5, set by hand for the same reason.
            volumeSeekBar.setProgress(5);
            TextView volumeText = dialog.findViewById(R.id.yinliang_text);
            volumeText.setText("5");
            volume = 5;
            volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    volumeText.setText(""+progress);
                    volume = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Same row-to-code mapping as showNearFarDialog: 0, 1, 3 and 4.
            typeNv = dialog.findViewById(R.id.nv);
            typeNv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(0);
                }
            });
            typeNan = dialog.findViewById(R.id.nan);
            typeNan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(1);
                }
            });
            typeQiangan = dialog.findViewById(R.id.qiangan);
            typeQiangan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(3);
                }
            });
            typeErtong = dialog.findViewById(R.id.ertong);
            typeErtong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(4);
                }
            });
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the argument from this call, so an earlier dialog's OK still reaches
                    // the presenter it was opened with, even after a later showVoiceDialog.
                    if (audioCallback != null)
                        audioCallback.onVoiceParamsSelected(type, volume, speed, pitch,voicePos);
                    // Closes whatever dialog the field holds after the callback returns.
                    dismiss();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Defaults the choice to code 0 so the sent type matches the drawn circle.
            selectType(0);
        }
    }
}
