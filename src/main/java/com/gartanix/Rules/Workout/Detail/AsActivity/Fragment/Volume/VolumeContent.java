/*
 * Fills an inflated volume page with one item's name and two rows of weight, sets and reps, the
 * second row coming from the item's secondary values; VolumePagerAdapter calls it once for each
 * page it creates.
 */
package com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.Volume;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gartanix.R;
import com.gartanix.Utils.IString;

public class VolumeContent {

    /**
     * Returns the same view it was given, so the caller can inflate, fill and add it in one
     * expression; the unit is lowercased on both weight lines.
     */
    public static View Content(final VolumePagerAdapter.Item item, View view, Activity context, String strUnit) {
        TextView txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText(item.name);
        ((TextView) view.findViewById(R.id.txtWeight)).setText(IString.getWeightFormatt(item.weight) + " " + strUnit.toLowerCase());
        ((TextView) view.findViewById(R.id.txtSets)).setText(item.sets + " sets");
        ((TextView) view.findViewById(R.id.txtReps)).setText(item.reps + " reps");
        ((TextView) view.findViewById(R.id.txtWeightSec)).setText(IString.getWeightFormatt(item.weightSec) + " " + strUnit.toLowerCase());
        ((TextView) view.findViewById(R.id.txtSetsSec)).setText(item.setsSec + " sets");
        ((TextView) view.findViewById(R.id.txtRepsSec)).setText(item.repsSec + " reps");
        return view;
    }
}
