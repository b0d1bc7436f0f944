/*
 * Shows a mixed list in a RecyclerView. Item entries are prebuilt exercise rows carrying their own
 * sets, RIR and RPE flags and break. ItemBlock entries are numbered circuit blocks whose own lists
 * are shown by a nested instance of this adapter. getItemViewType maps each entry's class to a
 * layout type, onCreateViewHolder inflates the matching layout, and onBindViewHolder branches on
 * the same class check. The data comes from a constructor or from swap, and a single click
 * listener is handed down to every nested adapter.
 */
package com.gartanix.Rules.Workout.Detail.Adapter;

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
import com.gartanix.Models.Set;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Detail.AsActivity.ui.ViewDetailExercise;
import com.gartanix.Rules.Workout.Create.Sets.Components.RowSetExercise;
import com.gartanix.Rules.Workout.Detail.Components.RowDetailExerciseSet;
import com.gartanix.Utils.IString;

import java.util.ArrayList;
import java.util.List;

public class AdapterDetailAllOptimized extends RecyclerView.Adapter<AdapterDetailAllOptimized.ViewHolder> {
    /**
     * Entries are Item or ItemBlock objects. The list given to the constructor or to swap is
     * stored as is, not copied. Any other type gets layout 1 but binds nothing.
     */
    private List<Object> itemsData;
    private boolean withoutFunction=false;
    private View itemLayoutView;
    public List<Object> getData(){
        return itemsData;
    }
    private OnItemClickListener clickListener;
    private String strUnit;
    private Activity activity;
    public interface OnItemClickListener {
        void onItemClickHistory(View view, Item dataItem, int idExercise, boolean isCustom);
    }
    public AdapterDetailAllOptimized(String strUnit,List<Object> data, Activity activity)
    {
        this.strUnit=strUnit;
        this.activity=activity;
        this.itemsData = data;
    }
    public AdapterDetailAllOptimized(String strUnit, Activity activity)
    {
        this.strUnit=strUnit;
        this.activity=activity;
        itemsData=new ArrayList<>();
    }

