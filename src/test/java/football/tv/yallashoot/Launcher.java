/*
 * Renders the app's first screen to a PNG under Robolectric's native graphics. It starts
 * SplashActivity against the Host rule's server and waits for category rows. It then draws the
 * decor view twice into one bitmap and saves the second frame. Before each draw the looper is
 * moved two seconds on and the view tree's drawing time is set to the current uptime, since view
 * animations read that time.
 */
package football.tv.yallashoot;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (README): Robolectric is the app's host. This starts the API server's replacement,
 * launches SplashActivity, runs it until the category list shows and writes the window to
 * target/start.png. Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Rule
    public final Host host = new Host();

    @Test
    public void start() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        Host.runUntil(() -> list.getChildCount() > 0);
        View window = activity.getWindow().getDecorView();
        // ARGB_8888 keeps alpha, so areas nothing paints stay transparent in the PNG.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // two frames, as the screen draws them: the first starts the rows' layout animation,
        // the second, two seconds on, shows it and the logo's fade-out played to their end
        for (int frame = 0; frame < 2; frame++) {
            // Moves the main looper's clock forward, so animation frames and delayed posts within
            // the two seconds run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
            // Without this the window would draw with a stale drawing time, and animations keyed
            // to it would not advance between frames.
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            // Clearing to transparent keeps the first frame from showing through the second.
            picture.eraseColor(0);
            window.draw(new Canvas(picture));
        }
        // FileOutputStream creates no directories, so this fails if target does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Printing the request log shows which API calls the screen made during the run.
        System.out.println("requests seen: " + host.server.requests + "; picture: target/start.png");
    }
}
