/*
 * Lists key-lift rows from StatsViewModel.Data, where a null entry in the list stands for an empty
 * placeholder row. getItemViewType maps null to the empty layout and any other entry to the full
 * row. onBindViewHolder fills only non-null rows with name, date, title, weight, reps and unit,
 * then shows an RIR or RPE block and an optional 1RM block. Tapping a filled row opens
 * ViewExerciseStats for that exercise, and the RIR and RPE flags are adapter fields that each bind
 * overwrites from the row's data while isAuto is set.
 */
package com.gartanix.Rules.Home.stats.Fragment.ui.adapterKeyLifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.RPEExercise;
import com.gartanix.R;
import com.gartanix.Rules.Home.stats.Fragment.viewModel.StatsViewModel;
import com.gartanix.Rules.Workout.Stats.exercise.ui.ViewExerciseStats;
import com.gartanix.Utils.IString;

import java.util.List;

public class AdapterKeyLifts extends RecyclerView.Adapter<AdapterKeyLifts.ViewHolderKeyLifts> {

    /**
     * View type codes shared by getItemViewType and onCreateViewHolder: a null list entry gets
     * EMPTY, any other entry gets ITEM.
     */
    private  static int EMPTY = 0;
    private  static int ITEM = 1;

    private List<StatsViewModel.Data> list;
    /**
     * Shared by all rows rather than kept per row; while isAuto is true, each bind copies the
     * current row's flags into these before reading them.
     */
    private boolean isRIR;
    private boolean isRPE;
    private  boolean isAuto;

    /**
     * The list is kept by reference, so later changes to it show up once the RecyclerView is
     * notified.
     */
    public AdapterKeyLifts( List<StatsViewModel.Data> list,RecyclerView recyclerView) {
        this.list = list;
        isAuto = true;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) == null ? EMPTY : ITEM;
    }

    @Override
    public ViewHolderKeyLifts onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;

        if (viewType == ITEM) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_key_lifts, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_key_lifts_empty, parent, false);
        }

        return new ViewHolderKeyLifts(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderKeyLifts holder, final int position) {

        // Null entries use the empty layout and are not bound at all, so the holder fields that
        // layout lacks are never touched.
        if (list.get(position) != null) {

            final StatsViewModel.Data data = list.get(position);

            holder.txtSubtitle.setText(data.name);
            holder.txtDate.setText(data.date);
            holder.txtTitle.setText(data.title);
            holder.txtWeightValue.setText(data.weightValue);
            holder.txtRepsValue.setText(data.repsValue);
            holder.txtWeightLabel.setText(data.strUnit);
            // Both blocks are hidden first, so a recycled holder does not keep the previous row's
            // RIR or RPE block when this row has neither.
            holder.viewRIR.setVisibility(View.GONE);
            holder.viewRPE.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is final and captured per bind, so a tap opens the exercise of the row
                    // this holder was last bound to.
                    ViewExerciseStats.show(data.isUser,data.idExercise,v.getContext());
                }
            });
            if(isAuto) {
                isRIR = data.isWithRir;
                isRPE = data.isWithRpe;
            }
            if (isRIR) {
                holder.viewRIR.setVisibility(View.VISIBLE);
                holder.viewRPE.setVisibility(View.GONE);
                // Shows the entry that get returns for data.rir from the collection given by
                // RPEExercise.getRIR.
                holder.txtRIRValue.setText(RPEExercise.getRIR(holder.itemView.getContext()).get(data.rir));
            }
            // Checked after RIR, so when a row has both flags the RPE block wins: it hides viewRIR
            // again and shows viewRPE.
            if (isRPE) {
                holder.viewRIR.setVisibility(View.GONE);
                holder.viewRPE.setVisibility(View.VISIBLE);
                holder.txtRPEValue.setText(RPEExercise.getRPE(holder.itemView.getContext()).get(data.rpe));
            }

            // With neither flag set the 1RM block is hidden; otherwise it shows only when
            // getRPEGlobal for this rpe and reps does not return -1.
            if (!isRPE && !isRIR) {
                holder.viewRM.setVisibility(View.GONE);
            } else if (RPEExercise.getRPEGlobal(data.rpe, data.reps) != -1) {
                holder.viewRM.setVisibility(View.VISIBLE);
                // The formatted rmRPE is followed directly by the unit, with no space between
                // them.
                holder.txtRMValue.setText(IString.getWeightFormatt(data.rmRPE) + data.strUnit);
                holder.txtRM.setText("1RM");
                // Replaces the plain unit label set above with the unit, a space and the formatted
                // getRPEGlobal value, all upper-cased; with unit "kg" the label begins "KG ".
                String value = data.strUnit+" "+ IString.getWeightFormatt(RPEExercise.getRPEGlobal(data.rpe, data.reps));
                holder.txtWeightLabel.setText(value.toUpperCase());

            } else {
                holder.viewRM.setVisibility(View.GONE);
            }


        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    /**
     * Caches the view lookups for both layouts; when built on the empty layout, any id that layout
     * lacks leaves its field null.
     */
    public class ViewHolderKeyLifts extends RecyclerView.ViewHolder {

        TextView txtSubtitle;
        TextView txtTitle;
        TextView txtDate;
        TextView txtWeightValue;
        TextView txtRepsValue;
        TextView txtWeightLabel;
        TextView txtMult;
        TextView txtRepsLabel;
        TextView txtRMValue;
        TextView txtRPEValue;
        TextView txtRIRValue;
        View viewRIR;
        View viewRPE;
        View viewRM;
        TextView txtRM;


        public ViewHolderKeyLifts(View itemView) {
            super(itemView);

            txtSubtitle = itemView.findViewById(R.id.txtSubtitle);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtWeightValue = itemView.findViewById(R.id.txtWeightValue);
            txtWeightLabel = itemView.findViewById(R.id.txtWeightLabel);
            txtMult = itemView.findViewById(R.id.txtMult);
            txtRepsValue = itemView.findViewById(R.id.txtRepsValue);
            txtRepsLabel = itemView.findViewById(R.id.txtRepsLabel);
            txtRMValue = itemView.findViewById(R.id.txtRMValue);
            txtRPEValue = itemView.findViewById(R.id.txtRPEValue);
            txtRIRValue = itemView.findViewById(R.id.txtRIRValue);
            viewRIR = itemView.findViewById(R.id.viewRIR);
            viewRPE = itemView.findViewById(R.id.viewRPE);
            viewRM = itemView.findViewById(R.id.viewRM);
            txtRM = itemView.findViewById(R.id.txtRM);

        }
    }



}
