package com.fenvilin.strongmonitor.utils;

import android.content.Context;

/**
 * The app's own details, as the account server is told them.
 */
public class AppInfo {

    /** The app's label (app_name). */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
