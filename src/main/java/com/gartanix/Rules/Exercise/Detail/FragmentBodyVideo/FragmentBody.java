/*
 * Shows the exercise's body diagram: when the view is created it fetches the activity-scoped
 * DetailExerciseModel and asks its exercise to draw into the layout's imgBack and imgFront image
 * views.
 */
package com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.viewModel.DetailExerciseModel;

public class FragmentBody extends Fragment {

    private DetailExerciseModel detailExerciseModel;

    /**
     * Attaches an empty arguments bundle; the data comes from the shared view model, not from
     * arguments.
     */
    public static FragmentBody newInstance() {
        FragmentBody fragment = new FragmentBody();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_exercise_body, container, false);
        // Scoped to the host activity, so this fragment sees the same model instance and exercise
        // as the activity and its sibling fragments.
        detailExerciseModel = ViewModelProviders.of(getActivity()).get(DetailExerciseModel.class);
        detailExerciseModel.exercise.generateImages(getContext(), view, R.id.imgBack, R.id.imgFront);
        initAction();
        return view;
    }

    private void initAction() {

    }
}
