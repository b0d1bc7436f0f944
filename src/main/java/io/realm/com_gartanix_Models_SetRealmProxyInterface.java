/*
 * Declares the accessor contract for a set definition of 12 fields, each with a reader and writer.
 * It holds planned counters such as reps, repsMin and seconds, a float weight, an amrap flag and a
 * number.
 */
package io.realm;

import java.util.Date;

public interface com_gartanix_Models_SetRealmProxyInterface {
    public int realmGet$idSet();
    /**
     * reps and repsMin are independent ints; nothing here makes repsMin at most reps.
     */
    public int realmGet$reps();
    public int realmGet$rm();
    public int realmGet$rpe();
    public int realmGet$rir();
    public float realmGet$weight();
    public int realmGet$seconds();
    public int realmGet$repsMin();
    public boolean realmGet$amrap();
    /**
     * number is an int on both Set and SetComplete, so a completed set can carry the number of its
     * definition.
     */
    public int realmGet$number();
    public Date realmGet$created();
    public Date realmGet$updated();
    public void realmSet$idSet(int value);
    public void realmSet$reps(int value);
    public void realmSet$rm(int value);
    public void realmSet$rpe(int value);
    public void realmSet$rir(int value);
    public void realmSet$weight(float value);
    public void realmSet$seconds(int value);
    public void realmSet$repsMin(int value);
    public void realmSet$amrap(boolean value);
    public void realmSet$number(int value);
    public void realmSet$created(Date value);
    public void realmSet$updated(Date value);
}
