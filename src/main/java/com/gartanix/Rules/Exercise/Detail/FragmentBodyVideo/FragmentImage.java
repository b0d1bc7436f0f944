/*
 * Displays the exercise's picture. It reads the image URL from the exercise held by the
 * activity-scoped DetailExerciseModel and loads it into the layout's single image view through
 * Glide.
 */
package com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.viewModel.DetailExerciseModel;

public class FragmentImage extends Fragment {


    private DetailExerciseModel detailExerciseModel;

    public static FragmentImage newInstance() {
        FragmentImage fragment = new FragmentImage();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_exercise_image, container, false);
        // The activity scope gives this fragment the same exercise that the other detail fragments
        // show.
        detailExerciseModel = ViewModelProviders.of(getActivity()).get(DetailExerciseModel.class);

        ImageView image = view.findViewById(R.id.image);
        // DiskCacheStrategy.DATA keeps the downloaded source data on disk, so a later load of the
        // same URL can skip the download.
        Glide.with(image.getContext()).load(detailExerciseModel.exercise.getUrlImage()).diskCacheStrategy(DiskCacheStrategy.DATA).into(image);

        initAction();
        return view;
    }

    private void initAction() {

    }
}
