/*
 * Tests the exercise finder in two places, the home library and the workout builder. filter drives
 * the separate filter activity for the library: it clicks the library's filter button and builds
 * the activity from the started intent. It then taps one muscle and one equipment chip by
 * position, applies, and feeds the activity's result back into home. The library test searches a
 * misspelt name, filters, favourites the one result from its detail, then reapplies the same chips
 * to clear the filter and finds the favourite first. The builder test ticks exercises from a
 * search and from the in-place filter page and sees both carried into the sets step.
 */
package com.gartanix.exercises;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Exercise.Find.Filter.ViewFilterExercise;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Exercises.FragmentFindExercise;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Create.Sets.FragmentAddSets;
import com.gartanix.body.SignedIn;
import com.gartanix.cache.CacheViewCreateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding exercises by name, muscle and equipment; favourites; picking them for a workout. */
@RunWith(RobolectricTestRunner.class)
public class FindExerciseTest {

    /** Opens the filter screen from the library, taps the muscle and equipment chips given, applies it. */
    static ViewFilterExercise filter(ActivityController<ViewHome> home, FragmentFindExercise find, int muscle, int equipment) throws InterruptedException {
        // The button starts the filter activity for a result; its intent is taken from home's
        // shadow rather than launched.
        find.getView().findViewById(R.id.btnFilter).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        // Built from that intent, the filter screen gets whatever the library passed, including
        // the current choice.
        ViewFilterExercise filter = Robolectric.buildActivity(ViewFilterExercise.class, intent).setup().get();
        ((ViewGroup) filter.findViewById(R.id.layoutMuscleGroup)).getChildAt(muscle).performClick();
        ((ViewGroup) filter.findViewById(R.id.layoutEquipmentType)).getChildAt(equipment).performClick();
        filter.findViewById(R.id.btnFilter).performClick();
        // receiveResult hands the filter's result code and data to home as a real return from the
        // activity would.
        shadowOf(home.get()).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Steps.waitFor(() -> true);
        return filter;
    }

    @Test
    public void libraryFindsByNameAndFiltersAndListsFavouritesFirst() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("find11");
        FragmentFindExercise find = Library.exercises(home.get());
        RecyclerView rows = find.getView().findViewById(R.id.recyclerView);
        // Eight exercises are listed before any search or filter.
        assertEquals(8, rows.getAdapter().getItemCount());

        // A misspelt name still finds it, best match first.
        SearchView search = find.getView().findViewById(R.id.searchView);
        // Misspelt on purpose; the closest match must still rank first.
        search.setQuery("bensh pres", false);
        assertEquals("BENCH PRESS", Library.titles(rows).get(0));
        // Clearing the query restores the full list before the filter is applied.
        search.setQuery("", false);

        // Glutes and bodyweight leave the bodyweight squat; the choice stays for the next visit.
        filter(home, find, 5, 2);
        assertEquals(Collections.singletonList("BODYWEIGHT SQUAT"), Library.titles(rows));
        // While a filter is applied the search box is hidden and two tags, one per chip, show the
        // choice.
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(2, ((ViewGroup) find.getView().findViewById(R.id.viewTagFilter)).getChildCount());

        // Made a favourite on its detail.
        Steps.row(rows, 0).performClick();
        ViewDetailExercise detail = Steps.next(home.get(), ViewDetailExercise.class).get();
        // home is stopped while the detail is in front and restarted once the detail finishes.
        home.pause().stop();
        detail.findViewById(R.id.checkBoxFavorite).performClick();
        detail.finish();
        home.restart().start().resume();

