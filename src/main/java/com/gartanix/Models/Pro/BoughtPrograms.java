/*
 * Stores records of purchased programs in the default Realm database and moves them to and from
 * JSON. Rows enter through save, which stamps the current time into updated and assigns a new id
 * from getAutoincrement, or through saveServer, which keeps the id already set and clears updated;
 * both upsert by idBoughtPrograms in their own transaction. Lookups, the bulk reader and the
 * deletes work on managed rows, and getJson and getObject detach a copy before handing it to the
 * Gson from IJson.initGson.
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
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;
import io.realm.com_gartanix_Models_Pro_BoughtProgramsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BoughtPrograms extends RealmObject implements com_gartanix_Models_Pro_BoughtProgramsRealmProxyInterface {
    @Expose
    @SerializedName("id_bought_programs")
    @PrimaryKey
    private int idBoughtPrograms;

    @Expose
    @SerializedName("id_program_app")
    private int idProgramApp;

    @Expose
    @SerializedName("id_program_wp")
    private int idProgramWP;

    private String data;

    private String token;

    private Date updated;

    private Date created;

    private Date bought;

    public BoughtPrograms() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // -1 marks an instance that has no id yet; save overwrites it, while saveServer keeps
        // whatever id is set when it runs.
        realmSet$idBoughtPrograms(-1);
    }


    public static void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // Deletes every row of this class in one transaction and then closes the instance obtained
        // here; the sort does not change which rows are removed.
        RealmResults<BoughtPrograms> rows = realm.where(BoughtPrograms.class).sort("created", Sort.DESCENDING).findAll();
        rows.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }


    public static List<BoughtPrograms> getUpdatedAll() {
        Realm realm = Realm.getDefaultInstance();
        // Returns every row, newest created first, not only updated ones; the ArrayList holds the
        // same managed objects, so they stay tied to this Realm and its thread.
        List<BoughtPrograms> rows = new ArrayList<>(realm.where(BoughtPrograms.class).sort("created", Sort.DESCENDING).findAll());
        return rows;
    }

    /**
     * The transaction is needed because Realm only allows writes to a managed object inside one;
     * on an unmanaged instance this just sets the field.
     */
    public void setUpdatedRealm(Date updatedRealm) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realmSet$updated(updatedRealm);
        realm.commitTransaction();
    }

    public Date getUpdated() {
        return realmGet$updated();
    }

    public void setUpdated(Date updated) {
        realmSet$updated(updated);
    }

    public int getIdBoughtPrograms() {
        return realmGet$idBoughtPrograms();
    }

    public void setIdBoughtPrograms(int idBoughtPrograms) {
        realmSet$idBoughtPrograms(idBoughtPrograms);
    }

    public int getIdProgramApp() {
        return realmGet$idProgramApp();
    }

    public void setIdProgramApp(int idProgramApp) {
        realmSet$idProgramApp(idProgramApp);
    }

    public int getIdProgramWP() {
        return realmGet$idProgramWP();
    }

    public void setIdProgramWP(int idProgramWP) {
        realmSet$idProgramWP(idProgramWP);
    }

    public String getData() {
        return realmGet$data();
    }

    public void setData(String data) {
        realmSet$data(data);
    }

    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public Date getCreated() {
        return realmGet$created();
    }

    public void setCreated(Date created) {
        realmSet$created(created);
    }

    public Date getBought() {
        return realmGet$bought();
    }

    public void setBought(Date bought) {
        realmSet$bought(bought);
    }


    public static BoughtPrograms init(JsonObject object) {
        return IJson.initGson().fromJson(object, BoughtPrograms.class);
    }

    public String getJson() {
        // copyFromRealm turns the managed row into a detached object so Gson serializes plain
        // field values; this must therefore be a managed, valid object.
        return IJson.initGson().toJson(Realm.getDefaultInstance().copyFromRealm(this));
    }

    public JsonObject getObject() {
        Gson gson = IJson.initGson();
        return gson.toJsonTree(Realm.getDefaultInstance().copyFromRealm(this)).getAsJsonObject();
    }


    public static BoughtPrograms getId(int idBoughtPrograms) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(BoughtPrograms.class).equalTo("idBoughtPrograms", idBoughtPrograms).findFirst();
    }

    /**
     * Returns the first row whose idProgramApp matches, or null when none does; idProgramApp is
     * not the primary key, so with several matches only one comes back.
     */
    public static BoughtPrograms isBought(int idProgramApp) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(BoughtPrograms.class).equalTo("idProgramApp", idProgramApp).findFirst();
    }

    public void delete(){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // deleteFromRealm needs a managed object and an open transaction; after the commit this
        // object is no longer valid and must not be read.
        deleteFromRealm();
        realm.commitTransaction();
    }

    public BoughtPrograms save() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Both fields are set inside the transaction in case this object is managed; the id from
        // getAutoincrement replaces any existing one, including the -1 from the constructor.
        realmSet$updated(new Date());
        realmSet$idBoughtPrograms(getAutoincrement());
        BoughtPrograms BoughtProgramsReal = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return BoughtProgramsReal;
    }

    public BoughtPrograms saveServer() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Unlike save, the id stays as given, so a row with the same idBoughtPrograms is
        // overwritten, and updated is cleared to null.
        realmSet$updated(null);
        BoughtPrograms BoughtProgramsReal = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return BoughtProgramsReal;
    }

    public static int getAutoincrement() {
        // The field name string must match the Java field idBoughtPrograms; which id comes back is
        // decided by IInteger.getIDUnique.
        return IInteger.getIDUnique(Realm.getDefaultInstance(), BoughtPrograms.class, "idBoughtPrograms");
    }



    @Override
    public Date realmGet$bought() {
        return bought;
    }

    @Override
    public Date realmGet$created() {
        return created;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public int realmGet$idBoughtPrograms() {
        return idBoughtPrograms;
    }

    @Override
    public int realmGet$idProgramApp() {
        return idProgramApp;
    }

    @Override
    public int realmGet$idProgramWP() {
        return idProgramWP;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public Date realmGet$updated() {
        return updated;
    }

    @Override
    public void realmSet$bought(Date bought) {
        this.bought = bought;
    }

    @Override
    public void realmSet$created(Date created) {
        this.created = created;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public void realmSet$idBoughtPrograms(int idBoughtPrograms) {
        this.idBoughtPrograms = idBoughtPrograms;
    }

    @Override
    public void realmSet$idProgramApp(int idProgramApp) {
        this.idProgramApp = idProgramApp;
    }

    @Override
    public void realmSet$idProgramWP(int idProgramWP) {
        this.idProgramWP = idProgramWP;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public void realmSet$updated(Date updated) {
        this.updated = updated;
    }


}
