package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's instance id service (Google Play services are not to be had here). The
 * push service tells of a refreshed token by starting this service, which then calls a().
 */
public abstract class FirebaseInstanceIdService extends Service {

    /** The token was refreshed. */
    public abstract void a();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any start calls a(); Firebase calls it only when the token changes.
        a();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
