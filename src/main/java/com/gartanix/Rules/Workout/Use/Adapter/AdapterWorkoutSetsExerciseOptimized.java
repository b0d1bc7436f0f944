/*
 * Binds workout items to RecyclerView rows. Each row shows its position counter, a primary
 * exercise, any extra superset exercises, an optional break, and one UseWorkoutSet view per
 * planned set. Completed sets are found by matching set ids against the shared doneRealmList, so
 * each set view shows either the completion or the plan. A selection parsed in the constructor
 * marks one set as being edited until refreshDataTimer clears it and rebinds. getProgress reports
 * the same completion list against the planned set count, and skypBreak forwards to the owning
 * view.
 */
package com.gartanix.Rules.Workout.Use.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Workout.Use.Components.RowSetExercise;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSet;
import com.gartanix.Rules.Workout.Use.UseWorkout;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;

import io.realm.RealmList;

import java.util.List;

public class AdapterWorkoutSetsExerciseOptimized extends RecyclerView.Adapter<AdapterWorkoutSetsExerciseOptimized.ViewHolder> implements UseWorkout.adapter {

    /**
     * Rows to show; each Item's first exercise is the primary one. A null list gives zero rows.
     */
    private List<AdapterWorkoutSetsExerciseOptimized.Item> itemsData;
    private OnItemClickListener clickListener;
    private Activity activity;
    private View itemLayoutView;
    private boolean disableInput = false;
    private boolean timerInited = false;
    /**
     * Completed sets, consulted in every bind and in getProgress; its size counts as the number of
     * finished sets.
     */
    private RealmList<SetComplete> doneRealmList;
    /**
     * Copied from the current user's isSkipWeight flag at construction and handed to every set
     * view.
     */
    private boolean valueRecommendedWorrkUsed = false;
    private UseWorkout.view viewRoot;
    /**
     * Row index and set id of the set being edited; -1 means no selection, which also makes every
     * row bind with editing off.
     */
    private int selectedPosition = -1;
    private int selectedSetId = -1;
    private int idDaily;
    /**
     * Planned total of sets across the workout; 0 switches getProgress to a form without a
     * percentage.
     */
    private int countSet = 0;

    /**
     * Forwards the break skip to the owning view, which is how this class meets
     * UseWorkout.adapter.
     */
    public void skypBreak() {
        viewRoot.skypBreak();
    }

    public List<AdapterWorkoutSetsExerciseOptimized.Item> getData() {
        return itemsData;
    }

    public interface OnItemClickListener {
        void onItemClickHistory(ViewHolder viewHolder, Item i);
    }

