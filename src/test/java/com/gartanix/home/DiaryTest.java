/*
 * Drives the diary end to end. HomeApp.start signs in a fresh user, and the test then logs a plan
 * routine, a copied workout, two weights and a run. A second SignedIn.home start opens the diary,
 * whose sections are read as text. The helpers shown and visible turn a section into the
 * "|"-joined texts of its visible TextViews, so one assertion covers a whole section. btnNext and
 * btnBack move the shown day, so each check depends on the clicks made before it.
 */
package com.gartanix.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Schedule;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Home.daily.ui.FragmentDiary;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Rules.cardio.list.ui.ViewModelCardio;
import com.gartanix.Rules.weight.ui.ViewAddWeight;
import com.gartanix.Rules.weight.ui.ViewModelWeight;
import com.gartanix.Utils.IDate;
import com.gartanix.body.CardioTest;
import com.gartanix.body.SignedIn;
import com.gartanix.body.WeightTest;
import com.gartanix.plans.PlanApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import io.realm.Realm;

import static com.gartanix.Steps.next;
import static com.gartanix.Steps.open;
import static com.gartanix.Steps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The diary's days and weeks show the plan, workouts, weight and cardio held in Realm; a schedule added is stored. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    /** The texts a section shows, leaving out what is hidden. */
    private static String shown(View diary, int section) {
        // Posted work gets 500 ms to run before the read, so data bound after the click or restart
        // is in the views.
        Steps.idle(500);
        Steps.layout(diary);
        return visible(diary.findViewById(section));
    }

    /**
     * Walks depth first and returns only what is visible; for example, a group holding TextViews
     * "80" and "KG" gives "80|KG|".
     */
    private static String visible(View view) {
        // A view that is INVISIBLE or GONE drops its whole subtree, even children whose own
        // visibility is VISIBLE.
        if (view.getVisibility() != View.VISIBLE)
            return "";
        // Buttons are TextViews too, so their labels count; each text ends in "|", which keeps
        // neighbouring texts apart.
        if (view instanceof TextView)
            return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        // A leaf that is neither a TextView nor a group, such as an image, adds nothing.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.append(visible(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    @Test
    public void daysAndWeeksShowTheirRecordsAndAScheduleIsStored() throws Exception {
        // Each test uses its own username, so the records it counts are only the ones it logs.
        ViewHome home = HomeApp.start("diary7").get();
        // Today: a plan's routine and a workout of my own logged, the weight and a run registered;
        // last week's weight too.
        String routine = PlanApp.doCurrentRoutine(PlanApp.startPlan(home, "Beginner full body"));
        // Category 0's first routine is the one the later checks name "Quick gym session".
        ViewMyWorkouts mine = HomeApp.copyRoutine(home, 0);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        Steps.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.btnStart).performClick();
        // The one set logged at 60 is what gives 480 KG below, 60 × 8 reps.
        HomeApp.logFirstSet(open(mine, UseWorkoutView.class), "60");
        HomeApp.tab(home, 0, FragmentDiary.class);
        home.findViewById(R.id.viewWeight).performClick();
        ViewModelWeight weights = Steps.next(home, ViewModelWeight.class).get();
        // The empty last argument leaves that field blank, and the entry is dated today.
        WeightTest.accept(weights, WeightTest.openAdd(weights), "80", "");
        ViewAddWeight earlier = WeightTest.openAdd(weights);
        earlier.findViewById(R.id.viewDate).performClick();
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        SignedIn.pickDay(lastWeek);
        // The same form, moved back seven days before accepting, stores 82 for last week.
        WeightTest.accept(weights, earlier, "82", "");
        home.findViewById(R.id.viewCalories).performClick();
        CardioTest.register(Steps.next(home, ViewModelCardio.class).get(), "Run", "30", "300", null);

        // At the app's next start, the diary shows today's records.
        ActivityController<ViewHome> again = SignedIn.home();
        View diary = HomeApp.tab(again.get(), 0, FragmentDiary.class).getView();
        // The plan pager shows the started plan and one routine counted as done.
        assertEquals("BEGINNER FULL BODY|1 de 4 rutinas completadas|", shown(diary, R.id.viewPager));
        assertTrue(shown(diary, R.id.sectionPlan).contains("|" + routine.toUpperCase() + "|3 ejercicios|"));
        assertTrue(shown(diary, R.id.sectionWorkout).contains("|QUICK GYM SESSION|3 ejercicios|00:00:00|480 KG|"));
        // No schedule exists yet, so the section is hidden and gives "".
        assertEquals("", shown(diary, R.id.sectionShedule));
        assertEquals("80|KG|", shown(diary, R.id.viewWeight));
        assertEquals("300|", shown(diary, R.id.viewCalories));

        // Tomorrow: nothing logged yet, and a workout scheduled from my workouts is stored and listed.
        diary.findViewById(R.id.btnNext).performClick();
        assertEquals("", shown(diary, R.id.sectionWorkout));
        // Home is paused and stopped before the schedule screen opens; the restart below makes the
        // diary read Realm again.
        again.pause().stop();
        diary.findViewById(R.id.btnAddScheduler).performClick();
        ViewMyWorkouts schedule = open(again.get(), ViewMyWorkouts.class);
        RecyclerView workouts = schedule.findViewById(R.id.recyclerView);
        Steps.waitFor(() -> workouts.getAdapter().getItemCount() == 1);
        row(workouts, 0).findViewById(R.id.btnStart).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Only one schedule is added in this test, so the first one found is the new one.
        Schedule stored = Realm.getDefaultInstance().where(Schedule.class).findFirst();
        assertTrue(IDate.equalsC(tomorrow.getTime(), stored.getDate()));
        assertEquals("Quick gym session", stored.getWorkout().getName());
        again.restart().start().resume();
        // After the restart the diary lists tomorrow's schedule.
        assertTrue(shown(diary, R.id.sectionShedule).contains("|QUICK GYM SESSION|3 ejercicios|"));

        // A week before today: that week's weight, no cardio, no workouts.
        for (int i = 0; i < 8; i++)
            diary.findViewById(R.id.btnBack).performClick();
        // Eight steps back from tomorrow land on seven days before today, the date of the 82 kg
        // entry.
        assertEquals("82|KG|", shown(diary, R.id.viewWeight));
        assertEquals("0|", shown(diary, R.id.viewCalories));
        assertFalse(shown(diary, R.id.sectionWorkout).contains("QUICK GYM SESSION"));
    }
}
