package football.tv.yallashoot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.barnough.config.ServerConfig;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playsTheStreamOnItsPlayerView() throws Exception {
        String stream = ServerConfig.getBaseUrl(RuntimeEnvironment.getApplication()) + "tone.wav";
        play activity = Robolectric.buildActivity(play.class, new Intent().putExtra("path", stream)).setup().get();
        assertFalse(activity.isFinishing());
        assertNotNull(((PlayerView) activity.findViewById(R.id.player)).getPlayer());
        Host.runUntil(() -> server.requests.contains("/tone.wav"));
    }

    @Test
    public void missingPathFinishes() {
        play activity = Robolectric.buildActivity(play.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
