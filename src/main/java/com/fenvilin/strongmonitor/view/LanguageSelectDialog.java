/*
 * Builds and shows language-choice dialogs from one shared, lazily created instance. Each show
 * method stores the activity as context, creates a new Dialog from image_dialog_layout, sizes and
 * shows it, then calls initLanguageList to fill nine fixed entries, with the first, zh, selected.
 * Tapping a row makes it the only enabled entry and records it in selectedLanguage; OK hands that
 * entry to the caller's callback and dismisses, while Cancel only dismisses. Because dialog,
 * context and selectedLanguage are single fields, showing a second dialog before dismissing the
 * first leaves dismiss acting only on the newer one.
 */
package com.fenvilin.strongmonitor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picture.FileOperationListener;
import app.data.ModelConfig;
import listener.FileSelectListener;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.utils.LanguageAdapter;
import com.fenvilin.strongmonitor.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

//语言选择页面
public class LanguageSelectDialog {
    /**
     * Public and lazily filled by getInstance; the same instance serves every dialog.
     */
    public static LanguageSelectDialog instance = null;

    /**
     * Set by showDialogWithCallback, whose OK handler calls the captured parameter rather than
     * this field.
     */
    private FileSelectListener translationCallback;
    /**
     * Written by initLanguageList and by row taps, and read when OK is pressed; each new list
     * resets it to the first entry.
     */
    private ModelConfig selectedLanguage;
    private Dialog dialog;
    /**
     * Must be set before initLanguageList runs, because that method builds the adapter and layout
     * manager from it; every show method assigns it first.
     */
    private Context context;
    private FileOperationListener callback;

    public static LanguageSelectDialog getInstance() {
        if (instance == null) {
            instance = new LanguageSelectDialog();
        }
        return instance;
    }

