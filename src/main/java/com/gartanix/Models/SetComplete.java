/*
 * Stores one performed set as a Realm object and answers most history and statistics questions
 * about performed sets through static queries. Weights are persisted in one base unit: setWeight
 * divides by 2.20462 when the current user's unit equals User.ING, and every weight getter or
 * weight sum multiplies by the same factor on the way out. Changing reps or weight, and every
 * save, recomputes the derived volume (weightAll) and the estimated maximum (weightRm, plus rmRPE
 * on the RPE path), so later queries can sort and sum on stored columns. Exercises are found
 * through idExercises, a pipe-wrapped id string with a "U@" prefix for user exercises, which save
 * and saveServe also use to link the Exercise object. Workouts are found through a "workout
 * family" condition built over program, name, idWorkout and idParent. The nested DataPlot and
 * Query classes build composable queries from QueryGlobal helpers, and most static methods open
 * Realm.getDefaultInstance() on their own.
 */
package com.gartanix.Models;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Rules.RM.RulesRM;
import com.gartanix.Utils.DialogCustom;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.com_gartanix_Models_SetCompleteRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Persisted fields are read and written through the realmGet$/realmSet$ pairs at the bottom of the
 * class, and the public getters and setters call those pairs instead of touching fields directly.
 * This keeps values correct for managed instances, whose data lives in the database.
 */
public class SetComplete extends RealmObject implements com_gartanix_Models_SetCompleteRealmProxyInterface {

    /**
     * Primary key. The constructor sets -1 to mean "not yet stored", and save() swaps that for a
     * fresh id from getAutoincrement(); saveServe keeps whatever id the object already carries.
     */
    @Expose
    @PrimaryKey
    @SerializedName("id_set_complete")
    private int idSetComplete;
    /**
     * Linked exercise. save and saveServe set it on the managed copy from the first id found in
     * idExercises, so it follows that string rather than needing to be set by callers.
     */
    private Exercise exercise;
    @Expose
    private boolean amrap;
    /**
     * secs and rpe together pick the maximum formula in setWeightAllA: rpe > 0 with secs <= -1
     * takes the RPE path. rpe is also used as an array index by getRepsFull, so it must stay
     * within the bounds of RPEExercise.getRPEReps(). A stored rir of -1 is reported as 0 by
     * getRir.
     */
    @Expose
    private int number,   reps, secs, rpe,rir;
    /**
     * Plain integer with its own getter and setter; the maximum calculations and record checks in
     * this class read weightRm instead.
     */
    @Expose
    public int rm;
    @Expose
    @SerializedName("id_workout")
    private int idWorkout;
    /**
     * Both values are in the base unit. weightAll is always reps multiplied by weight and is
     * rewritten by setWeightAllA, so assigning it directly is overwritten on the next setReps,
     * setWeight or save.
     */
    @Expose
    private float weight = 0, weightAll = 0;
    private float weightRm;
    /**
     * created orders the "latest" lookups (getLast, getLastWeight, getLastReps, getLastSecs) and
     * most list results.
     */
    @Expose
    private Date created;
    @Expose
    private Date updated;
    /**
     * Indexed because queries filter by it (equalTo, notEqualTo) and collapse results per daily
     * with distinct("idDaily").
     */
    @Expose
    @Index
    @SerializedName("id_daily")
    private int  idDaily;
    @Expose
    @SerializedName("id_exercise_workout")
    @Index
    private int  idExerciseWorkout;
    @Expose
    @SerializedName("id_set")
    private int  idSet;
    @Expose
    @SerializedName("with_rpe")
    private boolean withRpe;
    @Expose
    @SerializedName("with_rir")
    private boolean withRir;
    /**
     * Exercise ids wrapped in pipes, such as "|12|" for an app exercise or "|U@5|" for a user
     * exercise. Queries use like() with no * or ? wildcard, so a pattern such as "|12|" matches
     * only a value that is exactly that string.
     */
    @Expose
    @SerializedName("id_exercises")
    @Index
    private String idExercises;

    /**
     * Linked rows kept alongside their numeric ids. The workout-family conditions read through
     * workout.*, and getAll/getCurrentYear read exerciseWorkout's exercises for muscle filtering.
     */
    @Expose
    @SerializedName("exercise_workout_sc")
    private ExerciseWorkout exerciseWorkout;
    @Expose
    @SerializedName("workout_sc")
    private Workout workout;
    @Expose
    @SerializedName("set_sc")
    private Set set;

    /**
     * Calendar parts written by setDateDMY. getCurrentYear filters on year alone in its exercise
     * and no-workout branches.
     */
    private int year, month, day;
    /**
     * Date that getLastDate/getFisrtDate take the max/min of and that several lists sort by. The
     * date-window queries instead filter on the linked daily.dateBegin, a separate value.
     */
    private Date dateBegined;
    /**
     * Written only on the RPE path of setWeightAllA and otherwise left at its earlier value.
     * getKeyLiftsByWorkout sorts by it when rmNow is true.
     */
    private float rmRPE;

    /**
     * Prints the raw stored values, so weights appear in the base unit whatever the user's unit
     * is.
     */
    @Override
    public String toString() {
        return "SetComplete{" +
                "idSetComplete=" + realmGet$idSetComplete() +
                ", idExercises='" + realmGet$idExercises() + '\'' +
                ", reps=" + realmGet$reps() +
                ", secs=" + realmGet$secs() +
                ", weight=" + realmGet$weight() +
                ", weightAll=" + realmGet$weightAll() +
                ", number=" + realmGet$number() +
                ", rpe=" + realmGet$rpe() +
                ", rir=" + realmGet$rir() +
                ", amrap=" + realmGet$amrap() +
                ", rm=" + realmGet$rm() +
                ", withRpe=" + realmGet$withRpe() +
                ", withRir=" + realmGet$withRir() +
                ", updated=" + realmGet$updated() +
                ", created=" + realmGet$created() +
                ", idWorkout=" + realmGet$idWorkout() +
                ", idDaily=" + realmGet$idDaily() +
                ", idExerciseWorkout=" + realmGet$idExerciseWorkout() +
                ", idSet=" + realmGet$idSet() +
                ", rmRPE=" + realmGet$rmRPE() +
                ", dateBegined=" + realmGet$dateBegined() +
                ", day=" + realmGet$day() +
                ", month=" + realmGet$month() +
                ", year=" + realmGet$year() +
                '}';
    }

    /**
     * When true, the fallback search in getLast(Set, int, Exercise, Workout) logs the set, the
     * exercise and the match under the tag "TEST".
     */
    public static boolean DEBUG = false;

