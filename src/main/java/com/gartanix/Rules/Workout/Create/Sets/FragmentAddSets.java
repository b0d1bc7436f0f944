/*
 * Shows the sets step of the workout editor: a draggable list of the chosen exercises, bulk
 * actions for the selected rows, and a Next button. Next either opens the finish screen or, when a
 * workout already in use is being edited, writes the changes to Realm and closes the activity.
 * State lives in the activity-scoped ViewCreateModel, which onCreateView fetches and resets for
 * this step. The adapter calls back through statusBarBottom and getParentInterface. Scroll state
 * is saved into the model in onPause and restored once on the next onCreateView.
 */
package com.gartanix.Rules.Workout.Create.Sets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Pro.ReplaceExercisePlan;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.RM.ViewCalculatorRM;
import com.gartanix.Rules.Workout.Create.AsActivity.viewModel.ViewCreateModel;
import com.gartanix.Rules.Workout.Create.Finish.FragmentFinishWorkoutView;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;
import com.gartanix.Rules.Workout.Create.Sets.Adapter.AdapterSetsExercise;
import com.gartanix.Rules.Workout.Create.Sets.Interface.InterfaceAddSets;
import com.gartanix.Server.Sync.Sync;
import com.gartanix.Utils.RecyclerViewCustom.SwipeAndDragHelper;
import com.gartanix.Utils.RootFragment;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the adapter's callback interface; the fragment passes itself to AdapterSetsExercise
 * so selection changes come back to statusBarBottom.
 */
public class FragmentAddSets extends RootFragment implements InterfaceAddSets.Main{

    private RecyclerView recyclerView;
    private Button btnDeleteExercise;
    private Button btnDuplicateExercise;
    private Button btnSuperset;
    private Button btnReplace;
    private View layoutExercisesSelected;
    private AdapterSetsExercise adapterSetsExercise;
    private TextView txtSubtitle;
    private TextView txtTitle;
    private ImageView btnClose;
    private TextView btnNext;
    private TextView btnCalcel;
    /**
     * Fetched from the activity's ViewModel store, so it is the same instance the activity's other
     * editor screens hold; update reads the stored workout and the edited list from it and clears
     * it when done.
     */
    private ViewCreateModel viewCreateModel;

