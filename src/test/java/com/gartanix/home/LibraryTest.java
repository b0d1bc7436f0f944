/*
 * Checks the library's catalogue lists and the help that finds a plan. categories flattens a tab's
 * nested category and card lists into lines of text. tab fetches a library child fragment by type,
 * and page gives the view of the help's current wizard page. The test first compares the exercise
 * count and the routine and plan lines, then steps through the wizard twice with different day
 * counts. It ends by closing the help while a search is pending.
 */
package com.gartanix.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Models.Pro.Program;
import com.gartanix.Steps;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Exercises.FragmentFindExercise;
import com.gartanix.Rules.Library.FragmentLibrary;
import com.gartanix.Rules.Library.Help.ViewHelpProgram;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Library.Plans.plan.FragmentPlans;
import com.gartanix.Rules.Library.Rutines.FragmentRutines;
import com.google.android.material.tabs.TabLayout;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.gartanix.Steps.row;
import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The library's exercises, routines and plans by category, and the help to find a plan. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** Each category row of a library tab as "title: card, card". */
    private static String categories(Fragment tab) {
        // Each category row nests its own RecyclerView of cards, so it reads two levels deep.
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerView);
        Steps.waitFor(() -> rows.getAdapter() != null);
        // The extra 300 ms lets the nested card lists bind after the outer adapter is set.
        Steps.idle(300);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View category = row(rows, i);
            all.append(text(category, R.id.txtTitle)).append(':');
            RecyclerView cards = category.findViewById(R.id.recyclerView);
            // A category without a card adapter or cards gives only its title and a colon, as
            // "Resistencia:" does below.
            for (int j = 0; cards.getAdapter() != null && j < cards.getAdapter().getItemCount(); j++)
                all.append(' ').append(text(row(cards, j), R.id.txtTitle));
            all.append('\n');
        }
        return all.toString();
    }

    /**
     * The idle lets the fragment of the tab just selected attach before it is looked up.
     */
    private static <T extends Fragment> T tab(FragmentLibrary library, Class<T> type) {
        Steps.idle(300);
        return type.cast(library.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The page the help's pager shows. */
    private static View page(ViewHelpProgram help) {
        Steps.idle(100);
        ViewPager pager = help.getmViewPager();
        // Reads the view of the fragment the adapter returns for the current position, so each
        // call follows the latest page change.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Clicks every row whose title equals the upper-cased text; if none matches, nothing is
     * clicked and nothing fails here.
     */
    private static void pickRow(View page, String title) {
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
            if (text(row(rows, i), R.id.txtTitle).equals(title.toUpperCase()))
                row(rows, i).performClick();
    }

    @Test
    public void libraryListsTheCatalogueAndTheHelpFindsAPlan() throws Exception {
        ViewHome home = HomeApp.start("library10").get();
        // Tab 3 of home is the library.
        FragmentLibrary library = HomeApp.tab(home, 3, FragmentLibrary.class);
        // Exercises: the catalogue's eight.
        RecyclerView exercises = tab(library, FragmentFindExercise.class).getView().findViewById(R.id.recyclerView);
        Steps.waitFor(() -> exercises.getAdapter() != null);
        // The catalogue has eight exercises, and the squat is listed first.
        assertEquals(8, exercises.getAdapter().getItemCount());
        assertTrue(Steps.texts(row(exercises, 0)).contains("|BARBELL BACK SQUAT|"));
        // Routines by category, then plans by goal.
        TabLayout tabs = library.getView().findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        assertEquals("Fuerza: Quick gym session\nHipertrofia: Bodyweight core\nResistencia:\n", categories(tab(library, FragmentRutines.class)));
        tabs.getTabAt(2).select();
        // A plan can sit under more than one goal; Strength builder appears twice.
        assertEquals("GAIN MUSCLE: STRENGTH BUILDER BEGINNER FULL BODY\nLOSE FAT: HOME STARTER\nGET STRONGER: STRENGTH BUILDER\n",
                categories(tab(library, FragmentPlans.class)));

        // The diary's help to find a plan: beginner, to lose fat, two days, body weight only.
        home.findViewById(R.id.viewSiglePlan).performClick();
        ActivityController<ViewHelpProgram> helpScreen = Steps.next(home, ViewHelpProgram.class);
        ViewHelpProgram help = helpScreen.get();
        // The wizard pages run level, goal, days and equipment, and each choice is followed by
        // Continue.
        page(help).findViewById(R.id.btnBeginner).performClick();
        page(help).findViewById(R.id.btnContinue).performClick();
        pickRow(page(help), "Lose fat");
        page(help).findViewById(R.id.btnContinue).performClick();
        ((NumberPicker) page(help).findViewById(R.id.nPOld)).setValue(2);
        page(help).findViewById(R.id.btnContinue).performClick();
        pickRow(page(help), help.getString(R.string.body_weight));
        page(help).findViewById(R.id.btnContinue).performClick();
        // The 5200 ms idle outlasts the help's delay before it shows the plan found.
        Steps.idle(5200);
        View found = page(help);
        assertEquals(help.getString(R.string.your_training_program), text(found, R.id.txtTitle));
        assertEquals("HOME STARTER", text(found, R.id.txtTitleProgram));
        assertEquals("2 " + help.getString(R.string.days).toUpperCase(), text(found, R.id.txtDays));
        found.findViewById(R.id.viewProgram).performClick();
        // Clicking the program starts the plan detail; its id travels as an int extra keyed by the
        // Program class name.
        Intent plan = shadowOf(help).getNextStartedActivity();
        assertEquals(ViewPlansDetail.class.getName(), plan.getComponent().getClassName());
        assertEquals(Program.ID_PROGRAM_BEGINNER_HOUSE, plan.getIntExtra(Program.class.getName(), -1));

        // Back to the days page: one day finds no plan, so the help offers the beginner's.
        page(help).findViewById(R.id.btnReturn).performClick();
        // Two returns lead back from the result, past equipment, to the days page.
        page(help).findViewById(R.id.btnReturn).performClick();
        ((NumberPicker) page(help).findViewById(R.id.nPOld)).setValue(1);
        page(help).findViewById(R.id.btnContinue).performClick();
        // The equipment chosen before is kept, so two presses of Continue start a new search.
        page(help).findViewById(R.id.btnContinue).performClick();
        Steps.idle(5200);
        // No plan fits one day, so the result offers Beginner full body.
        assertEquals("BEGINNER FULL BODY", text(page(help), R.id.txtTitleProgram));

        // Left while the next search still waits: the closed screen is not touched.
        page(help).findViewById(R.id.btnReturn).performClick();
        page(help).findViewById(R.id.btnContinue).performClick();
        // The screen is destroyed before the search's delay ends; the idle afterwards lets the
        // pending work run, and the test passes if nothing throws.
        helpScreen.pause().stop().destroy();
        Steps.idle(5200);
    }
}
