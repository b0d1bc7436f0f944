/*
 * Shows the workout's history list on the detail screen. It starts with an empty
 * AdapterHistoryDaily, so the empty-state row shows, and then swaps in each list that the shared
 * DetailViewModel publishes. Tapping a row opens that daily's summary and finishes the host
 * activity.
 */
package com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Detail.AsActivity.viewModel.DetailViewModel;
import com.gartanix.Rules.Workout.Summary.ui.ViewSummary;
import com.gartanix.Utils.RootFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListHistory extends RootFragment {

    private RecyclerView recyclerView;
    private DetailViewModel detailViewModel;
    private AdapterHistoryDaily adapter;
    private View rootView;
    public static FragmentListHistory newInstance(Context context) {
        FragmentListHistory fragment = new FragmentListHistory();
        // The title comes from a localized string and is uppercased here; the arguments bundle is
        // left empty.
        fragment.strTitle = context.getString(R.string.record).toUpperCase();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the fragment already has a view, that view is reused instead of inflating a new one;
        // initComponents still runs each time and creates a new adapter and observer.
        if (getView() != null)
            rootView = getView();
        else
            rootView = inflater.inflate(R.layout.fragment_detail_recyclerview, container, false);
        initComponents(rootView);
        return rootView;
    }

    private void initComponents(View rootView) {

        // The view model is scoped to the activity, so this fragment shares its data with
        // FragmentResumen.
        detailViewModel = ViewModelProviders.of(getActivity()).get(DetailViewModel.class);
        recyclerView = initRecyclerView(R.id.recyclerView, rootView);

        adapter = new AdapterHistoryDaily(new ArrayList<AdapterHistoryDaily.Item>(), getActivity(), recyclerView);
        adapter.SetOnItemClickListener(new AdapterHistoryDaily.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterHistoryDaily.ViewHolder holderDaily, int idSummary) {
                ViewSummary.show(idSummary, getActivity(), null);
                getActivity().finish();
            }
        });
        recyclerView.setAdapter(adapter);

        // Only the second element of the pair, the list of rows, is used, and the workout is
        // ignored. The observer is tied to the view lifecycle, so updates stop once the view is
        // destroyed.
        detailViewModel.getWorkoutListMutableLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<Workout, List<AdapterHistoryDaily.Item>>>() {
            @Override
            public void onChanged(final Pair<Workout, List<AdapterHistoryDaily.Item>> workoutListPair) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.swap(workoutListPair.second);
                    }
                });

            }
        });
    }
}
