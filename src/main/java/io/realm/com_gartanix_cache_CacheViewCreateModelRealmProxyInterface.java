/*
 * Declares the accessor pairs that Realm uses to read and write each persisted field of a cached
 * view-creation model, with a realmGet$ getter and a matching realmSet$ setter per field.
 * Single-object fields link to one Workout, Exercise or ExerciseWorkout, while RealmList fields
 * hold ordered lists of linked objects or of primitive Integer and String values.
 */
package io.realm;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Workout;

public interface com_gartanix_cache_CacheViewCreateModelRealmProxyInterface {
    public RealmList<Exercise> realmGet$exerciseListSelected();
    public void realmSet$exerciseListSelected(RealmList<Exercise> value);
    public RealmList<Exercise> realmGet$listByReplaceSelected();
    public void realmSet$listByReplaceSelected(RealmList<Exercise> value);
    public Workout realmGet$workout();
    public void realmSet$workout(Workout value);
    public RealmList<ExerciseWorkout> realmGet$exerciseWorkoutList();
    public void realmSet$exerciseWorkoutList(RealmList<ExerciseWorkout> value);
    public RealmList<Exercise> realmGet$listByReplace();
    public void realmSet$listByReplace(RealmList<Exercise> value);
    public Exercise realmGet$exerciseSelected();
    public void realmSet$exerciseSelected(Exercise value);
    public ExerciseWorkout realmGet$exerciseWorkoutReplace();
    public void realmSet$exerciseWorkoutReplace(ExerciseWorkout value);
    public boolean realmGet$isByReplace();
    public void realmSet$isByReplace(boolean value);
    /**
     * These two filter lists store plain Integer values rather than linked objects, and
     * arrayBlocks below does the same with String values.
     */
    public RealmList<Integer> realmGet$filterMuscle();
    public void realmSet$filterMuscle(RealmList<Integer> value);
    public RealmList<Integer> realmGet$filterEqupment();
    public void realmSet$filterEqupment(RealmList<Integer> value);
    public RealmList<String> realmGet$arrayBlocks();
    public void realmSet$arrayBlocks(RealmList<String> value);
    public String realmGet$filter();
    public void realmSet$filter(String value);
    /**
     * The pos, type and action fields are primitive ints, so their getters cannot return null.
     */
    public int realmGet$pos();
    public void realmSet$pos(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$action();
    public void realmSet$action(int value);
}
