/*
 * Shows the exercise library as a searchable list with optional muscle and equipment filter tags.
 * onCreateView inflates the layout once, finds the views and calls initFilters, which takes the
 * filter lists from Globals, switches between the search box and the tag strip, and then calls
 * initData. initData asks ExerciseGetItems for the rows and hands them to initRecyclerView.
 * initRecyclerView builds a fresh AdapterExercise on the UI thread, wires its row and menu
 * callbacks to the detail, RM, RPE, stats and delete screens, and reapplies any current query.
 * Typing in the search box filters the adapter, and onResume redraws a single row flagged in
 * Globals.
 */
package com.gartanix.Rules.Library.Exercises;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ItemsRecyclerView.ExerciseGetItems;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Exercise.Find.Filter.ViewFilterExercise;
import com.gartanix.Rules.RM.ViewCalculatorRM;
import com.gartanix.Rules.RPE.ViewTableRPE;
import com.gartanix.Rules.Workout.Stats.exercise.ui.ViewExerciseStats;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.RootFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentFindExercise extends RootFragment implements FindExercise.View {
    private View rootView;
    private RecyclerView recyclerView;
    private SearchView searchView;
    private View filterActive, tagFilters;
    private LinearLayout viewTagFilter;
    private ImageButton btnFilter;
    private AdapterExercise adapterExercise;
    /**
     * Replaced in initFilters by the lists held in Globals, which are then shared by reference;
     * the adapter reads them through getFilterMuscle and getFilterEquipment.
     */
    private List<Integer> filterMuscle = new ArrayList<>();
    private List<Integer> filterEqupment = new ArrayList<>();

    public static FragmentFindExercise newInstance() {
        // Creates the fragment with an empty argument bundle.
        FragmentFindExercise fragment = new FragmentFindExercise();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void goToFilters() {
        ViewFilterExercise.show(getActivity());
    }

    private void initActions() {
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFilters();
            }
        });
        // Submitting a query is consumed without further work. Every text change re-filters the
        // current adapter, which does not exist before the first data load, hence the null check.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapterExercise != null)
                    adapterExercise.filter(newText);
                return false;
            }
        });
    }

    /**
     * Call only after initComponents has found the views. With no active filter, the search box is
     * shown and the blinking indicator stopped; otherwise the search box is hidden and the tag
     * strip rebuilt. Either way the data is reloaded, so a new adapter reads the current filters.
     */
    public void initFilters() {
        Globals globals = Globals.getInstance();
        filterMuscle = globals.filterMuscle;
        filterEqupment = globals.filterEqupment;
        if (filterMuscle.isEmpty() && filterEqupment.isEmpty()) {
            searchView.setVisibility(View.VISIBLE);
            tagFilters.setVisibility(View.GONE);
            filterActive.setVisibility(View.GONE);
            filterActive.clearAnimation();
        } else {
            searchView.setVisibility(View.GONE);
            tagFilters.setVisibility(View.VISIBLE);
            filterActive.setVisibility(View.VISIBLE);

            Animation blinkingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blinking);
            filterActive.setAnimation(blinkingAnimation);



            viewTagFilter = rootView.findViewById(R.id.viewTagFilter);
            // Cleared first so repeated calls do not duplicate the tags.
            viewTagFilter.removeAllViews();
            TextView[] txtMuscle = Exercise.initTextViewGroup(getActivity(), filterMuscle, true);
            for (TextView txt : txtMuscle)
                viewTagFilter.addView(txt);
            TextView[] texts = Exercise.initTextViewTools(getActivity(), filterEqupment);
            for (TextView txt : texts) {
                viewTagFilter.addView(txt);
            }
        }
        initData();
    }

    /**
     * The views must be looked up before initFilters runs, since it changes their visibility.
     */
    private void initComponents(View v) {
        recyclerView = initRecyclerView(R.id.recyclerView, v);
        searchView = ((RootActivity) getActivity()).initSearchView(R.id.searchView, v);
        filterActive = v.findViewById(R.id.filterActive);
        tagFilters = v.findViewById(R.id.horizontalScrollView);
        btnFilter = (ImageButton) v.findViewById(R.id.btnFilter);
        initFilters();

    }

    /**
     * Does nothing once the fragment has no activity; otherwise it replaces the adapter on the UI
     * thread, so every reload starts from a new adapter with fresh listeners.
     */
    private void initRecyclerView(final List<ExerciseGetItems.ItemExerciseFragmentFindExercise> list) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapterExercise = new AdapterExercise(FragmentFindExercise.this, list, recyclerView);
                adapterExercise.SetOnItemClickListener(new AdapterExercise.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterExercise.ViewHolder viewHolder, ExerciseGetItems.ItemExerciseFragmentFindExercise item) {
                        ViewDetailExercise.show(item.getExercise(), getActivity(), viewHolder.txtTitle);
                    }
                    @Override
                    public void onItemClickRM(View View, ExerciseGetItems.ItemExerciseFragmentFindExercise item) {
                        ViewCalculatorRM.show(item.getExercise(), View.getContext());
                    }
                    @Override
                    public void onItemClickRPE(View View, ExerciseGetItems.ItemExerciseFragmentFindExercise item) {
                        ViewTableRPE.show(item.getExercise(), View.getContext());
                    }
                    @Override
                    public void onItemClickStats(View View, ExerciseGetItems.ItemExerciseFragmentFindExercise item) {
                        ViewExerciseStats.show(item.isUserExercise, item.idExercise, View.getContext());
                    }
                    @Override
                    public void onItemClickDelete(View View, final ExerciseGetItems.ItemExerciseFragmentFindExercise item) {
                        DialogCustom.showQuestion(View.getContext().getString(R.string.you_are_sure_to_delete_this_record), View.getContext(), new DialogCustom.OnClickAcceptTwo() {
                            @Override
                            public void accept() {
                                // After deleting, the whole list is fetched again instead of
                                // removing one row.
                                item.getExercise().deleted();
                                initData();
                            }
                            @Override
                            public void cancel() {

                            }
                        });
                    }
                });
                recyclerView.setAdapter(adapterExercise);
                // A new adapter starts with no title filter, so any text still in the search box
                // is applied again.
                if (!searchView.getQuery().toString().isEmpty() && adapterExercise != null)
                    adapterExercise.filter(searchView.getQuery().toString());
            }
        });
    }

    /**
     * Only getData acts; isEmpty, showWait and hideWait do nothing, so when no list arrives the
     * current adapter stays as it was.
     */
    public void initData() {
        ExerciseGetItems.getItemExerciseFragmentFindExercise(getActivity(), new ExerciseGetItems.ItemExerciseFragmentFindExercise.CallBack() {
            @Override
            public void getData(List<ExerciseGetItems.ItemExerciseFragmentFindExercise> list) {
                initRecyclerView(list);
            }
            @Override
            public void isEmpty() {
            }

            @Override
            public void showWait() {

            }

            @Override
            public void hideWait() {

            }
        });
    }


    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public List<Integer> getFilterMuscle() {
        return filterMuscle;
    }

    @Override
    public List<Integer> getFilterEquipment() {
        return filterEqupment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept in rootView, so a later call returns it without finding views
        // or wiring listeners again.
        if (rootView == null) {
            rootView = (getView() != null) ?
                    getView() : inflater.inflate(R.layout.fragment_find_exercise_symple, container, false);
            initComponents(rootView);
            initActions();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen can leave a changed exercise in Globals; only that row is redrawn, and
        // AdapterExercise.refresh clears the marker.
        Exercise mExercise = Globals.getInstance().exerciseLibraryRefresh;
        if (mExercise != null && adapterExercise != null) {
            adapterExercise.refresh(mExercise);
        }

    }

}