        // The same chips, shown checked, clear the filter: the favourite heads the whole list, starred.
        filter(home, find, 5, 2);
        assertTrue(Globals.getInstance().filterMuscle.isEmpty());
        // Waits for the list to grow back to all eight.
        Steps.waitFor(() -> rows.getAdapter().getItemCount() == 8);
        assertEquals("BODYWEIGHT SQUAT", Library.titles(rows).get(0));
        assertEquals(View.VISIBLE, Steps.row(rows, 0).findViewById(R.id.viewFavorite).getVisibility());
        assertEquals(View.GONE, Steps.row(rows, 1).findViewById(R.id.viewFavorite).getVisibility());
        // Polls SignedIn.sent until a favorites record with id_exercise 8 is found for this
        // account.
        Steps.waitFor(() -> SignedIn.sent("find11", "favorites", "id_exercise", 8) != null);
    }

    @Test
    public void exercisesPickedInTheFinderComeBackToTheWorkoutBeingBuilt() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("pick11");
        ActivityController<ViewCreate> create = Library.newWorkout(home);
        RecyclerView rows = Library.list(create.get());
        // The builder's finder starts with the same eight exercises.
        assertEquals(8, rows.getAdapter().getItemCount());

        // Found by name and ticked.
        SearchView search = create.get().findViewById(R.id.searchView);
        search.setQuery("push up", false);
        // "push up" lists push-up first, then pull-up.
        assertEquals(Arrays.asList("PUSH-UP", "PULL-UP"), Library.titles(rows));
        ((CheckBox) Steps.row(rows, 0).findViewById(R.id.rowExercisecheckbox)).performClick();
        // Clearing the search keeps push-up ticked; the count below shows two.
        search.setQuery("", false);

        // Filtered by glutes and bodyweight on the finder's filter page, and ticked.
        create.get().findViewById(R.id.btnFilter).performClick();
        // The filter button replaces the finder with the filter page in the same container, so the
        // finder is gone.
        Steps.waitFor(() -> Library.finder(create.get()) == null);
        View page = create.get().findViewById(R.id.fragment);
        ((ViewGroup) page.findViewById(R.id.layoutMuscleGroup)).getChildAt(5).performClick();
        // Turned, the page comes back with the muscle still picked.
        create.recreate();
        // The old page view belonged to the destroyed activity, so it is looked up again.
        page = create.get().findViewById(R.id.fragment);
        assertTrue(((CheckBox) ((ViewGroup) page.findViewById(R.id.layoutMuscleGroup)).getChildAt(5)).isChecked());
        ((ViewGroup) page.findViewById(R.id.layoutEquipmentType)).getChildAt(2).performClick();
        page.findViewById(R.id.btnFilter).performClick();
        // Applying brings the finder back; rows are read only once its list has an adapter.
        Steps.waitFor(() -> Library.finder(create.get()) != null && Library.list(create.get()).getAdapter() != null);
        RecyclerView filtered = Library.list(create.get());
        assertEquals(Collections.singletonList("BODYWEIGHT SQUAT"), Library.titles(filtered));
        assertEquals(2, ((ViewGroup) create.get().findViewById(R.id.viewTagFilter)).getChildCount());
        // The muscle choice is also kept in the cache returned by CacheViewCreateModel.init for
        // TYPE_NORMAL and 0.
        assertEquals(Collections.singletonList(5), CacheViewCreateModel.init(CacheViewCreateModel.TYPE_NORMAL, 0).getFilterMuscle());
        ((CheckBox) Steps.row(filtered, 0).findViewById(R.id.rowExercisecheckbox)).performClick();
        // Two ticked: push-up from the search and the squat from the filter.
        assertEquals("2 ejercicios seleccionados", Steps.text(create.get().getWindow().getDecorView(), R.id.btnExercisesSelected));

        // Next: both are the workout's exercises, to give sets.
        create.get().findViewById(R.id.btnNext).performClick();
        // Next moves to the sets step, whose list must hold both ticked exercises in the order
        // they were ticked.
        Steps.waitFor(() -> create.get().getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FragmentAddSets);
        RecyclerView sets = create.get().findViewById(R.id.fragment).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("PUSH-UP", "BODYWEIGHT SQUAT"), Library.titles(sets));
    }
}
