/*
 * Creates records of many kinds the way the app's models and view models do, lets Sync send them
 * to the API, then signs in again and checks that each came back. The second test does two rounds
 * to check that deletions and an unset favourite carry across too. nothingPending is the finish
 * condition: it holds once every synced model's getUpdatedAll list is empty and the current user
 * has no updated date. syncThenSignInAfresh fixes the order of start sync, wait on that condition,
 * then sign in, so the fresh sign-in only happens once nothing is left to send.
 */
package com.gartanix.data;

import android.content.Context;

import com.gartanix.Models.Badger;
import com.gartanix.Steps;
import com.gartanix.Models.Cardio;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Favorite;
import com.gartanix.Models.GoalWeight;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.RMExercise;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.Schedule;
import com.gartanix.Models.User;
import com.gartanix.Models.Weight;
import com.gartanix.Models.Workout;
import com.gartanix.Rules.cardio.list.viewModel.CardioViewModel;
import com.gartanix.Rules.weight.viewModel.WeightViewModel;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.IDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Records made in the app reach the API through Sync and come back on a fresh sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Application context that Sync.getInstance needs.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyStore() throws Exception {
    }

    /**
     * True only when all eleven getUpdatedAll lists are empty and the current user has no updated
     * date, so a single kind that never syncs keeps the wait going.
     */
    private static boolean nothingPending() {
        return Workout.getUpdatedAll().isEmpty() && Daily.getUpdatedAll().isEmpty() && Schedule.getUpdatedAll().isEmpty()
                && Weight.getUpdatedAll().isEmpty() && Cardio.getUpdatedAll().isEmpty() && Favorite.getUpdatedAll().isEmpty()
                && RMExercise.getUpdatedAll().isEmpty() && RPEExercise.getUpdatedAll().isEmpty()
                && ProgramHistory.getUpdatedAll().isEmpty()
                && Badger.getUpdatedAll().isEmpty() && GoalWeight.getUpdatedAll().isEmpty() && User.getCurrent().getUpdated() == null;
    }

    private String signedIn() throws Exception {
        String username = "sync" + System.nanoTime();
        Steps.account(username);
        Steps.signIn(username);
        return username;
    }

    /** Sync as the screens start it, then a fresh sign-in on an emptied store. */
    private void syncThenSignInAfresh(String username) throws Exception {
        Sync.getInstance(app).initSync();
        // Waiting on nothingPending instead of a fixed time makes the sign-in start only after
        // every pending change has gone.
        Steps.waitFor(SyncTest::nothingPending);
        Steps.signIn(username);
    }

    @Test
    public void recordsMadeInTheAppComeBackOnAFreshSignIn() throws Exception {
        String username = signedIn();
        // A fixed instant, so each lookup by date after sign-in asks for the same day the record
        // was saved on.
        Date day = new Date(1_700_000_000_000L);
        // The same Realm is used for the transaction below and for the workout lookup after
        // sign-in.
        Realm realm = Realm.getDefaultInstance();

        // As the screens store them: a workout, its schedule and a finished session of it.
        realm.beginTransaction();
        Workout workout = new Workout();
        workout.setName("Push day");
        workout.setCreated(day);
        workout.setUpdate(day);
        // Reassigned because save returns the object to keep using, and its id is what the daily
        // takes below.
        workout = workout.save();
        Schedule schedule = new Schedule();
        schedule.setDate(day);
        schedule.setWorkout(workout);
        schedule.save(realm);
        Daily daily = new Daily();
        daily.setWorkout(workout);
        daily.setIdWorkout(workout.getIdWorkout());
        // Dates and duration are set on the object save returned, still inside the open
        // transaction.
        daily = daily.save(realm);
        daily.setDateBegin(day);
        // One hour after the start, 3,600,000 ms, which the check after sign-in expects back as a
        // duration of 60.
        daily.setDateEnd(new Date(day.getTime() + 3_600_000L));
        daily.setDuration(IDate.diferentsLong(daily.getDateBegin(), daily.getDateEnd()));
        daily.setUpdated(new Date());
        ProgramHistory history = new ProgramHistory();
        history.setIdProgram(15);
        history.setIdProgramType(151);
        history.setDateBeginUsed(day);
        history.save(realm);
        realm.commitTransaction();
        Badger badger = new Badger();
        badger.setDate(day);
        // The badge is tied to the daily by its id, which the check after sign-in uses to find it
        // again.
        badger.setType(Badger.DEDI, 0, daily.getIdDaily());
        badger.save();
        GoalWeight goal = new GoalWeight().save();
        goal.setValueRealm(75f);
        // The value read back through getValue, not the 75 passed in, is what the later comparison
        // uses.
        float goalValue = goal.getValue();
        // Weight and cardio go through the view models, as the screens add them.
        new WeightViewModel().addWeight(81.5f, "morning", new boolean[4], day);
        new CardioViewModel().addCardio(1, 320, 35, "Run", day);
        Exercise.getExerciseApp(2).setFavorite(true);
        new RMExercise(0, 5, 100f, 112.5f, 2, false).save();
        new RPEExercise(110f, 100f, 90f, 1, false).save();
        // Read before syncing so the badge lookup after sign-in uses the id the daily had here.
        int idDaily = daily.getIdDaily();

        syncThenSignInAfresh(username);
        // Found by name; its id then keys the daily lookup.
        Workout back = realm.where(Workout.class).equalTo("name", "Push day").findFirst();
        assertNotNull(back);
        assertEquals(1, Schedule.getByDate(day).size());
        // 60 comes from the one-hour span set on the daily.
        assertEquals(60, Daily.getLastByWorkout(back.getIdWorkout()).getDuration());
        assertNotNull(ProgramHistory.getCurrentById(15, 151));
        assertEquals(Badger.DEDI, Badger.getByIdDaily(idDaily).getBBadger());
        assertEquals(goalValue, GoalWeight.getLast().getValue(), 0.001f);
        assertEquals(81.5f, Weight.get(day).getValue(), 0.001f);
        assertEquals(320, Cardio.get(day).getCalories());
        assertTrue(Exercise.getExerciseApp(2).isFavorite());
        assertEquals(112.5f, RMExercise.getIdExercise(2).getValue(), 0.001f);
        assertEquals(110f, RPEExercise.getIdExercise(1).getRep1(), 0.001f);
    }

    @Test
    public void recordsDeletedInTheAppAreGoneAtTheNextSignIn() throws Exception {
        String username = signedIn();
        Date day = new Date(1_700_000_000_000L);
        // First round: weight, cardio and a favourite are created and synced so they exist on the
        // API before being removed.
        new WeightViewModel().addWeight(80f, "", new boolean[4], day);
        new CardioViewModel().addCardio(1, 200, 20, "Walk", day);
        Exercise.getExerciseApp(3).setFavorite(true);
        syncThenSignInAfresh(username);

        // Second round: deleting through the view models and clearing the favourite, then syncing
        // again, must leave none of them after the next sign-in.
        new WeightViewModel().deleteWeight(Weight.get(day));
        new CardioViewModel().deleteCardio(Cardio.get(day));
        Exercise.getExerciseApp(3).setFavorite(false);
        syncThenSignInAfresh(username);
        assertNull(Weight.get(day));
        assertNull(Cardio.get(day));
        assertFalse(Exercise.getExerciseApp(3).isFavorite());
    }
}