    /**
     * The arguments bundle is empty; everything this step needs comes from the shared model.
     */
    public static FragmentAddSets newInstance() {
        FragmentAddSets fragment = new FragmentAddSets();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    // If only the breaks changed, the workout is updated in place; otherwise a new copy of the workout is saved.
    private static void update(Activity activity,ViewCreateModel viewCreateModel){
        // workout is the stored version and exerciseWorkoutRealmList holds the edits; they are
        // compared index by index, so reordering exercises counts as an exercise change.
        Workout workout= viewCreateModel.getWorkout();
        RealmList<ExerciseWorkout> exerciseWorkoutRealmList = viewCreateModel.getExerciseWorkoutList();


        boolean changeExercises = false;
        boolean changeSets = false;

        boolean changeBreaks = false;

        // Only a routine program whose id is neither 0 nor -1 triggers
        // ReplaceExercisePlan.activeRemplace, and this runs before any comparison.
        if(workout.getRutineProgram() !=null){
            if(workout.getRutineProgram().getIdProgram()!=0 && workout.getRutineProgram().getIdProgram()!=-1){
                ReplaceExercisePlan.activeRemplace(workout);
            }
        }

        // A different number of entries decides the case at once; otherwise each pair is checked
        // for exercise ids, then break settings, then set count, then set fields.
        if(exerciseWorkoutRealmList.size()!=workout.getExerciseWorkouts().size()){
            changeExercises = true;
        }else{
            for (int i = 0;i<exerciseWorkoutRealmList.size();i++){

                // idExercises is the pipe-joined id string built further below, so a swapped
                // exercise or a changed superset member shows up here; one change is enough, so
                // the outer loop stops.
                if(!exerciseWorkoutRealmList.get(i).realmGet$idExercises().equals(workout.getExerciseWorkouts().get(i).realmGet$idExercises())){
                    changeExercises = true;
                    break;
                }

                // A break difference only raises a flag and does not stop the loop, so a later set
                // change can still send the save to the copy branch.
                if(exerciseWorkoutRealmList.get(i).realmGet$_break()!=workout.getExerciseWorkouts().get(i).realmGet$_break()
                || exerciseWorkoutRealmList.get(i).realmGet$_breakUnit()!=workout.getExerciseWorkouts().get(i).realmGet$_breakUnit()
                || exerciseWorkoutRealmList.get(i).realmGet$withBreak() != workout.getExerciseWorkouts().get(i).realmGet$withBreak() ){
                    changeBreaks = true;
                }

                // This break leaves the outer loop, so the remaining pairs are not checked.
                if(exerciseWorkoutRealmList.get(i).realmGet$sets().size()!=workout.getExerciseWorkouts().get(i).realmGet$sets().size()){
                    changeSets = true;
                    break;
                }

                // Compares number, reps, weight, RPE, RIR, RM and AMRAP per set; the break below
                // ends only this inner loop, and the outer loop goes on to later entries.
                for (int z = 0;z<exerciseWorkoutRealmList.get(i).realmGet$sets().size();z++){

                    if (exerciseWorkoutRealmList.get(i).realmGet$sets().get(z).getNumber() != workout.getExerciseWorkouts().get(i).realmGet$sets().get(z).getNumber() ||
                            exerciseWorkoutRealmList.get(i).realmGet$sets().get(z).getReps() != workout.getExerciseWorkouts().get(i).realmGet$sets().get(z).getReps()|| exerciseWorkoutRealmList.get(i).realmGet$sets().get(z).getWeightWithoutUnit() != workout.getExerciseWorkouts().get(i).realmGet$sets().get(z).getWeightWithoutUnit()
                            || exerciseWorkoutRealmList.get(i).realmGet$sets().get(z).getRpe() != workout.getExerciseWorkouts().get(i).realmGet$sets().get(z).getRpe() || exerciseWorkoutRealmList.get(i).realmGet$sets().get(z).getRir() != workout.getExerciseWorkouts().get(i).realmGet$sets().get(z).getRir()
                            || exerciseWorkoutRealmList.get(i).realmGet$sets().get(z).getRm() != workout.getExerciseWorkouts().get(i).realmGet$sets().get(z).getRm() || exerciseWorkoutRealmList.get(i).realmGet$sets().get(z).isAmrap() != workout.getExerciseWorkouts().get(i).realmGet$sets().get(z).isAmrap()){
                        changeSets = true;
                        break;
                    }

                }

            }
        }

        // Only edits that touch nothing but breaks take the in-place path; every other outcome,
        // including no difference at all, goes to the copy branch.
        if(!changeExercises && !changeSets && changeBreaks){

            Realm r = Realm.getDefaultInstance();
            // If commitTransaction throws, the finally block still finds an open transaction and
            // cancels it before closing, so no partial break change is written.
            try {
                r.beginTransaction();
                for (int i = 0; i<exerciseWorkoutRealmList.size();i++){

                    // Copies the three break fields only onto entries that differ, writing
                    // directly into the managed objects of the stored workout.
                    if(exerciseWorkoutRealmList.get(i).realmGet$_break()!=workout.getExerciseWorkouts().get(i).realmGet$_break()
                            || exerciseWorkoutRealmList.get(i).realmGet$_breakUnit()!=workout.getExerciseWorkouts().get(i).realmGet$_breakUnit()
                            || exerciseWorkoutRealmList.get(i).realmGet$withBreak() != workout.getExerciseWorkouts().get(i).realmGet$withBreak() ){
                        workout.getExerciseWorkouts().get(i).realmSet$withBreak(exerciseWorkoutRealmList.get(i).realmGet$withBreak());
                        workout.getExerciseWorkouts().get(i).realmSet$_break(exerciseWorkoutRealmList.get(i).realmGet$_break());
                        workout.getExerciseWorkouts().get(i).realmSet$_breakUnit(exerciseWorkoutRealmList.get(i).realmGet$_breakUnit());
                    }

                }

                r.commitTransaction();
            } finally {
                if (r.isInTransaction()) {
                    r.cancelTransaction();
                }
                r.close();
            }

            // Sync starts after the Realm instance is closed, and then the activity ends.
            Sync.getInstance(activity).initSync();
            activity.finish();

        }else{


            // A single transaction covers the new workout, every copied entry and set, and the
            // relinking of the day's completed sets; all of it is committed together at the end.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            Workout workoutNew = new Workout();
            // The copy points at the root of its lineage. A workout with id 42 and parent 0 gets
            // parent 42, while one whose parent is already 7 passes 7 on.
            workoutNew.setIdParent(workout.getIdParent() == 0 ? workout.getIdWorkout() : workout.getIdParent());
            workoutNew.setName(workout.getName());
            workoutNew.setCreated(new Date());
            workoutNew.setUpdate(new Date());
            workoutNew.setWithRir(workout.isWithRir());
            workoutNew.setWithRpe(workout.isWithRpe());
            workoutNew.setColor(workout.getColor());
            workoutNew.setDeleted(true);

            workoutNew.setIdRutineProgram(workout.getIdRutineProgram());
            workoutNew.setRutineProgram(RutineProgram.getById(workout.getIdRutineProgram()));
            workoutNew.setType(workout.getType());
            // The object returned by save is used from here on, because its id is what the Daily,
            // the entries and the completed sets are linked to.
            workoutNew = workoutNew.save();

            // The current Daily is repointed to the new workout, so the day's log follows the
            // edit.
            Daily dailyCurrent = viewCreateModel.getDailyCurrent();
            dailyCurrent.setWorkout(workoutNew);
            dailyCurrent.setIdWorkout(workoutNew.getIdWorkout());

            RealmList<SetComplete> newDoneList = new RealmList<>();

            // Each edited entry is first stamped with the new workout's id, then detached with
            // copyFromRealm, given id -1 and stored as a new row through sav.
            for (ExerciseWorkout exerciseWorkout : exerciseWorkoutRealmList){

                exerciseWorkout.setCreated(new Date());
                exerciseWorkout.setUpdated(new Date());

                exerciseWorkout.setIdWorkout(workoutNew.getIdWorkout());
                ExerciseWorkout ew = realm.copyFromRealm(exerciseWorkout);
                ew.setIdExerciseWorkout(-1);

                ExerciseWorkout ewSave = ew.sav(realm);

                // The saved copy's exercise and set lists are emptied and rebuilt, so it links the
                // existing exercises and freshly saved sets.
                ewSave.realmGet$exercises().clear();
                ewSave.realmGet$sets().clear();

                String idExercises = "";

                for(Exercise exercise : exerciseWorkout.realmGet$exercises()){
                    // Builds the id string with each exercise wrapped in pipes and user exercises
                    // prefixed with U@: exercise 12 plus user exercise 5 give |12||U@5|.
                    idExercises += "|"+(exercise.isUser()? "U@"+exercise.getIdExerciseUser():exercise.getIdExercise())+"|";
                    ewSave.realmGet$exercises().add(exercise);
                }

                ewSave.realmSet$idExercises(idExercises);

                for(Set set : exerciseWorkout.realmGet$sets()){
                    set.setCreated(new Date());
                    set.setUpdated(new Date());


                    // Each set is detached and saved as its own row, and the saved object is the
                    // one linked to the copy.
                    Set setSave = realm.copyFromRealm(set);

                    setSave = setSave.save(realm);

                    ewSave.realmGet$sets().add(setSave);



                    // For each saved set, the first of today's completed sets whose idExercises
                    // occurs inside this entry's id string and that has not been moved yet is
                    // rebound to the new workout, entry and set. contains is a plain substring
                    // test, and an entry with three sets takes over at most three completed sets.
                    for (SetComplete setComplete:dailyCurrent.getDoneList()){
                        if(idExercises.contains(setComplete.getIdExercises()) && !newDoneList.contains(setComplete)){
                            setComplete.setWorkout(workoutNew);
                            setComplete.setIdWorkout(workoutNew.getIdWorkout());
                            setComplete.setSet(setSave);
                            setComplete.setExerciseWorkout(ewSave);
                            newDoneList.add(setComplete);
                            break;
                        }
                    }

                }

                workoutNew.getExerciseWorkouts().add(ewSave);



            }

            // Completed sets that matched no saved set are not carried into the new done list.
            dailyCurrent.setDoneList(newDoneList);

            realm.commitTransaction();
            realm.close();

            Sync.getInstance(activity).initSync();
            // The Globals flag is set only on this copy path; the break-only path leaves it as it
            // was.
            Globals.getInstance().isWorkoutEditedWhenUsed = true;
            activity.finish();
        }


        // Runs after either branch, so the shared model is emptied once the activity has been told
        // to finish.
        viewCreateModel.clear();
    }

    @Override
    public void statusBarBottom(List<ExerciseWorkout> listExerciseWorkoutSelected) {
        // The selection counts as holding a superset when any selected entry already groups more
        // than one exercise.
        boolean supersetExecise = false;
        for (ExerciseWorkout exerciseWorkout : listExerciseWorkoutSelected){
            if(exerciseWorkout.realmGet$exercises().size()>1){
                supersetExecise= true;
                break;
            }
        }
        // With 0 rows selected the bar is hidden. With 1, Replace shows. With 2 or more, Superset
        // shows unless one of them is already a superset.
        layoutExercisesSelected.setVisibility(listExerciseWorkoutSelected.size()>0?View.VISIBLE:View.GONE);
        btnReplace.setVisibility(listExerciseWorkoutSelected.size()==1?View.VISIBLE:View.GONE);
        btnSuperset.setVisibility(listExerciseWorkoutSelected.size()>1 && !supersetExecise?View.VISIBLE:View.GONE);
     }

    @Override
    public InterfaceViewCreate.Main getParentInterface() {
        // Gives the adapter the host callback held by the shared model.
        return viewCreateModel.getMain();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        viewCreateModel = ViewModelProviders.of(getActivity()).get(ViewCreateModel.class);


        // Entering this step sets the model's position to 1 and clears any pending replace state,
        // so a replace started on another step does not carry over.
        viewCreateModel.setPosition(1);
        viewCreateModel.setByReplace(false);
        viewCreateModel.setExerciseWorkoutReplace(null);
        viewCreateModel.setListByReplace(new ArrayList<>());

        View v = inflater.inflate(R.layout.fragment_add_sets_exercise,container,false);
        setupWindowAnimations();
        bindActivity(R.id.txtTitleBar,R.id.txtSubtitleBar,R.id.viewAnchor,v);

        btnDeleteExercise = v.findViewById(R.id.btnDeleteExercise);
        btnDuplicateExercise = v.findViewById(R.id.btnDuplicateExercise);
        btnSuperset =v.findViewById(R.id.btnSuperset);
        btnReplace = v.findViewById(R.id.btnReplace);
        layoutExercisesSelected = v.findViewById(R.id.layoutExercisesSelected);
        recyclerView = initRecyclerView(R.id.recyclerView,v);

        txtSubtitle = v.findViewById(R.id.txtSubtitle);
        txtTitle = v.findViewById(R.id.txtTitle);
        btnNext = v.findViewById(R.id.btnNext);
        btnCalcel= v.findViewById(R.id.btnCalcel);
        btnClose = v.findViewById(R.id.btnClose);

        // The adapter is handed the host's selected-exercise list itself rather than a copy made
        // here.
        adapterSetsExercise = new AdapterSetsExercise(this,viewCreateModel.getMain().getExerciseListSelected(),false);
        SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(adapterSetsExercise);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeAndDragHelper);
        // The adapter keeps the touch helper so it can start drags; the helper is attached to the
        // list after the adapter is set.
        adapterSetsExercise.setTouchHelper(itemTouchHelper);
        recyclerView.setAdapter(adapterSetsExercise);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // When a workout already in use is being edited, Cancel is shown and Next is relabelled
        // Finish, and Next then saves through update instead of opening the finish screen.
        if(viewCreateModel.isEditWorkoutinUse()){
            btnCalcel.setVisibility(View.VISIBLE);
            btnNext.setText(getString(R.string.finish));
        }

        if(viewCreateModel.getWorkout()!=null){
            txtSubtitle.setText(viewCreateModel.getWorkout().getName());
            mSubtitle.setText(viewCreateModel.getWorkout().getName());
        }

        btnCalcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing is requested first; the pending replace is cancelled and the model
                // cleared within the same click.
                getActivity().finish();
                viewCreateModel.cancelReplace();
                viewCreateModel.clear();
            }
        });


        btnReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterSetsExercise.replaceRow();
            }
        });

        btnDeleteExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterSetsExercise.deleteRow();
            }
        });

        btnDuplicateExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterSetsExercise.duplicateRow();
            }
        });

        btnSuperset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterSetsExercise.createSuperset();
            }
        });


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close goes through the activity's back handling rather than finishing it, so the
                // previous step's fragment can be shown again.
                getActivity().onBackPressed();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewCreateModel.isEditWorkoutinUse()){
                    update(getActivity(),viewCreateModel);
                }else{
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment,FragmentFinishWorkoutView.newInstance()).commit();
                }

            }
        });

        // Scroll state saved in onPause is applied once and then set to null, so it is not applied
        // again on a later entry.
        if(viewCreateModel.getRecylerViewStateSets() !=null ){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.getLayoutManager().onRestoreInstanceState(viewCreateModel.getRecylerViewStateSets());
                    viewCreateModel.setRecylerViewStateSets(null);
                }
            });
        }

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the layout manager's state in the model, which outlives this fragment's view.
        viewCreateModel.setRecylerViewStateSets(recyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful result from the RM calculator is handled; its refresh flag, false when
        // absent, decides whether the adapter reloads its data.
        if(resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case ViewCalculatorRM.REQUEST:

                    Bundle bundle = data.getExtras();

                    boolean refresh = bundle.getBoolean(ViewCalculatorRM.REFRESH_LIST_EXERCISE, false);
                    if (refresh) {
                        adapterSetsExercise.refreshData();
                    }

                    break;

            }
        }
    }
}
