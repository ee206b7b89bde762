/*
 * Opens ChannelListActivity for a category id passed as the "cid" extra, against the Host rule's
 * local API server. The first test checks that the screen requests that category's channels, shows
 * one row per channel, loads only those rows' thumbnails, and starts play with the chosen
 * channel's stream. The counts and names expected here come from the server's data file.
 */
package football.tv.yallashoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.barnough.config.ServerConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {
    @Rule
    public final Host host = new Host();

    /**
     * setup() takes the activity through create, start and resume before returning it.
     */
    private ChannelListActivity open(int cid) {
        Intent intent = new Intent().putExtra("cid", cid);
        return Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheCategorysChannelsAndPlaysTheChosenOne() throws Exception {
        ChannelListActivity activity = open(2);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The rows come after a network round trip, so the main looper is pumped until both are
        // laid out.
        Host.runUntil(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The request log holds each path with its query, so this checks the exact cat_id query.
        assertTrue(host.server.requests.contains("/api.php?cat_id=2"));
        // each row's logo is fetched from its channel's thumbnail, and only this category's
        Host.runUntil(() -> host.server.requests.contains("/blue.png") && host.server.requests.contains("/orange.png"));
        assertFalse(host.server.requests.contains("/red.png"));

        // Row 0's stream is expected at the base URL plus tone.wav.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(play.class.getName(), next.getComponent().getClassName());
        assertEquals(ServerConfig.getBaseUrl(activity) + "tone.wav", next.getStringExtra("path"));
    }

    @Test
    public void backArrowLeavesTheScreen() {
        // Any id will do here; the test does not wait for rows.
        ChannelListActivity activity = open(3);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation button is found as an ImageButton child, because Toolbar has no
            // public getter for its view.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
