/*
 * Builds the request addresses the screens fetch, holds the queue every request goes through, and
 * turns the first entry of an API reply into an update prompt. SplashActivity passes the reply for
 * getApiUrl to checkAppVersion and loads categories from getCategoriesUrl, while
 * ChannelListActivity loads one category from getCategoryApiUrl. The open methods back the options
 * menus of both screens.
 */
package football.tv.yallashoot;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.barnough.config.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * URL builders, the request queue and external-page openers shared by both list screens. 'api.php'
 * is appended to the base URL with no separator, so the base URL needs its own trailing slash.
 */
public class ApiHelper {
    private static RequestQueue requestQueue;

    /** The app's one request queue, made on first use, so its threads are started only once. */
    static RequestQueue getRequestQueue(Context ctx){
        if (requestQueue == null) {
            // Uses the application context because the queue outlives every screen and must not
            // keep an activity alive.
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return requestQueue;
    }

    static String getApiUrl(Context ctx){
        return ServerConfig.getBaseUrl(ctx)+"api.php";
    }

    static String getCategoryApiUrl(Context ctx,int catId){
        // For example, catId 7 yields a URL ending in api.php?cat_id=7; ChannelListActivity sends
        // 0 when its intent had no cid extra.
        return ServerConfig.getBaseUrl(ctx)+"api.php?cat_id="+catId;
    }
    static void checkAppVersion(String response, final Activity context) {
        try {
            final JSONObject obj = new JSONObject(response);
            // Needs a data array with at least one object; a missing key or an empty array throws
            // JSONException, which is caught below, so no prompt appears.
            final JSONObject values = obj.getJSONArray("data").getJSONObject(0);

            int versionCode = values.getInt("app_version_code");
            final String website = values.getString("website");

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            assert packageInfo != null;

            // Any difference prompts, in either direction: a server code of 12 against an
            // installed 11 or 13 shows the dialog, while 11 against 11 does nothing.
            if (versionCode != packageInfo.versionCode) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle("Notice!");
                alertDialogBuilder
                        .setMessage("New version available.")
                        .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(i);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            // The button only closes the dialog, and the check runs again on the
                            // next SplashActivity onCreate.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        } catch (JSONException e) {
            // Failures are only printed, and the app carries on without a prompt.
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    static String getCategoriesUrl(Context ctx){
        // The query is the bare key cat, with no value.
        return ServerConfig.getBaseUrl(ctx)+"api.php?cat";
    }

    static void openFacebookPage(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplechannel")));
        } catch (Exception e) {
            // Catching Exception also covers a device with no app for the view intent, so the tap
            // then does nothing visible.
            e.printStackTrace();
        }
    }
    static void openInstagram(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplechannel/")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    static void openInstagramProfile(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplechannel/")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void openInstagramAccount(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplechannel/")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
