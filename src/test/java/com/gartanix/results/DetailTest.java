/*
 * Logs sessions of named workouts, opens the latest session's summary through the diary, and from
 * there opens the workout's detail screen. The first test checks the detail's totals over two
 * sessions of one workout, the per-muscle volume cards, one chart bar per session, and the history
 * tab, whose rows reopen a session's summary. The second test logs two different workouts a week
 * apart and checks that a muscle's card counts only the opened workout's sets.
 */
package com.gartanix.results;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;
import com.gartanix.Steps;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Workout;
import com.gartanix.Utils.IDate;
import com.gartanix.body.SignedIn;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A workout's detail from its session's summary: resume, volume, history of sessions. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Test
    public void detailSumsTheSessionsAndListsThemInItsHistory() throws Exception {
        Steps.account("results19");
        Steps.signIn("results19");
        Workout workout = Logged.workout("Fuerza B");
        Calendar weekAgo = SummaryTest.today();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        int older = Logged.session(workout, weekAgo.getTime()).getIdDaily();
        Logged.session(workout, SummaryTest.today().getTime());
        ViewSummary summary = SummaryTest.summaryFromDiary(SignedIn.home().get());

        summary.findViewById(R.id.viewDetail).performClick();
        ViewDetailAll detail = Steps.next(summary, ViewDetailAll.class).get();
        // The totals are filled in later; 12 sets, six from each session, shows they are ready.
        Steps.waitFor(() -> "12".equals(text(detail, R.id.txtSets)));
        // Resume: both sessions' sets, reps and volume, the sessions done and their average time.
        assertEquals("100", text(detail, R.id.txtReps));
        // Twice 1,660 gives 3,320, shown as 3.32k; each session's 1,660 is also its bar height
        // below.
        assertEquals("3.32k", text(detail, R.id.txtWeight));
        assertEquals("2", text(detail, R.id.txtExercise));
        assertEquals("01:00:00", text(detail, R.id.txtTime));
        RecyclerView volume = detail.findViewById(R.id.recyclerViewVolume);
        Steps.waitFor(() -> volume.getAdapter() != null);
        String[] muscle = Exercise.getMuscle(detail);
        // Cards are read by adapter position. The names come from the same muscle array the screen
        // uses, so only the figures are fixed.
        assertEquals(muscle[15] + ": 2.32k kg, 4 sets, 36 reps / 0 kg, 0 sets, 0 reps", SummaryTest.card(volume, 0));
        assertEquals(muscle[12] + ": 0 kg, 0 sets, 0 reps / 3.32k kg, 12 sets, 100 reps", SummaryTest.card(volume, 3));
        // The chart: one bar per session, each its volume.
        BarChart chart = detail.findViewById(R.id.chart);
        Steps.waitFor(() -> chart.getData() != null);
        List<BarEntry> bars = chart.getData().getDataSets().get(0).getValues();
        // Two bars for two sessions, each at 1,660, which together make the 3,320 total.
        assertEquals(2, bars.size());
        assertEquals(1660f, bars.get(0).getY(), 0.01f);
        assertEquals(1660f, bars.get(1).getY(), 0.01f);

        // History: the two sessions, newest first; the older one opens its summary.
        ((TabLayout) detail.findViewById(R.id.tabanim_tabs)).getTabAt(1).select();
        // Index 1 is the history tab's fragment, the second one the manager holds.
        RecyclerView history = detail.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        Steps.waitFor(() -> history.getAdapter().getItemCount() == 2);
        // Row 1 is the week-old session, because the newest comes first.
        View row = Steps.row(history, 1);
        assertEquals(IDate.getStringFull(weekAgo.getTime()).toUpperCase(), text(row, R.id.txtTitle));
        // The row's figures belong to one session: half of the 3.32k volume, with all 6 of its
        // sets done.
        assertEquals("1.66k KG 6/6 Sets 01:00:00", text(row, R.id.txtWeight) + " " + text(row, R.id.txtDone) + " " + text(row, R.id.txtTime));
        assertTrue(text(row, R.id.txtPercent).startsWith("100% "));
        row.performClick();
        ViewSummary old = SummaryTest.filled(Steps.next(detail, ViewSummary.class).get());
        // The opened summary received the older session's id as an extra keyed by the Daily class
        // name.
        assertEquals(older, old.getIntent().getIntExtra(Daily.class.getName(), -1));
        // Opening a session from the history closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void volumeCountsOnlyThisWorkoutsSetsForAMuscleListedWithOthers() throws Exception {
        Steps.account("results19b");
        Steps.signIn("results19b");
        Calendar weekAgo = SummaryTest.today();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        // Two different workouts. Only the sets of the workout logged today should count on the
        // opened detail.
        Logged.session(Logged.workout("Fuerza C"), weekAgo.getTime());
        Logged.session(Logged.workout("Fuerza D"), SummaryTest.today().getTime());
        ViewSummary summary = SummaryTest.summaryFromDiary(SignedIn.home().get());
        summary.findViewById(R.id.viewDetail).performClick();
        ViewDetailAll detail = Steps.next(summary, ViewDetailAll.class).get();
        RecyclerView volume = detail.findViewById(R.id.recyclerViewVolume);
        // The cards are read only once the volume adapter is set.
        Steps.waitFor(() -> volume.getAdapter() != null);
        // Muscle 12 is second in bench press's "9,12": the other workout's bench sets stay out.
        assertEquals(Exercise.getMuscle(detail)[12] + ": 0 kg, 0 sets, 0 reps / 1.66k kg, 6 sets, 50 reps", SummaryTest.card(volume, 3));
    }
}
