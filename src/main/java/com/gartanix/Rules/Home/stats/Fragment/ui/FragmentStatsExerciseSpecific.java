/*
 * Lists the exercises that have stats, with a search box that narrows the list by title, and opens
 * one exercise's stats screen when a row is tapped. onCreateView finds the views, then initData
 * loads the items and either shows the empty view or installs a fresh AdapterExercise. Search text
 * changes are forwarded to that adapter. onResume reloads through initData only when the global
 * refreshStantsExercise flag is set, then clears the flag.
 */
package com.gartanix.Rules.Home.stats.Fragment.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Home.stats.Adapter.AdapterExercise;
import com.gartanix.Rules.Home.stats.Stats;
import com.gartanix.Rules.Workout.Stats.exercise.ui.ViewExerciseStats;
import com.gartanix.Utils.RootActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentStatsExerciseSpecific extends Fragment {

    private View viewEmpty;
    private RecyclerView recyclerView;
    private SearchView searchView;
    private AdapterExercise  adapterExercise;
    private Stats.fragmentMain mainListener;

    public void setInterface(Stats.fragmentMain mainListener){
        this.mainListener = mainListener;
    }

    public FragmentStatsExerciseSpecific() {
    }

    public static FragmentStatsExerciseSpecific newInstance(Stats.fragmentMain mainListener) {
        FragmentStatsExerciseSpecific fragment = new FragmentStatsExerciseSpecific();
        fragment.setInterface(mainListener);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after onCreateView has set viewEmpty and recyclerView. Each call copies the loaded
     * items into a new list and, when there are any, replaces the adapter, so the previous
     * adapter's filter state is not carried over.
     */
    public void initData(){
        List<AdapterExercise.Item> exerciseList = new ArrayList<>(Exercise.getAllWithStats());

        if (exerciseList.isEmpty()){
            viewEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            viewEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapterExercise = new AdapterExercise(exerciseList, getActivity(), recyclerView);
            adapterExercise.SetOnItemClickListener(new AdapterExercise.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterExercise.ViewHolder viewHolder, Exercise item) {
                    // User-made exercises are opened by their user id and the others by their
                    // exercise id; the boolean tells ViewExerciseStats which kind of id it
                    // receives.
                    ViewExerciseStats.show(item.isUser(),( item.isUser() ? item.getIdExerciseUser() : item.getIdExercise()), getActivity());
                }
            });
            recyclerView.setAdapter(adapterExercise);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stats_exercise_specific, container, false);

        viewEmpty = view.findViewById(R.id.viewEmpty);

        searchView = ((RootActivity) getActivity()).initSearchView(R.id.searchView, view);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        initData();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String title) {
                // Submitting does nothing more, since filtering already happens as the text
                // changes; returning true marks the event as handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String title) {
                // The adapter stays null when the first load found no items, so typing then does
                // nothing.
                if(adapterExercise != null)
                {
                    // Empty text clears the filter and restores the full list, while any other
                    // text filters by title.
                    if (title.isEmpty()){
                        adapterExercise.refreshFilterTitle();
                    } else {
                        adapterExercise.filter(title);
                    }
                }

                return false;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(Globals.getInstance().refreshStantsExercise){
            initData();
            Globals.getInstance().refreshStantsExercise = false;
        }
    }
}
