package com.gartanix.plans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.gartanix.Globals;
import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Access.ViewSignIn;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.FragmentLibrary;
import com.gartanix.Rules.Library.Plans.ViewPlanScheduleTable;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Library.Plans.plan.FragmentPlans;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Rules.Services.ServiceGetData;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Server.Request.RequestUser;
import com.gartanix.TestApi;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app as the plan tests reach it: a user signed in on the sign-in screen, then the start. */
public final class PlanApp {
    static final String PASSWORD = "secret12";
    private static int accounts;

    private PlanApp() {
    }

    /** An account made on the API stand-in by the app's sign-up request; returns its username. */
    static String account() throws Exception {
        TestApi.start();
        String username = "plans" + (++accounts) + "x" + System.nanoTime() % 100000;
        boolean[] made = {false};
        new RequestUser().initSignup(RuntimeEnvironment.getApplication(), new RequestUser.CallbackRequestSignup() {
            @Override
            public void onSucess(String name) {
                made[0] = true;
            }

            @Override
            public void onError(JsonObject error) {
            }
        }, "Ana Plans", username, username + "@mail.test", PASSWORD);
        waitFor("sign-up", () -> made[0]);
        return username;
    }

    static ViewHome start() throws Exception {
        return start(account());
    }

    /**
     * A fresh process and an empty store, the user signed in on the sign-in screen (the login
     * stores the catalogue and the account's records), onboarding done, then the start: the splash
     * routes to home, and the catalogue load home starts after a sign-in runs to its end.
     */
    static ViewHome start(String username) throws Exception {
        Field globals = Globals.class.getDeclaredField("instance");
        globals.setAccessible(true);
        globals.set(null, null);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
        ViewSignIn signIn = Robolectric.buildActivity(ViewSignIn.class).setup().get();
        ((EditText) signIn.findViewById(R.id.inputEmail)).setText(username);
        ((EditText) signIn.findViewById(R.id.inputPassword)).setText(PASSWORD);
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor("sign-in", () -> User.getCurrent() != null);
        Settings.getBoolean(Settings.IS_SHOW_ONBOARDING, false).setValueBoolean(true);

        ViewSplash splash = Robolectric.buildActivity(ViewSplash.class).setup().get();
        idle(1600);
        ViewHome home = open(next(splash), ViewHome.class);
        loadCatalogue();
        return home;
    }

    /** Runs the catalogue load (ServiceGetData) that the app started last, to its end. */
    public static void loadCatalogue() {
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("no catalogue load was started", service);
        } while (!service.getComponent().getClassName().equals(ServiceGetData.class.getName()));
        Robolectric.buildService(ServiceGetData.class, service).create().startCommand(0, 1);
        waitFor("catalogue load", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
    }

    /**
     * Starts a free plan as the user does: its detail's Start, the schedule table's Start, and
     * back on the detail, which reopens itself as the plan in use; returns that screen.
     */
    public static ViewPlansDetail startPlan(ViewHome home, String title) {
        ActivityController<ViewPlansDetail> controller = Robolectric.buildActivity(ViewPlansDetail.class,
                openPlanFromLibrary(home, title)).setup();
        ViewPlansDetail detail = controller.get();
        idle(300);
        detail.findViewById(R.id.btnStart).performClick();
        open(next(detail), ViewPlanScheduleTable.class).findViewById(R.id.btnStart).performClick();
        controller.pause().stop().restart().start().resume();
        return open(next(detail), ViewPlansDetail.class);
    }

    /**
     * Does the plan's current routine as the user does: its row on the plan in use, Start and
     * confirm, then on the log Start, one set ticked, Finish and confirm; returns its title.
     */
    public static String doCurrentRoutine(ViewPlansDetail plan) {
        RecyclerView routines = plan.findViewById(R.id.recyclerViewRoutines);
        row(routines, ((ViewPlansDetail.AdapterRutineProgram) routines.getAdapter()).getCurrentPosition()).performClick();
        ViewDetailRutine routine = open(next(plan), ViewDetailRutine.class);
        routine.findViewById(R.id.btnStart).performClick();
        accept();
        UseWorkoutView log = open(next(routine), UseWorkoutView.class);
        log.findViewById(R.id.btnFinish).performClick();
        RecyclerView exercises = log.findViewById(R.id.recyclerView);
        row(exercises, 0).findViewById(R.id.imgExpend).performClick();
        idle(100);
        firstCheckBox(row(exercises, 0)).performClick();
        log.findViewById(R.id.btnFinish).performClick();
        accept();
        assertTrue(log.isFinishing());
        return text(routine.getWindow().getDecorView(), R.id.txtTitle);
    }

    private static CheckBox firstCheckBox(View view) {
        if (view instanceof CheckBox)
            return (CheckBox) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = firstCheckBox(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Home's library tab, its plans tab, and a click on the card of the plan with that title. */
    static Intent openPlanFromLibrary(ViewHome home, String title) {
        ((TabLayout) home.findViewById(R.id.tabanim_tabs)).getTabAt(3).select();
        idle(200);
        FragmentLibrary library = (FragmentLibrary) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentLibrary).findFirst().get();
        ((TabLayout) library.getView().findViewById(R.id.tabs)).getTabAt(2).select();
        idle(200);
        Fragment plans = library.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentPlans).findFirst().get();
        RecyclerView categories = plans.getView().findViewById(R.id.recyclerView);
        waitFor("plan list", () -> categories.getAdapter() != null);
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            RecyclerView cards = row(categories, i).findViewById(R.id.recyclerView);
            for (int j = 0; j < cards.getAdapter().getItemCount(); j++) {
                View card = row(cards, j);
                if (text(card, R.id.txtTitle).equals(title.toUpperCase())) {
                    card.performClick();
                    idle(500);
                    return next(home);
                }
            }
        }
        throw new AssertionError("no card for " + title);
    }

    /** Builds and shows the screen an intent names, checking it is the one expected. */
    public static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return activity;
    }

    /** The screen an activity started last. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the accept button of the dialog shown last. */
    public static void accept() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnAccept).performClick();
        idle(100);
    }

    /** Lays a list out so its rows are bound, and returns the row at a position. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Lays a view out on a large area, as a screen would, so lists and pagers fill. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 4000, 4000);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Texts of every TextView under a view, to look for what a screen shows. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView)
            all.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            if (condition.getAsBoolean())
                return;
            idle(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs the main looper for that long on its clock, letting background work go on meanwhile. */
    public static void idle(long millis) {
        for (long i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
