/*
 * Opens the app: it shows a logo, checks the app version, fetches the category list and lets the
 * user open the channels of a category. onCreate loads the ads and sends two requests through the
 * shared queue, one whose reply goes to ApiHelper.checkAppVersion and one from fetchCategories. A
 * category reply fades the logo out, and populateCategories builds the list 1500 ms later; a
 * failed category request offers a retry. Each onResume may show a stored one-time message, and
 * tapping a category starts ChannelListActivity with its id.
 */
package football.tv.yallashoot;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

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

public class SplashActivity extends AppCompatActivity {
    /**
     * Handed by reference to each CategoryAdapter, so filling it after the adapter is attached
     * changes the rows shown.
     */
    private List<Category> categories = new ArrayList<>();
    private RecyclerView categoryList;
    private InterstitialAd interstitialAd;
    private Animation fadeOutAnimation;
    private ImageView logo;

    /**
     * Public and static, needing only a Context, so any screen can call it; here it runs on each
     * onResume.
     */
    public static void showMessageIfNeeded(final Context context){
        // Reads the private preferences file named data; this method changes only msg_seen and
        // never msg.
        final SharedPreferences pref = context.getSharedPreferences("data", MODE_PRIVATE);
        String msg = pref.getString("msg", "");
        String msgSeen = pref.getString("msg_seen", "");

        // Both values must be non-empty and msg_seen must be exactly no. With msg Hello and
        // msg_seen no the dialog shows and msg_seen becomes yes; with msg_seen yes, empty or any
        // other value nothing happens.
        if (!msg.equals("") && !msgSeen.equals("")){
            if (msgSeen.equals("no")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Message")
                        .setMessage(msg)
                        .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                // Taps outside the dialog don't close it, so the user needs the Close button or
                // the back key.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

                // The flag is written as soon as the dialog shows, not when Close is pressed, so
                // leaving the screen with the dialog open still counts the message as seen.
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("msg_seen", "yes");
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the next onResume already reads yes.
                editor.apply();
            }
        }
    }

    private void populateCategories(String response) {
        try {
            // A new adapter is attached on each call, so a reply that follows a retry replaces the
            // earlier list setup.
            CategoryAdapter itemsAdapter = new CategoryAdapter(SplashActivity.this, categories);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(SplashActivity.this);
            categoryList.setLayoutManager(mLayoutManager);
            categoryList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(SplashActivity.this, R.anim.layout_animation));
            categoryList.setAdapter(itemsAdapter);
            categoryList.setVisibility(View.VISIBLE);

            itemsAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Category obj, int position) {
                    if (obj != null){
                        Intent intent =new Intent(SplashActivity.this, ChannelListActivity.class);
                        // ChannelListActivity reads this back with getIntExtra under the same cid
                        // key.
                        intent.putExtra("cid", obj.getId());
                        startActivity(intent);
                    }
                }
            });

            // Cleared before parsing so a second reply doesn't add to the rows of the first.
            categories.clear();
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("data");
            // Each entry needs category_name and a numeric cid. A missing field or a non-numeric
            // cid throws and ends the loop, and the categories added so far are kept.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                Category category = new Category(
                        object.getString("category_name"),
                        object.getInt("cid")
                );
                categories.add(category);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void fetchCategories() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiHelper.getCategoriesUrl(SplashActivity.this),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // Runs before the fade, once per successful reply.
                        if (interstitialAd.a()) {
                            interstitialAd.b();
                        }
                        logo.startAnimation(fadeOutAnimation);

                        // The Handler binds to the thread running this callback, which for
                        // Volley's default delivery is the main thread, so populateCategories
                        // updates views on the UI thread.
                        final Handler handler = new Handler();
                        // The list is built 1500 ms after the fade-out starts: a reply at time t
                        // fills the list at t plus 1.5 seconds. The response is final so that the
                        // runnable can read it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                populateCategories(response);
                            }
                        }, 1500);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A dialog for a finishing activity has no window and can throw, so errors
                        // that arrive while the screen closes are dropped.
                        if (!isFinishing()) {
                            new AlertDialog.Builder(SplashActivity.this)
                                    .setMessage("Could not load the categories.")
                                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Retry sends a new request, and each further failure
                                            // shows another dialog.
                                            fetchCategories();
                                        }
                                    }).show();
                        }
                    }
                });

        //Add the request to the RequestQueue
        stringRequest.setShouldCache(false);
        // With caching off, every fetch, retries included, goes to the server instead of Volley's
        // cache.
        ApiHelper.getRequestQueue(SplashActivity.this).add(stringRequest);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        logo = findViewById(R.id.imageView);

        categoryList = findViewById(R.id.recyclerView);
        // Loaded once and reused by fetchCategories each time a reply arrives.
        fadeOutAnimation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.out);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // This version request and the category request run concurrently on the shared queue, so
        // the update prompt may appear before or after the list.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiHelper.getApiUrl(SplashActivity.this),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ApiHelper.checkAppVersion(response, SplashActivity.this);
                    }
                },
                new Response.ErrorListener() {
                    // Version-check failures are ignored, with neither a prompt nor a retry.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        //Add the request to the RequestQueue
        stringRequest.setShouldCache(false);
        ApiHelper.getRequestQueue(SplashActivity.this).add(stringRequest);

        // Queued after the version request, though the two replies may come back in either order.
        fetchCategories();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.fb:
                ApiHelper.openFacebookPage(SplashActivity.this);
                break;
            case R.id.insta:
                ApiHelper.openInstagramProfile(SplashActivity.this);
                break;
            case R.id.twit:
                ApiHelper.openInstagram(SplashActivity.this);
                break;
            case R.id.yt:
                ApiHelper.openInstagramAccount(SplashActivity.this);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, so a message stored while the
        // user was away shows on return if msg_seen is no.
        showMessageIfNeeded(SplashActivity.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Matched by the call in onStop; both pass this activity to EasyTracker.
        EasyTracker.getInstance(this).a(SplashActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).b(SplashActivity.this);
    }
}
