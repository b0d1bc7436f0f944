/*
 * A LinearLayout that inflates row_history_superset into itself and exposes that layout's title
 * TextView, so callers can set an exercise name on the row.
 */
package com.gartanix.Rules.Workout.Summary.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.R;

public class RowSuperset extends LinearLayout {

    public TextView txtTitle;

    public RowSuperset(Activity act) {
        super(act);
        LayoutInflater li = LayoutInflater.from(act);
        li.inflate(R.layout.row_history_superset, this, true);
        txtTitle = (TextView) findViewById(R.id.rowExercisetxtTitle);
    }
}
