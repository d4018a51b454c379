/*
 * Keeps one static list of activities so all of them can be closed at once.
 */
package com.norlatro.itferservice.MyHTTP;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录一组界面，以便一次全部关闭。
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes each recorded activity that is not already finishing, then empties the list so a
     * later call starts fresh.
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
