/*
 * Shows a centered dialog in which the user picks one of two languages and one of six domains for
 * an audio item. Each pick is written into the AudioBean as a short code, and mirrored into an
 * OnlineBean when one is set. Each constructor stores the item and one callback. The OK button
 * passes the item to every callback that is not null and then closes the dialog, while cancel only
 * closes it. show must run first, because it looks up the marker views that setLanguage and
 * setCategory draw on, and it resets the picks to Chinese and the common domain.
 */
package com.fenvilin.strongmonitor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.AudioBean;
import com.fenvilin.strongmonitor.bean.OnlineBean;

import app.audio2.AudioListener;
import confirm.OnConfirmListener;
import app.audio.AudioPresenter;
import app.audio.action.AudioActionPresenter;
import result.OnResultListener2;
import save.AudioSaveListener;
import tag.TagListener;
import transcribe.OnTranscribeListener;

public class TranscribeDialog {

    /**
     * Set by show and cleared by dismiss, so it is null while nothing is showing.
     */
    private Dialog dialog;
    private AudioBean audioBean;
    private OnlineBean onlineBean;
    /**
     * Each callback is null-checked when OK is pressed. Whichever constructor ran sets at most one
     * of them.
     */
    private OnConfirmListener transcribeListener;
    private AudioPresenter confirmListener;
    private AudioActionPresenter reviewListener;
    private AudioSaveListener exportListener;
    private TagListener tagListener;
    private AudioListener shareListener;
    private OnResultListener2 saveListener;
    private OnTranscribeListener updateListener;

    /**
     * These are the filled and hollow circle markers for each choice. show looks them up, and they
     * are null before it runs.
     */
    private ImageView chineseImage;
    private ImageView englishImage;
    private ImageView eduImage;
    private ImageView courtImage;
    private ImageView commonlyImage;
    private ImageView financeImage;
    private ImageView medicalImage;
    private ImageView techImage;
    /**
     * Clickable rows whose click handlers select the matching language or domain.
     */
    private RelativeLayout chineseLayout;
    private RelativeLayout englishLayout;
    private RelativeLayout eduLayout;
    private RelativeLayout courtLayout;
    private RelativeLayout commonlyLayout;
    private RelativeLayout financeLayout;
    private RelativeLayout medicalLayout;
    private RelativeLayout techLayout;
    private TextView fileNameView;


    /**
     * The seven overloads differ only in the callback type. A caller whose object fits several of
     * these types, or who passes a bare null, must cast it to pick one.
     */
    public TranscribeDialog(AudioBean audioBean, AudioActionPresenter reviewListener) {
        this.audioBean = audioBean;
        this.reviewListener = reviewListener;
    }


    public TranscribeDialog(AudioBean audioBean, TagListener tagListener) {
        this.audioBean = audioBean;
        this.tagListener = tagListener;
    }


    public TranscribeDialog(AudioBean audioBean, AudioSaveListener exportListener) {
        this.audioBean = audioBean;
        this.exportListener = exportListener;
    }


    public TranscribeDialog(AudioBean audioBean, AudioPresenter confirmListener) {
        this.audioBean = audioBean;
        this.confirmListener = confirmListener;
    }

    public TranscribeDialog(AudioBean audioBean, OnResultListener2 saveListener) {
        this.audioBean = audioBean;
        this.saveListener = saveListener;
    }

    public TranscribeDialog(AudioBean audioBean, AudioListener shareListener) {
        this.audioBean = audioBean;
        this.shareListener = shareListener;
    }

    public TranscribeDialog(AudioBean audioBean,OnTranscribeListener updateListener) {
        this.audioBean = audioBean;
        this.updateListener = updateListener;
    }

