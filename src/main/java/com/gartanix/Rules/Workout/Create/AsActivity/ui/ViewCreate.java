/*
 * Hosts the screens for creating or editing a normal workout. The static entry points decide
 * whether the user may proceed, based on the routine limit and subscription access. They also send
 * circuit workouts to ViewCreateCircule, and they offer to resume or discard a pending edit stored
 * in CacheViewCreateModel. All editing state lives in a ViewCreateModel built by a factory that
 * carries the workout id. The fragments reach that state through the InterfaceViewCreate.Main
 * methods here, most of which delegate one-to-one. The single container R.id.fragment swaps
 * between FragmentFindExercise and FragmentAddSets, and no transaction is added to the back stack.
 */
package com.gartanix.Rules.Workout.Create.AsActivity.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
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
import com.gartanix.Rules.Suscription.SuscriptionView;
import com.gartanix.Rules.Workout.Create.AsActivity.viewModel.ViewCreateModel;
import com.gartanix.Rules.Workout.Create.AsActivity.viewModel.ViewCreateModelFactory;
import com.gartanix.Rules.Workout.Create.Interface.InterfaceViewCreate;
import com.gartanix.Rules.Workout.Create.Sets.FragmentAddSets;
import com.gartanix.Rules.Workout.CreateCircule.ViewCreateCircule;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.ILogEvent;
import com.gartanix.Utils.RootActivity;
import com.gartanix.cache.CacheViewCreateModel;

import io.realm.RealmList;

import java.util.List;

public class ViewCreate extends RootActivity implements InterfaceViewCreate.Main {

    private ViewCreateModel viewCreateModel;
    /**
     * Intent extra key. When true, onCreate opens the sets screen instead of the exercise finder.
     */
    public static String OPTION_UPD = "OPTION_UPD";

    public static void show(Activity context) {

        ILogEvent.LogEvent(context, LOG_EVENT);
        boolean haveAccess = Subscription.haveAccess();
        // True while the stored routine count is below Globals.allowRoutines.
        boolean allowMore = Workout.getCount()<Globals.allowRoutines;

        // The condition reduces to allowMore || haveAccess. If the limit were 3 and 3 routines
        // existed, only users with access would continue, and the rest get the subscription
        // screen.
        if ((!allowMore && haveAccess) || allowMore) {




            // The dialog's normal choice starts this activity with no workout id, so onCreate
            // reads -1. Closing the dialog does nothing.
            DialogCustom.showSelectTypeRoutine(context, new DialogCustom.OnClickSelectTypeRoutine() {
                @Override
                public void close() {

                }

                @Override
                public void selectCircuit() {
                    ViewCreateCircule.show(context);
                }

                @Override
                public void selectNormal() {
                    Intent intent = new Intent(context, ViewCreate.class);
                    context.startActivity(intent);
                }
            });
        } else {
            SuscriptionView.showWithResult(context, SuscriptionView.MORE_CREATE_ROUTINES);

        }
    }

