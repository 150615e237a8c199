/*
 * Collects transcription settings for one audio item in a dialog and hands the item on when it is
 * confirmed. The constructor stores the AudioBean and a confirm listener. show inflates
 * online_transcribe_layout, binds the marker images and row layouts, then applies category 0 and
 * language 0 as defaults. Row clicks go through setLanguage and setCategory, which write codes
 * into the beans and swap the filled and empty circle markers. Typing in the file name field
 * copies the trimmed text into the bean's artist. Given a non-empty name, the ok button passes the
 * bean to each listener that is set, and both buttons end in dismiss.
 */
package com.fenvilin.strongmonitor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.OnlineBean;

import confirm.OnConfirmListener;
import result.OnResultListener2;
import save.AudioSaveListener;
import task.OnTaskListener;
import transcribe.OnTranscribeListener;

public class OnlineTranscribeDialog {
    /**
     * Null until show runs, and null again after dismiss; each call to show replaces it with a new
     * Dialog.
     */
    private Dialog dialog;
    /**
     * Receives the language, domain and file name chosen in the dialog. It must be non-null once
     * show runs, because the text watcher and the ok button call it without a null check.
     */
    private AudioBean audioBean;
    /**
     * Every write to it is guarded by a null check, so while it is null only audioBean receives
     * the codes.
     */
    private OnlineBean onlineBean;
    /**
     * Last of the callbacks the ok button runs, after the other four.
     */
    private OnConfirmListener confirmListener;
    /**
     * Optional callbacks for the ok button; any one that is null is skipped.
     */
    private AudioSaveListener saveListener;
    private OnTranscribeListener transcribeListener;
    private OnTaskListener taskListener;
    private OnResultListener2 resultListener;

    /**
     * Selection markers: the chosen row shows real_circle and the others show circular.
     */
    private ImageView chineseImage, englishImage, eduImage, courtImage, commonlyImage, financeImage, medicalImage, techImage;
    private RelativeLayout chineseLayout, englishLayout, commonlyLayout, courtLayout, eduLayout, financeLayout, medicalLayout, techLayout;
    /**
     * Its trimmed text is copied into audioBean's artist after each edit, so the bean holds the
     * latest name when ok is pressed.
     */
    private TextView editFileName;


    /**
     * Stores the bean and listener only; no view exists until show is called.
     */
    public OnlineTranscribeDialog(AudioBean audioBean, OnConfirmListener confirmListener) {
        this.audioBean = audioBean;
        this.confirmListener = confirmListener;
    }


    /**
     * Language index 0 selects the Chinese row, 1 the English row. The index is stored through
     * setLanguageIndex and setRank. The code "cn" or "en" is stored through setLanguage and
     * setPreviewUrl, on whichever beans are non-null. Any other index still stores the number but
     * leaves the codes and markers unchanged. This must run only after show has bound chineseImage
     * and englishImage, or the image calls throw NullPointerException.
     */
    private void setLanguage(int type) {
        if (audioBean != null) {
            audioBean.setLanguageIndex(type);
        }
        if (onlineBean != null) {
            onlineBean.setRank(type);
        }
        switch (type) {
            case 0:
                if (audioBean != null) {
                    audioBean.setLanguage("cn");
                }
                if (onlineBean != null) {
                    onlineBean.setPreviewUrl("cn");
                }
                chineseImage.setImageResource(R.drawable.real_circle);
                englishImage.setImageResource(R.drawable.circular);
                break;
            case 1:
                if (audioBean != null) {
                    audioBean.setLanguage("en");
                }
                if (onlineBean != null) {
                    onlineBean.setPreviewUrl("en");
                }
                chineseImage.setImageResource(R.drawable.circular);
                englishImage.setImageResource(R.drawable.real_circle);
                break;
        }
    }


    /**
     * Category index 0 to 5 maps to tong, court, edu, finance, medical and tech, written through
     * setDomain and setDownloadUrl. The layout ids do not match the codes (for example, qq is
     * court). An index outside 0 to 5 leaves all markers cleared and the stored codes unchanged.
     */
    private void setCategory(int type) {

        // All six markers are reset first, so after the switch at most one shows real_circle.
        commonlyImage.setImageResource(R.drawable.circular);
        courtImage.setImageResource(R.drawable.circular);
        eduImage.setImageResource(R.drawable.circular);
        financeImage.setImageResource(R.drawable.circular);
        medicalImage.setImageResource(R.drawable.circular);
        techImage.setImageResource(R.drawable.circular);

        switch (type) {
            case 0:
                if (audioBean != null) {
                    audioBean.setDomain("tong");
                }
                if (onlineBean != null) {
                    onlineBean.setDownloadUrl("tong");
                }
                commonlyImage.setImageResource(R.drawable.real_circle);
                break;
            case 1:
                if (audioBean != null) {
                    audioBean.setDomain("court");
                }
                if (onlineBean != null) {
                    onlineBean.setDownloadUrl("court");
                }
                courtImage.setImageResource(R.drawable.real_circle);
                break;
            case 2:
                if (audioBean != null) {
                    audioBean.setDomain("edu");
                }
                if (onlineBean != null) {
                    onlineBean.setDownloadUrl("edu");
                }
                eduImage.setImageResource(R.drawable.real_circle);
                break;
            case 3:
                if (audioBean != null) {
                    audioBean.setDomain("finance");
                }
                if (onlineBean != null) {
                    onlineBean.setDownloadUrl("finance");
                }
                financeImage.setImageResource(R.drawable.real_circle);
                break;
            case 4:
                if (audioBean != null) {
                    audioBean.setDomain("medical");
                }
                if (onlineBean != null) {
                    onlineBean.setDownloadUrl("medical");
                }
                medicalImage.setImageResource(R.drawable.real_circle);
                break;
            case 5:
                if (audioBean != null) {
                    audioBean.setDomain("tech");
                }
                if (onlineBean != null) {
                    onlineBean.setDownloadUrl("tech");
                }
                techImage.setImageResource(R.drawable.real_circle);
                break;
        }
    }

