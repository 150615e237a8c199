/*
 * Static helpers that get the window manager or display metrics for a context, or cast the context
 * to an Activity. Each one returns null instead of throwing.
 */
package com.fenvilin.strongmonitor.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public abstract class DisplayUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        try {
            WindowManager wm = getWindowManager(context);
            if (wm != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                return metrics;
            }
        } catch (Exception e) {
        }
        // Reached when there is no window manager or the lookup threw.
        return null;
    }

    public static WindowManager getWindowManager(Context context) {
        try {
            return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception e) {
        }
        return null;
    }

    public static Activity getActivity(Context context) {
        try {
            // A context that is not an Activity fails this cast, and the method returns null.
            return (Activity) context;
        } catch (Exception e) {
        }
        return null;
    }
}
