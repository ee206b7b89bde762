package football.tv.yallashoot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.barnough.config.ServerConfig;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void playsTheStreamOnItsPlayerView() throws Exception {
        String stream = ServerConfig.getBaseUrl(RuntimeEnvironment.getApplication()) + "tone.wav";
        play activity = Robolectric.buildActivity(play.class, new Intent().putExtra("path", stream)).setup().get();
        assertFalse(activity.isFinishing());
        assertNotNull(((PlayerView) activity.findViewById(R.id.player)).getPlayer());
        Host.runUntil(() -> host.server.requests.contains("/tone.wav"));
    }

    @Test
    public void missingPathFinishes() {
        play activity = Robolectric.buildActivity(play.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
