/*
 * Shows the searchable exercise list in a RecyclerView and turns each checkbox tap into a change
 * to the selection held in the activity-scoped ViewCreateModel. In normal mode a tap adds or
 * removes the exercise in the find object's selection and rebuilds the selected-exercises list. In
 * replace mode a tap fills the list of replacements, limited by how many exercises are being
 * replaced. refreshData builds a new AdapterExercise from the model on each call, and a title
 * filter set before the adapter exists waits in a field until then. The list's scroll state is
 * saved to the model on pause and restored once when the view is next created.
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
import com.gartanix.Rules.Exercise.Find.Interface.FindExercise;
import com.gartanix.Rules.Workout.Create.AsActivity.viewModel.ViewCreateModel;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.RootActivity;
import com.gartanix.Utils.RootFragment;

public class FragmentListExercise extends RootFragment {

    private View rootView;
    private RecyclerView recyclerView;

    private ViewCreateModel viewCreateModel;

    private AdapterExercise adapterExercise;

    /**
     * Title filter received before the adapter exists. refreshData copies it into the new
     * adapter's filterTitle and resets it to null, so it is applied only once.
     */
    private String filter = null;


    // FUNCTION START ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    public static FragmentListExercise newInstance(FindExercise.View view) {
        return new FragmentListExercise();
    }

    /**
     * Sends the text straight to the adapter when there is one; otherwise keeps it for the next
     * refreshData, so a filter typed before the view is built is not lost.
     */
    public void filter(String filter) {
        if (adapterExercise != null)
            adapterExercise.filter(filter);
        else
            this.filter = filter;
    }

    /**
     * Does nothing until refreshData has created the adapter.
     */
    public void updatedData() {
        if (adapterExercise != null)
            adapterExercise.updatedData();
    }

    /**
     * Runs only once initComponents has set recyclerView. Each call replaces the adapter, so the
     * list is rebuilt from the model's current find results and replace lists.
     */
    public void refreshData() {
        if (recyclerView != null) {

            adapterExercise = new AdapterExercise(viewCreateModel.getFind().getExercisesFinds(), viewCreateModel.getFind(), viewCreateModel.getListByReplace(),
                    viewCreateModel.getListByReplaceSelected(), true, false, recyclerView);

            if (filter != null) {
                adapterExercise.filterTitle = filter;
                filter = null;
            }

            adapterExercise.SetOnItemClickListener(new AdapterExercise.OnItemClickListener() {

                @Override
                public void onItemClick(final AdapterExercise.ViewHolder view, boolean check, final Exercise obj) {
                    // Normal mode: the tap changes the find object's selection,
                    // initExercisesSelecteds rebuilds the selected list from it, and the
                    // selected-exercises fragment redraws.
                    if (!viewCreateModel.isByReplace()) {
                        if (check) {
                            viewCreateModel.getFind().addExerciseSelected(obj);
                            viewCreateModel.getFind().initExercisesSelecteds();
                            if (!viewCreateModel.isByReplace())
                                viewCreateModel.getFind().getListSelectedExercise().refreshData();
                        } else {
                            viewCreateModel.getFind().removeExerciseSelected(obj);
                            viewCreateModel.getFind().initExercisesSelecteds();
                            if (!viewCreateModel.isByReplace())
                                viewCreateModel.getFind().getListSelectedExercise().refreshData();
                        }
                    } else {
                        // Replace mode with more than one exercise being replaced: a check opens a
                        // dialog asking which of them the tapped exercise replaces, and the chosen
                        // index goes to addListByReplaceSelectedSuper together with the exercise.
                        if (viewCreateModel.getListByReplace().size() > 1) {
                            if (check) {
                                // This test uses <=, so the dialog still opens when every exercise
                                // already has a replacement, for example with 2 selected of 2.
                                if (viewCreateModel.getListByReplaceSelected().size() <= viewCreateModel.getListByReplace().size()) {
                                    DialogCustom.showQuestionReplace(getString(R.string.select_the_exercise_to_change), viewCreateModel.getListByReplace(), getActivity(), new DialogCustom.OnClickAcceptReplace() {

                                        @Override
                                        public void accept(int index) {
                                            viewCreateModel.addListByReplaceSelectedSuper(obj, index);
                                        }

                                        @Override
                                        public void cancel() {
                                            // Dismissing the dialog unchecks the box, so the row
                                            // does not show a selection that was never stored.
                                            view.checkBox.setChecked(false);
                                        }

                                    });
                                } else {
                                    view.checkBox.setChecked(false);
                                }
                            } else {
                                viewCreateModel.removeListByReplaceSelected(obj);
                            }
                        } else {
                            // With a single exercise to replace, only one replacement can be
                            // chosen. With 0 selected the check is stored; with 1 selected the box
                            // is reset to unchecked.
                            if (check) {
                                if (viewCreateModel.getListByReplaceSelected().size() < viewCreateModel.getListByReplace().size()) {
                                    viewCreateModel.addListByReplaceSelected(obj);
                                } else {
                                    view.checkBox.setChecked(false);
                                }
                            } else {
                                viewCreateModel.removeListByReplaceSelected(obj);
                            }
                        }
                    }
                }

                @Override
                public void onItemDetail(View view, Exercise obj) {
                    viewCreateModel.getFind().goToDetails(obj);
                }

            });

            recyclerView.setAdapter(adapterExercise);

            // After the adapter is attached, its updatedData is re-run only when a muscle,
            // equipment or title filter is active, so a rebuilt list still shows filtered results.
            if (!viewCreateModel.getFind().getFilterMuscle().isEmpty() || !viewCreateModel.getFind().getFilterEquipment().isEmpty() || !adapterExercise.filterTitle.isEmpty()) {
                adapterExercise.updatedData();
            }
        }
    }

    // FUNCTION END ------------------------------------------------------------------------------------------------------------------------------------------------------ //

    // FUNCTION PRIVATE ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    private void initComponents(View view) {
        // recyclerView must be set before refreshData, which does nothing while it is null.
        recyclerView = ((RootActivity) getActivity()).initRecyclerView(R.id.recyclerView, view); //RecyclerView

        if (!viewCreateModel.isByReplace()) {
            // Outside replace mode the list gets right padding equal to the detail page margin.
            recyclerView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.detail_exercise_margin_page), 0);
        }

        refreshData();
    }

    // FUNCTION PUBLIC ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    @Override
    public Activity getContext() {
        return getActivity();
    }

    // OVERRIDE START ------------------------------------------------------------------------------------------------------------------------------------------------------ //
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model is scoped to the activity, so this fragment shares its selection and filter
        // state with the other fragments that read the same model.
        viewCreateModel = ViewModelProviders.of(getActivity()).get(ViewCreateModel.class);
        rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        initComponents(rootView);
        // A layout state saved in onPause is applied to the new list and then cleared, so it is
        // restored only once.
        if (viewCreateModel.getRecylerViewStateListExercise() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.getLayoutManager().onRestoreInstanceState(viewCreateModel.getRecylerViewStateListExercise());
                    viewCreateModel.setRecylerViewStateListExercise(null);
                }
            });
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the scroll position into the model, which outlives this fragment's view.
        viewCreateModel.setRecylerViewStateListExercise(recyclerView.getLayoutManager().onSaveInstanceState());
    }

    // OVERRIDE END ------------------------------------------------------------------------------------------------------------------------------------------------------ //

}
