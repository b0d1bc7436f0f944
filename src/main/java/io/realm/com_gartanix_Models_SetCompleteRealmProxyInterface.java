/*
 * Declares readers and writers for a completed-set record of 30 fields, each with a getter and a
 * setter of the same type. Most relations appear twice: as an int id (idDaily, idExerciseWorkout,
 * idWorkout, idSet) and as a link to the Daily, ExerciseWorkout, Workout or Set object. The
 * numbers for the performed set sit beside the matching fields of Set. year, month and day are
 * kept as ints next to the dateBegined Date.
 */
package io.realm;

import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.Workout;

import java.util.Date;

public interface com_gartanix_Models_SetCompleteRealmProxyInterface {
    public int realmGet$idSetComplete();
    /**
     * The int ids here and the links declared further down are separate fields, and the interface
     * does not keep them in step.
     */
    public int realmGet$idDaily();
    public int realmGet$idExerciseWorkout();
    public int realmGet$idWorkout();
    public boolean realmGet$amrap();
    public int realmGet$reps();
    public int realmGet$rm();
    public int realmGet$rpe();
    public int realmGet$rir();
    /**
     * weight, weightRm, weightAll and rmRPE are floats; the remaining counters are ints.
     */
    public float realmGet$weight();
    public float realmGet$weightRm();
    public float realmGet$weightAll();
    /**
     * withRir and withRpe are booleans here, while Workout declares the same names as ints, so
     * copying between them needs a conversion.
     */
    public boolean realmGet$withRir();
    public boolean realmGet$withRpe();
    public float realmGet$rmRPE();
    /**
     * secs corresponds by name to the int seconds field on Set.
     */
    public int realmGet$secs();
    public int realmGet$idSet();
    /**
     * idExercises is a String, unlike the other id fields here, and it sits beside a single
     * exercise link.
     */
    public String realmGet$idExercises();
    public Date realmGet$created();
    public Date realmGet$updated();
    public Daily realmGet$daily();
    public ExerciseWorkout realmGet$exerciseWorkout();
    public Workout realmGet$workout();
    public Exercise realmGet$exercise();
    public Set realmGet$set();
    /**
     * year, month and day are separate ints, so lookups by calendar day can compare numbers
     * without reading dateBegined.
     */
    public int realmGet$year();
    public int realmGet$month();
    public int realmGet$day();
    public Date realmGet$dateBegined();
    public int realmGet$number();
    public void realmSet$idSetComplete(int value);
    public void realmSet$idDaily(int value);
    public void realmSet$idExerciseWorkout(int value);
    public void realmSet$idWorkout(int value);
    public void realmSet$amrap(boolean value);
    public void realmSet$reps(int value);
    public void realmSet$rm(int value);
    public void realmSet$rpe(int value);
    public void realmSet$rir(int value);
    public void realmSet$weight(float value);
    public void realmSet$weightRm(float value);
    public void realmSet$weightAll(float value);
    public void realmSet$withRir(boolean value);
    public void realmSet$withRpe(boolean value);
    public void realmSet$rmRPE(float value);
    public void realmSet$secs(int value);
    public void realmSet$idSet(int value);
    public void realmSet$idExercises(String value);
    public void realmSet$created(Date value);
    public void realmSet$updated(Date value);
    public void realmSet$daily(Daily value);
    public void realmSet$exerciseWorkout(ExerciseWorkout value);
    public void realmSet$workout(Workout value);
    public void realmSet$exercise(Exercise value);
    public void realmSet$set(Set value);
    public void realmSet$year(int value);
    public void realmSet$month(int value);
    public void realmSet$day(int value);
    public void realmSet$dateBegined(Date value);
    public void realmSet$number(int value);
}
