/*
 * Loads one workout day by id and exposes, through LiveData, its body data, per-muscle volume
 * statistics, the set views for each exercise group and the badges earned that day. The
 * constructor must run initDaily first, because the other init methods read the daily field it
 * fills. Body data is computed at once. Badges and muscle stats are gathered on worker threads
 * started 500 ms later, and the set views on one started 1000 ms later. Each result is delivered
 * with postValue, so observers receive it on the main thread.
 */
package com.gartanix.Rules.Workout.Summary.viewModel;

import android.app.Activity;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gartanix.Models.Badger;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Rules.Workout.Summary.ui.adapter.AdapterSummary;
import com.gartanix.Rules.Workout.Summary.ui.adapter.volume.VolumeAdapter;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutRoot;
import com.gartanix.Rules.Workout.Use.Components.UseWorkoutSet;


import java.util.ArrayList;
import java.util.List;

public class SumaryViewModel extends ViewModel {
    //vars
    Activity context;
    private MutableLiveData<Exercise.DataBody> body;
    /**
     * Filled once by initMuscleStats with one item per non-negative muscle index of the day's
     * workout.
     */
    MutableLiveData<List<VolumeAdapter.Item>> muscleStats;
    /**
     * Filled once by initSets with one item per exercise group, each carrying a prebuilt vertical
     * layout of set views.
     */
    MutableLiveData<List<AdapterSummary.Item>> sets;
    /**
     * True only when Badger.getByIdDaily finds no record for this daily; set in initDaily and
     * public for callers to read.
     */
    public boolean showDialog = false;
    /**
     * Loaded synchronously in initDaily; initBody, initMuscleStats and initSets all read it, so it
     * must be set before they run.
     */
    public Daily daily;
    private MutableLiveData<Daily> dailyMutableLiveData;
    /**
     * Holds no value (null) until the delayed badge worker posts its list.
     */
    MutableLiveData<List<Badger.BadgerGet>> listBadger;

    /**
     * Runs on the calling thread, which needs a Looper because each init method creates a Handler
     * there. The call order matters: initBody uses daily immediately, and the other two read its
     * id before scheduling their work.
     */
    public SumaryViewModel(Activity context, int idDaily) {
        this.context = context;
        this.body = new MutableLiveData<>();
        this.muscleStats = new MutableLiveData<>();
        this.sets = new MutableLiveData<>();
        this.dailyMutableLiveData = new MutableLiveData<>();
        this.listBadger = new MediatorLiveData<>();
        initDaily(idDaily);
        initBody();
        initMuscleStats();
        initSets();
    }

    public MutableLiveData<List<Badger.BadgerGet>> getListBadger() {
        return listBadger;
    }

    public MutableLiveData<Daily> getDailyMutableLiveData() {
        return dailyMutableLiveData;
    }

    public LiveData<Exercise.DataBody> getBody() {
        return body;
    }

    public LiveData<List<VolumeAdapter.Item>> getMuscleStats() {
        return muscleStats;
    }

    public LiveData<List<AdapterSummary.Item>> getSets() {
        return sets;
    }

    /**
     * Computes the body data synchronously on the constructor's thread from the daily that
     * initDaily loaded.
     */
    private void initBody() {
        body.postValue(daily.generateDataBody(context));
    }

