/*
 * Plays one media address full screen with ExoPlayer and runs interstitial checks at several
 * lifecycle points. The address comes in the path extra from ChannelListActivity. onCreate builds
 * the player and a progressive source and starts playback; onPause and onResume pause and resume
 * it, and onDestroy releases it. interstitialAd is reloaded by its listener and checked in
 * onCreate, onPause, onResume and onDestroy, while secondAd is checked only when back is pressed.
 */
package football.tv.yallashoot;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class play extends AppCompatActivity {

    private PlayerView playerView;
    private SimpleExoPlayer player;
    InterstitialAd interstitialAd;
    private InterstitialAd secondAd;

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed, which has already begun finishing this activity.
        if (secondAd.a()) {
            secondAd.b();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.play);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                // The listener's a() requests a new ad each time it fires, so interstitialAd keeps
                // being refilled.
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();

        if (interstitialAd.a()) {
            interstitialAd.b();
            Log.i("MYADD", "DONE");
        } else {
            Log.i("MYADD", "NOTLOADED");
        }

        secondAd = new InterstitialAd(this);
        secondAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        secondAd.loadAd(new AdRequest.Builder().build());

        // Null when the intent carries no path extra.
        String mediaUrl = getIntent().getStringExtra("path");
        playerView = findViewById(R.id.player);
        // Sent as the User-Agent header of every HTTP request for the media.
        String userAgent = "example00";

        // Any exception while building the player or the source is logged and ends the activity
        // through finish.
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // The adaptive track selector and the bandwidth meter let the player choose among
            // tracks by measured bandwidth when the media offers several.
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            // ProgressiveMediaSource plays a single media file. No event listener is added, so
            // no load events are reported.
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSourceFactory(userAgent), new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl)));

            playerView.setPlayer(player);
            // prepare starts loading the source, and with play-when-ready set just below, playback
            // begins once enough is buffered.
            player.prepare(videoSource);
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            Log.e("MainAcvtivity", " exoplayer error " + e.toString());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Show the ad if it's ready
        if (interstitialAd.a()) {
            interstitialAd.b();
            Log.i("MYADD", "DONE");
        } else {
            Log.i("MYADD", "NOTLOADED");
        }

        // After release the player can't be used again, so this is the last call made on it.
        player.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (interstitialAd.a()) {
            interstitialAd.b();
            Log.i("MYADD", "DONE");
        } else {
            Log.i("MYADD", "NOTLOADED");
        }

        // Playback pauses while the screen is hidden, and onResume sets it back to playing.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (interstitialAd.a()) {
            interstitialAd.b();
            Log.i("MYADD", "DONE");
        } else {
            Log.i("MYADD", "NOTLOADED");
        }

        player.setPlayWhenReady(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Matched by the call in onStop; both pass this activity to EasyTracker.
        EasyTracker.getInstance(this).a(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).b(this);
    }
}
