/*
 * Holds the row view holder that AdapterKeyLifts uses for all of its layouts, finding every text
 * and container view once by id when the row is created. The fields are package-private, so the
 * adapter in the same package sets them directly while binding.
 */
package com.gartanix.Rules.Workout.History.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;

public class KeyLiftsContent {

    /**
     * Static, so it can be built without an enclosing KeyLiftsContent instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtSubtitle, txtTitle, txtDate, txtWeightValue, txtWeightLabel, txtMult, txtRepsValue, txtRepsLabel,
                txtRMValue, txtRPEValue, txtRIRValue, txtRM;

        View viewRIR, viewRPE, viewRM;


        public ViewHolder(View view) {
            super(view);
            txtSubtitle = view.findViewById(R.id.txtSubtitle);
            txtTitle    = view.findViewById(R.id.txtTitle);
            txtDate     = view.findViewById(R.id.txtDate);
            txtWeightValue  = view.findViewById(R.id.txtWeightValue);
            txtWeightLabel  = view.findViewById(R.id.txtWeightLabel);
            txtMult         = view.findViewById(R.id.txtMult);
            txtRepsValue    = view.findViewById(R.id.txtRepsValue);
            txtRepsLabel    = view.findViewById(R.id.txtRepsLabel);
            txtRMValue      = view.findViewById(R.id.txtRMValue);
            txtRPEValue     = view.findViewById(R.id.txtRPEValue);
            txtRIRValue     = view.findViewById(R.id.txtRIRValue);
            // These container views are shown or hidden by the adapter to switch between the RIR,
            // RPE and 1RM panels.
            viewRIR         = view.findViewById(R.id.viewRIR);
            viewRPE         = view.findViewById(R.id.viewRPE);
            viewRM          = view.findViewById(R.id.viewRM);
            txtRM           = view.findViewById(R.id.txtRM);
        }
    }



}