    /**
     * The index is stored through setLanguageIndex, and 0 selects "cn" while 1 selects "en". Any other
     * index is stored but changes neither the code nor the markers. This must only be called after
     * show has looked up the image views.
     */
    private void setLanguage(int index) {
        if (audioBean != null) {
            audioBean.setLanguageIndex(index);
        }
        if (onlineBean != null) {
            onlineBean.setRank(index);
        }
        // There are only two language markers, so each case sets both of them explicitly instead
        // of resetting them first.
        switch (index) {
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
     * Marks one of six domains. All six markers are first set hollow and then the chosen one is
     * filled. The domain code goes to the AudioBean, and through setDownloadUrl to the OnlineBean.
     * For example, setCategory(3) stores finance and fills only the finance marker. An index
     * outside 0 to 5 leaves all six markers hollow and the codes unchanged.
     */
    private void setCategory(int index) {
        // Clearing every marker first leaves only one filled, whatever was chosen before.
        commonlyImage.setImageResource(R.drawable.circular);
        courtImage.setImageResource(R.drawable.circular);
        eduImage.setImageResource(R.drawable.circular);
        financeImage.setImageResource(R.drawable.circular);
        medicalImage.setImageResource(R.drawable.circular);
        techImage.setImageResource(R.drawable.circular);
        switch (index) {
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
                // The court marker has the layout id qqimage.
                courtImage.setImageResource(R.drawable.real_circle);
                break;
            case 2:
                if (audioBean != null) {
                    audioBean.setDomain("edu");
                }
                if (onlineBean != null) {
                    onlineBean.setDownloadUrl("edu");
                }
                // The edu marker has the layout id wechatimage.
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
     * Cancels and forgets the dialog. The null check makes a second call do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Builds and shows the dialog for the given activity, then binds its marker views, rows and
     * buttons. audioBean must not be null here, because its artist is read directly. If the dialog
     * has no window, nothing is shown or bound.
     */
    public void show(final Activity activity) {
        dialog = new Dialog(activity, R.style.Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.audio_transcribe_layout, null);
            dialog.setContentView(view);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 180 narrower than the width ScreenUtils gives, so 1080 becomes 900. It
            // is centered and as tall as its content.
            lp.width = ScreenUtils.getScreenWidth(activity) - 180;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(lp);
            // Touching outside the dialog leaves it open.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The Chinese and English markers use the layout ids txtimage and pdfimage.
            chineseImage = dialog.findViewById(R.id.txtimage);
            englishImage = dialog.findViewById(R.id.pdfimage);
            eduImage = dialog.findViewById(R.id.wechatimage);
            courtImage = dialog.findViewById(R.id.qqimage);
            commonlyImage = dialog.findViewById(R.id.commonlyimage);
            financeImage = dialog.findViewById(R.id.financeimage);
            medicalImage = dialog.findViewById(R.id.medicalimage);
            techImage = dialog.findViewById(R.id.techimage);
            fileNameView=dialog.findViewById(R.id.edit_file);
            // String concatenation shows a null artist as the text null instead of throwing.
            fileNameView.setText(""+audioBean.getArtist());
            // Each row click applies its option at once and overwrites the code the item held
            // before.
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
            commonlyLayout=dialog.findViewById(R.id.commonly);
            commonlyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(0);
                }
            });
            // The court and edu rows use the layout ids qq and wechat.
            courtLayout=dialog.findViewById(R.id.qq);
            courtLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(1);
                }
            });
            eduLayout=dialog.findViewById(R.id.wechat);
            eduLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(2);
                }
            });
            financeLayout=dialog.findViewById(R.id.finance);
            financeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(3);
                }
            });
            medicalLayout=dialog.findViewById(R.id.medical);
            medicalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(4);
                }
            });
            techLayout=dialog.findViewById(R.id.tech);
            techLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCategory(5);
                }
            });
            // OK calls every non-null callback with the same item, in this fixed order, and then
            // closes the dialog. When a constructor has set one callback, only that one runs.
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reviewListener != null) {
                        reviewListener.start(audioBean);
                    }
                    if (tagListener != null) {
                        tagListener.onConfirm(audioBean);
                    }
                    if (exportListener != null) {
                        exportListener.onConfirm(audioBean);
                    }
                    if (updateListener != null) {
                        updateListener.onConfirm(audioBean);
                    }
                    if (shareListener != null) {
                        shareListener.startTranscription(audioBean);
                    }
                    if (saveListener != null) {
                        saveListener.onConfirm(audioBean);
                    }
                    if (transcribeListener != null) {
                        transcribeListener.onConfirm(audioBean);
                    }
                    if(confirmListener!=null){
                        confirmListener.play(audioBean);
                    }
                    // The dialog closes only after all callbacks return, so an exception thrown by
                    // one of them leaves it open.
                    dismiss();
                }
            });
            // Cancel closes the dialog without calling any callback. Choices already made with the
            // rows stay written into the item.
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The defaults are applied last, after the markers are found. Every showing resets the
            // item to domain tong and language cn, overwriting what it held before. The two calls
            // touch separate fields, so their order does not matter.
            setCategory(0);
            setLanguage(0);
        }
    }

}
