/*
 * Activity that hosts the circuit workout editor and serves as InterfaceViewCreate.Main and
 * CreateCircule.view for its fragments. It keeps the workout being built in a ViewCreateModel and
 * passes almost every call straight to it. The static show methods decide whether to open the
 * editor, continue a cached edit or send the user to the subscription screen. Screen changes swap
 * the block list, exercise finder and finish fragments into R.id.fragment, and blockSelected
 * decides which block newly picked exercises are added to.
 */
package com.gartanix.Rules.Workout.CreateCircule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProviders;

import com.gartanix.Globals;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.Subscription;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Exercise.Find.AsFragment.FragmentFindExercise;
import com.gartanix.Rules.Library.Plans.ViewPlansDetail;
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Create.AsActivity.ui.ViewCreate;
import com.gartanix.Rules.Workout.Create.AsActivity.viewModel.ViewCreateModel;
import com.gartanix.Rules.Workout.Create.AsActivity.viewModel.ViewCreateModelFactory;
import com.gartanix.Rules.Workout.Create.Finish.FragmentFinishWorkoutView;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.ILogEvent;
import com.gartanix.Utils.RootActivity;
import com.gartanix.cache.CacheViewCreateModel;

import io.realm.RealmList;

import java.util.List;

public class ViewCreateCircule extends RootActivity implements InterfaceViewCreate.Main, CreateCircule.view {
    /**
     * Created in onCreate; every interface method uses it, so none may be called earlier.
     */
    private ViewCreateModel viewCreateModel;
    /**
     * -1 means no block is selected; showFirst resets it, and setBlockSelected sets it before the
     * exercise finder opens.
     */
    private int blockSelected = -1;

