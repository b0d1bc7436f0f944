/*
 * Shows one row per muscle-group statistic in a RecyclerView, with a title, a formatted value and
 * a unit. The row list is read once from the plot view when the adapter is built, and the checkbox
 * is shown only while that view's getSelected() returns true. A checkbox click passes the row's
 * muscle index to the listener given to SetOnItemClickListener, so that listener must be set
 * before selection mode is used. An optional RecyclerViewAnimator is given each row view when it
 * is created and again when it is bound.
 */
package com.gartanix.Rules.Workout.Stats.plot.plotByMuscle.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;
import com.gartanix.Rules.Workout.Stats.plot.plotByMuscle.Fragment.PlotInterface;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.List;

public class AdapterData extends RecyclerView.Adapter<AdapterData.ViewHolder> {

    private List<Item> itemsData;
    private PlotInterface.view plotInterface;
    private OnItemClickListener clickListener;
    private RecyclerViewAnimator mAnimator;

    public interface OnItemClickListener {
        void onItemUpdate(View v, int muscle);
    }

    public AdapterData(PlotInterface.view plotInterface, RecyclerView recyclerView, boolean animate) {
        if (animate) {
            mAnimator = new RecyclerViewAnimator(recyclerView, false);
        }
        // The list reference is kept as is, and getItemCount treats a null list as zero rows.
        this.itemsData = plotInterface.getData();
        this.plotInterface = plotInterface;
    }

    /**
     * Every row returns type 1, so all rows share the one layout inflated below.
     */
    public int getItemViewType(final int row) {
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_data_muscle_stats, parent, false);
        if (mAnimator != null) {
            mAnimator.onCreateViewHolder(v);
        }
        return new ViewHolder(v, plotInterface.getActivity(), viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (plotInterface.getSelected()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The state is set on every bind because holders are reused, so a recycled row must
            // not keep the check state of its previous item.
            holder.checkBox.setChecked(itemsData.get(position).selected);
            // A new listener is set on each bind so that the captured position matches the row now
            // shown; it reports the muscle index and leaves Item.selected unchanged.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemUpdate(v, itemsData.get(position).muscle);
                }
            });
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The title comes from the muscle index, not from Item.title, so a muscle of -1 shows the
        // all_body string.
        holder.txtTitle.setText(itemsData.get(position).getsStrMuscle(holder.itemView.getContext()).toUpperCase());
        holder.txtWeight.setText(IString.getNumber((itemsData.get(position).value)));
        holder.txtUnit.setText(itemsData.get(position)._unit);

        if (mAnimator != null) {
            mAnimator.onBindViewHolder(holder.itemView, position);
        }
    }

    @Override
    public int getItemCount() {
        return (itemsData == null) ? 0 : itemsData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;
        public TextView txtWeight;
        public TextView txtUnit;
        public CheckBox checkBox;

        public ViewHolder(View itemView, Activity activity, final int viewType) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtWeight = itemView.findViewById(R.id.txtWeight);
            txtUnit = itemView.findViewById(R.id.txtUnit);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }

    public static class Item {

        public String title = "";
        public int muscle = -1;
        public float value = -1;
        public String _unit ;
        public boolean selected = true;

        /**
         * This constructor leaves muscle at -1, so these rows display as all_body.
         */
        public Item(String data, float _weight, String unit) {
            title = data;
            value = _weight;
            _unit = unit;
        }

        /**
         * For example, p = 2 selects the third entry of the muscle_group array.
         */
        public Item(int p) {
            muscle = new Integer(p);
        }

        public String getsStrMuscle(Context ctx) {
            if (muscle == -1) {
                return ctx.getString(R.string.all_body);
            }
            // The index is not bounds-checked, so any muscle other than -1 must fall within the
            // array.
            String[] array = ctx.getResources().getStringArray(R.array.muscle_group);
            return array[muscle];
        }

    }

}
