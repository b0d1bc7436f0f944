package com.gartanix.workouts;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Workout;
import com.gartanix.Steps;
import com.gartanix.body.SignedIn;
import com.gartanix.R;
import com.gartanix.Server.RestApiAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentFindExercise;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Create.Finish.FragmentFinishWorkoutView;
import com.gartanix.Rules.Workout.Create.Sets.FragmentAddSets;
import com.gartanix.Rules.Workout.List.ui.ViewMyWorkouts;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutRoot;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSetRegister;
import com.gartanix.Rules.Workout.Use.UseWorkoutView;
import com.shawnlin.numberpicker.NumberPicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.util.Calendar;

import io.realm.Realm;

import static com.gartanix.Steps.accept;
import static com.gartanix.Steps.idle;
import static com.gartanix.Steps.next;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps through the workout screens as the user takes them, for the workout tests and any other
 * that needs a workout made in the app: the diary's add button, the create screen's exercise
 * list, its sets and its finish page.
 */
public final class Workouts {

    private Workouts() {
    }

    /** From home's diary, with no workout yet: add workout, then the normal type in the dialog. */
    public static ViewCreate openCreate(ViewHome home) {
        home.findViewById(R.id.btnAddWorkout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNormal).performClick();
        ViewCreate create = next(home, ViewCreate.class).get();
        idle(300);
        return create;
    }

    /**
     * Makes a workout through the create screens from home's diary: the exercises with these
     * titles, each with its one default set, under that name; returns the stored workout.
     */
    public static Workout create(ViewHome home, String name, String... titles) {
        ViewCreate create = openCreate(home);
        pickExercises(create, titles);
        fragment(create, FragmentAddSets.class).getView().findViewById(R.id.btnNext).performClick();
        finish(create, name);
        return Realm.getDefaultInstance().where(Workout.class).equalTo("name", name).equalTo("deleted", false).findFirst();
    }

    /** On the create screen's finish page: the name typed, then Finish (or Update). */
    public static void finish(FragmentActivity create, String name) {
        View page = fragment(create, FragmentFinishWorkoutView.class).getView();
        ((EditText) page.findViewById(R.id.inputName)).setText(name);
        page.findViewById(R.id.btnFinish).performClick();
        assertTrue(create.isFinishing());
    }

    /** From home's diary once workouts exist: add workout (or add schedule) opens my workouts. */
    public static ViewMyWorkouts myWorkouts(ViewHome home, boolean toSchedule) {
        home.findViewById(toSchedule ? R.id.btnAddScheduler : R.id.btnAddWorkout).performClick();
        ViewMyWorkouts list = next(home, ViewMyWorkouts.class).get();
        idle(300);
        return list;
    }

