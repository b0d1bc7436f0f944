/*
 * Persists exercise selection, filter and workout-editing state as a Realm object, looked up by a
 * pair of integers, type and action. Static finders query the default Realm for the first record
 * matching that pair. clean() resets the editing fields inside one transaction but leaves type and
 * action alone, so the same record is still found afterwards. Other members are plain field
 * accessors backed by Realm.
 */
package com.gartanix.cache;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Workout;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

public class CacheViewCreateModel extends RealmObject {

    /**
     * Values for the type field that init and getCurrentEdit match on; a fresh instance has type
     * 0, which equals neither until setType is called.
     */
    public static int TYPE_CIRCUIT = 1;
    public static int TYPE_NORMAL = 2;

    /**
     * Returns the first stored record whose type and action both equal the arguments, or null when
     * none matches. Example: init(TYPE_NORMAL, 1) finds the record with type 2 and action 1. The
     * result is managed, so its setters need a write transaction.
     */
    public static CacheViewCreateModel init(int type, int action){
        Realm defaultInstance = Realm.getDefaultInstance();
        return defaultInstance
                .where(CacheViewCreateModel.class)
                .equalTo("type", type)
                .equalTo("action", action).findFirst();
    }

    /**
     * Runs the same query as init with action fixed at 1, so getCurrentEdit(TYPE_CIRCUIT) returns
     * what init(1, 1) returns, or null.
     */
    public static CacheViewCreateModel getCurrentEdit(int type){
        Realm defaultInstance = Realm.getDefaultInstance();
        return defaultInstance
                .where(CacheViewCreateModel.class)
                .equalTo("action", 1)
                .equalTo("type", type).findFirst();
    }


    /**
     * Works only on a managed instance, because it uses the object's own Realm. Realm throws if
     * that Realm is already in a transaction, so do not call this from inside another write.
     * Unlike the constructor, it does not reset type and action, so the record keeps its lookup
     * key.
     */
    public void clean(){
        Realm realm = getRealm();
        realm.beginTransaction();
        exerciseSelected = null;
        // Assigning fresh unmanaged lists replaces the stored links with empty lists; the linked
        // Exercise and ExerciseWorkout objects themselves stay in the Realm.
        exerciseListSelected = new RealmList<>();
        filterMuscle = new RealmList<>();
        filterEqupment = new RealmList<>();
        exerciseWorkoutList = new RealmList<>();
        arrayBlocks = new RealmList<>();
        pos = 0;
        workout = null;
        filter = "";
        isByReplace = false;
        listByReplace = new RealmList<>();
        exerciseWorkoutReplace = null;
        listByReplaceSelected = new RealmList<>();
        realm.commitTransaction();
    }

    public void setFilter(String str) {
        filter = str;
    }

    public Workout workout;
    public int pos;
    public Exercise exerciseSelected;
    public RealmList<Exercise> exerciseListSelected;
    public RealmList<Integer> filterMuscle;
    public RealmList<Integer> filterEqupment;
    public String filter;
    public RealmList<ExerciseWorkout> exerciseWorkoutList;
    public RealmList<String> arrayBlocks;
    public boolean isByReplace;
    public RealmList<Exercise> listByReplace;
    public RealmList<Exercise> listByReplaceSelected;

    public ExerciseWorkout exerciseWorkoutReplace;

    /**
     * Together with type, this forms the lookup key; getCurrentEdit only ever looks for action 1.
     */
    public int action;

    public int type;

    /**
     * Builds an unmanaged instance with empty lists instead of nulls, so items can be added before
     * the object is copied into Realm. action and type start at 0 and must be set before either
     * finder will match the record.
     */
    public CacheViewCreateModel() {
        exerciseSelected = null;
        exerciseListSelected = new RealmList<>();
        filterMuscle = new RealmList<>();
        filterEqupment = new RealmList<>();
        exerciseWorkoutList = new RealmList<>();
        arrayBlocks = new RealmList<>();
        isByReplace = false;
        listByReplace = new RealmList<>();
        listByReplaceSelected = new RealmList<>();
        exerciseWorkoutReplace = null;
        pos = 0;
        action = 0;
        workout = null;
        filter = "";
        type = 0;
    }

    /**
     * Plain accessors. On a managed object, setters and changes to the returned lists must run
     * inside the caller's transaction.
     */

    public Workout getWorkout() {
        return workout;
    }

    public void setWorkout(Workout workout) {
        this.workout = workout;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public Exercise getExerciseSelected() {
        return exerciseSelected;
    }

    public void setExerciseSelected(Exercise exerciseSelected) {
        this.exerciseSelected = exerciseSelected;
    }

    public RealmList<Exercise> getExerciseListSelected() {
        return exerciseListSelected;
    }

    public void setExerciseListSelected(RealmList<Exercise> exerciseListSelected) {
        this.exerciseListSelected = exerciseListSelected;
    }

    public RealmList<Integer> getFilterMuscle() {
        return filterMuscle;
    }

    public void setFilterMuscle(RealmList<Integer> filterMuscle) {
        this.filterMuscle = filterMuscle;
    }

    public RealmList<Integer> getFilterEqupment() {
        return filterEqupment;
    }

    public void setFilterEqupment(RealmList<Integer> filterEqupment) {
        this.filterEqupment = filterEqupment;
    }

    public RealmList<ExerciseWorkout> getExerciseWorkoutList() {
        return exerciseWorkoutList;
    }

    public void setExerciseWorkoutList(RealmList<ExerciseWorkout> exerciseWorkoutList) {
        this.exerciseWorkoutList = exerciseWorkoutList;
    }

    public RealmList<String> getArrayBlocks() {
        return arrayBlocks;
    }

    public void setArrayBlocks(RealmList<String> arrayBlocks) {
        this.arrayBlocks = arrayBlocks;
    }

    public RealmList<Exercise> getListByReplace() {
        return listByReplace;
    }

    public void setListByReplace(RealmList<Exercise> listByReplace) {
        this.listByReplace = listByReplace;
    }

    public RealmList<Exercise> getListByReplaceSelected() {
        return listByReplaceSelected;
    }

    public void setListByReplaceSelected(RealmList<Exercise> listByReplaceSelected) {
        this.listByReplaceSelected = listByReplaceSelected;
    }

    public ExerciseWorkout getExerciseWorkoutReplace() {
        return exerciseWorkoutReplace;
    }

    public void setExerciseWorkoutReplace(ExerciseWorkout exerciseWorkoutReplace) {
        this.exerciseWorkoutReplace = exerciseWorkoutReplace;
    }

    public String getFilter() {
        return filter;
    }

    public boolean isByReplace() {
        return isByReplace;
    }

    public void setByReplace(boolean byReplace) {
        this.isByReplace = byReplace;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same field as getWorkout.
     */
    public Workout realmGet$workout() {
        return workout;
    }
}
