/*
 * Runs cardio entries end to end for a signed-in user under Robolectric. The first test opens the
 * cardio list from home and registers three entries through the add dialog, one of them on a day
 * picked on the calendar. It then edits one entry from its row menu and checks the rows, the chart
 * points and the weekly and monthly grouping. Finally it resumes home and reads the records back
 * from the API by logging in again. The second test starts from the diary's day: it stores a
 * weight first, then adds and edits yesterday's entry on ViewCardio. The static register helper is
 * also used by other tests.
 */
package com.gartanix.body;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Cardio;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.cardio.list.ui.ViewModelCardio;
import com.gartanix.Rules.cardio.register.ui.ViewCardio;
import com.gartanix.Rules.weight.ui.ViewModelWeight;
import com.gartanix.Utils.IDate;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;

import io.realm.Realm;

import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Cardio entries registered and edited on the diary's day and the list, its chart and period filter. */
@RunWith(RobolectricTestRunner.class)
public class CardioTest {

    /** Registers an entry through the add dialog, on the given day when one is given. */
    public static void register(ViewModelCardio list, String activity, String minutes, String calories, Calendar day) {
        // getLatestDialog below picks up whatever dialog opened last, so nothing else may open one
        // between this click and that call.
        list.findViewById(R.id.btnAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With null the dialog keeps its own date. Otherwise the date view opens a calendar
        // dialog, which pickDay finds as the newest dialog and accepts before the fields are
        // filled.
        if (day != null) {
            dialog.findViewById(R.id.viewDate).performClick();
            SignedIn.pickDay(day);
        }
        ((EditText) dialog.findViewById(R.id.valueDescription)).setText(activity);
        ((EditText) dialog.findViewById(R.id.valueMinutes)).setText(minutes);
        ((EditText) dialog.findViewById(R.id.valueCalories)).setText(calories);
        // Accepting stores the entry; callers wait on the list's adapter rather than assume the
        // rows refresh at once.
        dialog.findViewById(R.id.btnAccept).performClick();
    }

    /**
     * Counts the points of the chart's first data set, which is one per row here; the chart needs
     * data, so call it only after the list has loaded.
     */
    static int points(LineChart chart) {
        return ((LineDataSet) chart.getData().getDataSets().get(0)).getValues().size();
    }

    @Test
    public void entriesAreStoredEditedListedChartedFilteredAndSent() throws Exception {
        // Each test has its own username, since sent() finds the records by logging in as that
        // user.
        ActivityController<ViewHome> home = SignedIn.home("cardio28");
        home.get().findViewById(R.id.viewCalories).performClick();
        ViewModelCardio list = Steps.next(home.get(), ViewModelCardio.class).get();
        // Home is kept in the background while the list is used; its restart at the end is where
        // the records get sent.
        home.pause().stop();

        // Forty days back always falls in an earlier week and an earlier month, so under both
        // period filters the bike entry forms a group of its own.
        Calendar longAgo = Calendar.getInstance();
        longAgo.add(Calendar.DAY_OF_MONTH, -40);
        register(list, "Bike", "40", "200", longAgo);
        register(list, "Run", "30", "300", null);
        register(list, "Rowing", "20", "150", null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // With the default period each entry is its own row.
        Steps.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        LineChart chart = list.findViewById(R.id.chart);
        assertEquals(3, points(chart));

        // Edit the run from its row menu.
        int runRow = "Run".equals(text(Steps.row(rows, 0), R.id.txtTime)) ? 0 : 1;
        Steps.row(rows, runRow).findViewById(R.id.btnMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the modify item, as a tap would, and this
        // opens the edit dialog filled with the stored values.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.actionModify));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("300", ((EditText) dialog.findViewById(R.id.valueCalories)).getText().toString());
        ((EditText) dialog.findViewById(R.id.valueCalories)).setText("350");
        dialog.findViewById(R.id.btnAccept).performClick();
        // The entry is read straight from the default Realm: only the calories were changed, so
        // the minutes keep their 30.
        Cardio run = Realm.getDefaultInstance().where(Cardio.class).equalTo("description", "Run").findFirst();
        assertEquals(350, run.getCalories());
        assertEquals(30, run.getTime());

        // Weekly, then monthly: today's two entries make one row of 500 calories, the older one another.
        Spinner period = list.findViewById(R.id.spinner);
        // For both selections the run (350 after the edit) and the rowing (150) add up to 500 in
        // today's group, and the bike's 200 is the second row, so the newest group comes first.
        for (int selection : new int[]{1, 2}) {
            period.setSelection(selection);
            Steps.waitFor(() -> rows.getAdapter().getItemCount() == 2);
            assertEquals("500", text(Steps.row(rows, 0), R.id.txtCalories));
            assertEquals("200", text(Steps.row(rows, 1), R.id.txtCalories));
            assertEquals(2, points(chart));
        }

        // Finishing the list and bringing home back through restart, start and resume lets it
        // sync. The wait polls the API until both the edited 350 and the 200 records are there.
        list.finish();
        home.restart().start().resume();
        Steps.waitFor(() -> SignedIn.sent("cardio28", "cardio", "calories", 350f) != null
                && SignedIn.sent("cardio28", "cardio", "calories", 200f) != null);
        // The run carries 350 rather than its original 300, so the edit was sent, not just the
        // first value.
        assertEquals("Run", SignedIn.sent("cardio28", "cardio", "calories", 350f).get("description").getAsString());
    }

    @Test
    public void theDiaryRegistersAndEditsADaysEntryOnTheCardioScreen() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("cardio28day");
        // The cardio screen needs a stored weight.
        home.get().findViewById(R.id.viewWeight).performClick();
        ViewModelWeight weights = Steps.next(home.get(), ViewModelWeight.class).get();
        // Accepting hands the weight screen's result back to the list, so the weight is stored
        // before the cardio screen opens.
        WeightTest.accept(weights, WeightTest.openAdd(weights), "70", "");
        weights.finish();

        // Yesterday's diary: its add row opens the cardio screen for that day.
        home.get().findViewById(R.id.btnBack).performClick();
        RecyclerView rows = home.get().findViewById(R.id.recyclerViewCardio);
        // The diary's list gets its adapter asynchronously.
        Steps.waitFor(() -> rows.getAdapter() != null);
        // With no entry yet, the first row of the day is its add row.
        Steps.row(rows, 0).performClick();
        ViewCardio add = Steps.next(home.get(), ViewCardio.class).get();
        ((EditText) add.findViewById(R.id.valueDescription)).setText("Swim");
        ((EditText) add.findViewById(R.id.valueMinutes)).setText("45");
        ((EditText) add.findViewById(R.id.valueCalories)).setText("400");
        add.findViewById(R.id.btnSave).performClick();
        Cardio swim = Realm.getDefaultInstance().where(Cardio.class).equalTo("description", "Swim").findFirst();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Both sides are cut to the day with initOnlyDate, so only the date, not the time of day,
        // is compared.
        assertEquals(IDate.initOnlyDate(yesterday.getTime()), IDate.initOnlyDate(swim.getCreated()));
        assertEquals(45, swim.getTime());

        // Back on the diary the day lists it; its row opens it to edit.
        home.pause().resume();
        Steps.waitFor(() -> "Swim".equals(text(Steps.row(rows, 0), R.id.txtTitle)));
        Steps.row(rows, 0).performClick();
        ViewCardio edit = Steps.next(home.get(), ViewCardio.class).get();
        assertEquals("400", ((EditText) edit.findViewById(R.id.valueCalories)).getText().toString());
        ((EditText) edit.findViewById(R.id.valueCalories)).setText("420");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals(420, Cardio.get(swim.getIdCardio()).getCalories());
        // One entry for yesterday shows that the edit replaced the entry rather than adding
        // another.
        assertEquals(1, Cardio.getAllByDate(yesterday.getTime()).size());
        // An entry the cardio list registers on a day picked on its calendar: that day's diary lists it.
        home.get().findViewById(R.id.viewCalories).performClick();
        // The entry is registered on the list for yesterday through its calendar, not on the
        // diary's own day screen.
        register(Steps.next(home.get(), ViewModelCardio.class).get(), "Bike", "20", "100", yesterday);
        home.get().findViewById(R.id.btnNext).performClick();
        home.get().findViewById(R.id.btnBack).performClick();
        // Moving the diary forward and back again reloads yesterday, which now lists the swim and
        // the bike.
        Steps.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The diary's day is the app's (Globals): back to today for the tests that follow.
        home.get().findViewById(R.id.btnNext).performClick();
    }
}
