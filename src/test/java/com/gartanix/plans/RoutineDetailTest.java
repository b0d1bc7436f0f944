package com.gartanix.plans;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Pro.ReplaceDaysRutineProgram;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.gartanix.plans.PlanApp.next;
import static com.gartanix.plans.PlanApp.open;
import static com.gartanix.plans.PlanApp.row;
import static com.gartanix.plans.PlanApp.text;
import static com.gartanix.plans.PlanApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 25: a routine's detail, moving its day, starting it; a pro plan's routines past its free week stay locked. */
@RunWith(RobolectricTestRunner.class)
public class RoutineDetailTest {

    @Test
    public void routineOfThePlanInUseShowsItsSetsMovesItsDayAndStartsTheLog() throws Exception {
        ViewHome home = PlanApp.start();
        ViewPlansDetail plan = PlanApp.startPlan(home, "Beginner full body");
        RecyclerView routines = plan.findViewById(R.id.recyclerViewRoutines);
        row(routines, ((ViewPlansDetail.AdapterRutineProgram) routines.getAdapter()).getCurrentPosition()).performClick();
        ViewDetailRutine routine = open(next(plan), ViewDetailRutine.class);
        View screen = routine.getWindow().getDecorView();
        String title = text(screen, R.id.txtTitle);
        RutineProgram shown = RutineProgram.getById(routine.getIntent().getIntExtra(RutineProgram.class.getName(), -1));
        assertEquals(shown.getTitle(), title);

        // Its three exercises, each with its sets.
        RecyclerView sets = routine.findViewById(R.id.recyclerView);
        assertEquals(3, sets.getAdapter().getItemCount());
        String first = texts(row(sets, 0));
        assertTrue(first, first.contains(shown.getExercises().get(0).getExercisesR().get(0).getTitle().toUpperCase()));
        assertTrue(first, first.contains("|3X"));

        // Moving its day to Wednesday is stored as the plan's day replacement.
        ViewGroup days = routine.findViewById(R.id.viewDays);
        days.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radioGroupOption).findViewWithTag("3").performClick();
        dialog.findViewById(R.id.btnAccept).performClick();
        assertEquals("3", ReplaceDaysRutineProgram.get(shown).getDays());

        // Start, confirmed, opens the log on a workout made from the routine.
        routine.findViewById(R.id.btnStart).performClick();
        PlanApp.accept();
        open(next(routine), UseWorkoutView.class);
        assertEquals(shown.getIdRutine(), Daily.get().getWorkout().getIdRutineProgram());
        assertTrue(routine.isFinishing());
    }

    @Test
    public void proPlanRoutinesPastTheFreeWeekStayLocked() throws Exception {
        ViewHome home = PlanApp.start();
        ViewPlansDetail plan = Robolectric.buildActivity(ViewPlansDetail.class,
                PlanApp.openPlanFromLibrary(home, "Strength builder")).setup().get();
        RecyclerView routines = plan.findViewById(R.id.recyclerViewRoutines);
        row(routines, 0).performClick();
        assertEquals(ViewDetailRutine.class.getName(), next(plan).getComponent().getClassName());
        row(routines, 2).performClick();
        assertEquals(SuscriptionView.class.getName(), next(plan).getComponent().getClassName());
    }
}