    /** From home's diary: my workouts, then Edit in the menu of the workout with that name. */
    public static <T extends FragmentActivity> T edit(ViewHome home, String name, Class<T> screen) {
        ViewMyWorkouts list = myWorkouts(home, false);
        row(list.findViewById(R.id.recyclerView), name).findViewById(R.id.btnMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.actionEdit));
        T edit = next(list, screen).get();
        idle(300);
        return edit;
    }

    /** The same for a workout of sets, on to its sets page. */
    public static ViewCreate edit(ViewHome home, String name) {
        ViewCreate edit = edit(home, name, ViewCreate.class);
        fragment(edit, FragmentFindExercise.class).getView().findViewById(R.id.btnNext).performClick();
        idle(300);
        return edit;
    }

    /** From home's diary: my workouts, then the Start button of the workout with that name. */
    public static UseWorkoutView start(ViewHome home, String name) {
        ViewMyWorkouts list = myWorkouts(home, false);
        row(list.findViewById(R.id.recyclerView), name).findViewById(R.id.btnStart).performClick();
        UseWorkoutView log = next(list, UseWorkoutView.class).get();
        idle(300);
        return log;
    }

    /** Expands an exercise of the log and opens the register of its first set. */
    public static UseWorkoutSetRegister openSet(RecyclerView exercises, int position) {
        return openSet(exercises, position, 0);
    }

    /** Expands an exercise of the log and opens the register of its set (or round) at that index. */
    public static UseWorkoutSetRegister openSet(RecyclerView exercises, int position, int index) {
        View row = Steps.row(exercises, position);
        if (((ViewGroup) row.findViewById(R.id.layoutSets)).getChildCount() == 0) {
            row.findViewById(R.id.imgExpend).performClick();
            idle(100);
        }
        UseWorkoutRoot set = (UseWorkoutRoot) ((ViewGroup) Steps.row(exercises, position).findViewById(R.id.layoutSets)).getChildAt(index);
        set.findViewById(R.id.viewRepsOne).performClick();
        idle(100);
        return set.getRootSetRegister();
    }

    /** A superset round's register: the first exercise's reps and the second's weight typed, then done. */
    public static void logRound(Activity screen, UseWorkoutSetRegister register, String reps, String weight) {
        type(screen, register.findViewById(R.id.valueRepsTwo), reps);
        type(screen, ((ViewGroup) register.findViewById(R.id.viewSuperset)).getChildAt(0).findViewById(R.id.valueWeightTwo), weight);
        register.findViewById(R.id.btnFinishSet).performClick();
    }

    /** The first set of an exercise of the log (expanded). */
    public static UseWorkoutRoot firstSet(RecyclerView exercises, int position) {
        return (UseWorkoutRoot) ((ViewGroup) Steps.row(exercises, position).findViewById(R.id.layoutSets)).getChildAt(0);
    }

    /** Ticks the exercises with these titles on the create screen's list and goes on to the sets. */
    public static void pickExercises(FragmentActivity create, String... titles) {
        FragmentFindExercise find = fragment(create, FragmentFindExercise.class);
        for (String title : titles) {
            RecyclerView list = find.getListExercise().getView().findViewById(R.id.recyclerView);
            row(list, title).findViewById(R.id.rowExercisecheckbox).performClick();
        }
        find.getView().findViewById(R.id.btnNext).performClick();
        idle(300);
    }

    /** The row of a list whose title shows the text (upper case, as lists show it). */
    public static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Steps.row(list, i);
            if (Steps.texts(row).contains(title.toUpperCase()))
                return row;
        }
        throw new AssertionError("no row for " + title);
    }
    /** On the sets page: the rows at that position and the next one ticked, then made a superset. */
    public static void superset(View page, int position) {
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        Steps.row(rows, position).findViewById(R.id.rowExercisecheckbox).performClick();
        Steps.row(rows, position + 1).findViewById(R.id.rowExercisecheckbox).performClick();
        page.findViewById(R.id.btnSuperset).performClick();
        idle(300);
    }

    /** On the sets page: the break of the row at that position set to that time, then Next. */
    public static void setBreak(FragmentActivity create, int position, int min, int sec) {
        View page = fragment(create, FragmentAddSets.class).getView();
        Steps.row(page.findViewById(R.id.recyclerView), position).findViewById(R.id.btnBreak).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.valueMin)).setValue(min);
        ((NumberPicker) dialog.findViewById(R.id.valueSec)).setValue(sec);
        accept();
        page.findViewById(R.id.btnNext).performClick();
    }

    /** In the finish dialog shown last: yesterday picked as the session's day, then Accept; returns that day. */
    public static Calendar finishOnYesterday() {
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnDate).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        SignedIn.pickDay(yesterday);
        confirm.findViewById(R.id.btnAccept).performClick();
        return yesterday;
    }

    /**
     * Types into a field as the user does: focused first, since the app's watchers check the
     * activity's focus (which Robolectric's activity keeps apart from the view's).
     */
    public static void type(Activity activity, EditText field, String text) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** The attached fragment of that class. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        idle(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Runs the service of that class as Android would for the last start the app asked for
     * (earlier starts of others, such as the catalogue load, are passed over).
     */
    public static <T extends Service> T run(Class<T> service) {
        Intent start, last = null;
        while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            if (start.getComponent().getClassName().equals(service.getName()))
                last = start;
        assertNotNull(service.getSimpleName() + " was not started", last);
        T running = Robolectric.buildService(service, last).create().startCommand(0, 1).get();
        idle(100);
        return running;
    }
    /** The record of that kind (a list of the login reply) whose field holds the text, or null. */
    public static JsonObject sent(String username, String kind, String field, String value) {
        try {
            JsonObject reply = RestApiAdapter.getClientService(RuntimeEnvironment.getApplication())
                    .initLogin(username, Steps.PASSWORD).execute().body();
            for (JsonElement record : reply.getAsJsonObject("data").getAsJsonArray(kind))
                if (value.equals(record.getAsJsonObject().get(field).getAsString()))
                    return record.getAsJsonObject();
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

}
