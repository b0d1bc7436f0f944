/*
 * Renders a routine's contents in a RecyclerView, where each entry is either a circuit block or a
 * single exercise row. getItemViewType maps ItemBlock entries to type 2 and all other entries to
 * type 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. A block
 * row builds a nested AdapterSets over the block's own list, so blocks and exercises can nest. The
 * entry list, the read-only flag and the activity are shared by every bind. The flag is read only
 * at bind time, so disabledFunctions must be called before rows are bound to affect them.
 */
package com.gartanix.Rules.Library.Rutines.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Pro.DataForm;
import com.gartanix.Models.Pro.ExerciseRutineProgram;
import com.gartanix.Models.RPEExercise;
import com.gartanix.Models.Set;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Workout.Create.Sets.Components.RowSetExercise;

import java.util.ArrayList;
import java.util.List;

public class AdapterSets  extends RecyclerView.Adapter<AdapterSets.ViewHolder> {

    /**
     * Holds a mix of ItemBlock and Item entries; onBindViewHolder casts every non-ItemBlock entry
     * to Item, so no other type may appear here.
     */
    private List<Object> mData;
    /**
     * Only the most recently inflated row is kept here; each ViewHolder keeps its own reference to
     * its row.
     */
    private View itemLayoutView;
    /**
     * When true, the main exercise row of each item gets no click listener; nested block adapters
     * receive the same value.
     */
    private boolean withoutFunction  = false;
    private Activity activity;
    public List<Object> getData() { return mData;}

    /**
     * The list is stored by reference, not copied. The activity supplies strings and RPE/RIR
     * labels and is passed to the detail screen and to superset rows.
     */
    public AdapterSets(String ids, List<Object> itemList, Activity activity) {
        this.activity = activity;
        this.mData = itemList;
    }


    /**
     * Replaces the whole list and redraws every row; a null list is allowed and shows zero rows
     * through getItemCount.
     */
    public void swap(List<Object> datas){
        mData = datas;
        notifyDataSetChanged();
    }

    /**
     * Affects only rows bound after the call, including nested adapters created during those
     * binds.
     */
    public void disabledFunctions( boolean ismReadyOnly){
        withoutFunction = ismReadyOnly;
    }

    @Override
    public int getItemViewType(int position) {
        // An ItemBlock gives 2 (circuit layout); anything else gives 1 (exercise layout), which
        // onBindViewHolder treats as an Item.
        if (mData.get(position) instanceof ItemBlock)
            return 2;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        return mData.size();
    }

