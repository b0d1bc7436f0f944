/*
 * Walks through making a custom exercise from the finder inside the workout builder. An empty name
 * is refused with exactly one toast and nothing stored; a named exercise with two muscles and one
 * equipment is then stored in Realm as a user exercise. Back in the finder it is the only row
 * listed, and after the builder closes and home returns to the front, the home library lists it
 * among nine rows and a misspelt search puts it first.
 */
package com.gartanix.exercises;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Create.FragmentCreateExercise;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Exercises.FragmentFindExercise;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.body.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A custom exercise made from the workout builder's finder. */
@RunWith(RobolectricTestRunner.class)
public class CreateExerciseTest {

    @Test
    public void customExerciseIsStoredWithItsMusclesAndEquipmentAndFound() throws Exception {
        // home is kept so it can be brought back to the front once the builder finishes.
        ActivityController<ViewHome> home = SignedIn.home("create13");
        ActivityController<ViewCreate> create = Library.newWorkout(home);
        create.get().findViewById(R.id.btnAddExercise).performClick();
        // The add button swaps the builder's fragment container to the create form; the wait polls
        // until that swap has happened.
        Steps.waitFor(() -> create.get().getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FragmentCreateExercise);
        View form = create.get().findViewById(R.id.fragment);

        // Without a name, the form says so once and stores nothing.
        form.findViewById(R.id.btnCreate).performClick();
        // The count is checked as well as the text, so the empty name must raise one toast only.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(create.get().getString(R.string.write_a_name), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.inputName)).setText("Hip thrust");
        ((Spinner) form.findViewById(R.id.spinnerMuscle)).setSelection(5);
        ((Spinner) form.findViewById(R.id.spinnerMuscleTwo)).setSelection(7);
        ((Spinner) form.findViewById(R.id.spinnerTools)).setSelection(1);
        // The spinners were set to 5, 7 and 1; the stored record is expected to hold muscles 5 and
        // 6 and equipment 1, so the second muscle spinner's position is not stored as is.
        form.findViewById(R.id.btnCreate).performClick();
        // Saving returns to the finder; both the finder and its list adapter must exist before
        // rows are read.
        Steps.waitFor(() -> Library.finder(create.get()) != null && Library.list(create.get()).getAdapter() != null);
        Exercise made = Realm.getDefaultInstance().where(Exercise.class).equalTo("title", "Hip thrust").findFirst();
        assertTrue(made.isUser());
        assertEquals(Arrays.asList(5, 6), made.getIntegerGroupMuscleAll());
        assertEquals(Collections.singletonList(1), made.getIntegerEquipment());

        // The finder opens on it; closed, the library finds it by name like the others.
        assertEquals(Collections.singletonList("HIP THRUST"), Library.titles(Library.list(create.get())));
        // Closing finishes the builder; home then goes through restart, start and resume as it
        // would when shown again.
        create.get().findViewById(R.id.btnClose).performClick();
        assertTrue(create.get().isFinishing());
        home.restart().start().resume();
        FragmentFindExercise library = Library.exercises(home.get());
        RecyclerView rows = library.getView().findViewById(R.id.recyclerView);
        // Nine rows, one more than the eight the other library tests see, the extra one being the
        // new exercise.
        assertEquals(9, rows.getAdapter().getItemCount());
        ((SearchView) library.getView().findViewById(R.id.searchView)).setQuery("hip trust", false);
        // The misspelt query must still rank the new exercise first.
        assertEquals("HIP THRUST", Library.titles(rows).get(0));
    }
}