    /**
     * Only cancels the dialog. Nulling the field makes repeated calls do nothing, and a later show
     * builds a new dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void show(Activity activity) {
        // Every call creates a new Dialog, so a dialog from an earlier show that was never
        // dismissed is no longer referenced here.
        dialog = new Dialog(activity, R.style.Dialog);
        Window window = dialog.getWindow();
        // If the window is null, nothing is inflated, shown or bound, and the view fields keep
        // their previous values.
        if (window != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.online_transcribe_layout, null);
            dialog.setContentView(view);
            WindowManager.LayoutParams lParams = window.getAttributes();
            // The dialog is 80 pixels narrower than the screen, so a 1080-pixel screen gives a
            // 1000-pixel dialog, centred with 40 pixels on each side.
            lParams.width = ScreenUtils.getScreenWidth(activity) - 80;
            lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lParams.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(lParams);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // The ids do not follow the field names: txtimage is the Chinese marker, pdfimage is
            // the English one, and wechatimage marks the edu category.
            chineseImage = dialog.findViewById(R.id.txtimage);
            englishImage = dialog.findViewById(R.id.pdfimage);
            eduImage = dialog.findViewById(R.id.wechatimage);
            courtImage = dialog.findViewById(R.id.qqimage);
            commonlyImage = dialog.findViewById(R.id.commonlyimage);
            financeImage = dialog.findViewById(R.id.financeimage);
            medicalImage = dialog.findViewById(R.id.medicalimage);
            techImage = dialog.findViewById(R.id.techimage);

            editFileName = dialog.findViewById(R.id.edit_file);
            editFileName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the field rather than s, which holds the same text. Trimming stores a
                    // name made only of spaces as an empty string.
                    audioBean.setArtist(editFileName.getText().toString().trim());
                }
            });


            // Rows txt and pdf choose language 0 and 1; the six category rows below map to indexes
            // 0 to 5.
            chineseLayout = dialog.findViewById(R.id.txt);
            chineseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLanguage(0);
                }
            });
            englishLayout = dialog.findViewById(R.id.pdf);
            englishLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLanguage(1);
                }
            });
            commonlyLayout = dialog.findViewById(R.id.commonly);
            commonlyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(0);
                }
            });
            courtLayout = dialog.findViewById(R.id.qq);
            courtLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(1);
                }
            });
            eduLayout = dialog.findViewById(R.id.wechat);
            eduLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(2);
                }
            });
            financeLayout = dialog.findViewById(R.id.finance);
            financeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(3);
                }
            });
            medicalLayout = dialog.findViewById(R.id.medical);
            medicalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(4);
                }
            });
            techLayout = dialog.findViewById(R.id.tech);
            techLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(5);
                }
            });
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty artist only shows a toast asking for a file name, and no
                    // listener runs. For example, typing three spaces stores an empty string and
                    // lands here.
                    if (audioBean.getArtist() == null || "".equals(audioBean.getArtist())) {
                        Toast.makeText(activity, "文件名不能为空，请输入文件名！", Toast.LENGTH_SHORT).show();
                    } else {
                        // The callbacks fire in a fixed order (save, transcribe, task, result,
                        // then confirm), and all of them receive the same bean.
                        if (saveListener != null) {
                            saveListener.onConfirm(audioBean);
                        }
                        if (transcribeListener != null) {
                            transcribeListener.onConfirm(audioBean);
                        }
                        if (taskListener != null) {
                            taskListener.onTask(audioBean);
                        }
                        if (resultListener != null) {
                            resultListener.onConfirm(audioBean);
                        }
                        if (confirmListener != null)
                            confirmListener.onConfirm(audioBean);
                    }
                    // This runs on both branches, so an empty name shows the toast and still
                    // closes the dialog.
                    dismiss();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // Defaults to category 0 (tong) and language 0 (cn). These calls must follow the
            // findViewById lines above, because both methods set the marker images.
            setCategory(0);
            setLanguage(0);
        }

    }


}
