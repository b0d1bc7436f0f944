/*
 * Builds one row view for an exercise routine program. The constructor inflates the row layout
 * into itself, looks up and restyles its three text views, then fills them from the routine's
 * first exercise, its time and its reps.
 */
package com.gartanix.Rules.Home.daily.ui.diary;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.Models.Pro.ExerciseRutineProgram;
import com.gartanix.R;
import com.gartanix.Utils.RootActivity;

public class RowExercise  extends LinearLayout {

    public TextView txtTitle;
    public TextView txtReps, txtTime;

    /**
     * Must run after inflation, because findViewById searches this view's inflated children. The
     * context must be a RootActivity or the casts fail.
     */
    private void initCompenents(Context context) {
        txtTitle = findViewById(R.id.txtTitle);
        txtReps = findViewById(R.id.txtReps);
        txtTime = findViewById(R.id.txtTime);
        txtTitle.setTypeface(((RootActivity) context).app.getFontLight());
        txtReps.setTypeface(((RootActivity) context).app.getFontLight());
        txtTime.setTypeface(((RootActivity) context).app.getFontLight());
    }

    public RowExercise(Activity activity, ExerciseRutineProgram rutina) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.row_exercise_plan, this, true);
        initCompenents(activity);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
        // Reads the first exercise, so the routine needs at least one. For example, a first title
        // "Squat" in a list of 3 shows "SQUAT -> 3".
        txtTitle.setText(rutina.getExercisesR().get(0).getTitle().toUpperCase() + " -> " + rutina.getExercisesR().size());
        txtTime.setText(rutina.getTime() + " " + rutina.getUnityTimeString() );
        txtReps.setText(rutina.getReps() + " Reps");
    }
}
