package com.fenvilin.strongmonitor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether another app (WeChat, QQ) is installed, before a file is shared to it.
 */
public class AppInstallChecker {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
