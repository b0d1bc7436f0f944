/*
 * Shows a list of rows in a RecyclerView, each row with a title, one number and a unit, all built
 * from the same row layout. Each Item constructor leaves -1 markers in the fields it does not use.
 * onBindViewHolder reads those markers to pick which number to show. The title is picked by the
 * item's type code: a week range, a month, a plain title, a muscle name, or otherwise a single
 * date. The RecyclerViewAnimator is given every created view and every bind position, so row
 * animation follows the list as it binds.
 */
package com.gartanix.Rules.Workout.Stats.plot.plotGlobal.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.Date;
import java.util.List;

public class AdapterData extends
        RecyclerView.Adapter<AdapterData.ViewHolder> {

    /**
     * Stored from the constructor, but binding shows each item's own _unit instead.
     */
    private String strUnit;
    private List<Item> itemsData;
    private Activity activity;
    /**
     * Built with the RecyclerView passed to the constructor. It is fed each inflated row and each
     * bound position.
     */
    private RecyclerViewAnimator mAnimator;

    /**
     * One row of data. Constructors mark unused numeric fields with -1 so binding can tell which
     * value applies.
     */
    public static class Item
    {
        public String title = "";
        public boolean isRutine = false;
        /**
         * -1 makes getsStrMuscle return the whole-body string instead of indexing the muscle
         * array.
         */
        public Integer muscle = -1;

        public Date _dDate;
        public float _fWeight;
        public int sets;
        public int reps;
        public String _unit;
        public int type;

        public int idDaily = -1;
        /**
         * -1 means the item carries no time value, so binding skips the time branch.
         */
        public long dateLong;

        public Item(Date date, float fWeight, int sets, int reps, String unit, int type) {
            this._dDate = date;
            this._fWeight = fWeight;
            this.sets = sets;
            this.reps = reps;
            this._unit = unit;
            this.type = type;
            this.dateLong = -1;

        }

        /**
         * A routine row. Weight and sets are -1, so a dateLong other than -1 becomes the shown
         * value.
         */
        public Item(Date date, long dateLong, String unit, int type) {
            this.dateLong = dateLong;
            this._dDate = date;
            this.title = null;
            this.reps = -1;
            this.isRutine = true;
            this.type = type;
            this._unit = unit;
            this._fWeight = -1;
            this.sets = -1;
        }

        public Item(String title, String unit) {
            this.title = title;
            this.reps = 1;
            this.isRutine = true;
            this.type = 4;
            this._unit = unit;
            this._fWeight = -1;
            this.dateLong = -1;
        }

        public Item(int muscle) {
            this.type = 5;
            this.muscle = new Integer(muscle);
        }

        /**
         * Returns the R.string.all_body text for -1. Any other value indexes R.array.muscle_group,
         * so it must be a valid index into that array.
         */
        public String getsStrMuscle(Context con) {
            String strMuscle;
            if (muscle.intValue() == -1)
                strMuscle = con.getString(R.string.all_body);
            else
                strMuscle = con.getResources().getStringArray(R.array.muscle_group)[muscle.intValue()];
            return strMuscle;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtTitle;
        public TextView txtUnit;
        public TextView txtWeight;

        public ViewHolder(View view, Activity activity, int type) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtWeight = (TextView) view.findViewById(R.id.txtWeight);
            txtUnit = (TextView) view.findViewById(R.id.txtUnit);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (itemsData == null)
            return 0;
        else
            return itemsData.size();
    }

    public AdapterData(String strUnit, List<Item> itemsData, Activity activity, RecyclerView rv) {
        mAnimator = new RecyclerViewAnimator(rv, false);
        this.strUnit = strUnit;
        this.itemsData = itemsData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Every row uses row_data_muscle_stats whatever the type. The type argument only reaches a
        // ViewHolder constructor that ignores it.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_data_muscle_stats, parent, false);
        mAnimator.onCreateViewHolder(itemLayoutView);
        return new ViewHolder(itemLayoutView, activity, type);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The title comes from the type code: 0 shows the week around the date, 1 the month, 4 the
        // upper-cased title, 5 the upper-cased muscle name, and any other code the date alone.
        if (itemsData.get(position).type == 0) {
            holder.txtTitle.setText(IDate.getStringMediumTwo(IDate.beginWeek(itemsData.get(position)._dDate)) + " - " + IDate.getStringMediumTwo(IDate.endingWeek(itemsData.get(position)._dDate)));

        } else if (itemsData.get(position).type == 1) {
            holder.txtTitle.setText(IDate.getStringLetterMonth(itemsData.get(position)._dDate));
        } else if (itemsData.get(position).type == 4) {
            holder.txtTitle.setText(itemsData.get(position).title.toUpperCase());
        } else if (itemsData.get(position).type == 5) {
            holder.txtTitle.setText(itemsData.get(position).getsStrMuscle(holder.itemView.getContext()).toUpperCase());
        } else {
            holder.txtTitle.setText(IDate.getStringMediumTwo(itemsData.get(position)._dDate));
        }

        // The first field that is not -1 wins, in this order: weight, sets, dateLong, then reps.
        if (itemsData.get(position)._fWeight != -1) {
            holder.txtWeight.setText(IString.getWeightFormatt(itemsData.get(position)._fWeight));
        } else if (itemsData.get(position).sets != -1) {
            holder.txtWeight.setText(IString.getWeightFormatt(itemsData.get(position).sets));
        } else if(itemsData.get(position).dateLong != -1) {
            // dateLong is scaled by 60 before formatting as hours. For example, 90 becomes 5400.
            holder.txtWeight.setText(IString.getHourFormatt(itemsData.get(position).dateLong*60));

        } else {
            holder.txtWeight.setText(IString.getWeightFormatt(itemsData.get(position).reps));
        }

        holder.txtUnit.setText(itemsData.get(position)._unit);

        mAnimator.onBindViewHolder(holder.itemView, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Always 1, so the RecyclerView treats every row as one view type.
        return 1;
    }

}
