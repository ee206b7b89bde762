package com.firebase.jobdispatcher;

/**
 * Stand-in for the job dispatcher's job: which JobService runs it, under which tag.
 */
public class Job {
    final Class<? extends JobService> service;
    final String tag;

    Job(Class<? extends JobService> service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Builds the job. */
        public Job j() {
            // No check here; the library's builder throws when the service or tag is missing.
            return new Job(service, tag);
        }
    }
}
