/*
 * Exercises a routine's detail in three cases. For the plan in use, the test opens the current
 * routine, checks its sets, keeps and then moves its day, starts it into the workout log, and from
 * the log's edit replaces its first exercise for the whole plan, then rebuilds the detail to see
 * the change. A library routine, when started, is copied into my workouts as a Workout stored in
 * Realm. For a pro plan, the first routine opens while a later one leads to subscription.
 */
package com.gartanix.plans;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.gartanix.Models.Daily;
import com.gartanix.Steps;
import com.gartanix.Models.Pro.ReplaceDaysRutineProgram;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.FragmentLibrary;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Library.Rutines.FragmentRutines;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Create.Sets.FragmentAddSets;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.workouts.Workouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import static com.gartanix.Steps.next;
import static com.gartanix.Steps.open;
import static com.gartanix.Steps.row;
import static com.gartanix.Steps.text;
import static com.gartanix.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A routine's detail; a plan routine's day moved, the routine started in the log and an
 * exercise replaced for the plan from its edit; a library routine started as a copy in my workouts;
 * a pro plan's routines past its free week locked.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutineDetailTest {

    @Test
    public void routineOfThePlanInUseShowsItsSetsMovesItsDayAndStartsTheLog() throws Exception {
        ViewHome home = PlanApp.start();
        ViewPlansDetail plan = PlanApp.startPlan(home, "Beginner full body");
        RecyclerView routines = plan.findViewById(R.id.recyclerViewRoutines);
        // The adapter's current position picks the routine that the plan in use is at, not just
        // the first row.
        row(routines, ((ViewPlansDetail.AdapterRutineProgram) routines.getAdapter()).getCurrentPosition()).performClick();
        ViewDetailRutine routine = open(plan, ViewDetailRutine.class);
        // Reads the routine back through the id in the intent extra keyed by the class name; -1 is
        // the default when the extra is missing.
        RutineProgram shown = RutineProgram.getById(routine.getIntent().getIntExtra(RutineProgram.class.getName(), -1));
        assertEquals(shown.getTitle(), text(routine.getWindow().getDecorView(), R.id.txtTitle));

        // Its three exercises, each with its sets.
        RecyclerView sets = routine.findViewById(R.id.recyclerView);
        // One row per exercise, three in all.
        assertEquals(3, sets.getAdapter().getItemCount());
        String first = texts(row(sets, 0));
        // Each row shows its exercise's title in upper case.
        assertTrue(first, first.contains(shown.getExercises().get(0).getExercisesR().get(0).getTitle().toUpperCase()));
        // A bar-separated field starting with 3X must follow in the row.
        assertTrue(first, first.contains("|3X"));

        // Its title opens the workout's detail; its day dialog, accepted as it opens, keeps the day.
        routine.findViewById(R.id.txtTitle).performClick();
        // next checks that the title started the workout's detail.
        next(routine, ViewDetailAll.class);
        // The first child of the days view is the routine's day label.
        TextView day = (TextView) ((ViewGroup) routine.findViewById(R.id.viewDays)).getChildAt(0);
        String dayShown = day.getText().toString();
        day.performClick();
        Steps.accept();
        // Accepting the dialog without a choice leaves the day unchanged.
        assertEquals(dayShown, day.getText().toString());

        // Moving its day to Wednesday is stored as the plan's day replacement.
        ViewGroup days = routine.findViewById(R.id.viewDays);
        days.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The radio option is picked by its tag; "3" is also the value the replacement stores.
        dialog.findViewById(R.id.radioGroupOption).findViewWithTag("3").performClick();
        dialog.findViewById(R.id.btnAccept).performClick();
        // The move is stored as a replacement for this plan routine, not on the routine itself.
        assertEquals("3", ReplaceDaysRutineProgram.get(shown).getDays());

        // Start, confirmed, opens the log on a workout made from the routine.
        routine.findViewById(R.id.btnStart).performClick();
        Steps.accept();
        // Start, once confirmed, opens the log.
        UseWorkoutView log = open(routine, UseWorkoutView.class);
        // The day's workout points back at the routine it was made from.
        assertEquals(shown.getIdRutine(), Daily.get().getWorkout().getIdRutineProgram());
        // The routine's detail closes once the log opens.
        assertTrue(routine.isFinishing());

        // Edit on the log: its first exercise replaced by the bodyweight squat for the whole plan.
        log.findViewById(R.id.btnEdit).performClick();
        ViewCreate edit = open(log, ViewCreate.class);
        // The sets page is found by its fragment type inside the edit screen.
        View page = Workouts.fragment(edit, FragmentAddSets.class).getView();
        // The first exercise must be checked before replace acts on it.
        row(page.findViewById(R.id.recyclerView), 0).findViewById(R.id.rowExercisecheckbox).performClick();
        page.findViewById(R.id.btnReplace).performClick();
        Workouts.pickExercises(edit, "Bodyweight squat");
        Steps.accept();
        // Picks the option that applies the replacement to the whole plan.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAll).performClick();
        Steps.idle(300);
        // Next on the sets page saves the edit; the fragment is looked up again after the wait.
        Workouts.fragment(edit, FragmentAddSets.class).getView().findViewById(R.id.btnNext).performClick();
        // The routine then lists the replacement and offers its restore.
        ViewDetailRutine changed = Robolectric.buildActivity(ViewDetailRutine.class, routine.getIntent()).setup().get();
        Steps.idle(300);
        // The modify button, offered once a replacement exists, must be visible.
        assertEquals(View.VISIBLE, changed.findViewById(R.id.btnModify).getVisibility());
        assertTrue(texts(row(changed.findViewById(R.id.recyclerView), 0)).contains("BODYWEIGHT SQUAT"));
    }

    @Test
    public void libraryRoutineStartsAsACopyInMyWorkouts() throws Exception {
        ViewHome home = PlanApp.start();
        ((TabLayout) home.findViewById(R.id.tabanim_tabs)).getTabAt(3).select();
        Steps.idle(300);
        // The routines list is a child fragment of the library fragment, so it is found in two
        // steps by type through the child fragment manager.
        Fragment list = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentLibrary).findFirst().get().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentRutines).findFirst().get();
        RecyclerView categories = list.getView().findViewById(R.id.recyclerView);
        // Each category row holds its own nested list of routine cards.
        RecyclerView cards = row(categories, 0).findViewById(R.id.recyclerView);
        assertEquals("Quick gym session", text(row(cards, 0), R.id.txtTitle));
        row(cards, 0).performClick();
        ViewDetailRutine routine = open(home, ViewDetailRutine.class);
        assertEquals(3, ((RecyclerView) routine.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Start copies it, confirmed, into my workouts, which then open.
        routine.findViewById(R.id.btnStart).performClick();
        Steps.accept();
        // In the dialog that follows, the workout option sends the copy to my workouts.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWorkout).performClick();
        next(routine, ViewMyWorkouts.class);
        assertTrue(routine.isFinishing());
        // Queries Realm for the Workout whose idRutineProgram is 901; findFirst gives null if
        // there is none, so the next line then fails.
        Workout copy = Realm.getDefaultInstance().where(Workout.class).equalTo("idRutineProgram", 901).findFirst();
        assertEquals("Quick gym session", copy.getName());
        // The copy carries all three of the routine's exercises.
        assertEquals(3, copy.getExerciseWorkouts().size());
    }

    @Test
    public void proPlanRoutinesPastTheFreeWeekStayLocked() throws Exception {
        ViewHome home = PlanApp.start();
        PlanApp.openPlanFromLibrary(home, "Strength builder");
        ViewPlansDetail plan = next(home, ViewPlansDetail.class).get();
        RecyclerView routines = plan.findViewById(R.id.recyclerViewRoutines);
        // The first routine opens its detail.
        row(routines, 0).performClick();
        next(plan, ViewDetailRutine.class);
        // Row 2 leads to subscription instead of the routine.
        row(routines, 2).performClick();
        next(plan, SuscriptionView.class);
    }
}
