/*
 * Declares the accessor contract for a per-exercise record of nine fields, each with a reader and
 * writer. It links by int ids to an exercise and to an exercise user, with created and updated
 * Dates.
 */
package io.realm;

import java.util.Date;

public interface com_gartanix_Models_RMExerciseRealmProxyInterface {
    public int realmGet$idRMExercise();
    public int realmGet$idExerciseUser();
    public int realmGet$idExercise();
    /**
     * weight and value are floats, which hold about seven significant digits, so 102.5 is stored
     * exactly but 0.1 is not.
     */
    public float realmGet$weight();
    public int realmGet$reps();
    public float realmGet$value();
    /**
     * formula is an int code; nothing in this interface lists its allowed values.
     */
    public int realmGet$formula();
    public Date realmGet$created();
    public Date realmGet$updated();
    public void realmSet$idRMExercise(int value);
    public void realmSet$idExerciseUser(int value);
    public void realmSet$idExercise(int value);
    public void realmSet$weight(float value);
    public void realmSet$reps(int value);
    public void realmSet$value(float value);
    public void realmSet$formula(int value);
    public void realmSet$created(Date value);
    public void realmSet$updated(Date value);
}
