/*
 * Shows the exercises currently selected in the find flow, read from the activity-scoped
 * ViewCreateModel, or an empty view when there are none. Checking or unchecking a row updates the
 * find object's selection, asks the main exercise list to refresh, and then rebuilds this list
 * with a new adapter. The view is inflated and set up only once per fragment instance.
 */
package com.gartanix.Rules.Exercise.Find.AsFragment.FragmentsFind;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Create.AsActivity.viewModel.ViewCreateModel;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.RootFragment;

public class FragmentListSelectedExercise extends RootFragment {

    private View rootView;
    private RecyclerView recyclerView;

    private ViewCreateModel viewCreateModel;

    /**
     * Placeholder shown in place of the list when the selection is empty.
     */
    private View viewEmpty;


    // FUNCTION START ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    public static FragmentListSelectedExercise newInstance() {
        return new FragmentListSelectedExercise();
    }

    /**
     * Rebuilds the list from getExercisesSelecteds on every call and needs viewEmpty and
     * recyclerView from initComponents. For example, removing the last selected exercise empties
     * the selection, so the next call hides the RecyclerView and shows viewEmpty.
     */
    public void refreshData() {
        if (viewCreateModel.getFind().getExercisesSelecteds().isEmpty()) {
            viewEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            if (viewEmpty != null) {
                viewEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                AdapterSelectedExercise adapterSelectedExercise = new AdapterSelectedExercise(viewCreateModel.getFind().getExercisesSelecteds(), viewCreateModel.getFind(),
                        true, false, recyclerView);
                adapterSelectedExercise.SetOnItemClickListener(new AdapterSelectedExercise.OnItemClickListener() {

                    @Override
                    public void onItemClick(final AdapterSelectedExercise.ViewHolder view, boolean check, final Exercise obj) {
                        // The selection is changed and rebuilt, then pushed to the main exercise
                        // list so its checkboxes match. Finally this list is redrawn by calling
                        // refreshData again.
                        if (check)
                            viewCreateModel.getFind().addExerciseSelected(obj);
                        else
                            viewCreateModel.getFind().removeExerciseSelected(obj);
                        viewCreateModel.getFind().initExercisesSelecteds();
                        viewCreateModel.getFind().getListExercise().updatedData();
                        refreshData();
                    }

                    @Override
                    public void onItemDetail(View view, Exercise obj) {
                        viewCreateModel.getFind().goToDetails(obj);
                    }

                });
                recyclerView.setAdapter(adapterSelectedExercise);
            }
        }

    }

    // FUNCTION END ------------------------------------------------------------------------------------------------------------------------------------------------------ //

    // FUNCTION PRIVATE ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    private void initComponents(View view) {
        recyclerView = ((RootActivity)getActivity()).initRecyclerView(R.id.recyclerView, view); //RecyclerView

        viewEmpty = view.findViewById(R.id.viewEmpty); //View

        // refreshData runs last because it uses both views found above.
        refreshData();
    }

    private void initActions() {

    }

    // FUNCTION PUBLIC ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    @Override
    public Activity getContext() {
        return getActivity();
    }

    // OVERRIDE START ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept in a field, so when the fragment's view is created again the same
        // inflated view is returned instead of building a new one.
        if (rootView == null) {
            viewCreateModel = ViewModelProviders.of(getActivity()).get(ViewCreateModel.class);
            rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
            initComponents(rootView);
            initActions();
        }
        return rootView;
    }

    // OVERRIDE END ------------------------------------------------------------------------------------------------------------------------------------------------------ //
}
