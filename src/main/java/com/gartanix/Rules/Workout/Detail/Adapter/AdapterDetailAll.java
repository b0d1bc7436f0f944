/*
 * Shows a workout's exercises as RecyclerView rows, one row per ExerciseWorkout, all built from
 * the same row layout. The constructor wraps each entry in an Item and loads the shared Workout
 * once, and that Workout's RIR and RPE flags then apply to every row. onBindViewHolder fills each
 * row with a count, the title and image of the first exercise, an optional break, rows for any
 * superset partner exercises and one row per set or superset round. The disabledFunctions flag
 * decides whether taps open exercise details and whether the history icon is shown. When it is
 * shown, its taps go to the listener given through SetOnItemClickListener.
 */
package com.gartanix.Rules.Workout.Detail.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Workout.Create.Sets.Components.RowSetExercise;
import com.gartanix.Rules.Workout.Detail.Components.RowDetailExerciseSet;
import com.gartanix.Utils.IString;

import java.util.ArrayList;
import java.util.List;

public class AdapterDetailAll extends RecyclerView.Adapter<AdapterDetailAll.ViewHolder> {
    private List<Item> itemsData;
    /**
     * When true, binding adds no tap handlers and hides the history icon. It is read at bind time,
     * so it must be set before rows are bound.
     */
    private boolean withoutFunction=false;
    /**
     * Only the most recently inflated row is kept here; each onCreateViewHolder call overwrites
     * it.
     */
    private View itemLayoutView;
    public List<Item> getData(){
        return itemsData;
    }
    private OnItemClickListener clickListener;
    private String strUnit;
    private Activity activity;
    /**
     * Stays null for an empty list, and RIR and RPE are then treated as off for every row.
     */
    private Workout workout=null;
    public interface OnItemClickListener {
        void onItemClickHistory(ViewHolder item, Item dataItem);
    }
    public AdapterDetailAll(String strUnit,List<ExerciseWorkout> data, Activity activity)
    {
        this.strUnit=strUnit;
        this.activity=activity;
        itemsData=new ArrayList<>();
        for (ExerciseWorkout e:data) {
            // The lookup repeats for each following entry until one returns non-null, so the first
            // entry with a known workout id decides the flags.
            if(workout==null) {
                workout = Workout.getWorkout(e.getIdWorkout());
            }
            itemsData.add(new Item(e));
        }

    }

    public void disabledFunctions(boolean b) {
        withoutFunction=b;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rowExercisetxtCount, rowExercisetxtTitle;
        public TextView txtBreak, valueBreak, labelBreak;
        public LinearLayout layoutSets,layoutSupersets,layoutOne;
        public ImageView rowExerciseimgBody;
        public ImageView imgHist;
        public View layoutDetail;
        /**
         * Each child view is looked up by id once here, so every bind reuses the same references.
         */
        public ViewHolder(View itemLayoutView,Activity a,int position) {
            super(itemLayoutView);
            rowExercisetxtCount=itemLayoutView.findViewById(R.id.rowExercisetxtCount);
            rowExercisetxtTitle=itemLayoutView.findViewById(R.id.rowExercisetxtTitle);
            rowExerciseimgBody=itemLayoutView.findViewById(R.id.rowExerciseimgBody);
            txtBreak=itemLayoutView.findViewById(R.id.txtBreak);
            valueBreak=itemLayoutView.findViewById(R.id.valueBreak);
            labelBreak=itemLayoutView.findViewById(R.id.labelBreak);
            layoutSets=itemLayoutView.findViewById(R.id.layoutSets);
            layoutSupersets=itemLayoutView.findViewById(R.id.layoutSupersets);
            layoutOne=itemLayoutView.findViewById(R.id.layoutOne);
            imgHist=itemLayoutView.findViewById(R.id.imgHist);
            layoutDetail=itemLayoutView.findViewById(R.id.layoutDetail);
        }
    }