    /**
     * cancel() runs any cancel listener and then dismisses. Clearing the field afterward makes
     * further calls do nothing until another dialog is shown.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void initLanguageList(Dialog dialog) {
        // A fresh list is built on every call, so taps in an earlier dialog do not carry over.
        List<ModelConfig> languages = new ArrayList<>();

        // Create Chinese language option
        ModelConfig chineseLanguage = new ModelConfig();
        // Only this first entry starts enabled, matching selectedLanguage below. All nine entries
        // share the same path and model values and differ only in name, language code and enabled
        // flag.
        chineseLanguage.setEnabled(true);
        chineseLanguage.setName("中文");
        chineseLanguage.setPath("中文");
        chineseLanguage.setLanguage("zh");
        chineseLanguage.setModel("zh");
        languages.add(chineseLanguage);

        // Create English language option
        ModelConfig englishLanguage = new ModelConfig();
        englishLanguage.setEnabled(false);
        englishLanguage.setName("英文");
        englishLanguage.setPath("中文");
        englishLanguage.setLanguage("en");
        englishLanguage.setModel("zh");
        languages.add(englishLanguage);

        // Create Portuguese language option
        ModelConfig portugueseLanguage = new ModelConfig();
        portugueseLanguage.setEnabled(false);
        portugueseLanguage.setName("葡萄牙文");
        portugueseLanguage.setPath("中文");
        portugueseLanguage.setLanguage("pt");
        portugueseLanguage.setModel("zh");
        languages.add(portugueseLanguage);

        // Create French language option
        ModelConfig frenchLanguage = new ModelConfig();
        frenchLanguage.setEnabled(false);
        frenchLanguage.setName("法文");
        frenchLanguage.setPath("中文");
        frenchLanguage.setLanguage("fra");
        frenchLanguage.setModel("zh");
        languages.add(frenchLanguage);

        // Create German language option
        ModelConfig germanLanguage = new ModelConfig();
        germanLanguage.setEnabled(false);
        germanLanguage.setName("德文");
        germanLanguage.setPath("中文");
        germanLanguage.setLanguage("de");
        germanLanguage.setModel("zh");
        languages.add(germanLanguage);

        // Create Italian language option
        ModelConfig italianLanguage = new ModelConfig();
        italianLanguage.setEnabled(false);
        italianLanguage.setName("意大利文");
        italianLanguage.setPath("中文");
        italianLanguage.setLanguage("it");
        italianLanguage.setModel("zh");
        languages.add(italianLanguage);

        // Create Spanish language option
        ModelConfig spanishLanguage = new ModelConfig();
        spanishLanguage.setEnabled(false);
        spanishLanguage.setName("西班牙文");
        spanishLanguage.setPath("中文");
        spanishLanguage.setLanguage("spa");
        spanishLanguage.setModel("zh");
        languages.add(spanishLanguage);

        // Create Russian language option
        ModelConfig russianLanguage = new ModelConfig();
        russianLanguage.setEnabled(false);
        russianLanguage.setName("俄文");
        russianLanguage.setPath("中文");
        russianLanguage.setLanguage("ru");
        russianLanguage.setModel("zh");
        languages.add(russianLanguage);

        // Create Japanese language option
        ModelConfig japaneseLanguage = new ModelConfig();
        japaneseLanguage.setEnabled(false);
        japaneseLanguage.setName("日文");
        japaneseLanguage.setPath("中文");
        japaneseLanguage.setLanguage("jp");
        japaneseLanguage.setModel("zh");
        languages.add(japaneseLanguage);

        // Defaults the result to the first entry, so pressing OK without tapping a row returns it.
        selectedLanguage = languages.get(0);

        LanguageAdapter languageAdapter = new LanguageAdapter(context, languages);
        RecyclerView recyclerView = dialog.findViewById(R.id.rec_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(languageAdapter);
        languageAdapter.setOnItemClickListener(new LanguageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List list, int pos) {
                // Clearing every flag before setting the tapped one leaves exactly one entry
                // enabled; the updated list is then passed back through setLanguages.
                for (int i = 0; i < list.size(); i++) {
                    ((ModelConfig) list.get(i)).setEnabled(false);
                }
                ((ModelConfig) list.get(pos)).setEnabled(true);
                selectedLanguage = (ModelConfig) list.get(pos);
                languageAdapter.setLanguages(list);
            }
        });
    }

    /**
     * The callback parameter shadows the field of the same name, so the OK handler below calls the
     * callback given to this invocation. A null callback fails only when OK is pressed.
     */
    public void showRecognizeLanguageDialog(Activity activity, FileOperationListener callback) {
        this.context = activity;
        this.callback = callback;
        dialog = new Dialog(activity, R.style.Dialog);

        Window window = dialog.getWindow();
        // If the dialog has no window, nothing is inflated or shown, though the dialog field still
        // holds the new Dialog.
        if (window != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View inflate = inflater.inflate(R.layout.image_dialog_layout, null);
            dialog.setContentView(inflate);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 180 px narrower than the screen, leaving 90 px on each side once centered.
            layoutParams.width = ScreenUtils.getScreenWidth(activity) - 180;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            // getAttributes returns the window's own attribute object, so the changes above are
            // already in it when show() adds the window.
            dialog.onWindowAttributesChanged(layoutParams);
            // Taps outside the dialog do not close it; only the buttons do, or the back key, since
            // the dialog stays cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            TextView title = dialog.findViewById(R.id.title);
            // Sets the layout's title view; the translate variant sets a different text, and
            // showDialogWithCallback keeps the layout's own.
            title.setText("识别语言");

            // Runs after show() and depends on context, which is assigned at the top of this
            // method.
            initLanguageList(dialog);

            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the callback throws, dismiss() is not reached and the dialog stays open.
                    callback.onRecognizeLanguage(selectedLanguage);
                    dismiss();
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

    /**
     * Builds the same dialog as the other two show methods, but sets no title and reports through
     * FileSelectListener.onLanguageConfirmed.
     */
    public void showDialogWithCallback(Activity activity, FileSelectListener callback, int type) {
        this.context = activity;
        translationCallback = callback;
        dialog = new Dialog(activity, R.style.Dialog);

        Window window = dialog.getWindow();
        if (window != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View inflate = inflater.inflate(R.layout.image_dialog_layout, null);
            dialog.setContentView(inflate);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth(activity) - 180;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            initLanguageList(dialog);

            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onLanguageConfirmed(selectedLanguage);
                    dismiss();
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

    /**
     * Identical to showRecognizeLanguageDialog except for the title text and the callback method,
     * onTranslateLanguage, called on OK.
     */
    public void showTranslateLanguageDialog(Activity activity, FileOperationListener callback) {
        this.context = activity;
        this.callback = callback;
        dialog = new Dialog(activity, R.style.Dialog);

        Window window = dialog.getWindow();
        if (window != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View inflate = inflater.inflate(R.layout.image_dialog_layout, null);
            dialog.setContentView(inflate);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth(activity) - 180;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            TextView title = dialog.findViewById(R.id.title);
            title.setText("翻译语言");

            initLanguageList(dialog);

            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onTranslateLanguage(selectedLanguage);
                    dismiss();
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
