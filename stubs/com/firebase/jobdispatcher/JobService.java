package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the job dispatcher's service: its start runs the job through a(); a job that a()
 * leaves running is stopped through b() when the service is destroyed.
 */
public abstract class JobService extends Service {
    private JobParameters running;

    /** Starts the job; true while it goes on in the background. */
    public abstract boolean a(JobParameters jobParameters);

    /** Stops the job; true to run it again later. */
    public abstract boolean b(JobParameters jobParameters);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = new JobParameters(intent.getStringExtra(GooglePlayDriver.EXTRA_TAG));
        if (!a(running)) {
            running = null;
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (running != null) {
            b(running);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Gives no binder here; the library's JobService returns one, through which the driver
        // runs jobs.
        return null;
    }
}
