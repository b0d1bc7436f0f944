/*
 * Shows exercises as RecyclerView rows with the title, the number of completed sets, the heaviest
 * weight and the current user's weight unit. filter builds a separate case-insensitive title match
 * list. While that list is non-null, onBindViewHolder and getItemCount both read from it instead
 * of itemsData. refreshFilterTitle sets it back to null so every exercise shows again. Row taps go
 * to the listener given to SetOnItemClickListener. The hosting Activity must be a RootActivity
 * because ViewHolder casts to it.
 */
package com.gartanix.Rules.Workout.History.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RootActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterExercise extends RecyclerView.Adapter<AdapterExercise.ViewHolder> {
    private Activity activity;
    private List<Exercise> itemsData;
    private View itemLayoutView;
    private String filterTitle = "";
    private String unitString = "";
    /**
     * Null means no filter is active; once non-null it replaces itemsData as the data source, even
     * when it is empty.
     */
    private List<Exercise> exerciseListFilter = null;

    public AdapterExercise(List<Exercise> itemsData, Activity activity, RecyclerView rv) {
        this.activity = activity;
        this.itemsData = itemsData;
        // The unit is read once here, so a later change to the user's unit only shows in a newly
        // built adapter.
        unitString = User.getCurrent().getUnitWeight();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdapterExercise.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_stats_exercise_specific, parent, false);

        // create ViewHolder

        return new ViewHolder(itemLayoutView, activity, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single constant view type is enough.
        return 1;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final Exercise exercise = this.exerciseListFilter == null ? itemsData.get(position) : exerciseListFilter.get(position);

        viewHolder.rowExercisetxtTitle.setText(exercise.getTitle());
        // Appending "" turns the int into a String, so setText takes it as text rather than as a
        // resource id.
        viewHolder.txtDoneExercise.setText(SetComplete.getCountDone(exercise) + "");
        viewHolder.txtWeight.setText(IString.getWeightFormatt(SetComplete.getMaxWeight(exercise)) + "");
        viewHolder.txtWeightUnit.setText(unitString);
        // The listener is replaced on every bind so that a recycled row reports the exercise it is
        // showing now, not the one it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(viewHolder, exercise);
            }
        });

    }

    /**
     * Set through SetOnItemClickListener and called from each row's click handler.
     */
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        public void onItemClick(ViewHolder viewHolder, Exercise exercise);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.clickListener = mItemClickListener;
    }

    /**
     * Reuses the same list instance and keeps an exercise when its upper-cased title contains the
     * upper-cased term, for example filter "pre" keeps "Bench Press".
     */
    private void initDataWithFilters() {
        if (exerciseListFilter == null) exerciseListFilter = new ArrayList<>();
        else exerciseListFilter.clear();

        for (Exercise exercise: itemsData) {
            // An empty term matches nothing, so filter("") leaves zero rows until
            // refreshFilterTitle resets the list to null.
            if (!filterTitle.isEmpty() && exercise.getTitle().toUpperCase().contains(filterTitle.toUpperCase())) {
                exerciseListFilter.add(exercise);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Stores the term first because initDataWithFilters reads the field rather than taking a
     * parameter.
     */
    public void filter(String filterTitle) {
        this.filterTitle = filterTitle;
        initDataWithFilters();
        this.notifyDataSetChanged();

    }

    public void refreshFilterTitle() {
        this.filterTitle = "";
        // Setting the list to null, not clearing it, is what switches binding and counting back to
        // itemsData.
        exerciseListFilter = null;
        this.notifyDataSetChanged();

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView
                rowExercisetxtTitle,
                txtDoneExercise,
                txtDoneExerciseLabel,
                txtWeight,
                txtWeightUnit,
                txtWeightLabel;



        public ImageView rowExerciseimgBody;



        public ViewHolder(View itemLayoutView, Activity activity, int viewType) {
            super(itemLayoutView);

            // The cast throws ClassCastException if the adapter was built with an Activity that is
            // not a RootActivity.
            RootActivity rootActivity = (RootActivity) activity;

            rowExercisetxtTitle = rootActivity.initTextViewMedium(R.id.rowExercisetxtTitle, itemLayoutView);
            txtDoneExercise = rootActivity.initTextViewRegular(R.id.txtDoneExercise, itemLayoutView);
            txtDoneExerciseLabel = rootActivity.initTextViewLight(R.id.txtDoneExerciseLabel, itemLayoutView);
            txtWeight = rootActivity.initTextViewRegular(R.id.txtWeight, itemLayoutView);
            txtWeightUnit = rootActivity.initTextViewLight(R.id.txtWeightUnit, itemLayoutView);
            txtWeightLabel = rootActivity.initTextViewLight(R.id.txtWeightLabel, itemLayoutView);

            rowExerciseimgBody = (ImageView) itemLayoutView.findViewById(R.id.rowExerciseimgBody);


        }
    }


    @Override
    public int getItemCount() {
        // Picks the same source as onBindViewHolder, so the positions it reports are always valid
        // indexes into the list being bound.
        List<Exercise> useList = this.exerciseListFilter == null ? itemsData : exerciseListFilter;

        return useList == null ? 0 : useList.size();
    }


}
