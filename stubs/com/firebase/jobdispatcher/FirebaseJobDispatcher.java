package com.firebase.jobdispatcher;

/**
 * Stand-in for the Firebase job dispatcher (it needs Google Play services, not to be had here):
 * builds jobs and hands them to its driver to run.
 */
public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    /** A new job builder. */
    public Job.Builder a() {
        return new Job.Builder();
    }

    /** Schedules the job. */
    public void a(Job job) {
        // No result is returned; the library's scheduling call gives back a result code.
        driver.schedule(job);
    }
}
