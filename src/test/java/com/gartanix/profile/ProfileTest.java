/*
 * Drives the profile screen end to end under Robolectric. Records are first written to the API
 * through the Service client, and an avatar is chosen through the settings form. A second sign-in
 * then loads those records back before the profile is opened. daysAgo and session build the dated
 * JSON the API calls take, and page switches the profile's tabs and returns the view of the
 * fragment that tab shows. The steps must run in this order, because the badge claimed near the
 * end depends on the tonnage of the two sessions posted at the start.
 */
package com.gartanix.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Badger;
import com.gartanix.Steps;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Profile.ViewProfile;
import com.gartanix.Rules.Profile.ViewSetting;
import com.gartanix.Rules.Profile.fragments.FragmentAchievements;
import com.gartanix.Rules.Profile.fragments.FragmentBadges;
import com.gartanix.Rules.Profile.fragments.FragmentPlans;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;
import com.gartanix.Utils.IString;
import com.gartanix.body.SignedIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.gartanix.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The profile's figures, badges, achievements and plans, from the user's records. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Moves today back by the given number of days and sets the hour, keeping the current minutes
     * and seconds. For example, daysAgo(8, 10) gives the date eight days back at 10 o'clock, in
     * the default time zone and in the pattern the API records use.
     */
    static String daysAgo(int days, int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        day.set(Calendar.HOUR_OF_DAY, hour);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime());
    }

    /** A finished session with one set of the catalogue's exercise 1, as the app's sync sends it. */
    static JsonObject session(int id, int daysAgo, float weight, int reps) {
        // The session begins at 10 and ends at 11 on the same day, so each one lasts an hour. id
        // fills both id_daily and id_set_complete. The single set's volume is weight times reps,
        // so session(1, 8, 100, 5) gives 100 × 5 = 500.
        return JsonParser.parseString("{\"id_daily\":" + id + ",\"id_workout\":1,\"date_begin\":\"" + daysAgo(daysAgo, 10)
                + "\",\"date_end\":\"" + daysAgo(daysAgo, 11) + "\",\"without_time\":0,\"deleted\":0,\"done_list\":[{\"id_set_complete\":"
                + id + ",\"id_daily\":" + id + ",\"id_workout\":1,\"id_exercises\":\"|1|\",\"number\":1,\"secs\":-1,\"rir\":-1,\"weight\":"
                + weight + ",\"reps\":" + reps + "}]}").getAsJsonObject();
    }

    /**
     * Selects the tab, then returns the root view of the first attached fragment of the given
     * class, so a caller can find that page's RecyclerView.
     */
    static <T extends Fragment> View page(ViewProfile profile, int tab, Class<T> fragment) throws InterruptedException {
        ((TabLayout) profile.findViewById(R.id.tabanim_tabs)).getTabAt(tab).select();
        // The condition holds at once; the fragment list is read only after this call returns.
        Steps.waitFor(() -> true);
        for (Fragment f : profile.getSupportFragmentManager().getFragments())
            if (fragment.isInstance(f))
                return f.getView();
        // Fails with the fragment's class name when no attached fragment matches.
        throw new AssertionError(fragment.getSimpleName() + " not shown");
    }

    @Test
    public void profileShowsTheUsersFiguresPlansAchievementsAndAwardsABadge() throws Exception {
        // Records an earlier install sent to the API: a plan begun, two sessions of the squat.
        Steps.account("profile29");
        Steps.signIn("profile29");
        Service api = RestApiAdapter.getClientService(RuntimeEnvironment.getApplication());
        // The program history is dated ten days back, before both sessions, and is not marked
        // deleted; the profile is later expected to show its program section.
        api.createProgramHistory(JsonParser.parseString("{\"id_program_history\":1,\"id_program\":15,\"id_program_type\":151,"
                + "\"date_begin_used\":\"" + daysAgo(10, 9) + "\",\"deleted\":false}").getAsJsonObject()).execute();
        api.createWorkout(JsonParser.parseString("{\"id_workout\":1,\"id_rutine_program\":-1,\"id_parent\":-1,\"name\":\"Legs\","
                + "\"color\":\"#2196F3\",\"type\":0,\"deleted\":false,\"exercise_workout\":[]}").getAsJsonObject()).execute();
        // The sessions are eight days and one day back. 100 × 5 plus 300 × 1000 gives the 300,500
        // of tonnage the profile must show and the warrior badge needs.
        api.createDaily(session(1, 8, 100, 5)).execute();
        api.createDaily(session(2, 1, 300, 1000)).execute();
        // The avatar picked in the settings: stored in the cloud, its address sent with the user.
        ActivityController<ViewHome> first = SignedIn.home();
        ViewSetting form = SettingsTest.openSettings(first.get());
        // The home is paused and stopped while the settings form is in front, and it is restarted
        // once the form finishes.
        first.pause().stop();
        form.findViewById(R.id.viewChangePhoto).performClick();
        SignedIn.crop(form);
        Steps.waitFor(() -> User.getCurrent().getUrlImage() != null);
        form.finish();
        first.restart().resume();
        // Waits until the user's updated mark is cleared, after the new image address has been
        // stored.
        Steps.waitFor(() -> User.getCurrent().getUpdated() == null);

        // Signed in on a fresh store, the records come back from the API.
        Steps.signIn("profile29");
        ActivityController<ViewHome> home = SignedIn.home();
        home.get().findViewById(R.id.imgUser).performClick();
        ViewProfile profile = Steps.next(home.get(), ViewProfile.class).get();
        home.pause().stop();
        // The avatar picked above is displayed at a height of 512 pixels.
        assertEquals(512, SignedIn.shown(profile.findViewById(R.id.imgUser)).getHeight());
        assertEquals("2", text(profile, R.id.textViewWorkoutCompletedNumber));
        // Worked: 100 × 5 + 300 × 1000 = 300,500. It is passed through the same formatting helper,
        // so the check is on the sum rather than its formatting.
        assertEquals(IString.getWeightFormatt(100 * 5 + 300 * 1000), text(profile, R.id.textViewTonnageLiftedNumber));
        assertEquals("72", text(profile, R.id.textViewCurrentWeightNumber));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layoutProgram).getVisibility());
        // No badge has been claimed yet, so the strip of claimed badges is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.viewBadger).getVisibility());

        // Tab 0 holds the plans, 1 the badges and 2 the achievements. The plans' adapter is set
        // later, hence the wait.
        RecyclerView plans = page(profile, 0, FragmentPlans.class).findViewById(R.id.recyclerView);
        Steps.waitFor(() -> plans.getAdapter() != null);
        assertEquals("BEGINNER FULL BODY", ((TextView) Steps.row(plans, 0).findViewById(R.id.txtTitle)).getText().toString());
        RecyclerView achievements = page(profile, 2, FragmentAchievements.class).findViewById(R.id.recyclerView);
        assertEquals(1, achievements.getAdapter().getItemCount());

        // 300,500 lifted reach the warrior's bronze level: the badge can be claimed.
        RecyclerView badges = page(profile, 1, FragmentBadges.class).findViewById(R.id.recyclerView);
        View warriorBronze = Steps.row(badges, 0);
        assertEquals(View.VISIBLE, warriorBronze.findViewById(R.id.btnGetBadger).getVisibility());
        assertEquals(View.GONE, Steps.row(badges, 1).findViewById(R.id.btnGetBadger).getVisibility());
        // Opening the row shows a dialog, and the claim button inside that dialog is what stores
        // the badge locally.
        warriorBronze.findViewById(R.id.btnRow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGetBadger).performClick();
        assertNotNull(Badger.get(Badger.WARR, 0));

        // Back home the badge is sent; the profile shows it.
        profile.finish();
        // Restarted, the home sends the claimed badge; the wait polls the records received for the
        // account until one carries this badge's id.
        home.restart().start().resume();
        Steps.waitFor(() -> SignedIn.sent("profile29", "badger", "id_badger", Badger.get(Badger.WARR, 0).getIdBadger()) != null);
        home.get().findViewById(R.id.imgUser).performClick();
        profile = Steps.next(home.get(), ViewProfile.class).get();
        // Reopened, the profile lists the single claimed badge in the strip that was hidden before
        // the claim.
        assertEquals(1, ((ViewGroup) profile.findViewById(R.id.viewBadger)).getChildCount());
    }

}
