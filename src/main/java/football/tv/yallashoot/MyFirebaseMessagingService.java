/*
 * Logs each Firebase message it receives and, when the message's b() has entries, schedules
 * MyJobService through FirebaseJobDispatcher. scheduleJob builds a job for MyJobService tagged
 * my-job-tag and hands it to the dispatcher, so each qualifying message schedules again under the
 * same tag.
 */
package football.tv.yallashoot;

import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    int retryCount = 0;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.a());
        // An empty b() skips scheduling; c() is checked separately, so one message can trigger
        // both logs.
        if (remoteMessage.b().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.b());
            scheduleJob();
        }

        if (remoteMessage.c() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.c().a());
        }
    }
    private void scheduleJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));

        dispatcher.a(dispatcher.a()
                .setService(MyJobService.class)
                .setTag("my-job-tag")
                .j());
    }

}
