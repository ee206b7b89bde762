package com.firebase.jobdispatcher;

/**
 * Stand-in for the job dispatcher's parameters of a running job.
 */
public class JobParameters {
    final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }
}
