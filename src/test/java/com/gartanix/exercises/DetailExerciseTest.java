/*
 * Covers the exercise detail both as an activity opened from the home library and as a fragment
 * inside the workout builder. The first test seeds a workout and a finished daily with one set
 * straight through the API service, then signs in again to pull them down. It checks the muscle
 * tags, the best and last set lists, the three pages and the full-screen video player. Tests
 * without a sign-in check how muscle strings with empty and -1 entries become tags and that a
 * missing muscle group hides both body images. The rest check that a recreated detail builds its
 * tags with the new activity and that ticking the detail in the builder selects the exercise.
 */
package com.gartanix.exercises;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Steps;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Exercise.Detail.AsFragment.FragmentDetailExercise;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.FragmentImage;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.FragmentVideo;
import com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo.ViewVideoAllScreen;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Server.RestApiAdapter;
import com.gartanix.Server.Service;
import com.gartanix.body.SignedIn;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** An exercise's detail: image and video pages, muscles, the user's history of it, the video full screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailExerciseTest {

    @Test
    public void detailShowsPagesMusclesHistoryAndOpensTheVideo() throws Exception {
        // An earlier install sent a bench press session of 60 x 8 three days ago.
        Steps.account("detail12");
        Steps.signIn("detail12");
        // Three days back, formatted as the text the API takes for date_begin and date_end; both
        // get the same instant.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        String begin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime());
        Service api = RestApiAdapter.getClientService(RuntimeEnvironment.getApplication());
        // Each call is run with execute, so it completes before the next step starts.
        api.createWorkout(JsonParser.parseString("{\"id_workout\":1,\"id_rutine_program\":-1,\"id_parent\":-1,\"name\":\"Push\","
                + "\"color\":\"#2196F3\",\"type\":0,\"deleted\":false,\"exercise_workout\":[]}").getAsJsonObject()).execute();
        // The single set holds weight 60 and reps 8 for id_exercises "|2|"; the best and last
        // lists must show exactly these numbers.
        api.createDaily(JsonParser.parseString("{\"id_daily\":1,\"id_workout\":1,\"date_begin\":\"" + begin + "\",\"date_end\":\"" + begin
                + "\",\"without_time\":0,\"deleted\":0,\"done_list\":[{\"id_set_complete\":1,\"id_daily\":1,\"id_workout\":1,"
                + "\"id_exercises\":\"|2|\",\"number\":1,\"secs\":-1,\"rir\":-1,\"weight\":60,\"reps\":8}]}").getAsJsonObject()).execute();
        // This second sign-in, after the two calls, is what brings the seeded records into the
        // app.
        Steps.signIn("detail12");
        ActivityController<ViewHome> home = SignedIn.home();

        RecyclerView rows = Library.exercises(home.get()).getView().findViewById(R.id.recyclerView);
        // The row is found by its title, so a change in list order does not move the click.
        Steps.row(rows, Library.titles(rows).indexOf("BENCH PRESS")).performClick();
        ViewDetailExercise detail = Steps.next(home.get(), ViewDetailExercise.class).get();
        // home is paused and stopped as the system would when the detail covers it.
        home.pause().stop();
        // One child means the muscle tag row has been built.
        Steps.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.layoutGroupMuscle)).getChildCount() == 1);

        // Its primary and secondary muscles.
        ViewGroup muscles = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.layoutGroupMuscle)).getChildAt(0);
        // Three tags in that row, the first being the primary muscle's name.
        assertEquals(3, muscles.getChildCount());
        assertEquals("Deltoides anterior", ((TextView) muscles.getChildAt(0)).getText().toString());

        // The user's best and last sets of it.
        for (int list : new int[]{R.id.recyclerViewWeight, R.id.recyclerViewLastWeight}) {
            // Both the best and last lists must show the seeded set as their first row.
            View set = Steps.row(detail.findViewById(list), 0);
            assertEquals("60", Steps.text(set, R.id.txtWeightValue));
            assertEquals("8", Steps.text(set, R.id.txtRepsValue));
        }

        // Image, body and video pages; the video opens full screen in landscape.
        ViewPager pages = detail.findViewById(R.id.viewpager);
        // Three pages, with the image page first and the video page third.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(FragmentImage.class, ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getClass());
        pages.setCurrentItem(2);
        // Waits until the third page has a view before clicking inside it.
        Steps.waitFor(() -> ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView() != null);
        Fragment video = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2);
        assertEquals(FragmentVideo.class, video.getClass());
        // Clicking the anchor starts the full-screen player.
        video.getView().findViewById(R.id.viewAnchor).performClick();
        ViewVideoAllScreen player = Steps.next(detail, ViewVideoAllScreen.class).get();
        // The player asks for landscape and loads a URL carrying the exercise's video id and type.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals("https://app.trainer.example/video.php?id=76979871&type=VIMEO",
                shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void emptyAndAllBodyEntriesOfTheMuscleListsGetNoTag() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Exercise exercise = new Exercise();
        // Entries are comma separated: "4" gives a tag, while the empty entry and "-1" give none,
        // so only the first slot is filled.
        exercise.setMuscleGroup("4,,-1");
        // Here the empty middle entry gives no tag, while "5" in third place gives a tag with the
        // name at index 5.
        exercise.setMuscleGroupSec("2,,5");
        TextView[] primary = exercise.getTextViewGroupMusclePrimary(screen);
        // A tag's text is the entry at that index of Exercise.getMuscle.
        assertEquals(Exercise.getMuscle(screen)[4], primary[0].getText().toString());
        assertNull(primary[1]);
        assertNull(primary[2]);
        TextView[] secondary = exercise.getTextViewGroupMuscleSecundary(screen);
        assertNull(secondary[1]);
        assertEquals(Exercise.getMuscle(screen)[5], secondary[2].getText().toString());
    }

    @Test
    public void aRecreatedDetailBuildsItsMuscleTagsForTheNewScreen() throws Exception {
        ActivityController<ViewHome> home = SignedIn.home("detailturn12");
        RecyclerView rows = Library.exercises(home.get()).getView().findViewById(R.id.recyclerView);
        Steps.row(rows, Library.titles(rows).indexOf("BENCH PRESS")).performClick();
        ActivityController<ViewDetailExercise> detail = Steps.next(home.get(), ViewDetailExercise.class);
        home.pause().stop();
        // recreate destroys the activity and builds a new one; muscles is then read from the new
        // one's layout.
        detail.recreate();
        ViewGroup muscles = detail.get().findViewById(R.id.layoutGroupMuscle);
        Steps.waitFor(() -> muscles.getChildCount() == 1);
        // assertSame checks the tag was made with the new activity as its context, not the
        // destroyed one.
        assertSame(detail.get(), muscles.getChildAt(0).getContext());
    }

    @Test
    public void anExerciseWithNoMuscleGroupHidesItsBody() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View body = LayoutInflater.from(screen).inflate(R.layout.fragment_detail_exercise_body, null);
        // A JSON null muscle_group is the case under test.
        Exercise exercise = Exercise.init(JsonParser.parseString("{\"id_exercise\":900,\"title\":\"Plank\",\"muscle_group\":null}").getAsJsonObject());
        // generateImages is given the ids of the back and front image views inside the inflated
        // body.
        exercise.generateImages(screen, body, R.id.imgBack, R.id.imgFront);
        assertEquals(View.GONE, body.findViewById(R.id.imgFront).getVisibility());
        assertEquals(View.GONE, body.findViewById(R.id.imgBack).getVisibility());
    }

    @Test
    public void detailInTheWorkoutBuilderAddsTheExercise() throws Exception {
        ActivityController<ViewCreate> create = Library.newWorkout(SignedIn.home("detailpick12"));
        RecyclerView rows = Library.list(create.get());
        // Clicking the title rather than the checkbox opens the detail in the builder's fragment
        // container.
        Steps.row(rows, Library.titles(rows).indexOf("BENCH PRESS")).findViewById(R.id.rowExercisetxtTitle).performClick();
        Steps.waitFor(() -> create.get().getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof FragmentDetailExercise);
        View detail = create.get().findViewById(R.id.fragment);
        assertEquals("BENCH PRESS", Steps.text(detail, R.id.txtTitle));
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
        Steps.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.layoutGroupMuscle)).getChildCount() == 1);

        // Ticked, it joins the workout and the finder comes back.
        detail.findViewById(R.id.checkBox).performClick();
        Steps.waitFor(() -> Library.finder(create.get()) != null);
        // The button text is the count of selected exercises, here one.
        assertEquals("1 ejercicio seleccionado", Steps.text(create.get().getWindow().getDecorView(), R.id.btnExercisesSelected));
        // The selected list holds the model's own title, while the rows show it upper-case.
        assertEquals("Bench press", create.get().getExerciseListSelected().get(0).getTitle());
    }
}
