/*
 * Realm-stored link between a workout (idWorkout) and a list of exercises with their sets and
 * break settings, also readable from JSON through Gson using the snake_case keys. An id of -1
 * marks an object not yet stored, and sav swaps it for a new id from getAutoincrement before
 * copying the object into the caller's Realm. Exercise ids also travel as one bar-delimited
 * string, which getStrIdExercises builds from the exercise list and getIdExercises parses back.
 * Static queries read the default Realm, and getExerciseMoreOneUsed compares exercises across two
 * groups of entries.
 */
package com.gartanix.Models;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Utils.IInteger;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class ExerciseWorkout extends RealmObject {
    /**
     * Primary key; -1 until sav assigns a real id, and copyToRealmOrUpdate overwrites any stored
     * row with the same value.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id_exercise_workout")
    private int idExerciseWorkout;
    @Expose
    @SerializedName("break")
    public int _break;
    @Expose
    @SerializedName("break_unit")
    public int _breakUnit;
    /**
     * Bar-delimited string in the form written by getStrIdExercises; nothing here rebuilds it when
     * exercises changes.
     */
    @Expose
    @SerializedName("id_exercises")
    public String idExercises;
    @Expose
    @SerializedName("id_workout")
    public int idWorkout;
    @Expose
    @SerializedName("with_break")
    public boolean withBreak;
    @Expose
    @SerializedName("exercises")
    public RealmList<Exercise> exercises;
    @Expose
    @SerializedName("sets")
    public RealmList<Set> sets;
    @Expose
    @SerializedName("block_circuit")
    private String blockCircuit;
    @Expose
    @SerializedName("updated")
    private Date updated;
    @Expose
    @SerializedName("created")
    private Date created;

    /**
     * Gson also uses this constructor, so keys missing from the JSON keep these defaults; a
     * missing id_exercise_workout, for example, leaves -1.
     */
    public ExerciseWorkout() {
        idExerciseWorkout = -1;
        _break = 0;
        _breakUnit = 0;
        withBreak = false;
        exercises = new RealmList<>();
        sets = new RealmList<>();
    }

    /**
     * The id goes back to -1 so sav stores a new row, while exercises and sets end up pointing at
     * the source's own list objects, so changing one list changes both. Break settings, withBreak,
     * idWorkout and the dates are not taken over.
     */
    public ExerciseWorkout(ExerciseWorkout exerciseWorkoutChange) {
        idExerciseWorkout = -1;
        _break = 0;
        _breakUnit = 0;
        withBreak = false;
        exercises = new RealmList<>();
        sets = new RealmList<>();
        exercises = exerciseWorkoutChange.exercises;
        sets = exerciseWorkoutChange.sets;
        setBlockCircuit(exerciseWorkoutChange.blockCircuit);
        idExercises = exerciseWorkoutChange.idExercises;
    }

    public ExerciseWorkout(RealmList<Exercise> exercises, RealmList<Set> sets) {
        idExerciseWorkout = -1;
        _break = 0;
        _breakUnit = 0;
        withBreak = false;
        this.exercises = new RealmList<>();
        this.sets = new RealmList<>();
        this.exercises = exercises;
        this.sets = sets;
    }

    @Override
    public String toString() {
        return "ExerciseWorkout{" +
                "idExerciseWorkout=" + idExerciseWorkout +
                ", _break=" + _break +
                ", _breakUnit=" + _breakUnit +
                ", idExercises='" + idExercises + '\'' +
                ", idWorkout=" + idWorkout +
                ", withBreak=" + withBreak +
                ", exercises=" + exercises +
                ", sets=" + sets +
                ", blockCircuit='" + blockCircuit + '\'' +
                ", updated=" + updated +
                ", created=" + created +
                '}';
    }

    public String getBlockCircuit() {
        return blockCircuit;
    }

    public void setBlockCircuit(String blockCircuit) {
        this.blockCircuit = blockCircuit;
    }

    public int getIdWorkout() {
        return idWorkout;
    }

    public void setIdWorkout(int idWorkout) {
        this.idWorkout = idWorkout;
    }

    // Ids are stored as "|id|" or "|U@id|" for user exercises
    public int[] getIdExercises() {
        // Each id must sit in its own pair of bars: "|3||U@7|" splits into "3" and "U@7", giving
        // [3, 7], whereas "|3|4|" yields only "3" because the bar closing one id cannot open the
        // next. A null string or one without a bar pair gives null here.
        String[] list = StringUtils.substringsBetween(idExercises, "|", "|");
        if (list == null)
            return new int[0];
        List<Integer> idsExercises = new ArrayList<>();

        for (String id : list) {
            // Dropping the U@ marker makes user and app ids come back as plain numbers that cannot
            // be told apart in the result.
            if(id.contains("U@"))
                id = id.replace("U@", "");

            idsExercises.add(IInteger.parseInteger(id));
        }

        return ArrayUtils.toPrimitive(idsExercises.toArray(new Integer[0]));
    }

    public void setIdExercises(String idExercises) {
        this.idExercises = idExercises;
    }

    /**
     * One bar-wrapped token per exercise in list order: an app exercise with id 3 followed by a
     * user exercise with user id 7 gives "|3||U@7|", and an empty list gives an empty string.
     */
    public String getStrIdExercises() {
        String list = "";
        for (Exercise exercise : exercises) {
            list += (exercise.isUser() ? "|U@" + exercise.getIdExerciseUser() : "|" + exercise.getIdExercise()) + "|";
        }
        return list;
    }

    public int getIdExerciseWorkout() {
        return idExerciseWorkout;
    }

    public void setIdExerciseWorkout(int idExerciseWorkout) {
        this.idExerciseWorkout = idExerciseWorkout;
    }

    public int get_break() {
        return _break;
    }

    public void setBreak(int _break) {
        this._break = _break;
    }

    public int get_breakUnit() {
        return _breakUnit;
    }

    public void set_breakUnit(int _breakUnit) {
        this._breakUnit = _breakUnit;
    }

    public RealmList<Exercise> getExercises() {
        return exercises;
    }

    public void setExercises(RealmList<Exercise> exercises) {
        this.exercises = exercises;
    }

    public RealmList<Set> getSets() {
        return sets;
    }

    public void setSets(RealmList<Set> sets) {
        this.sets = sets;
    }

    public boolean isWithBreak() {
        return withBreak;
    }

    public void setWithBreak(boolean withBreak) {
        this.withBreak = withBreak;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public static ExerciseWorkout init(JsonObject jsonObject) {
        return new Gson().fromJson(jsonObject, ExerciseWorkout.class);
    }

    /**
     * A separate ArrayList, so adding or removing items there leaves the stored RealmList
     * untouched.
     */
    public List<Exercise> getListExercise() {
        return new ArrayList<>(exercises);
    }

    /**
     * Opens and closes its own default Realm, independent of any Realm the caller holds.
     */
    public static int getAutoincrement() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return IInteger.getIDUnique(realm, ExerciseWorkout.class, "idExerciseWorkout");
        }
    }

    public static int getAutoincrementNegative() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return IInteger.getIDUniqueNegative(realm, ExerciseWorkout.class, "idExerciseWorkout");
        }
    }

    /**
     * Only -1 triggers a fresh id; any other value, including one from JSON, is kept and replaces
     * a stored row with that key. copyToRealmOrUpdate needs a write transaction already open on
     * realm, and the returned managed object, not this one, reflects the stored state.
     */
    public ExerciseWorkout sav(Realm realm) {
        if (idExerciseWorkout == -1) {
            idExerciseWorkout = getAutoincrement();
        }

        return realm.copyToRealmOrUpdate(this);
    }

    public static List<ExerciseWorkout> getAll() {
        // Sorted by id ascending; the list is a copy but its elements remain managed Realm
        // objects.
        return new ArrayList<>(Realm.getDefaultInstance().where(ExerciseWorkout.class).sort("idExerciseWorkout", Sort.ASCENDING).findAll());
    }

    /**
     * The live RealmResults is returned as the List, so it follows later changes to matching rows
     * and belongs to the thread that queried it.
     */
    public static List<ExerciseWorkout> getByWorkout(int idWorkout) {
        return Realm.getDefaultInstance().where(ExerciseWorkout.class)
                .equalTo("idWorkout", idWorkout)
                .findAll();
    }

    public static ExerciseWorkout getExerciseWorkout(int idEw) {
        return Realm.getDefaultInstance().where(ExerciseWorkout.class)
                .equalTo("idExerciseWorkout", idEw)
                .findFirst();
    }

    /**
     * copyFromRealm detaches the found object so it stays readable after the try block closes the
     * Realm.
     */
    public static ExerciseWorkout getExerciseWorkoutWithoutRealm(int idEw) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realm.where(ExerciseWorkout.class)
                    .equalTo("idExerciseWorkout", idEw)
                    .findFirst());
        }
    }

    /**
     * Matches only when both the entry id and its workout id agree; null otherwise.
     */
    public static ExerciseWorkout getByWorkout(int idEw, int idWorkout) {
        return Realm.getDefaultInstance().where(ExerciseWorkout.class)
                .equalTo("idWorkout", idWorkout)
                .equalTo("idExerciseWorkout", idEw)
                .findFirst();
    }

    // Counts, for each exercise of the new workouts, how often it appears in the given workouts
    public static List<Exercise> getExerciseMoreOneUsed(List<ExerciseWorkout> exerciseWorkouts, List<ExerciseWorkout> exerciseWorkoutsNew) {
        // Each key ends with the number of id matches found in exerciseWorkouts, except that
        // meeting an exercise again after its count passed 1 resets it to 1. Only values of
        // exactly 1 are returned, so an exercise whose id occurs once in exerciseWorkouts is
        // listed, while one occurring twice is listed only if it also appears a second time in
        // exerciseWorkoutsNew. Map lookups use Exercise equality, but the inner match compares
        // getIdExercise.
        Map<Exercise, Integer> exerciseUsedMoreOne = new ArrayMap<>();
        int conut;

        for (ExerciseWorkout exerciseWorkout :
                exerciseWorkoutsNew) {

            for (Exercise exercise :
                    exerciseWorkout.exercises) {

                // A repeat visit to an exercise counted above 1 collapses it to 1; any other visit
                // resets the count to 0 and recounts from scratch.
                if (exerciseUsedMoreOne.get(exercise) != null && exerciseUsedMoreOne.get(exercise) > 1) {
                    exerciseUsedMoreOne.put(exercise, 1);
                } else {
                    exerciseUsedMoreOne.put(exercise, 0);

                    for (ExerciseWorkout mExerciseWorkout : exerciseWorkouts) {
                        for (Exercise mExercise : mExerciseWorkout.exercises) {

                            // Every occurrence adds one, so an id present in two old entries gives
                            // 2.
                            if (mExercise.getIdExercise() == exercise.getIdExercise()) {
                                conut = exerciseUsedMoreOne.get(exercise) + 1;
                                exerciseUsedMoreOne.remove(exercise);
                                exerciseUsedMoreOne.put(exercise, new Integer(conut));
                            }
                        }
                    }
                }
            }
        }

        // ArrayMap iterates by key hash rather than insertion order, so the result need not follow
        // the workouts' order.
        List<Exercise> list = new ArrayList<>();

        for (Map.Entry<Exercise, Integer> entry : exerciseUsedMoreOne.entrySet()) {
            if (entry.getValue() == 1)
                list.add(entry.getKey());
        }

        return list;
    }

    /**
     * Direct reads and writes of the persisted fields, bypassing the public accessors above.
     */
    public String realmGet$idExercises() {
        return idExercises;
    }

    public void realmSet$idExercises(String value) {
        idExercises = value;
    }

    public int realmGet$idWorkout() {
        return idWorkout;
    }

    public boolean realmGet$withBreak() {
        return withBreak;
    }

    public void realmSet$withBreak(boolean value) {
        withBreak = value;
    }

    public int realmGet$_break() {
        return _break;
    }

    public void realmSet$_break(int value) {
        _break = value;
    }

    public int realmGet$_breakUnit() {
        return _breakUnit;
    }

    public void realmSet$_breakUnit(int value) {
        _breakUnit = value;
    }

    public RealmList<com.gartanix.Models.Set> realmGet$sets() {
        return sets;
    }

    public void realmSet$sets(RealmList<com.gartanix.Models.Set> value) {
        sets = value;
    }

    public RealmList<com.gartanix.Models.Exercise> realmGet$exercises() {
        return exercises;
    }

    public void realmSet$exercises(RealmList<com.gartanix.Models.Exercise> value) {
        exercises = value;
    }
}
