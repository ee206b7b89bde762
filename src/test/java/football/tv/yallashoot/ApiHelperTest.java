/*
 * Checks ApiHelper's URL builders and its version check under Robolectric, with no server running.
 * The URL test ties every address to the base from ServerConfig plus a fixed suffix. The version
 * tests hand checkAppVersion a JSON body directly, then watch for the dialog and for the view
 * Intent its button starts.
 */
package football.tv.yallashoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.barnough.config.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    @Test
    public void urlsStartWithTheServerSetting() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        String base = ServerConfig.getBaseUrl(activity);
        // The base must end in "/", since every expected URL below joins it straight to "api.php"
        // with no separator.
        assertTrue(base.endsWith("/"));
        assertEquals(base + "api.php", ApiHelper.getApiUrl(activity));
        assertEquals(base + "api.php?cat", ApiHelper.getCategoriesUrl(activity));
        assertEquals(base + "api.php?cat_id=5", ApiHelper.getCategoryApiUrl(activity, 5));
        // Id 0 is still written into the query, not dropped as an empty value.
        assertEquals(base + "api.php?cat_id=0", ApiHelper.getCategoryApiUrl(activity, 0));
    }

    @Test
    public void anotherVersionOffersTheDownload() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // Version code 2 differs from the installed one, which the next test shows to be 1, so a
        // dialog must appear.
        ApiHelper.checkAppVersion("{\"data\":[{\"app_version_code\":2,\"website\":\"https://example.com/get\"}]}", activity);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Notice!", title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work may be posted to the main looper, so the looper is idled before looking
        // for the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/get", view.getDataString());
    }

    @Test
    public void sameVersionOrNoDataShowsNothing() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ApiHelper.checkAppVersion("{\"data\":[{\"app_version_code\":1,\"website\":\"https://example.com/get\"}]}", activity);
        // An empty data array must also give no dialog, rather than an error.
        ApiHelper.checkAppVersion("{\"data\":[]}", activity);
        // Null here means neither call above showed any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