    public AdapterWorkoutSetsExerciseOptimized(int idDaily, int countSet, UseWorkout.view viewRoot, RealmList<SetComplete> doneRealmList, List<Item> data, Activity activity, boolean lockInput, boolean timerInitedLocal, String selectedPosition) {
        User user = User.getCurrent();

        this.viewRoot = viewRoot;
        this.idDaily = idDaily;
        this.doneRealmList = doneRealmList;
        this.activity = activity;
        this.disableInput = lockInput;
        this.timerInited = timerInitedLocal;
        this.itemsData = data;
        this.countSet = countSet;

        this.valueRecommendedWorrkUsed = user.isSkipWeight();

        // selectedPosition is either null or a string "row@setId": for example "2@57" selects row
        // 2 and set 57, both parts going through IInteger.parseInteger.
        if(selectedPosition != null) {
            String[] items = selectedPosition.split("@");
            this.selectedPosition = IInteger.parseInteger(items[0]);
            this.selectedSetId = IInteger.parseInteger(items[1]);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getSelectedSetId() {
        return selectedSetId;
    }

    @Override
    public int getItemCount() {
        if (itemsData == null) {
            return 0;
        } else {
            return itemsData.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workout_set_exercise, parent, false);
        return new ViewHolder(itemLayoutView, activity, viewType);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Any active selection puts every set view in editing mode, not only the selected one.
        boolean editting = selectedPosition != -1;
        int sets = 1;
        // Counter text such as "3 of 10" for position 2 in a ten-item list, using the localized
        // "of" string.
        String labelCount = (position + 1) + " " + activity.getResources().getString(R.string.of) + " " + itemsData.size();
        viewHolder.rowExercisetxtCount.setText(labelCount);
        // Holders are recycled, so superset rows left from a previous bind must be cleared before
        // new ones are added.
        viewHolder.layoutSupersets.removeAllViews();

        AdapterWorkoutSetsExerciseOptimized.Item item = itemsData.get(position);
        Exercise exercise;
        exercise = itemsData.get(position).exercises.get(0);

        viewHolder.rowExercisetxtTitle.setText(exercise.getTitle().toUpperCase());
        viewHolder.layoutDetail.setOnClickListener(v -> ViewDetailExercise.show(exercise, activity, viewHolder.rowExercisetxtTitle));

        // Exercises after the first form a superset; each gets a compact RowSetExercise with its
        // title, muscle image and detail click, and no progress bar.
        if (itemsData.get(position).exercises.size() > 1) {
            for (int ex = 1; ex < itemsData.get(position).exercises.size(); ex++) {
                RowSetExercise row = new RowSetExercise(activity, false);
                row.txtTitle.setText(itemsData.get(position).exercises.get(ex).getTitle().toUpperCase());


                row.progressBody.setVisibility(View.GONE);
                itemsData.get(position).exercises.get(ex).getMuscleGroupImg(row.rowExerciseimgBody, true);
                // Copy of the loop index so each click lambda opens the exercise its own row
                // shows.
                int finalEx = ex;
                row.setOnClickListener(v -> ViewDetailExercise.show(itemsData.get(position).exercises.get(finalEx), activity, viewHolder.rowExercisetxtTitle));
                viewHolder.layoutSupersets.addView(row);
            }
        }
        exercise.getMuscleGroupImg(viewHolder.rowExerciseimgBody, true);
        // The break block is shown only when withBreak is set; the label is singular only when
        // _break equals 1.
        viewHolder.layoutOne.setVisibility(itemsData.get(position).withBreak ? View.VISIBLE : View.GONE);
        if(itemsData.get(position).withBreak) {
            viewHolder.valueBreak.setText(itemsData.get(position)._break + "");
            viewHolder.labelBreak.setText(itemsData.get(position)._break == 1 ? activity.getString(R.string.minute) : activity.getString(R.string.minutes));
        }

        // Set views from the previous bind are removed for the same recycling reason as the
        // superset rows.
        viewHolder.layoutSets.removeAllViews();

        // sets numbers the set views from 1 in list order.
        for (Set set : itemsData.get(position).sets) {
            SetComplete setComplete = null;

            // Linear scan for a completion whose set id matches; the first match wins, and no
            // match leaves setComplete null.
            for (SetComplete cd : doneRealmList) {
                if (cd.getSet().getIdSet() == set.getIdSet()) {
                    setComplete = cd;
                    break;
                }
            }

            // A completed set is shown from its SetComplete, with set and exercise passed as null;
            // an open set passes the Set, plus its exercise only when the item has a single
            // exercise. The selected flag is true only for the set whose row and id both match the
            // parsed selection.
            UseWorkoutSet.Data itemsInSet = new UseWorkoutSet.Data(
                    this.activity,
                    idDaily,
                    Workout.getWorkout(itemsData.get(position).idWorkout),
                    setComplete == null ? set : null,
                    setComplete == null && itemsData.get(position).exercises.size() == 1 ? itemsData.get(position).exercises.get(0) : null,
                    setComplete,
                    null,
                    sets,
                    0,
                    position,
                    disableInput,
                    editting,
                    selectedPosition == position && set.getIdSet() == selectedSetId,
                    timerInited,
                    valueRecommendedWorrkUsed
            );

            UseWorkoutSet row = new UseWorkoutSet(itemsInSet);

            viewHolder.layoutSets.addView(row);
            sets++;
        }

        // Hands the holder and the bound item to the listener given through
        // SetOnItemClickListener, which must be set before a tap.
        viewHolder.imgHist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClickHistory(viewHolder, itemsData.get(position));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public void SetOnItemClickListener(final OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void refreshData() {
        this.notifyDataSetChanged();
    }

    /**
     * Clears the selection and the timer flag before rebinding every row, so no set stays marked
     * as edited.
     */
    public void refreshDataTimer() {
        selectedPosition = -1;
        selectedSetId = -1;

        timerInited = false;
        this.notifyDataSetChanged();
    }

    /**
     * Example: countSet 8 with 2 completions gives 100/8*2 = 25 before IString.getInteger formats
     * it; with countSet 0 only the completed count is shown.
     */
    public String getProgress() {
        if (countSet == 0) {
            return activity.getString(R.string.completed) + ", " + doneRealmList.size() + " " + activity.getString(R.string.of) + " Sets";

        } else {
            return IString.getInteger((100f / countSet) * doneRealmList.size()) + "% " + activity.getString(R.string.completed) + ", " + doneRealmList.size() + " " + activity.getString(R.string.of) + " " + countSet + " Sets";

        }
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the
     * hierarchy again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rowExercisetxtCount;
        public TextView rowExercisetxtTitle;
        public ImageView rowExerciseimgBody;
        public LinearLayout layoutSets;

        public LinearLayout layoutSupersets;
        public LinearLayout layoutOne;
        public ImageView imgHist;
        public View layoutDetail;

        public TextView valueBreak;
        public TextView labelBreak;
        public TextView txtBreak;

        public ViewHolder(View itemLayoutView, Activity activity, int layout) {

            super(itemLayoutView);
            rowExercisetxtCount = itemLayoutView.findViewById(R.id.rowExercisetxtCount);
            rowExercisetxtTitle = itemLayoutView.findViewById(R.id.rowExercisetxtTitle);
            rowExerciseimgBody = itemLayoutView.findViewById(R.id.rowExerciseimgBody);
            layoutSets = itemLayoutView.findViewById(R.id.layoutSets);
            layoutSupersets = itemLayoutView.findViewById(R.id.layoutSupersets);
            layoutOne = itemLayoutView.findViewById(R.id.layoutOne);
            imgHist = itemLayoutView.findViewById(R.id.imgHist);
            layoutDetail = itemLayoutView.findViewById(R.id.layoutDetail);

            valueBreak = itemLayoutView.findViewById(R.id.valueBreak);
            labelBreak = itemLayoutView.findViewById(R.id.labelBreak);
            txtBreak = itemLayoutView.findViewById(R.id.txtBreak);
            layoutDetail = itemLayoutView.findViewById(R.id.layoutDetail);
        }
    }

    /**
     * One row's data: exercises (the first is primary, the rest are superset members), planned
     * sets in display order, the workout id used to load the Workout, and the break length in
     * minutes, shown when withBreak is true.
     */
    public static class Item {
        public List<Exercise> exercises;
        public List<Set> sets;
        public int idWorkout;
        public int _break;
        public boolean withBreak;
        public int idExerciseWorkout;
    }
}