    /**
     * Loads the daily at once for the other init methods. It then schedules the badge lookup:
     * after 500 ms on this thread's Looper, a new worker thread reads the daily again and queries
     * each badge kind for its start date.
     */
    private void initDaily(int idDaily) {
        this.daily = Daily.getById(idDaily);
        this.dailyMutableLiveData.postValue(daily);
        this.showDialog = Badger.getByIdDaily(idDaily) == null;
        // A Handler built without an argument binds to the calling thread's Looper, so the delayed
        // runnable runs there and only starts the worker thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Reads the daily again by id on the worker thread instead of using the field.
                    Daily daily = Daily.getById(idDaily);
                    List<Badger.BadgerGet> listBadger = new ArrayList<>();
                    // Kinds are queried in the fixed order DEDI, ALFA, GAIN, ELIT, WARR, and null
                    // results are dropped. The posted list therefore holds zero to five entries in
                    // that order.
                    Badger.BadgerGet value = Badger.getBadgerGet(Badger.DEDI,daily.getDateBegin(),daily.getIdDaily());
                    if (value != null)
                        listBadger.add(value);

                    value = Badger.getBadgerGet(Badger.ALFA,daily.getDateBegin(),daily.getIdDaily());
                    if (value != null)
                        listBadger.add(value);

                    value = Badger.getBadgerGet(Badger.GAIN,daily.getDateBegin(),daily.getIdDaily());
                    if (value != null)
                        listBadger.add(value);
                    value = Badger.getBadgerGet(Badger.ELIT, daily.getDateBegin(), daily.getIdDaily());
                    if (value != null)
                        listBadger.add(value);
                    value = Badger.getBadgerGet(Badger.WARR, daily.getDateBegin(), daily.getIdDaily());
                    if (value != null)
                        listBadger.add(value);
                    // postValue is required off the main thread; an empty list is still posted
                    // when no badge is found.
                    SumaryViewModel.this.listBadger.postValue(listBadger);
                }

            });
            thread.start();
        }, 500);

    }

    /**
     * Builds the volume statistics on a worker thread started 500 ms after construction. Only the
     * id is captured from the field; the worker reloads the daily itself.
     */
    private void initMuscleStats() {
        final int idDaily = daily.getIdDaily();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Muscle names are indexed by muscle id, so every non-negative id from
                    // getListMuscleAll must be below muscleList.length.
                    String[] muscleList = Exercise.getMuscle(context);
                    List<VolumeAdapter.Item> muscleStats = new ArrayList<>();
                    Daily cDaily = Daily.getById(idDaily);
                    for (Integer i : cDaily.getWorkout().getListMuscleAll()) {
                        // Negative ids are skipped, so only real indexes reach muscleList[i].
                        if (i >= 0) {
                            // Each item pairs weight, set and rep totals where the muscle is
                            // primary with the same totals where it is secondary. Each total is a
                            // separate query by daily id and muscle index, and the item also
                            // stores the muscle id and workout id.
                            VolumeAdapter.Item muscleItem = new VolumeAdapter.Item(
                                    i == -1 ?
                                            context.getString(R.string.all_body) :
                                            muscleList[i],
                                    SetComplete.DataPlot.Daily.getWeightByPrimaryMuscle(idDaily, i),
                                    SetComplete.DataPlot.Daily.getSetByPrimaryMuscle(idDaily, i),
                                    SetComplete.DataPlot.Daily.getRepsByPrimaryMuscle(idDaily, i),
                                    SetComplete.DataPlot.Daily.getWeightBySecundaryMuscle(idDaily, i),
                                    SetComplete.DataPlot.Daily.getSetBySecundaryMuscle(idDaily, i),
                                    SetComplete.DataPlot.Daily.getRepsBySecundaryMuscle(idDaily, i),
                                    i,
                                    cDaily.getWorkout().getIdWorkout()
                            );
                            muscleStats.add(muscleItem);
                        }
                    }
                    SumaryViewModel.this.muscleStats.postValue(muscleStats);
                }
            });
            thread.start();
        }, 500);

    }

    /**
     * After 1000 ms, a worker thread builds one AdapterSummary.Item per exercise group of the
     * workout. Each item's listSets layout holds one UseWorkoutRoot per set or per round, and
     * every set is shown either as planned or as its recorded SetComplete.
     */
    private void initSets() {
        final int idDaily = daily.getIdDaily();
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Daily workoutDaily = Daily.getWithoutRealm(idDaily);
                    Workout workout = workoutDaily.getWorkout();
                    List<AdapterSummary.Item> sets = new ArrayList<>();
                    for (ExerciseWorkout exerciseWorkout :
                            workoutDaily.getWorkout().getExerciseWorkouts()) {
                        AdapterSummary.Item summarySet = new AdapterSummary.Item();
                        summarySet.exercises = exerciseWorkout.realmGet$exercises();
                        summarySet._break = exerciseWorkout.realmGet$_break();
                        summarySet.withBreak = exerciseWorkout.realmGet$withBreak();
                        summarySet._breakUnit = exerciseWorkout.realmGet$_breakUnit();
                        summarySet.idExerciseWorkout = exerciseWorkout.getIdExerciseWorkout();
                        summarySet.idWorkout = workout.getIdWorkout();
                        // Created with the activity as context; the loops below fill it.
                        summarySet.listSets = new LinearLayout(context);
                        summarySet.listSets.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        summarySet.listSets.setOrientation(LinearLayout.VERTICAL);
                        // countEx is the number of exercises in the group and the size of each
                        // round in the grouped branch.
                        int countEx = exerciseWorkout.realmGet$exercises().size();
                        // With zero or one exercise, each set becomes its own root view, numbered
                        // from 1 by nSetAux.
                        if (!(exerciseWorkout.realmGet$exercises().size() > 1)) {
                            int nSetAux = 1;
                            for (Set set : exerciseWorkout.realmGet$sets()) {

                                // Linear search of the done list by set id. The first match wins,
                                // and entries whose getSet() is null are skipped.
                                SetComplete doneSet = null;
                                for (SetComplete thisSet : workoutDaily.getDoneList()) {
                                    if (thisSet.getSet() != null &&
                                            thisSet.getSet().getIdSet() == set.getIdSet()) {
                                        doneSet = thisSet;
                                        break;
                                    }
                                }

                                // If a done set exists, the view gets the SetComplete with a null
                                // planned set and exercise. Otherwise it gets the planned set,
                                // plus the exercise when there is exactly one.
                                UseWorkoutRoot nUseWorkoutSet = new UseWorkoutRoot(
                                        new UseWorkoutSet.Data(
                                                context,
                                                idDaily,
                                                workout,
                                                doneSet == null ?
                                                        set : null,
                                                exerciseWorkout.realmGet$exercises().size() == 1 && doneSet == null ?
                                                        exerciseWorkout.realmGet$exercises().get(0) :
                                                        null,
                                                doneSet,
                                                null,
                                                nSetAux,
                                                0,
                                                0,
                                                true,
                                                false,
                                                false,
                                                false,
                                                false
                                        ),
                                        null
                                );
                                nSetAux++;
                                summarySet.listSets.addView(nUseWorkoutSet);
                            }
                        } else {
                            // Sets are stored round by round, countEx per round, so i steps by
                            // countEx. sets.size() must be a multiple of countEx, or get(j) runs
                            // past the end.
                            int i = 0;
                            int nSetAux = 1;
                            // Example with two exercises and four sets: round one gives nSetAux 1
                            // and 2 with round number 1. The extra increment at the end of the
                            // round leaves nSetAux at 4, so round two gives 4 and 5 with round
                            // number 2.
                            int nSetO = 1;
                            while (i < exerciseWorkout.realmGet$sets().size()) {
                                UseWorkoutRoot thisSet = null;
                                // nE is the exercise position within the round. The first exercise
                                // opens a new root view, and the rest are appended to it.
                                for (int j = i, nE = 0; j < i + countEx; j++, nE++) {
                                    Exercise thisExercise = exerciseWorkout.realmGet$exercises().get(nE);
                                    Set set = exerciseWorkout.realmGet$sets().get(j);

                                    if (nE == 0) {
                                        SetComplete doneSet = null;
                                        for (SetComplete thisdSet : workoutDaily.getDoneList()) {
                                            if (thisdSet.getSet() != null &&
                                                    thisdSet.getSet().getIdSet() == set.getIdSet()) {
                                                doneSet = thisdSet;
                                                break;
                                            }
                                        }
                                        // The round number passed is 1 for the first round and the
                                        // pre-incremented nSetO after that (2, 3 and so on);
                                        // addSet below reuses that value.
                                        thisSet = new UseWorkoutRoot(
                                                new UseWorkoutSet.Data(
                                                        context,
                                                        idDaily,
                                                        workout,
                                                        doneSet == null ?
                                                                set : null,
                                                        doneSet == null ?
                                                                thisExercise :
                                                                null,
                                                        doneSet,
                                                        null,
                                                        nSetAux,
                                                        i == 0 ? 1 : ++nSetO,
                                                        0,
                                                        true,
                                                        false,
                                                        false,
                                                        false,
                                                        false
                                                ),
                                                null
                                        );

                                        nSetAux++;
                                        summarySet.listSets.addView(thisSet);
                                    } else {
                                        // Same done-set lookup as above, by this set's id.
                                        SetComplete doneSet = null;
                                        for (SetComplete thisdSet : workoutDaily.getDoneList()) {
                                            if (thisdSet.getSet() != null &&
                                                    thisdSet.getSet().getIdSet() == set.getIdSet()) {
                                                doneSet = thisdSet;
                                                break;
                                            }
                                        }

                                        // thisSet is non-null here, because the nE == 0 branch
                                        // runs first in every round and assigns it.
                                        thisSet.addSet(
                                                new UseWorkoutSet.Data(
                                                        context,
                                                        idDaily,
                                                        workout,
                                                        doneSet == null ?
                                                                set : null,
                                                        doneSet == null ?
                                                                thisExercise :
                                                                null,
                                                        doneSet,
                                                        null,
                                                        nSetAux,
                                                        nSetO,
                                                        0,
                                                        true,
                                                        false,
                                                        false,
                                                        false,
                                                        false
                                                )
                                        );
                                        nSetAux++;
                                    }
                                }
                                i += countEx;
                                // A second increment per round, on top of the one after each set,
                                // so numbering skips one value between rounds.
                                nSetAux++;
                            }

                        }
                        sets.add(summarySet);
                    }
                    // Posted once, with one item per exercise group in workout order.
                    SumaryViewModel.this.sets.postValue(sets);
                }
            });
            thread.start();
        }, 1000);

    }
}
