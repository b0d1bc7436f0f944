/*
 * Checks which catalogue loads the splash starts and what those loads store in Realm. Before each
 * test the test API is started and Realm is emptied. startsOfSplash runs the splash and drains the
 * queue of started services. run() drives one service by hand until it stops itself. The first
 * test covers a full load after a fresh sign-in and a later load that replaces only outdated
 * entries. The second test shows that three Settings flags start three partial loads, and that
 * each load clears its flag.
 */
package com.gartanix.data;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.gartanix.Models.Exercise;
import com.gartanix.Steps;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.Rules.Services.ServiceGetData;
import com.gartanix.Rules.Services.ServiceGetDataExercise;
import com.gartanix.Rules.Services.ServiceGetDataPlan;
import com.gartanix.Rules.Services.ServiceGetDataRoutine;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.TestApi;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The splash's catalogue load from the API into Realm, its change checks and the partial loads. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Used for the started and stopped service queues and for Sync.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyStore() throws Exception {
        TestApi.start();
        // Wiping every Realm object makes each test start with no user, catalogue or flags.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
    }

    /** Lets the splash route and returns the services it started. */
    private List<Intent> startsOfSplash() {
        // The splash routes after a delay, so two seconds are idled before the started services
        // are read.
        Robolectric.buildActivity(ViewSplash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<Intent> started = new ArrayList<>();
        // Drains every service started since the last read, so each call sees only the services of
        // its own splash start.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService())
            started.add(i);
        return started;
    }

    /** Runs a started service as the host does, until it stops itself. */
    private void run(Intent intent) throws Exception {
        // Robolectric does not run started services, so the service class is built from the
        // intent's component and given one start command.
        Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        // The service counts as done once it stops itself; the wait polls the stopped-service
        // queue for this class.
        Steps.waitFor(() -> {
            Intent stopped = shadowOf(app).getNextStoppedService();
            return stopped != null && stopped.getComponent().getClassName().equals(type.getName());
        });
    }

    @Test
    public void splashLoadsWhatIsMissingThenOnlyWhatChanged() throws Exception {
        // The nano time makes a new username on every run, so the account is always new.
        String username = "cat" + System.nanoTime();
        Steps.account(username);
        Steps.signIn(username);
        // Right after sign-in the catalogue routine is not stored yet.
        assertNull(RutineProgram.getById(901));
        // The first start stamps the user (version, push token): with a change pending, nothing loads.
        assertEquals(0, startsOfSplash().size());
        // The home screen's sync sends that change; the next start loads what is missing.
        Sync.getInstance(app).initSync();
        // The user's updated stamp clears once the sync has sent the pending change; only then
        // does the splash load the catalogue.
        Steps.waitFor(() -> User.getCurrent().getUpdated() == null);
        List<Intent> started = startsOfSplash();
        // A single full load, ServiceGetData, is started.
        assertEquals(1, started.size());
        assertEquals(ServiceGetData.class.getName(), started.get(0).getComponent().getClassName());
        run(started.get(0));
        assertEquals("Quick gym session", RutineProgram.getById(901).getTitle());
        assertEquals("Bodyweight core", RutineProgram.getById(902).getTitle());

        // Exercise 3 is stored from an older catalogue, exercise 2 is only renamed here.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            Exercise older = Exercise.getExerciseApp(3);
            older.setTitle("Old pull-up");
            // A zero date marks exercise 3 as older than the catalogue's copy.
            older.setUpdated(new Date(0));
            Exercise.getExerciseApp(2).setTitle("My bench");
        });
        // The next start runs one load. It restores exercise 3's title but keeps the local name of
        // exercise 2, whose stamp was not changed, so only outdated entries are replaced.
        run(startsOfSplash().get(0));
        assertEquals("Pull-up", Exercise.getExerciseApp(3).getTitle());
        assertEquals("My bench", Exercise.getExerciseApp(2).getTitle());
    }

    @Test
    public void flagsStartThePartialLoadsWhichClearThem() throws Exception {
        // A user stored straight from JSON; the splash starts loads without a sign-in.
        User.init(JsonParser.parseString("{\"id\":7,\"username\":\"ana\",\"gender\":null,"
                + "\"full_name\":\"Ana\",\"goal\":null,\"version\":\"65\"}").getAsJsonObject()).save();
        // All three partial-load flags are set before the splash starts.
        Settings.getBoolean(Settings.GET_DATA_EXERCISE, false).setValueBoolean(true);
        Settings.getBoolean(Settings.GET_DATA_PROGRAMS, false).setValueBoolean(true);
        Settings.getBoolean(Settings.GET_DATA_ROUTINES, false).setValueBoolean(true);
        List<Intent> started = startsOfSplash();
        // One service per flag, in exercise, plan, routine order.
        assertEquals(3, started.size());
        assertEquals(ServiceGetDataExercise.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(ServiceGetDataPlan.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(ServiceGetDataRoutine.class.getName(), started.get(2).getComponent().getClassName());
        for (Intent intent : started)
            run(intent);
        // Exercises 1 to 8, the routine with its three exercises and the program are all stored.
        for (int id = 1; id <= 8; id++)
            assertNotNull("exercise " + id, Exercise.getExerciseApp(id));
        assertEquals(3, RutineProgram.getById(1501).getExercises().size());
        assertEquals("Strength builder", Program.getId(21).getTitle());
        assertEquals("Bodyweight core", RutineProgram.getById(902).getTitle());
        // Each load clears its own flag once done, so the next splash start would not start it
        // again.
        assertFalse(Settings.getBoolean(Settings.GET_DATA_EXERCISE, false).getValueBoolean());
        assertFalse(Settings.getBoolean(Settings.GET_DATA_PROGRAMS, false).getValueBoolean());
        assertFalse(Settings.getBoolean(Settings.GET_DATA_ROUTINES, false).getValueBoolean());
    }
}
