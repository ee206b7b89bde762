/*
 * Drives the app's Firebase services with no network. deliver builds MyFirebaseMessagingService
 * with a message Intent and starts it. The tests then read the log and the services started on the
 * application. A data message must lead to a started MyJobService whose run logs its task, a
 * notification-only message logs its body and starts nothing, and the instance id service logs the
 * token that FirebaseInstanceId holds.
 */
package football.tv.yallashoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * Compares whole messages for equality, so a log line with extra text does not count.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    /** What the push service does: starts the messaging service with the message. */
    private static void deliver(Intent message) {
        // FirebaseMessagingService reads "from", "data" and "body" from the start Intent, so the
        // sender is added to every message here.
        Robolectric.buildService(MyFirebaseMessagingService.class, message.putExtra("from", "sender-1"))
                .create().startCommand(0, 1);
    }

    @Test
    public void dataMessageRunsTheJob() {
        Bundle data = new Bundle();
        data.putString("match", "started");
        deliver(new Intent().putExtra("data", data));

        // getNextStartedService takes the Intent off the shadow's queue, so a later call sees only
        // later starts.
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyJobService.class.getName(), job.getComponent().getClassName());
        // Robolectric does not run started services itself, so the test starts the job's service
        // with the Intent the driver sent.
        Robolectric.buildService(MyJobService.class, job).create().startCommand(0, 1);
        assertTrue(logged("MyJobService", "Performing long running task in scheduled job"));
    }

    @Test
    public void notificationOnlyMessageSchedulesNothing() {
        deliver(new Intent().putExtra("body", "Kick-off"));
        assertTrue(logged("MyFirebaseMsgService", "Message Notification Body: Kick-off"));
        // Null means no service was started at all, so no job was scheduled.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void tokenRefreshLogsTheToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        // FirebaseInstanceId keeps one token per process, so asking again gives the same string
        // the service logged.
        assertTrue(logged("MyFirebaseIIDService", "Refreshed token: " + FirebaseInstanceId.getInstance().c()));
    }
}
