/*
 * Service class that MyFirebaseMessagingService names in its job; a() logs one line and returns
 * false, and b() returns false without doing anything else.
 */
package football.tv.yallashoot;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {
    @Override
    public boolean a(JobParameters jobParameters) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean b(JobParameters jobParameters) {
        return false;
    }
}