    /**
     * When a Realm proxy subclass is being built, its object context is injected before anything
     * else. The -1 id then marks the instance as unsaved, so save() assigns a real key.
     */
    public SetComplete() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setIdSetComplete(-1);
    }

    /**
     * muscleGroup and muscleGroupSec hold comma-separated id lists, so the id is tested as the
     * first ("3,"), last (",3"), middle (",3,") or only ("3") element. With muscle 3 this matches
     * "3,5", "5,3", "5,3,7" and "3", but not "13,5" or "35". This overload appends the grouped
     * test to the caller's query and matches either list.
     */
    public static RealmQuery getQueryAllMuscle(Realm realm, int  muscle, RealmQuery<SetComplete> query){
        return query.beginGroup().beginsWith("exercise.muscleGroup", muscle+",").or().endsWith("exercise.muscleGroup", ","+ muscle)
                .or().contains("exercise.muscleGroup", ","+muscle+",").or().equalTo("exercise.muscleGroup", muscle+"")
                .or().beginsWith("exercise.muscleGroupSec", muscle+",").or().endsWith("exercise.muscleGroupSec", ","+ muscle)
                .or().contains("exercise.muscleGroupSec", ","+muscle+",").or().equalTo("exercise.muscleGroupSec", muscle+"")
                .endGroup();
    }
    /**
     * Same grouped primary-or-secondary test as above, started on a fresh query over all stored
     * sets.
     */
    public static RealmQuery getQueryAllMuscle(Realm realm, int  muscle){
        return realm.where(SetComplete.class).beginGroup().beginsWith("exercise.muscleGroup", muscle+",").or().endsWith("exercise.muscleGroup", ","+ muscle)
                .or().contains("exercise.muscleGroup", ","+muscle+",").or().equalTo("exercise.muscleGroup", muscle+"")
                .or().beginsWith("exercise.muscleGroupSec", muscle+",").or().endsWith("exercise.muscleGroupSec", ","+ muscle)
                .or().contains("exercise.muscleGroupSec", ","+muscle+",").or().equalTo("exercise.muscleGroupSec", muscle+"")
                .endGroup();
    }
    /**
     * Primary-list test only, started on a fresh query. The four alternatives are joined by or()
     * without an enclosing group.
     */
    public static RealmQuery getQueryPrimaryMuscle(Realm realm, int muscle){
        return realm.where(SetComplete.class).beginsWith("exercise.muscleGroup", muscle+",").or().endsWith("exercise.muscleGroup", ","+ muscle)
                .or().contains("exercise.muscleGroup", ","+muscle+",").or().equalTo("exercise.muscleGroup", muscle+"");
    }
    /**
     * Adds the primary-list test to the caller's query as an and() group, so the caller's existing
     * conditions still apply to every alternative.
     */
    public static RealmQuery getQueryPrimaryMuscle(Realm realm, int muscle, RealmQuery<SetComplete> query){
        return query.and().beginGroup().beginsWith("exercise.muscleGroup", muscle+",").or().endsWith("exercise.muscleGroup", ","+ muscle)
                .or().contains("exercise.muscleGroup", ","+muscle+",").or().equalTo("exercise.muscleGroup", muscle+"")
                .endGroup();
    }
    /**
     * Secondary-list (muscleGroupSec) counterpart of getQueryPrimaryMuscle on a fresh query,
     * joined by or() without a group.
     */
    public static RealmQuery getQuerySecondMuscle(Realm realm, int muscle){
        return  realm.where(SetComplete.class).beginsWith("exercise.muscleGroupSec", muscle+",").or().endsWith("exercise.muscleGroupSec", ","+ muscle)
                .or().contains("exercise.muscleGroupSec", ","+muscle+",").or().equalTo("exercise.muscleGroupSec", muscle+"");
    }
    /**
     * Secondary-list counterpart of the grouped variant; the and() group keeps the caller's
     * earlier conditions applying to all four alternatives.
     */
    public static RealmQuery getQuerySecondMuscle(Realm realm, int muscle, RealmQuery<SetComplete> query){
        return query.and().beginGroup().beginsWith("exercise.muscleGroupSec", muscle+",").or().endsWith("exercise.muscleGroupSec", ","+ muscle)
                .or().contains("exercise.muscleGroupSec", ","+muscle+",").or().equalTo("exercise.muscleGroupSec", muscle+"")
                .endGroup();
    }

    public Exercise getExercise() {
        return realmGet$exercise();
    }

    public void setExercise(Exercise exercise) {
        realmSet$exercise(exercise);
    }

    public Daily getDaily() {
        return realmGet$daily();
    }

    public void setDaily(Daily daily) {
        realmSet$daily(daily);
    }

    /**
     * Linked day record. Window queries filter on its dateBegin and Query.init drops sets whose
     * daily.dateBegin is null.
     */
    private Daily daily;

    public Date getDateBegined() {
        return realmGet$dateBegined();
    }

    /**
     * Reads weightRm rather than rmRPE and converts it like getWeightRm: stored 100 gives 220.462
     * for User.ING, and the stored value is returned unchanged when the unit is null or any other
     * value.
     */
    public float getRmRPE() {
        float weight = realmGet$weightRm();
        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return weight;
        }
        if(unit.equals(User.ING)){
            weight =  weight * 2.20462f;
        }
        return weight;
    }

    /**
     * Same converted value as getWeightRm.
     */
    public float getRmAuto(){
        return  getWeightRm();
    }

    /**
     * Passes the stored rpe and reps to RPEExercise.getRPEGlobal, the same percentage
     * setWeightAllA divides by on its RPE path.
     */
    public float getPercentRPE() {
        return RPEExercise.getRPEGlobal(realmGet$rpe(), realmGet$reps());
    }

    /**
     * Only the separate day, month and year columns change; dateBegined and created are left as
     * they were.
     */
    public void setDateDMY(int day, int month, int year) {
        realmSet$day(day);
        realmSet$month(month);
        realmSet$year(year);
    }

    public int getIdWorkout() {
        return realmGet$idWorkout();
    }

    public void setIdWorkout(int idWorkout) {
        realmSet$idWorkout(idWorkout);
    }

    public int getIdExerciseWorkout() {
        return realmGet$idExerciseWorkout();
    }

    public void setIdExerciseWorkout(int idExerciseWorkout) {
        realmSet$idExerciseWorkout(idExerciseWorkout);
    }

    public int getIdSet() {
        return realmGet$idSet();
    }

    public void setIdSet(int idSet) {
        realmSet$idSet(idSet);
    }

    public void setDateBegined(Date dateBegined) {
        realmSet$dateBegined(dateBegined);
    }

    public int getIdDaily() {
        return realmGet$idDaily();
    }

    public void setIdDaily(int idDaily) {
        realmSet$idDaily(idDaily);
    }

    /**
     * Converted on read: a stored volume of 500 is returned as 1102.31 for User.ING and as 500
     * otherwise.
     */
    public float getWeightAll() {
        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return realmGet$weightAll();
        }
        if(unit.equals(User.ING)){
            return realmGet$weightAll() * 2.20462f;
        }
        return realmGet$weightAll();
    }

    /**
     * Recomputes the derived columns from the stored base-unit values. Volume is reps × weight, so
     * 5 reps at 100 gives 500. On the RPE path the maximum is weight divided by the RPE
     * percentage: if getRPEGlobal yields 80, then 100 / 0.80 = 125, stored in both rmRPE and
     * weightRm. Otherwise weightRm comes from the Epley rule in RulesRM and rmRPE keeps its old
     * value. setRpe and setSecs do not call this, so they must be set before the last
     * setReps/setWeight or before save for the maximum to reflect them.
     */
    public void setWeightAllA() {
        realmSet$weightAll(realmGet$reps() * realmGet$weight());

        // A positive rpe alone is not enough: secs must also be -1 or lower, so timed sets always
        // fall through to the Epley estimate.
        if (realmGet$rpe() > 0 && realmGet$secs() <= -1) {//RPE
            realmSet$rmRPE(realmGet$weight() / (RPEExercise.getRPEGlobal(realmGet$rpe(), realmGet$reps()) / 100.0f));
            realmSet$weightRm(realmGet$rmRPE());
        } else {
            realmSet$weightRm(new RulesRM.FormulaEpley().getRM(realmGet$reps(), realmGet$weight()));
        }
    }

    public int getSecs() {
        return realmGet$secs();
    }

    public void setSecs(int secs) {
        realmSet$secs(secs);
    }

    public Date getUpdated() {
        return realmGet$updated();
    }

    public void setUpdated(Date updated) {
        realmSet$updated(updated);
    }

    public Date getCreated() {
        return realmGet$created();
    }

    public void setCreated(Date created) {
        realmSet$created(created);
    }

    public boolean isWithRpe() {
        return realmGet$withRpe();
    }

    public void setWithRpe(boolean withRpe) {
        realmSet$withRpe(withRpe);
    }

    public boolean isWithRir() {
        return realmGet$withRir();
    }

    public void setWithRir(boolean withRir) {
        realmSet$withRir(withRir);
    }

    public int getRpe() {
        return realmGet$rpe();
    }

    public void setRpe(int rpe) {
        realmSet$rpe(rpe);
    }

    /**
     * -1 is read as 0, so callers never see -1 through this getter; the raw value remains
     * available through realmGet$rir.
     */
    public int getRir() {
        if(realmGet$rir() == -1){
            return 0;
        }
        return realmGet$rir();
    }

    public void setRir(int rir) {
        realmSet$rir(rir);
    }

    public boolean isAmrap() {
        return realmGet$amrap();
    }

    public void setAmrap(boolean amrap) {
        realmSet$amrap(amrap);
    }

    public int getRm() {
        return realmGet$rm();
    }

    public void setRm(int rm) {
        realmSet$rm(rm);
    }

    public String getIdExercises() {
        return realmGet$idExercises();
    }

    public void setIdExercises(String idExercises) {
        realmSet$idExercises(idExercises);
    }

    public ExerciseWorkout getExerciseWorkout() {
        return realmGet$exerciseWorkout();
    }

    public void setExerciseWorkout(ExerciseWorkout exerciseWorkout) {
        realmSet$exerciseWorkout(exerciseWorkout);
    }

    public Workout getWorkout() {
        return realmGet$workout();
    }

    public void setWorkout(Workout workout) {
        realmSet$workout(workout);
    }

    public int getIdSetComplete() {
        return realmGet$idSetComplete();
    }

    public void setIdSetComplete(int idSetComplete) {
        realmSet$idSetComplete(idSetComplete);
    }

    /**
     * Opens the default Realm and wraps the single write in its own transaction. It therefore
     * cannot be called while a transaction is already open on the same thread, because Realm
     * rejects nested beginTransaction calls.
     */
    public void setIdSetCompleteRealm(int idSetComplete) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realmSet$idSetComplete(idSetComplete);
        realm.commitTransaction();
    }

    public Set getSet() {
        return realmGet$set();
    }

    public void setSet(Set set) {
        realmSet$set(set);
    }

    public int getReps() {
        return realmGet$reps();
    }

    /**
     * Adds the reserve looked up by rpe to the performed reps. This total is the rep count
     * verifyRM feeds to the formula when it stores a new RM, and rpe must index inside the array
     * returned by RPEExercise.getRPEReps().
     */
    public int getRepsFull(){
        return RPEExercise.getRPEReps()[realmGet$rpe()] + realmGet$reps();
    }

    /**
     * The write is followed by a recomputation, so weightAll and weightRm always match the new
     * reps.
     */
    public void setReps(int reps) {
        realmSet$reps(reps);
        setWeightAllA();
    }

    /**
     * Returns the stored base value scaled by 2.20462 for User.ING, so the value read back equals
     * what setWeight received, apart from float rounding.
     */
    public float getWeight() {
        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return realmGet$weight();
        }
        if(unit.equals(User.ING)){
            return realmGet$weight() * 2.20462f;
        }
        return realmGet$weight();
    }

    /**
     * Converted like getWeight. This converted value is what verifyRM and getKeyLiftsByWorkout
     * compare.
     */
    public float getWeightRm() {
        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return realmGet$weightRm();
        }
        if(unit.equals(User.ING)){
            return realmGet$weightRm() * 2.20462f;
        }
        return realmGet$weightRm();
    }

    /**
     * The argument is in the user's display unit: for User.ING, 225 becomes 225 / 2.20462 ≈ 102.06
     * in storage, and a null or other unit stores it as given. setWeightAllA runs afterwards so
     * the derived columns use the new base value.
     */
    public void setWeight(float weight) {
        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            realmSet$weight(weight);
        }else{
            if(unit.equals(User.ING)){
                realmSet$weight(weight / 2.20462f);
            }else{
                realmSet$weight(weight);
            }
        }
        setWeightAllA();
    }

    public int getNumber() {
        return realmGet$number();
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    /**
     * Builds an unmanaged instance straight from the JSON object with a default Gson. Nothing is
     * linked or recomputed until save or saveServe runs.
     */
    public static SetComplete init(JsonObject jsonObject){
        return new Gson().fromJson(jsonObject, SetComplete.class);
    }

    /**
     * Asks Realm for the largest stored idSetComplete in the default instance.
     */
    public static int getLastID(){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SetComplete.class).max("idSetComplete").intValue();
    }

    /**
     * Delegates the choice of a new key for the idSetComplete field to IInteger.getIDUnique;
     * save() calls it only when the id is still -1.
     */
    public static int getAutoincrement(){
        return IInteger.getIDUnique(Realm.getDefaultInstance(), SetComplete.class, "idSetComplete");
    }

    /**
     * Insert path that keeps the incoming id. copyToRealm, unlike copyToRealmOrUpdate, rejects a
     * primary key that already exists, and like any Realm write it must run inside an open
     * transaction on realm. Derived columns are recomputed first, so the stored copy carries
     * weightAll and weightRm.
     */
    public SetComplete saveServe(Realm realm){
            setWeightAllA();
            SetComplete result = realm.copyToRealm(this);

            // Takes the text between the first pair of pipes: "|U@5|" yields "U@5", so the user
            // exercise 5 is linked, while "|12|" links the app exercise 12. The link is set on the
            // managed result, not on this unmanaged object.
            String[] idExercises = StringUtils.substringsBetween(getIdExercises(), "|", "|");
            if (idExercises.length > 0) {
                String idEx = idExercises[0];
                Exercise exercise = idEx.contains("U@") ? Exercise.getExerciseUser(IInteger.parseInteger(idEx.replace("U@", ""))) : Exercise.getExerciseApp(IInteger.parseInteger(idEx));
                result.setExercise(exercise);
            }
        return result;
    }

    /**
     * Insert-or-update path: an unsaved object (-1) first gets a new key, then copyToRealmOrUpdate
     * overwrites any row with the same key. It needs an open transaction on realm, and callers
     * should use the returned managed object, because the exercise link is set only on that copy.
     */
    public SetComplete save(Realm realm){
        if(realmGet$idSetComplete() == -1){
            realmSet$idSetComplete(getAutoincrement());
        }
        setWeightAllA();
        SetComplete result = realm.copyToRealmOrUpdate(this);

        String[] idExercises = StringUtils.substringsBetween(getIdExercises(), "|", "|");
        if (idExercises.length > 0) {
            String idEx = idExercises[0];
            Exercise exercise = idEx.contains("U@") ? Exercise.getExerciseUser(IInteger.parseInteger(idEx.replace("U@", ""))) : Exercise.getExerciseApp(IInteger.parseInteger(idEx));
            result.setExercise(exercise);
        }
        return result;
    }

    /**
     * Largest stored weights first, capped at limit, copied into a plain list.
     */
    public static List<SetComplete> getAllLimit(int limit){
        return new ArrayList<>(Realm.getDefaultInstance().where(SetComplete.class).sort("weight", Sort.DESCENDING).limit(limit).findAll());
    }

    /**
     * The pattern uses getIdExercise() with no "U@" prefix, so only app-exercise records are
     * matched. Ordering is by raw stored weight, and null is returned when there are none.
     */
    public static SetComplete getBest(Exercise exercise){
        Realm realm = Realm.getDefaultInstance();
        RealmResults<SetComplete> records = realm.where(SetComplete.class).like("idExercises", "|" + exercise.getIdExercise() + "|").sort("weight", Sort.DESCENDING).findAll();
        if(records.isEmpty()){
            return null;
        }else {
            return records.first();
        }
    }

    /**
     * Searches a window that ends on the day of the exercise's latest dateBegined at 23:59:59 and
     * starts getRangeTimeRM() days earlier at 00:00. With a latest day of 10 March and a range of
     * 30, the window runs from 8 February 00:00 to 10 March 23:59:59. Because getLastDate falls
     * back to the current time, an exercise with no history still gets a window ending today.
     */
    public static SetComplete getBest(int idExercise, boolean user){
        Realm realm = Realm.getDefaultInstance();
        Date date =  getLastDate(-1,0,null, user ? Exercise.getExerciseUser(idExercise) :  Exercise.getExerciseApp(idExercise));
        if(date == null){
            return null;
        }
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(date);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(calendarEnd.getTime());
        calendarStart.add(Calendar.DATE, User.getCurrent().getRangeTimeRM() * -1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        // Both bounds are strict, so a daily starting exactly at the start instant is left out.
        // Results are ordered by the stored maximum, so the first row is the best estimate in the
        // window.
        RealmResults<SetComplete> records = realm.where(SetComplete.class).beginGroup()
                .lessThan("daily.dateBegin", calendarEnd.getTime())
                .greaterThan("daily.dateBegin", calendarStart.getTime())
                .endGroup()
                .like("idExercises", "|" + (user ? "U@" : "") + idExercise + "|")
                .sort("weightRm", Sort.DESCENDING)
                .findAll();
        if(records.isEmpty()){
            return null;
        }else {
            return records.first();
        }
    }

    /**
     * Same window and ordering as getBest(int, boolean), but every set from the given daily is
     * excluded, so a day being logged is measured against earlier days only.
     */
    public static SetComplete getBest(int idExercise, boolean user, int idDaily){
        Realm realm = Realm.getDefaultInstance();
        Date date =  getLastDate(-1,0,null, user ? Exercise.getExerciseUser(idExercise) :  Exercise.getExerciseApp(idExercise));
        if(date == null){
            return null;
        }
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(date);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(calendarEnd.getTime());
        calendarStart.add(Calendar.DATE, User.getCurrent().getRangeTimeRM() * -1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        RealmResults<SetComplete> records = realm.where(SetComplete.class).beginGroup()
                .lessThan("daily.dateBegin", calendarEnd.getTime())
                .greaterThan("daily.dateBegin", calendarStart.getTime())
                .endGroup()
                .notEqualTo("idDaily", idDaily)
                .like("idExercises", "|" + (user ? "U@" : "") + idExercise + "|")
                .sort("weightRm", Sort.DESCENDING)
                .findAll();
        if(records.isEmpty()){
            return null;
        }else {
            return records.first();
        }
    }

    /**
     * Same window and ordering, excluding only one set by its key. verifyRM passes the set under
     * test here so that set is never its own comparison.
     */
    public static SetComplete getBest2(int idExercise, boolean user, int idSetComplete){
        Realm realm = Realm.getDefaultInstance();
        Date date =  getLastDate(-1,0,null, user ? Exercise.getExerciseUser(idExercise) :  Exercise.getExerciseApp(idExercise));
        if(date == null){
            return null;
        }
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(date);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(calendarEnd.getTime());
        calendarStart.add(Calendar.DATE, User.getCurrent().getRangeTimeRM() * -1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        RealmResults<SetComplete> records = realm.where(SetComplete.class).beginGroup()
                .lessThan("daily.dateBegin", calendarEnd.getTime())
                .greaterThan("daily.dateBegin", calendarStart.getTime())
                .endGroup()
                .like("idExercises", "|" + (user ? "U@" : "") + idExercise + "|")
                .notEqualTo("idSetComplete", idSetComplete)
                .sort("weightRm", Sort.DESCENDING)
                .findAll();
        if(records.isEmpty()){
            return null;
        }else {
            return records.first();
        }
    }

    /**
     * Anchored on the exercise's earliest dateBegined instead of the latest, so the window covers
     * the getRangeTimeRM() days that end on that first day. The highest stored maximum in that
     * span is returned.
     */
    public static SetComplete getFirst(int idExercise, boolean user){
        Realm realm = Realm.getDefaultInstance();
        Date dateEnd =  getFisrtDate(-1,0,null,user ? Exercise.getExerciseUser(idExercise) :  Exercise.getExerciseApp(idExercise));
        if(dateEnd == null){
            return null;
        }
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(dateEnd);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(calendarEnd.getTime());
        calendarStart.add(Calendar.DATE, User.getCurrent().getRangeTimeRM() * -1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        RealmResults<SetComplete> records = realm.where(SetComplete.class).beginGroup()
                .lessThan("daily.dateBegin", calendarEnd.getTime())
                .greaterThan("daily.dateBegin", calendarStart.getTime())
                .endGroup()
                .like("idExercises", "|" + (user ? "U@" : "") + idExercise + "|")
                .sort("weightRm", Sort.DESCENDING)
                .findAll();
        if(records.isEmpty()){
            return null;
        }else {
            return records.first();
        }
    }

    /**
     * Same window as getBest. distinct("idDaily") after the weightRm sort keeps one row per daily,
     * and only the first, the overall highest maximum, is returned.
     */
    public static SetComplete getKeyLiftsByExercise(boolean user, int idExercise){
        Realm realm = Realm.getDefaultInstance();
        Date date =  getLastDate(-1,0,null, user ? Exercise.getExerciseUser(idExercise) :  Exercise.getExerciseApp(idExercise));
        if(date == null){
            return null;
        }
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(date);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(calendarEnd.getTime());
        calendarStart.add(Calendar.DATE, User.getCurrent().getRangeTimeRM() * -1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        RealmResults<SetComplete> records = realm.where(SetComplete.class).beginGroup()
                .lessThan("daily.dateBegin", calendarEnd.getTime())
                .greaterThan("daily.dateBegin", calendarStart.getTime())
                .endGroup()
                .like("idExercises", "|" + (user ? "U@" : "") + idExercise + "|")
                .isNotNull("daily.dateBegin")
                .sort("weightRm", Sort.DESCENDING)
                .distinct("idDaily")
                .findAll();
        if(records.isEmpty()){
            return null;
        }else {
            return records.first();
        }
    }

    /**
     * Sets with zero volume are dropped, then rows are sorted by maximum before distinct, leaving
     * one row per distinct idExercises string, each the highest-weightRm row for that string.
     */
    public static List<SetComplete> getKeyLiftsAll(){
        return new ArrayList<>(Realm.getDefaultInstance().where(SetComplete.class)
                .greaterThan("weightAll", 0.0f)
                .sort("weightRm", Sort.DESCENDING)
                .distinct("idExercises")
                .findAll());
    }

    /**
     * All-time counterpart of the single-result variant: one row per daily for the exercise, in
     * descending maximum order.
     */
    public static List<SetComplete> getKeyLiftsByExercise(int idExercise, boolean user){
        RealmResults<SetComplete> records = Realm.getDefaultInstance().where(SetComplete.class)
                .like("idExercises", "|" + (user ? "U@" : "") + idExercise + "|")
                .sort("weightRm", Sort.DESCENDING)
                .distinct("idDaily")
                .findAll();
        return new ArrayList<>(records);
    }

    /**
     * One row per daily, newest daily first. No secondary sort is given, so which set of a day is
     * kept is not fixed by the query.
     */
    public static List<SetComplete> getLastByExercise(int idExercise, boolean user){
        RealmResults<SetComplete> records = Realm.getDefaultInstance().where(SetComplete.class)
                .like("idExercises", "|" + (user ? "U@" : "") + idExercise + "|")
                .sort("daily.dateBegin", Sort.DESCENDING)
                .distinct("idDaily")
                .findAll();
        return new ArrayList<>(records);
    }

    public static List<SetComplete> getAll(){
        return new ArrayList<>(Realm.getDefaultInstance().where(SetComplete.class).sort("created", Sort.ASCENDING).findAll());
    }

    /**
     * Counts sets whose idExercises is exactly "|id|" for getIdExercise(), which does not match
     * the "U@"-prefixed user form.
     */
    public static long getCountDone(Exercise exercise){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SetComplete.class).like("idExercises", "|"+exercise.getIdExercise()+"|").count();
    }

    /**
     * Sums reps over the same exact app-exercise pattern as getCountDone.
     */
    public static long getSumRepetitions(Exercise exercise){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SetComplete.class).like("idExercises", "|"+exercise.getIdExercise()+"|").sum("reps").longValue();
    }

    /**
     * Realm's max yields null when no row matches, which is reported as 0. A found value is
     * converted like getWeightRm.
     */
    public static float getMaxWeight(Exercise exercise){
        Realm realm = Realm.getDefaultInstance();
        Number number = realm.where(SetComplete.class).like("idExercises", "|"+exercise.getIdExercise()+"|").max("weightRm");
        if(number == null){
            return 0;
        }
        float weight = number.floatValue();
        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return weight;
        }
        if(unit.equals(User.ING)){
            weight =  weight * 2.20462f;
        }
        return weight;
    }

    /**
     * Newest set of the exercise by creation time from any daily other than the given one, or null
     * when none exists.
     */
    public static SetComplete getLast(int idExercise, boolean user, int idDaily){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SetComplete.class).
                notEqualTo("idDaily", idDaily).
                like("idExercises", "|" + (user ? "U@" : "") + idExercise + "|").
                sort("created", Sort.DESCENDING).
                findFirst();
    }

    /**
     * Matches through the linked set's idSet, whereas getLast(int) matches the stored idSet
     * column, so the two can differ when those disagree. The stored weight is converted for
     * display, and 0 is returned when no set is found.
     */
    public static float getLastWeight(int idSet){
        Realm realm = Realm.getDefaultInstance();
        SetComplete result = realm.where(SetComplete.class).
                equalTo("set.idSet",idSet).
                sort("created",Sort.DESCENDING).
                findFirst();
        if(result == null){
            return 0;
        }
        float weight = result.realmGet$weight();
        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return weight;
        }
        if(unit.equals(User.ING)){
            weight =  weight * 2.20462f;
        }
        return weight;
    }

    /**
     * Newest set by creation time whose stored idSet equals the argument, or null.
     */
    public static SetComplete getLast(int idSet){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SetComplete.class).
                equalTo("idSet",idSet).
                sort("created",Sort.DESCENDING).
                findFirst();
    }

    public static SetComplete getByID(int idSetComplete){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SetComplete.class).
                equalTo("idSetComplete",idSetComplete).
                findFirst();
    }

    /**
     * First looks for the newest set recorded against this exact Set. Only when there is none does
     * it search the last daily done with workoutTMP, which must then be non-null. secuense indexes
     * workoutTMP's exercise workouts, so a value past the end returns null.
     */
    public static SetComplete getLast(Set set,int secuense, Exercise exercise,Workout workoutTMP){
        Realm realm = Realm.getDefaultInstance();
        SetComplete setComplete = realm.where(SetComplete.class).
                equalTo("idSet",set.getIdSet()).
                sort("created",Sort.DESCENDING).
                findFirst();

        // No record for this set: look it up in the last daily done with this workout
        if(setComplete == null) {
            Workout workout = workoutTMP;
            Daily daily = Daily.getLastByWorkout(workout.getIdWorkout());
            if(daily == null){
                return null;
            }
            if(secuense >= workout.getExerciseWorkouts().size()){
                return null;
            }
            ExerciseWorkout exerciseWorkout = workout.getExerciseWorkouts().get(secuense);
            // secuenceEx is the number of exercises in the exercise workout. When it is greater
            // than 1, the sets list is read in groups of that size; otherwise every item set is
            // compared directly.
            int secuenceEx = exerciseWorkout.realmGet$exercises().size();
            int offset = (exerciseWorkout.realmGet$exercises().size() > 1) ? 1 : 0;
            if(offset == 0){
                // Single-exercise case: a done set matches when its Set has the item set's id and
                // the requested set has the same number as that item set. break leaves only the
                // inner loop, so a later matching item set replaces an earlier match.
                for (Set itemSet : exerciseWorkout.realmGet$sets()) {
                    for (SetComplete setCompleteNew : daily.getDoneList()) {
                        if(setCompleteNew.getSet().getIdSet() ==  itemSet.getIdSet() && set.getNumber() == itemSet.getNumber()){
                            setComplete = setCompleteNew;
                            break;
                        }
                    }
                }
            }else{
                // Grouped case: i advances by the exercise count, so 2 exercises and 6 sets are
                // visited as [0,1], [2,3], [4,5]. Within a group, a done set matches when its
                // exercise equals the requested one and the set numbers agree, and a later match
                // overwrites an earlier one.
                for(int i = 0;i < exerciseWorkout.realmGet$sets().size();i+=(0+secuenceEx)) {
                    int off = 0;
                    for(int  j = i ; j < (i + secuenceEx);j++ ) {
                        Set itemSet = exerciseWorkout.realmGet$sets().get(j);
                        if (off == 0) {
                            for (SetComplete setCompleteNew : daily.getDoneList()) {
                                if (setCompleteNew.realmGet$exercise().equals(exercise)) {
                                    if (set.getNumber() == itemSet.getNumber()) {
                                        setComplete = setCompleteNew;
                                        break;
                                    }
                                }
                            }
                        } else {
                            for (SetComplete setCompleteNew : daily.getDoneList()) {
                                if (setCompleteNew.realmGet$exercise().equals(exercise)) {
                                    if (set.getNumber() == itemSet.getNumber()) {
                                        setComplete = setCompleteNew;
                                        break;
                                    }
                                }
                            }
                        }

                        off++;
                    }

                }
            }

            if(DEBUG) {
                Log.e("TEST", "set = " + set.toString());
                Log.e("TEST", "exercise = " + exercise);
                Log.e("TEST", "sd = " + (setComplete != null ? setComplete.toString() : "NO"));
            }
            if(setComplete == null){
                return setComplete;
            }
        }


        return setComplete;
    }

    /**
     * Same linked-set lookup as getLastWeight, returning the newest set's reps widened to float,
     * or 0 when there is no set.
     */
    public static float getLastReps(int idSet){
        Realm realm = Realm.getDefaultInstance();
        SetComplete result = realm.where(SetComplete.class).
                equalTo("set.idSet",idSet).
                sort("created",Sort.DESCENDING).
                findFirst();
        if(result == null){
            return 0;
        }
        return result.realmGet$reps();
    }
    /**
     * Seconds of the newest set linked to idSet, or 0 when none is found.
     */
    public static int getLastSecs(int idSet){
        Realm realm = Realm.getDefaultInstance();
        SetComplete result = realm.where(SetComplete.class).
                equalTo("set.idSet",idSet).
                sort("created",Sort.DESCENDING).
                findFirst();
        if(result == null){
            return 0;
        }
        return result.realmGet$secs();
    }

    /**
     * Counts every stored set; ordering does not affect a count.
     */
    public static int getSetALL(){
        Realm realm = Realm.getDefaultInstance();
        return (int)realm.where(SetComplete.class).sort("created",Sort.ASCENDING).count();
    }

    /**
     * Counts sets whose daily began at or before 23:59:59 of the given day, so the whole end day
     * is included.
     */
    public static int getSetALL(Date dateEnd){
        Realm realm = Realm.getDefaultInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(dateEnd);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        return (int)realm.where(SetComplete.class).lessThanOrEqualTo("daily.dateBegin", calendarEnd.getTime()).count();
    }

    /**
     * Total reps over every stored set, truncated to int by intValue().
     */
    public static int getRepsAll(){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SetComplete.class).sort("created",Sort.ASCENDING).sum("reps").intValue();
    }

    /**
     * Reps summed over the same inclusive end-of-day bound as getSetALL(Date).
     */
    public static int getRepsAll(Date dateEnd){
        Realm realm = Realm.getDefaultInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(dateEnd);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        return realm.where(SetComplete.class).lessThanOrEqualTo("daily.dateBegin", calendarEnd.getTime()).sum("reps").intValue();
    }

    /**
     * Arguments come end first, then start. The end is widened to 23:59:59 and the start to 00:00,
     * both strict, and sets without a daily start are dropped, oldest creation first.
     */
    public static List<SetComplete> getAllBetweenWeek(Date dateEnd, Date dateStart){
        Realm realm = Realm.getDefaultInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(dateEnd);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(dateStart);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        return new ArrayList<>(realm.where(SetComplete.class).lessThan("daily.dateBegin", calendarEnd.getTime()).greaterThan("daily.dateBegin", calendarStart.getTime()).isNotNull("daily.dateBegin").sort("created", Sort.ASCENDING).findAll());
    }

    /**
     * Chooses a scope by priority: a workout wins over an exercise, and with neither, the whole
     * table or a muscle filter is used. idMuscleGroup -1 means no muscle filter; otherwise type 0
     * is primary muscles, 1 is secondary, and any other value is either. The newest dateBegined in
     * scope is returned, or the current time when nothing matches, so the result is never null.
     */
    public static Date getLastDate(Integer idMuscleGroup, int type, Workout workoutTMP, Exercise exercise){
        Realm realm = Realm.getDefaultInstance();
        Date dateFirst = null;
        Date dateEnd = new Date();
        if (workoutTMP != null) {
            RealmQuery<SetComplete> queryWorkout;
            // A workout inside a program matches every set whose workout has the same program id
            // and the same workout name.
            if (workoutTMP.getIdRutineProgram()  != -1) {
                queryWorkout = realm.where(SetComplete.class).beginGroup().
                        equalTo("workout.rutineProgram.idProgram", workoutTMP.getRutineProgram().getIdProgram()).
                        equalTo("workout.name", workoutTMP.getName())
                        .endGroup();
            } else {
                // Outside a program the "workout family" is matched: the workout itself when it is
                // a root (idParent 0), its children, its parent, and its siblings sharing a
                // non-zero parent. For workout 7 with parent 3, sets from workout 3, from any
                // workout whose parent is 7, and from any workout whose parent is 3 all count.
                queryWorkout = realm.where(SetComplete.class).beginGroup().
                        beginGroup().equalTo("workout.idWorkout", workoutTMP.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workoutTMP.getIdWorkout()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idWorkout", workoutTMP.getIdParent()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workoutTMP.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                        .endGroup();
            }

            if(idMuscleGroup == -1) {
                dateFirst = queryWorkout
                        .maximumDate("dateBegined");
            }else{
                if (type == 0) {
                    dateFirst = getQueryPrimaryMuscle(realm, idMuscleGroup, queryWorkout)
                            .maximumDate("dateBegined");
                } else if (type == 1) {
                    dateFirst = getQuerySecondMuscle(realm, idMuscleGroup, queryWorkout)
                            .maximumDate("dateBegined");
                } else {
                    dateFirst = getQueryAllMuscle(realm, idMuscleGroup, queryWorkout)
                            .maximumDate("dateBegined");
                }
            }

        } else if (exercise != null) {
            RealmQuery<SetComplete> queryWorkout = realm.where(SetComplete.class);
            // User exercises are matched with the "U@" prefix and their user id, so "|U@5|" and
            // "|5|" stay separate histories.
            int id_exercise = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
            dateFirst =  queryWorkout
                    .like("idExercises", "|" + (exercise.isUser() ? "U@" : "") + id_exercise + "|")
                    .maximumDate("dateBegined");
        }else{
            if(idMuscleGroup == -1){
                dateFirst = realm.where(SetComplete.class)
                        .maximumDate("dateBegined");
            }else {
                if (type == 0) {
                    dateFirst = getQueryPrimaryMuscle(realm, idMuscleGroup)
                            .maximumDate("dateBegined");
                } else if (type == 1) {
                    dateFirst = getQuerySecondMuscle(realm, idMuscleGroup)
                            .maximumDate("dateBegined");
                } else {
                    dateFirst = getQueryAllMuscle(realm, idMuscleGroup)
                            .maximumDate("dateBegined");
                }
            }
        }

        if(dateFirst == null){
            dateFirst = new  Date();
        }
        return dateFirst;
    }

    /**
     * Mirror of getLastDate that takes the earliest dateBegined in the same scopes, with the same
     * fallback to the current time when nothing matches.
     */
    public static Date getFisrtDate(Integer idMuscleGroup, int type, Workout workoutTMP,Exercise exercise){
        Realm realm = Realm.getDefaultInstance();
        Date dateFirst = null;
        Date dateEnd = new Date();
        if (workoutTMP != null) {
            RealmQuery<SetComplete> queryWorkout;
            if (workoutTMP.getIdRutineProgram()  != -1) {
                queryWorkout = realm.where(SetComplete.class).beginGroup().
                        equalTo("workout.rutineProgram.idProgram", workoutTMP.getRutineProgram().getIdProgram()).
                        equalTo("workout.name", workoutTMP.getName())
                        .endGroup();
            } else {
                queryWorkout = realm.where(SetComplete.class).beginGroup().
                        beginGroup().equalTo("workout.idWorkout", workoutTMP.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workoutTMP.getIdWorkout()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idWorkout", workoutTMP.getIdParent()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workoutTMP.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                        .endGroup();
            }

            if(idMuscleGroup == -1) {
                dateFirst = queryWorkout.minimumDate("dateBegined");
            }else{

                if (type == 0) {
                    dateFirst = getQueryPrimaryMuscle(realm, idMuscleGroup, queryWorkout).minimumDate("dateBegined");
                } else if (type == 1) {
                    dateFirst = getQuerySecondMuscle(realm, idMuscleGroup, queryWorkout).minimumDate("dateBegined");
                } else {
                    dateFirst = getQueryAllMuscle(realm, idMuscleGroup, queryWorkout).minimumDate("dateBegined");
                }
            }

        } else if (exercise != null) {
            RealmQuery<SetComplete> queryWorkout = realm.where(SetComplete.class);
            int id_exercise = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
            dateFirst =  queryWorkout
                    .like("idExercises", "|" + (exercise.isUser() ? "U@" : "") + id_exercise + "|")
                    .minimumDate("dateBegined");
        }else{
            if(idMuscleGroup == -1){
                dateFirst = realm.where(SetComplete.class).minimumDate("dateBegined");
            }else {
                if (type == 0) {
                    dateFirst = getQueryPrimaryMuscle(realm, idMuscleGroup).minimumDate("dateBegined");
                } else if (type == 1) {
                    dateFirst = getQuerySecondMuscle(realm, idMuscleGroup).minimumDate("dateBegined");
                } else {
                    dateFirst = getQueryAllMuscle(realm, idMuscleGroup).minimumDate("dateBegined");
                }
            }
        }

        if(dateFirst == null){
            dateFirst = new Date();
        }
        return dateFirst;
    }

    /**
     * The workout branch orders by created, while the exercise and global branches order by
     * dateBegined. Some branches return the live Realm results directly and others a plain list.
     */
    public static List<SetComplete> getAll(Integer idMuscleGroup, int type, Workout workout,Exercise exercise){
        Realm realm = Realm.getDefaultInstance();

        List<SetComplete> result = new ArrayList<>();

        if (workout != null) {

            RealmQuery<SetComplete> queryWorkout;
            if (workout.getIdRutineProgram()  != -1) {
                queryWorkout = realm.where(SetComplete.class).beginGroup().
                        equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram()).
                        equalTo("workout.name", workout.getName())
                        .endGroup();

            } else {
                queryWorkout = realm.where(SetComplete.class).beginGroup().
                        beginGroup().equalTo("workout.idWorkout", workout.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workout.getIdWorkout()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idWorkout", workout.getIdParent()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workout.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                        .endGroup();

            }
            if(idMuscleGroup == -1) {
                result = queryWorkout
                .sort("created", Sort.ASCENDING).findAll();
            }else{

                if (type == 0) {
                    result = getQueryPrimaryMuscle(realm, idMuscleGroup, queryWorkout)
                            .sort("created", Sort.ASCENDING)
                            .findAll();
                } else if (type == 1) {
                    result = getQuerySecondMuscle(realm, idMuscleGroup, queryWorkout)
                            .sort("created", Sort.ASCENDING)
                            .findAll();
                } else {
                    result = getQueryAllMuscle(realm, idMuscleGroup, queryWorkout)
                            .sort("created", Sort.ASCENDING)
                            .findAll();
                }
            }
        }else if (exercise != null) {
            RealmQuery<SetComplete> queryWorkout = realm.where(SetComplete.class).
                    sort("dateBegined", Sort.ASCENDING);
            int id_exercise = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
            result =  queryWorkout.like("idExercises", "|" + (exercise.isUser() ? "U@" : "") + id_exercise + "|")
                    .findAll();
        }else{

            if(idMuscleGroup == -1){
                result = realm.where(SetComplete.class).
                        sort("dateBegined", Sort.ASCENDING).
                        findAll();
            }else {
                RealmResults<SetComplete> items = realm.where(SetComplete.class).
                        sort("dateBegined", Sort.ASCENDING).
                        findAll();

                // The muscle filter runs in memory through each set's exercise workout and every
                // type is treated alike. A set is added once per matching exercise, so it can
                // appear several times when more than one exercise in its exercise workout trains
                // that muscle.
                for (SetComplete setComplete : items) {
                    for (Exercise exr : setComplete.getExerciseWorkout().realmGet$exercises()) {
                        if(idMuscleGroup == -1){
                            result.add(setComplete);
                        }else {
                            if (exr.getIntegerGroupMuscleAll().contains(idMuscleGroup)) {
                                result.add(setComplete);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Only the exercise and no-workout branches restrict to the calendar year of date, using the
     * stored year column. With a workout given, all matching sets are returned regardless of year.
     */
    public static List<SetComplete> getCurrentYear(Date date,Integer idMuscleGroup, int type, Workout workoutTMP,Exercise exercise){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Realm realm = Realm.getDefaultInstance();
        List<SetComplete> result = new ArrayList<>();

        if (workoutTMP != null) {

            RealmQuery<SetComplete> queryWorkout;
            if (workoutTMP.getIdRutineProgram() != -1) {
                queryWorkout = realm.where(SetComplete.class).beginGroup().
                        equalTo("workout.rutineProgram.idProgram", workoutTMP.getRutineProgram().getIdProgram()).
                        equalTo("workout.name", workoutTMP.getName())
                        .endGroup();
            } else {
                queryWorkout = realm.where(SetComplete.class).beginGroup().
                        beginGroup().equalTo("workout.idWorkout", workoutTMP.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workoutTMP.getIdWorkout()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idWorkout", workoutTMP.getIdParent()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workoutTMP.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                        .endGroup();
            }
            if(idMuscleGroup == -1) {
                result = queryWorkout
                        .sort("created", Sort.ASCENDING).findAll();
            }else{
                if (type == 0) {
                    result = getQueryPrimaryMuscle(realm, idMuscleGroup, queryWorkout)
                            .sort("created", Sort.ASCENDING)
                            .findAll();
                } else if (type == 1) {
                    result = getQuerySecondMuscle(realm, idMuscleGroup, queryWorkout)
                            .sort("created", Sort.ASCENDING)
                            .findAll();
                } else {
                    result = getQueryAllMuscle(realm, idMuscleGroup, queryWorkout)
                            .sort("created", Sort.ASCENDING)
                            .findAll();
                }
            }

        }else if (exercise != null) {
            RealmQuery<SetComplete> queryWorkout = realm.where(SetComplete.class).
                    sort("dateBegined", Sort.ASCENDING).equalTo("year", calendar.get(Calendar.YEAR));
            int id_exercise = exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise();
            for (SetComplete item :queryWorkout.like("idExercises", "|" + (exercise.isUser() ? "U@" : "") + id_exercise + "|")
                    .findAll()) {
                result.add(item);
            }
        }else{
            if(idMuscleGroup == -1){
                result = realm.where(SetComplete.class).
                        sort("dateBegined", Sort.ASCENDING).equalTo("year", calendar.get(Calendar.YEAR)).
                        findAll();
            }else {
                RealmResults<SetComplete> items = realm.where(SetComplete.class).
                        sort("dateBegined", Sort.ASCENDING).equalTo("year", calendar.get(Calendar.YEAR)).
                        findAll();

                // Same in-memory muscle filter as getAll, including repeated entries when several
                // exercises of one exercise workout match.
                for (SetComplete setComplete : items) {
                    for (Exercise exr : setComplete.getExerciseWorkout().realmGet$exercises()) {
                        if(idMuscleGroup == -1){
                            result.add(setComplete);
                        }else {
                            if (exr.getIntegerGroupMuscleAll().contains(idMuscleGroup)) {
                                result.add(setComplete);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Collects up to records key lifts of one exercise inside a workout's family or program. When
     * rmNow is true they are ordered by rmRPE; otherwise by stored weight, then reps. Only sets
     * with a daily start take part.
     */
    public static List<SetComplete> getKeyLiftsByWorkout(int idexercise, int idWorkout,boolean user,int records, boolean rmNow){
        Workout workout = Workout.getWorkout(idWorkout);

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<SetComplete> queryWorkout;
        if (workout.getIdRutineProgram() != -1) {
            queryWorkout = realm.where(SetComplete.class)
                    .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                    .equalTo("workout.name", workout.getName());
        } else {
            queryWorkout = realm.where(SetComplete.class).beginGroup().
                    beginGroup().equalTo("workout.idWorkout", workout.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                    .or()
                    .beginGroup().
                    equalTo("workout.idParent", workout.getIdWorkout()).endGroup()
                    .or()
                    .beginGroup().
                    equalTo("workout.idWorkout", workout.getIdParent()).endGroup()
                    .or()
                    .beginGroup().
                    equalTo("workout.idParent", workout.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                    .endGroup();
        }

        List<SetComplete> items;
        if (user) {
            if(rmNow){
                items = new ArrayList<>(queryWorkout.and().like("idExercises", "|U@" + idexercise + "|").
                        isNotNull("daily.dateBegin")
                        .sort("rmRPE", Sort.DESCENDING)
                        .findAll());
            }else{
                items = new ArrayList<>(queryWorkout.and().like("idExercises", "|U@" + idexercise + "|").
                        isNotNull("daily.dateBegin")
                        .sort("weight", Sort.DESCENDING,
                                "reps", Sort.DESCENDING)
                        .findAll());
            }
        } else {
            if(rmNow){
                items = new ArrayList<>(queryWorkout.and().like("idExercises", "|" + idexercise + "|").
                        isNotNull("daily.dateBegin")
                        .sort("rmRPE", Sort.DESCENDING)
                        .findAll());
            }else{
                items = new ArrayList<>(queryWorkout.and().like("idExercises", "|" + idexercise + "|").
                        isNotNull("daily.dateBegin")
                        .sort("weight", Sort.DESCENDING,
                                "reps", Sort.DESCENDING)
                        .findAll());
            }
        }

        // Keeps a row only when its weight and reps differ from the last kept row and its stored
        // weight is positive, stopping at records. With rows (100,5), (100,5), (100,3), (90,5) and
        // records 3, the result is (100,5), (100,3), (90,5). Only the previous kept row is
        // compared, so equal pairs separated by other rows can both be kept.
        List<SetComplete> result = new ArrayList<>();
        if (items.size() > 0) {
            float weightTMP = -1;
            int repsTMP = -1;
            for (int i = 0; i < items.size(); i++) {
                if (result.size() >= records) {
                    break;
                }

                // Skip consecutive records with the same weight and reps
                if (items.get(i).getWeight() == weightTMP && items.get(i).realmGet$reps() == repsTMP) {

                } else {
                    if (items.get(i).realmGet$weight() > 0) {
                        result.add(items.get(i));
                        weightTMP = items.get(i).getWeight();
                        repsTMP = items.get(i).realmGet$reps();
                    }
                }
            }
        }

        return result;
    }
    /**
     * Counts sets for the workout's program-and-name match when it belongs to a program, otherwise
     * for its family, as in getLastDate.
     */
    public static int getSetByWorkout(int idWorkout){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();
        return (int)(workout.getIdRutineProgram() != -1 ? realm.where(SetComplete.class).
                equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram()).equalTo("workout.name", workout.getName()).sort("created", Sort.ASCENDING).count() :
                realm.where(SetComplete.class).beginGroup().
                        beginGroup().equalTo("workout.idWorkout", workout.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workout.getIdWorkout()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idWorkout", workout.getIdParent()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workout.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                        .endGroup()
                        .sort("created", Sort.ASCENDING).count());
    }

    /**
     * Counts the plan's sets from 00:00 of date onward, with no upper bound.
     */
    public static int getSetByPlan(int idPlan,Date date){
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(date);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        return (int) realm.where(SetComplete.class).
                equalTo("workout.rutineProgram.idProgram", idPlan).greaterThanOrEqualTo("daily.dateBegin",calendarStart.getTime()).sort("created", Sort.ASCENDING).count();
    }

    /**
     * Counts the plan's sets from 00:00 of dateFrom to 23:59:59 of dateTo, both ends inclusive.
     */
    public static int getSetByPlan(int idPlan,Date dateFrom,Date dateTo){
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(dateFrom);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(dateTo);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        return (int) realm.where(SetComplete.class).
                equalTo("workout.rutineProgram.idProgram", idPlan).greaterThanOrEqualTo("daily.dateBegin",calendarStart.getTime()).lessThanOrEqualTo("daily.dateBegin",calendarEnd.getTime()).sort("created", Sort.ASCENDING).count();
    }

    /**
     * Reps summed over the same program-or-family scope as getSetByWorkout.
     */
    public static int getRepsByWorkout(int idWorkout){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();
        return  workout.getIdRutineProgram() != -1 ? realm.where(SetComplete.class).
                equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram()).
                equalTo("workout.name", workout.getName())
                .sort("created", Sort.ASCENDING).sum("reps").intValue() :
                realm.where(SetComplete.class)
                        .beginGroup().
                        beginGroup().equalTo("workout.idWorkout", workout.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workout.getIdWorkout()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idWorkout", workout.getIdParent()).endGroup()
                        .or()
                        .beginGroup().
                        equalTo("workout.idParent", workout.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                        .endGroup()
                        .sort("created", Sort.ASCENDING).sum("reps").intValue();
    }


    /**
     * Reps of the plan's sets from 00:00 of date onward.
     */
    public static int getRepsByPlan(int idPlan,Date date){
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(date);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        return  realm.where(SetComplete.class).
                equalTo("workout.rutineProgram.idProgram", idPlan).greaterThanOrEqualTo("daily.dateBegin",calendarStart.getTime()).sort("created", Sort.ASCENDING).sum("reps").intValue();
    }

    /**
     * Reps of the plan's sets between the inclusive day bounds.
     */
    public static int getRepsByPlan(int idPlan,Date dateFrom,Date dateTo){
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(dateFrom);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(dateTo);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        return  realm.where(SetComplete.class).
                equalTo("workout.rutineProgram.idProgram", idPlan).greaterThanOrEqualTo("daily.dateBegin",calendarStart.getTime()).lessThanOrEqualTo("daily.dateBegin",calendarEnd.getTime()).sort("created", Sort.ASCENDING).sum("reps").intValue();
    }

    /**
     * Sums volume from the start of date onward, converted for display. The start here is strict
     * (greaterThan), unlike the inclusive bound in getSetByPlan and getRepsByPlan, so a daily
     * starting exactly at 00:00 is not counted.
     */
    public static float getWeightByPlan(int idPlan,Date date){
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(date);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        float weight = realm.where(SetComplete.class).
                greaterThan("daily.dateBegin", calendarStart.getTime()).equalTo("workout.rutineProgram.idProgram", idPlan).sum("weightAll").floatValue();
        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return weight;
        }
        if(unit.equals(User.ING)){
            weight =  weight * 2.20462f;
        }
        return weight;
    }

    /**
     * Volume between the inclusive day bounds, converted for User.ING.
     */
    public static float getWeightByPlan(int idPlan,Date dateFrom,Date dateTo){
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(dateFrom);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(dateTo);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        float weight = realm.where(SetComplete.class).
                greaterThanOrEqualTo("daily.dateBegin", calendarStart.getTime()).lessThanOrEqualTo("daily.dateBegin", calendarEnd.getTime()).equalTo("workout.rutineProgram.idProgram", idPlan).sum("weightAll").floatValue();
        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return weight;
        }
        if(unit.equals(User.ING)){
            weight =  weight * 2.20462f;
        }
        return weight;
    }

    /**
     * Volume of sets that train the muscle as a primary group and fall inside the workout's
     * program-and-name or family scope, converted for display.
     */
    public static float getWeightByWorkoutAndMuscle(int idWorkout, Integer idMuscleGroup){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();
        float weight;

        weight = (workout.getIdRutineProgram()  != -1 ? getQueryPrimaryMuscle(realm, idMuscleGroup, realm.where(SetComplete.class))
                .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                .equalTo("workout.name", workout.getName())
                :  getQueryPrimaryMuscle(realm, idMuscleGroup, realm.where(SetComplete.class)).beginGroup().
                beginGroup().equalTo("workout.idWorkout", workout.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdWorkout()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idWorkout", workout.getIdParent()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                .endGroup()).sum("weightAll").floatValue();

        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return weight;
        }
        if(unit.equals(User.ING)){
            weight =  weight * 2.20462f;
        }
        return weight;
    }
    
    /**
     * Count over the same primary-muscle and workout scope as getWeightByWorkoutAndMuscle.
     */
    public static int getSetByWorkoutAndMuscle(int idWorkout, Integer idMuscleGroup){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();

        return (int)(workout.getIdRutineProgram()  != -1 ? getQueryPrimaryMuscle(realm, idMuscleGroup, realm.where(SetComplete.class))
                .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                .equalTo("workout.name", workout.getName())
                :  getQueryPrimaryMuscle(realm, idMuscleGroup, realm.where(SetComplete.class)).beginGroup().
                beginGroup().equalTo("workout.idWorkout", workout.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdWorkout()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idWorkout", workout.getIdParent()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                .endGroup()).
                count();
    }

    /**
     * Reps over the same primary-muscle and workout scope.
     */
    public static int getRepsByWorkoutAndMuscle(int idWorkout, Integer idMuscleGroup){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();

        return (workout.getIdRutineProgram() != -1 ? getQueryPrimaryMuscle(realm, idMuscleGroup, realm.where(SetComplete.class))
                .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                .equalTo("workout.name", workout.getName())
                :  getQueryPrimaryMuscle(realm, idMuscleGroup, realm.where(SetComplete.class)).beginGroup().
                beginGroup().equalTo("workout.idWorkout", workout.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdWorkout()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idWorkout", workout.getIdParent()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                .endGroup())
                .sum("reps") .intValue();
    }

    /**
     * Secondary-muscle counterpart of getWeightByWorkoutAndMuscle, converted the same way.
     */
    public static float getWeightByWorkoutSecAndMuscle(int idWorkout, Integer idMuscleGroup){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();

        float weight = (workout.getIdRutineProgram()  != -1 ? getQuerySecondMuscle(realm, idMuscleGroup, realm.where(SetComplete.class))
                .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                .equalTo("workout.name", workout.getName())
                :  getQuerySecondMuscle(realm, idMuscleGroup, realm.where(SetComplete.class)).beginGroup().
                beginGroup().equalTo("workout.idWorkout", workout.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdWorkout()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idWorkout", workout.getIdParent()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                .endGroup()).sum("weightAll").floatValue();

        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return weight;
        }
        if(unit.equals(User.ING)){
            weight =  weight * 2.20462f;
        }
        return weight;
    }

    /**
     * Count of sets listing the muscle as secondary within the workout scope.
     */
    public static int getSetByWorkoutSecAndMuscle(int idWorkout, Integer idMuscleGroup){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();

        return (int)(workout.getIdRutineProgram()  != -1 ? getQuerySecondMuscle(realm, idMuscleGroup, realm.where(SetComplete.class))
                .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                .equalTo("workout.name", workout.getName())
                :  getQuerySecondMuscle(realm, idMuscleGroup, realm.where(SetComplete.class)).beginGroup().
                beginGroup().equalTo("workout.idWorkout", workout.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdWorkout()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idWorkout", workout.getIdParent()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                .endGroup()).
                count();
    }

    /**
     * Reps of sets listing the muscle as secondary within the workout scope.
     */
    public static int getRepsByWorkoutSecAndMuscle(int idWorkout, Integer idMuscleGroup){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();

        return (workout.getIdRutineProgram() != -1 ? getQuerySecondMuscle(realm, idMuscleGroup, realm.where(SetComplete.class))
                .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                .equalTo("workout.name", workout.getName())
                :  getQuerySecondMuscle(realm, idMuscleGroup, realm.where(SetComplete.class)).beginGroup().
                beginGroup().equalTo("workout.idWorkout", workout.getIdWorkout()).and().equalTo("workout.idParent", 0).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdWorkout()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idWorkout", workout.getIdParent()).endGroup()
                .or()
                .beginGroup().
                equalTo("workout.idParent", workout.getIdParent()).and().notEqualTo("workout.idParent", 0).endGroup()
                .endGroup())
                .sum("reps") .intValue();
    }
    
    /**
     * All-time count of sets whose exercise lists the muscle as primary.
     */
    public static int getSetByMuscle(Integer idMuscleGroup){

        Realm realm = Realm.getDefaultInstance();

        return (int) getQueryPrimaryMuscle(realm, idMuscleGroup)
                .sort("created", Sort.ASCENDING)
                .count();
    }
    /**
     * The reps sum is read as a float and cast to int, which gives the same whole number as
     * intValue() for ordinary totals.
     */
    public static int getRepsByMuscle(Integer idMuscleGroup){
        Realm realm = Realm.getDefaultInstance();
        return (int)getQueryPrimaryMuscle(realm, idMuscleGroup).
                sort("created",Sort.ASCENDING).
                sum("reps").floatValue();
    }

    
    /**
     * All-time volume of sets listing the muscle as secondary, converted for display.
     */
    public static float getWeightBySecMuscle(Integer idMuscleGroup){
        Realm realm = Realm.getDefaultInstance();
        float weight =  getQuerySecondMuscle(realm, idMuscleGroup)
                .sort("created", Sort.ASCENDING)
                .sum("weightAll").floatValue();

        String unit =  User.getCurrent().getUnit();
        if(unit == null){
            return weight;
        }
        if(unit.equals(User.ING)){
            weight =  weight * 2.20462f;
        }
        return weight;
    }

    /**
     * All-time count of sets listing the muscle as secondary.
     */
    public static int getSetBySecMuscle(Integer idMuscleGroup){
        Realm realm = Realm.getDefaultInstance();
        return (int)getQuerySecondMuscle(realm, idMuscleGroup)
                .sort("created", Sort.ASCENDING)
                .count();
    }
    /**
     * All-time reps of sets listing the muscle as secondary, cast through float as in
     * getRepsByMuscle.
     */
    public static int getRepsBySecMuscle(Integer idMuscleGroup){
        Realm realm = Realm.getDefaultInstance();
        return (int)getQuerySecondMuscle(realm, idMuscleGroup)
                .sort("created", Sort.ASCENDING)
                .sum("reps").floatValue();
    }
    
    /**
     * Number of sets logged in one daily.
     */
    public static int getSetByDaily(int idDaily){
        Realm realm = Realm.getDefaultInstance();
        return (int)realm.where(SetComplete.class).equalTo("idDaily", idDaily)
                .sort("created", Sort.ASCENDING)
                .count();
    }
    
    /**
     * Total reps logged in one daily.
     */
    public static int getRepsByDaily(int idDaily){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(SetComplete.class).equalTo("idDaily", idDaily)
                .sort("created", Sort.ASCENDING)
                .sum("reps").intValue();
    }

    // Shows the new-record dialog when the set beats the stored RM or the best recent set
    public static void verifyRM(SetComplete setComplete, Activity context, int position){
        // The set must be linked to an exercise. best is computed up front but consulted only when
        // the exercise has no stored RM.
        Exercise exercise = setComplete.getExercise();
        RMExercise rmExercise = exercise.getRM();
        SetComplete best = getBest2(exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(),
                exercise.isUser(), setComplete.getIdSetComplete());
        if(rmExercise != null){
            // With a stored RM, only that RM is compared; a higher recent set alone does not
            // trigger the dialog in this branch.
            if(setComplete.getWeightRm() > rmExercise.getValue()){
                DialogCustom.showRmHight(context, exercise.getTitle(), rmExercise.getValue(), setComplete.getWeightRm(),
                        new DialogCustom.OnClickShare() {
                    @Override
                    public void share(Bitmap bitmap) {
                        // Sharing wraps the bitmap supplied by the dialog in a Facebook photo post
                        // tagged with a fixed hashtag and opens the share dialog on the same
                        // activity.
                        SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo)
                                .setShareHashtag(new ShareHashtag.Builder().setHashtag("#YoSoyGartanix").build())
                                .build();
                        new ShareDialog(context).show(content);
                    }
                });
                // The new RM is saved through the Realm that manages this set, so setComplete must
                // be a managed object here.
                Realm realm = setComplete.getRealm();
                // The new value comes from formula 2 of RulesRM.getFormulas, fed with the reps
                // plus the RPE reserve from getRepsFull and the display weight.
                RMExercise newRM = new RMExercise(2, 0, 0.0f,
                        RulesRM.getFormulas(context).get(2)
                                .getRM(setComplete.getRepsFull(), setComplete.getWeight()),
                        exercise.isUser() ? exercise.getIdExerciseUser() : exercise.getIdExercise(), exercise.isUser());
                newRM.save(realm);
            }
        }else if(best != null && setComplete.getWeightRm() > best.getWeightRm()){
            DialogCustom.showRmHight(context, exercise.getTitle(), best.getWeightRm(), setComplete.getWeightRm(),
                    new DialogCustom.OnClickShare() {
                @Override
                public void share(Bitmap bitmap) {
                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo)
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag("#YoSoyGartanix").build())
                            .build();
                    new ShareDialog(context).show(content);
                }
            });
        }
    }

    /**
     * Plain field accessors behind the realmGet$/realmSet$ interface; in a managed instance the
     * Realm proxy subclass supplies the database-backed versions, which is why the rest of the
     * class goes through these methods.
     */
    @Override
    public boolean realmGet$amrap() {
        return amrap;
    }

    @Override
    public Date realmGet$created() {
        return created;
    }

    @Override
    public Daily realmGet$daily() {
        return daily;
    }

    @Override
    public Date realmGet$dateBegined() {
        return dateBegined;
    }

    @Override
    public int realmGet$day() {
        return day;
    }

    @Override
    public Exercise realmGet$exercise() {
        return exercise;
    }

    @Override
    public ExerciseWorkout realmGet$exerciseWorkout() {
        return exerciseWorkout;
    }

    @Override
    public int realmGet$idDaily() {
        return idDaily;
    }

    @Override
    public int realmGet$idExerciseWorkout() {
        return idExerciseWorkout;
    }

    @Override
    public String realmGet$idExercises() {
        return idExercises;
    }

    @Override
    public int realmGet$idSet() {
        return idSet;
    }

    @Override
    public int realmGet$idSetComplete() {
        return idSetComplete;
    }

    @Override
    public int realmGet$idWorkout() {
        return idWorkout;
    }

    @Override
    public int realmGet$month() {
        return month;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public int realmGet$reps() {
        return reps;
    }

    @Override
    public int realmGet$rir() {
        return rir;
    }

    @Override
    public int realmGet$rm() {
        return rm;
    }

    @Override
    public float realmGet$rmRPE() {
        return rmRPE;
    }

    @Override
    public int realmGet$rpe() {
        return rpe;
    }

    @Override
    public int realmGet$secs() {
        return secs;
    }

    @Override
    public Set realmGet$set() {
        return set;
    }

    @Override
    public Date realmGet$updated() {
        return updated;
    }

    @Override
    public float realmGet$weight() {
        return weight;
    }

    @Override
    public float realmGet$weightAll() {
        return weightAll;
    }

    @Override
    public float realmGet$weightRm() {
        return weightRm;
    }

    @Override
    public boolean realmGet$withRir() {
        return withRir;
    }

    @Override
    public boolean realmGet$withRpe() {
        return withRpe;
    }

    @Override
    public Workout realmGet$workout() {
        return workout;
    }

    @Override
    public int realmGet$year() {
        return year;
    }

    @Override
    public void realmSet$amrap(boolean amrap) {
        this.amrap = amrap;
    }

    @Override
    public void realmSet$created(Date created) {
        this.created = created;
    }

    @Override
    public void realmSet$daily(Daily daily) {
        this.daily = daily;
    }

    @Override
    public void realmSet$dateBegined(Date dateBegined) {
        this.dateBegined = dateBegined;
    }

    @Override
    public void realmSet$day(int day) {
        this.day = day;
    }

    @Override
    public void realmSet$exercise(Exercise exercise) {
        this.exercise = exercise;
    }

    @Override
    public void realmSet$exerciseWorkout(ExerciseWorkout exerciseWorkout) {
        this.exerciseWorkout = exerciseWorkout;
    }

    @Override
    public void realmSet$idDaily(int idDaily) {
        this.idDaily = idDaily;
    }

    @Override
    public void realmSet$idExerciseWorkout(int idExerciseWorkout) {
        this.idExerciseWorkout = idExerciseWorkout;
    }

    @Override
    public void realmSet$idExercises(String idExercises) {
        this.idExercises = idExercises;
    }

    @Override
    public void realmSet$idSet(int idSet) {
        this.idSet = idSet;
    }

    @Override
    public void realmSet$idSetComplete(int idSetComplete) {
        this.idSetComplete = idSetComplete;
    }

    @Override
    public void realmSet$idWorkout(int idWorkout) {
        this.idWorkout = idWorkout;
    }

    @Override
    public void realmSet$month(int month) {
        this.month = month;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public void realmSet$reps(int reps) {
        this.reps = reps;
    }

    @Override
    public void realmSet$rir(int rir) {
        this.rir = rir;
    }

    @Override
    public void realmSet$rm(int rm) {
        this.rm = rm;
    }

    @Override
    public void realmSet$rmRPE(float rmRPE) {
        this.rmRPE = rmRPE;
    }

    @Override
    public void realmSet$rpe(int rpe) {
        this.rpe = rpe;
    }

    @Override
    public void realmSet$secs(int secs) {
        this.secs = secs;
    }

    @Override
    public void realmSet$set(Set set) {
        this.set = set;
    }

    @Override
    public void realmSet$updated(Date updated) {
        this.updated = updated;
    }

    @Override
    public void realmSet$weight(float weight) {
        this.weight = weight;
    }

    @Override
    public void realmSet$weightAll(float weightAll) {
        this.weightAll = weightAll;
    }

    @Override
    public void realmSet$weightRm(float weightRm) {
        this.weightRm = weightRm;
    }

    @Override
    public void realmSet$withRir(boolean withRir) {
        this.withRir = withRir;
    }

    @Override
    public void realmSet$withRpe(boolean withRpe) {
        this.withRpe = withRpe;
    }

    @Override
    public void realmSet$workout(Workout workout) {
        this.workout = workout;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    /**
     * Statistics queries composed from Query.init and QueryGlobal filters, returning lists, counts
     * and sums for charts.
     */
    public static class DataPlot {

        public static class Plan {


            /**
             * When programHistory is given, its used begin and end dates replace dateStart and
             * dateEnd. An idProgram of -1 leaves out the plan filter, and results are ordered by
             * dateBegined.
             */
            public static List<SetComplete> getAllSetsDone(Date dateStart, Date dateEnd, int primaryMuscle, int typeZoneMuscle, Workout workoutTMP, Exercise exercise, int idProgram, ProgramHistory programHistory, boolean onlyTotal) {
                return initWithConditions(Realm.getDefaultInstance(),
                        programHistory == null ? dateStart  :  programHistory.getDateBeginUsed(), programHistory == null ? dateEnd  :  programHistory.getDateEndingUsed(),
                        primaryMuscle, typeZoneMuscle, workoutTMP, exercise,
                        idProgram, onlyTotal).sort("dateBegined", Sort.ASCENDING).findAll();
            }
        }

        /**
         * Per-daily muscle statistics. Inside DataPlot the simple name Daily refers to this nested
         * class, not to the Daily model.
         */
        public static class Daily {


            /**
             * Query.init with onlyTotal true keeps zero-weight sets but drops those without a
             * daily start. The primary-muscle filter comes next, and finally the daily id.
             */
            public static RealmQuery initPrimaryMuscle(int idDaily,int idMuscle) {
                return QueryGlobal.Muscle.addPrimaryMuscle(Query.init(Realm.getDefaultInstance(), true), idMuscle,
                        QueryGlobal.SET_COMPLETE).equalTo("idDaily", idDaily);
            }

            /**
             * Same base as initPrimaryMuscle with the secondary-muscle filter.
             */
            public static RealmQuery initSecundaryMuscle(int idDaily,int idMuscle) {
                return QueryGlobal.Muscle.addSecondMuscle(Query.init(Realm.getDefaultInstance(), true), idMuscle,
                        QueryGlobal.SET_COMPLETE).equalTo("idDaily", idDaily);
            }


            /**
             * Volume of one daily for a primary muscle, converted for User.ING.
             */
            public static float getWeightByPrimaryMuscle(int idDaily,Integer idMuscleGroup){
                float weight =  initPrimaryMuscle(idDaily, idMuscleGroup)
                        .sum("weightAll").floatValue();

                String unit =  User.getCurrent().getUnit();
                if(unit == null){
                    return weight;
                }
                if(unit.equals(User.ING)){
                    weight =  weight * 2.20462f;
                }
                return weight;
            }

            /**
             * Number of one daily's sets for a primary muscle.
             */
            public static int getSetByPrimaryMuscle(int idDaily,Integer idMuscleGroup){
                return (int)initPrimaryMuscle(idDaily,idMuscleGroup).count();
            }

            /**
             * Reps of one daily's sets for a primary muscle, cast through float to int.
             */
            public static int getRepsByPrimaryMuscle(int idDaily,Integer idMuscleGroup){
                return (int)initPrimaryMuscle(idDaily,idMuscleGroup).
                        sum("reps").floatValue();
            }


            /**
             * Volume of one daily for a secondary muscle, converted for User.ING.
             */
            public static float getWeightBySecundaryMuscle(int idDaily,Integer idMuscleGroup){
                float weight =  initSecundaryMuscle(idDaily,idMuscleGroup)
                        .sum("weightAll").floatValue();

                String unit =  User.getCurrent().getUnit();
                if(unit == null){
                    return weight;
                }
                if(unit.equals(User.ING)){
                    weight =  weight * 2.20462f;
                }
                return weight;
            }

            /**
             * Number of one daily's sets for a secondary muscle.
             */
            public static int getSetBySecundaryMuscle(int idDaily,Integer idMuscleGroup){
                return (int)initSecundaryMuscle(idDaily,idMuscleGroup).count();
            }

            /**
             * Reps of one daily's sets for a secondary muscle.
             */
            public static int getRepsBySecundaryMuscle(int idDaily,Integer idMuscleGroup){
                return (int)initSecundaryMuscle(idDaily,idMuscleGroup).
                        sum("reps").floatValue();
            }

        }

        public static class KeyLifts {

            /**
             * The sort comes before distinct, so with weightRm descending each daily keeps its
             * highest-weightRm row; the latest daily comes first. Zero-weight sets are excluded.
             */
            public static List<SetComplete> getByExerciseWithDates(Date dateStart,Date dateEnd,int idExercise,boolean user) {
                RealmResults<SetComplete> records = QueryGlobal.addIntervalDate(Query.init(Realm.getDefaultInstance(), idExercise, user, false),
                        dateStart, dateEnd, QueryGlobal.SET_COMPLETE)
                        .notEqualTo("weight",0.0f)
                        .sort("daily.dateBegin", Sort.DESCENDING,   "weightRm", Sort.DESCENDING)
                        .distinct("idDaily")
                        .findAll();
                return new ArrayList<SetComplete>(records);
            }

            /**
             * Without auto, all days of the exercise are returned, one best set per daily, newest
             * first. With auto, the window ends at the exercise's latest dateBegined.
             */
            public static List<SetComplete> getByExercise(boolean auto,int idExercise,boolean user) {
                Realm realm = Realm.getDefaultInstance();
                RealmQuery<SetComplete> query = Query.init(realm, idExercise, user, false)
                        .notEqualTo("weight",0.0f)
                        .sort("daily.dateBegin", Sort.DESCENDING,  "weightRm", Sort.DESCENDING)
                        .distinct("idDaily");
                if(auto) {
                    Date date = SetComplete.getLastDate(-1,-1,null, user ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise));
                    Date dateStart = IDate.backMontly(date);
                    int add = 0;
                    // Widen the interval month by month until more than one record is found
                    RealmQuery<SetComplete> queryInterval;
                    // Each pass applies IDate.backMontly to dateStart once more and reruns the
                    // query. The loop stops as soon as more than one row remains after distinct,
                    // or after the fifth pass (add reaches 5), and returns whatever the last
                    // window held.
                    do {
                        dateStart = IDate.backMontly(dateStart);
                        queryInterval = QueryGlobal.addIntervalDate(Query.init(realm, idExercise, user, false), dateStart, date, QueryGlobal.SET_COMPLETE)
                                .notEqualTo("weight",0.0f)
                                .sort("daily.dateBegin", Sort.DESCENDING,  "weightRm", Sort.DESCENDING)
                                .distinct("idDaily");
                        add++;
                    }while (queryInterval.count() <= 1 && add <= 4);
                    return new ArrayList<SetComplete>(queryInterval.findAll());
                }else{
                    return new ArrayList<SetComplete>(query.findAll());
                }

            }
        }



        /**
         * A null program passes QueryGlobal.EMPTY as the plan id; otherwise the program id is
         * parsed with IInteger.parseInteger. programHistory's used dates take priority over
         * startDate and endDate.
         */
        public static List<SetComplete> getAllSetsDone(Date startDate,Date endDate, int primaryMuscleGroup, int targetZoneMuscle, Workout workout,Exercise exercise, Program program, ProgramHistory programHistory, boolean onlyTotal) {
            return initWithConditions(Realm.getDefaultInstance(),
                    programHistory == null ? startDate  :  programHistory.getDateBeginUsed(), programHistory == null ? endDate  :  programHistory.getDateEndingUsed(),
                    primaryMuscleGroup, targetZoneMuscle, workout, exercise,
                    program == null ? QueryGlobal.EMPTY :
                            IInteger.parseInteger(program.getIdProgram()), onlyTotal).sort("dateBegined", Sort.ASCENDING).findAll();
        }

        /**
         * Without auto, every set of the exercise in creation order. With auto, the same widening
         * loop as KeyLifts.getByExercise, minus the zero-weight and per-daily filters.
         */
        public static List<SetComplete> getAllSetsDoneByExercise(boolean auto, boolean user, int idExercise,boolean onlyTotal) {
            RealmQuery<SetComplete> query = Query.init(Realm.getDefaultInstance(), idExercise, user, onlyTotal)
                    .sort("created", Sort.ASCENDING);
            if(auto) {
                Date date = SetComplete.getLastDate(-1,-1,null, user ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise));
                Date dateStart = IDate.backMontly(date);
                int add = 0;
                // Widen the interval month by month until more than one record is found
                RealmQuery<SetComplete> queryInterval;
                do {
                    dateStart = IDate.backMontly(dateStart);
                    queryInterval = QueryGlobal.addIntervalDate(Query.init(Realm.getDefaultInstance(), idExercise, user, onlyTotal), dateStart, date, QueryGlobal.SET_COMPLETE)
                            .sort("created", Sort.ASCENDING);
                    add++;
                }while (queryInterval.count() <= 1 && add <= 4);
                return new ArrayList<SetComplete>(queryInterval.findAll());
            }else{
                return new ArrayList<SetComplete>(query.findAll());
            }
        }

        /**
         * Every set of the exercise that passes Query.init's base filters, oldest creation first.
         */
        public static List<SetComplete> getAllSetsDoneByExercise(boolean user, int idExercise,boolean onlyTotal) {
            return new ArrayList<>(Query.init(Realm.getDefaultInstance(), idExercise, user, onlyTotal)
                    .sort("created", Sort.ASCENDING)
                    .findAll());
        }

        /**
         * Applies filters in a fixed order: workout (plan form for plan workouts), plan id unless
         * -1, muscle by type when idMuscleGroup is not -1, dates, then exercise. Both dates give
         * an interval and only a start gives an open-ended range. An end date without a start adds
         * no date filter.
         */
        private static RealmQuery initWithConditions(Realm realm, Date startDate, Date endDate, Integer idMuscleGroup, int type, Workout workout,Exercise exercise, int idProgram,boolean onlyTotal) {
            RealmQuery<SetComplete> query = Query.init(realm,onlyTotal);

            if (workout != null) {
                query = workout.isWorkoutPlan() ?
                        QueryGlobal.Routine.addRoutinePlan(
                                query,workout,
                                QueryGlobal.SET_COMPLETE) :
                        QueryGlobal.Routine.addRoutine(
                                query, workout,
                                QueryGlobal.SET_COMPLETE);
            }

            if(idProgram != -1){
                query = QueryGlobal.Plan.addPlan(
                        query, idProgram,
                        QueryGlobal.SET_COMPLETE);
            }

            if(idMuscleGroup != -1) {
                if (type == 0) {
                    query = QueryGlobal.Muscle.addPrimaryMuscle(
                            query, idMuscleGroup,
                            QueryGlobal.SET_COMPLETE);

                } else if (type == 1) {
                    query = QueryGlobal.Muscle.addSecondMuscle(
                            query, idMuscleGroup,
                            QueryGlobal.SET_COMPLETE);
                } else {
                    query = QueryGlobal.Muscle.addMuscle(
                            query, idMuscleGroup,
                            QueryGlobal.SET_COMPLETE);
                }
            }

            if(startDate != null && endDate != null){
                query = QueryGlobal.addIntervalDate(
                        query, startDate, endDate,
                        QueryGlobal.SET_COMPLETE);
            }else if(startDate != null && endDate == null){
                query = QueryGlobal.addAfterDate(
                        query,startDate,
                        QueryGlobal.SET_COMPLETE);
            }

            if(exercise != null){
                int id = exercise.isUser() ? exercise.getIdExerciseUser()
                        : exercise.getIdExercise();
                query = QueryGlobal.addExercise(
                        query, id, exercise.isUser(),
                        QueryGlobal.SET_COMPLETE);
            }

            return query;
        }

        /**
         * The only dates used come from programHistory, so without it the sum covers all time.
         * onlyTotal is true, which keeps zero-weight sets, though they add nothing to weightAll.
         */
        public static float getSumWeight(Integer idMuscleGroup, int type, Workout workout,Exercise exercise,Program program, ProgramHistory programHistory) {
            float weight = initWithConditions(Realm.getDefaultInstance(),
                    programHistory == null ?  null  :  programHistory.getDateBeginUsed(), programHistory == null ?  null  :  programHistory.getDateEndingUsed(),
                    idMuscleGroup, type, workout, exercise, program == null ? QueryGlobal.EMPTY : IInteger.parseInteger(program.getIdProgram()), true).sum("weightAll").floatValue();
            String unit = User.getCurrent().getUnit();
            if (unit == null) {
                return weight;
            }
            if (unit.equals(User.ING)) {
                weight = weight * 2.20462f;
            }
            return weight;
        }

        /**
         * As above, but startDate and endDate apply when programHistory is null.
         */
        public static float getSumWeight(Date startDate,Date endDate, Integer idMuscleGroup, int type, Workout workout,Exercise exercise,Program program, ProgramHistory programHistory) {

            float weight = initWithConditions(Realm.getDefaultInstance(),
                    programHistory == null ? startDate  : programHistory.getDateBeginUsed(),programHistory == null ? endDate  : programHistory.getDateEndingUsed(),
                    idMuscleGroup, type, workout, exercise, program == null ? QueryGlobal.EMPTY : IInteger.parseInteger(program.getIdProgram()), true).sum("weightAll").floatValue();

            String unit = User.getCurrent().getUnit();
            if (unit == null) {
                return weight;
            }
            if (unit.equals(User.ING)) {
                weight = weight * 2.20462f;
            }
            return weight;
        }

        /**
         * Counts sets in the same scope as the date-free getSumWeight.
         */
        public static int getSetAll(Integer idMuscleGroup, int type,Workout workout,Exercise exercise, Program program, ProgramHistory programHistory){
            return (int) initWithConditions(Realm.getDefaultInstance(),
                    programHistory == null ? null  :  programHistory.getDateBeginUsed(), programHistory == null ? null  :  programHistory.getDateEndingUsed(),
                    idMuscleGroup, type,workout,exercise,program == null ? QueryGlobal.EMPTY : IInteger.parseInteger(program.getIdProgram()), true)
                    .count();
        }

        /**
         * The given dates are applied twice: once inside initWithConditions, or replaced there by
         * programHistory's dates, and again by addIntervalDate. When programHistory is set, a set
         * must fall inside both intervals.
         */
        public static int getSetAll(Date startDate, Date endDate, Integer idMuscleGroup, int type,Workout workout,Exercise exercise, Program program, ProgramHistory programHistory){
            return (int) QueryGlobal.addIntervalDate(initWithConditions(Realm.getDefaultInstance(),
                    programHistory == null ? startDate  :  programHistory.getDateBeginUsed(), programHistory == null ? endDate  :  programHistory.getDateEndingUsed(),
                    idMuscleGroup, type,workout,exercise,program == null ? QueryGlobal.EMPTY : IInteger.parseInteger(program.getIdProgram()), true),startDate,endDate, QueryGlobal.SET_COMPLETE)
                    .count();
        }

        /**
         * Total reps in the date-free scope, with dates coming only from programHistory.
         */
        public static int getRepsAll(Integer idMuscleGroup, int type,Workout workout,Exercise exercise,Program program, ProgramHistory programHistory){
            return initWithConditions(Realm.getDefaultInstance(),
                    programHistory == null ? null  :  programHistory.getDateBeginUsed(), programHistory == null ? null  :  programHistory.getDateEndingUsed(),
                    idMuscleGroup, type,workout,exercise,program == null ? QueryGlobal.EMPTY : IInteger.parseInteger(program.getIdProgram()), true)
                    .sum("reps").intValue();
        }

        /**
         * initWithConditions receives only programHistory's dates (null without it). startDate and
         * endDate are then always applied by addIntervalDate, so both intervals must hold when a
         * history is given.
         */
        public static int getRepsAll(Date startDate,Date endDate,Integer idMuscleGroup, int type,Workout workout,Exercise exercise,Program program, ProgramHistory programHistory){
            return QueryGlobal.addIntervalDate(initWithConditions(Realm.getDefaultInstance(),
                    programHistory == null ? null  :  programHistory.getDateBeginUsed(), programHistory == null ? null  :  programHistory.getDateEndingUsed(),
                    idMuscleGroup, type,workout,exercise,program == null ? QueryGlobal.EMPTY : IInteger.parseInteger(program.getIdProgram()), true),
                    startDate,endDate, QueryGlobal.SET_COMPLETE)
                    .sum("reps").intValue();
        }

    }

    /**
     * Base queries shared by the statistics helpers.
     */
    public static class Query {
        /**
         * Both forms require a non-null daily.dateBegin. onlyTotal true keeps zero-weight sets,
         * and false drops them, as the key-lift lists need.
         */
        public static RealmQuery init(Realm realm, boolean onlyTotal){
            return onlyTotal ? realm.where(SetComplete.class).isNotNull("daily.dateBegin") : realm.where(SetComplete.class).notEqualTo("weight",0.0f).isNotNull("daily.dateBegin");
        }

        /**
         * Appends the exact pipe-wrapped id, with "U@" for user exercises, so only sets recorded
         * against that single exercise id match.
         */
        public static RealmQuery init(Realm realm, int idExercise, boolean user, boolean onlyTotal){
            return init(realm, onlyTotal).like("idExercises", "|" + (user ? "U@" : "") + idExercise + "|");
        }
    }

}