    public static void show(Activity activity) {
        // Opens the editor with no workout id, so onCreate receives the default -1.
        Intent intent = new Intent(activity, ViewCreateCircule.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the editor only when the saved routine count is below Globals.allowRoutines or the
     * user has subscription access; otherwise the subscription screen opens.
     */
    public static void show(final Activity context, final int idWorkout) {
        ILogEvent.LogEvent(context, ViewPlansDetail.LOG_EVENT);
        boolean suscription = Subscription.haveAccess();
        if (Workout.getCount() < Globals.allowRoutines || suscription) {
            final CacheViewCreateModel cache = CacheViewCreateModel.getCurrentEdit(CacheViewCreateModel.TYPE_CIRCUIT);
            Daily daily = Daily.get();

            // A cached circuit edit whose workout is the same as the current daily workout is
            // discarded without asking, and the requested workout opens.
            if(daily != null && cache != null && cache.realmGet$workout() != null && cache.realmGet$workout().getIdWorkout() == daily.getWorkout().getIdWorkout()){
                cache.clean();
                Log.d("TEST", "OPTION 1");
                Intent intent = new Intent(context, ViewCreateCircule.class);
                intent.putExtra(Workout.class.getName(), idWorkout);
                context.startActivity(intent);
            } else {
                // With no cached edit, or a cache without a workout, the requested workout opens
                // directly.
                if(cache == null || cache.realmGet$workout() == null){
                    Intent intent = new Intent(context, ViewCreateCircule.class);
                    intent.putExtra(Workout.class.getName(), idWorkout);
                    context.startActivity(intent);
                }
                else
                    DialogCustom.showQuestionWithSubtitle(context.getString(R.string.you_have_a_pending_workout_edit),  cache.realmGet$workout().getName().toUpperCase(), context.getString(R.string.do_you_want_continue_editing), context, new DialogCustom.OnClickAcceptTwo() {
                        @Override
                        public void accept() {
                            Intent intent = new Intent(context, ViewCreateCircule.class);
                            intent.putExtra(Workout.class.getName(), cache.realmGet$workout().getIdWorkout());
                            context.startActivity(intent);
                        }

                        @Override
                        public void cancel() {
                            cache.clean();
                            Intent intent = new Intent(context, ViewCreateCircule.class);
                            intent.putExtra(Workout.class.getName(), idWorkout);
                            context.startActivity(intent);
                        }
                    });

            }
        } else {
            SuscriptionView.showWithResult(context, SuscriptionView.MORE_CREATE_ROUTINES);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_create);
        init();
        initTitle("");
        initStatusBarTransparent();

        // -1 is the id used when the intent carries no workout.
        int idWorkout = getIntent().getIntExtra(Workout.class.getName(), -1);
        getIntent().getBooleanExtra(ViewCreate.OPTION_UPD, false);

        // ViewModelProviders keeps the model across configuration changes of this activity; the
        // factory receives this activity, the workout id and true.
        viewCreateModel = ViewModelProviders.of(this, new ViewCreateModelFactory(this, idWorkout, true)).get(ViewCreateModel.class);
        viewCreateModel.setCircuit(true);
        // The first screen shown is always the block list, with no block selected.
        showFirst();
    }


    @Override
    public void deleteBlock(int block) {
        viewCreateModel.removeNumBlock(block);
    }

    @Override
    public void addExerciseSelected(Exercise exercise) {
        viewCreateModel.addExerciseSelected(exercise);
        ExerciseWorkout workout = new ExerciseWorkout();
        workout.realmGet$exercises().add(exercise);
        workout.setBlockCircuit("B:"+(blockSelected+1));
        workout.realmSet$idExercises("|"+(exercise.isUser()? "U@"+exercise.getIdExerciseUser(): exercise.getIdExercise())+"|");
        addExerciseWorkout(workout);
    }

    @Override
    public void removeExerciseSelected(Exercise exercise) {
        viewCreateModel.removeExerciseSelected(exercise);
        // Stops at the first entry that contains the exercise, so at most one ExerciseWorkout is
        // removed and the loop does not go on over the list it just changed.
        for(ExerciseWorkout workout: viewCreateModel.getExerciseWorkoutList()){
            if(workout.realmGet$exercises().contains(exercise)){
                viewCreateModel.getExerciseWorkoutList().remove(workout);
                break;
            }
        }
    }

    @Override
    public void setExerciseSelected(Exercise exercise) {
        viewCreateModel.setExerciseSelected(exercise);
    }

    @Override
    public void setReplace(List<Exercise> list) {
        viewCreateModel.setByReplace(true);
        viewCreateModel.setListByReplace(list);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFindExercise.newInstance()).commit();
    }

    @Override
    public void setExerciseWorkoutReplace(ExerciseWorkout exerciseWorkout) {
        viewCreateModel.setExerciseWorkoutReplace(exerciseWorkout);
        viewCreateModel.clearListByReplaceSelected();
        // Only entries with two or more exercises pre-select each of them for the replacement; a
        // single-exercise entry starts with an empty selection.
        if(exerciseWorkout.realmGet$exercises().size() > 1){
            for(Exercise data: exerciseWorkout.realmGet$exercises()){
                viewCreateModel.addListByReplaceSelected(data);
            }
        }
        setReplace(exerciseWorkout.realmGet$exercises());
    }

    @Override
    public void addExerciseWorkout(ExerciseWorkout exerciseWorkout) {
        viewCreateModel.addExerciseWorkout(exerciseWorkout);
    }

    @Override
    public void addExerciseWorkout(final ExerciseWorkout exerciseWorkout, int position) {
        viewCreateModel.addExerciseWorkout(exerciseWorkout, position);
    }

    @Override
    public void removeExerciseWorkout(final ExerciseWorkout exerciseWorkout) {
        // Removes the entry's first exercise from the selection before removing the entry itself,
        // so the finder no longer shows it as chosen.
        viewCreateModel.removeExerciseSelected(exerciseWorkout.realmGet$exercises().first());
        viewCreateModel.removeExerciseWorkout(exerciseWorkout);
    }

    @Override
    public void removeExerciseWorkout(int position) {
        viewCreateModel.removeExerciseWorkout(position);
    }

    @Override
    public void removeExercises(List<Exercise> exercise) {
        viewCreateModel.removeExercises(exercise);
    }

    @Override
    public void goToFirstActivity() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFindExercise.newInstance()).commit();
    }

    @Override
    public void addSetCircuit(int block, int circuit, Set set) {
        viewCreateModel.addSetCircuit(block, circuit, set);
    }



    @Override
    public boolean isUpdated() {
        return viewCreateModel.getWorkout() != null;
    }

    @Override
    public void cancel() {
        // The model is cleared before the activity closes.
        viewCreateModel.clear();
        close();
    }

    @Override
    public void addSet(int idRealm, Set set) {
        viewCreateModel.addSet(idRealm, set);
    }

    @Override
    public void removeSet(int idRealm, int setPosition) {
        viewCreateModel.removeSet(idRealm, setPosition);
    }

    @Override
    public RealmList<ExerciseWorkout> getExerciseWorkout() {
        return viewCreateModel.getExerciseWorkoutList();
    }

    @Override
    public RealmList<ExerciseWorkout> getExerciseWorkoutCircuit(int block) {
        // Returns only the entries of the given block, unlike getExerciseWorkout, which returns
        // every block.
        return viewCreateModel.getExerciseWorkoutList(block);
    }

    @Override
    public boolean existExerciseSelected(Exercise _exersice) {
        return viewCreateModel.getExerciseListSelected().contains(_exersice);
    }
    @Override
    public void setFilterMuscle(List<Integer> muscles) {
        viewCreateModel.setFilterMuscle(muscles);
    }

    @Override
    public void setFilterEquipment(List<Integer> equipment) {
        viewCreateModel.setFilterEqupment(equipment);
    }

    @Override
    public Exercise getExerciseSelected() {
        return viewCreateModel.getExerciseSelected();
    }

    @Override
    public List<Integer> getFilterMuscle() {
        return viewCreateModel.getFilterMuscle();
    }

    @Override
    public List<Integer> getFilterEquipment() {
        return viewCreateModel.getFilterEqupment();
    }

    @Override
    public List<Exercise> getExerciseListSelected() {
        return viewCreateModel.getExerciseListSelected();
    }

    @Override
    public Workout getWorkout() {
        return null;
    }

    @Override
    public void showFindExercise() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFindExercise.newInstance()).commit();
    }


    @Override
    public void showFirst() {
        blockSelected = -1;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentWorkout.newInstance()).commit();
    }

    @Override
    public void showFinish() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, FragmentFinishWorkoutView.newInstance()).commit();
    }

    @Override
    public void setBlockSelected(int blockSelected) {
        this.blockSelected = blockSelected;
    }

    @Override
    public int getBlockSelected() {
        return blockSelected;
    }

    @Override
    public List<String> getArrayBlocks() {
        return viewCreateModel.getArrayBlocks();
    }

    @Override
    public String getForm() {
        return viewCreateModel.getForm();
    }

    @Override
    public int getCircuits(int block) {
        return viewCreateModel.getCircuits(block);
    }

    @Override
    public void mofidyNumBlock(int block, int circuits, int breakSeconds) {
        viewCreateModel.mofidyNumBlock(block, circuits, breakSeconds);
    }

    @Override
    public int getNumBlock() {
        return viewCreateModel.getNumBlock();
    }



    @Override
    public void addBlock() {
        viewCreateModel.addNumBlock();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context.
        return this;
    }


}
