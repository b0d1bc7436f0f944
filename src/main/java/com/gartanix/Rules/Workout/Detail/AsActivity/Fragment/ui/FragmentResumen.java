/*
 * Builds the summary tab of the workout detail screen from three streams of the activity-scoped
 * DetailViewModel: totals for the header counters, a list for the exercise detail list, and a list
 * of volume items for a horizontal strip. initComponents wires the views, click targets and
 * observers in one pass. The observers then push each update into the views, the detail adapter or
 * a newly built volume adapter. Each counter tile opens the muscle stats screen for the current
 * workout id with its own numeric mode.
 */
package com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Detail.Adapter.AdapterDetailAllOptimized;
import com.gartanix.Rules.Workout.Detail.AsActivity.viewModel.DetailViewModel;
import com.gartanix.Rules.Workout.History.ViewHistory;
import com.gartanix.Rules.Workout.Stats.plot.plotGlobal.ViewMuscleStats;
import com.gartanix.Rules.Workout.Summary.ui.adapter.volume.VolumeAdapter;
import com.gartanix.Utils.RootFragment;

import java.util.List;

public class FragmentResumen extends RootFragment {

    private RecyclerView recyclerView, recyclerViewVolumen;
    private View rootView;
    private TextView txtWeight, txtExercise, txtWeightUnit, txtTime, txtSets, txtReps;
    private String strUnit;
    private DetailViewModel detailViewModel;
    private AdapterDetailAllOptimized adapterDetailAll;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail_resumen, container, false);
        initComponents(rootView);
        return rootView;
    }

    /**
     * The tab title is fixed text in upper case, and the arguments bundle is empty.
     */
    public static FragmentResumen newInstance(int item, Context context) {
        FragmentResumen fragment = new FragmentResumen();
        fragment.strTitle = "Resumen".toUpperCase();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Preformatted strings for the header counters; the observer copies each one into its TextView
     * as it is, so formatting is up to whoever builds this object.
     */
    public static class ViewData {
        public String sets, reps, weight, exerciseDone, time;
    }

    private void initComponents(View rootView) {
        detailViewModel = ViewModelProviders.of(getActivity()).get(DetailViewModel.class);
        // The unit is read once from the current user and reused for the unit label, the detail
        // adapter and every volume adapter built later.
        strUnit = User.getCurrent().getUnitWeight();
        txtWeight = (TextView) rootView.findViewById(R.id.txtWeight);
        txtExercise = (TextView) rootView.findViewById(R.id.txtExercise);
        txtWeightUnit = (TextView) rootView.findViewById(R.id.txtWeightUnit);
        txtTime = (TextView) rootView.findViewById(R.id.txtTime);
        txtSets = (TextView) rootView.findViewById(R.id.txtSets);
        txtReps = (TextView) rootView.findViewById(R.id.txtReps);


        recyclerView = initRecyclerView(R.id.recyclerView, rootView);
        recyclerView.setNestedScrollingEnabled(false);
        adapterDetailAll = new AdapterDetailAllOptimized(strUnit, getActivity());
        // No listener is set until the first item list arrives; the observer installs the
        // history-opening listener right before swapping in the data.
        adapterDetailAll.SetOnItemClickListener(null);
        recyclerView.setAdapter(adapterDetailAll);

        recyclerViewVolumen = (RecyclerView) rootView.findViewById(R.id.recyclerViewVolume);
        recyclerViewVolumen.setHasFixedSize(true);
        // The volume strip uses a horizontal layout manager, and its adapter is set only once
        // volume data is published.
        recyclerViewVolumen.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        txtWeightUnit.setText(strUnit);
        // The routines and weight tiles pass the same mode 0, sets passes 1, reps 2 and time 3,
        // each together with the workout id from the view model.
        rootView.findViewById(R.id.viewRoutines).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMuscleStats.showData(getActivity(), 0, detailViewModel.getIdWorkout());
            }
        });
        rootView.findViewById(R.id.viewReps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMuscleStats.showData(getActivity(), 2, detailViewModel.getIdWorkout());
            }
        });
        rootView.findViewById(R.id.viewSets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMuscleStats.showData(getActivity(), 1, detailViewModel.getIdWorkout());
            }
        });
        rootView.findViewById(R.id.viewWeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMuscleStats.showData(getActivity(), 0, detailViewModel.getIdWorkout());
            }
        });
        rootView.findViewById(R.id.viewTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMuscleStats.showData(getActivity(), 3, detailViewModel.getIdWorkout());

            }
        });
        // The header counters are overwritten on each update, and a null field in ViewData leaves
        // its TextView empty.
        detailViewModel.getDataMutableLiveData().observe(getViewLifecycleOwner(), new Observer<ViewData>() {
            @Override
            public void onChanged(ViewData data) {
                txtReps.setText(data.reps);
                txtSets.setText(data.sets);
                txtTime.setText(data.time);
                txtWeight.setText(data.weight);
                txtExercise.setText(data.exerciseDone);
            }
        });

        detailViewModel.getItemMutableLiveData().observe(getViewLifecycleOwner(), new Observer<List<Object>>() {
            @Override
            public void onChanged(final List<Object> objects) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Tapping an exercise's history opens it for that exercise in the current
                        // workout, passing the row position, whether the row is last, and the
                        // tapped view.
                        adapterDetailAll.SetOnItemClickListener(new AdapterDetailAllOptimized.OnItemClickListener() {
                            @Override
                            public void onItemClickHistory(View view, AdapterDetailAllOptimized.Item i, int position, boolean isLast) {
                                ViewHistory.showByExerciseWorkout(i.idExerciseWorkout, detailViewModel.getIdWorkout(), position, isLast, view, getActivity());
                            }
                        });
                        adapterDetailAll.swap(objects);
                    }
                });
            }
        });

        detailViewModel.getVolumeMutableLiveData().observe(getViewLifecycleOwner(), new Observer<List<VolumeAdapter.Item>>() {
            @Override
            public void onChanged(List<VolumeAdapter.Item> list) {
                // A new volume adapter is built for every published list and is attached on the UI
                // thread.
                final VolumeAdapter keyLiftsPagerAdapter = new VolumeAdapter(list, strUnit, recyclerView, getActivity());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewVolumen.setAdapter(keyLiftsPagerAdapter);
                    }
                });

            }
        });

    }
}
