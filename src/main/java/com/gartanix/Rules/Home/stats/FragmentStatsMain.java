/*
 * Hosts the stats screens in its R.id.fragment container. It first shows FragmentStats and, acting
 * as that fragment's fragmentMain callback, swaps the container to one exercise's stats when
 * setFragmentExercise is called. Before the swap, the parent's fragmentStats callback receives the
 * exercise title and the request to enable returning to the main view.
 */
package com.gartanix.Rules.Home.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Home.stats.Fragment.ui.FragmentStats;
import com.gartanix.Rules.Workout.Stats.exercise.ui.FragmentExerciseStats;

public class FragmentStatsMain extends Fragment implements Stats.fragmentMain {

    private String title = "";
    private Stats.fragmentStats fragmentStats;

    public void setInterface(Stats.fragmentStats fragmentStats) {
        this.fragmentStats = fragmentStats;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FragmentStatsMain() {
    }

    /**
     * The callback and title are held in fields only; the Bundle stays empty.
     */
    public static FragmentStatsMain newInstance(Stats.fragmentStats fragmentStats, String title) {
        FragmentStatsMain fragment = new FragmentStatsMain();
        Bundle args = new Bundle();
        fragment.setInterface(fragmentStats);
        fragment.setTitle(title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onCreateView, so each time the view is created the container is reset to
     * FragmentStats, replacing any exercise screen shown before. The transaction is not added to
     * the back stack.
     */
    public void initData() {
        // Directly show the first fragment (FragmentStats)
        getChildFragmentManager().beginTransaction().replace(R.id.fragment, FragmentStats.newInstance(this)).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_stats, container, false);

        initData();

        return view;
    }

    @Override
    public void setFragmentExercise(Exercise exercise) {
        // Update title & enable return to main in parent Stats
        fragmentStats.setTitle(exercise.getTitle());
        fragmentStats.enabledReturnMain(true);

        // Navigate to specific fragment inside the same container
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment, FragmentExerciseStats.newInstance(exercise))
                .commit();
    }
}
