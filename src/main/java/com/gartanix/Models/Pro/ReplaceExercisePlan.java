/*
 * Stores, in Realm, a record that one exercise replaces another within a workout, where the
 * workout is matched by its program id and its name. A record is created locally with save, or
 * parsed from JSON with init and stored with saveServer, which re-links the workout and both
 * exercises from the plain ids the record carries. Deletion is mostly soft: the deleted flag is
 * set to 1 and updated is stamped. getUpdatedAll then returns every record whose updated is
 * non-null, newest created first. Lookups filter on the program id, the workout name, deleted == 0
 * and, where asked, the active flag.
 */
package com.gartanix.Models.Pro;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.Workout;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReplaceExercisePlan extends RealmObject {
    /**
     * Primary key; save and saveServer fill it from getAutoincrement when no id is known.
     */
    @SerializedName("id_replace")
    @PrimaryKey
    private int id;

    @SerializedName("exercise_old")
    private Exercise exerciseOld;

    @SerializedName("exercise_new")
    private Exercise exerciseNew;

    /**
     * Holds the user-exercise id when isUserExerciseOld is true, else the app-exercise id;
     * saveServer rebuilds exerciseOld from this pair.
     */
    @SerializedName("id_exercise_old")
    private int idExerciseOld;

    @SerializedName("is_user_exercise_old")
    private boolean isUserExerciseOld;

    /**
     * Same pairing as the old-exercise id, used by saveServer to rebuild exerciseNew.
     */
    @SerializedName("id_exercise_new")
    private int idExerciseNew;

    @SerializedName("is_user_exercise_new")
    private boolean isUserExerciseNew;

    private Workout workout;

    /**
     * Plain copy of the workout id, so a record parsed from JSON can be re-linked to its workout
     * in saveServer.
     */
    @SerializedName("id_workout")
    private int idWorkout;

    /**
     * Queries pick active or inactive records; activeRemplace switches inactive ones on.
     */
    private boolean active;
    /**
     * Non-null marks the record for getUpdatedAll; saveServer sets it to null.
     */
    @Expose
    private Date updated;
    @Expose
    private Date created;
    /**
     * 0 means live, 1 means soft-deleted; lookups only return 0.
     */
    @Expose
    private int deleted;

    public ReplaceExercisePlan(){
        this.active=false;
        deleted=0;
    }

    public static ReplaceExercisePlan init(JsonObject json){
        return IJson.initGson().fromJson(json, ReplaceExercisePlan.class);
    }
    public String getJson(){
        // Gson is given a detached copy from copyFromRealm, so it reads plain field values; the
        // Realm is closed only after serializing, in finally.
        Realm realm=Realm.getDefaultInstance();
        try {
            return IJson.initGson().toJson(realm.copyFromRealm(this));
        } finally {
            realm.close();
        }
    }
    public JsonObject getObject(){
        Realm realm=Realm.getDefaultInstance();
        try {
            return IJson.initGson().toJsonTree(realm.copyFromRealm(this)).getAsJsonObject();
        } finally {
            realm.close();
        }
    }

    public int getIdExerciseOld() {
        return idExerciseOld;
    }

    public void setIdExerciseOld(int idExerciseOld) {
        this.idExerciseOld = idExerciseOld;
    }

    public boolean isUserExerciseOld() {
        return isUserExerciseOld;
    }

    public void setUserExerciseOld(boolean userExerciseOld) {
        isUserExerciseOld = userExerciseOld;
    }

    public int getIdExerciseNew() {
        return idExerciseNew;
    }

    public void setIdExerciseNew(int idExerciseNew) {
        this.idExerciseNew = idExerciseNew;
    }

    public boolean isUserExerciseNew() {
        return isUserExerciseNew;
    }

    public void setUserExerciseNew(boolean userExerciseNew) {
        isUserExerciseNew = userExerciseNew;
    }

    public void setUpdatedRealm(Date updated){
        Realm realm= Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = updated;
        realm.commitTransaction();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Exercise getExerciseOld() {
        return exerciseOld;
    }

    public void setExerciseOld(Exercise exerciseOld) {
        this.exerciseOld = exerciseOld;
    }

    public Exercise getExerciseNew() {
        return exerciseNew;
    }

    public void setExerciseNew(Exercise exerciseNew) {
        this.exerciseNew = exerciseNew;
    }

    public Workout getWorkout() {
        return workout;
    }

    public void setWorkout(Workout workout) {
        this.workout = workout;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    //****************************************************************************************************************auto increment
    public static int getAutoincrement(){
        // Opens and closes its own Realm, so it can be called with no instance open.
        Realm realm=Realm.getDefaultInstance();
        try {
            return IInteger.getIDUnique(realm,ReplaceExercisePlan.class,"id");
        } finally {
            realm.close();
        }
    }

    //*******************************************************************************************************************obtiene el objeto
    public static ReplaceExercisePlan getReplaceExercise(Workout workout, Exercise exercise, Realm realm){
        // Finds the record where the given exercise is the new one. Example: a user exercise with
        // idExerciseUser 7 filters on exerciseNew.idExerciseUser == 7. Returns null when nothing
        // matches.
        return realm.where(ReplaceExercisePlan.class)
                .equalTo("workout.rutineProgram.idProgram",workout.getRutineProgram().getIdProgram())
                .equalTo("workout.name",workout.getName())
                .equalTo("deleted",0)
                .equalTo(exercise.isUser()?"exerciseNew.idExerciseUser":"exerciseNew.idExercise",exercise.isUser()?exercise.getIdExerciseUser():exercise.getIdExercise())
                .findFirst();
    }

    public static ReplaceExercisePlan getReplaceExerciseByExerciseOld(Workout workout, Exercise exercise){
        // Same filters as getReplaceExercise, but it matches the exercise on the old side.
        return Realm.getDefaultInstance().where(ReplaceExercisePlan.class)
                .equalTo("workout.rutineProgram.idProgram",workout.getRutineProgram().getIdProgram())
                .equalTo("workout.name",workout.getName())
                .equalTo("deleted",0)
                .equalTo(exercise.isUser()?"exerciseOld.idExerciseUser":"exerciseOld.idExercise",exercise.isUser()?exercise.getIdExerciseUser():exercise.getIdExercise())
                .findFirst();
    }

    //***********************************************************************************************************************crea el objeto
    public ReplaceExercisePlan save(Realm realm){
        // The id is set while the object is still unmanaged, because Realm forbids changing a
        // primary key once the object is managed. The caller must already have a write transaction
        // open on realm.
        ReplaceExercisePlan replaceExercisePlan=new ReplaceExercisePlan();
        replaceExercisePlan.setId(getAutoincrement());
        // From here on the setters write to the managed copy inside the caller's transaction. This
        // instance only supplies the values, and its exercises and workout must be non-null.
        replaceExercisePlan=realm.copyToRealm(replaceExercisePlan);
        replaceExercisePlan.setExerciseNew(exerciseNew);
        replaceExercisePlan.setExerciseOld(exerciseOld);
        // Example: an app exercise with idExercise 12 stores 12 here and false in
        // isUserExerciseNew.
        replaceExercisePlan.setIdExerciseNew(exerciseNew.isUser()?exerciseNew.getIdExerciseUser():exerciseNew.getIdExercise());
        replaceExercisePlan.setIdExerciseOld(exerciseOld.isUser()?exerciseOld.getIdExerciseUser():exerciseOld.getIdExercise());
        replaceExercisePlan.setUserExerciseNew(exerciseNew.isUser());
        replaceExercisePlan.setUserExerciseOld(exerciseOld.isUser());
        replaceExercisePlan.setActive(active);
        replaceExercisePlan.setWorkout(workout);
        // A non-null updated makes the new record show up in getUpdatedAll.
        replaceExercisePlan.setUpdated(new Date());
        replaceExercisePlan.setCreated(new Date());
        replaceExercisePlan.setIdWorkout(workout.getIdWorkout());
        return replaceExercisePlan;
    }

    //************************************************************************************************************************id servidor
    public ReplaceExercisePlan saveServer(){
        // -1 stands for no id yet, so the record takes the next local one.
        if(id==-1){
            id=ReplaceExercisePlan.getAutoincrement();
        }
        Realm realm =Realm.getDefaultInstance();
        realm.beginTransaction();
        // Cleared before the copy, so a record that came from the server is not listed by
        // getUpdatedAll.
        setUpdated(null);
        // A row with the same id is overwritten. The links are then rebuilt from the stored ids,
        // because parsed JSON only carries those ids.
        ReplaceExercisePlan replaceExercisePlan=realm.copyToRealmOrUpdate(this);
        replaceExercisePlan.setWorkout(Workout.getWorkout(replaceExercisePlan.getIdWorkout()));
        replaceExercisePlan.setExerciseNew(replaceExercisePlan.isUserExerciseNew()?Exercise.getExerciseUser(replaceExercisePlan.getIdExerciseNew()):Exercise.getExerciseApp(replaceExercisePlan.getIdExerciseNew()));
        replaceExercisePlan.setExerciseOld(replaceExercisePlan.isUserExerciseOld()?Exercise.getExerciseUser(replaceExercisePlan.getIdExerciseOld()):Exercise.getExerciseApp(replaceExercisePlan.getIdExerciseOld()));
        realm.commitTransaction();
        return replaceExercisePlan;
    }
    //******************************************************************************************************************************ELIMINACION PENDIENTE SIN REALM ACTIVO
    public void deletePendingWithoutRealm(){
        // Unlike deletePending, it opens no transaction, so the caller must already be inside one
        // when this object is managed.
        setUpdated(new Date());
        setDeleted(1);
    }
    //******************************************************************************************************************************ELIMINACION PENDIENTE
    public void deletePending(){
        Realm realm =Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        setDeleted(1);
        realm.commitTransaction();
        realm.close();
    }
    //**************************************************************************************************************************ELIMANCION
    public void deleteForeve(){
        Realm realm =Realm.getDefaultInstance();
        realm.beginTransaction();
        // Removes the row outright, so nothing is left for getUpdatedAll to return; this object is
        // invalid afterwards.
        this.deleteFromRealm();
        realm.commitTransaction();
    }
    //**********************************************************************************************************************************ELIMINACION PENDIENTE DEL WORKOUT
    public static void deleteRemplace(Workout workout){
        Realm realm =Realm.getDefaultInstance();
        // There is no deleted filter here, so records that are already soft-deleted get updated
        // stamped again. Each record opens its own transaction in deletePending, so this must not
        // run inside an open transaction.
        List<ReplaceExercisePlan> replaceExercisePlans=realm.where(ReplaceExercisePlan.class)
                .equalTo("workout.rutineProgram.idProgram",workout.getRutineProgram().getIdProgram())
                .equalTo("workout.name",workout.getName())
                .findAll();
        for(ReplaceExercisePlan replaceExercisePlan:replaceExercisePlans){
            replaceExercisePlan.deletePending();
        }
    }
    //***********************************************************************************************************************ELIMINACION DESACTIVADOS
    public static void deleteRemplaceDisabled(Workout workout){
        Realm realm =Realm.getDefaultInstance();
        // Only inactive records are soft-deleted; active replacements stay.
        List<ReplaceExercisePlan> replaceExercisePlans=realm.where(ReplaceExercisePlan.class)
                .equalTo("workout.rutineProgram.idProgram",workout.getRutineProgram().getIdProgram())
                .equalTo("workout.name",workout.getName())
                .equalTo("active",false)
                .findAll();
        for(ReplaceExercisePlan replaceExercisePlan:replaceExercisePlans){
            replaceExercisePlan.deletePending();
        }
    }
    //****************************************************************************************************************************ACTIVAR DESCTIVADO
    public static void activeRemplace(Workout workout){
        // The managed objects fetched here are changed inside the one transaction that follows.
        // Because updated is left alone, activation by itself does not add them to getUpdatedAll.
        List<ReplaceExercisePlan> replaceExercisePlans=getReplace(workout,false);
        Realm realm=Realm.getDefaultInstance();
        realm.beginTransaction();
        for(ReplaceExercisePlan replaceExercisePlan:replaceExercisePlans){
            replaceExercisePlan.setActive(true);
        }
        realm.commitTransaction();
    }
    //*******************************************************************************************************************************//obtiene los reemplazos activos no eliminados
    public static List<ReplaceExercisePlan> getReplace(Workout workout){
        List<ReplaceExercisePlan> replaceExercisePlans=new ArrayList<>();
        if(workout!=null){
            Realm realm =Realm.getDefaultInstance();
            // A null workout gives an empty list. The ArrayList is a fixed snapshot, but its
            // elements are still Realm-managed objects.
            replaceExercisePlans=new ArrayList<>(realm.where(ReplaceExercisePlan.class)
                    .equalTo("workout.rutineProgram.idProgram",workout.getRutineProgram().getIdProgram())
                    .equalTo("workout.name",workout.getName())
                    .equalTo("deleted",0)
                    .equalTo("active",true)
                    .findAll());
        }
        return replaceExercisePlans;
    }
    //*******************************************************************************************************************obtiene los reemplazos no eliminados segun su estado activo
    public static List<ReplaceExercisePlan> getReplace(Workout workout,boolean active){
        List<ReplaceExercisePlan> replaceExercisePlans=new ArrayList<>();
        if(workout!=null){
            Realm realm =Realm.getDefaultInstance();
            replaceExercisePlans=new ArrayList<>(realm.where(ReplaceExercisePlan.class)
                    .equalTo("workout.rutineProgram.idProgram",workout.getRutineProgram().getIdProgram())
                    .equalTo("workout.name",workout.getName())
                    .equalTo("deleted",0)
                    .equalTo("active",active)
                    .findAll());
        }
        return replaceExercisePlans;
    }


    public int getIdWorkout() {
        return idWorkout;
    }

    public void setIdWorkout(int idWorkout) {
        this.idWorkout = idWorkout;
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

    //*******************************************************************************************************************ACTUALIZADOS
    public static List<ReplaceExercisePlan> getUpdatedAll() {
        List<ReplaceExercisePlan> replaceExercisePlans;
        // Soft-deleted records are included as long as updated is set.
        replaceExercisePlans = new ArrayList<>(Realm.getDefaultInstance().where(ReplaceExercisePlan.class)
                .isNotNull("updated")
                .sort("created", Sort.DESCENDING)
                .findAll());
        return replaceExercisePlans;
    }
}
