package com.gartanix.body;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Cardio;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.cardio.list.ui.ViewModelCardio;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: cardio entries registered and edited on the list, its chart and period filter. */
@RunWith(RobolectricTestRunner.class)
public class CardioTest {

    /** Registers an entry through the add dialog, on the given day when one is given. */
    public static void register(ViewModelCardio list, String activity, String minutes, String calories, Calendar day) {
        list.findViewById(R.id.btnAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (day != null) {
            dialog.findViewById(R.id.viewDate).performClick();
            SignedIn.pickDay(day);
        }
        ((EditText) dialog.findViewById(R.id.valueDescription)).setText(activity);
        ((EditText) dialog.findViewById(R.id.valueMinutes)).setText(minutes);
        ((EditText) dialog.findViewById(R.id.valueCalories)).setText(calories);
        dialog.findViewById(R.id.btnAccept).performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int points(LineChart chart) {
        return ((LineDataSet) chart.getData().getDataSets().get(0)).getValues().size();
    }

    @Test
    public void entriesAreStoredEditedListedChartedFilteredAndSent() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("cardio28");
        home.get().findViewById(R.id.viewCalories).performClick();
        ViewModelCardio list = SignedIn.next(home.get(), ViewModelCardio.class).get();
        home.pause().stop();

        Calendar longAgo = Calendar.getInstance();
        longAgo.add(Calendar.DAY_OF_MONTH, -40);
        register(list, "Bike", "40", "200", longAgo);
        register(list, "Run", "30", "300", null);
        register(list, "Rowing", "20", "150", null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        SignedIn.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        LineChart chart = list.findViewById(R.id.chart);
        assertEquals(3, points(chart));

        // Edit the run from its row menu.
        int runRow = "Run".equals(text(SignedIn.row(rows, 0), R.id.txtTime)) ? 0 : 1;
        SignedIn.row(rows, runRow).findViewById(R.id.btnMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.actionModify));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("300", ((EditText) dialog.findViewById(R.id.valueCalories)).getText().toString());
        ((EditText) dialog.findViewById(R.id.valueCalories)).setText("350");
        dialog.findViewById(R.id.btnAccept).performClick();
        Cardio run = Realm.getDefaultInstance().where(Cardio.class).equalTo("description", "Run").findFirst();
        assertEquals(350, run.getCalories());
        assertEquals(30, run.getTime());

        // Weekly, then monthly: today's two entries make one row of 500 calories, the older one another.
        Spinner period = list.findViewById(R.id.spinner);
        for (int selection : new int[]{1, 2}) {
            period.setSelection(selection);
            SignedIn.waitFor(() -> rows.getAdapter().getItemCount() == 2);
            assertEquals("500", text(SignedIn.row(rows, 0), R.id.txtCalories));
            assertEquals("200", text(SignedIn.row(rows, 1), R.id.txtCalories));
            assertEquals(2, points(chart));
        }

        list.finish();
        home.restart().start().resume();
        SignedIn.waitFor(() -> SignedIn.sent("cardio28", "cardio", "calories", 350f) != null
                && SignedIn.sent("cardio28", "cardio", "calories", 200f) != null);
        assertEquals("Run", SignedIn.sent("cardio28", "cardio", "calories", 350f).get("description").getAsString());
    }
}
