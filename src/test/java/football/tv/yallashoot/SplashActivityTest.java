/*
 * Drives SplashActivity, the first screen, against the Host rule's server. It must show its
 * toolbar, logo and ad view, and keep the category list hidden until the categories arrive. It
 * must then show three rows and open ChannelListActivity with the chosen category's id. Other
 * tests cover a failed request answered by a retry dialog, the four menu items that each open a
 * page, and a message stored in shared preferences that is shown once and then marked seen.
 */
package football.tv.yallashoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void listsCategoriesAndOpensTheChosenOne() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(activity.findViewById(R.id.imageView));
        assertNotNull(activity.findViewById(R.id.adView));
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Before any answer is back, the list is GONE, not just empty.
        assertEquals(View.GONE, list.getVisibility());

        // Three rows is the number of categories in the server's data file.
        Host.runUntil(() -> list.getChildCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("NEWS", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // The bare path with no query is the version check request; the categories come from
        // another query on the same path.
        assertTrue(host.server.requests.contains("/api.php"));
        // the server's app_version_code is the installed one: no dialog
        assertNull(ShadowDialog.getLatestDialog());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is NEWS, whose id is 2; 0 is the default for a missing extra, so the check cannot
        // pass by accident.
        assertEquals(2, next.getIntExtra("cid", 0));
    }

    @Test
    public void failedCategoryRequestOffersARetry() throws Exception {
        // With the server stopped before launch, the category request fails, which must bring up
        // the retry dialog.
        host.server.stop();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // A stopped HttpServer cannot be started again, so before() builds a new server on the
        // same address and puts it in host.server.
        host.before();
        // The positive button repeats the request, which the new server now answers, so the list
        // fills.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        Host.runUntil(() -> list.getChildCount() == 3);
    }

    @Test
    public void menuItemsOpenTheirPages() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int[] items = {R.id.fb, R.id.insta, R.id.twit, R.id.yt};
        String[] pages = {"https://www.facebook.com/examplechannel", "https://www.instagram.com/examplechannel/",
                "https://www.instagram.com/examplechannel/", "https://www.instagram.com/examplechannel/"};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem runs the activity's item handling for the id, and each started Intent
            // is taken off the queue before the next click.
            shadowOf(activity).clickMenuItem(items[i]);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(pages[i], view.getDataString());
        }
    }

    @Test
    public void storedMessageShowsOnce() {
        // commit() writes synchronously, so the values are stored before the activity's onCreate
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("msg", "Match moved to 9pm").putString("msg_seen", "no").commit();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Match moved to 9pm", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The screen marks the message seen as soon as it shows it.
        assertEquals("yes", activity.getSharedPreferences("data", Context.MODE_PRIVATE).getString("msg_seen", ""));

        dialog.dismiss();
        // Called directly now that msg_seen is "yes": no new dialog may be made, so the latest
        // dialog is still the dismissed one.
        SplashActivity.showMessageIfNeeded(activity);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
