/*
 * Logs one session of a workout, then goes from its summary to the first exercise's detail. From
 * there it opens the one-rep-max calculator and the RPE table. Each screen saves a record that is
 * looked up by exercise id. The final wait needs the sync to have sent both records and to leave
 * none marked updated. cells turns an RPE table row into text for the assertions.
 */
package com.gartanix.results;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.RMExercise;
import com.gartanix.Steps;
import com.gartanix.Models.RPEExercise;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.RM.ViewCalculatorRM;
import com.gartanix.Rules.RPE.ViewTableRPE;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.body.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-rep max calculator and the RPE table of an exercise, from its detail. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /** A table row's label, then its cells for 1, 4, 8 and 12 reps. */
    static String cells(View row) {
        // Child 0 is the RPE label and child n is the cell for n reps, so the loop reads children
        // 1, 4, 8 and 12 directly. Each cell gives the percent, then the weight.
        ViewGroup cells = (ViewGroup) row;
        StringBuilder line = new StringBuilder(text(cells.getChildAt(0), R.id.rpeValue) + ":");
        for (int reps : new int[]{1, 4, 8, 12})
            line.append(' ').append(text(cells.getChildAt(reps), R.id.rpeValue)).append('/').append(text(cells.getChildAt(reps), R.id.rpeValueTwo));
        return line.toString();
    }

    @Test
    public void calculatorStoresTheChosenFormulasEstimateAndTheTableItsWeights() throws Exception {
        Steps.account("results22");
        Steps.signIn("results22");
        Logged.session(Logged.workout("Fuerza E"), SummaryTest.today().getTime());
        ViewSummary summary = SummaryTest.summaryFromDiary(SignedIn.home().get());
        RecyclerView exercises = summary.findViewById(R.id.recyclerView);
        Steps.row(exercises, 0).findViewById(R.id.layoutDetail).performClick();
        ViewDetailExercise detail = Steps.next(summary, ViewDetailExercise.class).get();

        detail.findViewById(R.id.viewRM).performClick();
        ViewCalculatorRM calculator = Steps.next(detail, ViewCalculatorRM.class).get();
        ((EditText) calculator.findViewById(R.id.valueWeight)).setText("100");
        ((EditText) calculator.findViewById(R.id.valueReps)).setText("10");
        Spinner formula = calculator.findViewById(R.id.spinnerFormula);
        // 100 kg for 10 reps: Gorostiaga, O'Connor and Epley in the spinner's order; O'Connor chosen.
        String[] estimates = {"133.4KG", "125KG", "133.3KG"};
        // Position 1 is visited last, so O'Connor is the formula selected when saving.
        for (int i : new int[]{0, 2, 1}) {
            formula.setSelection(i);
            // Running the main looper lets the selection's callback recompute the estimate before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(estimates[i], text(calculator, R.id.valueLiftedWeight));
        }
        calculator.findViewById(R.id.btnSave).performClick();
        assertTrue(calculator.isFinishing());
        // The saved record is looked up by exercise id 2. Formula 1 is O'Connor's position in the
        // spinner, and its 125 is the stored value.
        RMExercise rm = RMExercise.getIdExercise(2);
        assertEquals(1, rm.getFormula());
        assertEquals(10, rm.getReps());
        assertEquals(100f, rm.getWeight(), 0.001f);
        assertEquals(125f, rm.getValue(), 0.001f);

        detail.findViewById(R.id.viewRPE).performClick();
        ViewTableRPE table = Steps.next(detail, ViewTableRPE.class).get();
        ((EditText) table.findViewById(R.id.valueWeight1)).setText("100");
        ((EditText) table.findViewById(R.id.valueWeight4)).setText("90");
        ((EditText) table.findViewById(R.id.valueWeight8)).setText("80");
        // Each percentage is that weight over the 1-rep weight: 90/100 and 80/100.
        assertEquals("90.0% 80.0%", text(table, R.id.percentR4) + " " + text(table, R.id.percentR8));
        // Rows RPE 10 to 6, columns 1 to 12 reps: RPE 10 falls from 100 to 90 at 4 reps, 80 at 8,
        // then half as fast; each RPE point lower is one rep further on, half points the average.
        LinearLayout rows = table.findViewById(R.id.tableRPE);
        assertEquals(8, rows.getChildCount());
        assertEquals("10: 100%/100KG 90%/90KG 80%/80KG 75%/75KG", cells(rows.getChildAt(0)));
        // Worked for RPE 9.5 at 1 rep: RPE 9 at 1 rep equals RPE 10 at 2 reps, which is 100 − 10/3
        // = 96.67. Its average with 100 is 98.33, shown as 98.3KG. At 12 reps, 73.75 and 75
        // average to 74.375, shown as 74.4KG.
        assertEquals("9.5: 98%/98.3KG 88%/88.8KG 79%/79.4KG 74%/74.4KG", cells(rows.getChildAt(1)));
        // The last row, RPE 6, is four points lower, so its 1-rep cell reads RPE 10 at 5 reps: 90
        // − 2.5 = 87.5.
        assertEquals("6: 87%/87.5KG 80%/80KG 75%/75KG 70%/70KG", cells(rows.getChildAt(7)));
        table.findViewById(R.id.btnSave).performClick();
        assertTrue(table.isFinishing());
        RPEExercise rpe = RPEExercise.getIdExercise(2);
        assertEquals("100.0 90.0 80.0", rpe.getRep1() + " " + rpe.getRep4() + " " + rpe.getRep8());
        // Both saves start the sync, which sends them to the API.
        Steps.waitFor(() -> SignedIn.sent("results22", "rm_exercise", "value", 125f) != null
                && SignedIn.sent("results22", "rpe_exercise", "rep8", 80f) != null
                && RMExercise.getUpdatedAll().isEmpty() && RPEExercise.getUpdatedAll().isEmpty());
    }
}
