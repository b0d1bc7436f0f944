/*
 * Tests, on Robolectric, that the stats screens total a workout's logged sets for each period.
 * Logged stores a workout and two sessions of it: one forty days back, and one today with 5 kg
 * more on every set. The test then opens today's summary from the diary and follows its weight
 * card into the by-period stats, and its bench press history into that exercise's stats. The bars
 * and ticker helpers turn a chart and the weight ticker into text, so the expected figures compare
 * as strings. Each read first waits with Steps.waitFor until the chart has data.
 */
package com.gartanix.results;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Workout;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Workout.History.ViewHistory;
import com.gartanix.Rules.Workout.Stats.exercise.ui.ViewExerciseStats;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.ViewMuscleStats;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Utils.SmartFragmentStatePagerAdapter;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.IDate;
import com.gartanix.body.SignedIn;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.tabs.TabLayout;
import com.robinhood.ticker.TickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;

/** An exercise's stats and a workout's stats by period, from a session's summary. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    /**
     * Joins the y values of the first data set's entries in entry order, each float printed with
     * its decimal, so 1660 reads "1660.0". The chart must already hold data, so callers wait for
     * it first.
     */
    static String bars(BarChart chart) {
        StringBuilder all = new StringBuilder();
        for (BarEntry bar : (List<BarEntry>) chart.getData().getDataSets().get(0).getValues())
            all.append(bar.getY()).append(' ');
        // Trim drops the space left after the last bar.
        return all.toString().trim();
    }

    /**
     * The ticker's text stays empty until a weight is shown, which the wait at 286 relies on.
     */
    static String ticker(View page) {
        return ((TickerView) page.findViewById(R.id.txtValueWeight)).getText();
    }

    @Test
    public void statsSumTheLoggedSetsOverEachPeriod() throws Exception {
        Steps.account("results21");
        Steps.signIn("results21");
        Workout workout = Logged.workout("Fuerza D");
        Calendar longAgo = SummaryTest.today();
        // Forty days back always lands in an earlier month and week than today, so the month and
        // week tabs hold only today's session.
        longAgo.add(Calendar.DAY_OF_MONTH, -40);
        // Begun at its midnight, as a session finished on another day is stored.
        Logged.session(workout, IDate.initOnlyDate(longAgo.getTime()));
        // Five more kilograms on each of the 50 reps adds 250, so 1660 becomes 1910, the second
        // bar and the "1.91k" ticker.
        Logged.session(workout, SummaryTest.today().getTime(), 5);
        // summaryFromDiary waits for a single diary row, and only today's session is on today's
        // diary.
        ViewSummary summary = SummaryTest.summaryFromDiary(SignedIn.home().get());

        // The workout's lifted weight: all of it, by day; this month's, by month; this week's, by week.
        summary.findViewById(R.id.layoutWeight).performClick();
        ViewMuscleStats stats = Steps.next(summary, ViewMuscleStats.class).get();
        CustomViewPager pages = stats.findViewById(R.id.tabanim_viewpager);
        // All time spans both sessions: 1660 + 1910 = 3570, shown as "3.57k".
        String[] expected = {
                IDate.getStringMedium(longAgo.getTime()) + " - " + IDate.getStringMedium(IDate.endDateMonth(new Date())) + " | 3.57k",
                IDate.getStringMedium(IDate.beginDateMonth(new Date())) + " - " + IDate.getStringMedium(IDate.endDateMonth(new Date())) + " | 1.91k",
                IDate.getStringMedium(IDate.beginWeek(new Date())) + " - " + IDate.getStringMedium(IDate.endingWeek(new Date())) + " | 1.91k"};
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) stats.findViewById(R.id.tabanim_tabs)).getTabAt(tab).select();
            Fragment page = ((SmartFragmentStatePagerAdapter) pages.getAdapter()).getRegisteredFragment(tab);
            Steps.waitFor(() -> ((BarChart) page.getView().findViewById(R.id.chart)).getData() != null
                    && !ticker(page.getView()).isEmpty());
            assertEquals(expected[tab], text(page.getView(), R.id.txtDate) + " | " + ticker(page.getView()));
            // Two bars: the two days, the two months, the two weeks.
            assertEquals("1660.0 1910.0", bars(page.getView().findViewById(R.id.chart)));
        }

        // Bench press's stats, from its key lift on its history.
        RecyclerView exercises = summary.findViewById(R.id.recyclerView);
        Steps.row(exercises, 0).findViewById(R.id.imgHist).performClick();
        ViewHistory history = Steps.next(summary, ViewHistory.class).get();
        RecyclerView lifts = history.findViewById(R.id.recyclerViewWeight);
        Steps.waitFor(() -> lifts.getAdapter() != null);
        Steps.row(lifts, 0).performClick();
        ViewExerciseStats bench = Steps.next(history, ViewExerciseStats.class).get();
        BarChart chart = bench.findViewById(R.id.chart);
        Steps.waitFor(() -> chart.getData() != null);
        // All time: 1160 then 1250 lifted, 4 sets, 36 reps; the best estimate is 75 kg x 8 by Epley.
        assertEquals("2.41k 4 36 95", text(bench, R.id.txtWeight) + " " + text(bench, R.id.txtSets) + " " + text(bench, R.id.txtReps) + " " + text(bench, R.id.txtRM));
        // Bench press per session: 10x60 + 8x70 = 1160, then 10x65 + 8x75 = 1250.
        assertEquals("1160.0 1250.0", bars(chart));
    }
}
