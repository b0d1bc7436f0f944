/*
 * View for one circuit block in the workout editor: it shows the block number, its circuit count
 * with break time, and a reorderable list of the block's exercises. The constructor reads the
 * block's settings from the encoded string in getArrayBlocks, builds the exercise list with swipe
 * and drag support, and wires the buttons. Changes to circuits go straight to the editor through
 * mofidyNumBlock. Deleting a block, adding or deleting exercises are handed to the
 * OnItemClickListener so the parent can update and rebuild all rows. The adapter gets this row as
 * its InterfaceAddSets.Main, and statusBarBottom sets which option buttons are visible.
 */
package com.gartanix.Rules.Workout.CreateCircule;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;
import com.gartanix.Rules.Workout.Create.Sets.Adapter.AdapterSetsExercise;
import com.gartanix.Rules.Workout.Create.Sets.Interface.InterfaceAddSets;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewCustom.SwipeAndDragHelper;

import java.util.List;

public class RowRutineCreateCircuitBlock extends LinearLayout implements InterfaceAddSets.Main {
    /**
     * Payload handed to listener callbacks; block is the zero-based block index.
     */
    public static class Data {
        int block = 0;
        int breakSeconds = 30;
    }

    private TextView rowTitle;
    private View btnCircuits;
    private View btnDelete;
    private OnItemClickListener onItemClickListener;
    private View btnReplace;
    private View btnDeleteExercise;
    private View viewOption;
    private View viewAddExercise;
    private RecyclerView recyclerView;
    /**
     * Holds the list last given to statusBarBottom; the delete exercise button passes this same
     * list on.
     */
    private List<ExerciseWorkout>  list;
    private Data data = null;
    /**
     * Defaults are replaced in the constructor by the values parsed for this block.
     */
    private int numCircuits = 1;
    private int breakSeconds = 30;
    private InterfaceViewCreate.Main main;
    private CreateCircule.view mainCircuit;

    public RowRutineCreateCircuitBlock(final InterfaceViewCreate.Main main, final CreateCircule.view mainCircuit, final int block, final OnItemClickListener onItemClickListener) {
        // The editor passed as main is cast to a Context, so it must be an Android Context such as
        // the hosting activity.
        super((Context) main);
        LayoutInflater.from(getContext()).inflate(R.layout.row_rutine_create_circuit_block, this, true);
        this.main = main;
        this.mainCircuit = mainCircuit;
        // Block format: "<key>:<circuits>@<key>:<break>SEG|MIN"
        String[] divBlock = this.mainCircuit.getArrayBlocks().get(block).split("@");
        numCircuits = IInteger.parseInteger(divBlock[0].split(":")[1]);
        String rep = divBlock[1].split(":")[1];
        breakSeconds = rep.contains("SEG")?IInteger.parseInteger(rep.replace("SEG", "")) : IInteger.parseInteger(rep.replace("MIN", "")) * 60;

        this.data = new Data();
        data.block = block;
        // The tag carries the block index as a string, which the parent reads back when this block
        // is deleted.
        setTag(block +"");
        this.onItemClickListener = onItemClickListener;
        btnDelete = findViewById(R.id.btnDelete);
        // The delete button shows only when there are two or more blocks, so the last remaining
        // block cannot be removed from here.
        if(this.mainCircuit.getArrayBlocks().size() > 1)
            btnDelete.setVisibility(VISIBLE);
        else
            btnDelete.setVisibility(GONE);
        btnDeleteExercise = findViewById(R.id.btnDeleteExercise);
        btnReplace = findViewById(R.id.btnReplace);
        viewOption = findViewById(R.id.viewOption);
        recyclerView = findViewById(R.id.recyclerView);

        // getActivity returns the editor cast to an Activity, so the layout manager uses the same
        // context as the rest of the row.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        btnCircuits = findViewById(R.id.btnCircuits);
        rowTitle = findViewById(R.id.rowTitle);
        viewAddExercise = findViewById(R.id.viewAddExercise);
        // The title shows the index plus one, so block 0 reads as block 1.
        rowTitle.setText(getContext().getString(R.string.block) +" "+ (block+1));
        initCircuits();

        // The adapter gets this row as its InterfaceAddSets.Main together with the editor and the
        // block index, so it works on this block's exercises only.
        final AdapterSetsExercise adapter = new AdapterSetsExercise(this, mainCircuit, data.block);
        final SwipeAndDragHelper swipeHelper = new SwipeAndDragHelper(adapter);
        final ItemTouchHelper touchHelper = new ItemTouchHelper(swipeHelper);
        // The adapter gets the touch helper before the helper is attached, so the adapter has it
        // by the time it is used on this list.
        adapter.setTouchHelper(touchHelper);
        recyclerView.setAdapter(adapter);
        touchHelper.attachToRecyclerView(recyclerView);
        btnDeleteExercise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemDeleteExercise(v, data, list);
            }
        });

        btnReplace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.replaceRow();
            }
        });

        btnCircuits.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens with the current values; on selection the local fields and the
                // editor's stored block are both updated, and then the label is redrawn.
                DialogCustom.showCircuits(view.getContext(),  numCircuits,breakSeconds,new DialogCustom.OnCircuit() {
                    public void onSelectedCircuit(int num, int _breakSeconds) {
                        numCircuits = num;
                        breakSeconds = _breakSeconds;
                        mainCircuit.mofidyNumBlock(block, num, _breakSeconds);
                        initCircuits();
                    }
                });
            }
        });

        btnDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the row itself rather than the button lets the parent read the block
                // index from this view's tag.
                onItemClickListener.onItemDeleteBlock(RowRutineCreateCircuitBlock.this, data);
            }
        });

        viewAddExercise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemAddExercise(RowRutineCreateCircuitBlock.this, data);
            }
        });
    }

    @Override
    public void statusBarBottom(List<ExerciseWorkout> list){
        this.list = list;
        if(list.isEmpty()){
            viewOption.setVisibility(GONE);
        } else {
            if(this.list.size() > 1){
                btnReplace.setVisibility(GONE);
            } else {
                btnReplace.setVisibility(VISIBLE);
            }
            viewOption.setVisibility(VISIBLE);
        }
    }

    @Override
    public Activity getActivity() {
        // Works only while the editor passed to the constructor is an Activity.
        return (Activity) this.main;
    }

    @Override
    public InterfaceViewCreate.Main getParentInterface() {
        return main;
    }


    private void initCircuits(){
        // Builds a label such as 3 circuits plus the break text; the singular circuit string is
        // used only when numCircuits is 1.
        TextView text = btnCircuits.findViewById(R.id.textBtnCircuit);
        text.setText(numCircuits + " " + (numCircuits == 1 ? getContext().getString(R.string.circuit) : getContext().getString(R.string.circuits)) + ", " + IString.getStringBreakWithUnit(breakSeconds, 0, btnCircuits.getContext()) +" " + btnCircuits.getContext().getString(R.string.of)+" "+btnCircuits.getContext().getString(R.string.break_));
    }

    /**
     * Callbacks the parent fragment implements; the view argument is the clicked button or this
     * row, and position carries the block index.
     */
    public interface OnItemClickListener{
        void onItemDeleteExercise(View view, RowRutineCreateCircuitBlock.Data position, List<ExerciseWorkout> someObjects);
        void onItemAddExercise(View view, RowRutineCreateCircuitBlock.Data position);
        void onItemDeleteBlock(View view, RowRutineCreateCircuitBlock.Data position);
        void onItemReplaceExercise(View view, RowRutineCreateCircuitBlock.Data position, List<ExerciseWorkout> someObjects);
    }
}
