/*
 * Keeps a static list of activities; add appends on each call, so an activity added twice appears
 * twice, and remove drops only one entry.
 */
package com.example.administrator.mfxd.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    private static List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }
}
