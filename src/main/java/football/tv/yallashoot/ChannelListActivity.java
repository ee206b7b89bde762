/*
 * Lists the channels of one category and opens play with the address of the tapped channel.
 * onCreate reads the category id from the cid extra and starts the banner and interstitial ads,
 * and then loadChannels sends a GET through the shared queue. The reply is parsed into the
 * channels list, which the new ChannelAdapter already holds. A failed request offers a dialog that
 * repeats the same load. The options menu opens social pages through ApiHelper, and onStart and
 * onStop pass this activity to EasyTracker.
 */
package football.tv.yallashoot;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelListActivity extends AppCompatActivity {
    /**
     * Owned here and handed by reference to each ChannelAdapter, so clearing and refilling it
     * changes the rows shown.
     */
    private List<Channel> channels = new ArrayList<>();
    private RecyclerView channelList;
    /**
     * Zero until onCreate, and it stays zero when the starting intent carries no cid extra.
     */
    private int categoryId = 0;
    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow acts like the back key, returning to whichever screen
                // started this one.
                onBackPressed();
            }
        });
        // SplashActivity stores the tapped category's id under cid; without that extra the request
        // asks for cat_id=0.
        categoryId = getIntent().getIntExtra("cid", 0);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The interstitial request starts here, before loadChannels, so it runs alongside the
        // channel request.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        channelList = findViewById(R.id.recyclerView);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        loadChannels();
    }

    private void loadChannels() {
        // Each call builds a new request for the current categoryId; the retry button calls this
        // method again, so one screen can send several requests over time.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiHelper.getCategoryApiUrl(ChannelListActivity.this,categoryId),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // This check runs on every successful reply, retries included, before the
                        // list is built.
                        if (interstitialAd.a()) {
                            interstitialAd.b();
                        }
                        try {
                            // A fresh adapter, layout manager and layout animation are attached on
                            // every reply, so a retry replaces the earlier adapter instead of
                            // updating it.
                            ChannelAdapter itemsAdapter = new ChannelAdapter(ChannelListActivity.this, channels);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(ChannelListActivity.this);
                            channelList.setLayoutManager(mLayoutManager);
                            channelList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(ChannelListActivity.this, R.anim.layout_animation));
                            channelList.setAdapter(itemsAdapter);
                            channelList.setVisibility(View.VISIBLE);

                            // Set before the loop, so the rows of a partly parsed list still open.
                            itemsAdapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, Channel obj, int position) {
                                    if (obj != null){
                                        // play reads the path extra as its media address.
                                        Intent intent =new Intent(ChannelListActivity.this, play.class);
                                        intent.putExtra("path", obj.getUrl());
                                        startActivity(intent);
                                    }
                                }
                            });

                            // Clearing first keeps a second reply from appending to the rows of
                            // the first.
                            channels.clear();
                            JSONObject obj = new JSONObject(response);
                            JSONArray array = obj.getJSONArray("data");
                            // A JSONException from a missing data key or a missing field in any
                            // entry ends the loop, and the entries added before it stay in the
                            // list.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);

                                Channel channel = new Channel(
                                        object.getString("channel_title"),
                                        object.getString("channel_thumbnail"),
                                        object.getString("channel_url")
                                );
                                channels.add(channel);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A dialog built for a finishing activity has no window to attach to and
                        // can throw, so errors that arrive while the screen closes are dropped.
                        if (!isFinishing()) {
                            new AlertDialog.Builder(ChannelListActivity.this)
                                    .setMessage("Could not load the channels.")
                                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Retry sends a brand-new request, and each further
                                            // failure shows another dialog.
                                            loadChannels();
                                        }
                                    }).show();
                        }
                    }
                });

        //Add the request to the RequestQueue
        stringRequest.setShouldCache(false);
        // With caching off, Volley neither stores nor serves this reply from its cache, so every
        // load, retries included, goes to the server.
        ApiHelper.getRequestQueue(ChannelListActivity.this).add(stringRequest);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each known id opens one external page through ApiHelper; any other id falls through to
        // the superclass.
        switch (id){
            case R.id.fb:
                ApiHelper.openFacebookPage(ChannelListActivity.this);
                break;
            case R.id.insta:
                ApiHelper.openInstagramProfile(ChannelListActivity.this);
                break;
            case R.id.twit:
                ApiHelper.openInstagram(ChannelListActivity.this);
                break;
            case R.id.yt:
                ApiHelper.openInstagramAccount(ChannelListActivity.this);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Matched by the call in onStop; both pass this activity to EasyTracker.
        EasyTracker.getInstance(this).a(ChannelListActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).b(ChannelListActivity.this);
    }
}
