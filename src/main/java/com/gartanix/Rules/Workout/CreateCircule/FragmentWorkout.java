/*
 * Screen that lists the circuit blocks of the workout being edited, with buttons to add a block,
 * cancel or go on to finishing. It builds one RowRutineCreateCircuitBlock per block from the host
 * activity, which must act as both CreateCircule.view and InterfaceViewCreate.Main. Every change
 * to blocks or exercises is made through those interfaces, and then initBlocks rebuilds all rows
 * from the updated state.
 */
package com.gartanix.Rules.Workout.CreateCircule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.RootFragment;

import java.util.List;

/**
 * The two interface fields hold the same activity, cast once in onCreateView; any method that uses
 * them must run after that.
 */
public class FragmentWorkout extends RootFragment {
    private View rootView = null;
    private InterfaceViewCreate.Main mainInterface;
    private CreateCircule.view viewInterface;
    private View viewAddBlock;
    private View btnCancel;
    private View btnCreate;
    private LinearLayout viewBlocks;

    public static FragmentWorkout newInstance() {
        FragmentWorkout fragment = new FragmentWorkout();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initBlocks(){
        // Clearing first keeps a rebuild from stacking a new set of rows on top of the old ones;
        // each block is re-read by index from getNumBlock.
        viewBlocks.removeAllViews();
        for (int i = 0; i < viewInterface.getNumBlock(); i++) {
            // Each row gets its index i, which is also its title number minus one and the view tag
            // read when the block is deleted.
            RowRutineCreateCircuitBlock viewBlock = new RowRutineCreateCircuitBlock(mainInterface, viewInterface, i, new RowRutineCreateCircuitBlock.OnItemClickListener() {
                @Override
                public void onItemDeleteExercise(View view, RowRutineCreateCircuitBlock.Data position, List<ExerciseWorkout> someObjects) {
                    // Each exercise in the row's current list is removed from the editor one by
                    // one, and then the whole list is redrawn so the row shows the new state.
                    for (ExerciseWorkout exerciseWorkout : someObjects) {
                        mainInterface.removeExerciseWorkout(exerciseWorkout);
                    }
                    initBlocks();
                }

                @Override
                public void onItemAddExercise(View view, RowRutineCreateCircuitBlock.Data position) {
                    // The block index is stored before the finder opens, because the activity
                    // labels each exercise it then adds with the selected block.
                    viewInterface.setBlockSelected(position.block);
                    viewInterface.showFindExercise();
                }

                @Override
                public void onItemDeleteBlock(View view, RowRutineCreateCircuitBlock.Data position) {
                    // The row passes itself as the view, and its tag holds its block index as a
                    // string, so the index comes back through the tag rather than through
                    // position.
                    viewInterface.deleteBlock(IInteger.parseInteger(view.getTag() + ""));
                    initBlocks();
                }

                @Override
                public void onItemReplaceExercise(View view, RowRutineCreateCircuitBlock.Data position, List<ExerciseWorkout> someObjects) {

                }
            });
            viewBlocks.addView(viewBlock);
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_create_circule, container, false);
        setupWindowAnimations();
        bindActivity(R.id.txtTitleBar, R.id.txtSubtitleBar, rootView);

        // Both casts throw a ClassCastException if the hosting activity does not implement the
        // interface.
        viewInterface = (CreateCircule.view)getActivity();
        mainInterface = (InterfaceViewCreate.Main)getActivity();
        viewBlocks = rootView.findViewById(R.id.viewBlocks);
        viewAddBlock = rootView.findViewById(R.id.viewAddBlock);
        btnCreate = rootView.findViewById(R.id.btnCreate);
        btnCancel = rootView.findViewById(R.id.btnCancel);

        // The subtitles change to the edit text only when the editor is loaded with an existing
        // workout.
        if(viewInterface.isUpdated()){
            ((TextView)rootView.findViewById(R.id.txtSubtitleBar)).setText(R.string.edit_workout);
            ((TextView)rootView.findViewById(R.id.txtSubtitle)).setText(R.string.edit_workout);
        }

        initBlocks();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cancel asks for confirmation first; only accepting lets the activity clear the
                // model and close.
                DialogCustom.showQuestion(view.getResources().getString(R.string.you_are_sure_to_perform_this_action), view.getContext(), new DialogCustom.OnClickAccept() {
                    @Override
                    public void accept() {
                        viewInterface.cancel();
                    }
                });
            }
        });

        btnCreate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Finishing is allowed only when at least one exercise exists in any block;
                // otherwise a long toast is shown instead.
                if(!mainInterface.getExerciseWorkout().isEmpty()) {
                    viewInterface.showFinish();
                }else {
                    DialogCustom.Toast(view.getContext(), R.string.you_have_not_selected_exercicios, Toast.LENGTH_LONG);
                }
            }
        });

        viewAddBlock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The model gains one more block, and the list is rebuilt so the new row appears
                // with its delete button state updated.
                viewInterface.addBlock();
                initBlocks();
            }
        });

        return rootView;
    }
}
