/*
 * Stores the periods during which a program was in use as Realm records keyed by idProgramHistory,
 * each with a begin date and an end date. The queries treat a record whose dateEndingUsed is null
 * as currently in use. Records come from JSON through init, are written with save (which assigns
 * an id and stamps created and updated) or with saveServer (which clears updated), and are read
 * back through static queries on the default Realm. The setters ending in Realm wrap one field
 * change in a write transaction, while the plain setters only change the object in memory. Because
 * getUpdatedAll selects rows whose updated is set, a non-null updated separates records written by
 * save or the Realm setters from those stored through saveServer.
 */
package com.gartanix.Models.Pro;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProgramHistory extends RealmObject {

    @PrimaryKey
    @Expose
    @SerializedName("id_program_history")
    private int idProgramHistory;

    @Expose
    @SerializedName("id_program")
    private int idProgram;

    @Expose
    @SerializedName("id_program_type")
    private int idProgramType;

    @Expose
    @SerializedName("date_begin_used")
    private Date dateBeginUsed;

    @Expose
    @SerializedName("date_ending_used")
    private Date dateEndingUsed;

    @Expose
    private boolean deleted;
    @Expose
    private Date updated;
    @Expose
    private Date created;

    /**
     * -1 is the value that save and save(Realm) check before drawing a fresh id from
     * getAutoincrement. Both dates start as null, so a new record counts as current until an end
     * date is set.
     */
    public ProgramHistory() {
        setIdProgramHistory(-1);
        setDateBeginUsed(null);
        setDateEndingUsed(null);
    }

    public static ProgramHistory init(JsonObject json) {
        Gson gson = IJson.initGson();
        return gson.fromJson(json, ProgramHistory.class);
    }

    /**
     * Serializes a detached copy made by copyFromRealm rather than this object, so this object
     * must be managed and valid. The Realm instance is closed in finally whether or not
     * serialization succeeds.
     */
    public String getJson() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return IJson.initGson().toJson(realm.copyFromRealm(this));
        } finally {
            realm.close();
        }
    }

    /**
     * Follows the same detach-then-convert path as getJson, but returns the JSON tree instead of a
     * string.
     */
    public JsonObject getObject() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return IJson.initGson().toJsonTree(realm.copyFromRealm(this)).getAsJsonObject();
        } finally {
            realm.close();
        }
    }

    public int getIdProgramHistory() {
        return idProgramHistory;
    }

    public void setIdProgramHistory(int idProgramHistory) {
        this.idProgramHistory = idProgramHistory;
    }

    public Date getDateBeginUsed() {
        return dateBeginUsed;
    }

    public Date getDateEndingUsed() {
        return dateEndingUsed;
    }

    public void setDateEndingUsed(Date time) {
        dateEndingUsed = time;
    }

    /**
     * Guarada dateEndingUsed en una transaction
     */
    public void setDateEndingUsedRealm(Date time) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        dateEndingUsed = time;
        realm.commitTransaction();
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int getIdProgramType() {
        return idProgramType;
    }

    public void setIdProgramType(int idProgramType) {
        this.idProgramType = idProgramType;
    }

    public int getIdProgram() {
        return idProgram;
    }

    public void setIdProgram(int idProgram) {
        this.idProgram = idProgram;
    }

    /**
     * Assigns the same field as setDateEndingUsed and leaves updated unchanged.
     */
    public void setDatedEndingUsed(Date dateEndingUsed) {
        this.dateEndingUsed = dateEndingUsed;
    }


    /**
     * Has the same effect as setDateEndingUsedRealm: the end date and updated are written in one
     * transaction.
     */
    public void setDatedEndingUsedRealm(Date date) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        dateEndingUsed = date;
        realm.commitTransaction();
    }


    public void setDateBeginUsed(Date dateBeginUsed) {
        this.dateBeginUsed = dateBeginUsed;
    }

    /**
     * Guarda el dateBeginUser en transation y actualiza la property updated
     */
    public void setDateBeginUsedRealm(Date time) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        dateBeginUsed = time;
        realm.commitTransaction();
    }

    public boolean getDeleted() {
        return deleted;
    }

    /**
     * Marca si se ha eliminado o no el documento
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Realiza una transación, actualiza updated y establece el estado deleted
     */
    public void setDeletedRealm(boolean deleted) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        this.deleted = deleted;
        realm.commitTransaction();
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    /**
     * Unlike the other Realm setters, this writes the given value instead of stamping the current
     * time.
     */
    public void setUpdatedRealm(Date updated) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = updated;
        realm.commitTransaction();
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Also overwrites updated with the current time, so setting created counts as a change.
     */
    public void setCreatedRealm(Date created) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        this.created = created;
        realm.commitTransaction();
    }


    /**
     * Retorna todos los ProgramHistory ordenados por idProgram descendente
     */
    public static RealmResults<ProgramHistory> getAllAsRealmResults() {
        return Realm.getDefaultInstance().where(ProgramHistory.class)
                .sort("idProgram", Sort.DESCENDING).findAll();
    }

    /**
     * Retorna todas lasrutinas actuales
     */
    public static List<ProgramHistory> getCurrents(Sort sort) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(ProgramHistory.class)
                .isNull("dateEndingUsed")
                .sort("dateBeginUsed", sort)
                .findAll();
    }

    /**
     * Crea una nueva consulta para encontrar todos los programas "por el idProgramType"
     * <p>
     * <hr><p>Luego setea el sort por dateBeginUser</p>
     * <p>Finalmente verifica que dateEndingUsed sea null</p>
     */
    public static ProgramHistory getCurrent(int idProgramType) {
        Realm realm = Realm.getDefaultInstance();

        ProgramHistory current = realm.where(ProgramHistory.class)
                .equalTo("idProgramType", idProgramType)
                .sort("dateBeginUsed", Sort.ASCENDING)
                .isNull("dateEndingUsed")
                .findFirst();

        return current;
    }

    /**
     * Retorna un ProgramHistory por su idProgram and idProgramType
     */
    public static ProgramHistory getCurrentById(int idProgram, int idProgramType) {

        Realm realm = Realm.getDefaultInstance();
        ProgramHistory current = realm.where(ProgramHistory.class)
                .isNull("dateEndingUsed")
                .equalTo("idProgram", idProgram)
                .equalTo("idProgramType", idProgramType)
                .findFirst();

        return current;
    }

    /**
     * Runs the same query on a Realm supplied by the caller, so the result belongs to that
     * instance and to any transaction the caller holds on it.
     */
    public static ProgramHistory getCurrentById(int idProgram, int idProgramType, Realm realm) {
        ProgramHistory current = realm.where(ProgramHistory.class)
                .isNull("dateEndingUsed")
                .equalTo("idProgram", idProgram)
                .equalTo("idProgramType", idProgramType)
                .findFirst();

        return current;
    }

    /**
     * Retorna un ProgramHistory por su id
     */
    public static ProgramHistory getCurrentById(int idProgramHistory) {

        Realm realm = Realm.getDefaultInstance();
        ProgramHistory current = realm.where(ProgramHistory.class)
                .equalTo("idProgramHistory", idProgramHistory)
                .findFirst();

        return current;
    }

    /**
     * Get all by idProgram
     */
    public static List<ProgramHistory> getListByIdProgram(int idProgram) {
        Realm realm = Realm.getDefaultInstance();

        List<ProgramHistory> result = realm.where(ProgramHistory.class)
                .sort("created", Sort.DESCENDING)
                .equalTo("idProgram", idProgram)
                .findAll();

        result = realm.copyFromRealm(result);
        return result;
    }


    /**
     * Get count's of execution by idProgram
     */
    public static int getCountDone(int idProgram) {
        Realm realm = Realm.getDefaultInstance();

        return (int) realm.where(ProgramHistory.class)
                .sort("created", Sort.DESCENDING)
                .equalTo("idProgram", idProgram)
                .count();
    }

    /**
     * Returns live managed results with no ordering, unlike getListByIdProgram, which copies and
     * sorts.
     */
    public static List<ProgramHistory> getListByIdProgramAndProgramType(int idProgram, int idProgramType) {

        Realm realm = Realm.getDefaultInstance();

        List<ProgramHistory> result = realm.where(ProgramHistory.class)
                .equalTo("idProgram", idProgram)
                .equalTo("idProgramType", idProgramType)
                .findAll();

        return result;
    }


    /**
     * Runs the same query as getCurrentById(int, int, Realm).
     */
    public static ProgramHistory getCurrentByIdReaml(int idProgram, int idProgramType, Realm realm) {
        ProgramHistory current = realm.where(ProgramHistory.class)
                .isNull("dateEndingUsed")
                .equalTo("idProgram", idProgram)
                .equalTo("idProgramType", idProgramType)
                .findFirst();

        return current;
    }

    /**
     * Retorna todos los updated no nullos de programHistory
     */
    public static List<ProgramHistory> getUpdatedAll() {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<ProgramHistory> realmQuery = realm.where(ProgramHistory.class)
                .isNotNull("updated").sort("created", Sort.DESCENDING);
        return new ArrayList<ProgramHistory>(realmQuery.findAll());
    }

    /**
     * Elimina realmente un programHistory
     */
    public void delete() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        deleteFromRealm();
        realm.commitTransaction();
    }


    /**
     * For example, a new object with id -1 receives an id from getAutoincrement, while an object
     * with id 7 keeps it and overwrites row 7. created is reset to now on every call, including
     * when an existing row is re-saved. The managed copy is returned, and this object stays as it
     * was.
     */
    public ProgramHistory save() {

        Realm realm = Realm.getDefaultInstance();

        if (getIdProgramHistory() == -1) {
            setIdProgramHistory(getAutoincrement());
        }

        setCreated(new Date());
        setUpdated(new Date());

        realm.beginTransaction();
        ProgramHistory instance = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return instance;
    }

    public static int getAutoincrement() {
        Realm realm = Realm.getDefaultInstance();
        return IInteger.getIDUnique(realm, ProgramHistory.class, "idProgramHistory");
    }

    /**
     * The caller must already hold a write transaction on realm, because copyToRealmOrUpdate is
     * called here without one. A missing id is still drawn through getAutoincrement on the default
     * Realm.
     */
    public ProgramHistory save(Realm realm) {

        if (getIdProgramHistory() == -1) {
            setIdProgramHistory(getAutoincrement());
        }

        setCreated(new Date());
        setUpdated(new Date());
        return realm.copyToRealmOrUpdate(this);
    }


    /**
     * Guarda con updated en null
     */
    public ProgramHistory saveServer() {
        Realm realm = Realm.getDefaultInstance();
        setUpdated(null);
        realm.beginTransaction();
        ProgramHistory instance = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return instance;
    }
}
