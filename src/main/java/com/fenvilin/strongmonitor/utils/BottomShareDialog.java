/*
 * Shows a bottom-anchored dialog of eight buttons, each of which picks an audio list and pushes it
 * into an AudioListAdapter through updateData. showBottomDialog builds a new Dialog on every call,
 * inflates bottom_dialog and wires q1 to q8. Each handler dismisses the dialog first and only then
 * computes the list, so the scan runs after the sheet is gone. Lists come from MediaScanner:
 * queryAudioFiles for all audio, or scanAudioDirectory on the folder that
 * FileUtils.getDownloadPath returns for a type code.
 */
package com.fenvilin.strongmonitor.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenvilin.strongmonitor.R;

import java.util.List;

import page.AudioListAdapter;

public class BottomShareDialog{
    /**
     * Receives every list a button produces; it is set once in the constructor and shared by all
     * eight handlers.
     */
    private AudioListAdapter callback;
    private Context context;

    public BottomShareDialog(Context context, AudioListAdapter audioListAdapter) {
        this.context = context;
        this.callback = audioListAdapter;
    }

    /**
     * The audio files of one download folder: 0 QQ, 1 WeChat, 2 Baidu, 3 BaiduNetdisk, 4 DingTalk,
     * 5 tingshu.
     */
    private List folder(int type) {
        // Scans again on each call with nothing cached, and is called from onClick, so the scan
        // runs on the main thread.
        return MediaScanner.getInstance().scanAudioDirectory(FileUtils.getDownloadPath(type, context));
    }

    public void showBottomDialog() {
        final Dialog dialog = new Dialog(this.context, R.style.DialogTheme);
        dialog.setContentView(View.inflate(this.context, R.layout.bottom_dialog, null));
        Window window = dialog.getWindow();
        // Bottom gravity, together with the MATCH_PARENT width set below, makes the dialog span
        // the bottom edge of the screen; the height wraps the inflated layout.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Handlers are attached to this Dialog instance only, so a second showBottomDialog call
        // gets its own dialog and its own listeners.
        dialog.findViewById(R.id.q1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // q1 is the only button that passes null instead of a list.
                BottomShareDialog.this.callback.updateData(null);
            }
        });

        dialog.findViewById(R.id.q2).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // q2 loads every file. q3 through q8 pass type codes 0 to 5 to folder in
                // button order, so reordering buttons or codes changes which list each one shows.
                BottomShareDialog.this.callback.updateData(MediaScanner.getInstance().queryAudioFiles(context));

            }
        });

        dialog.findViewById(R.id.q3).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                BottomShareDialog.this.callback.updateData(folder(0));

            }
        });

        dialog.findViewById(R.id.q4).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                BottomShareDialog.this.callback.updateData(folder(1));

            }
        });
        dialog.findViewById(R.id.q5).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                BottomShareDialog.this.callback.updateData(folder(2));

            }
        });
        dialog.findViewById(R.id.q6).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                BottomShareDialog.this.callback.updateData(folder(3));

            }
        });

        dialog.findViewById(R.id.q7).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();

                BottomShareDialog.this.callback.updateData(folder(4));
            }
        });

        dialog.findViewById(R.id.q8).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                BottomShareDialog.this.callback.updateData(folder(5));

            }
        });
    }
}
