/*
 * Realm-stored mark that one exercise, app or user, is a favorite, kept in step with that
 * exercise's own favorite flag. The updated date serves as a pending-sync mark: save,
 * deletePending and setDeletedRealm stamp it, saveServer clears it, and getUpdatedAll returns rows
 * where it is set. Removal is either soft, through the deleted flag that get and getByExercise
 * filter out, or a hard delete from Realm.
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
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Favorite extends RealmObject {
    @PrimaryKey
    @Expose
    @SerializedName("id_favorite")
    private int idFavorite;
    /**
     * Indexed for getByExercise; it is the id passed to getExerciseUser when isUser is true,
     * otherwise to getExerciseApp.
     */
    @Index
    @SerializedName("id_exercise")
    private int idExercise;
    private Exercise exercise;
    @SerializedName("is_user")
    private boolean isUser;
    /**
     * Non-null means a local change that saveServer has not cleared.
     */
    private Date updated;
    private Date created;
    /**
     * get and getByExercise skip rows with this set; getAll does not.
     */
    private boolean deleted;

    public Favorite() {
        idFavorite = -1;
        deleted = false;
    }
    private static String TAG = "Favorite";
    public static Favorite init(JsonObject jsonObject) {
        return IJson.initGson().fromJson(jsonObject, Favorite.class);
    }

    /**
     * copyFromRealm gives Gson a detached snapshot to read, and the finally block closes the Realm
     * even if serializing throws.
     */
    public String getJson(){
        Realm realm = Realm.getDefaultInstance();
        try {
            return IJson.initGson().toJson(realm.copyFromRealm(this));
        } finally {
            realm.close();
        }
    }

    public JsonObject getObject(){
        Realm realm = Realm.getDefaultInstance();
        try {
            return IJson.initGson().toJsonTree(realm.copyFromRealm(this)).getAsJsonObject();
        } finally {
            realm.close();
        }
    }

    @Override
    public String toString() {
        return "Favorite{" +
                "idFavorite=" + idFavorite +
                ", idExercise=" + idExercise +
                ", exercise=" + exercise +
                ", isUser=" + isUser +
                ", updated=" + updated +
                ", created=" + created +
                ", deleted=" + deleted +
                '}';
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * The transaction is what lets these assignments be written when this Favorite is managed; the
     * updated stamp puts it in getUpdatedAll.
     */
    public void setDeletedRealm(boolean deleted) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.deleted = deleted;
        this.updated = new Date();
        realm.commitTransaction();
        realm.close();
    }

    public int getIdFavorite() {
        return idFavorite;
    }

    public void setIdFavorite(int idFavorite) {
        this.idFavorite = idFavorite;
    }

    public int getIdExercise() {
        return idExercise;
    }

    public void setIdExercise(int idExercise) {
        this.idExercise = idExercise;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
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

    /**
     * Writes whatever date is given, so null takes the row out of getUpdatedAll.
     */
    public void setUpdatedRealm(Date updated) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = updated;
        realm.commitTransaction();
        realm.close();
    }

    public static int getAutoincrement() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return IInteger.getIDUnique(realm, Favorite.class, "idFavorite");
        } finally {
            realm.close();
        }
    }

    /**
     * Hard removal; any field access on this object fails afterwards.
     */
    public void delete() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.deleteFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The id is assigned before the transaction because getAutoincrement opens its own Realm. An
     * exercise for idExercise must exist, as its flag is set directly. Both dates are stamped on
     * every call, so saving again also resets created.
     */
    public Favorite save() {
        if (idFavorite == -1) {
            idFavorite = getAutoincrement();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        Exercise exerciseToActive;
        if(isUser) {
            exerciseToActive = Exercise.getExerciseUser(idExercise);
        }else{
            exerciseToActive = Exercise.getExerciseApp(idExercise);
        }

        this.created = new Date();
        this.updated = new Date();
        // The link is set on the returned managed copy, so only the stored row carries the
        // exercise.
        Favorite favoriteOnSave = realm.copyToRealmOrUpdate(this);
        favoriteOnSave.setExercise(exerciseToActive);
        exerciseToActive.setIsFavorite(true);
        realm.commitTransaction();
        return favoriteOnSave;
    }

    public Favorite saveServer() {
        if(idFavorite == -1){
            idFavorite = getAutoincrement();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Server records are stored with updated cleared so getUpdatedAll treats them as synced;
        // deleted and created stay as received.
        this.updated = null;

        Favorite favoriteOnSave = realm.copyToRealmOrUpdate(this);

        Exercise exerciseToActive;
        if(isUser) {
            exerciseToActive = Exercise.getExerciseUser(idExercise);
        }else{
            exerciseToActive = Exercise.getExerciseApp(idExercise);
        }
        exerciseToActive.setIsFavorite(true);
        favoriteOnSave.setExercise(exerciseToActive);

        realm.commitTransaction();
        return favoriteOnSave;
    }

    /**
     * The row is kept with deleted true and a fresh stamp so getUpdatedAll still reports it, while
     * the exercise stops being flagged as favorite.
     */
    public void deletePending() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.deleted = true;
        Exercise exerciseToActive;
        if(isUser) {
            exerciseToActive = Exercise.getExerciseUser(idExercise);
        }else{
            exerciseToActive = Exercise.getExerciseApp(idExercise);
        }
        exerciseToActive.setIsFavorite(false);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Soft-deleted rows are removed too.
     */
    public static void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Favorite.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public void deleteForever() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.deleteFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public static Favorite get(int idFavorite) {
        return Realm.getDefaultInstance().where(Favorite.class)
                .equalTo("idFavorite", idFavorite)
                .equalTo("deleted", false)
                .findFirst();
    }

    /**
     * The isUser filter keeps an app and a user exercise with the same number apart.
     */
    public static Favorite getByExercise(int idExercise, boolean isUser) {
        return Realm.getDefaultInstance().where(Favorite.class)
                .equalTo("idExercise", idExercise)
                .equalTo("isUser", isUser)
                .equalTo("deleted", false)
                .findFirst();
    }

    /**
     * Newest created first, soft-deleted rows included.
     */
    public static List<Favorite> getAll() {
        return new ArrayList<>(Realm.getDefaultInstance().where(Favorite.class)
                .sort("created", Sort.DESCENDING)
                .findAll());
    }

    public static List<Favorite> getUpdatedAll() {
        return new ArrayList<>(Realm.getDefaultInstance().where(Favorite.class)
                .isNotNull("updated")
                .sort("created", Sort.DESCENDING)
                .findAll());
    }
}