    public static void show(Activity context, int idWorkout) {


        Workout flattenIt = Workout.getWorkout(idWorkout);
        // Workouts with circuit block data go straight to the circuit editor and skip the limit
        // check, the cache and the log event. The workout must exist for this id.
        if(flattenIt.getBlockCircuitData() != null)
        {
            ViewCreateCircule.show(context,idWorkout);
        }
        else
        {
            ILogEvent.LogEvent(context, LOG_EVENT);

            boolean haveAccess = Subscription.haveAccess();
            boolean allowMore = Workout.getCount()<Globals.allowRoutines;

            if ((!allowMore && haveAccess) || allowMore) {
                final CacheViewCreateModel cache = CacheViewCreateModel.getCurrentEdit(CacheViewCreateModel.TYPE_NORMAL);

                final Daily daily = Daily.get();

                // A cached edit whose workout is the one Daily currently points to is discarded
                // without asking, and the requested workout opens fresh. Daily's workout must be
                // non-null here.
                if (daily != null && cache != null && cache.realmGet$workout() != null && cache.realmGet$workout().getIdWorkout() == daily.getWorkout().getIdWorkout()) {

                    cache.clean();
                    Intent intent = new Intent(context, ViewCreate.class);
                    intent.putExtra(Workout.class.getName(), idWorkout);
                    context.startActivity(intent);

                } else if (cache != null && cache.realmGet$workout() != null) {
                    // Another pending edit exists. Accepting reopens the cached workout's id
                    // rather than the one requested, and cancelling clears the cache and opens the
                    // requested one.
                    DialogCustom.showQuestionWithSubtitle(context.getString(R.string.you_have_a_pending_workout_edit),
                            cache.realmGet$workout().getName().toUpperCase(), context.getString(R.string.do_you_want_continue_editing), context, new DialogCustom.OnClickAcceptTwo() {
                                @Override
                                public void accept() {

                                    Intent intent = new Intent(context, ViewCreate.class);
                                    intent.putExtra(Workout.class.getName(), cache.realmGet$workout().getIdWorkout());
                                    context.startActivity(intent);
                                }

                                @Override
                                public void cancel() {
                                    cache.clean();

                                    Intent intent = new Intent(context, ViewCreate.class);
                                    intent.putExtra(Workout.class.getName(), idWorkout);
                                    context.startActivity(intent);
                                }
                            });
                } else {
                    // No pending edit exists, so the requested workout opens directly.
                    Intent intent = new Intent(context, ViewCreate.class);
                    intent.putExtra(Workout.class.getName(), idWorkout);
                    context.startActivity(intent);
                }
            } else {
                SuscriptionView.showWithResult(context, SuscriptionView.MORE_CREATE_ROUTINES);

            }
        }

    }

