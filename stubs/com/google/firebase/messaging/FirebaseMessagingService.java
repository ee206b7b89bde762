package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's messaging service (Google Play services are not to be had here). The
 * push service delivers a message by starting this service with an Intent whose extras carry it:
 * "from" (the sender), "data" (a Bundle of strings, the payload) and "body" (a notification's
 * body). Each one is handed to onMessageReceived.
 */
public abstract class FirebaseMessagingService extends Service {

    public abstract void onMessageReceived(RemoteMessage remoteMessage);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Map<String, String> data = new HashMap<>();
        // The payload is read from a nested "data" Bundle here; Firebase's service takes it from
        // the received Intent's own extras.
        Bundle extras = intent.getBundleExtra("data");
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, extras.getString(key));
            }
        }
        String body = intent.getStringExtra("body");
        onMessageReceived(new RemoteMessage(intent.getStringExtra("from"), data,
                body == null ? null : new RemoteMessage.Notification(body)));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
