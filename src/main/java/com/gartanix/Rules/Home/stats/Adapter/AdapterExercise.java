/*
 * Shows exercise stats in a RecyclerView, one row per Item with its title, done count, formatted
 * weight, the user's weight unit, a favorite marker and a muscle-group image. Rows come from the
 * full itemsData list unless exerciseListFilter is non-null, in which case only the filtered items
 * are counted and bound. filter() builds that filtered list and refreshFilterTitle() drops it. A
 * RecyclerViewAnimator is told about each created and bound row, and a tap on a row hands its
 * Exercise to the listener set through SetOnItemClickListener.
 */
package com.gartanix.Rules.Home.stats.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class AdapterExercise extends RecyclerView.Adapter<AdapterExercise.ViewHolder> {

    /**
     * Row data: the exercise, how many times it was done and a weight, which onBindViewHolder
     * turns into text.
     */
    public static class Item{
        public Exercise exercise;
        public long done;
        public float weight;
    }

    /**
     * Null means no filter is active, so the full itemsData list is shown. A non-null list, even
     * an empty one, replaces itemsData in both getItemCount and onBindViewHolder, so an empty
     * filtered list shows no rows.
     */
    private List<Item> exerciseListFilter;
    private List<Item> itemsData;
    private OnItemClickListener clickListener;
    private RecyclerViewAnimator mAnimator;
    private Activity activity;
    private String filterTitle = "";
    private String unitString = "";
    private View itemLayoutView;

    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, Exercise exercise);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView viewFavorite;
        public TextView rowExercisetxtTitle;
        public TextView txtDoneExercise;
        public TextView txtDoneExerciseLabel;
        public TextView txtWeight;
        public TextView txtWeightUnit;
        public TextView txtWeightLabel;
        public ImageView rowExerciseimgBody;

        public ViewHolder(View itemLayoutView, Activity activity, int type) {
            super(itemLayoutView);
            viewFavorite = (ImageView) itemLayoutView.findViewById(R.id.viewFavorite);
            rowExercisetxtTitle = (TextView) itemLayoutView.findViewById(R.id.rowExercisetxtTitle);
            txtDoneExercise = (TextView) itemLayoutView.findViewById(R.id.txtDoneExercise);
            txtDoneExerciseLabel = (TextView) itemLayoutView.findViewById(R.id.txtDoneExerciseLabel);
            txtWeight = (TextView) itemLayoutView.findViewById(R.id.txtWeight);
            txtWeightUnit = (TextView) itemLayoutView.findViewById(R.id.txtWeightUnit);
            txtWeightLabel = (TextView) itemLayoutView.findViewById(R.id.txtWeightLabel);
            rowExerciseimgBody = (ImageView) itemLayoutView.findViewById(R.id.rowExerciseimgBody);

        }
    }

    /**
     * Counts the same list that onBindViewHolder reads, so bound positions stay in range; with
     * both lists null the count is 0.
     */
    public int getItemCount() {
        List<Item> list = exerciseListFilter;
        if(list == null)
            list = itemsData;

        return list == null ? 0 : list.size();
    }

    /**
     * Rebuilds the filtered list in place from itemsData with a case-insensitive substring match
     * on the title. For example, filter "pre" keeps "Bench Press", since "BENCH PRESS" contains
     * "PRE". With an empty filterTitle nothing is kept, which leaves an empty list rather than the
     * full one.
     */
    private void initDataWithFilters(){
        if(exerciseListFilter == null)
            exerciseListFilter = new ArrayList<>();
        else
            exerciseListFilter.clear();

        for(Item item : itemsData) {
            // Only items matching a non-empty title filter are kept
            if(!filterTitle.isEmpty() && item.exercise.getTitle().toUpperCase().contains(filterTitle.toUpperCase()))
                exerciseListFilter.add(item);
        }

        notifyDataSetChanged();
    }

    public void filter(String title){
        filterTitle = title;
        initDataWithFilters();
        notifyDataSetChanged();
    }

    /**
     * Clears the filter by nulling the list rather than emptying it, which makes the adapter fall
     * back to the full itemsData.
     */
    public void refreshFilterTitle(){
        filterTitle = "";
        exerciseListFilter = null;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_stats_exercise_specific, parent, false);
        mAnimator.onCreateViewHolder(itemLayoutView);

        return new ViewHolder(itemLayoutView, activity, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Picks the list with the same null check as getItemCount.
        final Item item = exerciseListFilter == null ? itemsData.get(position) : exerciseListFilter.get(position);

        viewHolder.rowExercisetxtTitle.setText(item.exercise.getTitle().toUpperCase());
        viewHolder.txtDoneExercise.setText(""+item.done);
        viewHolder.txtWeight.setText(""+ IString.getWeightFormatt(item.weight));
        viewHolder.txtWeightUnit.setText(unitString);
        if(viewHolder.viewFavorite != null)
            viewHolder.viewFavorite.setVisibility(item.exercise.isFavorite() ? View.VISIBLE : View.GONE);

        item.exercise.getMuscleGroupImg(viewHolder.rowExerciseimgBody, true);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener must be set through SetOnItemClickListener before any row is
                // tapped, since it is called without a null check.
                clickListener.onItemClick(viewHolder, item.exercise);
            }
        });

        mAnimator.onBindViewHolder(viewHolder.itemView, position);
    }

    public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public AdapterExercise(List<Item> itemsData, Activity ctx, RecyclerView mRecyclerView) {
        this.mAnimator = new RecyclerViewAnimator(mRecyclerView, false);
        this.exerciseListFilter = null;
        this.activity = ctx;
        this.itemsData = itemsData;
        // The weight unit is read from the current user only once, here, so rows keep that unit
        // until a new adapter is created.
        this.unitString = User.getCurrent().getUnitWeight();

    }
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
