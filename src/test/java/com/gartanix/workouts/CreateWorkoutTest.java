/*
 * Robolectric tests that build workouts through the create screens, using the Workouts and Steps
 * helpers to tap and type as a user would, then read the result back from the default Realm store
 * and from the server's login reply. The first test follows one workout from its sets page to the
 * store and server, onto today's schedule, and through two edits: one that makes a new version and
 * one that rewrites it in place. The second test checks that "+" still targets the tapped row
 * after a swipe has removed the row above it. Each test signs in under its own user name, and on
 * the create screen it must pick the exercises before the sets fragment can be fetched, and press
 * Next before finishing.
 */
package com.gartanix.workouts;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Steps;
import com.gartanix.Models.Schedule;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Create.Sets.FragmentAddSets;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.body.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A workout made on the create screens, stored and sent, then edited. */
@RunWith(RobolectricTestRunner.class)
public class CreateWorkoutTest {

    @Test
    public void workoutIsMadeStoredSentAndEdited() throws Exception {
        ViewHome home = SignedIn.home("create14").get();
        ViewCreate create = Workouts.openCreate(home);
        Workouts.pickExercises(create, "Bench press", "Pull-up", "Push-up", "Plank");
        FragmentAddSets sets = Workouts.fragment(create, FragmentAddSets.class);
        RecyclerView rows = sets.getView().findViewById(R.id.recyclerView);
        // One row per picked exercise, so four rows here before any superset merges them.
        assertEquals(4, rows.getAdapter().getItemCount());

        // Bench press: 8 reps at 60, a second set like it, and a one-minute break.
        View bench = Steps.row(rows, 0);
        Workouts.type(create, bench.findViewById(R.id.valueSet), "8");
        Workouts.type(create, bench.findViewById(R.id.valueWeight), "60");
        bench.findViewById(R.id.btnAdd).performClick();
        // The row is fetched again after the add rather than reusing bench, so the break switch is
        // clicked on the row as it is now bound.
        Steps.row(rows, 0).findViewById(R.id.switch1).performClick();
        // Plank: a timed set.
        View plank = Steps.row(rows, 3);
        ((RadioButton) plank.findViewById(R.id.optionTime)).performClick();
        // Pull-up and push-up: a superset.
        Workouts.superset(sets.getView(), 1);
        // The superset folds the pull-up and push-up rows into one, taking four rows down to
        // three.
        assertEquals(3, rows.getAdapter().getItemCount());

        sets.getView().findViewById(R.id.btnNext).performClick();
        Workouts.finish(create, "Fuerza lunes");

        Workout made = Realm.getDefaultInstance().where(Workout.class).equalTo("name", "Fuerza lunes").findFirst();
        assertEquals(3, made.getExerciseWorkouts().size());
        ExerciseWorkout first = made.getExerciseWorkouts().get(0);
        assertEquals(2, first.getSets().size());
        assertEquals(8, first.getSets().get(1).getReps());
        // The second set was added after the first set was filled in, so it holds the same 8 and
        // 60.
        assertEquals(60f, first.getSets().get(1).getWeightWithoutUnit(), 0.01f);
        assertTrue(first.realmGet$withBreak());
        assertEquals(1, first.realmGet$_break());
        assertEquals(2, made.getExerciseWorkouts().get(1).getExercises().size());
        // A timed set is stored with reps -1 and a 60-second length.
        assertEquals(-1, made.getExerciseWorkouts().get(2).getSets().get(0).getReps());
        assertEquals(60, made.getExerciseWorkouts().get(2).getSets().get(0).getSeconds());
        // The upload runs in the background, so this polls the login reply until it lists the
        // workout.
        Steps.waitFor(() -> Workouts.sent("create14", "listWorkouts", "name", "Fuerza lunes") != null);

        // Scheduled for today from the diary: my workouts, its row's button.
        ViewMyWorkouts list = Workouts.myWorkouts(home, true);
        Workouts.row(list.findViewById(R.id.recyclerView), "Fuerza lunes").findViewById(R.id.btnStart).performClick();
        assertEquals(made.getIdWorkout(), Schedule.getByDate(new Date()).get(0).getWorkout().getIdWorkout());

        // Edited from my workouts: a third bench set and a new name make a new version of it.
        ViewCreate edit = Workouts.edit(home, "Fuerza lunes");
        rows = Workouts.fragment(edit, FragmentAddSets.class).getView().findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        Steps.row(rows, 0).findViewById(R.id.btnAdd).performClick();
        Workouts.fragment(edit, FragmentAddSets.class).getView().findViewById(R.id.btnNext).performClick();
        Workouts.finish(edit, "Fuerza martes");
        Workout edited = Realm.getDefaultInstance().where(Workout.class).equalTo("name", "Fuerza martes").findFirst();
        // Adding a set and renaming makes a new workout whose parent is the original, and the
        // original is then marked deleted.
        assertEquals(made.getIdWorkout(), edited.getIdParent());
        assertEquals(3, edited.getExerciseWorkouts().get(0).getSets().size());
        assertTrue(Workout.getWorkout(made.getIdWorkout()).isDeleted());
        Steps.waitFor(() -> Workouts.sent("create14", "listWorkouts", "name", "Fuerza martes") != null);

        // Edited again, only the bench break, 1:00 made 0:01: written onto the same workout, in seconds.
        edit = Workouts.edit(home, "Fuerza martes");
        Workouts.setBreak(edit, 0, 0, 1);
        Workouts.finish(edit, "Fuerza martes");
        // The made workout is deleted by now, so the only live workout left is the edited one.
        first = Realm.getDefaultInstance().where(Workout.class).equalTo("deleted", false).findFirst().getExerciseWorkouts().get(0);
        // Changing only the break keeps the same workout id, so no new version is made.
        assertEquals(edited.getIdWorkout(), first.getIdWorkout());
        // The same value 1 that stood for the one-minute break now comes with unit 0 for 0:01, so
        // the unit is what tells the two apart.
        assertEquals("1/0", first.realmGet$_break() + "/" + first.realmGet$_breakUnit());
    }

    // After the first row is swiped away, "+" on the row now last adds a set to that exercise.
    @Test
    public void addSetAfterSwipeGoesToTappedRow() throws Exception {
        ViewCreate create = Workouts.openCreate(SignedIn.home("create14s").get());
        Workouts.pickExercises(create, "Bench press", "Pull-up", "Push-up");
        RecyclerView rows = Workouts.fragment(create, FragmentAddSets.class).getView().findViewById(R.id.recyclerView);
        swipe(rows, Steps.row(rows, 0));
        // The swiped first row is removed, leaving pull-up and push-up at positions 0 and 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        Steps.row(rows, 1).findViewById(R.id.btnAdd).performClick();
        // Gives the list time to rebind after the add before the row is read again.
        Steps.idle(300);
        View last = Steps.row(rows, 1);
        assertTrue(Steps.texts(last).contains("PUSH-UP"));
        // The default set plus the one just added.
        assertEquals(2, ((ViewGroup) last.findViewById(R.id.layoutSets)).getChildCount());
    }

    /** A finger drawn across the row to the right, as a user swipes it away. */
    private static void swipe(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        // The vertical middle of the row, in the list's coordinates, because getTop is measured
        // from the list.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * row.getWidth() / 10f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10 + row.getWidth(), y, 0));
        // Lets the swipe's animation run and the adapter drop the row before the caller counts the
        // items.
        Steps.idle(1000);
    }
}
