/*
 * Checks the free plan's schedule table and its theory page, both reached from the library detail.
 * The table's calendar is read through eventWeekdays, which walks the month grid and turns each
 * day cell with an image under its number into a weekday. The test reads the page that is first
 * shown and the page shown after a click on the third child of the calendar's first child, and
 * requires every weekday found to be Monday or Thursday. It then checks the table's legend, which
 * opens a routine, and the detail's first theory page.
 */
package com.gartanix.plans;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Plans.Theory.ViewTheory;
import com.gartanix.Rules.Library.Plans.ViewPlanScheduleTable;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Library.Rutines.ViewDetailRutine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static com.gartanix.Steps.open;
import static com.gartanix.Steps.row;
import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A plan's schedule table and its theory pages. */
@RunWith(RobolectricTestRunner.class)
public class PlanScheduleTheoryTest {

    @Test
    public void scheduleTableLaysOutTheRoutinesAndTheTheoryPageOpens() throws Exception {
        ViewHome home = PlanApp.start();
        PlanApp.openPlanFromLibrary(home, "Beginner full body");
        ViewPlansDetail detail = open(home, ViewPlansDetail.class);

        detail.findViewById(R.id.btnTable).performClick();
        // The table button on the detail opens the schedule table with the plan's title.
        ViewPlanScheduleTable table = open(detail, ViewPlanScheduleTable.class);
        assertEquals("Beginner full body", text(table.getWindow().getDecorView(), R.id.txtTitle));
        // The routines fall on their days, Monday and Thursday, from today on.
        CalendarView calendar = table.findViewById(R.id.calendarView);
        Set<Integer> weekdays = eventWeekdays(calendar);
        ((ViewGroup) calendar.getChildAt(0)).getChildAt(2).performClick();
        // Adds the weekdays from the page shown after the click, so routines near a month's end
        // are seen as well.
        weekdays.addAll(eventWeekdays(calendar));
        // Without this check, a calendar with no routine images would pass the test with nothing
        // to compare.
        assertFalse(weekdays.isEmpty());
        weekdays.removeAll(Set.of(Calendar.MONDAY, Calendar.THURSDAY));
        // Removing the two expected days leaves any other weekday in the set, and the failure then
        // names it.
        assertEquals(Set.of(), weekdays);
        RecyclerView legend = table.findViewById(R.id.recyclerView);
        // The legend lists the plan's two distinct routines; the first one's name is upper case.
        assertEquals(2, legend.getAdapter().getItemCount());
        assertEquals("FULL BODY A", text(row(legend, 0), R.id.txtName));
        // The second legend row opens that routine's detail.
        row(legend, 1).performClick();
        ViewDetailRutine routine = open(table, ViewDetailRutine.class);
        assertEquals("Full body B", text(routine.getWindow().getDecorView(), R.id.txtTitle));

        // The theory list is read from the detail, which stays open under the table.
        RecyclerView theory = detail.findViewById(R.id.recyclerViewTheory);
        row(theory, 0).findViewById(R.id.viewTheory).performClick();
        View page = open(detail, ViewTheory.class).getWindow().getDecorView();
        assertEquals("How the plan works", text(page, R.id.txtTitle));
        assertEquals("Beginner full body", text(page, R.id.txtRute));
        // Read as the page's place out of the count of pages: page 1 of 1.
        assertEquals("1/1", text(page, R.id.txtTheory));
    }

    /** Weekdays of the month page's days that show a routine's image. */
    private static Set<Integer> eventWeekdays(CalendarView calendar) {
        Set<Integer> weekdays = new HashSet<>();
        // Holds the month of the page shown; each matching cell only changes its day of month, and
        // the weekday is read from that.
        Calendar day = calendar.getCurrentPageDate();
        // The first two children are skipped, so only the children from index 2 on are read as
        // rows of day cells.
        for (int week = 2; week < calendar.getChildCount(); week++) {
            ViewGroup cells = (ViewGroup) calendar.getChildAt(week);
            for (int i = 0; i < cells.getChildCount(); i++) {
                TextView cell = (TextView) cells.getChildAt(i);
                // Index 3 of getCompoundDrawables is the bottom drawable, so only cells with an
                // image under their text count.
                if (cell.getCompoundDrawables()[3] != null) {
                    // The cell's text up to the first space is its day number; for example "14 …"
                    // sets the 14th, and its weekday is then added.
                    day.set(Calendar.DAY_OF_MONTH, Integer.parseInt(cell.getText().toString().split(" ")[0]));
                    weekdays.add(day.get(Calendar.DAY_OF_WEEK));
                }
            }
        }
        return weekdays;
    }
}
