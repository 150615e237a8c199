package com.fenvilin.strongmonitor.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * The hub's review tile: opens the app's page in the phone's app store, where it can be rated.
 */
public class ReviewHelper {

    public static void openReview(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到应用市场！", Toast.LENGTH_SHORT).show();
        }
    }
}