    /**
     * Skips the limit check. The cache is cleared only when it holds a different workout, so
     * reopening the same workout keeps its pending changes. OPTION_UPD opens straight on the sets
     * screen, and the shared-element transition uses viewAnimation's transition name.
     */
    public static void editWhenUse(Activity activity, int idWorkout, View viewAnimation) {

        CacheViewCreateModel cache = CacheViewCreateModel.getCurrentEdit(CacheViewCreateModel.TYPE_NORMAL);
        if (cache != null &&
                CacheViewCreateModel.getCurrentEdit(CacheViewCreateModel.TYPE_NORMAL).realmGet$workout() != null &&
                CacheViewCreateModel.getCurrentEdit(CacheViewCreateModel.TYPE_NORMAL).realmGet$workout().getIdWorkout() != idWorkout) {
            cache.clean();
        }
        Intent intent = new Intent(activity, ViewCreate.class);
        intent.putExtra(Workout.class.getName(), idWorkout);
        intent.putExtra(OPTION_UPD, true);

        ActivityOptions activityOptions =
                ActivityOptions.makeSceneTransitionAnimation(activity, viewAnimation, viewAnimation.getTransitionName());
        activity.startActivity(intent, activityOptions.toBundle());
    }


    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so back does not close the activity here. Position
        // 1 returns to the finder, position 2 to the sets screen, and any other position does
        // nothing.
        switch (viewCreateModel.getPosition()) {
            case 0:
                break;
            case 1:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment, FragmentFindExercise.newInstance())
                        .commit();
                break;
            case 2:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment, FragmentAddSets.newInstance())
                        .commit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_create);

        // -1 marks a new workout when no id extra was passed.
        final int idWorkout = getIntent().getIntExtra(Workout.class.getName(), -1);
        final boolean upd = getIntent().getBooleanExtra(OPTION_UPD, false);

        // The provider returns the same model after a configuration change, so edits survive
        // rotation, and the factory is used only on first creation.
        viewCreateModel = ViewModelProviders.of(this, new ViewCreateModelFactory(this, idWorkout, false)).get(ViewCreateModel.class);
        init();

        initTitle("");
        initStatusBarTransparent();
        // Set only on first creation, chosen by upd. After recreation the restored fragment is
        // kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, (upd) ? FragmentAddSets.newInstance() : FragmentFindExercise.newInstance())
                    .commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setExerciseSelected(Exercise exerciseSelected) {
        viewCreateModel.setExerciseSelected(exerciseSelected);
    }

    /**
     * Puts the model into replace mode with the given exercises, then shows the finder so the user
     * can pick a replacement.
     */
    @Override
    public void setReplace(List<Exercise> exercise) {
        viewCreateModel.setByReplace(true);
        viewCreateModel.setListByReplace(exercise);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, FragmentFindExercise.newInstance())
                .commit();
    }

    @Override
    public void setExerciseWorkoutReplace(ExerciseWorkout exercise) {
        viewCreateModel.setExerciseWorkoutReplace(exercise);
        // The selected-replacement list is refilled only when the entry groups more than one
        // exercise. A single exercise leaves it empty.
        viewCreateModel.clearListByReplaceSelected();

        if (exercise.realmGet$exercises().size() > 1) {
            for (Exercise exerciseIten : exercise.realmGet$exercises())
                viewCreateModel.addListByReplaceSelected(exerciseIten);
        }
        setReplace(exercise.realmGet$exercises());
    }

    @Override
    public void setFilterMuscle(List<Integer> filterMuscle) {
        viewCreateModel.setFilterMuscle(filterMuscle);
    }

    @Override
    public void setFilterEquipment(List<Integer> filterEqupment) {
        viewCreateModel.setFilterEqupment(filterEqupment);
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
    public void addExerciseSelected(Exercise exercise) {
        viewCreateModel.addExerciseSelected(exercise);
    }

    @Override
    public void addExerciseWorkout(ExerciseWorkout exerciseWorkout) {
        viewCreateModel.addExerciseWorkout(exerciseWorkout);
    }

    @Override
    public void addExerciseWorkout(final ExerciseWorkout exerciseWorkout, int posicioExerciseLabel) {
        viewCreateModel.addExerciseWorkout(exerciseWorkout, posicioExerciseLabel);

    }

    @Override
    public void removeExerciseWorkout(ExerciseWorkout exerciseWorkout) {
        viewCreateModel.removeExerciseWorkout(exerciseWorkout);
    }

    @Override
    public void removeExerciseWorkout(int position) {
        viewCreateModel.removeExerciseWorkout(position);
    }

    @Override
    public void removeExercises(List<Exercise> exercises) {
        viewCreateModel.removeExercises(exercises);
    }

    @Override
    public void goToFirstActivity() {

        // A new finder fragment replaces whatever is shown, and the model keeps the selections
        // made so far.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment, FragmentFindExercise.newInstance())
                .commit();
    }

    @Override
    public void addSet(int position, Set set) {
        viewCreateModel.addSet(position, set);
    }

    @Override
    public void removeSet(int position, int repeat) {
        viewCreateModel.removeSet(position, repeat);
    }

    @Override
    public RealmList<ExerciseWorkout> getExerciseWorkout() {
        return viewCreateModel.getExerciseWorkoutList();
    }

    @Override
    public void removeExerciseSelected(Exercise exercise) {
        viewCreateModel.removeExerciseSelected(exercise);
    }

    @Override
    public boolean existExerciseSelected(Exercise exercise) {

        // Membership uses the list's contains, so it depends on how Exercise defines equals.
        return viewCreateModel.getExerciseListSelected().contains(exercise);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment receives every result, so each one must check requestCode
        // itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Workout getWorkout() {
        // Always null, so callers through the interface never get a workout from this host.
        return null;
    }

    /**
     * Event name logged by the first show overload and by the normal-workout path of the second.
     */
    private static String LOG_EVENT = "Create Workout";
}
