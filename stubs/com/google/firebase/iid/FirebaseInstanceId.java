package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id: the device's token, made once and kept.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    /**
     * A random UUID per process; Firebase's token comes from its servers.
     */
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The current token. */
    public String c() {
        return token;
    }
}
