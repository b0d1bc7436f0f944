/*
 * Holds one set of an exercise as a Realm record with Gson field mapping: reps, time, weight,
 * effort ratings and timestamps. Weight is kept in one unit and converted on read and write
 * according to the current user's unit setting. The value -1 in idSet, seconds or rm means unset.
 * save replaces an unset id with a new one and inserts the record only when no row with that id
 * exists yet.
 */
package com.gartanix.Models;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Set extends RealmObject {
    @Expose
    @PrimaryKey
    @SerializedName("id_set")
    private int idSet;
    @Expose
    private int reps;
    @Expose
    private int seconds;
    @Expose
    private float weight;
    @Expose
    private int number;
    @Expose
    private int rpe;
    @Expose
    private int rir;
    @Expose
    private boolean amrap;
    @Expose
    private int rm;
    @Expose
    @SerializedName("reps_min")
    private int repsMin;
    @Expose
    @SerializedName("updated")
    private Date updated;
    @Expose
    @SerializedName("created")
    private Date created;

    /**
     * Sets the unset markers for idSet, seconds and rm; every other constructor starts from the
     * same values.
     */
    public Set() {
        this.idSet = -1;
        this.seconds = -1;
        this.rm = -1;
    }
    /**
     * idSet is overwritten with the argument after the defaults; seconds and rm stay -1. rir is
     * derived as rpe minus 2, so rpe 8 gives rir 6 and rpe 1 gives -1, which getRir reports as 0.
     */
    public Set(int idSet, int reps, float weight, int number, int rpe) {
        this.idSet = -1;
        this.seconds = -1;
        this.rm = -1;
        this.idSet = idSet;
        this.reps = reps;
        this.weight = weight;
        this.number = number;
        this.rpe = rpe;
        this.rir = rpe - 2;
    }
    /**
     * Only the position number is set; all other numbers keep their defaults.
     */
    public Set(int number) {
        this.idSet = -1;
        this.seconds = -1;
        this.rm = -1;
        this.number = number;
    }
    /**
     * Leaves idSet at -1, so save assigns the id; rir follows the same rpe minus 2 rule.
     */
    public Set(int reps, int seconds, float weight, int rm, int number, int rpe) {
        this.idSet = -1;
        this.seconds = -1;
        this.rm = -1;
        this.reps = reps;
        this.seconds = seconds;
        this.weight = weight;
        this.rm = rm;
        this.number = number;
        this.rpe = rpe;
        this.rir = rpe - 2;
    }



    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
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

    public int getRpe() {
        return rpe;
    }

    /**
     * Looks up the label stored under the rpe value in the collection from
     * RPEExercise.getRPEWithoutUnitT; rpe is used directly as the key.
     */
    public String getRpeString() {
        return RPEExercise.getRPEWithoutUnitT().get(this.rpe);
    }

    public void setRpe(int rpe) {
        this.rpe = rpe;
    }

    /**
     * Clamps a negative stored rir to 0, for example the -1 from an rpe of 1; the stored field is
     * not changed.
     */
    public int getRir() {

        if(this.rir < 0) {
            return 0;
        }
        return rir;
    }

    public void setRir(int rir) {
        this.rir = rir;
    }

    /**
     * A set counts as AMRAP when flagged or when reps is 0, so a set with no rep count reads as
     * AMRAP even if amrap is false.
     */
    public boolean isAmrap() {
        return amrap || reps == 0;
    }

    public void setAmrap(boolean amrap) {
        this.amrap = amrap;
    }

    public int getRm() {
        return rm;
    }

    public void setRm(int rm) {
        this.rm = rm;
    }


    public int getRepsMin() {
        return repsMin;
    }

    public void setRepsMin(int repsMin) {
        this.repsMin = repsMin;
    }

    public int getIdSet() {

        return idSet;
    }

    public void setIdSet(int idSet) {
        this.idSet = idSet;
    }

    public int getReps() {
        return reps;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    public float getWeightWithoutUnit() {
        return this.weight;
    }
    // Weight is stored in kilograms; converted to pounds for the imperial unit
    public float getWeightUnit() {
        String unit = User.getCurrent().getUnit();
        if(unit == null) {
            return this.weight;
        }
        // With unit User.ING a stored 100 reads as 220.462; any other unit returns the stored
        // value. Results at or below 0 become 0, but a null unit returns the raw value without
        // that clamp.
        float weight = !unit.equals(User.ING) ? this.weight : this.weight* 2.20462F;
        return weight <= 0 ? 0 : weight;
    }
    /**
     * Inverse of getWeightUnit: with unit User.ING an entry of 220.462 is stored as 100;
     * otherwise, and when the unit is null, the value is stored as given without clamping.
     */
    public void setWeight(float weight) {
        String unit = User.getCurrent().getUnit();
        if(unit == null) {
            this.weight = weight;
        } else {
            this.weight = !unit.equals(User.ING) ? weight : weight/2.20462F;
        }


    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
    /**
     * Builds an unmanaged Set from JSON; it is not in Realm until save.
     */
    public static Set init(JsonObject src) {
        Gson gson = IJson.initGson();
        return gson.fromJson(src, Set.class);
    }
    /**
     * Delegates to IInteger.getIDUniqueNegative for idSet; the try-with-resources closes the
     * default Realm it opens.
     */
    public static int getAutoincrementNegative() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return IInteger.getIDUniqueNegative(realm, Set.class, "idSet");
        }
    }

    public static int getAutoincrement() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return IInteger.getIDUnique(realm, Set.class, "idSet");
        }
    }

    /**
     * If a row with this id already exists, that managed row is returned as it is and this
     * object's values are not written. Otherwise this is inserted with copyToRealm, which needs an
     * open write transaction on realm. The lookup goes through getSet on the default Realm, not on
     * realm.
     */
    public Set save(Realm realm) {
        Set set = Set.this;
        if (set.idSet == -1) {
            set.idSet = getAutoincrement();
        }
        Set set1 = getSet(set.idSet);
        return set1 != null ? set1: realm.copyToRealm(set);
    }
    /**
     * copyFromRealm detaches the results, so the list, ordered by ascending idSet, stays readable
     * after the try block closes the Realm.
     */
    public static List<Set> getAll() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return new ArrayList<>(realm.copyFromRealm(realm.where(Set.class).sort("idSet", Sort.ASCENDING).findAll()));
        }
    }
    /**
     * Returns the managed row or null; the default Realm opened here is not closed, so the object
     * stays readable.
     */
    public static Set getSet(int idSet) {
        return Realm.getDefaultInstance().where(Set.class).equalTo("idSet", idSet).findFirst();
    }

    @Override
    public String toString() {
        return "Set{" +
                "idSet=" + idSet +
                ", reps=" + reps +
                ", repsMin=" + repsMin +
                ", weight=" + weight +
                ", number=" + number +
                ", rpe=" + rpe +
                ", rir=" + rir +
                ", amrap=" + amrap +
                ", rm=" + rm +
                ", updated=" + updated +
                ", created=" + created +
                '}';
    }

}
