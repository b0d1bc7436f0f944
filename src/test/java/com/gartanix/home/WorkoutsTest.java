/*
 * Checks my workouts and home's workouts tab. chosen opens a row's overflow menu, fires the item's
 * listener directly and returns the activity this started, or null. The first test copies two
 * routines and checks that open, edit and delete act on the chosen row. It then logs a session,
 * reads the tab's count and tonnage, and ends at the subscription prompt from create. The second
 * test deletes while a search is active.
 */
package com.gartanix.home;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Models.Workout;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Home.workouts.ui.FragmentHomeWorkouts;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Detail.AsActivity.ui.ViewDetailAll;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import static com.gartanix.Steps.next;
import static com.gartanix.Steps.open;
import static com.gartanix.Steps.row;
import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The workouts tab and my workouts; open, edit, delete and start act on the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {

    private static Intent chosen(ViewMyWorkouts mine, View row, int menuItem) {
        row.findViewById(R.id.btnMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow's listener is called with the item, standing in for a tap on the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(menuItem));
        // Returns null when the item starts no activity, as delete does.
        return shadowOf(mine).getNextStartedActivity();
    }

    @Test
    public void myWorkoutsAreListedAndActOnTheChosenOne() throws Exception {
        ActivityController<ViewHome> home = HomeApp.start("workouts8");
        // The first copy's my workouts is finished, so only the second copy's screen stays open.
        HomeApp.copyRoutine(home.get(), 0).finish();
        ViewMyWorkouts mine = HomeApp.copyRoutine(home.get(), 1);
        home.pause().stop();
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        Steps.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The two rows can come in either order, so the gym workout's row is found by its title.
        int gymRow = text(row(rows, 0), R.id.txtTitle).equals("QUICK GYM SESSION") ? 0 : 1;
        assertEquals("BODYWEIGHT CORE", text(row(rows, 1 - gymRow), R.id.txtTitle));
        // The gym workout's id is read from storage so the intents can be checked against it.
        int gym = Workout.getAll().stream().filter(w -> w.getName().equals("Quick gym session")).findFirst().get().getIdWorkout();

        row(rows, gymRow).findViewById(R.id.txtTitle).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(ViewDetailAll.class.getName(), detail.getComponent().getClassName());
        assertEquals(gym, detail.getIntExtra(Workout.class.getName(), -1));
        Intent edit = chosen(mine, row(rows, gymRow), R.id.actionEdit);
        assertEquals(ViewCreate.class.getName(), edit.getComponent().getClassName());
        assertEquals(gym, edit.getIntExtra(Workout.class.getName(), -1));

        // Delete starts no activity; its confirmation is accepted next.
        assertEquals(null, chosen(mine, row(rows, 1 - gymRow), R.id.actionDelete));
        Steps.accept();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, Workout.getAll().size());
        // The workout left is the gym one, in the list and in storage.
        assertEquals(gym, Workout.getAll().get(0).getIdWorkout());

        row(rows, 0).findViewById(R.id.btnStart).performClick();
        UseWorkoutView log = open(mine, UseWorkoutView.class);
        HomeApp.logFirstSet(log, "60");

        // Back home, the workouts tab counts the session, its tonnage (60 kg × 8) and the workout's page.
        home.restart().start().resume();
        // Tab 1 of home shows the workouts summary; the count is waited for because it loads after
        // the restart.
        View tab = HomeApp.tab(home.get(), 1, FragmentHomeWorkouts.class).getView();
        Steps.waitFor(() -> text(tab, R.id.textViewWorkoutCompletedNumber).equals("1"));
        assertEquals("480", text(tab, R.id.textViewTonnageLiftedNumber));
        assertEquals("Quick gym session", text(tab, R.id.txtPreviousTitle));
        ViewPager pages = tab.findViewById(R.id.viewpager);
        // Layout makes the pager create its page views before they are read.
        Steps.layout(pages);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("Quick gym session", text(pages, R.id.txtTitle));
        assertEquals("1", text(pages, R.id.txtValue));
        pages.findViewById(R.id.btnStart).performClick();
        // The page's Start opens the log from home.
        next(home.get(), UseWorkoutView.class);

        // With three saved workouts and no subscription, the tab's create button asks for the subscription.
        HomeApp.copyRoutine(home.get(), 1).finish();
        // With the gym workout kept and two more copies, three workouts are saved.
        HomeApp.copyRoutine(home.get(), 0).finish();
        HomeApp.tab(home.get(), 1, FragmentHomeWorkouts.class).getView().findViewById(R.id.btnCreateWorkout).performClick();
        // Create leads to the subscription screen instead of the builder.
        next(home.get(), SuscriptionView.class);
    }

    @Test
    public void deletingWhileSearchingLeavesOnlyTheRemainingWorkout() throws Exception {
        // A search matching both workouts lists only the other one once one is deleted.
        ActivityController<ViewHome> home = HomeApp.start("workouts8search");
        HomeApp.copyRoutine(home.get(), 0).finish();
        ViewMyWorkouts mine = HomeApp.copyRoutine(home.get(), 1);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        Steps.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        ((SearchView) mine.findViewById(R.id.searchView)).setQuery("o", false);
        assertEquals(2, rows.getAdapter().getItemCount());
        // While the query is active, Bodyweight core is the first row.
        assertEquals("BODYWEIGHT CORE", text(row(rows, 0), R.id.txtTitle));
        chosen(mine, row(rows, 0), R.id.actionDelete);
        Steps.accept();
        assertEquals(1, rows.getAdapter().getItemCount());
        // After the delete, the same query lists only the gym workout.
        assertEquals("QUICK GYM SESSION", text(row(rows, 0), R.id.txtTitle));
    }
}