    /**
     * The whole list is replaced and every row is rebound, with no per-item change tracking.
     */
    public void swap(List<Object> list) {
        itemsData=list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rowExercisetxtCount, rowExercisetxtTitle;
        public TextView txtBreak, valueBreak, labelBreak;
        public LinearLayout layoutSets,layoutSupersets,layoutOne;
        public ImageView rowExerciseimgBody;
        public ImageView imgHist;
        public View layoutDetail;
        public RecyclerView recyclerView;
        public ViewHolder(View itemLayoutView,Activity a,int position) {
            super(itemLayoutView);
            // Only layouts that contain a view with this id get a nested list. Views a layout
            // lacks stay null, so each bind branch touches only the views its own layout provides.
            recyclerView = itemLayoutView.findViewById(R.id.recyclerView);
            if(recyclerView!=null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(itemLayoutView.getContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
            }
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
    public AdapterDetailAllOptimized.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the exercise row and type 2 is the circuit block. Any other type yields null,
        // but getItemViewType only ever returns 1 or 2.
        if(viewType == 1){
            itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workout_set_exercise, parent, false);
             return new AdapterDetailAllOptimized.ViewHolder(itemLayoutView,activity,viewType);
        }else if(viewType == 2){
           itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rutine_detail_circuit, parent, false);
            return new AdapterDetailAllOptimized.ViewHolder(itemLayoutView,activity,viewType);
        }
        return null;
    }
    @Override
    public void onBindViewHolder(AdapterDetailAllOptimized.ViewHolder viewHolder, int position) {
        if(itemsData.get(position) instanceof Item) {
            final Item item=(Item)itemsData.get(position);
            // The total counts every entry at this level, blocks included. Inside a block, the
            // nested adapter counts only that block's list.
            viewHolder.rowExercisetxtCount.setText((position + 1) + " " + activity.getResources().getString(R.string.of) + " " +
                    itemsData.size());
            viewHolder.layoutSupersets.removeAllViews();
            Exercise e = item.exercises.get(0);
            e.getMuscleGroupImg(viewHolder.rowExerciseimgBody, true);
            viewHolder.rowExercisetxtTitle.setText(e.getTitle().toUpperCase());
            if (!withoutFunction) {
                viewHolder.layoutDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewDetailExercise.show(e, activity, viewHolder.rowExercisetxtTitle);
                    }
                });
            }
            viewHolder.layoutOne.setVisibility(item.withBreak ? View.VISIBLE : View.GONE);
            if (item.withBreak && item._break > 0) {
                viewHolder.valueBreak.setText("" + item._break);

                viewHolder.labelBreak.setText(item._break == 1 ? activity.getString(R.string.minute) : activity.getString(R.string.minutes));
            }
            // Unit 1 shows the minute wording, while other units overwrite the text with IString
            // output. Without a positive break the section is hidden.
            if (item.withBreak && item._break > 0) {

                if (item._breakUnit == 1) {
                    viewHolder.valueBreak.setText("" + item._break);

                    viewHolder.labelBreak.setText(item._break == 1 ? activity.getString(R.string.minute) : activity.getString(R.string.minutes));
                } else {
                    viewHolder.valueBreak.setText("" + IString.getStringBreak(item._break, item._breakUnit, viewHolder.itemView.getContext()));
                    viewHolder.labelBreak.setText("" + IString.getStringBreakUnit(item._break, item._breakUnit, viewHolder.itemView.getContext()));

                }
            } else {
                viewHolder.layoutOne.setVisibility(View.GONE);
            }

            // Partner rows always get their tap and history handlers, whether or not functions are
            // disabled. The history tap reports that partner's exercise id and isUser flag rather
            // than those of the row's first exercise.
            if (item.exercises.size() > 1) {
                for (int index = 1; index < item.exercises.size(); index++) {
                    RowSetExercise v = new RowSetExercise(activity);
                    v.txtTitle.setText(item.exercises.get(index).getTitle().toUpperCase());
                    final int finalIndex = index;
                    v.imgHist.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListener.onItemClickHistory(viewHolder.rowExercisetxtTitle, item, item.exercises.get(finalIndex).getIdExercise(), item.exercises.get(finalIndex).isUser());
                        }
                    });
                    item.exercises.get(index).getMuscleGroupImg(v.rowExerciseimgBody, true);


                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewDetailExercise.show(item.exercises.get(finalIndex), activity, viewHolder.rowExercisetxtTitle);
                        }
                    });

                    viewHolder.layoutSupersets.addView(v);
                }
            }


            viewHolder.layoutSets.removeAllViews();
            boolean withSupersets = item.exercises.size() > 1;
            if (!withSupersets) {
                int num = 1;
                // A circuit entry shows only its first set, numbered 0, so its set list must not
                // be empty.
                if(item.isWithCicle) {
                    viewHolder.layoutSets.addView(new RowDetailExerciseSet(activity, item.sets.get(0), 0, strUnit, item.withRIR, item.withRPE));

                }else {

                    for (Set n : item.sets) {

                        viewHolder.layoutSets.addView(new RowDetailExerciseSet(activity, n, num, strUnit, item.withRIR, item.withRPE));
                        num++;
                    }
                }
            } else {

                // Sets are interleaved one per exercise per round, as in the non-optimized
                // adapter. Three exercises and nine sets give rounds 1 to 3, starting at indexes
                // 0, 3 and 6.
                int numOfExerciseBySuperset = item.exercises.size();
                int con = 1;

                for (int c = 0; c < item.sets.size(); c += numOfExerciseBySuperset) {

                    RowDetailExerciseSet m = null;
                    for (int d = 0; d < numOfExerciseBySuperset; d++) {
                        if (d == 0) {
                            m = new RowDetailExerciseSet(activity, item.sets.get(c + d), con, strUnit, item.withRIR, item.withRPE);
                            viewHolder.layoutSets.addView(m);
                        } else {
                            m.addSuperset(activity, item.sets.get(c + d), item.withRIR, item.withRPE);

                        }

                    }
                    con++;
                }

            }


            if (!withoutFunction) {
                viewHolder.imgHist.setVisibility(View.VISIBLE);
                viewHolder.imgHist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The main history icon reports the first exercise's id and isUser flag.
                        clickListener.onItemClickHistory(viewHolder.rowExercisetxtTitle, item, e.getIdExercise(), e.isUser());
                    }
                });
            } else {
                viewHolder.imgHist.setVisibility(View.GONE);
            }
        }else if(itemsData.get(position) instanceof ItemBlock) {

            ItemBlock item=(ItemBlock)itemsData.get(position);

            // With a break of 30 and a unit string of "Segundos" this shows "30 Segundos".
            viewHolder.valueBreak.setText(item._break + " "+item._breakUnit);
            viewHolder.rowExercisetxtTitle.setText((viewHolder.layoutDetail.getResources().getString(R.string.block) + " " + item.index).toUpperCase());
            // A count above 1 uses the plural label, so a count of 0 or 1 uses the singular.
            String strCircuit=item.numCircuit>1? viewHolder.layoutDetail.getResources().getString(R.string.circuits):viewHolder.layoutDetail.getResources().getString(R.string.circuit);
            viewHolder.rowExercisetxtCount.setText(item.numCircuit+" "+strCircuit);
            // A new nested adapter is made on every bind, with this adapter's unit string. It shares
            // this adapter's click listener, so taps inside the block reach the same handler.
            AdapterDetailAllOptimized adapter = new AdapterDetailAllOptimized(strUnit,  item.list,activity);
            adapter.SetOnItemClickListener(clickListener);
            viewHolder.recyclerView.setAdapter(adapter);

        }
    }
    public void SetOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.clickListener=onItemClickListener;
    }


    @Override
    public int getItemViewType(int position){
        // The row type follows the entry's runtime class, and this must agree with both
        // onCreateViewHolder and the branches in onBindViewHolder.
        if(itemsData.get(position) instanceof Item) {
            return 1;
        }else if(itemsData.get(position) instanceof ItemBlock) {
            return 2;
        }else{
            return 1;
        }
    }
    public static class Item{
        public int idExerciseWorkout;
        public List<Set> sets;
        public List<Exercise> exercises;
        public boolean withRIR,withRPE,withBreak,isWithCicle=false;
        public int _break,_breakUnit;
        /**
         * 0 means the RPE scan has not run yet. After the first call to getWithRpeRir it becomes
         * 1, and the cached result stays fixed even if sets change later.
         */
        public int bandRpeRir=0;
        private boolean withRpeRir=false;
        /**
         * Only RPE is checked: sets with RPE 0, 0 and 8 give true, and all zeros give false.
         */
        public boolean getWithRpeRir(){

            if(bandRpeRir==0) {
                for (Set s : sets) {
                    if (s.getRpe() > 0) {
                        withRpeRir = true;
                    }
                }
                bandRpeRir=1;
            }
            return withRpeRir;
        }
    }

    /**
     * The constructor overwrites every field, so the defaults here only hold until construction
     * finishes.
     */
    public static class ItemBlock{
        public int index=0,_break=0,numCircuit=0;
        public String _breakUnit="Segundos";
        public List<Object> list=new ArrayList<>();
        public ItemBlock(int index,int numCircuit,int _break,String _breakUnit,List<Object> list){
            this.numCircuit=numCircuit;
            this.index=index;
            this._break=_break;
            this._breakUnit=_breakUnit;
            this.list=list;
        }
    }
}
