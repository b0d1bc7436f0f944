package com.gartanix.results;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Badger;
import com.gartanix.Steps;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.body.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The summary of a logged session, opened from its row on the diary. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    /** Today at one past midnight. */
    static Calendar today() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 1);
        return today;
    }

    /** Home's diary, its row of today's session, and the summary that opens. */
    static ViewSummary summaryFromDiary(ViewHome home) throws InterruptedException {
        RecyclerView diary = home.findViewById(R.id.recyclerViewTwo);
        Steps.waitFor(() -> diary.getAdapter() != null && diary.getAdapter().getItemCount() == 1);
        Steps.row(diary, 0).performClick();
        return filled(Steps.next(home, ViewSummary.class).get());
    }

    /** A summary once its lists, built on worker threads, are shown. */
    static ViewSummary filled(ViewSummary summary) throws InterruptedException {
        Steps.waitFor(() -> ((RecyclerView) summary.findViewById(R.id.recyclerView)).getAdapter() != null
                && ((RecyclerView) summary.findViewById(R.id.recyclerViewVolume)).getAdapter() != null);
        return summary;
    }

    /** The texts of a muscle's volume card: primary weight, sets, reps, then the secondary ones. */
    static String card(RecyclerView volume, int position) {
        View card = Steps.row(volume, position);
        return text(card, R.id.txtTitle) + ": " + text(card, R.id.txtWeight) + ", " + text(card, R.id.txtSets) + ", " + text(card, R.id.txtReps)
                + " / " + text(card, R.id.txtWeightSec) + ", " + text(card, R.id.txtSetsSec) + ", " + text(card, R.id.txtRepsSec);
    }

    @Test
    public void summaryShowsVolumeMusclesAndSupersetsOfTheLoggedSets() throws Exception {
        Steps.account("results18");
        Steps.signIn("results18");
        // Sixty sessions on the days before, at 100 kg more a set: with today's, the gainer's (60
        // sessions) and the warrior's (300 t lifted) first levels are earned together.
        Workout workout = Logged.workout("Fuerza A");
        for (int day = 60; day > 0; day--) {
            Calendar before = today();
            before.add(Calendar.DAY_OF_MONTH, -day);
            Logged.session(workout, before.getTime(), 100);
        }
        Logged.session(workout, today().getTime());
        ViewSummary summary = summaryFromDiary(SignedIn.home().get());

        assertEquals("FUERZA A", text(summary, R.id.txtTitle));
        assertEquals("6/6 Sets", text(summary, R.id.txtExercise));
        assertEquals("1.66k", text(summary, R.id.txtWeight));
        assertEquals("50 Reps", text(summary, R.id.txtReps));

        // Muscles worked: bench press's 15 (secondary 9, 12), pull-up's 1 (secondary 12), press's 9 (secondary 12).
        String[] muscle = Exercise.getMuscle(summary);
        RecyclerView volume = summary.findViewById(R.id.recyclerViewVolume);
        assertEquals(4, volume.getAdapter().getItemCount());
        assertEquals(muscle[15] + ": 1.16k kg, 2 sets, 18 reps / 0 kg, 0 sets, 0 reps", card(volume, 0));
        assertEquals(muscle[1] + ": 140 kg, 2 sets, 14 reps / 0 kg, 0 sets, 0 reps", card(volume, 1));
        assertEquals(muscle[9] + ": 360 kg, 2 sets, 18 reps / 1.16k kg, 2 sets, 18 reps", card(volume, 2));
        assertEquals(muscle[12] + ": 0 kg, 0 sets, 0 reps / 1.66k kg, 6 sets, 50 reps", card(volume, 3));

        // Bench press alone, then the superset: pull-up with the press under it, in two rounds.
        RecyclerView sets = summary.findViewById(R.id.recyclerView);
        assertEquals(2, sets.getAdapter().getItemCount());
        View superset = Steps.row(sets, 1);
        assertEquals("PULL-UP", text(superset, R.id.rowExercisetxtTitle));
        ViewGroup under = superset.findViewById(R.id.layoutSupersets);
        assertEquals(1, under.getChildCount());
        assertEquals("DUMBBELL SHOULDER PRESS", text(under.getChildAt(0), R.id.rowExercisetxtTitle));
        assertEquals(2, ((ViewGroup) ((ViewGroup) superset.findViewById(R.id.layoutSets)).getChildAt(0)).getChildCount());
        assertEquals(1, Daily.getAllByDate(today().getTime()).size());

        // The badges earned, both drawn on the dialog.
        Steps.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.badger1) != null));
        Dialog badges = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.badger1) != null).findFirst().get();
        ImageView first = badges.findViewById(R.id.badger1);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(Badger.getImage(Badger.GAIN)[0], shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, badges.findViewById(R.id.badger2).getVisibility());
    }
}
