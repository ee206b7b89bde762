package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase's message: who sent it, its data payload and its notification, if any.
 */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    /** The sender. */
    public String a() {
        return from;
    }

    /** The data payload, empty when there is none. */
    public Map<String, String> b() {
        return data;
    }

    /** The notification, or null. */
    public Notification c() {
        return notification;
    }

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        /** The notification's body. */
        public String a() {
            return body;
        }
    }
}
