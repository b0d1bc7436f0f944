/*
 * A Robolectric test that signs a new account in, answers every onboarding page by clicking views
 * of the page on show, and checks the answers stored on the user and the program flow that
 * follows. The page helpers find the current fragment through the pager's adapter and need the
 * pager field set first. After the last page the test follows the started intents from the
 * beginner program intro to the plan schedule, and finally a new splash start.
 */
package com.gartanix.access;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Access.ViewWelcome;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Plans.ViewPlanScheduleTable;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Onboarding.ViewBeginnerProgram.ViewBeginnerProgram;
import com.gartanix.Rules.Onboarding.ViewOnboarding;
import com.gartanix.Rules.Splash.ViewSplash;
import com.gartanix.TestApi;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import io.realm.Realm;

import static com.gartanix.Steps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Onboarding stores the user's answers; the beginner program intro leads to a plan and home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Set once onboarding opens; page, click and clickRow all read it.
     */
    private ViewPager pager;

    @Before
    public void emptyStore() throws Exception {
        TestApi.start();
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
    }

    /** The page on show, as the user sees it. */
    private View page() {
        // Running pending main-looper work first lets the page change from the last click settle
        // before the page's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return fragment.getView();
    }

    private void click(int id) {
        page().findViewById(id).performClick();
    }

    /** Clicks the row of the page's list that shows this title. */
    private void clickRow(String title) {
        RecyclerView list = page().findViewById(R.id.recyclerView);
        // Only rows currently attached to the list are searched, so a title outside them ends in
        // the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Titles are compared with the given text in upper case, as the rows show them.
            if (((TextView) row.findViewById(R.id.txtTitle)).getText().toString().equals(title.toUpperCase())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("No row " + title);
    }

    @Test
    public void onboardingStoresTheAnswersAndEndsWithAPlanAndHome() throws Exception {
        ActivityController<ViewWelcome> welcome = Screens.welcome();
        Screens.signIn(welcome, Screens.signUp(welcome.get(), "fede", "secret1").get(), "secret1");
        ViewOnboarding onboarding = next(welcome.get(), ViewOnboarding.class).get();
        pager = onboarding.getmViewPager();

        click(R.id.btnLets);
        click(R.id.btnFemale);
        // The next page's picker sets the age; the same picker id later sets the number of days.
        click(R.id.btnContinue);
        ((NumberPicker) page().findViewById(R.id.nPOld)).setValue(34);
        click(R.id.btnContinue);
        click(R.id.checkBoxEnglish);
        // The next two pages take weight and height as typed text, and 176 and 70 are later read
        // back from the user unchanged.
        click(R.id.btnContinue);
        ((EditText) page().findViewById(R.id.txtNumberWeight)).setText("176");
        click(R.id.btnContinue);
        ((EditText) page().findViewById(R.id.txtNumberHeight)).setText("70");
        click(R.id.btnContinue);
        click(R.id.btnIntermediate);
        click(R.id.btnContinue);
        // The second goal is chosen through the row showing its description, and its category id
        // is what the user should store.
        Goal goal = Goal.getListGoal().get(1);
        clickRow(goal.getDescription());
        click(R.id.btnContinue);
        ((NumberPicker) page().findViewById(R.id.nPOld)).setValue(4);
        click(R.id.btnContinue);
        clickRow(onboarding.getString(R.string.body_weight));
        click(R.id.btnContinue);
        // Ten continue clicks bring the pager to index 10, the page after the last answer.
        assertEquals(10, pager.getCurrentItem());

        User user = User.getCurrent();
        assertEquals(User.FEMALE, user.getGender());
        assertEquals(34, user.getYearOld());
        assertEquals(User.ING, user.getUnit());
        assertEquals(176f, user.getWeight(), 0.1f);
        assertEquals(70f, user.getHeight(), 0.1f);
        // The intermediate button is stored as level 1.
        assertEquals(1, user.getLevel());
        assertEquals(goal.getIdCategoryGoal(), user.getGoal());
        assertEquals(4, user.getDays());

        // The last page closes onboarding and opens the beginner program (at home, as the tools
        // chosen were body weight), whose plan the user starts.
        for (int i = 0; i < 30 && !onboarding.isFinishing(); i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The wait above gives up after 30 steps of half a second, fifteen seconds of looper time,
        // before this check.
        ViewBeginnerProgram intro = next(onboarding, ViewBeginnerProgram.class).get();
        // Body weight as the only tool chosen leads to the at-home beginner program, whose title
        // the intro shows.
        Program house = Program.getId(Program.ID_PROGRAM_BEGINNER_HOUSE);
        assertEquals(house.getTitle(), ((TextView) intro.findViewById(R.id.txtTitleProgram)).getText().toString());
        intro.findViewById(R.id.btnStart).performClick();
        ActivityController<ViewPlansDetail> detail = next(intro, ViewPlansDetail.class);
        detail.get().findViewById(R.id.btnBeginNow).performClick();
        ViewPlanScheduleTable table = next(detail.get(), ViewPlanScheduleTable.class).get();
        table.findViewById(R.id.btnStart).performClick();
        // Starting from the schedule finishes it and leaves exactly one current program, the
        // at-home one.
        assertTrue(table.isFinishing());
        assertEquals(1, Program.getCountCurrent());
        assertEquals(house.getIdProgram(), Program.getCurrents().get(0).getIdProgram());
        // Restarting the detail screen makes it finish and start another ViewPlansDetail.
        detail.pause().stop().restart();
        assertTrue(detail.get().isFinishing());
        next(detail.get(), ViewPlansDetail.class);

        // The app's next start opens home.
        Activity splash = Robolectric.buildActivity(ViewSplash.class).setup().get();
        // With onboarding done and a user stored, the next splash start routes to home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(splash, ViewHome.class);
    }
}
