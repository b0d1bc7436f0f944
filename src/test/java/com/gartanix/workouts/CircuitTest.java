package com.gartanix.workouts;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Daily;
import com.gartanix.Steps;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Services.ServiceTimerBreak;
import com.gartanix.Rules.Workout.CreateCircule.FragmentWorkout;
import com.gartanix.Rules.Workout.CreateCircule.ViewCreateCircule;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSetRegister;
import com.gartanix.Rules.Workout.UseCircuit.FragmentExercise;
import com.gartanix.Rules.Workout.UseCircuit.UseCircuitView;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.ViewPagerAdapter;
import com.gartanix.body.SignedIn;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A circuit built on its block screen, stored with its rounds, then run round by round to the finish. */
@RunWith(RobolectricTestRunner.class)
public class CircuitTest {

    @Test
    public void circuitIsBuiltStoredAndRun() throws Exception {
        ViewHome home = SignedIn.home("circuit17").get();
        home.findViewById(R.id.btnAddWorkout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCircuit).performClick();
        ViewCreateCircule create = Steps.next(home, ViewCreateCircule.class).get();

        // Block 1: push-up and bodyweight squat, three rounds.
        View block = ((ViewGroup) Workouts.fragment(create, FragmentWorkout.class).getView().findViewById(R.id.viewBlocks)).getChildAt(0);
        block.findViewById(R.id.viewAddExercise).performClick();
        Workouts.pickExercises(create, "Push-up", "Bodyweight squat");
        block = ((ViewGroup) Workouts.fragment(create, FragmentWorkout.class).getView().findViewById(R.id.viewBlocks)).getChildAt(0);
        // Shown on screen, each exercise gets its one set.
        RecyclerView exercises = block.findViewById(R.id.recyclerView);
        assertEquals(2, exercises.getAdapter().getItemCount());
        Steps.row(exercises, 0);
        Steps.row(exercises, 1);
        block.findViewById(R.id.btnCircuits).performClick();
        Dialog rounds = ShadowDialog.getLatestDialog();
        ((NumberPicker) rounds.findViewById(R.id.numberCircuit)).setValue(3);
        rounds.findViewById(R.id.btnAccept).performClick();
        Workouts.fragment(create, FragmentWorkout.class).getView().findViewById(R.id.btnCreate).performClick();
        Workouts.finish(create, "Circuito casa");

        Workout circuit = Realm.getDefaultInstance().where(Workout.class).equalTo("name", "Circuito casa").findFirst();
        assertEquals("B:1@CIR:3@DES:20SEG", circuit.getBlockCircuit());
        assertEquals(2, circuit.getExerciseWorkouts().size());
        for (ExerciseWorkout exercise : circuit.getExerciseWorkouts()) {
            assertEquals("B:1", exercise.getBlockCircuit());
            // As the finish page stores a circuit: its first set copied once per round.
            assertEquals(3, exercise.getSets().size());
        }

        // Run: Start from my workouts opens the circuit screen, a page per exercise and round.
        ViewMyWorkouts list = Workouts.myWorkouts(home, false);
        Workouts.row(list.findViewById(R.id.recyclerView), "Circuito casa").findViewById(R.id.btnStart).performClick();
        UseCircuitView run = Steps.next(list, UseCircuitView.class).get();
        Steps.idle(300);
        run.findViewById(R.id.btnFinish).performClick();
        Steps.idle(300);
        CustomViewPager pages = run.findViewById(R.id.viewPager);
        assertEquals(6, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        assertEquals(circuit.getIdWorkout(), Daily.get().getWorkout().getIdWorkout());

        // Round 1: push-up, then squat; each set logged moves on to the next page.
        logSet(run, pages, "12");
        assertEquals(1, pages.getCurrentItem());
        logSet(run, pages, "15");
        // The block's last exercise starts the circuit break (20 s) in ServiceTimerBreak; skipped.
        Workouts.run(ServiceTimerBreak.class);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(Steps.texts(run.findViewById(R.id.viewBreak)).contains("00:"));
        run.findViewById(R.id.btnSkypeBreak).performClick();
        Steps.idle(300);
        // Round 2 opens on the push-up, its set the one for that round.
        assertEquals(2, pages.getCurrentItem());
        logSet(run, pages, "10");
        List<SetComplete> done = Daily.get().getDoneList();
        assertEquals(3, done.size());
        ExerciseWorkout pushUp = circuit.getExerciseWorkouts().get(0);
        int[][] stored = {{12, 1, 0}, {10, 2, 1}};
        for (int k = 0; k < 2; k++) {
            SetComplete set = done.get(k * 2);
            assertEquals(stored[k][0], set.getReps());
            assertEquals(stored[k][1], set.getNumber());
            assertEquals(pushUp.getSets().get(stored[k][2]).getIdSet(), set.getIdSet());
            assertEquals(pushUp.getIdExerciseWorkout(), set.getIdExerciseWorkout());
        }
        assertEquals(15, done.get(1).getReps());

        // Finish, confirmed: the session is stored with its end and the summary opens.
        run.findViewById(R.id.btnFinish).performClick();
        Steps.accept();
        assertNotNull(Daily.getLastByWorkout(circuit.getIdWorkout()).getDateEnd());
        ViewSummary summary = Steps.next(run, ViewSummary.class).get();
        // Its lists are built on worker threads: let them finish within this test.
        Steps.waitFor(() -> ((RecyclerView) summary.findViewById(R.id.recyclerView)).getAdapter() != null
                && ((RecyclerView) summary.findViewById(R.id.recyclerViewVolume)).getAdapter() != null);

        // Edited from my workouts and saved: its new version keeps one set per round too.
        ViewCreateCircule edit = Workouts.edit(home, "Circuito casa", ViewCreateCircule.class);
        Workouts.fragment(edit, FragmentWorkout.class).getView().findViewById(R.id.btnCreate).performClick();
        Workouts.finish(edit, "Circuito casa");
        Workout version = Realm.getDefaultInstance().where(Workout.class).equalTo("name", "Circuito casa").equalTo("deleted", false).findFirst();
        assertEquals(circuit.getIdWorkout(), version.getIdParent());
        assertEquals(3, version.getExerciseWorkouts().get(0).getSets().size());
    }

    // "+" on block 2's exercise adds the set to that exercise, not to the list's first (block 1's).
    @Test
    public void addSetInSecondBlockGoesToItsExercise() throws Exception {
        ViewHome home = SignedIn.home("circuit17add").get();
        home.findViewById(R.id.btnAddWorkout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCircuit).performClick();
        ViewCreateCircule create = Steps.next(home, ViewCreateCircule.class).get();
        block(create, 0).findViewById(R.id.viewAddExercise).performClick();
        Workouts.pickExercises(create, "Push-up");
        Workouts.fragment(create, FragmentWorkout.class).getView().findViewById(R.id.viewAddBlock).performClick();
        block(create, 1).findViewById(R.id.viewAddExercise).performClick();
        Workouts.pickExercises(create, "Bodyweight squat");
        RecyclerView first = block(create, 0).findViewById(R.id.recyclerView);
        RecyclerView second = block(create, 1).findViewById(R.id.recyclerView);
        Steps.row(first, 0);
        Steps.row(second, 0).findViewById(R.id.btnAdd).performClick();
        Steps.idle(100);
        assertEquals(2, ((ViewGroup) Steps.row(second, 0).findViewById(R.id.layoutSets)).getChildCount());
        assertEquals(1, create.getExerciseWorkout().get(0).getSets().size());
    }

    private static View block(ViewCreateCircule create, int index) {
        return ((ViewGroup) Workouts.fragment(create, FragmentWorkout.class).getView().findViewById(R.id.viewBlocks)).getChildAt(index);
    }

    /**
     * Logs the set of the page shown: a tap on its reps opens the register (letting the screen
     * settle, as the tap's posted focus request needs the register open), reps typed, done.
     */
    private static void logSet(UseCircuitView run, CustomViewPager pages, String reps) {
        FragmentExercise page = (FragmentExercise) ((ViewPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        page.getUseWorkoutRoot().findViewById(R.id.viewRepsOne).performClick();
        Steps.idle(100);
        UseWorkoutSetRegister register = page.getUseWorkoutRoot().getRootSetRegister();
        Workouts.type(run, register.findViewById(R.id.valueRepsTwo), reps);
        register.findViewById(R.id.btnFinishSet).performClick();
        Steps.idle(300);
    }
}
