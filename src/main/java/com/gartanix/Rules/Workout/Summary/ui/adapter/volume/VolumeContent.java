/*
 * Holds the views of one volume row, looked up once per inflated view, so VolumeAdapter only
 * writes text and images on bind.
 */
package com.gartanix.Rules.Workout.Summary.ui.adapter.volume;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;

/**
 * Manage the view of the cards in layout.
 */
public class VolumeContent extends RecyclerView.ViewHolder {

    /**
     * The plain fields hold the first weight/sets/reps group and the Sec fields hold the second
     * group of the same row.
     */
    TextView txtTitle, txtWeight, txtSets, txtReps, txtWeightSec, txtSetsSec, txtRepsSec;
    /**
     * VolumeAdapter fills these with the front and back body bitmaps and hides either one when its
     * bitmap is null.
     */
    ImageView imgFront, imgBack;

    public VolumeContent(View itemLayoutView) {
        super(itemLayoutView);
        txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);
        txtWeight = (TextView) itemLayoutView.findViewById(R.id.txtWeight);
        txtSets = (TextView) itemLayoutView.findViewById(R.id.txtSets);
        txtReps = (TextView) itemLayoutView.findViewById(R.id.txtReps);
        txtWeightSec = (TextView) itemLayoutView.findViewById(R.id.txtWeightSec);
        txtSetsSec = (TextView) itemLayoutView.findViewById(R.id.txtSetsSec);
        txtRepsSec = (TextView) itemLayoutView.findViewById(R.id.txtRepsSec);
        imgFront = (ImageView) itemLayoutView.findViewById(R.id.imgFront);
        imgBack = (ImageView) itemLayoutView.findViewById(R.id.imgBack);
    }

}
