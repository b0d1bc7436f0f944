/*
 * Shows the user's exercise achievements as a vertical list, or an empty-state view when there are
 * none. onCreateView inflates the layout, loads every achievement once through
 * Exercise.getAllAchievements, and sets which of the two views is visible. The adapter is built
 * only when the list has items. Tapping a row opens that exercise's statistics screen.
 */
package com.gartanix.Rules.Profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Profile.adapter.AdapterAchievements;
import com.gartanix.Rules.Workout.Stats.exercise.ui.ViewExerciseStats;

import java.util.ArrayList;
import java.util.List;

public class FragmentAchievements extends Fragment {

    private RecyclerView recyclerView;
    private AdapterAchievements adapterExercise;
    private View viewEmpty;

    public static FragmentAchievements newInstance() {
        FragmentAchievements fragment = new FragmentAchievements();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievements, container, false);
        viewEmpty = view.findViewById(R.id.viewEmpty);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The achievements are copied into a new ArrayList for the adapter, and the empty check
        // below decides whether an adapter is created at all.
        List<AdapterAchievements.Item> listExercises = new ArrayList<>(Exercise.getAllAchievements());
        if (listExercises.isEmpty()) {
            viewEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapterExercise = new AdapterAchievements(listExercises, getActivity(), recyclerView);
            adapterExercise.SetOnItemClickListener(new AdapterAchievements.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterAchievements.ViewHolder holder, Exercise obj) {
                    // User-created exercises are passed by their user id and app exercises by
                    // their app id, so the flag picks which id the stats screen receives.
                    ViewExerciseStats.show(obj.isUser(), obj.isUser() ? obj.getIdExerciseUser() : obj.getIdExercise(), getActivity());
                }
            });
            recyclerView.setAdapter(adapterExercise);
        }
        return view;
    }
}
