/*
 * Shows a list of workout dailies and falls back to a single empty-state row when it is given no
 * items. A null entry in the list marks that placeholder: getItemViewType maps it to the empty
 * layout, the holder skips looking up item views for it, and binding leaves it untouched. Real
 * rows are drawn in one of two modes chosen by isPlan, get an optional color swatch, and report
 * taps with their daily id through the listener set by SetOnItemClickListener.
 */
package com.gartanix.Rules.Workout.Detail.AsActivity.Fragment.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.R;

import java.util.List;

public class AdapterHistoryDaily extends RecyclerView.Adapter<AdapterHistoryDaily.ViewHolder> {
    private static int EMPTY = 0, ITEM = 1;
    private View itemLayoutView;
    private List<Item> itemsData;
    private Context context;
    private OnItemClickListener clickListener;


    /**
     * Replaces the list by reference and redraws everything. Unlike the constructor it adds no
     * null placeholder, so an empty list passed here shows no rows at all.
     */
    public void swap(List<Item> list) {
        this.itemsData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the empty-state marker added by the constructor; for example, a list of
        // size 0 becomes [null], and position 0 then returns EMPTY.
        return (itemsData.get(position) == null) ? EMPTY : ITEM;
    }

    @Override
    public int getItemCount() {
        if (itemsData == null) return 0;
        return itemsData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int idSummary);
    }


    /**
     * In plan mode, name is the title and date fills the percent slot. Otherwise date is the
     * title, percent is followed by the localized completed string, and name shows only when
     * isCurrent is set. color must be a string that Color.parseColor accepts, such as a #RRGGBB
     * value.
     */
    public static class Item {
        public boolean isCurrent = false;
        public String name = "", date = "", percent = "", time = "", exerciseDone = "", weight = "", color;
        public int idDaily;
        public boolean isPlan = false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName, txtTitle, txtSubTitle, txtPercent, txtTime, txtDone, txtWeight;
        public View viewForeground, viewBackground, viewRectColor;


        public ViewHolder(View itemLayoutView, Context context, int viewType) {
            super(itemLayoutView);

            // Empty-state holders leave every view field null; onBindViewHolder never touches them
            // because it skips null entries.
            if (viewType == ITEM) {
                txtName = itemLayoutView.findViewById(R.id.txtName);
                txtPercent = itemLayoutView.findViewById(R.id.txtPercent);
                txtTitle = itemLayoutView.findViewById(R.id.txtTitle);
                txtTime = itemLayoutView.findViewById(R.id.txtTime);
                txtWeight = itemLayoutView.findViewById(R.id.txtWeight);
                txtDone = itemLayoutView.findViewById(R.id.txtDone);
                viewBackground = itemLayoutView.findViewById(R.id.view_background);
                viewForeground = itemLayoutView.findViewById(R.id.view_foreground);
                viewRectColor = itemLayoutView.findViewById(R.id.viewRectColor);
            }

        }
    }


    /**
     * The given list is changed in place: an empty list gets a null added to it, so the caller's
     * list must be mutable and will then hold that placeholder too.
     */
    public AdapterHistoryDaily(List<Item> myDataset, Context context, RecyclerView recyclerView) {
        itemsData = myDataset;
        // A null entry shows the empty-state row
        if (itemsData.isEmpty())
            itemsData.add(null);
        this.context = context;
    }

    @Override
    public AdapterHistoryDaily.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks the layout, so placeholder rows use the empty-history layout and
        // data rows use the daily layout.
        if (viewType == ITEM)
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_workout_diary_history_daily, parent, false);
        else
            itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_workout_history_empty, parent, false);
        return new AdapterHistoryDaily.ViewHolder(itemLayoutView, context, viewType);
    }


    @Override
    public void onBindViewHolder(final AdapterHistoryDaily.ViewHolder viewHolder, final int position) {
        if (itemsData.get(position) != null) {
            final Item item = itemsData.get(position);
            if (item.isPlan) {
                viewHolder.txtName.setVisibility(View.GONE);
                viewHolder.txtTitle.setText(item.name);
                viewHolder.txtPercent.setText(item.date);
                viewHolder.txtTime.setText(item.time);
                viewHolder.txtWeight.setText(item.weight);
                viewHolder.txtDone.setText(item.exerciseDone);
            } else {
                if (item.isCurrent) {
                    viewHolder.txtName.setVisibility(View.VISIBLE);
                    viewHolder.txtName.setText(item.name);
                } else viewHolder.txtName.setVisibility(View.GONE);

                viewHolder.txtTitle.setText(item.date);
                viewHolder.txtPercent.setText(item.percent + context.getString(R.string.completed));
                viewHolder.txtTime.setText(item.time);
                viewHolder.txtWeight.setText(item.weight);
                viewHolder.txtDone.setText(item.exerciseDone);
            }
            // The swatch is tinted only for a non-empty color; otherwise it keeps whatever tint
            // the layout or an earlier bind of this recycled view left on it.
            if (item.color != null && !item.color.isEmpty())
                viewHolder.viewRectColor.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(itemsData.get(position).color)));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so SetOnItemClickListener must
                    // be called before a row can be tapped.
                    clickListener.onItemClick(viewHolder, item.idDaily);
                }
            });
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }
}
