package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the job dispatcher's driver: a job with no constraints runs at once, by starting
 * its JobService with the job's tag.
 */
public class GooglePlayDriver {
    static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";
    static final String EXTRA_TAG = "tag";
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    /**
     * Runs the job at once; the library's driver has Google Play services schedule it.
     */
    void schedule(Job job) {
        context.startService(new Intent(ACTION_EXECUTE).setClass(context, job.service)
                .putExtra(EXTRA_TAG, job.tag));
    }
}
