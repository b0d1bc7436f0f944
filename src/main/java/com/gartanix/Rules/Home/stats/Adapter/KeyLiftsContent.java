/*
 * Fills one key-lift page view from a completed set: the title of the first exercise in the set's
 * exercise workout, plus the set's weight and reps, both formatted with the weight formatter. The
 * activity must be a RootActivity, because its methods style each text view. The label and
 * multiplier views are only styled and are given no text.
 */
package com.gartanix.Rules.Home.stats.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gartanix.Models.SetComplete;
import com.gartanix.R;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

public class KeyLiftsContent {

    public static View Content(SetComplete setsDone, View view, Activity activity) {

        TextView txtTitle = ((RootActivity) activity).initTextViewLight(R.id.txtTitle, view);
        TextView txtWeightValue = ((RootActivity) activity).initTextViewRegular(R.id.txtWeightValue, view);
        TextView txtWeightLabel = ((RootActivity) activity).initTextViewLight(R.id.txtWeightLabel, view);
        TextView txtMult = ((RootActivity) activity).initTextViewMedium(R.id.txtMult, view);
        TextView txtRepsValue = ((RootActivity) activity).initTextViewRegular(R.id.txtRepsValue, view);
        TextView txtRepsLabel = ((RootActivity) activity).initTextViewLight(R.id.txtRepsLabel, view);

        txtTitle.setText(setsDone.getExerciseWorkout().exercises.get(0).getTitle());
        txtWeightValue.setText(IString.getWeightFormatt(setsDone.getWeight()));
        txtRepsValue.setText(IString.getWeightFormatt(setsDone.getReps()));

        return view;
    }
}
