/*
 * Holds the view references for one view_volume row, looked up once per inflation so binding in
 * VolumeAdapter can reuse them. The fields are package-private and read directly by the adapter.
 */
package com.gartanix.Rules.Home.stats.Fragment.ui.adapterVolume;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;

public class VolumeContent extends RecyclerView.ViewHolder {


    TextView txtTitle;
    TextView txtWeight;
    TextView txtSets;
    TextView txtReps;
    TextView txtWeightSec;
    TextView txtSetsSec;
    TextView txtRepsSec;
    ImageView imgFront;
    ImageView imgBack;

    /**
     * Each field comes from the matching id in itemView; an id missing from the layout leaves its
     * field null.
     */
    public VolumeContent(View itemView) {
        super(itemView);

        txtTitle = itemView.findViewById(R.id.txtTitle);
        txtWeight = itemView.findViewById(R.id.txtWeight);
        txtSets = itemView.findViewById(R.id.txtSets);
        txtReps = itemView.findViewById(R.id.txtReps);
        txtWeightSec = itemView.findViewById(R.id.txtWeightSec);
        txtSetsSec = itemView.findViewById(R.id.txtSetsSec);
        txtRepsSec = itemView.findViewById(R.id.txtRepsSec);
        imgFront = itemView.findViewById(R.id.imgFront);
        imgBack = itemView.findViewById(R.id.imgBack);


    }
}
