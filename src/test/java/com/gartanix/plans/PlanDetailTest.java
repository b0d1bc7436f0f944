/*
 * Drives the plan screens under Robolectric, each test starting from the home screen PlanApp
 * builds and following the activities that each click starts through the Steps helpers. The free
 * plan's test goes from the detail to the schedule table, back to a detail reopened as the plan in
 * use, to the home diary, and on to finishing, checking what ProgramHistory and TypeProgram hold
 * after each step. The other tests cover a plan with one routine done, a routine dated before its
 * run began, and a pro plan whose start and purchase both fail.
 */
package com.gartanix.plans;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.BoughtPrograms;
import com.gartanix.Steps;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Plans.ViewPlanScheduleTable;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Library.Plans.ViewPlansDetailWithHistory;
import com.gartanix.Rules.Library.Plans.fragment.FragmentListHistory;
import com.gartanix.Rules.Library.Plans.ViewPlansDoneDetailHistory;
import com.gartanix.Rules.Suscription.SuscriptionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.gartanix.Steps.next;
import static com.gartanix.Steps.open;
import static com.gartanix.Steps.row;
import static com.gartanix.Steps.text;
import static com.gartanix.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A plan's detail, starting it, the diary following it, finishing it; a pro plan stays locked. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailTest {

    /**
     * Walks one free plan through its whole life: it is shown, started from the schedule table,
     * reopened in use, shown in the diary, then finished.
     */
    @Test
    public void freePlanShowsItsWeeksAndStartingItMakesItCurrent() throws Exception {
        ViewHome home = PlanApp.start();
        PlanApp.openPlanFromLibrary(home, "Beginner full body");
        // The controller is kept, not just the activity, so that the test can later drive this
        // same detail through pause, stop and restart.
        ActivityController<ViewPlansDetail> controller = next(home, ViewPlansDetail.class);
        ViewPlansDetail detail = controller.get();
        // Lets queued work run before any view is read.
        Steps.idle(300);
        View screen = detail.getWindow().getDecorView();
        assertEquals("2", text(screen, R.id.txtWeekend));
        RecyclerView routines = detail.findViewById(R.id.recyclerViewRoutines);
        // Four routine rows across the two weeks, so index 3 is the last row and belongs to week
        // 2.
        assertEquals(4, routines.getAdapter().getItemCount());
        View last = row(routines, 3);
        assertEquals(detail.getString(R.string.week) + " 2", text(last, R.id.txtWeek));
        assertEquals("Full body B", text(last, R.id.txtTitle));
        // The expected labels are built from the same string resources the screen uses, so they
        // match whatever those resources hold.
        assertEquals("3 " + detail.getString(R.string.exercises), text(last, R.id.txtExercise));

        // Start on the detail only opens the schedule table; it is the table's own start button
        // that records the plan and then closes the table.
        detail.findViewById(R.id.btnStart).performClick();
        ViewPlanScheduleTable table = open(detail, ViewPlanScheduleTable.class);
        table.findViewById(R.id.btnStart).performClick();
        assertTrue(table.isFinishing());
        // The history that start created must point at program 15.
        ProgramHistory history = ProgramHistory.getCurrent(151);
        assertEquals(15, history.getIdProgram());
        assertEquals(151, TypeProgram.getCurrent(151).getIdProgramType());

        // Back on it, the detail reopens itself as the plan in use, with nothing done yet.
        controller.pause().stop().restart().start().resume();
        // The old instance finishing shows that the detail was replaced by a new one, which open
        // then picks up.
        assertTrue(detail.isFinishing());
        ViewPlansDetail inUse = open(detail, ViewPlansDetail.class);
        screen = inUse.getWindow().getDecorView();
        assertEquals(inUse.getString(R.string.finish_program), text(screen, R.id.btnStart));
        // Done over total routines; the 4 matches the four rows counted above.
        assertEquals("0/4", text(screen, R.id.txtDoneWorkouts));

        // The diary shows the plan in use.
        ViewHome diary = Robolectric.buildActivity(ViewHome.class).setup().get();
        Steps.idle(300);
        View plans = diary.findViewById(R.id.viewPager);
        // The pager's pages need a layout pass before their views have text to read.
        Steps.layout(plans);
        // texts joins the views' texts with a bar, so the upper-case plan name must lead, followed
        // by a field beginning with 0 and a space; the full text is the failure message.
        assertTrue(texts(plans), texts(plans).startsWith("BEGINNER FULL BODY|0 "));

        // Finishing it closes its history and shows what was done in it.
        inUse.findViewById(R.id.btnStart).performClick();
        // Confirms the finish dialog that the button opened.
        Steps.accept();
        // Finishing sets an end date on that same history, found again by its id.
        assertNotNull(ProgramHistory.getCurrentById(history.getIdProgramHistory()).getDateEndingUsed());
        // With the plan finished, nothing is current under 151 any more.
        assertNull(TypeProgram.getCurrent(151));
        ViewPlansDoneDetailHistory done = open(inUse, ViewPlansDoneDetailHistory.class);
        screen = done.getWindow().getDecorView();
        assertEquals("Beginner full body", text(screen, R.id.txtTitleBar));
        // No routine was done during this run, so the count is 0.
        assertEquals("0", text(screen, R.id.txtDoneWorkouts));
    }

    /**
     * Once a routine of the plan has been done, the library opens the detail variant that has
     * history tabs, not the plain detail.
     */
    @Test
    public void planWithADoneRoutineShowsItsHistory() throws Exception {
        ViewHome home = PlanApp.start();
        String routine = PlanApp.doCurrentRoutine(PlanApp.startPlan(home, "Beginner full body"));

        PlanApp.openPlanFromLibrary(home, "Beginner full body");
        ViewPlansDetailWithHistory plan = open(home, ViewPlansDetailWithHistory.class);
        ViewPager tabs = plan.findViewById(R.id.tabanim_viewpager);
        Steps.layout(tabs);
        // One routine done out of the plan's four.
        assertEquals("1/4", text(tabs, R.id.txtDoneWorkouts));

        // Its history tab lists the period in course, which opens on what was done in it.
        tabs.setCurrentItem(1);
        Steps.idle(200);
        // The history list is found by its fragment type among the activity's fragments;
        // findFirst().get() throws if no such fragment is attached.
        RecyclerView periods = plan.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentListHistory).findFirst().get().getView().findViewById(R.id.recyclerView);
        // Only the run in course exists, so there is a single period.
        assertEquals(1, periods.getAdapter().getItemCount());
        View period = row(periods, 0);
        // The routine's name must appear as a whole bar-separated field in the period's row.
        assertTrue(texts(period), texts(period).contains("|" + routine + "|"));
        period.findViewById(R.id.btnHistory).performClick();
        View done = open(plan, ViewPlansDoneDetailHistory.class).getWindow().getDecorView();
        // The period's detail counts the one routine done.
        assertEquals("1", text(done, R.id.txtDoneWorkouts));
    }

    /**
     * Moves the run's start two months back and the done routine to a week before that, so that
     * the finished run has past routine days and none of them done.
     */
    @Test
    public void aRoutineDoneBeforeTheRunBeganShowsAsMissedInIt() throws Exception {
        ViewHome home = PlanApp.start();
        ViewPlansDetail inUse = PlanApp.startPlan(home, "Beginner full body");
        PlanApp.doCurrentRoutine(inUse);
        // The run began on the first Monday two months back; the routine was done a week before.
        Calendar begin = Calendar.getInstance();
        begin.add(Calendar.MONTH, -2);
        // Day 1 of that month; the loop below then walks forward to its first Monday. For example,
        // if that 1st is a Wednesday, five steps reach Monday the 6th.
        begin.set(Calendar.DAY_OF_MONTH, 1);
        while (begin.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
            begin.add(Calendar.DAY_OF_MONTH, 1);
        // Rewrites the start date of the history that startPlan created.
        ProgramHistory.getCurrent(151).setDateBeginUsedRealm(begin.getTime());
        // Seven days before that Monday is the Monday of the week before, which falls outside the
        // run.
        begin.add(Calendar.DAY_OF_MONTH, -7);
        // The last diary record is the one doCurrentRoutine just made, so its date moves out of
        // the run too.
        Daily.getLast().setDateBeginRealm(begin.getTime());

        // Finished, its calendar marks each past routine day as missed, none as done.
        inUse.findViewById(R.id.btnStart).performClick();
        // Confirms the finish dialog.
        Steps.accept();
        View calendar = open(inUse, ViewPlansDoneDetailHistory.class).findViewById(R.id.calendarView);
        assertTrue(texts(calendar), texts(calendar).contains("\u2717"));
        assertFalse(texts(calendar), texts(calendar).contains("\u2713"));
    }

    /**
     * A pro plan can't be started and can't be bought here: its start leads to the subscription
     * screen and the store's purchase fails.
     */
    @Test
    public void proPlanStaysLocked() throws Exception {
        ViewHome home = PlanApp.start();
        PlanApp.openPlanFromLibrary(home, "Strength builder");
        ViewPlansDetail detail = next(home, ViewPlansDetail.class).get();
        detail.findViewById(R.id.btnStart).performClick();
        next(detail, SuscriptionView.class);
        // The detour to subscription started nothing.
        assertNull(ProgramHistory.getCurrent(211));
        // The store offers the plan at its price, and buying it is refused: nothing is bought.
        Steps.idle(500);
        assertEquals("19.99 €", text(detail.findViewById(R.id.btnGoToPrice), R.id.txtPrice));
        detail.findViewById(R.id.btnGoToPrice).performClick();
        // The refused purchase shows only an error toast.
        assertEquals("ERROR", ShadowToast.getTextOfLatestToast());
        // isBought returns null, so no purchase was stored.
        assertNull(BoughtPrograms.isBought(21));
        assertNull(ProgramHistory.getCurrent(211));
    }
}
