package com.fenvilin.strongmonitor.history;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvilin.strongmonitor.bean.RecordingBean;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import dao.DaoMaster;

/** Test helper: saved translations as the workbench stores them, and taps and swipes on the swipe lists. */
class Rows {

    /** Storage granted. */
    static void grantStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A WeChat that takes shared files, as the export looks for it. */
    static void installWeChat() {
        ShadowPackageManager apps = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName share = new ComponentName("com.tencent.mm", "com.tencent.mm.Share");
        apps.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(share, filter);
    }

    static RecordingBean store(String content) {
        RecordingBean bean = new RecordingBean();
        bean.setName(content);
        bean.setContent(content);
        bean.setSourceLanguage("中文");
        bean.setTargetLanguage("英文");
        DaoMaster.getSession(RuntimeEnvironment.getApplication()).getRecordingBeanDao().insert(bean);
        return bean;
    }

    /** Lays the list out and returns its row, which is laid out too. */
    static View row(DeleteRecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list.getChildAt(index);
    }

    private static boolean touch(DeleteRecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        boolean handled = list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        return handled;
    }

    /** A press and release; as on a device, the release only comes if the press was taken. */
    private static void press(DeleteRecyclerView list, float x, float y) {
        if (touch(list, MotionEvent.ACTION_DOWN, x, y)) {
            touch(list, MotionEvent.ACTION_UP, x, y);
        }
    }

    static void tap(DeleteRecyclerView list, int index) {
        press(list, 100, row(list, index).getTop() + 10);
    }

    /** Swipes the row left to show its delete button, then taps the button. */
    static void swipeDelete(DeleteRecyclerView list, int index) {
        float y = row(list, index).getTop() + 10;
        touch(list, MotionEvent.ACTION_DOWN, 580, y);
        touch(list, MotionEvent.ACTION_MOVE, 540, y + 1);
        touch(list, MotionEvent.ACTION_MOVE, 500, y + 1);
        touch(list, MotionEvent.ACTION_UP, 500, y + 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.computeScroll();
        list.computeScroll();
        press(list, 590, y);
    }
}
