/*
 * Backs a RecyclerView that lists the exercise entries of a workout being built, or of one circuit
 * block, with each row showing the title, the muscle image, any extra superset members, the break
 * setting and one row per set. The adapter holds no rows of its own: listData reads them from the
 * parent interface's full list or, in circuit mode, from the circuit view's block, and every edit
 * goes back through main.getParentInterface() or mainCircuit before a notify call redraws. Checked
 * rows collect in exerciseSelected, which feeds the bottom bar and the bulk actions
 * createSuperset, deleteRow, duplicateRow and replaceRow. In circuit mode, fullIndex turns adapter
 * positions into full-list indices by matching idExerciseWorkout. Drag needs setTouchHelper to
 * have been called first.
 */
package com.gartanix.Rules.Workout.Create.Sets.Adapter;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Create.Sets.Components.RowAddSetExercise;
import com.gartanix.Rules.Workout.Create.Sets.Components.RowSetExercise;
import com.gartanix.Rules.Workout.Create.Sets.Interface.InterfaceAddSets;
import com.gartanix.Rules.Workout.CreateCircule.CreateCircule;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IString;
import com.gartanix.Utils.RecyclerViewCustom.SwipeAndDragHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdapterSetsExercise extends RecyclerView.Adapter<AdapterSetsExercise.ViewHolder> implements SwipeAndDragHelper.ActionCompletionContract{

    /**
     * Host screen; it supplies the Activity for dialogs and rows, and the parent interface that
     * owns the workout's entries.
     */
    private InterfaceAddSets.Main main;
    private View itemLayoutView;
    /**
     * Read once from the current user at construction and passed to every RowAddSetExercise built
     * during binding.
     */
    private boolean isAdvance = false;
    /**
     * Stays -1 unless the circuit constructor sets it; it picks which circuit block listData and
     * addSetCircuit address.
     */
    private int block = -1;
    /**
     * Switches the row source in listData, the inflated layout, the default-set path and the index
     * mapping in fullIndex.
     */
    private boolean isCircit;
    /**
     * Checked rows in the order they were ticked; every change is pushed to main.statusBarBottom
     * so the bottom bar matches.
     */
    private List<ExerciseWorkout> exerciseSelected = new ArrayList<>();
    private String strUnit;
    private Map<ExerciseWorkout, Integer> withBreakList;
    /**
     * Null until setTouchHelper is called; the move handle's touch listener uses it without a
     * check.
     */
    private ItemTouchHelper touchHelper;
    /**
     * Only the circuit constructor assigns this, so circuit-mode calls that go through it depend
     * on that constructor.
     */
    private CreateCircule.view mainCircuit;
    private static final String FRAG_TAG_TIME_PICKER = "timePickerDialogFragment";


    /**
     * Always the full list from the parent interface, even in circuit mode, unlike listData.
     */
    public RealmList<ExerciseWorkout> getData() {
        return main.getParentInterface().getExerciseWorkout();
    }


    /**
     * Every row lookup in the adapter goes through here, so in circuit mode positions are indices
     * into the block list, not the full list.
     */
    public RealmList<ExerciseWorkout> listData(){

        if(isCircit){
            return mainCircuit.getExerciseWorkoutCircuit(block);
        }

        return  main.getParentInterface().getExerciseWorkout();
    }

    /**
     * Index in the full list of the row shown at the given adapter position.
     */
    private int fullIndex(int position){
        // Outside a circuit the adapter shows the full list itself, so a position is already a
        // full-list index.
        if(!isCircit){
            return position;
        }
        // Finds the same entry in the full list by its idExerciseWorkout and returns its index
        // there; for example, if the block's second row sits at index 5 of the full list, position
        // 1 maps to 5.
        ExerciseWorkout row = main.getParentInterface().getExerciseWorkout().where().equalTo("idExerciseWorkout", listData().get(position).getIdExerciseWorkout()).findFirst();
        return main.getParentInterface().getExerciseWorkout().indexOf(row);
    }

    private boolean isSelected(ExerciseWorkout exerciseWorkout) {
        return exerciseSelected.contains(exerciseWorkout);
    }

    /**
     * Adds without checking for a duplicate; the checkbox listener only calls this for a row that
     * was unchecked.
     */
    private void setExercise(ExerciseWorkout exerciseWorkout){
        exerciseSelected.add(exerciseWorkout);
        main.statusBarBottom(exerciseSelected);
    }

    private void removeExercise(ExerciseWorkout exerciseWorkout){
        exerciseSelected.remove(exerciseWorkout);
        main.statusBarBottom(exerciseSelected);
    }


    public void refreshData(){
        notifyDataSetChanged();
    }


    /**
     * Only the first selected entry is handed on, and an empty selection makes get(0) throw, so at
     * least one row must be checked.
     */
    public void replaceRow(){
        main.getParentInterface().setExerciseWorkoutReplace(exerciseSelected.get(0));
    }


    /**
     * Breaks a superset into one entry per exercise, each with an empty set list and a
     * single-token id string such as "|7|" or "|U@3|". The new entries are appended at the end of
     * the full list and only then is the superset removed, so its sets are not carried over; empty
     * entries get a default set when next bound.
     */
    public void separateSuperset(ExerciseWorkout exerciseWorkout){

        for (Exercise exercise: exerciseWorkout.realmGet$exercises()) {
            RealmList<Exercise> exercisesWorkout = new RealmList<>();
            exercisesWorkout.add(exercise);

            ExerciseWorkout exerciseWorkout1 = new ExerciseWorkout(exercisesWorkout, new RealmList<Set>());
            exerciseWorkout1.realmSet$idExercises((exercise.isUser() ? "|U@" + exercise.getIdExerciseUser() : "|" + exercise.getIdExercise()) + "|");
            main.getParentInterface().addExerciseWorkout(exerciseWorkout1);
        }
        main.getParentInterface().removeExerciseWorkout(exerciseWorkout);
        notifyDataSetChanged();
    }

    /**
     * Merges the selected entries into one superset that takes the first exercise and the first
     * set of each, in the order they were ticked, not their list order. The id string is the
     * concatenation of their tokens, for example "|4||U@2|". The superset is inserted where the
     * last-ticked entry was.
     */
    public void createSuperset(){

        ExerciseWorkout superset = new ExerciseWorkout();
        String idExercises = "";
        int i = 1;
        int position = 0;
        superset.realmSet$sets(new RealmList<Set>());

        for (ExerciseWorkout exerciseWorkout : exerciseSelected){

            // i counts from 1, so it equals the selection size only for the last-ticked entry. Its
            // index is read before that entry is removed but after the earlier ones are. For
            // example, with ticked entries at 1 and then 4, removing the first shifts the second
            // to 3, and the superset lands at 3.
            if(i == exerciseSelected.size()){
                position = main.getParentInterface().getExerciseWorkout().indexOf(exerciseWorkout);
            }

            main.getParentInterface().removeExerciseWorkout(exerciseWorkout);
            idExercises += exerciseWorkout.realmGet$exercises().get(0).isUser() ? "|U@"+exerciseWorkout.realmGet$exercises().get(0).getIdExerciseUser() + "|" : "|"+exerciseWorkout.realmGet$exercises().get(0).getIdExercise() +"|";

            superset.realmGet$exercises().add(exerciseWorkout.realmGet$exercises().get(0));

            // Only a non-null first set is copied, so the superset's set list can be shorter than
            // its exercise list.
            if(exerciseWorkout.realmGet$sets().get(0) != null)
            superset.realmGet$sets().add(exerciseWorkout.realmGet$sets().get(0));
            i++;
        }

        superset.realmSet$idExercises(idExercises);
        main.getParentInterface().addExerciseWorkout(superset, position);
        // The selection is reset and the bar is refreshed because the selected entries no longer
        // exist in the list.
        exerciseSelected = new ArrayList<>();
        withBreakList = new ArrayMap<>();
        main.statusBarBottom(exerciseSelected);
        notifyDataSetChanged();
    }

    /**
     * Asks for confirmation, listing every exercise of every selected entry as "- title", one per
     * line, and deletes only on accept.
     */
    public void deleteRow(){

        String namesExercise = "";

        for (ExerciseWorkout exerciseWorkout : exerciseSelected){
            for (Exercise exercise: exerciseWorkout.realmGet$exercises()){
                namesExercise += "- " + exercise.getTitle() + "\n";
            }
        }

        // Drops the trailing newline. With nothing selected the string is empty and substring(0,
        // -1) throws, so a selection is required.
        namesExercise = namesExercise.substring(0, namesExercise.length() - 1);

        // The dialog runs accept later, so the selection is read at that moment, not when the
        // dialog opens.
        DialogCustom.showQuestionWithSubtitle(main.getActivity().getString(R.string.delete).toUpperCase(), namesExercise, main.getActivity().getString(R.string.you_are_sure_to_perform_this_action),main.getActivity(),  new DialogCustom.OnClickAcceptTwo() {
            @Override
            public void accept() {


                //Verifica se há exercicios que estão sendo utilizados em mais de um treino
                main.getParentInterface().removeExercises(ExerciseWorkout.getExerciseMoreOneUsed(main.getParentInterface().getExerciseWorkout(), exerciseSelected));
                //removido os treinos
                for (ExerciseWorkout exerciseWorkout : exerciseSelected){
                    // Entries are removed one by one by object, after the exercise cleanup that
                    // inspects the full list together with the selection.
                    main.getParentInterface().removeExerciseWorkout(exerciseWorkout);
                }

                exerciseSelected = new ArrayList<>();
                withBreakList = new ArrayMap<>();
                main.statusBarBottom(exerciseSelected);
                notifyDataSetChanged();

                //Se for um array vázio, sair e voltar para primeira tela.
                if(main.getParentInterface().getExerciseWorkout().isEmpty()){
                    // When the last entry is gone the editor cannot continue, so control returns
                    // to the first screen.
                    main.getParentInterface().goToFirstActivity();
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Each copy reuses the source's exercise list and id string but starts with an empty set list
     * and is appended at the end; binding later gives it one default set per exercise.
     */
    public void duplicateRow(){

        for (ExerciseWorkout exerciseWorkout : exerciseSelected){
            ExerciseWorkout exerciseWorkout1 = new ExerciseWorkout(exerciseWorkout.realmGet$exercises(), new RealmList<>());
            exerciseWorkout1.realmSet$idExercises(exerciseWorkout.realmGet$idExercises());
            main.getParentInterface().addExerciseWorkout(exerciseWorkout1);
        }

        exerciseSelected = new ArrayList<>();
        withBreakList = new ArrayMap<>();
        main.statusBarBottom(exerciseSelected);
        notifyDataSetChanged();
    }



    /**
     * For each incoming exercise it scans the existing entries' id strings for its pipe-bounded
     * token, "|id|" or "|U@id|". The bounding keeps "|1|" from matching inside "|12|". Only
     * exercises with no match get a new single-exercise entry.
     */
    public AdapterSetsExercise(InterfaceAddSets.Main view,  List<Exercise> exercisesWorkout, boolean isCircit){

        // The RPE/RIR flag and the weight unit are read from the current user here and are not
        // refreshed afterwards.
        this.isAdvance = User.getCurrent().isKnowledgeRpeRir();
        this.main = view;
        this.strUnit = User.getCurrent().getUnitWeight();
        this.withBreakList = new ArrayMap<>();
        this.isCircit = isCircit;

        List<ExerciseWorkout> exerciseWorkouts = new ArrayList<>();

        for (Exercise exercise : exercisesWorkout) {

            boolean notFound = true;

            for (ExerciseWorkout exerciseWorkoutAux : listData()) {

                // Entries without an id string cannot be matched and are skipped instead of
                // throwing on contains.
                if(exerciseWorkoutAux.realmGet$idExercises() == null)continue;

                if(exerciseWorkoutAux.realmGet$idExercises().contains((exercise.isUser() ? "|U@"+exercise.getIdExerciseUser() :  "|"+exercise.getIdExercise())+"|")){
                    notFound = false;
                    break;
                }
            }

            if(notFound){

                ExerciseWorkout exerciseWorkout = new ExerciseWorkout();
                exerciseWorkout.realmGet$exercises().add(exercise);

                String idExercises = "";
                for(Exercise ex : exerciseWorkout.realmGet$exercises()){
                    idExercises += ex.isUser() ? "|U@"+ex.getIdExerciseUser() + "|" : "|"+ex.getIdExercise() +"|";
                }
                exerciseWorkout.realmSet$idExercises(idExercises);

                // New entries are collected and added after the scan, so adding does not change
                // listData while it is being iterated. A side effect is that an exercise passed
                // twice gets two entries, because the scan never sees entries created in this
                // loop.
                exerciseWorkouts.add(exerciseWorkout);
            }

        }

        //Salvar os exercicios que estão sendo criados
        for (ExerciseWorkout exerciseWorkout : exerciseWorkouts) {
            this.main.getParentInterface().addExerciseWorkout(exerciseWorkout);
        }
    }

    /**
     * Circuit mode creates no entries; the rows come from mainCircuit's list for the given block.
     */
    public AdapterSetsExercise(InterfaceAddSets.Main view, CreateCircule.view mainCircuit , int block){

        this.block = block;
        this.isAdvance = User.getCurrent().isKnowledgeRpeRir();
        this.main = view;
        this.mainCircuit = mainCircuit;
        this.strUnit = User.getCurrent().getUnitWeight();
        this.withBreakList = new ArrayMap<>();
        this.isCircit = true;
    }





    /**
     * Moves an entry by removing it and inserting a copy at the target index, with the id string
     * set on the copy explicitly. Outside a circuit, moving 0 to 2 in [A, B, C] removes A to give
     * [B, C] and then inserts at 2 to give [B, C, A].
     */
    @Override
    public void onViewMoved(int oldPosition, int newPosition) {


        // Block positions mean nothing in the full list, so both ends are looked up there by
        // idExerciseWorkout and their full-list indices are used; both indices are taken before
        // the removal.
        if(isCircit){

            ExerciseWorkout from = listData().get(oldPosition);
            ExerciseWorkout to = listData().get(newPosition);

            ExerciseWorkout c = new ExerciseWorkout(from);
            c.realmSet$idExercises(from.realmGet$idExercises());

            ExerciseWorkout exerciseWorkoutFrom = main.getParentInterface().getExerciseWorkout().where().equalTo("idExerciseWorkout", from.getIdExerciseWorkout()).findFirst();
            ExerciseWorkout exerciseWorkoutTo = main.getParentInterface().getExerciseWorkout().where().equalTo("idExerciseWorkout", to.getIdExerciseWorkout()).findFirst();

            int indexFrom = main.getParentInterface().getExerciseWorkout().indexOf(exerciseWorkoutFrom);
            int indexTo = main.getParentInterface().getExerciseWorkout().indexOf(exerciseWorkoutTo);

            main.getParentInterface().removeExerciseWorkout(indexFrom);
            main.getParentInterface().addExerciseWorkout(c, indexTo);

        }else{

            ExerciseWorkout d = main.getParentInterface().getExerciseWorkout().get(oldPosition);
            ExerciseWorkout dup = new ExerciseWorkout(d);
            dup.realmSet$idExercises(d.realmGet$idExercises());
            main.getParentInterface().removeExerciseWorkout(oldPosition);
            main.getParentInterface().addExerciseWorkout(dup, newPosition);

        }
        // A full refresh redraws every row after the list has changed.
        notifyDataSetChanged();
    }

    @Override
    public void onViewSwiped(int position) {

        // The removal uses the full-list index, while the notification uses the adapter position
        // the RecyclerView knows.
        main.getParentInterface().removeExerciseWorkout(fullIndex(position));
        notifyItemRemoved(position);
    }



    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public int getItemCount() {
        // A null source counts as an empty list instead of throwing.
        return listData() == null ? 0 : listData().size();
    }

    @NonNull
    @Override
    public AdapterSetsExercise.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The layout depends only on circuit mode; getItemViewType returns one type for every row.
        itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(isCircit ? R.layout.row_set_exercise_circuit : R.layout.row_set_exercise, parent, false);
        return new AdapterSetsExercise.ViewHolder( itemLayoutView, this.  main.getActivity(), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Holders are recycled, so views added by an earlier binding are cleared before this row's
        // extra superset members are added again.
        holder.layoutSupersets.removeAllViews();

        if(listData().get(position).realmGet$exercises().size() > 1) {

            holder.imgSeparate.setVisibility(View.VISIBLE);

            holder.imgSeparate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners read the holder's current position when clicked, because the
                    // position captured at bind time goes stale after moves and removals.
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    DialogCustom.showQuestion(main.getActivity().getString(R.string.are_you_sure_to_undo_the_superset),main.getActivity(),  new DialogCustom.OnClickAccept() {
                        @Override
                        public void accept() {
                            separateSuperset(listData().get(position));
                        }
                    });
                }
            });

            // Starts at 1 because exercise 0 is shown in the row's own header.
            for (int i = 1; i < listData().get(position).realmGet$exercises().size(); i++) {

                RowSetExercise item = new RowSetExercise(main.getActivity());
                item.imgHist.setVisibility(View.GONE);
                item.txtTitle.setText(listData().get(position).realmGet$exercises().get(i).getTitle().toUpperCase());
                listData().get(position).realmGet$exercises().get(i).getMuscleGroupImg(item.rowExerciseimgBody, true);
                holder.layoutSupersets.addView(item);
            }

        }else{
            holder.imgSeparate.setVisibility(View.GONE);
        }
        // Guards against a position past the end of the list; when it is past the end, the rest of
        // the binding is skipped.
        Exercise exercise = position < listData().size() ? listData().get(position).realmGet$exercises().get(0) : null;

        if(exercise != null) {

            exercise.getMuscleGroupImg(holder.rowExerciseimgBody, true);
            holder.rowExercisetxtTitle.setText(exercise.getTitle().toUpperCase());
            holder.rowExercisecheckbox.setChecked(isSelected(listData().get(position)));

            holder.switchBreak.setChecked(listData().get(position).realmGet$withBreak());
            holder.btnBreak.setVisibility(listData().get(position).realmGet$withBreak() ? View.VISIBLE : View.GONE);
            // Shows the stored break value and its unit word, both formatted by IString from the
            // raw value and unit code.
            holder.btnBreak.setText(IString.getStringBreak(listData().get(position).realmGet$_break(), listData().get(position).realmGet$_breakUnit(), holder.itemView.getContext()) + " " + IString.getStringBreakUnit(listData().get(position).realmGet$_break(), listData().get(position).realmGet$_breakUnit(), holder.itemView.getContext()));

            holder.btnBreak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    DialogCustom.showBreak(v.getContext(), listData().get(position).realmGet$_break(), listData().get(position).realmGet$_breakUnit(),  new DialogCustom.OnClickAcceptBreak() {
                        @Override
                        public void accept(int min, int sec) {

                            // Writes go through the list's own Realm when it has one. Otherwise it
                            // opens the default instance and closes it afterwards, because only an
                            // instance opened here should be closed here.
                            Realm realm = listData().getRealm();
                            final boolean close = realm == null;
                            if (realm == null) {
                                realm = Realm.getDefaultInstance();
                            }

                            realm.beginTransaction();
                            // A choice that includes seconds is stored as total seconds with unit
                            // 0, for example 1 min 30 s becomes 90. A choice with zero seconds
                            // stores the minute count with unit 1, for example 2 min 0 s becomes
                            // 2.
                            listData().get(position).realmSet$_break(sec != 0 ? min * 60 + sec : min);
                            listData().get(position).realmSet$_breakUnit(sec != 0 ? 0 : 1);
                            realm.commitTransaction();
                            if (close) {
                                realm.close();
                            }

                            holder.btnBreak.setText(IString.getStringBreak(listData().get(position).realmGet$_break(), listData().get(position).realmGet$_breakUnit(), holder.itemView.getContext()) + " " + IString.getStringBreakUnit(listData().get(position).realmGet$_break(), listData().get(position).realmGet$_breakUnit(), holder.itemView.getContext()));
                        }
                    });
                }
            });

            final int countExercise = listData().get(position).realmGet$exercises().size();

            // Cleared for the same recycling reason as the superset list above.
            holder.layoutSets.removeAllViews();

            if(this.isCircit){
                // Rows with no sets get a default during binding, before the loops below read the
                // list. In a circuit that is one set per exercise through the circuit view.
                if(listData().get(position).realmGet$sets().isEmpty()) {
                    // Entries with no sets get one default set per exercise during binding, before
                    // the loops below read the list. In a circuit this goes through the circuit
                    // view.
                    for (int t = 0; t < countExercise; t++) {
                        Set setAux = new Set(1);
                        mainCircuit.addSetCircuit(block, position, setAux);
                    }
                }
            }else{
                if(listData().get(position).realmGet$sets().isEmpty()) {
                    //Adiciona automaticamente um set para cada exercicio
                    for (int t = 0; t < countExercise; t++) {
                        Set setAux = new Set(1);
                        // Outside a circuit the adapter position equals the full-list index, so it
                        // can be passed to addSet directly.
                        main.getParentInterface().addSet(position, setAux);
                    }
                }
            }

            // With a single exercise, each set becomes its own row, numbered from 1; in a circuit
            // the set label is hidden but still takes up its space.
            if (countExercise == 1) {

                int i = 1;

                for (Set set : listData().get(position).realmGet$sets()) {

                    Exercise ex = listData().get(position).realmGet$exercises().first();

                    RowAddSetExercise row = new RowAddSetExercise(main.getActivity(), ex.isUser(), ex.isUser() ? ex.getIdExerciseUser() : ex.getIdExercise(), set, i++, isAdvance, false, this.strUnit);
                    if(this.isCircit){
                      row.txtSet.setVisibility(View.INVISIBLE);
                    }

                    row.initRM();
                    holder.layoutSets.addView(row);
                }

            } else {


                int cont = 1;

                // Superset sets are stored interleaved, one per exercise in each round, so the
                // loop steps by the exercise count. With 2 exercises and 6 sets it builds 3 rows
                // from the pairs (0,1), (2,3) and (4,5).
                for (int s = 0; s < listData().get(position).realmGet$sets().size(); s += countExercise) {

                    RowAddSetExercise row = null;
                    for (int e = 0; e < countExercise; ++e) {

                        Exercise ex = listData().get(position).realmGet$exercises().get(e);

                        // The first exercise of a round creates the row, and the rest are attached
                        // to it with addSuperset, numbered e + 1.
                        if (e == 0) {
                            row = new RowAddSetExercise(main.getActivity(), ex.isUser(), ex.isUser() ? ex.getIdExerciseUser() : ex.getIdExercise(), listData().get(position).realmGet$sets().get(s + e), cont, isAdvance, true, this.strUnit);
                            row.initRM();
                            holder.layoutSets.addView(row);
                        } else {
                            row.addSuperset(ex.isUser(), ex.isUser() ? ex.getIdExerciseUser() : ex.getIdExercise(), listData().get(position).realmGet$sets().get(s + e), e + 1);
                        }
                    }

                    cont++;
                }
            }

            holder.switchBreak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;

                    // The switch has already toggled when the click arrives, so isChecked gives
                    // the new state.
                    boolean active = holder.switchBreak.isChecked();

                    Realm realm = listData().getRealm();
                    final boolean close = realm == null;
                    if (realm == null) {
                        realm = Realm.getDefaultInstance();
                    }

                    realm.beginTransaction();
                    listData().get(position).realmSet$withBreak(active);
                    // Turning the break on resets it to value 1 with unit 1, the encoding the
                    // break dialog uses for a minutes-only choice; turning it off stores 0 and 0.
                    listData().get(position).realmSet$_break(active ? 1 : 0);
                    listData().get(position).realmSet$_breakUnit(active ? 1 : 0);
                    realm.commitTransaction();
                    if (close) {
                        realm.close();
                    }

                    holder.btnBreak.setVisibility(active ? View.VISIBLE : View.GONE);
                }
            });

            holder.imgMove.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The drag starts as soon as the handle is touched, without waiting for a long
                    // press. Returning false lets the event keep propagating.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        touchHelper.startDrag(holder);
                    }
                    return false;
                }
            });

            holder.rowExercisecheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    boolean checked = ((CheckBox) v).isChecked();

                    if (checked) {

                        // At most three rows can be checked; ticking a fourth flips its checkbox
                        // back and leaves the selection unchanged.
                        if (exerciseSelected.size() < 3) {
                            setExercise(listData().get(position));
                        } else {
                            holder.rowExercisecheckbox.setChecked(!checked);
                        }

                    } else {
                        removeExercise(listData().get(position));
                    }
                }
            });


            holder.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;

                    // countExercise was captured when the row was bound, and that binding also
                    // made sure at least one set exists, so the last index is never -1.
                    if (countExercise == 1) {

                        int index = listData().get(position).realmGet$sets().size() - 1;

                        // The new set copies the reps, seconds, weight, RM and RPE of the last set
                        // and is numbered one past the current count.
                        main.getParentInterface().addSet(fullIndex(position), new Set(listData().get(position).realmGet$sets().get(index).getReps(),
                                listData().get(position).realmGet$sets().get(index).getSeconds(),
                                listData().get(position).realmGet$sets().get(index).getWeightWithoutUnit(),
                                listData().get(position).realmGet$sets().get(index).getRm(),
                                listData().get(position).realmGet$sets().size() + 1,
                                listData().get(position).realmGet$sets().get(index).getRpe()));
                    } else {

                        RealmList<Set> sets = new RealmList<>();

                        for (int i = 1; i <= countExercise; i++) {

                            // Collects the last round backwards, one set per exercise. Every copy
                            // gets the same number, size + 1, computed before any of them is
                            // added.
                            int index =  listData().get(position).realmGet$sets().size() - i;

                            sets.add(new Set(listData().get(position).realmGet$sets().get(index).getReps(),
                                    listData().get(position).realmGet$sets().get(index).getSeconds(),
                                    listData().get(position).realmGet$sets().get(index).getWeightWithoutUnit(),
                                    listData().get(position).realmGet$sets().get(index).getRm(),
                                    listData().get(position).realmGet$sets().size() + 1,
                                    listData().get(position).realmGet$sets().get(index).getRpe()));
                        }

                        // Restores the exercise order within the round. With 2 exercises and a
                        // last round [a, b], the loop gathers [b, a], and after the reverse [a, b]
                        // is appended, which keeps the interleaving.
                        Collections.reverse(sets);

                        for (Set set : sets) {
                            main.getParentInterface().addSet(fullIndex(position), set);
                        }
                    }

                    // Only this row is rebound, which rebuilds its set rows from the updated list.
                    notifyItemChanged(position);
                }
            });

            holder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;

                    if (countExercise == 1) {
                        int countSets = listData().get(position).realmGet$sets().size();
                        // A single-exercise entry always keeps at least one set.
                        if (countSets > 1){
                            main.getParentInterface().removeSet(fullIndex(position), countSets - 1);
                        }
                    } else {
                        int countSets = listData().get(position).realmGet$sets().size();

                        if (countSets > 1) {
                            for (int i = 1; i <= countExercise; i++) {
                                // Removes the last round from the highest index down, so each
                                // earlier index is still valid after the removal before it.
                                main.getParentInterface().removeSet(fullIndex(position), countSets - i);
                            }
                        }
                    }

                    notifyItemChanged(position);
                }
            });
        }
    }



    /**
     * A single view type for all rows; the layout choice is made in onCreateViewHolder from
     * circuit mode.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }



    /**
     * Looks up the row's child views once per holder so that binding can reuse them. Both row
     * layouts need these ids, because binding uses every one of them without a null check; the
     * break switch is found under R.id.switch1.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View imgSeparate;
        public ImageView imgMove;
        public ImageView rowExerciseimgBody;
        public TextView rowExercisetxtTitle;
        public CheckBox rowExercisecheckbox;
        public TextView btnBreak;
        public Button btnRemove;
        public Button btnAdd;
        public LinearLayout layoutSets;
        public LinearLayout layoutSupersets;
        private Switch switchBreak;

        public ViewHolder(View itemLayoutView, Activity activity, int viewType) {
            super(itemLayoutView);

            imgSeparate = itemLayoutView.findViewById(R.id.imgSeparate);
            rowExercisetxtTitle = itemLayoutView.findViewById(R.id.rowExercisetxtTitle);
            btnBreak = itemLayoutView.findViewById(R.id.btnBreak);
            rowExercisecheckbox = itemLayoutView.findViewById(R.id.rowExercisecheckbox);
            rowExerciseimgBody = itemLayoutView.findViewById(R.id.rowExerciseimgBody);
            imgMove = itemLayoutView.findViewById(R.id.imgMove);
            btnRemove = itemLayoutView.findViewById(R.id.btnRemove);
            btnAdd = itemLayoutView.findViewById(R.id.btnAdd);
            layoutSets = itemLayoutView.findViewById(R.id.layoutSets);
            layoutSupersets = itemLayoutView.findViewById(R.id.layoutSupersets);
            switchBreak = itemLayoutView.findViewById(R.id.switch1);
        }
    }
}
