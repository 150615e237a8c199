/*
 * Offers a choice between two fixed language entries in a modal list dialog held by one lazily
 * created shared instance. show() builds and sizes the window, then initLanguageList() fills a
 * RecyclerView with two ModelConfig entries, the first enabled and preselected. Tapping a row
 * makes it the only enabled entry and the current selection. OK passes that selection to
 * onLanguageSelected and closes, while cancel closes without calling the listener.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;

import java.util.ArrayList;
import java.util.List;

import app.data.ModelConfig;
import listener.FileSelectListener;

public class LanguageDialog {

    private Context context;

    private FileSelectListener callback;

    public static LanguageDialog instance;

    private Dialog dialog;

    private ModelConfig selectedLanguage;

    public static LanguageDialog getInstance(){
        if (instance == null){
            instance = new LanguageDialog();
        }
        return instance;
    }

    /**
     * Clearing the field lets the next show() build a fresh Dialog and makes a second call do
     * nothing.
     */
    public void dismiss(){
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Uses the context field for the adapter and layout manager, so show() must have set it before
     * this runs.
     */
    public void initLanguageList(Dialog dialog){
        List<ModelConfig> list = new ArrayList<>();
        ModelConfig chinese = new ModelConfig();
        chinese.setEnabled(true);
        chinese.setName("中文");
        chinese.setPath("英文");
        chinese.setLanguage("zh");
        chinese.setModel("en");
        list.add(chinese);
        ModelConfig english = new ModelConfig();
        english.setEnabled(false);
        english.setName("英文");
        english.setPath("中文");
        english.setLanguage("en");
        english.setModel("zh");
        list.add(english);

        // Preselecting the first entry, the one created enabled, means OK without a tap still
        // reports a language.
        selectedLanguage = list.get(0);
        DialogItemAdapter adapter = new DialogItemAdapter(context, list);

        RecyclerView recyclerView = dialog.findViewById(R.id.rec_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new DialogItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List rows, int position) {
                // rows is treated as the ModelConfig list given to the adapter.
                List<ModelConfig> items = rows;

                // Every flag is cleared before the tapped one is set, so exactly one entry is
                // enabled; the changed list is then handed back to the adapter.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setEnabled(false);
                }
                items.get(position).setEnabled(true);
                selectedLanguage = items.get(position);
                adapter.setItems(items);
            }
        });


    }

    public void show(Activity ctx, FileSelectListener listener, int position){
        this.context = ctx;
        this.callback = listener;
        dialog = new Dialog(ctx, R.style.Dialog);
        Window window = dialog.getWindow();
        if(window != null){
            View v = LayoutInflater.from(ctx).inflate(R.layout.dialog_layout, null);
            dialog.setContentView(v);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth(ctx) - 180;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            initLanguageList(dialog);

            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLanguageSelected(selectedLanguage);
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
