/*
 * Builds one compact exercise row by inflating one of two row layouts into itself and exposing its
 * child views for the caller to fill. isUsed picks the used variant; the workout adapter passes
 * false for superset members.
 */
package com.gartanix.Rules.Workout.Use.Components;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartanix.R;

public class RowSetExercise extends LinearLayout {

    public TextView rowExercisetxtNote;
    public ImageView rowExerciseimgBody;
    public ProgressBar progressBody;
    public TextView txtTitle;
    public ImageButton imgHist;
    public ImageButton imgPlot;

    public RowSetExercise(Activity context, boolean isUsed) {
        super(context);
        LayoutInflater.from(context).inflate(isUsed ? R.layout.row_view_set_exercise_used : R.layout.row_view_set_exercise, this, true);
        txtTitle = (TextView) findViewById(R.id.rowExercisetxtTitle);



        rowExercisetxtNote = (TextView) findViewById(R.id.rowExercisetxtNote);
        rowExerciseimgBody = (ImageView) findViewById(R.id.rowExerciseimgBody);
        progressBody = findViewById(R.id.progressBody);
        imgHist = findViewById(R.id.imgHist);
        imgPlot = findViewById(R.id.imgPlot);
        // The plot button is hidden in every row, whichever layout was inflated.
        imgPlot.setVisibility(View.GONE);
    }
}
