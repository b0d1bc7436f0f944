/*
 * Represents a goal category, stored in Realm under the key idCategoryGoal and mapped to JSON by
 * Gson. Static helpers map a category id to a localized subtitle, build a Goal from JSON, and read
 * one goal or all goals from the default Realm. save upserts this goal in its own transaction.
 */
package com.gartanix.Models.Pro;

import android.content.Context;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.R;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Goal extends RealmObject {
    @PrimaryKey
    @Expose
    @SerializedName("id_category_goal")
    private int idCategoryGoal;
    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Only ids 1, 3 and 4 have a subtitle; any other id returns null. The map is rebuilt on every
     * call.
     */
    public static String getSubdescription(int idCategoryGoal, Context context) {
        Map<Integer, Integer> mapString = new ArrayMap<>();
        mapString.put(1, R.string.increase_muscle_mass);
        mapString.put(3, R.string.improve_my_performance);
        mapString.put(4, R.string.body_definition);

        return mapString.get(idCategoryGoal) == null ? null : context.getString(mapString.get(idCategoryGoal));
    }

    public static Goal init(JsonObject jsonObject){
        return new Gson().fromJson(jsonObject, Goal.class);
    }

    public Goal() {
    }

    public Goal(int idCategoryGoal, String description) {
        this.idCategoryGoal = idCategoryGoal;
        this.description = description;
    }

    public int getIdCategoryGoal() {
        return idCategoryGoal;
    }

    public void setIdCategoryGoal(int idCategoryGoal) {
        this.idCategoryGoal = idCategoryGoal;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    //--------------------------------------------------------------
    /*Static Functions*/

    public static Goal get(int id){
        // The result is a live object tied to the default instance opened here, so it stays usable
        // only while that instance is open.
        Realm realm = Realm.getDefaultInstance();
        Goal goal = realm.where(Goal.class).equalTo("idCategoryGoal", id).findFirst();
        return goal;
    }

    public static List<Goal> getListGoal(){
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<Goal> objects = realm.where(Goal.class).findAll();
            // The results are copied out of Realm before the instance is closed, so the returned
            // list stays readable after the close.
            List<Goal> list = new ArrayList<>(realm.copyFromRealm(objects));
            return list;
        } finally {
            realm.close();
        }
    }

    /**
     * On a RuntimeException it cancels any open transaction, closes the instance and rethrows. On
     * success the instance stays open, because the returned goal is the managed copy and depends
     * on it.
     */
    public Goal save() {
        Realm realm = Realm.getDefaultInstance();
        Goal goal;
        try {
            realm.beginTransaction();
            goal = realm.copyToRealmOrUpdate(this);
            realm.commitTransaction();
        } catch (RuntimeException e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
            throw e;
        }

        return goal;
    }
}
