/*
 * Inflates a header row for an exercise in a superset list, exposing its title text, body image
 * and history button as public fields for the caller to fill and wire.
 */
package com.gartanix.Rules.Workout.Create.Sets.Components;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.R;

public class RowSetExercise extends LinearLayout {

    public ImageButton imgHist;
    public TextView txtTitle;
    public ImageView rowExerciseimgBody;

    public RowSetExercise(final Activity activity) {
        super(activity);
        LayoutInflater from = LayoutInflater.from(activity);
        from.inflate(R.layout.row_view_set_exercise_detalle_routine_superset, this, true);

        txtTitle=findViewById(R.id.rowExercisetxtTitle);
        rowExerciseimgBody=findViewById(R.id.rowExerciseimgBody);
        imgHist=findViewById(R.id.imgHist);

    }

}
