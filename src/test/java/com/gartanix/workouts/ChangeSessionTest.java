/*
 * Records a session of a pull-up and push-up superset through the app's screens, then edits it
 * from the diary and checks that a changed set, a new duration and a new date are stored. The
 * workout is built on ViewCreate with the Workouts helpers, run on UseWorkoutView for two rounds,
 * and finished to its summary. The Daily fetched before the finish is the session the edit later
 * changes, and it is reloaded by id at the end.
 */
package com.gartanix.workouts;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Daily;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Create.Sets.FragmentAddSets;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSetRegister;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.gartanix.Rules.Workout.Use.update.UseUpdateWorkoutView;
import com.gartanix.Utils.IDate;
import com.gartanix.body.SignedIn;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recorded session changed from the diary: a set, its date and its duration. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSessionTest {

    @Test
    public void setDateAndDurationOfASessionChange() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("update16");
        // A superset of pull-up and push-up in two rounds.
        ViewCreate create = Workouts.openCreate(home.get());
        Workouts.pickExercises(create, "Pull-up", "Push-up");
        View page = Workouts.fragment(create, FragmentAddSets.class).getView();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        Workouts.superset(page, 0);
        // The add on row 0 gives the superset its second round.
        Steps.row(rows, 0).findViewById(R.id.btnAdd).performClick();
        page.findViewById(R.id.btnNext).performClick();
        Workouts.finish(create, "Espalda");
        UseWorkoutView log = Workouts.start(home.get(), "Espalda");
        // Tapped once before any set is logged, and again at 486, where a confirmation follows and
        // the summary opens.
        log.findViewById(R.id.btnFinish).performClick();
        log.findViewById(R.id.switchBreak).performClick();
        // Rests off; 6 pull-ups each round, push-ups at 10 then 20 kg: the push-up's new record is told.
        UseWorkoutSetRegister register = Workouts.openSet(log.findViewById(R.id.recyclerView), 0);
        Workouts.logRound(log, register, "6", "10");
        // The third argument picks the second round of row 0.
        Workouts.logRound(log, Workouts.openSet(log.findViewById(R.id.recyclerView), 0, 1), "6", "20");
        Dialog record = ShadowDialog.getLatestDialog();
        assertEquals("Push-up", ((TextView) record.findViewById(R.id.txtExercise)).getText().toString());
        // btnCancer closes the record dialog so the session can be finished.
        record.findViewById(R.id.btnCancer).performClick();
        // Taken before finishing, so the edit's changes can later be read through this same
        // session.
        Daily session = Daily.get();
        log.findViewById(R.id.btnFinish).performClick();
        Steps.accept();
        Steps.next(log, ViewSummary.class);

        // Back on the diary, the session's menu: Edit.
        home.pause().resume();
        RecyclerView done = home.get().findViewById(R.id.recyclerViewTwo);
        Steps.waitFor(() -> done.getAdapter() != null && done.getAdapter().getItemCount() == 1);
        Steps.row(done, 0).findViewById(R.id.btnMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the Edit item, since Robolectric's popup is not
        // clicked through its views.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.actionEdit));
        UseUpdateWorkoutView update = Steps.next(home.get(), UseUpdateWorkoutView.class).get();
        Steps.idle(300);

        // The first round done: 10 pull-ups instead of 6, push-ups at 15 kg.
        RecyclerView exercises = update.findViewById(R.id.recyclerView);
        register = Workouts.openSet(exercises, 0);
        Workouts.logRound(update, register, "10", "15");
        // The done list follows round order, pull-up then push-up. These are read before the edit
        // is finished, so the stored sets already carry the change.
        assertEquals(10, session.getDoneList().get(0).getReps());
        assertEquals(15f, session.getDoneList().get(1).getWeight(), 0.01f);

        // It lasted 1 h 15 min, and was yesterday.
        update.findViewById(R.id.viewTimer).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        ((NumberPicker) time.findViewById(R.id.valueHour)).setValue(1);
        ((NumberPicker) time.findViewById(R.id.valueMin)).setValue(15);
        // One hour and fifteen minutes are stored as a duration of 75, as checked at 518.
        time.findViewById(R.id.btnAccept).performClick();
        update.findViewById(R.id.btnFinish).performClick();
        Calendar yesterday = Workouts.finishOnYesterday();
        assertTrue(update.isFinishing());

        // Reloaded by id to read what the finished edit stored.
        session = Daily.getById(session.getIdDaily());
        assertEquals(75, session.getDuration());
        assertTrue(IDate.equalsC(yesterday.getTime(), session.getDateBegin()));
        // The reps changed on the first round are still there after the date and duration were
        // saved.
        assertEquals(10, session.getDoneList().get(0).getReps());
    }
}
