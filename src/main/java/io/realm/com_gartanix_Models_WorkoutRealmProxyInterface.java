/*
 * Declares the accessor contract for a workout of 14 fields, each with a reader and writer.
 * exerciseWorkouts is a RealmList of ExerciseWorkout, and rutineProgram links the workout to a
 * RutineProgram, alongside the int idRutineProgram.
 */
package io.realm;

import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Pro.RutineProgram;

import java.util.Date;

public interface com_gartanix_Models_WorkoutRealmProxyInterface {
    public int realmGet$idWorkout();
    public String realmGet$name();
    public Date realmGet$created();
    public boolean realmGet$deleted();
    public Date realmGet$updated();
    public int realmGet$idRutineProgram();
    public int realmGet$type();
    /**
     * withRir and withRpe are ints here but booleans on SetComplete, so moving these values
     * between the two needs a conversion.
     */
    public int realmGet$withRir();
    public int realmGet$withRpe();
    /**
     * idParent is an int that refers to another record by number; it is not a link.
     */
    public int realmGet$idParent();
    public String realmGet$blockCircuit();
    public String realmGet$color();
    /**
     * A to-many link, and both the reader and the writer use the RealmList type.
     */
    public RealmList<ExerciseWorkout> realmGet$exerciseWorkouts();
    /**
     * The RutineProgram link and idRutineProgram are separate fields, and the interface does not
     * keep them in step.
     */
    public RutineProgram realmGet$rutineProgram();
    public void realmSet$idWorkout(int value);
    public void realmSet$name(String value);
    public void realmSet$created(Date value);
    public void realmSet$deleted(boolean value);
    public void realmSet$updated(Date value);
    public void realmSet$idRutineProgram(int value);
    public void realmSet$type(int value);
    public void realmSet$withRir(int value);
    public void realmSet$withRpe(int value);
    public void realmSet$idParent(int value);
    public void realmSet$blockCircuit(String value);
    public void realmSet$color(String value);
    public void realmSet$exerciseWorkouts(RealmList<ExerciseWorkout> value);
    public void realmSet$rutineProgram(RutineProgram value);
}
