/*
 * Declares accessor pairs for an ExerciseWorkout record, which ties exercises to a workout by an
 * int idWorkout. It stores break settings as withBreak, _break and _breakUnit, along with a
 * blockCircuit string and linked lists of Set and Exercise objects.
 */
package io.realm;

public interface com_gartanix_Models_ExerciseWorkoutRealmProxyInterface {
    public int realmGet$idExerciseWorkout();
    public void realmSet$idExerciseWorkout(int value);
    /**
     * idExercises is a single String, kept separately from the exercises RealmList declared
     * further down. Setting one does not change the other through this interface.
     */
    public java.lang.String realmGet$idExercises();
    public void realmSet$idExercises(java.lang.String value);
    public int realmGet$idWorkout();
    public void realmSet$idWorkout(int value);
    public java.util.Date realmGet$created();
    public void realmSet$created(java.util.Date value);
    public java.util.Date realmGet$updated();
    public void realmSet$updated(java.util.Date value);
    public boolean realmGet$withBreak();
    public void realmSet$withBreak(boolean value);
    public int realmGet$_break();
    public void realmSet$_break(int value);
    public int realmGet$_breakUnit();
    public void realmSet$_breakUnit(int value);
    /**
     * sets and exercises are RealmList fields holding links to Set and Exercise objects rather
     * than embedded copies.
     */
    public RealmList<com.gartanix.Models.Set> realmGet$sets();
    public void realmSet$sets(RealmList<com.gartanix.Models.Set> value);
    public java.lang.String realmGet$blockCircuit();
    public void realmSet$blockCircuit(java.lang.String value);
    public RealmList<com.gartanix.Models.Exercise> realmGet$exercises();
    public void realmSet$exercises(RealmList<com.gartanix.Models.Exercise> value);
}
