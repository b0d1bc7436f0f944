/*
 * Shared steps for the home tests. start clears the Globals singleton, signs in through
 * SignedIn.home and then runs the catalogue load, so the library has content before any test looks
 * at it. tab selects a home tab and fetches its fragment. copyRoutine, a row's Start and
 * logFirstSet chain together: they copy a library routine into my workouts, open its log and
 * finish one set.
 */
package com.gartanix.home;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.FragmentLibrary;
import com.gartanix.Rules.Library.Rutines.FragmentRutines;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.body.SignedIn;
import com.gartanix.plans.PlanApp;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.gartanix.Steps.accept;
import static com.gartanix.Steps.idle;
import static com.gartanix.Steps.open;
import static com.gartanix.Steps.row;
import static org.junit.Assert.assertTrue;

/** The home tests' start: a fresh process, a signed-in user at home, the catalogue loaded. */
final class HomeApp {

    private HomeApp() {
    }

    /**
     * Must run before any other step of a test, because it resets the static state that the
     * sign-in then builds.
     */
    static ActivityController<ViewHome> start(String username) throws Exception {
        Field globals = Globals.class.getDeclaredField("instance");
        globals.setAccessible(true);
        // The field is static, so null is passed as the target; the next access builds a new
        // instance.
        globals.set(null, null);
        ActivityController<ViewHome> home = SignedIn.home(username);
        // The load to run is started by the sign-in, so it can only be run after it.
        PlanApp.loadCatalogue();
        return home;
    }

    /** Selects a tab of home and returns its fragment. */
    static <T extends Fragment> T tab(ViewHome home, int position, Class<T> type) {
        ((TabLayout) home.findViewById(R.id.tabanim_tabs)).getTabAt(position).select();
        // The 300 ms idle lets the tab's fragment attach before the lookup; get throws if no
        // fragment of that type is found.
        idle(300);
        return type.cast(home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * The first routine of a library category started from its detail: confirmed, it is copied
     * into my workouts, which open.
     */
    static ViewMyWorkouts copyRoutine(ViewHome home, int category) {
        // Tab 3 is the library; its routines page is a child fragment.
        Fragment routines = tab(home, 3, FragmentLibrary.class).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentRutines).findFirst().get();
        RecyclerView categories = routines.getView().findViewById(R.id.recyclerView);
        // Each category row holds its own nested list of routine cards.
        RecyclerView cards = row(categories, category).findViewById(R.id.recyclerView);
        idle(200);
        row(cards, 0).performClick();
        ViewDetailRutine routine = open(home, ViewDetailRutine.class);
        routine.findViewById(R.id.btnStart).performClick();
        accept();
        // The choice dialog's Workout button copies the routine into my workouts and closes the
        // detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWorkout).performClick();
        assertTrue(routine.isFinishing());
        return open(routine, ViewMyWorkouts.class);
    }

    /** On the log: Start, the first set done with this weight, Finish and confirm. */
    static void logFirstSet(UseWorkoutView log, String weight) {
        // The same button first starts the session; its second press finishes it.
        log.findViewById(R.id.btnFinish).performClick();
        RecyclerView exercises = log.findViewById(R.id.recyclerView);
        row(exercises, 0).findViewById(R.id.imgExpend).performClick();
        idle(100);
        // The row is looked up again after each idle rather than kept between steps.
        row(exercises, 0).findViewById(R.id.viewWeightOne).performClick();
        idle(100);
        ((EditText) row(exercises, 0).findViewById(R.id.valueWeightTwo)).setText(weight);
        row(exercises, 0).findViewById(R.id.btnFinishSet).performClick();
        idle(100);
        log.findViewById(R.id.btnFinish).performClick();
        // The finish confirmation is accepted; the log closing shows the session was saved.
        accept();
        assertTrue(log.isFinishing());
    }
}
