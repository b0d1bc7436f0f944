/*
 * Declares the accessor contract for a record that swaps one exercise for another within a
 * workout, with 13 fields, each with a reader and a matching writer. The old and new sides are
 * stored the same way: an int id, a boolean isUser flag, and a link to an Exercise object. The
 * workout is held both as an int idWorkout and as a Workout link.
 */
package io.realm;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.Workout;

import java.util.Date;

public interface com_gartanix_Models_Pro_ReplaceExercisePlanRealmProxyInterface {
    /**
     * deleted is an int, while active is a boolean; the two are separate fields and neither is
     * derived from the other.
     */
    public int realmGet$deleted();
    public Date realmGet$updated();
    public int realmGet$id();
    /**
     * idExerciseOld, isUserExerciseOld and exerciseOld describe the replaced side; idExerciseNew,
     * isUserExerciseNew and exerciseNew describe its replacement.
     */
    public int realmGet$idExerciseOld();
    public boolean realmGet$isUserExerciseOld();
    public int realmGet$idExerciseNew();
    public boolean realmGet$isUserExerciseNew();
    public Date realmGet$created();
    public int realmGet$idWorkout();
    public boolean realmGet$active();
    /**
     * These three are to-one links to other model objects, set independently of the int ids above.
     */
    public Exercise realmGet$exerciseNew();
    public Exercise realmGet$exerciseOld();
    public Workout realmGet$workout();
    public void realmSet$deleted(int value);
    public void realmSet$updated(Date value);
    public void realmSet$id(int value);
    public void realmSet$idExerciseOld(int value);
    public void realmSet$isUserExerciseOld(boolean value);
    public void realmSet$idExerciseNew(int value);
    public void realmSet$isUserExerciseNew(boolean value);
    public void realmSet$created(Date value);
    public void realmSet$idWorkout(int value);
    public void realmSet$active(boolean value);
    public void realmSet$exerciseNew(Exercise value);
    public void realmSet$exerciseOld(Exercise value);
    public void realmSet$workout(Workout value);
}
