/*
 * A Realm-stored record that ties a rep count, a weight, a value and a formula number to either an
 * exercise or a user exercise, and maps to JSON through Gson. Weight and value are kept in one
 * stored unit; they are divided by 2.20462 on the way in and multiplied by 2.20462 on the way out
 * whenever the current user's unit equals User.LB. The updated timestamp marks local changes: save
 * and the *Realm setters stamp it, while init and saveServer clear it, and getUpdatedAll returns
 * only rows where it is set. Ids of -1 mean unsaved and are replaced from getAutoincrement on
 * save.
 */
package com.gartanix.Models;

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

public class RMExercise extends RealmObject {
    /**
     * Fifteen values, each no larger than the one before it.
     */
    public static int[] RM_BY_REPS = new int[]{
            100, 95, 90,90,85,85,
            80,80,80,75,75,70,70,70,65
    };
    @Expose
    @SerializedName("id_rm_exercise")
    @PrimaryKey
    private int idRMExercise;
    @Expose
    @SerializedName("id_exercise")
    private int idExercise;
    @Expose
    @SerializedName("id_exercise_user")
    private int idExerciseUser;
    @Expose
    @SerializedName("reps")
    private int reps;
    @Expose
    private float weight;
    @Expose
    @SerializedName("value")
    private float value;
    @Expose
    @SerializedName("formula")
    private int formula;
    @Expose
    @SerializedName("updated")
    private Date updated;
    @Expose
    @SerializedName("created")
    private Date created;

    public RMExercise() {
        this.idRMExercise = -1;
        this.idExercise = -1;
        this.idExerciseUser= -1;
    }

    /**
     * Converts pound input before storing: with unit LB, weightRM 100 is stored as 100 / 2.20462 ≈
     * 45.36, and getWeight later returns ≈ 100 again. User.getCurrent() must not return null, but
     * a null unit is accepted because equals is called on User.LB.
     */
    public RMExercise(int formula, int reps, float weightRM, float value, int idExerciseOrUser, boolean isFromUser) {
        this.idRMExercise = -1;
        this.idExercise = -1;
        this.idExerciseUser = -1;
        String unit = User.getCurrent().getUnitWeight();

        weightRM = (User.LB.equals(unit)?(weightRM/2.20462f):weightRM);

        this.weight = weightRM;
        this.reps = reps;
        this.formula = formula;
        this.value = (User.LB.equals(unit)?(value/2.20462f):value);

        if(isFromUser){
            this.idExerciseUser = idExerciseOrUser;
        }else {
            this.idExercise = idExerciseOrUser;
        }

    }

    @Override
    public String toString() {
        return "RMExercise{" +
                "idRMExercise=" + idRMExercise +
                ", idExercise=" + idExercise +
                ", idExerciseUser=" + idExerciseUser +
                ", reps=" + reps +
                ", formula=" + formula +
                ", value=" + value +
                ", weight=" + weight +
                ", updated=" + updated +
                ", created=" + created +
                '}';
    }

    public static RMExercise init(JsonObject object) {
        RMExercise rmExercise = IJson.initGson().fromJson(object, RMExercise.class);
        // Clears updated so a record parsed from server JSON is not picked up by getUpdatedAll as
        // a pending local change.
        rmExercise.setUpdated(null);

        return rmExercise;
    }

