/*
 * Checks whether each entry of requiredPermissions is granted to the application, and keeps the
 * missing ones in a shared static list.
 */
package com.fenvilin.strongmonitor.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenvilin.strongmonitor.base.MyApplication;

import java.util.ArrayList;

public abstract class PermissionChecker {
    public static String[] requiredPermissions;
    public static String[] optionalPermissions;
    public static String[] extraPermissions;

    private static Activity activity;
    private static ArrayList ungrantedPermissions;

    /**
     * On API 23 and above, the list is created once, cleared on each call and then refilled; the
     * result is true only when it ends empty. Below API 23 it returns true without checking.
     * requiredPermissions must be set first, because iterating a null array throws.
     */
    public static boolean checkPermissions(Activity _activity) {
        activity = _activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ungrantedPermissions == null) {
                ungrantedPermissions = new ArrayList();
            } else {
                ungrantedPermissions.clear();
            }
            for (String permission : requiredPermissions) {
                if (MyApplication.getInstance().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    ungrantedPermissions.add(permission);
                }
            }
            if (ungrantedPermissions.isEmpty()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