    @Override
    public int getItemCount() {
        if(itemsData==null){
            return 0;
        }
        return itemsData.size();
    }
    @Override
    public AdapterDetailAll.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workout_set_exercise, parent, false);
        return new AdapterDetailAll.ViewHolder(itemLayoutView,activity,viewType);
    }
    @Override
    public void onBindViewHolder(AdapterDetailAll.ViewHolder viewHolder, int position) {
        // Position 2 of 7 entries gives "3", the "of" string, then "7".
        viewHolder.rowExercisetxtCount.setText((position+1) + " "+activity.getResources().getString(R.string.of)+" " +
                itemsData.size());
        // Holders are recycled, so partner rows from an earlier bind must be cleared or they would
        // pile up.
        viewHolder.layoutSupersets.removeAllViews();
        // The first exercise heads the row and any further ones are superset partners. An entry
        // with no exercises would fail here.
        Exercise e=itemsData.get(position).e.exercises.get(0);
        e.getMuscleGroupImg(viewHolder.rowExerciseimgBody,true);

        viewHolder.rowExercisetxtTitle.setText(e.getTitle().toUpperCase());
        if(!withoutFunction) {
            viewHolder.layoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewDetailExercise.show(e, activity, viewHolder.rowExercisetxtTitle);
                }
            });
        }
        // Visibility is first set from withBreak alone, and the else branch below hides the
        // section again when the break is zero or less.
        viewHolder.layoutOne.setVisibility(itemsData.get(position).e.withBreak? View.VISIBLE:View.GONE);
        if(itemsData.get(position).e.withBreak && itemsData.get(position).e._break>0) {

            // Unit 1 is shown as the raw number with a singular or plural minute label, for
            // example 1 gives "1 minute" and 3 gives "3 minutes". Other units are formatted by
            // IString.
            if(itemsData.get(position).e._breakUnit==1){
                viewHolder.valueBreak.setText(""+itemsData.get(position).e._break);

                viewHolder.labelBreak.setText(itemsData.get(position).e._break==1? activity.getString(R.string.minute):activity.getString(R.string.minutes));
            }else{
                viewHolder.valueBreak.setText(""+ IString.getStringBreak(itemsData.get(position).e._break,itemsData.get(position).e._breakUnit,viewHolder.itemView.getContext()));
                viewHolder.labelBreak.setText(""+IString.getStringBreakUnit(itemsData.get(position).e._break,itemsData.get(position).e._breakUnit,viewHolder.itemView.getContext()));

            }
        }else{
            viewHolder.layoutOne.setVisibility(View.GONE);
        }

        // Each exercise after index 0 gets its own RowSetExercise row in layoutSupersets.
        if(itemsData.get(position).e.exercises.size()>1) {
            for(int index=1;index<itemsData.get(position).e.exercises.size();index++) {
                RowSetExercise v = new RowSetExercise(activity);
                v.txtTitle.setText(itemsData.get(position).e.exercises.get(index).getTitle().toUpperCase());
                if(!withoutFunction) {
                    v.imgHist.setVisibility(View.VISIBLE);
                }else{
                    v.imgHist.setVisibility(View.INVISIBLE);
                }
                itemsData.get(position).e.exercises.get(index).getMuscleGroupImg(v.rowExerciseimgBody,true);

                // The loop counter changes on each pass, so the click handler captures this fixed
                // copy instead.
                final int finalIndex = index;
                if(!withoutFunction) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewDetailExercise.show(itemsData.get(position).e.exercises.get(finalIndex), activity, viewHolder.rowExercisetxtTitle);
                        }
                    });
                }

                viewHolder.layoutSupersets.addView(v);
            }
        }


        viewHolder.layoutSets.removeAllViews();
        boolean withRir=workout==null?false: workout.isWithRir();
        boolean withRpe=workout==null?false: workout.isWithRpe();
        boolean withSupersets=itemsData.get(position).e.exercises.size()>1;
        // A single exercise gets one row per set, numbered from 1.
        if(!withSupersets) {
            int num=1;
            for (Set n:itemsData.get(position).e.sets) {
                viewHolder.layoutSets.addView(new RowDetailExerciseSet(activity, n, num, strUnit,withRir,withRpe));
                num++;
            }
        }else{

            // Superset sets are stored interleaved, one per exercise in each round. With 2
            // exercises and 6 sets, rounds start at c = 0, 2 and 4. Sets 0, 2 and 4 open rows 1, 2
            // and 3, and sets 1, 3 and 5 are added to those rows. Each round reads as many sets as
            // there are exercises, so the set list must hold whole rounds.
            int numOfExerciseBySuperset= itemsData.get(position).e.exercises.size();
            int con=1;

            for(int c=0;c<itemsData.get(position).e.sets.size();c+=numOfExerciseBySuperset) {

                RowDetailExerciseSet m=null;
                for (int d = 0; d < numOfExerciseBySuperset; d++) {
                    if (d == 0) {
                        m = new RowDetailExerciseSet(activity, itemsData.get(position).e.sets.get(c+d), con, strUnit,withRir,withRpe);
                        viewHolder.layoutSets.addView(m);
                    } else {
                        // Any set after the first in a round is attached to that round's row
                        // rather than getting its own row.
                        m.addSuperset(activity,itemsData.get(position).e.sets.get(c+d),workout==null?false: workout.isWithRir(),workout==null?false: workout.isWithRpe());

                    }

                }
                con++;
            }

        }


        if(!withoutFunction) {
            viewHolder.imgHist.setVisibility(View.VISIBLE);
            viewHolder.imgHist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must already have been set through SetOnItemClickListener
                    // before this icon is tapped.
                    clickListener.onItemClickHistory(viewHolder,itemsData.get(position));
                }
            });
        }else{
            viewHolder.imgHist.setVisibility(View.GONE);
        }
    }
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.clickListener=onItemClickListener;
    }


    @Override
    public int getItemViewType(int position){
        // Every row uses the same layout, so a single view type is enough.
        return 1;
    }
    public class Item{
        public Item(ExerciseWorkout e){
            this.e=e;
        }
        public ExerciseWorkout e;
    }
}
