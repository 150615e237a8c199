/*
 * Shows a popup menu of two transcription types under a text view and reports the chosen one.
 * getInstance lazily creates one shared instance. showTypeMenu builds the entries, lists them
 * through PatternAdapter in a RecyclerView, and opens a PopupWindow as wide as the anchor. Tapping
 * an entry closes the popup and passes that entry to updateStatus on the given view.
 */
package com.fenvilin.strongmonitor.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.view.PatternAdapter;

import app.data.LogEntry;
import main.MainView;

import java.util.ArrayList;
import java.util.List;

public class TranscribeTypePopup {

    public static TranscribeTypePopup instance;

    public static TranscribeTypePopup getInstance() {
        if (instance == null) {
            instance = new TranscribeTypePopup();
        }
        return instance;
    }

    public void showTypeMenu(Context context, TextView category, MainView onTypeSelectedListener) {
        //准备数据源
        List<LogEntry> list = new ArrayList<>();
        // Level 0 is long speech transcription and level 1 is short; the level and label travel
        // with the entry to the listener.
        LogEntry longTranscribeType = new LogEntry();
        longTranscribeType.setLevel(0);
        longTranscribeType.setLabel("长语音转写");
        LogEntry shortTranscribeType = new LogEntry();
        shortTranscribeType.setLevel(1);
        shortTranscribeType.setLabel("短语音转写");
        list.add(longTranscribeType);
        list.add(shortTranscribeType);

        //准备弹出层View
        View popContent = LayoutInflater.from(context).inflate(R.layout.pattern_view, null);
        RecyclerView rec_view = popContent.findViewById(R.id.rec_view);
        rec_view.setLayoutManager(new LinearLayoutManager(context));
        PatternAdapter adapter = new PatternAdapter(list, context);
        rec_view.setAdapter(adapter);

        //准备弹出层
        final PopupWindow popupWindow = new PopupWindow(
                popContent,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The width follows the anchor's current width, so it is 0 if the anchor has not been laid
        // out yet.
        popupWindow.setWidth(category.getWidth());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // Only the y value is used here; x comes from the anchor's getX, which is its position
        // inside its parent.
        int[] popupPosition = computePopupPosition(category, popContent);
        int popupTop = popupPosition[1];
        popupWindow.showAtLocation(popContent, Gravity.TOP | Gravity.START, (int) category.getX(), popupTop);

        // The click listener is set after showing, which works because clicks can only arrive once
        // the popup is visible.
        adapter.setOnItemClickListener(new PatternAdapter.PatternClickListener() {
            @Override
            public void onClick(LogEntry transcribeType) {
                popupWindow.dismiss();
                onTypeSelectedListener.updateStatus(transcribeType);
            }
        });
    }


    // Right-aligned to the screen edge, directly below the anchor
    private static int[] computePopupPosition(TextView anchor, View contentView) {
        int[] loc = new int[2];
        int[] popupPosition = new int[2];
        anchor.getLocationOnScreen(loc);
        int anchorHeight = anchor.getHeight();
        ScreenUtils.getScreenHeight(anchor.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchor.getContext());
        // Zero for both specs means UNSPECIFIED, so the content reports its natural size.
        contentView.measure(0, 0);
        contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();

        //x坐标
        popupPosition[0] = screenWidth - popupWidth;

        //y坐标
        popupPosition[1] = loc[1] + anchorHeight;
        // The y value is the anchor's bottom edge on screen: an anchor at 300 with a height of 48
        // gives 348.
        return popupPosition;
    }
}
