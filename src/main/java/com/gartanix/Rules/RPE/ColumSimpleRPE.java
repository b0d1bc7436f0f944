/*
 * Builds the label cell that starts each RPE table row by inflating view_colum_rpe_single into
 * itself. It takes an equal weighted share of the row's width and shows the given title as its
 * only text.
 */
package com.gartanix.Rules.RPE;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanix.R;

public class ColumSimpleRPE extends LinearLayout {

    private View backgoundView;

    private TextView rpeValue;

    public ColumSimpleRPE(Activity activity, String title, int i) {
        super(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_colum_rpe_single, this, true);

        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        // MATCH_PARENT height, unlike the value cells' WRAP_CONTENT, stretches the label to the
        // full height of its row.
        this.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        this.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding), activity.getResources().getDimensionPixelSize(R.dimen.padding), activity.getResources().getDimensionPixelSize(R.dimen.padding), activity.getResources().getDimensionPixelSize(R.dimen.padding));

        rpeValue = (TextView) findViewById(R.id.rpeValue);

        rpeValue.setText(title );

    }
}
