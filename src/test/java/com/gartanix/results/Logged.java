package com.gartanix.results;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.SetComplete;
import com.gartanix.Models.Workout;

import java.util.Date;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * A workout and a finished session of it, stored as the app's screens store them: the workout as
 * FragmentFinishWorkoutView saves it, the session and its done sets as UseWorkoutView does.
 * The workout: bench press (app exercise 2) for two sets, then a superset of pull-up (3) and
 * dumbbell shoulder press (4) for two rounds.
 */
final class Logged {

    /** Reps and weights done, in set order: bench 10x60, 8x70; rounds pull-up/press 8x10, 10x20 and 6x10, 8x20. */
    static final int[] REPS = {10, 8, 8, 10, 6, 8};
    static final float[] WEIGHTS = {60, 70, 10, 20, 10, 20};
    /** Their volume (reps times weight) and reps. */
    static final float VOLUME = 1660;
    static final int ALL_REPS = 50;

    private Logged() {
    }

    static Workout workout(String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Workout workout = new Workout();
        workout.setName(name);
        workout.setCreated(new Date());
        workout.setUpdate(new Date());
        workout = workout.save();
        add(realm, workout, 2, new int[]{2});
        add(realm, workout, 2, new int[]{3, 4});
        realm.commitTransaction();
        return workout;
    }

    private static void add(Realm realm, Workout workout, int rounds, int[] exercises) {
        ExerciseWorkout exerciseWorkout = new ExerciseWorkout(new RealmList<>(), new RealmList<>());
        exerciseWorkout.setCreated(new Date());
        exerciseWorkout.setUpdated(new Date());
        exerciseWorkout.setIdWorkout(workout.getIdWorkout());
        ExerciseWorkout saved = exerciseWorkout.sav(realm);
        String idEx = "";
        for (int id : exercises) {
            idEx += "|" + id + "|";
            saved.realmGet$exercises().add(Exercise.getExerciseApp(id));
        }
        saved.realmSet$idExercises(idEx);
        for (int round = 0; round < rounds; round++)
            for (int i = 0; i < exercises.length; i++)
                saved.realmGet$sets().add(new Set(round + 1).save(realm));
        workout.getExerciseWorkouts().add(saved);
    }

    /** A session of the workout begun at that time, lasting an hour, with every set done. */
    static Daily session(Workout workout, Date begin) {
        return session(workout, begin, 0);
    }

    /** The same with that much more weight on every set. */
    static Daily session(Workout workout, Date begin, float more) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Daily daily = new Daily();
        daily.setWorkout(workout);
        daily.setIdWorkout(workout.getIdWorkout());
        daily = daily.save(realm);
        daily.setDateBegin(begin);
        daily.setCreated(begin);
        int done = 0;
        for (ExerciseWorkout parent : workout.getExerciseWorkouts()) {
            int count = parent.realmGet$exercises().size();
            for (int s = 0; s < parent.realmGet$sets().size(); s++, done++) {
                Exercise exercise = parent.realmGet$exercises().get(s % count);
                Set set = parent.realmGet$sets().get(s);
                SetComplete setComplete = new SetComplete();
                setComplete.setIdExercises("|" + exercise.getIdExercise() + "|");
                setComplete.setWorkout(workout);
                setComplete.setIdWorkout(workout.getIdWorkout());
                setComplete.setExerciseWorkout(parent);
                setComplete.setIdExerciseWorkout(parent.getIdExerciseWorkout());
                setComplete.setSet(set);
                setComplete.setIdSet(set.getIdSet());
                setComplete.setDaily(daily);
                setComplete.setIdDaily(daily.getIdDaily());
                setComplete.setReps(REPS[done]);
                // An RIR workout's sets at 2 RIR, which the log stores mirrored as 8 RPE.
                setComplete.setRir(workout.isWithRir() ? 3 : -1);
                setComplete.setRpe(workout.isWithRir() ? 5 : 0);
                setComplete.setWeight(WEIGHTS[done] + more);
                setComplete.setSecs(-1);
                setComplete.setCreated(begin);
                setComplete.setUpdated(begin);
                setComplete.setNumber(s / count + 1);
                int[] fecha = daily.getDateBeginedDMY();
                setComplete.setDateDMY(fecha[0], fecha[1], fecha[2]);
                setComplete.setDateBegined(begin);
                daily.getDoneList().add(setComplete.save(realm));
            }
        }
        daily.setDateEnd(new Date(begin.getTime() + 3_600_000L));
        daily.setDuration(60);
        daily.setUpdated(new Date());
        realm.commitTransaction();
        return daily;
    }
}
