package com.gartanix.workouts;

import android.app.Dialog;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Daily;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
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

/** Job 16: a recorded session changed from the diary: a set, its date and its duration. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSessionTest {

    @Test
    public void setDateAndDurationOfASessionChange() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("update16");
        Workouts.create(home.get(), "Espalda", "Pull-up");
        UseWorkoutView log = Workouts.start(home.get(), "Espalda");
        log.findViewById(R.id.btnFinish).performClick();
        UseWorkoutSetRegister register = Workouts.openSet(log.findViewById(R.id.recyclerView), 0);
        Workouts.type(log, register.findViewById(R.id.valueRepsTwo), "6");
        register.findViewById(R.id.btnFinishSet).performClick();
        Daily session = Daily.get();
        log.findViewById(R.id.btnFinish).performClick();
        Workouts.accept();
        SignedIn.next(log, ViewSummary.class);

        // Back on the diary, the session's menu: Edit.
        home.pause().resume();
        RecyclerView done = home.get().findViewById(R.id.recyclerViewTwo);
        SignedIn.waitFor(() -> done.getAdapter() != null && done.getAdapter().getItemCount() == 1);
        Workouts.row(done, 0).findViewById(R.id.btnMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.actionEdit));
        UseUpdateWorkoutView update = SignedIn.next(home.get(), UseUpdateWorkoutView.class).get();
        Workouts.idle(300);

        // The set done: 10 reps instead of 6.
        RecyclerView exercises = update.findViewById(R.id.recyclerView);
        register = Workouts.openSet(exercises, 0);
        Workouts.type(update, register.findViewById(R.id.valueRepsTwo), "10");
        register.findViewById(R.id.btnFinishSet).performClick();
        assertEquals(10, session.getDoneList().get(0).getReps());

        // It lasted 1 h 15 min, and was yesterday.
        update.findViewById(R.id.viewTimer).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        ((NumberPicker) time.findViewById(R.id.valueHour)).setValue(1);
        ((NumberPicker) time.findViewById(R.id.valueMin)).setValue(15);
        time.findViewById(R.id.btnAccept).performClick();
        update.findViewById(R.id.btnFinish).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnDate).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        SignedIn.pickDay(yesterday);
        confirm.findViewById(R.id.btnAccept).performClick();
        assertTrue(update.isFinishing());

        session = Daily.getById(session.getIdDaily());
        assertEquals(75, session.getDuration());
        assertTrue(IDate.equalsC(yesterday.getTime(), session.getDateBegin()));
        assertEquals(10, session.getDoneList().get(0).getReps());
    }
}
