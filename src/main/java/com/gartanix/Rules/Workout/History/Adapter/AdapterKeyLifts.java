/*
 * Lists completed sets for one exercise, each row showing the workout name, the session date, the
 * exercise title, the weight and reps, and optionally an RIR or RPE value with a one-rep-max
 * estimate. A null entry marks an empty-state row that gets its own layout, and isLast picks
 * between two layout families. The first two constructors set isAuto, so each bound row takes its
 * RPE and RIR flags from its own workout; the third takes the flags as arguments. Tapping a row
 * opens the stats screen for the matching exercise in that set's exercise workout.
 * RecyclerViewAnimator is called from both view creation and binding.
 */
package com.gartanix.Rules.Workout.History.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Stats.exercise.ui.ViewExerciseStats;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewAnimator;

import java.util.List;

public class AdapterKeyLifts extends RecyclerView.Adapter<KeyLiftsContent.ViewHolder> {

    private List<SetComplete> list;
    private String strUnit;
    private boolean isRPE;
    private boolean isRIR;
    private RecyclerViewAnimator mAnimator;
    /**
     * ITEM is used for real sets and EMPTY for the null placeholder rows.
     */
    private static int ITEM = 1, EMPTY = 0;
    private Exercise exercise;
    private String name = "";
    /**
     * True only from the first two constructors; it makes onBindViewHolder read the RIR/RPE flags
     * from each set's workout.
     */
    private boolean isAuto;
    /**
     * Selects the last-lifts layouts instead of the key-lifts layouts; only the first constructor
     * can set it.
     */
    private boolean isLast = false;

    public AdapterKeyLifts(List<SetComplete> list, RecyclerView recyclerView, String strUnit, Exercise exercise, boolean isLast) {
        mAnimator = new RecyclerViewAnimator(recyclerView, true);
        this.list = list;
        this.strUnit = strUnit;
        this.isAuto = true;
        this.exercise = exercise;
        this.name = exercise.getTitle();
        this.isLast = isLast;
    }

    public AdapterKeyLifts(List<SetComplete> list, RecyclerView recyclerView, String strUnit, Exercise exercise) {
        mAnimator = new RecyclerViewAnimator(recyclerView, true);
        this.list = list;
        this.strUnit = strUnit;
        this.isAuto = true;
        this.exercise = exercise;
        this.name = exercise.getTitle();
    }

    public AdapterKeyLifts(List<SetComplete> list, RecyclerView recyclerView, String strUnit, boolean isRPE, boolean isRIR, Exercise exercise) {
        mAnimator = new RecyclerViewAnimator(recyclerView, true);
        this.list = list;
        // Adds a null placeholder to the caller's own list, so an empty-state row shows; the list
        // passed in must therefore be mutable.
        if (this.list.isEmpty()) this.list.add(null);
        this.strUnit = strUnit;
        this.isRPE = isRPE;
        this.isRIR = isRIR;
        this.exercise = exercise;
        this.name = exercise.getTitle();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are the empty-state placeholders, and getting EMPTY gives them a separate
        // layout.
        if (this.list.get(position) == null) return EMPTY;
        return ITEM;
    }

