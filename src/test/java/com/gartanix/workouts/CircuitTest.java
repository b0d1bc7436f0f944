package com.gartanix.workouts;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Daily;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Workout.CreateCircule.FragmentWorkout;
import com.gartanix.Rules.Workout.CreateCircule.ViewCreateCircule;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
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

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 17: a circuit built on its block screen, stored with its rounds, then opened to run. */
@RunWith(RobolectricTestRunner.class)
public class CircuitTest {

    @Test
    public void circuitIsBuiltStoredAndRun() throws Exception {
        ViewHome home = SignedIn.home("circuit17").get();
        home.findViewById(R.id.btnAddWorkout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCircuit).performClick();
        ViewCreateCircule create = SignedIn.next(home, ViewCreateCircule.class).get();

        // Block 1: push-up and bodyweight squat, three rounds.
        View block = ((ViewGroup) Workouts.fragment(create, FragmentWorkout.class).getView().findViewById(R.id.viewBlocks)).getChildAt(0);
        block.findViewById(R.id.viewAddExercise).performClick();
        Workouts.pickExercises(create, "Push-up", "Bodyweight squat");
        block = ((ViewGroup) Workouts.fragment(create, FragmentWorkout.class).getView().findViewById(R.id.viewBlocks)).getChildAt(0);
        // Shown on screen, each exercise gets its one set.
        RecyclerView exercises = block.findViewById(R.id.recyclerView);
        assertEquals(2, exercises.getAdapter().getItemCount());
        Workouts.row(exercises, 0);
        Workouts.row(exercises, 1);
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
            // As the finish page stores a circuit: its first set copied for rounds 0 to 3.
            assertEquals(4, exercise.getSets().size());
        }

        // Run: Start from my workouts opens the circuit screen, a page per exercise and round.
        ViewMyWorkouts list = Workouts.myWorkouts(home, false);
        Workouts.row(list.findViewById(R.id.recyclerView), "Circuito casa").findViewById(R.id.btnStart).performClick();
        UseCircuitView run = SignedIn.next(list, UseCircuitView.class).get();
        Workouts.idle(300);
        run.findViewById(R.id.btnFinish).performClick();
        Workouts.idle(300);
        CustomViewPager pages = run.findViewById(R.id.viewPager);
        assertEquals(6, pages.getAdapter().getCount());
        FragmentExercise first = (FragmentExercise) ((ViewPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        assertEquals(0, pages.getCurrentItem());
        assertNotNull(first.getUseWorkoutRoot());
        assertEquals(circuit.getIdWorkout(), Daily.get().getWorkout().getIdWorkout());
    }
}
