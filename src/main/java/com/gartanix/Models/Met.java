/*
 * Stores a MET entry (id, description, value) in Realm. Entries are built from JSON by init and
 * upserted by save, keyed on idMet. getJson and getObject detach a copy before Gson serializes it,
 * and close the Realm instance they opened.
 */
package com.gartanix.Models;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class Met extends RealmObject {
    private static String TAG = "CARDIO";

    @Expose
    @SerializedName("id_met")
    @PrimaryKey
    private int idMet;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("value")
    private float value;

    /**
     * The id starts at -1, and save never replaces it, so every entry saved with -1 shares one key
     * and overwrites the previous one.
     */
    public Met() {
        this.setIdMet(-1);
    }

    public int getIdMet() {
        return idMet;
    }

    public void setIdMet(int idMet) {
        this.idMet = idMet;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public static Met init(JsonObject BMR) {
        return IJson.initGson().fromJson(BMR, Met.class);
    }

    /**
     * The detached copy stays usable after realm.close(), which is why the instance can be closed
     * before serializing.
     */
    public String getJson(){
        Gson gson = IJson.initGson();

        Realm realm = Realm.getDefaultInstance();
        Met copy = realm.copyFromRealm(this);
        realm.close();
        return gson.toJson(copy);
    }

    public JsonObject getObject(){
        Gson gson = IJson.initGson();

        Realm realm = Realm.getDefaultInstance();
        Met copy = realm.copyFromRealm(this);
        realm.close();
        return gson.toJsonTree(copy).getAsJsonObject();
    }

    /**
     * Returns Realm's live results typed as a List, covering every stored entry.
     */
    public static List<Met> getAll(){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Met.class).findAll();
    }

    /**
     * copyToRealmOrUpdate upserts by idMet and returns the managed object.
     */
    public Met save(){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Met met = realm.copyToRealmOrUpdate(this);

        realm.commitTransaction();
        return met;
    }


}
