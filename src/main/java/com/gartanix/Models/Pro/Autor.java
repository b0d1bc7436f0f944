/*
 * Maps an author record between JSON and the default Realm database: init parses a Gson JsonObject
 * into an unmanaged instance, save upserts it by idInfluencers in its own write transaction, and
 * get reads a stored row back by that key. Every getter and setter goes through the realmGet$ and
 * realmSet$ methods, so a managed Realm proxy subclass can redirect them to the stored row, while
 * an unmanaged instance reads and writes the plain fields.
 */
package com.gartanix.Models.Pro;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_gartanix_Models_Pro_AutorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Autor extends RealmObject implements com_gartanix_Models_Pro_AutorRealmProxyInterface {

    @Expose
    @SerializedName("id_influencers")
    @PrimaryKey
    private int idInfluencers;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("site")
    private String site;


    public static Autor init(JsonObject object) {
        return new Gson().fromJson(object, Autor.class);
    }

    public Autor() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Autor(int idInfluencers, String name, String lastName, String site) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$idInfluencers(idInfluencers);
        realmSet$name(name);
        realmSet$lastName(lastName);
        realmSet$site(site);
    }

    public int getIdInfluencers() {
        return realmGet$idInfluencers();
    }

    public void setIdInfluencers(int idInfluencers) {
        realmSet$idInfluencers(idInfluencers);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    public String getSite() {
        return realmGet$site();
    }

    public void setSite(String site) {
        realmSet$site(site);
    }


    /**
     * The query string must match the Java field name, not the JSON key; the result is null when
     * no row has that id, otherwise a managed object.
     */
    public static Autor get(int idInfluencer) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Autor.class).equalTo("idInfluencers", idInfluencer).findFirst();
    }

    /**
     * copyToRealmOrUpdate overwrites a row with the same primary key instead of failing and
     * returns the managed copy; this instance stays unmanaged, so later edits meant to persist
     * must go through the returned object.
     */
    public Autor save() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Autor client = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return client;
    }


    @Override
    public int realmGet$idInfluencers() {
        return idInfluencers;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$site() {
        return site;
    }

    @Override
    public void realmSet$idInfluencers(int idInfluencers) {
        this.idInfluencers = idInfluencers;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$site(String site) {
        this.site = site;
    }

}
