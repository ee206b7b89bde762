package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics' EasyTracker (not to be had here): it only logs each screen's
 * start and stop.
 */
public class EasyTracker {
    private static EasyTracker instance;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    /** A screen started. */
    public void a(Activity activity) {
        // Only logs; the library's EasyTracker sends a screen hit to Google Analytics.
        Log.d("EasyTracker", "start " + activity.getClass().getSimpleName());
    }

    /** A screen stopped. */
    public void b(Activity activity) {
        Log.d("EasyTracker", "stop " + activity.getClass().getSimpleName());
    }
}
