package com.gartanix.results;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.gartanix.Models.Subscription;
import com.gartanix.Steps;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Workout.Stats.plot.plotByMuscle.ViewMuscleStatsByMuscle;
import com.gartanix.Utils.CustomViewPager;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.SmartFragmentStatePagerAdapter;
import com.gartanix.body.SignedIn;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Date;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;

/** The rules the result screens rest on: the stats' periods. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** Selects a period's tab and returns its page once its chart is filled or found empty. */
    static View page(ViewMuscleStatsByMuscle stats, int tab) throws InterruptedException {
        ((TabLayout) stats.findViewById(R.id.tabanim_tabs)).getTabAt(tab).select();
        CustomViewPager pages = stats.findViewById(R.id.tabanim_viewpager);
        Fragment page = ((SmartFragmentStatePagerAdapter) pages.getAdapter()).getRegisteredFragment(tab);
        Steps.waitFor(() -> page.getView() != null);
        return page.getView();
    }

    static String bars(View page) {
        BarChart chart = page.findViewById(R.id.chart);
        return chart.getVisibility() == View.VISIBLE && chart.getData() != null ? StatsTest.bars(chart) : "";
    }

    @Test
    public void muscleStatsCountOnlyTheSetsOfTheChosenMonthOrWeek() throws Exception {
        Steps.account("results21p");
        Steps.signIn("results21p");
        Workout workout = Logged.workout("Fuerza F");
        Calendar monthAgo = SummaryTest.today();
        monthAgo.add(Calendar.MONTH, -1);
        Logged.session(workout, monthAgo.getTime());
        Logged.session(workout, SummaryTest.today().getTime(), 5);
        // Muscle stats by muscle are for subscribers: one is stored here, by the test alone.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            Subscription subscription = realm.createObject(Subscription.class, 1);
            subscription.setSku("pro_test");
        });
        ViewHome home = SignedIn.home().get();
        ((TabLayout) home.findViewById(R.id.tabanim_tabs)).getTabAt(2).select();
        Steps.waitFor(() -> home.findViewById(R.id.viewMusclePlot) != null);
        home.findViewById(R.id.viewMusclePlot).performClick();
        ActivityController<ViewMuscleStatsByMuscle> screen = Steps.next(home, ViewMuscleStatsByMuscle.class);
        ViewMuscleStatsByMuscle stats = screen.get();

        // Volume by muscle (primary and secondary), smallest first: pull-up's, bench press's, press's, then the arms.
        // All of it, then this month's and the month before's, then this week's and the week before's.
        assertEquals("350.0 2410.0 3220.0 3570.0", bars(page(stats, 0)));
        View monthly = page(stats, 1);
        assertEquals("210.0 1250.0 1700.0 1910.0", bars(monthly));
        monthly.findViewById(R.id.btnBack).performClick();
        assertEquals("140.0 1160.0 1520.0 1660.0", bars(monthly));
        assertEquals((IDate.getStringMonth(monthAgo.getTime()) + " " + IDate.getStringYear(monthAgo.getTime())).toUpperCase(),
                Steps.text(monthly, R.id.txtLabelDateBegin));
        View weekly = page(stats, 2);
        assertEquals("210.0 1250.0 1700.0 1910.0", bars(weekly));
        weekly.findViewById(R.id.btnBack).performClick();
        assertEquals("", bars(weekly));
        Date weekAgo = IDate.backWeekly(new Date());
        assertEquals((IDate.getStringMedium(IDate.beginWeek(weekAgo)) + " - " + IDate.getStringMedium(IDate.endingWeek(weekAgo))).toUpperCase(),
                Steps.text(weekly, R.id.txtLabelDateBegin));

        // Turned, the screen comes back with each period's own figures.
        screen.recreate();
        assertEquals("350.0 2410.0 3220.0 3570.0", bars(page(screen.get(), 0)));
        assertEquals("210.0 1250.0 1700.0 1910.0", bars(page(screen.get(), 1)));
    }
}
