/*
 * Holds the title TextView of one muscle label row, looked up once per inflated view, so
 * MuscleAdapter only sets text and background on bind.
 */
package com.gartanix.Rules.Workout.Summary.ui.adapter.muscle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;

/**
 * Manage the view of the cards in layout.
 */
public class MuscleContent extends RecyclerView.ViewHolder {

    TextView txtTitle;

    public MuscleContent(View itemLayoutView) {
        super(itemLayoutView);
        txtTitle = (TextView) itemLayoutView.findViewById(R.id.txtTitle);
    }

}
