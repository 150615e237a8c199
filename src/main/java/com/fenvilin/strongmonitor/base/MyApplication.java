package com.fenvilin.strongmonitor.base;

import android.Manifest;
import android.app.Application;

import com.fenvilin.strongmonitor.utils.PermissionChecker;

/**
 * The application. Its instance is set in onCreate, before any screen's class loads, because static
 * fields of several screens build paths from it. It also holds the free-use limits that the VIP
 * gate compares its counters with, and fills the permission groups the screens request.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    // Free uses before the purchase dialog: speech and translation on the workbench.
    public static int defaultLanguage = 3;
    // Free uses of the upload, transcription and picture tools.
    public static int defaultSpeed = 3;
    // Free speech syntheses.
    public static int trialLimit = 3;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Files for every tool; the camera for photos; the microphone for recording.
        PermissionChecker.requiredPermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionChecker.optionalPermissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionChecker.extraPermissions = new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