    // Create new RowRutine Views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // getItemViewType only yields 1 or 2, so the null return below is not reached from this
        // adapter's own types.
        if (viewType==1) {
            itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_rutine_detail, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(itemLayoutView, activity, viewType);
            return viewHolder;
        }
        else if (viewType == 2) {
            itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_rutine_detail_circuit, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(itemLayoutView, activity, viewType);
            return viewHolder;
        }
        return  null;
    }

    private OnItemClickListener clickListener;

    public class ViewHolder extends RecyclerView.ViewHolder  {

        public TextView rowExercisetxtTitle, rowExercisetxtCount,
                        txtBreak, valueBreak, labelBreak, labelReps, valueForm;
        public RecyclerView recyclerView;
        public LinearLayout layoutSupersets, layoutOne, layoutNote;
        public ImageView rowExerciseimgBody, imgHist;
        public View layoutDetail;
        public View viewRPERIR, viewSets;
        public TextView valueSet, valueReps, valueFatige, valueNotes;

        /**
         * Every view ID of both layouts is looked up, so IDs missing from the inflated layout
         * leave their fields null; each bind branch touches only the fields of its own layout. The
         * nested list gets a vertical LinearLayoutManager only when the layout contains one.
         */
        public ViewHolder(View itemLayoutView, Activity activity, int viewType) {
            super(itemLayoutView);
            recyclerView = itemLayoutView.findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemLayoutView.getContext());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setHasFixedSize(true);
            }

            labelReps = itemLayoutView.findViewById(R.id.labelReps);
            valueForm = itemLayoutView.findViewById(R.id.valueForm);

            rowExercisetxtCount = itemLayoutView.findViewById(R.id.rowExercisetxtCount);

            rowExercisetxtTitle = itemLayoutView.findViewById(R.id.rowExercisetxtTitle);
            rowExerciseimgBody = itemLayoutView.findViewById(R.id.rowExerciseimgBody);
            viewRPERIR = itemLayoutView.findViewById(R.id.viewRPERIR);
            viewSets = itemLayoutView.findViewById(R.id.viewSets);

            valueSet = itemLayoutView.findViewById(R.id.valueSet);
            valueReps =  itemLayoutView.findViewById(R.id.valueReps);
            valueFatige=  itemLayoutView.findViewById(R.id.valueFatige);

            txtBreak = itemLayoutView.findViewById(R.id.txtBreak);
            valueBreak = itemLayoutView.findViewById(R.id.valueBreak);
            labelBreak = itemLayoutView.findViewById(R.id.labelBreak);
            layoutSupersets =  itemLayoutView.findViewById(R.id.layoutSupersets);
            layoutOne =  itemLayoutView.findViewById(R.id.layoutOne);
            imgHist =  itemLayoutView.findViewById(R.id.imgHist);
            layoutDetail = itemLayoutView.findViewById(R.id.layoutDetail);

            layoutNote = itemLayoutView.findViewById(R.id.layoutNote);
            valueNotes =  itemLayoutView.findViewById(R.id.valueNotes);
        }

    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {



        if (mData.get(i) instanceof ItemBlock ) {
            ItemBlock itemBlock = ((ItemBlock) mData.get(i));
            // For example, a break of 90 with the unit "Segundos" shows "90 Segundos".
            viewHolder.valueBreak.setText(itemBlock._break + " " +itemBlock._breakUnit);
            String blockTitle = viewHolder.layoutDetail.getResources().getString(R.string.block) + " " + itemBlock.index;
            viewHolder.rowExercisetxtTitle.setText(blockTitle.toUpperCase());
            // The plural string is used only above one circuit; 0 or 1 circuits take the singular.
            // For example, 3 circuits shows "3 " plus the plural string.
            String string = itemBlock.numCircuit > 1 ? viewHolder.layoutDetail.getResources().getString(R.string.circuits): viewHolder.layoutDetail.getResources().getString(R.string.circuit);
            viewHolder.rowExercisetxtCount.setText(itemBlock.numCircuit + " " +  string);

            // A new nested adapter is built on every bind. It takes this adapter's read-only
            // flag, so its rows match this adapter's click behaviour.
            AdapterSets adapterSets = new AdapterSets("", itemBlock.list, activity);
            adapterSets.disabledFunctions(withoutFunction);
            viewHolder.recyclerView.setAdapter(adapterSets);

        }else {

            viewHolder.imgHist.setVisibility(View.GONE);
            String of = this.activity.getResources().getString(R.string.of);
            // Shows a one-based position against the whole list. For example, i = 2 in a list of 5
            // gives "3 <of> 5"; ItemBlock entries are counted too.
            viewHolder.rowExercisetxtCount.setText((i+1) + " "+ of +" " + mData.size());

            // Holders are recycled, so superset rows from an earlier bind must be removed, or they
            // would pile up under this exercise.
            viewHolder.layoutSupersets.removeAllViews();

            ExerciseRutineProgram exerciseRutineProgram = ((Item) mData.get(i)).exerciseRutineProgram;

            // With no per-set form, a single summary of sets, reps or time and RPE/RIR is shown;
            // otherwise the form text from getStrDataSetsForm replaces it.
            if (((Item) mData.get(i)).exerciseRutineProgram.setsForm.isEmpty()) {
                viewHolder.viewSets.setVisibility(View.VISIBLE);
                viewHolder.valueForm.setVisibility(View.GONE);

                viewHolder.valueSet.setText( "" + exerciseRutineProgram.getSeries());

                // A positive time takes precedence, and the reps label and value are replaced by
                // time and its unit.
                if (exerciseRutineProgram.getTime() > 0) {
                    viewHolder.labelReps.setText(viewHolder.itemView.getContext().getString(R.string.time));
                    viewHolder.valueReps.setText(exerciseRutineProgram.getTime() + " " + exerciseRutineProgram.getUnityTimeString());
                } else {
                    viewHolder.labelReps.setText("REPS");
                    // Only an AMRAP flag of 1 shows "AMRAP". Otherwise repsMin 0 with reps 10
                    // shows "10", and repsMin 8 with reps 12 shows "8 - 12"; a 75 percent max then
                    // makes it "8 - 12@75%RM".
                    if (exerciseRutineProgram.getAmrap() != 1) {
                        if (exerciseRutineProgram.getRepsMin() == 0) {
                            viewHolder.valueReps.setText("" + exerciseRutineProgram.getReps());
                        } else
                            viewHolder.valueReps.setText(exerciseRutineProgram.getRepsMin() + " - " + exerciseRutineProgram.getReps() );
                    }else {
                        viewHolder.valueReps.setText("AMRAP");
                    }

                    if (exerciseRutineProgram.getPercentRepMax() > 0)
                        viewHolder.valueReps.append("@" + exerciseRutineProgram.getPercentRepMax() + "%RM");
                }

                //RPE/RIR
                if ((exerciseRutineProgram.getRpe() == 0) & (exerciseRutineProgram.getRir() == 0)) {
                    viewHolder.viewRPERIR.setVisibility(View.GONE);
                } else {
                    if (exerciseRutineProgram.getRpe() != 0) {
                        viewHolder.viewRPERIR.setVisibility(View.VISIBLE);
                        viewHolder.valueFatige.setText(RPEExercise.getRPE(activity).get(Integer.valueOf(exerciseRutineProgram.getRpe())));
                    }else{
                        if (exerciseRutineProgram.getRir() != 0) {
                            viewHolder.viewRPERIR.setVisibility(View.VISIBLE);
                            viewHolder.valueFatige.setText(RPEExercise.getRIR(activity).get(Integer.valueOf(exerciseRutineProgram.getRir())));
                        }
                    }
                }
            }else{
                viewHolder.viewSets.setVisibility(View.GONE);
                viewHolder.valueForm.setVisibility(View.VISIBLE);

                viewHolder.valueForm.setText(exerciseRutineProgram.getStrDataSetsForm());

                // Set numbers run across all form entries rather than restarting. For example,
                // entries of 2 and 3 sets give numbers 1 to 5. A repsMax of 0 means a single rep
                // target with no minimum.
                int indexSer = 0;
                for (DataForm dataForm: exerciseRutineProgram.getDataSetsForm()) {
                    for (int index = 0; index < dataForm.sets ; index++) {
                        Set set = new Set();

                        if (dataForm.repsMax == 0) {
                            set.setReps(dataForm.reps);
                            set.setRepsMin(0);
                        }else {
                            set.setReps(dataForm.repsMax);
                            set.setRepsMin(dataForm.reps);
                        }
                        set.setRpe(dataForm.rpe);
                        set.setRir(dataForm.rir);
                        set.setRm(dataForm.rm);
                        set.setAmrap(dataForm.amrp);

                       set.setNumber(++indexSer);
                       set.setWeight(0);
                    }
                }

            }

            ExerciseWorkout exerciseWorkout = ((Item) mData.get(i)).exerciseWorkout;
            ExerciseRutineProgram exerciseRutineProgramOld = ((Item) mData.get(i)).exerciseRutineProgram;
            // The first exercise of the workout is the main row, so exercises must not be empty;
            // any further exercises become superset rows below.
            Exercise exercise = exerciseWorkout.exercises.get(0);
            exercise.getMuscleGroupImg(viewHolder.rowExerciseimgBody, true);
            viewHolder.rowExercisetxtTitle.setText(exercise.getTitle().toUpperCase());
            // The read-only flag only controls the main row's listener, which is cleared when
            // read-only. Superset rows get listeners regardless.
            if (!withoutFunction) {
                viewHolder.layoutDetail.setOnClickListener(view -> {
                    ViewDetailExercise.show(exercise, activity, viewHolder.rowExercisetxtTitle);
                });
            } else {
                // Clearing is needed because a recycled holder may still carry a listener from a
                // bind made while read-only was off.
                viewHolder.layoutDetail.setOnClickListener(null);
            }

            viewHolder.layoutOne.setVisibility( exerciseRutineProgramOld.getBreak() > 0 ?  View.VISIBLE  : View.GONE);

            if (exerciseRutineProgramOld.getBreak() > 0){
                viewHolder.valueBreak.setText("" +  exerciseRutineProgramOld.getBreak());
                // A break unit of 1 means minutes and any other value means seconds; the singular
                // is used only for a break of exactly 1. For example, a break of 1 with unit 1
                // shows "1" with the singular minute string.
                if (exerciseRutineProgramOld.getUnityBreak() == 1) {
                    viewHolder.labelBreak.setText(exerciseRutineProgramOld.getBreak() == 1 ? activity.getString(R.string.minute) : activity.getString(R.string.minutes));
                }else {
                    viewHolder.labelBreak.setText(exerciseRutineProgramOld.getBreak() == 1 ? activity.getString(R.string.second) : activity.getString(R.string.seconds));
                }
            }else{
                viewHolder.layoutOne.setVisibility(View.GONE);
            }


            if (exerciseWorkout.exercises.size() > 1) {
                // Starts at 1 because index 0 is already shown as the main row.
                for (int j = 1; j < exerciseWorkout.exercises.size(); j++) {
                    RowSetExercise rowSetExercise = new RowSetExercise(activity);
                    rowSetExercise.txtTitle.setText(exerciseWorkout.exercises.get(j).getTitle().toUpperCase());
                    rowSetExercise.imgHist.setVisibility(View.GONE);
                    exerciseWorkout.exercises.get(j).getMuscleGroupImg(rowSetExercise.rowExerciseimgBody, true);

                    // The lambda needs a final copy of j so each row opens its own exercise
                    // instead of the loop's last value.
                    final int position = j;
                    rowSetExercise.setOnClickListener(view -> {
                        ViewDetailExercise.show(exerciseWorkout.exercises.get(position), activity, viewHolder.rowExercisetxtTitle);
                    });

                    viewHolder.layoutSupersets.addView(rowSetExercise);
                }
            }

            // Null and empty notes both hide the note area; any other text shows it.
            if (exerciseRutineProgram.getNotes() == null || (exerciseRutineProgram.getNotes() != null && exerciseRutineProgram.getNotes().isEmpty())) {
                viewHolder.layoutNote.setVisibility(View.GONE);
            }else {
                viewHolder.layoutNote.setVisibility(View.VISIBLE);
                viewHolder.valueNotes.setText(exerciseRutineProgram.getNotes());
            }
        }
    }




    public void SetOnItemClickListener(final OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {

    }

    /**
     * One circuit block. index follows the block label in the title, numCircuit picks the singular
     * or plural label, and list holds the entries of the nested adapter under the same rules as
     * mData. The constructor overwrites every default.
     */
    public static class ItemBlock {

        public int index =0;
        public int _break = 0;
        public int numCircuit = 0;
        public String _breakUnit = "Segundos";
        public List<Object> list = new ArrayList<>();

        public ItemBlock(int index, int numCircuit, int _break, String _breakUnit, List<Object> list) {
            this.numCircuit = numCircuit;
            this.index = index;
            this._break = _break;
            this._breakUnit = _breakUnit;
            this.list = list;
        }

    }

    /**
     * One exercise entry. exerciseRutineProgram gives the sets, reps, break and notes, and
     * exerciseWorkout gives the main and superset exercises; onBindViewHolder reads both without
     * null checks.
     */
    public static class Item{
        public ExerciseRutineProgram exerciseRutineProgram;
        public ExerciseWorkout exerciseWorkout;
    }

}
