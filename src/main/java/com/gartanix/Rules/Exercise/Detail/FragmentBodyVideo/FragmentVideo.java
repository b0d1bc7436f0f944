/*
 * Shows a thumbnail for the exercise's video and opens the video full screen when the user taps
 * it. Both URLs come from the exercise in the activity-scoped DetailExerciseModel. A tap on the
 * anchor view first checks connectivity. With no connection it shows a toast. Otherwise it starts
 * ViewVideoAllScreen in landscape with the video URL.
 */
package com.gartanix.Rules.Exercise.Detail.FragmentBodyVideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.viewModel.DetailExerciseModel;
import com.gartanix.Utils.DetectConnection;
import com.gartanix.Utils.DialogCustom;

public class FragmentVideo extends Fragment {

    private DetailExerciseModel detailExerciseModel;
    private ImageView imgBack;
    private View viewPlay;
    private View viewAnchor;
    private TextView txtWithoutInternet;
    private View viewError;
    private boolean errorVideo = false;

    public static FragmentVideo newInstance() {
        FragmentVideo fragment = new FragmentVideo();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_detail_exercise_video, container, false);

        detailExerciseModel = ViewModelProviders.of(getActivity()).get(DetailExerciseModel.class);
        imgBack = view.findViewById(R.id.imgBack);
        viewPlay = view.findViewById(R.id.viewPlay);

        // With no thumbnail URL no load starts, and imgBack keeps whatever the layout sets.
        if (detailExerciseModel.exercise.getUrlImageVideo() != null) {
            Glide.with(imgBack.getContext()).load(detailExerciseModel.exercise.getUrlImageVideo()).diskCacheStrategy(DiskCacheStrategy.DATA).into(imgBack);
        }

        viewAnchor = view.findViewById(R.id.viewAnchor);

        viewAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked at tap time rather than at view creation, so a
                // connection lost or regained after the fragment opened is taken into account.
                if (!DetectConnection.checkInternetConnection(FragmentVideo.this.getContext())) {
                    DialogCustom.Toast(FragmentVideo.this.getActivity(), R.id.txtWithoutInternet, 0);
                } else {
                    // Passing false as the vertical flag makes ViewVideoAllScreen request
                    // landscape orientation.
                    ViewVideoAllScreen.show(detailExerciseModel.exercise.getUrlVideo(), FragmentVideo.this.getActivity(), false);
                }
            }
        });

        initAction();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initAction() {

    }
}
