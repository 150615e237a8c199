package com.fenvilin.strongmonitor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The hub's review tile: opens the app's page in the phone's app store, where it can be rated.
 */
public class ReviewHelper {

    public static void openReview(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
