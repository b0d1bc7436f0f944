/*
 * Drives a Firebase messaging intent through MyFirebaseMessagingService and checks the posted
 * notification, whose title and text have each '@' replaced by the signed-in username, and that
 * the message's object is kept in Settings. The notification's tap intent is then replayed twice
 * into InitNotificationActivity. The first replay must start the splash; after that activity is
 * destroyed and the looper runs a second ahead, the second replay must start NotificationActivity
 * directly. That screen, built from the forwarded intent, must show the message title and the
 * program fetched for id 15.
 */
package com.gartanix.data;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gartanix.Models.Settings;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Rules.notification.InitNotificationActivity;
import com.gartanix.Rules.notification.MyFirebaseMessagingService;
import com.gartanix.Rules.notification.NotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message posts a notification; its tap goes through the splash or shows the message. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Kept as a field because the notification and screen assertions compare their text with this
     * name.
     */
    private final String username = "push" + System.nanoTime();

    @Before
    public void signedIn() throws Exception {
        Steps.account(username);
        Steps.signIn(username);
    }

    @Test
    public void messageIsPostedThenOpenedThroughSplashOrInPlace() throws Exception {
        // The provider client is acquired only to bring that provider into being before the push
        // arrives, and is closed straight away.
        Application app = RuntimeEnvironment.getApplication();
        // Android installs the manifest's providers when the process starts; this one follows the app's lifecycle.
        app.getContentResolver().acquireContentProviderClient("com.gartanix.lifecycle-process").close();

        // Each '@' in title, body and description is expected to come out as the username; object
        // and id_object name the program the notification opens.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender")
                .putExtra("title", "@, a new plan").putExtra("body", "Look @")
                .putExtra("description", "Made for you, @").putExtra("object", "PROGRAM").putExtra("id_object", "15");
        // startCommand after create delivers the intent as the system would, with start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is read; this push is expected to be the one there.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(username + ", a new plan", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Look " + username, notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(Settings.getString(Settings.DATA_NOTIFICATION, null).getValue().contains("\"object\":\"PROGRAM\""));
        // getSavedIntent unwraps the PendingIntent to the intent a tap would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();

        ActivityController<InitNotificationActivity> cold = Robolectric.buildActivity(InitNotificationActivity.class, tap).setup();
        // The first tap is expected to route through the splash.
        assertEquals(ViewSplash.class.getName(), shadowOf(cold.get()).getNextStartedActivity().getComponent().getClassName());
        // The first activity is taken down and the looper run a second ahead so queued delayed
        // work finishes before the second tap.
        cold.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Activity warm = Robolectric.buildActivity(InitNotificationActivity.class, tap).setup().get();
        Intent next = shadowOf(warm).getNextStartedActivity();
        // The second tap goes straight to NotificationActivity, and that started intent is reused
        // to build the screen.
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        Steps.waitFor(() -> screen.findViewById(R.id.btnGoto).isEnabled());
        // The title shows the substituted username, and the program title is the one fetched for
        // id_object 15.
        assertEquals(username + ", a new plan", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("BEGINNER FULL BODY", ((TextView) screen.findViewById(R.id.txtTitleProgram)).getText().toString());
    }
}
