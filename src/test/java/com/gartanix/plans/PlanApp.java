package com.gartanix.plans;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.gartanix.Globals;
import com.gartanix.Models.Settings;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.FragmentLibrary;
import com.gartanix.Rules.Library.Plans.ViewPlanScheduleTable;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Library.Plans.plan.FragmentPlans;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Rules.Services.ServiceGetData;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Steps;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static com.gartanix.Steps.accept;
import static com.gartanix.Steps.idle;
import static com.gartanix.Steps.next;
import static com.gartanix.Steps.open;
import static com.gartanix.Steps.row;
import static com.gartanix.Steps.text;
import static com.gartanix.Steps.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app as the plan tests reach it: a user signed in on the sign-in screen, then the start. */
public final class PlanApp {
    private static int accounts;

    private PlanApp() {
    }

    /** An account made on the API stand-in; returns its username. */
    static String account() throws Exception {
        String username = "plans" + (++accounts) + "x" + System.nanoTime() % 100000;
        Steps.account(username);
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
        Steps.signIn(username);
        Settings.getBoolean(Settings.IS_SHOW_ONBOARDING, false).setValueBoolean(true);

        ViewSplash splash = Robolectric.buildActivity(ViewSplash.class).setup().get();
        idle(1600);
        ViewHome home = open(splash, ViewHome.class);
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
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
    }

    /**
     * Starts a free plan as the user does: its detail's Start, the schedule table's Start, and
     * back on the detail, which reopens itself as the plan in use; returns that screen.
     */
    public static ViewPlansDetail startPlan(ViewHome home, String title) {
        openPlanFromLibrary(home, title);
        ActivityController<ViewPlansDetail> controller = next(home, ViewPlansDetail.class);
        ViewPlansDetail detail = controller.get();
        idle(300);
        detail.findViewById(R.id.btnStart).performClick();
        open(detail, ViewPlanScheduleTable.class).findViewById(R.id.btnStart).performClick();
        controller.pause().stop().restart().start().resume();
        return open(detail, ViewPlansDetail.class);
    }

    /**
     * Does the plan's current routine as the user does: its row on the plan in use, Start and
     * confirm, then on the log Start, one set ticked, Finish and confirm; returns its title.
     */
    public static String doCurrentRoutine(ViewPlansDetail plan) {
        RecyclerView routines = plan.findViewById(R.id.recyclerViewRoutines);
        row(routines, ((ViewPlansDetail.AdapterRutineProgram) routines.getAdapter()).getCurrentPosition()).performClick();
        ViewDetailRutine routine = open(plan, ViewDetailRutine.class);
        routine.findViewById(R.id.btnStart).performClick();
        accept();
        UseWorkoutView log = open(routine, UseWorkoutView.class);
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
    static void openPlanFromLibrary(ViewHome home, String title) {
        ((TabLayout) home.findViewById(R.id.tabanim_tabs)).getTabAt(3).select();
        idle(200);
        FragmentLibrary library = (FragmentLibrary) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentLibrary).findFirst().get();
        ((TabLayout) library.getView().findViewById(R.id.tabs)).getTabAt(2).select();
        idle(200);
        Fragment plans = library.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentPlans).findFirst().get();
        RecyclerView categories = plans.getView().findViewById(R.id.recyclerView);
        waitFor(() -> categories.getAdapter() != null);
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            RecyclerView cards = row(categories, i).findViewById(R.id.recyclerView);
            for (int j = 0; j < cards.getAdapter().getItemCount(); j++) {
                View card = row(cards, j);
                if (text(card, R.id.txtTitle).equals(title.toUpperCase())) {
                    card.performClick();
                    idle(500);
                    return;
                }
            }
        }
        throw new AssertionError("no card for " + title);
    }
}
