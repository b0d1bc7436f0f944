/*
 * Prepares the data for running a workout session: it opens a Realm instance, makes sure a Daily
 * record exists, and publishes the workout with its Daily, plus a flat list of adapter items, as
 * LiveData. The constructor calls initDaily, which calls initSets, so both LiveData values are
 * posted from the constructor and reach observers on the main thread. The Realm instance opened in
 * the constructor is kept for the model's lifetime and closed in onCleared.
 */
package com.gartanix.Rules.Workout.Use.viewModel;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gartanix.Models.Daily;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Workout;
import com.gartanix.Rules.Workout.Use.Adapter.AdapterWorkoutSetsExerciseOptimized;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class UseWorkoutViewModel extends ViewModel {

    private Context context;
    private int idWorkout;
    private Workout workout;
    private RealmList<SetComplete> doneRealmList;
    private Daily daily;

    private Realm realm;

    private MutableLiveData<Pair<Workout, Daily>> dailyMutableLiveData;
    private MutableLiveData<List<AdapterWorkoutSetsExerciseOptimized.Item>> itemMutableLiveData;


    public UseWorkoutViewModel(Activity context, int idWorkout) {
        // The application context, as the model outlives the activity.
        this.context = context.getApplicationContext();
        this.idWorkout = idWorkout;
        // Loaded by id, but initDaily replaces it with the Daily's own workout whenever a Daily
        // already exists.
        this.workout = Workout.getWorkout(idWorkout);
        this.daily = Daily.get();

        this.realm = Realm.getDefaultInstance();

        dailyMutableLiveData = new MutableLiveData<>();
        itemMutableLiveData = new MediatorLiveData<>();

        initDaily();
    }

    private void initDaily() {

        // If there is no Daily yet, a new one is bound to the requested workout and saved inside a
        // write transaction, and the reference returned by save replaces the unsaved object.
        if (daily == null) {
            realm.beginTransaction();
            daily = new Daily();
            daily.setWorkout(workout);
            daily = daily.save(realm);
            realm.commitTransaction();
        } else {
            daily = Daily.get();
            // An existing Daily takes precedence over idWorkout, so the session continues with
            // whatever workout that Daily holds.
            workout = daily.getWorkout();
        }

        doneRealmList = daily.getDoneList();

        dailyMutableLiveData.postValue(new Pair<>(workout, daily));
        initSets();
    }

    public MutableLiveData<Pair<Workout, Daily>> getDailyMutableLiveData() {
        return dailyMutableLiveData;
    }

    public void initSets() {
        List<AdapterWorkoutSetsExerciseOptimized.Item> items = new ArrayList<AdapterWorkoutSetsExerciseOptimized.Item>();

        // Builds one adapter item per ExerciseWorkout, in the workout's order, with its exercises,
        // sets and break settings plus both ids.
        for (ExerciseWorkout exercise : workout.getExerciseWorkouts()) {

            AdapterWorkoutSetsExerciseOptimized.Item item = new AdapterWorkoutSetsExerciseOptimized.Item();
            item.exercises = exercise.realmGet$exercises();
            item.sets = exercise.realmGet$sets();
            item._break = exercise.realmGet$_break();
            item.withBreak = exercise.realmGet$withBreak();
            item.idExerciseWorkout = exercise.getIdExerciseWorkout();
            item.idWorkout = workout.getIdWorkout();
            items.add(item);

        }
        itemMutableLiveData.postValue(items);
    }

    public MutableLiveData<List<AdapterWorkoutSetsExerciseOptimized.Item>> getItemMutableLiveData() {
        return itemMutableLiveData;
    }

    @Override
    protected void onCleared() {
        // The isClosed check stops the instance from being closed a second time.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onCleared();
    }
}
