/*
 * Shows a dialog listing two modes, built as AudioSettings entries with volume 1 and volume 2, and
 * returns the pick through FileSelectListener.onModeSelected. show() stores the incoming settings
 * as the default pick, displays the dialog, and then bindModes fills its RecyclerView through
 * NearFarAdapter. Tapping a row marks that row's muted flag alone and makes it the pick. OK sends
 * the current pick and dismisses; Cancel only dismisses. The pick, context and dialog live on the
 * shared instance, so only the latest dialog's state is kept.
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

import app.data.AudioSettings;

import com.fenvilin.strongmonitor.R;

import java.util.ArrayList;
import java.util.List;

import listener.FileSelectListener;

public class NearFarDialog {

    private Context context;
    private Dialog dialog;
    private FileSelectListener callback;
    /**
     * Starts as the AudioSettings passed to show() and is replaced by one of the two new entries
     * once a row is tapped.
     */
    private AudioSettings selected;

    public static NearFarDialog instance;

    public static NearFarDialog getInstance() {
        if (instance == null) {
            instance = new NearFarDialog();
        }
        return instance;
    }

    /**
     * Nulling the field makes later dismiss() calls do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * It needs context set and the dialog's content view in place, so show() calls it after
     * setContentView and show(). The muted flag here marks the chosen row, which the adapter draws
     * as the filled circle. Only the entry whose volume equals the incoming volume copies its
     * muted flag: incoming volume 2 with muted true gives near false and far true, and a volume of
     * neither 1 nor 2 leaves both rows unmarked.
     */
    public void bindModes(Dialog dialog, AudioSettings audioSettings) {
        List items = new ArrayList();
        AudioSettings nearMode = new AudioSettings();
        if (audioSettings.getVolume() == 1)
            nearMode.setMuted(audioSettings.isMuted());
        else
            nearMode.setMuted(false);
        nearMode.setVolume(1);
        nearMode.setName("近场模式");
        items.add(nearMode);
        AudioSettings farMode = new AudioSettings();
        if (audioSettings.getVolume() == 2)
            farMode.setMuted(audioSettings.isMuted());
        else
            farMode.setMuted(false);
        farMode.setVolume(2);
        farMode.setName("远场模式");
        items.add(farMode);
        AudioSettings first = (AudioSettings) items.get(0);


        NearFarAdapter adapter = new NearFarAdapter(context, items);
        RecyclerView recyclerView = dialog.findViewById(R.id.rec_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new NearFarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List audioSettings) {
                // Every row is cleared first, so exactly one row is marked after the tap; the
                // tapped entry then becomes the pick.
                for (int i = 0; i < audioSettings.size(); i++) {
                    ((AudioSettings)audioSettings.get(i)).setMuted(false);
                }
                ((AudioSettings)audioSettings.get(position)).setMuted(true);
                selected = ((AudioSettings)audioSettings.get(position));
                // Passing back the same list forces a rebind, so the circles redraw.
                adapter.setItems(audioSettings);
            }
        });
    }
    public void show(Activity activity, AudioSettings audioSettings, FileSelectListener nearFarCallback) {
        // If no row is tapped, OK returns this same object unchanged.
        selected = audioSettings;
        this.context = activity;
        this.callback = nearFarCallback;
        dialog = new Dialog(context, R.style.Dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.near_far_dialog, null);

            dialog.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.getScreenWidth(activity) - 180;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(params);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            bindModes(dialog,audioSettings);

            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener passed to this show() call.
                    nearFarCallback.onModeSelected(selected);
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