    @Override
    public KeyLiftsContent.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (isLast) {
            if (viewType == ITEM) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_last_lifts, parent, false);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_last_lifts_empty, parent, false);
            }
        } else {
            if (viewType == ITEM) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_key_lifts, parent, false);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_key_lifts_empty, parent, false);
            }
        }
        // One holder type serves all four layouts; ids missing from the empty layouts stay null,
        // which is harmless because placeholder rows are never bound.
        KeyLiftsContent.ViewHolder vh = new KeyLiftsContent.ViewHolder(v);
        mAnimator.onCreateViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(KeyLiftsContent.ViewHolder holder, int position) {
        // Placeholder rows skip all binding but still pass through the animator at the end.
        if (this.list.get(position) != null) {
            final SetComplete setDone = this.list.get(position);
            Daily daily = Daily.getById(setDone.getIdDaily());
            // Shows "ERROR" when no Daily is found for the set's id instead of failing on a null
            // workout.
            holder.txtSubtitle.setText(daily == null ? "ERROR" : daily.getWorkout().getName());
            holder.txtDate.setText(setDone.getDaily() == null ? "ERROR" : IDate.getStringFull(setDone.getDaily().getDateBegin()));
            holder.txtTitle.setText(name.toUpperCase());
            holder.txtWeightValue.setText(IString.getNumber(setDone.getWeight()));
            holder.txtRepsValue.setText(IString.getInteger(setDone.getReps()));
            holder.txtWeightLabel.setText(strUnit.toLowerCase());

            // Both panels are hidden first because a recycled holder may still show the panels set
            // by an earlier row.
            holder.viewRIR.setVisibility(View.GONE);
            holder.viewRPE.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scans the set's exercise workout, matching user exercises by idExerciseUser
                    // and built-in ones by idExercise; the last match wins, and with no match i
                    // stays 0, so the first exercise opens. For example, with [A, B] and B
                    // matching, i becomes 1.
                    int i = 0;
                    for (int x = 0; x < setDone.getExerciseWorkout().realmGet$exercises().size(); x++) {
                        Exercise exercise = setDone.getExerciseWorkout().realmGet$exercises().get(x);
                        if (exercise.isUser()) {
                            if (exercise.getIdExerciseUser() == AdapterKeyLifts.this.exercise.getIdExerciseUser()) {
                                i = x;
                            }
                        } else {
                            if (exercise.getIdExercise() == AdapterKeyLifts.this.exercise.getIdExercise()) {
                                i = x;
                            }
                        }
                    }
                    ViewExerciseStats.show(setDone.getExerciseWorkout().realmGet$exercises().get(i).isUser(), setDone.getExerciseWorkout().realmGet$exercises().get(i).isUser() ?
                            setDone.getExerciseWorkout().realmGet$exercises().get(i).getIdExerciseUser() : setDone.getExerciseWorkout().realmGet$exercises().get(i).getIdExercise(), v.getContext());
                }
            });

            // These fields are shared by the whole adapter, so in auto mode each bind overwrites
            // them with the current set's workout flags.
            if (isAuto) {
                Workout workout = setDone.getWorkout();
                this.isRIR = workout.isWithRir();
                this.isRPE = workout.isWithRpe();
            }

            // When both flags are true, the RPE block below runs second and leaves only the RPE
            // panel visible.
            if (isRIR) {
                holder.viewRIR.setVisibility(View.VISIBLE);
                holder.viewRPE.setVisibility(View.GONE);
                // The stored RIR value is used as an index into the list of labels that
                // RPEExercise returns.
                holder.txtRIRValue.setText(RPEExercise.getRIR(holder.itemView.getContext()).get(setDone.getRir()));
            }
            if (isRPE) {
                holder.viewRIR.setVisibility(View.GONE);
                holder.viewRPE.setVisibility(View.VISIBLE);
                holder.txtRPEValue.setText(RPEExercise.getRPE(holder.itemView.getContext()).get(setDone.getRpe()));
            }

            if (isRPE || isRIR) {
                // The estimate uses the set's RPE and reps even when only RIR is enabled; a result
                // of -1 or anything not above zero hides the 1RM panel.
                float rm = RPEExercise.getRPEGlobal(setDone.getRpe(), setDone.getReps());
                if (rm != -1 && rm > 0) {
                    holder.viewRM.setVisibility(View.VISIBLE);
                    holder.txtRMValue.setText(IString.getWeightFormatt(setDone.getWeightRm()) + strUnit);
                    holder.txtRM.setText("1RM");

                    // The weight label is replaced with the unit plus the estimate, upper-cased.
                    holder.txtWeightLabel.setText((strUnit + " " + IString.getWeightFormatt(rm)).toUpperCase());

                } else {
                    holder.viewRM.setVisibility(View.GONE);
                }

            } else {
                holder.viewRM.setVisibility(View.GONE);
            }

        }
        // Runs for every position, placeholders included, so all rows get the same entry
        // animation.
        mAnimator.onBindViewHolder(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list; the third constructor guarantees at least one row, which is
        // the placeholder.
        return this.list == null ? 0 : this.list.size();
    }


}
