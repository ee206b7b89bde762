/*
 * Overrides a() of FirebaseInstanceIdService to read the string from FirebaseInstanceId's c(), log
 * it under MyFirebaseIIDService and pass it to sendRegistrationToServer.
 */
package football.tv.yallashoot;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void a() {
        String refreshedToken = FirebaseInstanceId.getInstance().c();

        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }
    private void sendRegistrationToServer(String token) {
    }}
