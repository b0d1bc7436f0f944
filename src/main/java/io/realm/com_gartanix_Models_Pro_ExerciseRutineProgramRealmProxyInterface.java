/*
 * Declares paired getters and setters for one exercise entry in a routine, linked by idRutine.
 * Most fields are int settings such as reps, rir, rpe and series, and notes and setsForm are
 * Strings. Exercises are held twice: once as a String and once as a RealmList of Exercise.
 */
package io.realm;

import com.gartanix.Models.Exercise;

public interface com_gartanix_Models_Pro_ExerciseRutineProgramRealmProxyInterface {
    public int realmGet$id();
    public int realmGet$idRutine();
    public int realmGet$percentRepMax();
    public int realmGet$time();
    public int realmGet$unityBreak();
    public int realmGet$unityTime();
    public int realmGet$amrap();
    public int realmGet$rir();
    public int realmGet$reps();
    /**
     * The leading underscore is part of the field name _break, so both accessors carry it.
     */
    public int realmGet$_break();
    public int realmGet$rpe();
    public String realmGet$setsForm();
    public int realmGet$series();
    public String realmGet$notes();
    public String realmGet$exercises();
    public int realmGet$repsMin();
    public void realmSet$id(int value);
    public void realmSet$idRutine(int value);
    public void realmSet$percentRepMax(int value);
    public void realmSet$time(int value);
    public void realmSet$unityBreak(int value);
    public void realmSet$unityTime(int value);
    public void realmSet$amrap(int value);
    public void realmSet$rir(int value);
    public void realmSet$reps(int value);
    public void realmSet$_break(int value);
    public void realmSet$rpe(int value);
    public void realmSet$setsForm(String value);
    public void realmSet$series(int value);
    public void realmSet$notes(String value);
    public void realmSet$exercises(String value);
    /**
     * exercisesR holds the exercises as a RealmList of Exercise objects, alongside the String
     * exercises field.
     */
    public RealmList<Exercise> realmGet$exercisesR();
    public void realmSet$exercisesR(RealmList<Exercise> value);
    /**
     * The setter for repsMin comes after the exercisesR pair, but it still takes an int like its
     * getter.
     */
    public void realmSet$repsMin(int value);
}
