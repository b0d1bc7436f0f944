/*
 * Builds one value cell of the RPE table by inflating view_colum_rpe into itself and taking an
 * equal share of its row's width. It shows a percentage above a weight with its unit, or a single
 * dash when both inputs are zero.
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
import com.gartanix.Utils.IString;

public class ColumRPE extends LinearLayout {

    private View backgoundView;

    private TextView rpeValue,rpeValueTwo;

    public ColumRPE(Activity activity, int percent, float rpe, String unit, int i) {
        super(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_colum_rpe, this, true);

        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 makes the parent row split its width among its cells by weight, so
        // all cells come out the same width.
        this.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        this.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding), activity.getResources().getDimensionPixelSize(R.dimen.padding), activity.getResources().getDimensionPixelSize(R.dimen.padding), activity.getResources().getDimensionPixelSize(R.dimen.padding));


        rpeValue = (TextView) findViewById(R.id.rpeValue);
        rpeValueTwo = (TextView) findViewById(R.id.rpeValueTwo);


        // The dash appears only when both values are zero; percent 85 with rpe 0 still shows 85%
        // and a weight line followed by the unit.
        if(percent==0 && rpe == 0){
            rpeValue.setText("-");
            rpeValueTwo.setVisibility(GONE);
        }else{
            rpeValue.setText(percent + "%");
            rpeValueTwo.setText(IString.getNumber(rpe) + unit );
        }



    }
}
