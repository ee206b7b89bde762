/*
 * Starts play with a "path" extra that points at a sound file the Host rule's server serves. The
 * first test checks that the screen holds a player on its PlayerView, fetches the stream, and
 * still plays after the activity is paused, stopped, restarted and resumed. Without the extra, the
 * activity must finish at once.
 */
package football.tv.yallashoot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.barnough.config.ServerConfig;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void playsTheStreamOnItsPlayerView() throws Exception {
        // tone.wav is a file beside the server's data file, served by its path.
        String stream = ServerConfig.getBaseUrl(RuntimeEnvironment.getApplication()) + "tone.wav";
        ActivityController<play> controller = Robolectric.buildActivity(play.class, new Intent().putExtra("path", stream)).setup();
        assertFalse(controller.get().isFinishing());
        Player player = ((PlayerView) controller.get().findViewById(R.id.player)).getPlayer();
        assertNotNull(player);
        // A request for tone.wav shows the player has begun loading the stream, not just been
        // built.
        Host.runUntil(() -> host.server.requests.contains("/tone.wav"));

        // leaving the screen and coming back plays on
        controller.pause().stop().restart().start().resume();
        // The player was fetched once above, so these checks are on the same instance; an idle
        // state would mean it was stopped or released and not prepared again.
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void missingPathFinishes() {
        // No "path" extra is given, so the activity is expected to finish during setup.
        play activity = Robolectric.buildActivity(play.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
