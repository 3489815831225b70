/*
 * Keeps one process-wide list of activities in the order they were added. The last one added
 * counts as the top, and all of them can be finished at once.
 */
package com.selbelix.taifung.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open SDK screens: each BaseActivity adds itself on create and removes itself on
 * destroy; removeAll finishes them all when a payment ends.
 */
public class SdkManager {

    /**
     * Static, so it holds its activities for the life of the process until remove or removeAll
     * drops them.
     */
    private static final List<Activity> sActivities = new ArrayList<Activity>();

    public static void add(Activity activity) {
        sActivities.add(activity);
    }

    public static void remove(Activity activity) {
        sActivities.remove(activity);
    }

    public static boolean isTopActivity(Activity activity) {
        // Top means last added, compared by identity; an empty list has no top.
        return !sActivities.isEmpty() && sActivities.get(sActivities.size() - 1) == activity;
    }

    public static void removeAll() {
        // The loop runs over a copy, so a remove made while it runs does not disturb the
        // iteration.
        for (Activity activity : new ArrayList<Activity>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so the list is empty even before the finished activities reach their
        // own destroy.
        sActivities.clear();
    }
}
