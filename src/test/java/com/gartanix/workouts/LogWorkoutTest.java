package com.gartanix.workouts;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Daily;
import com.gartanix.Steps;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Settings;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Services.ServiceTimerBreak;
import com.gartanix.Rules.Services.ServiceTimerExercise;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Create.Sets.FragmentAddSets;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutRoot;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSetRegister;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Utils.IDate;
import com.gartanix.body.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A workout logged set by set, with its rest and exercise timers, then finished. */
@RunWith(RobolectricTestRunner.class)
public class LogWorkoutTest {

    @Test
    public void setsAreLoggedTimersCountAndTheSessionIsStored() throws Exception {
        ViewHome home = SignedIn.home("log15").get();
        // Bench press with a one-minute break, and a timed plank.
        ViewCreate create = Workouts.openCreate(home);
        Workouts.pickExercises(create, "Bench press", "Plank");
        View page = Workouts.fragment(create, FragmentAddSets.class).getView();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        Steps.row(rows, 0).findViewById(R.id.switch1).performClick();
        ((RadioButton) Steps.row(rows, 1).findViewById(R.id.optionTime)).performClick();
        page.findViewById(R.id.btnNext).performClick();
        Workouts.finish(create, "Pecho y core");

        // Started from my workouts; Start stamps the session.
        UseWorkoutView log = Workouts.start(home, "Pecho y core");
        RecyclerView exercises = log.findViewById(R.id.recyclerView);
        assertEquals(2, exercises.getAdapter().getItemCount());
        assertTrue(Steps.texts(Steps.row(exercises, 0)).contains("BENCH PRESS"));
        log.findViewById(R.id.btnFinish).performClick();
        assertNotNull(Daily.get().getDateBegin());

        // The bench set: 8 reps at 60, at "8 RPE" (the list's sixth entry, stored as its position).
        UseWorkoutSetRegister register = Workouts.openSet(exercises, 0);
        Workouts.type(log, register.findViewById(R.id.valueRepsTwo), "8");
        Workouts.type(log, register.findViewById(R.id.valueWeightTwo), "60");
        ((Spinner) register.findViewById(R.id.spinnerRpe)).setSelection(5);
        register.findViewById(R.id.btnFinishSet).performClick();
        SetComplete done = Daily.get().getDoneList().get(0);
        assertEquals(8, done.getReps());
        assertEquals(60f, done.getWeight(), 0.01f);
        assertEquals(5, done.getRpe());

        // Its break runs in ServiceTimerBreak, which reports the time left to the log.
        Workouts.run(ServiceTimerBreak.class);
        UseWorkoutRoot rested = Workouts.firstSet(exercises, 0);
        String left = ((TextView) rested.mSceneRoot.findViewById(R.id.txtTimer)).getText().toString();
        assertTrue(left, left.equals("00:58") || left.equals("00:59"));
        // While it runs only that set answers: a tap on it skips the rest, confirmed.
        rested.mSceneRoot.getChildAt(0).performClick();
        Steps.accept();
        assertEquals(-1, Settings.getLong(Settings.TIMEBREAK).getValueLong());
        assertEquals(ServiceTimerBreak.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

        // Edited from my workouts while in use, only the bench break, 1:00 made 0:01: written onto
        // the same workout, in seconds.
        int used = Daily.get().getIdWorkout();
        Workouts.setBreak(Workouts.edit(home, "Pecho y core"), 0, 0, 1);
        ExerciseWorkout bench = Daily.get().getWorkout().getExerciseWorkouts().get(0);
        assertEquals(used, bench.getIdWorkout());
        assertEquals("1/0", bench.realmGet$_break() + "/" + bench.realmGet$_breakUnit());

        // The plank's play button starts ServiceTimerExercise: get ready first.
        register = Workouts.openSet(exercises, 1);
        register.findViewById(R.id.imgPlay).performClick();
        Workouts.run(ServiceTimerExercise.class);
        assertEquals(log.getString(R.string.get_ready), Steps.text(log, R.id.txtLabelExe));

        // Finish, confirmed on yesterday: the session ends, is stored on that day with its sets,
        // and the summary opens.
        log.findViewById(R.id.btnFinish).performClick();
        Calendar yesterday = Workouts.finishOnYesterday();
        Daily session = Daily.getLastByWorkout(done.getIdWorkout());
        assertNotNull(session.getDateEnd());
        assertTrue(IDate.equalsC(yesterday.getTime(), session.getDateBegin()));
        assertTrue(IDate.equalsC(yesterday.getTime(), done.getDateBegined()));
        // Closed again, so that its rows don't bind after the next test empties the store.
        Steps.next(log, ViewSummary.class).pause().stop().destroy();
    }

    /**
     * Issue 27: with the Breaks switch on, a superset with no break opens and stores its rounds one
     * after the other, while one with a break rests after its round.
     */
    @Test
    public void supersetRoundsRestOnlyWithABreak() throws Exception {
        ViewHome home = SignedIn.home("superset27").get();
        ViewCreate create = Workouts.openCreate(home);
        Workouts.pickExercises(create, "Pull-up", "Push-up", "Bench press", "Romanian deadlift");
        View page = Workouts.fragment(create, FragmentAddSets.class).getView();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        // Pull-up and push-up in two rounds, no break; bench press and deadlift with a one-minute break.
        Workouts.superset(page, 0);
        Steps.row(rows, 0).findViewById(R.id.btnAdd).performClick();
        Workouts.superset(page, 1);
        Steps.row(rows, 1).findViewById(R.id.switch1).performClick();
        page.findViewById(R.id.btnNext).performClick();
        Workouts.finish(create, "Tiron empuje");

        UseWorkoutView log = Workouts.start(home, "Tiron empuje");
        // Issue 30: a tap on the clock before Start does nothing (it crashed on the missing start).
        log.findViewById(R.id.viewTimer).performClick();
        assertNull(Daily.get().getDateBegin());
        log.findViewById(R.id.btnFinish).performClick();
        assertTrue(((CompoundButton) log.findViewById(R.id.switchBreak)).isChecked());
        RecyclerView exercises = log.findViewById(R.id.recyclerView);
        // Issue 30: Enter on the second exercise's weight only closes the keyboard (it crashed).
        UseWorkoutSetRegister round = Workouts.openSet(exercises, 0);
        ((ViewGroup) round.findViewById(R.id.viewSuperset)).getChildAt(0).findViewById(R.id.valueWeightTwo)
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Workouts.logRound(log, round, "8", "0");
        Workouts.logRound(log, Workouts.openSet(exercises, 0, 1), "8", "0");
        assertEquals(4, Daily.get().getDoneList().size());

        Workouts.logRound(log, Workouts.openSet(exercises, 1), "5", "80");
        assertEquals(6, Daily.get().getDoneList().size());
        Workouts.run(ServiceTimerBreak.class);
        // The rest shows on the round's row, scrolled into view as the user would.
        exercises.scrollToPosition(1);
        Steps.idle(1000);
        String left = ((TextView) Workouts.firstSet(exercises, 1).mSceneRoot.findViewById(R.id.txtTimer)).getText().toString();
        assertTrue(left, left.equals("00:58") || left.equals("00:59"));
    }
}
