package com.fenvilin.strongmonitor.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of one picture-to-text run (camera, crop, editor): clear() finishes them all, so a
 * finished scan does not leave the steps before it on the back stack.
 */
public class ActivityCollector {
    private static ActivityCollector instance;
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void clear() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
