/*
 * Stores a days string for a rutine program as Realm records keyed by id. Each record is tied to a
 * RutineProgram both by idRutineProgram and by the rutineProgram link. Records come from JSON
 * through init, are created locally with save(Realm) or stored as received with saveServer, and
 * are either flagged deleted = 1 through deletePending or removed with deleteForever. saveServer
 * clears updated, while local writes stamp it, and getUpdatedAll selects the rows where it is set.
 * Lookups match the related RutineProgram by idProgram and title, and getRutineProgram adds the
 * week.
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
import io.realm.Sort;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReplaceDaysRutineProgram extends RealmObject {

    @PrimaryKey
    @SerializedName("id_replace_day")
    private int id;
    @Index
    @SerializedName("id_rutine_program")
    private int idRutineProgram;
    private String days;
    @Expose
    private Date updated;
    @Expose
    private Date created;
    @Expose
    private int deleted;

    /**
     * Link that get follows through the "rutineProgram.idProgram" and "rutineProgram.title" paths.
     * save and saveServer fill it from RutineProgram.getById.
     */
    private RutineProgram rutineProgram;

    /**
     * -1 marks an id that is not yet assigned, and deleted 0 is the only state that get matches.
     */
    public ReplaceDaysRutineProgram() {
        setId(-1);
        setDeleted(0);
    }

    public static ReplaceDaysRutineProgram init(JsonObject json) {
        Gson gson = IJson.initGson();
        return gson.fromJson(json, ReplaceDaysRutineProgram.class);
    }

    /**
     * Serializes a detached copy made by copyFromRealm, so this object must be managed and valid.
     */
    public String getJson() {
        Realm realm = Realm.getDefaultInstance();
        return IJson.initGson().toJson(realm.copyFromRealm(this));
    }

    public JsonObject getObject() {
        Realm realm = Realm.getDefaultInstance();
        return IJson.initGson().toJsonTree(realm.copyFromRealm(this)).getAsJsonObject();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Ids come from IInteger.getIDUnique over the "id" field of this class.
     */
    public static int getAutoincrement() {
        Realm realm = Realm.getDefaultInstance();
        return IInteger.getIDUnique(realm, ReplaceDaysRutineProgram.class, "id");
    }

    /**
     * Guarda uno nuevo
     */
    public ReplaceDaysRutineProgram save(Realm realm) {

        ReplaceDaysRutineProgram instance = new ReplaceDaysRutineProgram();

        if (instance.getId() == -1) {
            instance.setId(getAutoincrement());
        }
        instance.setDays(getDays());

        instance.setIdRutineProgram(getIdRutineProgram());

        instance = realm.copyToRealm(instance);

        instance.setUpdated(new Date());
        instance.setCreated(new Date());
        instance.setRutineProgram(RutineProgram.getById(getIdRutineProgram()));

        return instance;
    }

    /**
     * A missing id is filled before the transaction. Inside it, updated is cleared, the row is
     * upserted, and the link is resolved, all committed together.
     */
    public ReplaceDaysRutineProgram saveServer() {
        if (getId() == -1) {
            setId(getAutoincrement());
        }

        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        setUpdated(null);
        ReplaceDaysRutineProgram instance = realm.copyToRealmOrUpdate(this);
        
        instance.setRutineProgram(RutineProgram.getById(getIdRutineProgram()));
        
        realm.commitTransaction();

        return instance;
    }

    /**
     * Cambia el estado me 0 a 1
     */
    public void deletePendingWithoutRealm() {
        setUpdated(new Date());
        setDeleted(1);
    }

    /**
     * Elimina lógicamente o sea le asigna a delete 1
     */
    public void deletePending() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            setUpdated(new Date());
            setDeleted(1);
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    /**
     * Elimina forever el elemento y lo saca re la db
     */
    public void deleteForever() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            deleteFromRealm();
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    /**
     * Actualiza el updated en la db
     */
    public void setUpdatedRealm(Date updated) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            setUpdated(updated);
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    /**
     * Actualiza todos los días y su fecha de update
     */
    public void setDaysRealm(String days) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            setDays(days);
            setUpdated(new Date());
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    /**
     * Retorna el RutineProgram ddepende de l week en curso, para lo cual hace una busqueda previa
     * de rutineProgram para que se pueda hacer la comparación, pués el week varía y no se puede hacer directamente
     */
    public RutineProgram getRutineProgram(int week) {
        Realm realm = Realm.getDefaultInstance();

        RutineProgram firstA = realm.where(RutineProgram.class)
                .equalTo("idRutine", getIdRutineProgram()).findFirst();

        if (firstA == null) {
            return null;
        }

        RutineProgram result = realm.where(RutineProgram.class)
                .sort("day", Sort.ASCENDING)
                .equalTo("title", firstA.getTitle())
                .equalTo("idProgram", firstA.getIdProgram())
                .equalTo("week",week).findFirst();

        return result;
    }

    public void setRutineProgram(RutineProgram rutineProgram) {
        this.rutineProgram = rutineProgram;
    }

    public int getIdRutineProgram() {
        return idRutineProgram;
    }

    public void setIdRutineProgram(int idRutineProgram) {
        this.idRutineProgram = idRutineProgram;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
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

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    /**
     * retorna todos los resultados ordenados por created y con su updated no nulo
     */
    public static List<ReplaceDaysRutineProgram> getUpdatedAll() {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<ReplaceDaysRutineProgram> realmQuery =  realm.where(ReplaceDaysRutineProgram.class)
                .isNotNull("updated").sort("created", Sort.DESCENDING);

        return new ArrayList<ReplaceDaysRutineProgram>(realmQuery.findAll());
    }

    /**
     * Pasandole un rutineProgram busca un ReplaceDayRutineProgram cuyo rutineProgram tenga
     * el mismo idProgram y title y cumpla con lo deleted = 0
     */
    public static ReplaceDaysRutineProgram get(RutineProgram rutineProgram) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(ReplaceDaysRutineProgram.class)
                .equalTo("rutineProgram.idProgram", rutineProgram.getIdProgram())
                .equalTo("rutineProgram.title", rutineProgram.getTitle())
                .equalTo("deleted", 0).findFirst();
    }
}
