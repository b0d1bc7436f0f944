/*
 * Declares readers and writers for a per-exercise record of eight fields, each with a getter and a
 * setter. It is keyed by idERPExercise and links to an exercise and an exercise user by int ids.
 */
package io.realm;

import java.util.Date;

public interface com_gartanix_Models_RPEExerciseRealmProxyInterface {
    public int realmGet$idERPExercise();
    public int realmGet$idExerciseUser();
    public int realmGet$idExercise();
    /**
     * rep8, rep4 and rep1 are three independent floats named by rep count, and the interface does
     * not derive any of them from the others.
     */
    public float realmGet$rep8();
    public float realmGet$rep4();
    public float realmGet$rep1();
    public Date realmGet$created();
    public Date realmGet$updated();
    public void realmSet$idERPExercise(int value);
    public void realmSet$idExerciseUser(int value);
    public void realmSet$idExercise(int value);
    public void realmSet$rep8(float value);
    public void realmSet$rep4(float value);
    public void realmSet$rep1(float value);
    public void realmSet$created(Date value);
    public void realmSet$updated(Date value);
}
