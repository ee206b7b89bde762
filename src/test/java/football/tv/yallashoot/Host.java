/*
 * A JUnit rule that starts a fresh ApiServer on the host and port of the app's base URL before
 * each test and stops it after, so each test sees its own request log. runUntil alternates real
 * sleeps, which give the server's and the app's background threads time to work, with idling the
 * main looper, so that posted callbacks run.
 */
package football.tv.yallashoot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.barnough.config.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/**
 * The host's part for the tests and the start: the API server's replacement on the app's server
 * setting around each test, and the main looper run until what the app waits for has come.
 */
final class Host extends ExternalResource {
    /**
     * Replaced on each before() call, so after() stops whichever server was started last.
     */
    ApiServer server;

    @Override
    protected void before() throws IOException {
        // The server binds where the app will connect, so tests need no URL override; the data
        // file path is relative to the working directory.
        server = new ApiServer(ServerConfig.getBaseUrl(RuntimeEnvironment.getApplication()),
                new File("stubs/apiserver/data.json")).start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of a 20 ms sleep and 100 ms of looper time, about 5 s real and 25 s
        // of looper time, before giving up.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // idleFor moves the main looper's clock forward and runs whatever falls due, delayed
            // posts included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checking again after the loop turns a timeout into an assertion failure rather than a
        // silent pass.
        assertTrue(done.getAsBoolean());
    }
}
