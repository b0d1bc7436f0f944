/*
 * Checks that every figure on the stats tab comes from one logged session. HomeApp copies category
 * 0's routine and logs one set of 8 reps at 60 kg. The app then starts again, and the test reads
 * the summary, the key lift and volume lists, and the exercise page of the tab's pager. The worked
 * figures are 60 × 8 = 480 kg lifted and 60 × (1 + 8/30) = 76 kg estimated.
 */
package com.gartanix.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Models.Exercise;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Home.stats.FragmentStatsMain;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Stats.exercise.ui.ViewExerciseStats;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.body.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.gartanix.Steps.next;
import static com.gartanix.Steps.open;
import static com.gartanix.Steps.row;
import static com.gartanix.Steps.text;
import static com.gartanix.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The stats tab computes its figures, key lifts and volume from the logged sets. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Test
    public void statsComeFromTheLoggedSets() throws Exception {
        ViewHome home = HomeApp.start("stats9").get();
        // Category 0 gives the workout named "Quick gym session", whose first exercise is the
        // squat.
        ViewMyWorkouts mine = HomeApp.copyRoutine(home, 0);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        Steps.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.btnStart).performClick();
        // One set at 60 kg; the routine's 8 reps are kept.
        HomeApp.logFirstSet(open(mine, UseWorkoutView.class), "60");

        // At the app's next start, the stats tab: one session, one set of 8 reps at 60 kg.
        ViewHome again = SignedIn.home().get();
        // Tab 2 of home is stats; the 1000 ms idle lets its figures load.
        View stats = HomeApp.tab(again, 2, FragmentStatsMain.class).getView();
        Steps.idle(1000);
        assertEquals("1", text(stats, R.id.txtDoneWorkouts));
        assertEquals("1", text(stats, R.id.txtSets));
        assertEquals("8", text(stats, R.id.txtReps));
        // Total weight is 60 × 8 = 480.
        assertEquals("480", text(stats, R.id.txtWeight));
        // Key lifts: the squat's set; volume: the squat's muscle first.
        RecyclerView lifts = stats.findViewById(R.id.recyclerViewWeight);
        // Only the one set logged gives a key lift.
        assertEquals(1, lifts.getAdapter().getItemCount());
        assertTrue(texts(row(lifts, 0)), texts(row(lifts, 0)).startsWith("BARBELL BACK SQUAT|Quick gym session|"));
        assertTrue(texts(row(lifts, 0)), texts(row(lifts, 0)).contains("|60|KG| x |8| reps|"));
        // The muscle name is found by parsing exercise 1's muscle group as an index into the
        // muscle names.
        String muscle = Exercise.getMuscle(again)[Integer.parseInt(Exercise.getExerciseApp(1).getMuscleGroup())];
        RecyclerView volume = stats.findViewById(R.id.recyclerViewVolume);
        // The volume row for that muscle starts with 480 kg, 1 set and 8 reps.
        assertTrue(texts(row(volume, 0)), texts(row(volume, 0)).startsWith(muscle + "|480 kg|0 kg|1 sets|0 sets|8 reps|0 reps|"));

        // Exercise-specific: the squat with its best estimated lift (60 × (1 + 8/30)), opening its stats.
        ((ViewPager) stats.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Changing page needs the idle before the exercise list is read.
        Steps.idle(300);
        RecyclerView exercises = stats.findViewById(R.id.recyclerView);
        assertEquals(1, exercises.getAdapter().getItemCount());
        // 60 × (1 + 8/30) = 60 × 38/30 = 76, shown as the best estimated weight.
        assertEquals("BARBELL BACK SQUAT|Done|1|Weight|76|KG|", texts(row(exercises, 0)));
        row(exercises, 0).performClick();
        Intent exercise = shadowOf(again).getNextStartedActivity();
        assertEquals(ViewExerciseStats.class.getName(), exercise.getComponent().getClassName());
        // The opened stats carry exercise id 1, the squat.
        assertEquals(1, exercise.getIntExtra(Exercise.class.getName(), -1));
    }
}