    public String getJson() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // copyFromRealm detaches this managed object so Gson reads plain field values; it
            // throws on an unmanaged instance, so call this only on a saved record. The Realm is
            // closed in finally even when serialization fails.
            return IJson.initGson().toJson(realm.copyFromRealm(this));
        } finally {
            realm.close();
        }
    }

    public JsonObject getObject() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return IJson.initGson().toJsonTree(realm.copyFromRealm(this)).getAsJsonObject();
        } finally {
            realm.close();
        }
    }

    public float getValue() {
        String unit = User.getCurrent().getUnitWeight();
        // A null unit returns the stored value unconverted.
        if (unit == null) {
            return value;
        } else {
            return (unit.equals(User.LB)?(value*2.20462f):value);
        }
    }

    public void setValue(float value) {

        // Needs a non-null unit, since equals is called on it directly, unlike getValue.
        this.value = (User.getCurrent().getUnitWeight().equals(User.LB)?(value/2.20462f):value);
    }

    public void setValueRealm(float value) {
        String unit = User.getCurrent().getUnitWeight();
        Realm realm = Realm.getDefaultInstance();
        // Field writes on a managed object must happen inside a write transaction; the updated
        // stamp makes the change show up in getUpdatedAll.
        realm.beginTransaction();

        this.updated = new Date();
        this.value = (User.LB.equals(unit)?(value/2.20462f):value);
        realm.commitTransaction();
        realm.close();
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    /**
     * Writes the given stamp inside a transaction, so a caller can pass null to clear it after
     * syncing or pass a date to mark a pending change.
     */
    public void setUpdatedRealm(Date dateToSend) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = dateToSend;
        realm.commitTransaction();
        realm.close();
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public int getReps() {
        return reps;
    }

    public void setReps(int reps) {
        this.reps = reps;
    }

    /**
     * Same transaction pattern as setValueRealm: stamps updated and stores reps.
     */
    public void setRepsRealm(int reps) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.reps = reps;
        realm.commitTransaction();
        realm.close();
    }


    public float getWeight() {
        String unit = User.getCurrent().getUnitWeight();
        if (unit == null) {
            return weight;
        } else {
            return (unit.equals(User.LB)?(weight * 2.20462f):weight);
        }
    }

    public void setWeight(float weight) {
        this.weight = (User.getCurrent().getUnitWeight().equals(User.LB)?(weight/2.20462f):weight);
    }

    public void setWeightRealm(float weightRM) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        // Same pound conversion as setWeight, but tolerant of a null unit.
        this.weight = (User.LB.equals(User.getCurrent().getUnitWeight())?(weightRM/2.20462f):weightRM);
        realm.commitTransaction();
        realm.close();
    }

    public int getIdRMExercise() {
        return idRMExercise;
    }

    public void setIdRMExercise(int idRMExercise) {
        this.idRMExercise = idRMExercise;
    }

    public int getIdExercise() {
        return idExercise;
    }

    public void setIdExercise(int id) {
        this.idExercise = id;
    }

    public int getIdExerciseUser() {
        return idExerciseUser;
    }

    public void setIdExerciseUser(int id) {
        this.idExerciseUser = id;
    }

    public int getFormula() {
        return formula;
    }

    public void setFormula(int formula) {
        this.formula = formula;

    }

    /**
     * Stamps updated and stores the formula number inside a transaction; the object must be
     * managed.
     */
    public void setFormulaRealm(int formula) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.formula = formula;
        realm.commitTransaction();
        realm.close();
    }

    // HELPERS DATABASE
    public static int getAutoincrement() {
        // Opens and closes its own default Realm instance, so it runs separately from any
        // transaction the caller holds.
        Realm realm = Realm.getDefaultInstance();
        try {
            return IInteger.getIDUnique(realm, RMExercise.class, "idRMExercise");
        } finally {
            realm.close();
        }
    }

    public RMExercise save() {
        RMExercise rmExercise = this;
        // The id is chosen before beginTransaction so getAutoincrement never runs inside this
        // write transaction.
        if (rmExercise.getIdRMExercise() == -1) {
            rmExercise.setIdRMExercise(getAutoincrement());
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            // Both stamps are reset on every save, so saving an existing row also replaces its
            // created date.
            rmExercise.setCreated(new Date());
            rmExercise.setUpdated(new Date());
            // Callers must use the returned managed copy; later *Realm setters only work on that
            // copy, not on the unmanaged this.
            rmExercise = realm.copyToRealmOrUpdate(rmExercise);
        } catch (RuntimeException e) {
            // Cancels the open transaction before rethrowing so the Realm is not left in a write
            // state.
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
        return rmExercise;
    }

    /**
     * The caller owns the transaction: it must already be open on realm and be committed by the
     * caller.
     */
    public RMExercise save(Realm realm) {
        RMExercise rmExercise = this;
        if (rmExercise.getIdRMExercise() == -1) {
            rmExercise.setIdRMExercise(getAutoincrement());
        }
        rmExercise.setCreated(new Date());
        rmExercise.setUpdated(new Date());
        rmExercise = realm.copyToRealmOrUpdate(rmExercise);
        return rmExercise;
    }

    public RMExercise saveServer() {
        RMExercise rmExercise = this;
        if (rmExercise.getIdRMExercise() == -1) {
            rmExercise.setIdRMExercise(getAutoincrement());
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Leaves created as received and clears updated, so rows stored from the server are not
        // reported as pending.
        rmExercise.setUpdated(null);
        rmExercise = realm.copyToRealmOrUpdate(rmExercise);
        realm.commitTransaction();

        return rmExercise;
    }

    public static List<RMExercise> getAll() {
        // Oldest created first; the list elements are still managed Realm objects.
        return new ArrayList<>(Realm.getDefaultInstance().where(RMExercise.class).sort("created", Sort.ASCENDING).findAll());

    }

    public static List<RMExercise> getUpdatedAll() {
        // Only rows with a pending change, newest created first.
        return new ArrayList<>(Realm.getDefaultInstance().where(RMExercise.class).isNotNull("updated").sort("created", Sort.DESCENDING).findAll());
    }

    public static RMExercise get(final int id) {
        // Returns null when no row has this id.
        return Realm.getDefaultInstance().where(RMExercise.class).equalTo("idRMExercise", id).findFirst();
    }

    public static RMExercise getIdExercise(final int idExercise) {
        // Returns the most recently created record for the exercise, or null when there is none.
        return Realm.getDefaultInstance().where(RMExercise.class).equalTo("idExercise", idExercise).sort("created", Sort.DESCENDING).findFirst();
    }

    public static RMExercise getIdExerciseUser(final int idExerciseUser) {
        // Same as getIdExercise but matches on idExerciseUser.
        return Realm.getDefaultInstance().where(RMExercise.class).equalTo("idExerciseUser", idExerciseUser).sort("created", Sort.DESCENDING).findFirst();
    }
}
