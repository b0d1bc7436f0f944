/*
 * Robolectric tests that launch the splash activity and read which activity it starts next,
 * depending on the stored user and two settings flags. Before each test the local API server runs
 * and the Realm store is emptied, so no user or flag carries over. route builds the splash,
 * advances the main looper clock two seconds so its delayed start fires, and returns the class
 * name of the activity it started.
 */
package com.gartanix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.gartanix.Models.Settings;
import com.google.gson.JsonParser;
import com.gartanix.Models.User;
import com.gartanix.Rules.Access.ViewWelcome;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Rules.Services.ServiceGetData;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Rules.presentation.ViewPresentation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start routes by the stored user and the settings flags. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void emptyStore() throws Exception {
        // The server must be up before any screen calls the API.
        TestApi.start();
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
    }

    static String route(Intent intent) {
        Activity splash = Robolectric.buildActivity(ViewSplash.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Fails with an exception if the splash started nothing within those two seconds, since
        // getNextStartedActivity then returns null.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** A user as sign-in stores it, already on the app's current version. */
    static void storeUser() {
        User.init(JsonParser.parseString("{\"id\":7,\"username\":\"ana\",\"gender\":null,"
                + "\"full_name\":null,\"goal\":null,\"version\":\"65\"}").getAsJsonObject()).save();
    }

    @Test
    public void newUserSeesPresentationThenWelcome() {
        assertEquals(ViewPresentation.class.getName(), route(null));
        // Once IS_OLD_USER is stored as false, the same start skips the presentation and goes to
        // welcome.
        Settings.getBoolean(Settings.IS_OLD_USER, true).setValueBoolean(false);
        assertEquals(ViewWelcome.class.getName(), route(null));
    }

    @Test
    public void signedInUserGoesToOnboardingUntilItIsDone() {
        storeUser();
        assertEquals(ViewOnboarding.class.getName(), route(null));
        Application app = RuntimeEnvironment.getApplication();
        // A signed-in start also starts the ServiceGetData service alongside onboarding.
        assertEquals(ServiceGetData.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Settings.getBoolean(Settings.IS_SHOW_ONBOARDING, false).setValueBoolean(true);
        assertEquals(ViewHome.class.getName(), route(null));
    }

    @Test
    public void showWithLogoutSignsOutFirst() {
        storeUser();
        Activity home = Robolectric.buildActivity(ViewSplash.class).get();
        // The activity is built but not set up; it only serves as the context whose started intent
        // is then replayed into the splash.
        ViewSplash.showWithLogout(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewPresentation.class.getName(), route(intent));
        assertNull(User.getCurrent());
    }
}
