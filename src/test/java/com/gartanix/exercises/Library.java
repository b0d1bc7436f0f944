package com.gartanix.exercises;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;
import com.gartanix.Rules.Home.ViewHome;
import com.gartanix.Rules.Library.Exercises.FragmentFindExercise;
import com.gartanix.Rules.Library.FragmentLibrary;
import com.gartanix.body.SignedIn;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/** The exercise screens as the tests reach them from home. */
final class Library {

    private Library() {
    }

    /** Home's library tab, on its exercises page, once the list is loaded. */
    static FragmentFindExercise exercises(ViewHome home) throws InterruptedException {
        ((TabLayout) home.findViewById(R.id.tabanim_tabs)).getTabAt(3).select();
        SignedIn.waitFor(() -> true);
        FragmentLibrary library = (FragmentLibrary) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentLibrary).findFirst().get();
        FragmentFindExercise exercises = (FragmentFindExercise) library.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentFindExercise).findFirst().get();
        RecyclerView rows = exercises.getView().findViewById(R.id.recyclerView);
        SignedIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return exercises;
    }

    /** The titles a list shows, in order ("" for the empty row). */
    static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = SignedIn.row(rows, i);
            TextView title = row.findViewById(R.id.rowExercisetxtTitle);
            titles.add(title == null ? "" : title.getText().toString());
        }
        return titles;
    }
}
