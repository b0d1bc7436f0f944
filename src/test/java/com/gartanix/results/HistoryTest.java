package com.gartanix.results;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Workout;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Workout.History.ViewHistory;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Utils.IDate;
import com.gartanix.body.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** One exercise's history and key lifts, from its row on a session's summary. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    static String lift(RecyclerView lifts, int position) {
        View card = Steps.row(lifts, position);
        return text(card, R.id.txtWeightValue) + "x" + text(card, R.id.txtRepsValue);
    }

    static String session(RecyclerView sessions, int position) {
        View row = Steps.row(sessions, position);
        return text(row, R.id.txtDate) + ": " + text(row, R.id.txtVolume) + ", " + text(row, R.id.txtSets) + " sets, " + text(row, R.id.txtReps) + " reps";
    }

    @Test
    public void historyListsEachSessionOfTheExerciseAndItsHeaviestSets() throws Exception {
        Steps.account("results20");
        Steps.signIn("results20");
        Workout workout = Logged.workout("Fuerza C");
        workout.setWithRirRealm(true);
        Calendar weekAgo = SummaryTest.today();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        // Begun at its midnight, as a session finished on another day is stored.
        Logged.session(workout, IDate.initOnlyDate(weekAgo.getTime()));
        Logged.session(workout, SummaryTest.today().getTime(), 5);
        ViewSummary summary = SummaryTest.summaryFromDiary(SignedIn.home().get());

        RecyclerView exercises = summary.findViewById(R.id.recyclerView);
        Steps.row(exercises, 0).findViewById(R.id.imgHist).performClick();
        ActivityController<ViewHistory> screen = Steps.next(summary, ViewHistory.class);
        ViewHistory history = screen.get();
        RecyclerView lifts = history.findViewById(R.id.recyclerViewWeight);
        RecyclerView sessions = history.findViewById(R.id.recyclerView);
        Steps.waitFor(() -> lifts.getAdapter() != null && sessions.getAdapter() != null);
        assertEquals("BENCH PRESS", text(history, R.id.txtTitle));

        // Key lifts of this RIR workout: bench press's sets of both sessions, highest estimated max first.
        assertEquals(4, lifts.getAdapter().getItemCount());
        assertEquals("75x8 65x10 70x8 60x10", lift(lifts, 0) + " " + lift(lifts, 1) + " " + lift(lifts, 2) + " " + lift(lifts, 3));
        // History: one row per session, newest first, with its bench press volume, sets and reps.
        assertEquals(2, sessions.getAdapter().getItemCount());
        assertEquals(IDate.getStringFull(SummaryTest.today().getTime()) + ": 1.25k KG, 2 sets, 18 reps", session(sessions, 0));
        assertEquals(IDate.getStringFull(weekAgo.getTime()) + ": 1.16k KG, 2 sets, 18 reps", session(sessions, 1));

        // Recreated, the screen shows sets built for itself, not for the destroyed one.
        screen.recreate();
        RecyclerView again = screen.get().findViewById(R.id.recyclerView);
        Steps.waitFor(() -> again.getAdapter() != null);
        assertSame(screen.get(), ((ViewGroup) Steps.row(again, 0).findViewById(R.id.layoutSets)).getChildAt(0).getContext());
    }
}
