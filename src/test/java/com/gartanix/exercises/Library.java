package com.gartanix.exercises;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;
import com.gartanix.Steps;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Exercises.FragmentFindExercise;
import com.gartanix.Rules.Library.FragmentLibrary;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The exercise screens as the tests reach them from home. */
final class Library {

    private Library() {
    }

    /** Home's library tab, on its exercises page, once the list is loaded. */
    static FragmentFindExercise exercises(ViewHome home) throws InterruptedException {
        ((TabLayout) home.findViewById(R.id.tabanim_tabs)).getTabAt(3).select();
        Steps.waitFor(() -> true);
        FragmentLibrary library = (FragmentLibrary) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentLibrary).findFirst().get();
        FragmentFindExercise exercises = (FragmentFindExercise) library.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentFindExercise).findFirst().get();
        RecyclerView rows = exercises.getView().findViewById(R.id.recyclerView);
        Steps.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return exercises;
    }

    /** Adds a first workout from the diary, a normal one: the workout builder on its exercise finder. */
    static ActivityController<ViewCreate> newWorkout(ActivityController<ViewHome> home) throws InterruptedException {
        home.get().findViewById(R.id.btnAddWorkout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNormal).performClick();
        ActivityController<ViewCreate> create = Steps.next(home.get(), ViewCreate.class);
        home.pause().stop();
        Steps.waitFor(() -> finder(create.get()) != null && list(create.get()).getAdapter() != null);
        return create;
    }

    /** The workout builder's exercise finder, when it is the page shown. */
    static com.gartanix.Rules.Exercise.Find.AsFragment.FragmentFindExercise finder(ViewCreate create) {
        Fragment shown = create.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return shown instanceof com.gartanix.Rules.Exercise.Find.AsFragment.FragmentFindExercise
                ? (com.gartanix.Rules.Exercise.Find.AsFragment.FragmentFindExercise) shown : null;
    }

    /** The finder's list of exercises, its first page. */
    static RecyclerView list(ViewCreate create) {
        return finder(create).getListExercise().getView().findViewById(R.id.recyclerView);
    }

    /** The titles a list shows, in order ("" for the empty row). */
    static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = Steps.row(rows, i);
            TextView title = row.findViewById(R.id.rowExercisetxtTitle);
            titles.add(title == null ? "" : title.getText().toString());
        }
        return titles;
    }

}
