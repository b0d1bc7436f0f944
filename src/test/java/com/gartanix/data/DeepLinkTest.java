/*
 * Checks that a view link carrying a Base64 params value is routed by the manifest to the
 * deep-link entry activity. That activity starts the splash and leaves the decoded item in
 * Settings under DATA_NOTIFICATION. NotificationActivity is then built with no intent at all and
 * must show the linked routine's title, so the stored setting is the only thing carrying the item
 * from the link to that screen. The @Before step makes and signs in a new account before the test
 * runs.
 */
package com.gartanix.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.gartanix.Models.Settings;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Rules.notification.InitLinkDeepActivity;
import com.gartanix.Rules.notification.NotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link's Base64 "params" is stored in Settings and the splash opens; the stored item shows. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void signedIn() throws Exception {
        // The nanoTime suffix gives each run its own username, so an account left by an earlier
        // run never clashes with this one.
        String username = "link" + System.nanoTime();
        Steps.account(username);
        Steps.signIn(username);
    }

    @Test
    public void routineLinkIsStoredAndOpensTheSplash() throws Exception {
        // Base64 of "ROUTINE:901"; NO_WRAP keeps it on one line with no trailing newline, and
        // Uri.encode below escapes any '+', '/' or '=' so the query value survives parsing intact.
        String params = Base64.encodeToString("ROUTINE:901".getBytes(), Base64.NO_WRAP);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.trainer.example/open?params=" + Uri.encode(params)));
        // Resolving through the package manager checks the manifest's intent filter itself, not
        // just that the activity can start when named directly.
        assertEquals(InitLinkDeepActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);

        Activity entry = Robolectric.buildActivity(InitLinkDeepActivity.class, link).setup().get();
        // Idling the main looper runs any work the entry activity posted before its started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewSplash.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        String stored = Settings.getString(Settings.DATA_NOTIFICATION, null).getValue();
        // The stored JSON text must hold object and id_object matching the two halves of the
        // decoded params; the message argument prints the whole value if either is missing.
        assertTrue(stored, stored.contains("\"object\":\"ROUTINE\"") && stored.contains("\"id_object\":\"901\""));

        // The home screen hands the stored item to NotificationActivity, which fetches the routine from the API.
        Activity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The goto button becoming enabled is the sign that loading finished; the title is read
        // only after that.
        Steps.waitFor(() -> screen.findViewById(R.id.btnGoto).isEnabled());
        assertEquals("QUICK GYM SESSION", ((TextView) screen.findViewById(R.id.txtTitleProgram)).getText().toString());
    }
}
