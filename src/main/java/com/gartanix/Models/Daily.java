/*
 * Stores and queries records of performed workout sessions in Realm. Each record has begin and end
 * dates, a stored duration, a list of completed sets and a linked workout. Plain setters only
 * change a field, while the *Realm setters open and commit their own write on the default Realm
 * and stamp updated. save and saveServer copy a record into Realm, filling in the id and the
 * duration, and saveServer also re-links each completed set to the stored row. The static queries
 * and the nested Data and Query helpers mostly filter on deleted equal to 0 and dateEnd not null,
 * with dateBegin ranges aligned to day, week or month bounds. generateDataBody turns the workout's
 * exercises into a muscle list and cached front and back body bitmaps.
 */
package com.gartanix.Models;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.devs.vectorchildfinder.VectorChildFinder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.R;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;
import com.gartanix.Utils.ISharing;
import com.gartanix.Utils.IString;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
Registro de una rutina realizada por el usuario
idDaily:
    id de la rutina realizada
dateBegin:
    fecha en que se comenzo a realizar la rutina
 */
public class Daily extends RealmObject {
    /**
     * TAG is also the CacheImage namespace in generateDataBody, so changing it means images cached
     * under the old value are no longer found.
     */
    private static String TAG = "DAILY";


    /**
     * Primary key. The constructor sets it to -1, which marks it as unassigned, and save replaces
     * -1 with getAutoincrement before copying into Realm.
     */
    @Expose
    @PrimaryKey
    @SerializedName("id_daily")
    private int idDaily;
    /**
     * getExerciseDone, getSetsNumber, getObject and generateDataBody dereference this link without
     * a null check, so they need it set.
     */
    @Expose
    @SerializedName("workout")
    private Workout workout;
    /**
     * Every date-range query filters on this field, and restDate and getDateBeginedDMY read it.
     */
    @Expose
    @SerializedName("date_begin")
    private Date dateBegin;
    /**
     * Stays null while the session is in progress. get() and getWithOutRealm find the open session
     * by this null, and most other queries keep only rows where it is non-null.
     */
    @Expose
    @SerializedName("date_end")
    private Date dateEnd;
    /**
     * Stored duration. Queries sum and average it by the string "time", so renaming the field
     * breaks them. save fills it from IDate.diferentsLong(dateBegin, dateEnd) unless withoutTime
     * is set.
     */
    @Expose
    private long time;
    /**
     * Boolean kept as 0/1. When it is 1, save and saveServer leave time as given instead of
     * deriving it from the dates.
     */
    @Expose
    @SerializedName("without_time")
    private int withoutTime;
    /**
     * Completed sets. setIdDailyRealm rewrites their idDaily, and both deletePending and
     * deleteForever delete them from Realm outright.
     */
    @Expose
    @SerializedName("done_list")
    private RealmList<SetComplete> doneList;
    /**
     * Every *Realm setter except setUpdatedRealm, and deletePending, set this to the current time.
     * getUpdatedAll selects rows where it is non-null, and saveServer clears it to null before
     * storing.
     */
    @Expose
    private Date updated;
    @Expose
    private Date created;
    /**
     * Soft-delete flag kept as 0/1 so that queries can filter with equalTo("deleted", 0).
     * getDeleted and setDeleted expose it as a boolean.
     */
    @Expose
    private int deleted;
    /**
     * Workout id kept beside the link. saveServer reloads the workout from this id after it clears
     * the link.
     */
    @Expose
    @SerializedName("id_workout")
    private int idWorkout;
    /**
     * Defaults for a new, unsaved record: id -1 makes save assign one, a null dateEnd marks the
     * session as in progress, and the empty done list keeps the set loops from seeing null.
     */
    public Daily(){
        setIdDaily(-1);
        setDateEnd(null);
        this.time = 0;
        this.withoutTime = 0;
        setDoneList(new RealmList<SetComplete>());
        this.deleted = 0;
    }
    /**
     * Returns a detached copy from the default Realm. Edits to the copy need no transaction and
     * reach the database only if it is saved again. Must be called on a managed object.
     */
    public Daily copyFromRealm(){
        return Realm.getDefaultInstance().copyFromRealm(this);
    }

    public void setWorkout(Workout workout){
        this.workout = workout;
    }
    public Workout getWorkout(){ return this.workout;}
    /**
     * Maps the stored flag to a boolean, and any value other than 1 reads as false.
     */
    public boolean getDeleted() {
        return (this.deleted == 1);
    }
    public boolean isWithoutTime() {
        return (withoutTime==1);
    }
    /**
     * Plain setters like this one only change the field. On a managed object they must run inside
     * an open write transaction, which the *Realm variants provide.
     */
    public void setDeleted(boolean deleted) {
        this.deleted = (deleted)?1:0;
    }
    /**
     * Shared pattern of the *Realm setters: open a write on the default Realm, stamp updated with
     * now, change the field, then commit. The object must be managed by this thread's default
     * Realm, and the caller must not already be in a transaction there, because Realm does not
     * nest transactions.
     */
    public void setDeletedRealm(boolean deleted){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        setDeleted(deleted);
        realm.commitTransaction();
    }
    public int getIdDaily() {
        return idDaily;
    }
    public void setIdDaily(int idDaily) {
        this.idDaily = idDaily;
    }
    /**
     * Changes the primary key in the same transaction as the idDaily copies held by each completed
     * set, so the sets keep pointing at this record.
     */
    public void setIdDailyRealm(int idDaily){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated( new Date() );
        setIdDaily(idDaily);
        // actualizamos los listado de done
        for(SetComplete setComplete: getDoneList() ){
            setComplete.setIdDaily(idDaily);
        }
        realm.commitTransaction();
    }
    public Date getCreated() { return created;
    }
    public void setCreated(Date created) { this.created = created; }
    public void setCreatedRealm(Date created){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        setCreated(created);
        realm.commitTransaction();
    }
    public void setWithoutTime(boolean withoutTime) {
        this.withoutTime = (withoutTime)?1:0;
    }
    public void setWithoutTimeRealm(boolean withoutTime){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        setWithoutTime(withoutTime);
        realm.commitTransaction();
    }
    /**
     * getDuration and setDuration read and write the time field.
     */
    public long getDuration(){return this.time;}
    public void setDuration(long duration) {
        this.time = duration;
    }
    /**
     * Writes time directly rather than through setDuration, with the same transaction and updated
     * stamp as the other *Realm setters.
     */
    public void setDurationRealm(long duration){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        this.time = duration;
        realm.commitTransaction();
    }
    /**
     * Scales the stored duration by 60 before formatting it, so a stored 45 reaches
     * IString.getHourFormatt as 2700.
     */
    public String getTime() {
        return IString.getHourFormatt( getDuration()*60 );
    }
    /**
     * Builds the text "done/total Sets". done is the size of doneList, and total is the number of
     * sets summed over every exercise workout. Example: exercises with 3 and 4 sets and 5
     * completed sets give "5/7 Sets".
     */
    public String getExerciseDone(){
        Workout workout = getWorkout();
        int total = 0;
        for( ExerciseWorkout exerciseWorkout : workout.getExerciseWorkouts()){
            ExerciseWorkout _exerciseWorkout = exerciseWorkout;
            total += _exerciseWorkout.sets.size();
        }
        return getDoneList().size()+"/"+total+" Sets";
    }
    public int getExerciseDoneNumber(){
        return getDoneList().size();
    }
    /**
     * Returns the same total as getExerciseDone as a number, and getPercentComplete divides by it.
     */
    public int getSetsNumber(){
        int numSets = 0;
        Workout workout = getWorkout();
        for( ExerciseWorkout exerciseWorkout : workout.getExerciseWorkouts()){
            ExerciseWorkout _exerciseWorkout = exerciseWorkout;
            numSets += _exerciseWorkout.sets.size();
        }
        return numSets;
    }
    /**
     * Sums getWeightAll over the completed sets before formatting, so an empty done list formats
     * 0.
     */
    public String getWeight(){
        float weight = 0;
        for( SetComplete setComplete : getDoneList()){
            SetComplete _setComplete = setComplete;
            weight += _setComplete.getWeightAll();
        }
        return IString.getWeightFormatt(weight);
    }
    /**
     * Adds up getReps over the completed sets, so an empty list formats 0.
     */
    public String getReps(){
        int reps = 0;
        for( SetComplete setComplete : getDoneList()){
            SetComplete _setComplete = setComplete;
            reps += _setComplete.getReps();
        }
        return IString.getNumber(reps);
    }
    /**
     * Example: 8 planned sets with 6 done give 100/8 = 12.5 per set, times 6 = 75. With no planned
     * sets the float division gives Infinity, and the result is Infinity, or NaN when nothing is
     * done. No exception is thrown.
     */
    public float getPercentComplete(){
        //calculo realizado de manera directa regla de 3
        float simply = 100f/getSetsNumber();
        return simply*getExerciseDoneNumber();
    }
    public Date getDateBegin() {
        return dateBegin;
    }
    public void setDateBegin(Date dateBegin) {
        this.dateBegin = dateBegin;
    }
    public void setDateBeginRealm(Date dateBegin){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        setDateBegin(dateBegin);
        realm.commitTransaction();
    }
    /**
     * Splits dateBegin into day, month and year in the default time zone. The month is Calendar's
     * zero-based value, so March comes back as 2. saveServer passes the array to setDateDMY in
     * this order. Throws if dateBegin is null.
     */
    public int[] getDateBeginedDMY(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateBegin());
        int day 	= calendar.get(Calendar.DAY_OF_MONTH);
        int month 	= calendar.get(Calendar.MONTH);
        int year  	= calendar.get(Calendar.YEAR);
        return new int[]{day, month, year};
    }
    public Date getDateEnd() {
        return dateEnd;
    }
    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }
    public void setDateEndRealm(Date dateEnd){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        setDateEnd(dateEnd);
        realm.commitTransaction();
    }

    public RealmList<SetComplete> getDoneList() {
        return doneList;
    }
    public void setDoneList(RealmList<SetComplete> doneList) {
        this.doneList = doneList;
    }
    /**
     * Returns the elapsed milliseconds from begin to end. Both dates must be set, so it only
     * applies to finished records.
     */
    public long restDate(){
        return getDateEnd().getTime()-getDateBegin().getTime();
    }
    public Date getUpdated() {
        return updated;
    }
    public void setUpdated(Date updated) {
        this.updated = updated;
    }
    /**
     * Unlike the other *Realm setters, this stamps updated with the value given, which may be
     * null.
     */
    public void setUpdatedRealm(Date updated){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(updated);
        realm.commitTransaction();
    }
    public int getIdWorkout() {
        return idWorkout;
    }
    public void setIdWorkout(int idWorkout) {
        this.idWorkout = idWorkout;
    }



    /**
     * Returns the highest idDaily in the default Realm, read with Realm's max aggregate.
     */
    public static int getLastID(){
        Realm realm = Realm.getDefaultInstance();
        Number currentID = realm.where(Daily.class).max("idDaily");
        return currentID.intValue();
    }
    /**
     * New ids come from IInteger.getIDUnique over the idDaily field, and save calls this while the
     * id is still -1.
     */
    public static int getAutoincrement(){
        Realm realm = Realm.getDefaultInstance();
        return IInteger.getIDUnique(realm, Daily.class, "idDaily");
    }
    @Override
    public String toString() {
        return "Daily{" +
                "idDaily=" + idDaily +
                ", workout=" + workout +
                ", dateBegin=" + dateBegin +
                ", dateEnd=" + dateEnd +
                ", time=" + time +
                ", withoutTime=" + withoutTime +
                ", doneList=" + doneList +
                ", updated=" + updated +
                ", created=" + created +
                ", deleted=" + deleted +
                ", idWorkout=" + idWorkout +
                '}';
    }

    public static Daily init(JsonObject object){
        return IJson.initGson().fromJson(object, Daily.class);
    }
    /**
     * Serializes a detached copy, so Gson reads plain field values rather than a live Realm
     * object. The whole linked workout and the done list go into the output.
     */
    public String getJson(){
        return IJson.initGson().toJson(Realm.getDefaultInstance().copyFromRealm(this));
    }
    /**
     * Builds a JSON tree from a detached copy with links trimmed. The workout loses its exercise
     * workouts, and each completed set loses its daily and workout links, which also breaks the
     * daily → set → daily loop. Only the copy changes, and the stored record keeps its links.
     * Needs a linked workout.
     */
    public JsonObject getObject(){
        Gson gson = IJson.initGson();
        Daily daily = Realm.getDefaultInstance().copyFromRealm(this);
        daily.getWorkout().setExerciseWorkouts(null);
        for( SetComplete setComplete: daily.getDoneList() ){
            setComplete.setDaily(null);
            setComplete.setWorkout(null);
        }
        return gson.toJsonTree(daily).getAsJsonObject();
    }
    // Realm Query

    public Daily save(Realm realm){
        if( getIdDaily() == -1 ) setIdDaily(getAutoincrement());
        if(!isWithoutTime() && getDateEnd() != null){
            setDuration(IDate.diferentsLong( getDateBegin(), getDateEnd()));
        }
        // Inserts the row, or overwrites an existing row with the same idDaily, together with the
        // objects it links to.
        Daily daily = realm.copyToRealmOrUpdate(this);
        return daily;
    }
    /**
     * Stores this record and its completed sets in one transaction on the default Realm. Each set
     * is stored with its links cleared, then stamped with this record's date and id and re-linked.
     * The daily is then inserted without its links, and the list and workout are attached to the
     * stored copy.
     */
    public Daily saveServer(){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmList<SetComplete> doneList = new RealmList<>();
        for( SetComplete setComplete: getDoneList() ){
            // The linked Set, Workout and ExerciseWorkout are looked up by id before the links are
            // cleared, so they can be put back on the stored set afterwards.
            int idSet = setComplete.getIdSet();
            Set set = Set.getSet(idSet);
            int idWorkout = setComplete.getIdWorkout();
            Workout workout = Workout.getWorkout(idWorkout);
            int idExerciseWorkout = setComplete.getIdExerciseWorkout();
            ExerciseWorkout exerciseWorkout = ExerciseWorkout.getExerciseWorkout(idExerciseWorkout);
            setComplete.setUpdated(null);
            setComplete.setSet(null);
            setComplete.setWorkout(null);
            setComplete.setExerciseWorkout(null);
            setComplete.setExercise(null);
            // From here on the loop works on the object that saveServe returned, so the date, id
            // and links below are written to that stored object inside the open transaction.
            setComplete = setComplete.saveServe(realm);
            // fix date
            int[] dateMDY = getDateBeginedDMY();
            // Day, month and year come from this daily's dateBegin in getDateBeginedDMY's order,
            // with the month zero-based.
            setComplete.setDateDMY(dateMDY[0], dateMDY[1], dateMDY[2]);
            setComplete.setDateBegined(getDateBegin());
            // end fix date
            setComplete.setIdDaily(getIdDaily());
            setComplete.setSet(set);
            setComplete.setWorkout(workout);
            setComplete.setExerciseWorkout(exerciseWorkout);
            doneList.add(setComplete);
        }
        // Reloads the workout by idWorkout, then clears updated, workout and doneList so that
        // copyToRealm stores only the daily's own fields. The cleared updated keeps the row out of
        // getUpdatedAll. This object keeps no done list or workout afterwards.
        Workout workout = Workout.getWorkout(getIdWorkout());
        setUpdated(null);
        setWorkout(null);
        setDoneList(null);
        // copyToRealm only inserts, so an existing row with the same idDaily makes Realm throw.
        // Unlike save, no id is assigned here, and idDaily is stored as it stands.
        Daily daily = realm.copyToRealm(this);
        // The duration is derived from this object's dates but set on the stored copy, because the
        // copy is now the object held in Realm.
        if(!isWithoutTime() && getDateEnd() != null){
            daily.setDuration(IDate.diferentsLong( getDateBegin(), getDateEnd()));
        }
        // Gives each stored set the back-link to the stored daily, which getObject clears again on
        // its copies.
        for( SetComplete setComplete: doneList ){
            setComplete.setDaily(daily);
        }
        daily.setDoneList(doneList);
        daily.setWorkout(workout);

        realm.commitTransaction();
        return null;
    }

    /**
     * Returns finished, non-deleted sessions whose workout has type 0 and that began on date's
     * calendar day in the default time zone, newest first. The bounds are 00:00:00.000 and
     * 23:59:59, both inclusive through between. The ArrayList is plain, but its elements are still
     * live Realm objects.
     */
    public static List<Daily> getAllByDate(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        calendar2.set(Calendar.HOUR_OF_DAY,23);
        calendar2.set(Calendar.MINUTE,59);
        calendar2.set(Calendar.SECOND,59);
        calendar.set(Calendar.MILLISECOND,0);
        Realm realm = Realm.getDefaultInstance();
        return new ArrayList<Daily>(realm.where(Daily.class)
                .between("dateBegin", calendar.getTime(), calendar2.getTime())
                .isNotNull("dateEnd")
                .equalTo("workout.type", 0)
                .equalTo("deleted", 0)
                .sort("dateBegin", Sort.DESCENDING)
                .findAll());
    }
    /**
     * Uses the same day window and filters as getAllByDate, but for workouts of type 1.
     */
    public static List<Daily> getAllPlanByDate(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        calendar2.set(Calendar.HOUR_OF_DAY,23);
        calendar2.set(Calendar.MINUTE,59);
        calendar2.set(Calendar.SECOND,59);
        calendar.set(Calendar.MILLISECOND,0);
        Realm realm = Realm.getDefaultInstance();
        return new ArrayList<Daily>(realm.where(Daily.class)
                .between("dateBegin", calendar.getTime(), calendar2.getTime())
                .equalTo("workout.type", 1)
                .equalTo("deleted", 0)
                .isNotNull("dateEnd")
                .sort("dateBegin", Sort.DESCENDING)
                .findAll());
    }
    /**
     * Runs the getAllPlanByDate query on the given realm, so the elements belong to that instance
     * and its thread.
     */
    public static List<Daily> getAllPlanByDate(Date date, Realm realm){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        calendar2.set(Calendar.HOUR_OF_DAY,23);
        calendar2.set(Calendar.MINUTE,59);
        calendar2.set(Calendar.SECOND,59);
        calendar.set(Calendar.MILLISECOND,0);
        return new ArrayList<Daily>(realm.where(Daily.class)
                .between("dateBegin", calendar.getTime(), calendar2.getTime())
                .equalTo("workout.type", 1)
                .equalTo("deleted", 0)
                .isNotNull("dateEnd")
                .sort("dateBegin", Sort.DESCENDING)
                .findAll());
    }

    /**
     * Returns every finished, non-deleted session, oldest first.
     */
    public static List<Daily> getAll(){
        Realm realm = Realm.getDefaultInstance();
        return new ArrayList<Daily>(realm.where(Daily.class)
                .sort("dateBegin", Sort.ASCENDING)
                .isNotNull("dateEnd")
                .equalTo("deleted", 0)
                .findAll());
    }
    /**
     * The sort is ascending, so limit keeps the earliest sessions: a limit of 10 returns the first
     * ten by dateBegin.
     */
    public static List<Daily> getAll(int limit){
        Realm realm = Realm.getDefaultInstance();
        return new ArrayList<Daily>(realm.where(Daily.class)
                .sort("dateBegin", Sort.ASCENDING)
                .isNotNull("dateEnd")
                .equalTo("deleted", 0)
                .limit(limit)
                .findAll());
    }
    /**
     * Returns finished sessions that began before 23:59:59 on date's day, oldest first. lessThan
     * is strict, so a session starting at exactly that second is left out.
     */
    public static List<Daily> getAll( Date date ){
        Calendar dateE = Calendar.getInstance();
        dateE.setTime( date );
        dateE.set(Calendar.HOUR_OF_DAY, 23);
        dateE.set(Calendar.MINUTE, 59);
        dateE.set(Calendar.SECOND, 59);
        dateE.set(Calendar.MILLISECOND, 0);
        Realm realm = Realm.getDefaultInstance();
        return new ArrayList<Daily>( realm.where(Daily.class)
                .lessThan("dateBegin", dateE.getTime())
                .isNotNull("dateEnd")
                .equalTo("deleted", 0)
                .sort("dateBegin", Sort.ASCENDING)
                .findAll());

    }

    /**
     * Counts finished, non-deleted sessions of a workout and its related copies. A workout in a
     * program (idRutineProgram not -1 and a program object present) matches sessions by program id
     * and workout name. Otherwise the four groups below decide.
     */
    public static long getCountDone(Workout workout, Realm realm){
        if( workout.getIdRutineProgram() != -1 && workout.getRutineProgram() != null ){
            return realm.where(Daily.class)
                    .equalTo("deleted", 0)
                    .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                    .equalTo("workout.name", workout.getName())
                    .isNotNull("dateEnd")
                    .count();
        }
        // The groups are: the workout itself when its idParent is 0, its children, its parent, and
        // siblings under a nonzero parent. Example: workout 7 with idParent 3 matches workouts 3
        // and 7, every other child of 3, and every child of 7. Workout 5 with idParent 0 matches
        // 5, children of 5 and any workout with id 0. The sibling group never matches here,
        // because it needs idParent to be both 0 and nonzero.
        return realm.where(Daily.class)
                .equalTo("deleted", 0)
                .beginGroup()
                .beginGroup()
                .equalTo("workout.idWorkout", workout.getIdWorkout())
                .and()
                .equalTo("workout.idParent", 0)
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("workout.idParent", workout.getIdWorkout())
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("workout.idWorkout", workout.getIdParent())
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("workout.idParent", workout.getIdParent())
                .and()
                .notEqualTo("workout.idParent",0)
                .endGroup()
                .endGroup()
                .isNotNull("dateEnd")
                .count();
    }
    /**
     * Counts every finished, non-deleted session on the given realm.
     */
    public static long getCountDone( Realm realm){
        return realm.where(Daily.class).equalTo("deleted", 0).isNotNull("dateEnd").count();
    }
    /**
     * Counts finished, non-deleted sessions that began up to and including 23:59:59 on date's day.
     */
    public static long getCountDone( Date date){
        Realm realm = Realm.getDefaultInstance();
        Calendar dateE = Calendar.getInstance();
        dateE.setTime( date );
        dateE.set(Calendar.HOUR_OF_DAY, 23);
        dateE.set(Calendar.MINUTE, 59);
        dateE.set(Calendar.SECOND, 59);
        dateE.set(Calendar.MILLISECOND, 0);
        return realm.where(Daily.class).lessThanOrEqualTo("dateBegin", dateE.getTime()).equalTo("deleted",0).isNotNull("dateEnd").count();
    }
    /**
     * Counts sessions of program idProgram from 00:00:00.000 on date's day onward, with no upper
     * bound.
     */
    public static long getCountDoneByPlan(int idProgram, Date date, Realm realm){
        Calendar dateB = Calendar.getInstance();
        dateB.setTime(date);
        dateB.set(Calendar.HOUR_OF_DAY, 0);
        dateB.set(Calendar.MINUTE, 0);
        dateB.set(Calendar.SECOND, 0);
        dateB.set(Calendar.MILLISECOND, 0);

        return realm.where(Daily.class)
                .equalTo("deleted", 0)
                .equalTo("workout.rutineProgram.idProgram",idProgram)
                .greaterThanOrEqualTo("dateBegin",dateB.getTime())
                .isNotNull("dateEnd")
                .count();
    }
    /**
     * Lists the same sessions that getCountDoneByPlan(idProgram, date) counts, newest first.
     */
    public static List<Daily> getListAllByPlan(int idProgram, Date date){
        Calendar dateB = Calendar.getInstance();
        dateB.setTime(date);
        dateB.set(Calendar.HOUR_OF_DAY, 0);
        dateB.set(Calendar.MINUTE, 0);
        dateB.set(Calendar.SECOND, 0);
        dateB.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        return new ArrayList<Daily>(realm.where(Daily.class)
                .equalTo("deleted", 0)
                .sort("dateBegin", Sort.DESCENDING)
                .equalTo("workout.rutineProgram.idProgram", idProgram)
                .greaterThanOrEqualTo("dateBegin",dateB.getTime())
                .isNotNull("dateEnd")
                .findAll());
    }
    /**
     * Gives the same count as the three-argument overload, on the default Realm.
     */
    public static long getCountDoneByPlan(int idProgram, Date date){
        Calendar dateB = Calendar.getInstance();
        dateB.setTime(date);
        dateB.set(Calendar.HOUR_OF_DAY, 0);
        dateB.set(Calendar.MINUTE, 0);
        dateB.set(Calendar.SECOND, 0);
        dateB.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        return realm.where(Daily.class)
                .equalTo("deleted", 0)
                .equalTo("workout.rutineProgram.idProgram",idProgram)
                .greaterThanOrEqualTo("dateBegin",dateB.getTime())
                .isNotNull("dateEnd")
                .count();
    }

    /**
     * Counts program sessions that began between 00:00:00.000 on starDate's day and 23:59:59 on
     * endDate's day, both ends inclusive.
     */
    public static long getCountDoneByPlan(int idProgram, Date starDate, Date endDate){
        Calendar dateB = Calendar.getInstance();
        dateB.setTime(starDate);
        dateB.set(Calendar.HOUR_OF_DAY, 0);
        dateB.set(Calendar.MINUTE, 0);
        dateB.set(Calendar.SECOND, 0);
        dateB.set(Calendar.MILLISECOND, 0);

        Calendar dateE = Calendar.getInstance();
        dateE.setTime(endDate);
        dateE.set(Calendar.HOUR_OF_DAY, 23);
        dateE.set(Calendar.MINUTE, 59);
        dateE.set(Calendar.SECOND, 59);
        dateE.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        return realm.where(Daily.class)
                .equalTo("deleted", 0)
                .equalTo("workout.rutineProgram.idProgram",idProgram)
                .between("dateBegin",dateB.getTime(), dateE.getTime())
                .isNotNull("dateEnd")
                .count();
    }


    /**
     * Returns the open session: the first non-deleted row with no dateEnd, or null when none is
     * open. The query has no sort, so this code leaves unspecified which row comes back when
     * several are open.
     */
    public static Daily get(){
        return Realm.getDefaultInstance().where(Daily.class).equalTo("deleted",0).isNull("dateEnd").findFirst();
    }
    /**
     * Returns a detached copy of the open session, which can be edited without a transaction.
     */
    public static Daily getWithOutRealm(){
        Realm realm = Realm.getDefaultInstance();
        return realm.copyFromRealm(realm.where(Daily.class).equalTo("deleted",0).isNull("dateEnd").findFirst());
    }
    /**
     * Does the same lookup as get() on the given realm.
     */
    public static Daily get(Realm realm){
        return realm.where(Daily.class)
                .equalTo("deleted", 0)
                .isNull("dateEnd")
                .findFirst();
    }
    /**
     * Matches on the primary key only, so deleted and unfinished rows come back too.
     */
    public static Daily getById(int id){
        return Realm.getDefaultInstance().where(Daily.class)
                .equalTo("idDaily", id)
                .findFirst();
    }
    /**
     * Returns the newest finished session whose workout belongs to routine idRutine, or null.
     */
    public static Daily getByRutineProgram(int idRutine){
        return Realm.getDefaultInstance()
                .where(Daily.class)
                .equalTo("deleted", 0)
                .isNotNull("dateEnd")
                .sort("dateBegin", Sort.DESCENDING)
                .equalTo("workout.rutineProgram.idRutine", idRutine)
                .findFirst();
    }
    /**
     * Works like getByRutineProgram, limited to sessions from 00:00:00.000 on date's day onward.
     */
    public static Daily getByRutineProgramAfterDate(int idRutine, Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return Realm.getDefaultInstance()
                .where(Daily.class)
                .equalTo("deleted", 0)
                .isNotNull("dateEnd")
                .sort("dateBegin", Sort.DESCENDING)
                .greaterThanOrEqualTo("dateBegin", calendar.getTime())
                .equalTo("workout.rutineProgram.idRutine", idRutine)
                .findFirst();
    }
    /**
     * Returns the newest finished, non-deleted session on the default Realm, or null when there is
     * none.
     */
    public static Daily getLast(){
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Daily> dailies = realm.where(Daily.class)
                .isNotNull("dateEnd")
                .equalTo("deleted", 0)
                .sort("dateBegin", Sort.DESCENDING)
                .limit(1)
                .findAll();
        if( !dailies.isEmpty() ){
            return dailies.first();
        }
        return null;
    }
    /**
     * Does the same as getLast() on the given realm.
     */
    public static Daily getLast(Realm realm){
        RealmResults<Daily> dailies = realm.where(Daily.class)
                .isNotNull("dateEnd")
                .equalTo("deleted", 0)
                .sort("dateBegin", Sort.DESCENDING)
                .limit(1)
                .findAll();
        if( !dailies.isEmpty() ){
            return dailies.first();
        }
        return null;
    }
    /**
     * Returns the newest finished session of program idProgram, or null.
     */
    public static Daily getLastByRutineProgram(int idProgram){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Daily.class).equalTo("deleted", 0).isNotNull("dateEnd").equalTo("workout.rutineProgram.idProgram", idProgram).sort("dateBegin", Sort.DESCENDING).findFirst();
    }
    /**
     * Returns the newest finished session of program idProgram that began at or after the start of
     * date's day.
     */
    public static Daily getLastByProgramAndDate(int idProgram, Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Daily.class)
                .equalTo("deleted", 0)
                .isNotNull("dateEnd")
                .equalTo("workout.rutineProgram.idProgram", idProgram)
                .greaterThanOrEqualTo("dateBegin", calendar.getTime())
                .sort("dateBegin", Sort.DESCENDING).findFirst();
    }
    /**
     * Returns a detached copy of the row with this id, deleted or not.
     */
    public static Daily getWithoutRealm(int idDaily){
        Realm realm = Realm.getDefaultInstance();
        return realm.copyFromRealm(
                realm.where(Daily.class).equalTo("idDaily",idDaily).findFirst()
        );
    }
    /**
     * Returns the newest finished, non-deleted session of the workout loaded by idWorkout, or null
     * when nothing matches. Matching follows getCountDone(Workout, Realm): program id and name for
     * program workouts, otherwise the parent, child and sibling groups. That workout must exist.
     */
    public static Daily getLastByWorkout(int idWorkout){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();
        Daily daily = null;
        if( workout.getIdRutineProgram() != -1 && workout.getRutineProgram() != null ){
            RealmResults<Daily>  dailyRealmResults=  realm.where(Daily.class)
                    .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                    .equalTo("workout.name", workout.getName())
                    .isNotNull("dateEnd")
                    .equalTo("deleted", 0 )
                    .sort("dateBegin", Sort.DESCENDING)
                    .limit(1)
                    .findAll()
                    ;
            if( !dailyRealmResults.isEmpty() ){
                return dailyRealmResults.first();
            }
        }else{
            RealmResults<Daily>  dailyRealmResults=  realm.where(Daily.class)
                    .beginGroup()
                    .beginGroup()
                    .equalTo("workout.idWorkout", workout.getIdWorkout())
                    .and()
                    .equalTo("workout.idParent", 0)
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("workout.idParent", workout.getIdWorkout())
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("workout.idWorkout", workout.getIdParent())
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("workout.idParent", workout.getIdParent())
                    .and()
                    .notEqualTo("workout.idParent",0)
                    .endGroup()
                    .endGroup()
                    .isNotNull("dateEnd")
                    .equalTo("deleted", 0 )
                    .sort("dateBegin", Sort.DESCENDING)
                    .limit(1)
                    .findAll()
                    ;
            if( !dailyRealmResults.isEmpty() ){
                return dailyRealmResults.first() ;
            }
        }
        return daily;
    }

    /**
     * Averages the stored duration of program sessions from the start of date's day onward. The
     * cast applies to the average before the multiplication, so 45.7 becomes 45 and then 2700.
     * Realm's average over no rows is 0.
     */
    public static String getTimeAVGByPlan(int idProgram, Date date){
        Calendar dateB = Calendar.getInstance();
        dateB.setTime(date);
        dateB.set(Calendar.HOUR_OF_DAY, 0);
        dateB.set(Calendar.MINUTE, 0);
        dateB.set(Calendar.SECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        return IString.getHourFormatt( (long) realm.where(Daily.class)
                .equalTo("deleted", 0)
                .equalTo("workout.rutineProgram.idProgram", idProgram)
                .greaterThanOrEqualTo("dateBegin", dateB.getTime())
                .isNotNull("dateEnd")
                .average("time")*60L );
    }
    /**
     * Takes the same average over sessions between the start of starDate's day and 23:59:59 on
     * endDate's day.
     */
    public static String getTimeAVGByPlan(int idProgram, Date starDate, Date endDate){
        Calendar dateB = Calendar.getInstance();
        dateB.setTime(starDate);
        dateB.set(Calendar.HOUR_OF_DAY, 0);
        dateB.set(Calendar.MINUTE, 0);
        dateB.set(Calendar.SECOND, 0);

        Calendar dateE = Calendar.getInstance();
        dateE.setTime(endDate);
        dateE.set(Calendar.HOUR_OF_DAY, 23);
        dateE.set(Calendar.MINUTE, 59);
        dateE.set(Calendar.SECOND, 59);

        Realm realm = Realm.getDefaultInstance();
        return IString.getHourFormatt( (long) realm.where(Daily.class)
                .equalTo("deleted", 0)
                .equalTo("workout.rutineProgram.idProgram", idProgram)
                .between("dateBegin", dateB.getTime(), dateE.getTime())
                .isNotNull("dateEnd")
                .average("time")*60L );
    }
    /**
     * Sums the stored duration over the workout's sessions, scales it by 60 and formats it.
     * Matching follows the two rules of getCountDone(Workout, Realm), and the workout loaded by
     * idWorkout must exist.
     */
    public static String getTimeSumByWorkout(int idWorkout){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();
        if( workout.getIdRutineProgram() != -1 && workout.getRutineProgram() != null ){
            return IString.getHourFormatt( realm.where(Daily.class)
                    .equalTo("deleted", 0)
                    .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                    .equalTo("workout.name", workout.getName())
                    .isNotNull("dateEnd")
                    .sum("time").longValue()*60L );
        }
        return IString.getHourFormatt( realm.where(Daily.class)
                .equalTo("deleted", 0)
                .beginGroup()
                .beginGroup()
                .equalTo("workout.idWorkout", workout.getIdWorkout())
                .and()
                .equalTo("workout.idParent", 0)
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("workout.idParent", workout.getIdWorkout())
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("workout.idWorkout", workout.getIdParent())
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("workout.idParent", workout.getIdParent())
                .and()
                .notEqualTo("workout.idParent",0)
                .endGroup()
                .endGroup()
                .isNotNull("dateEnd")
                .sum("time").longValue()*60L );
    }
    /**
     * With a null workout the sum runs over every finished, non-deleted row.
     */
    public static String getTimeSumAll(Workout workout){
        // A non-null workout is handed to getTimeSumByWorkout by id, which loads it again.
        if( workout != null ){
            return getTimeSumByWorkout(workout.getIdWorkout());
        }
        return IString.getHourFormatt( Realm.getDefaultInstance().where(Daily.class)
                .equalTo("deleted", 0)
                .isNotNull("dateEnd")
                .sum("time").longValue()*60L );
    }
    /**
     * Works like getTimeSumByWorkout(int), limited to dateBegin between starDate and endDate
     * exactly as passed, with no day alignment. In the program branch the two equalTo calls sit in
     * one group joined by the default AND.
     */
    public static String getTimeSumByWorkout(Date starDate, Date endDate, int idWorkout){
        Workout workout = Workout.getWorkout(idWorkout);
        Realm realm = Realm.getDefaultInstance();
        if( workout.getIdRutineProgram() != -1 && workout.getRutineProgram() != null ){
            return IString.getHourFormatt( realm.where(Daily.class)
                    .equalTo("deleted", 0)
                    .beginGroup()
                    .equalTo("workout.rutineProgram.idProgram", workout.getRutineProgram().getIdProgram())
                    .equalTo("workout.name", workout.getName())
                    .endGroup()
                    .isNotNull("dateEnd")
                    .between("dateBegin", starDate, endDate)
                    .sum("time").longValue()*60L );
        }
        return IString.getHourFormatt( realm.where(Daily.class)
                .equalTo("deleted", 0)
                .beginGroup()
                .beginGroup()
                .equalTo("workout.idWorkout", workout.getIdWorkout())
                .and()
                .equalTo("workout.idParent", 0)
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("workout.idParent", workout.getIdWorkout())
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("workout.idWorkout", workout.getIdParent())
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("workout.idParent", workout.getIdParent())
                .and()
                .notEqualTo("workout.idParent",0)
                .endGroup()
                .endGroup()
                .isNotNull("dateEnd")
                .between("dateBegin", starDate, endDate)
                .sum("time").longValue()*60L );
    }
    /**
     * The day-aligned bounds built below apply only when workout is null. With a workout, the raw
     * starDate and endDate go to getTimeSumByWorkout unchanged. The null-workout sum counts only
     * finished, non-deleted rows.
     */
    public static String getTimeSumAll(Date starDate, Date endDate, Workout workout){
        Calendar dateB = Calendar.getInstance();
        dateB.setTime(starDate);
        dateB.set(Calendar.HOUR_OF_DAY, 0);
        dateB.set(Calendar.MINUTE, 0);
        dateB.set(Calendar.SECOND, 0);

        Calendar dateE = Calendar.getInstance();
        dateE.setTime(endDate);
        dateE.set(Calendar.HOUR_OF_DAY, 23);
        dateE.set(Calendar.MINUTE, 59);
        dateE.set(Calendar.SECOND, 59);

        if( workout != null ){
            return getTimeSumByWorkout(starDate, endDate, workout.getIdWorkout());
        }
        return IString.getHourFormatt( Realm.getDefaultInstance().where(Daily.class)
                .between("dateBegin", dateB.getTime(), dateE.getTime())
                .equalTo("deleted", 0)
                .isNotNull("dateEnd")
                .sum("time").longValue()*60L );
    }

    /**
     * Returns finished, non-deleted sessions that began within the month of date, bounded by
     * IDate.beginDateMonth and IDate.endDateMonth. No sort is applied.
     */
    public static List<Daily> getListbyMonth(Date date){
        Realm realm = Realm.getDefaultInstance();
        return new ArrayList<Daily>( realm.where(Daily.class)
                .equalTo("deleted", 0)
                .isNotNull("dateEnd")
                .between("dateBegin", IDate.beginDateMonth(date), IDate.endDateMonth(date))
                .findAll());
    }
    /**
     * Runs the same month query on the given realm.
     */
    public static List<Daily> getListbyMonth(Date date, Realm realm){
        return new ArrayList<Daily>( realm.where(Daily.class)
                .equalTo("deleted", 0)
                .isNotNull("dateEnd")
                .between("dateBegin", IDate.beginDateMonth(date), IDate.endDateMonth(date))
                .findAll());
    }
    /**
     * Returns finished rows that have an updated stamp, newest first. There is no deleted filter,
     * so soft-deleted rows stamped by deletePending are included.
     */
    public static List<Daily> getUpdatedAll(){
        return new ArrayList<Daily>(
                Realm.getDefaultInstance().where(Daily.class)
                        .isNotNull("updated")
                        .isNotNull("dateEnd")
                        .sort("dateBegin", Sort.DESCENDING).findAll()
        );
    }

    /**
     * Soft delete: the row stays, with deleted set to 1 and a fresh updated stamp, so
     * getUpdatedAll still returns it. Its completed sets are removed from Realm permanently. Call
     * it on a managed object with no transaction open.
     */
    public void deletePending(){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        setDeleted(true);
        getDoneList().deleteAllFromRealm();
        realm.commitTransaction();
    }
    /**
     * Does the same soft delete in a transaction on the given realm, which must be the one
     * managing this object.
     */
    public void deletePending(Realm realm){
        realm.beginTransaction();
        setUpdated(new Date());
        setDeleted(true);
        getDoneList().deleteAllFromRealm();
        realm.commitTransaction();
    }
    /**
     * Removes the row and its completed sets. After deleteFromRealm the object is invalid, so
     * callers must not read it again.
     */
    public void deleteForever(){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // añadimos que aparece deleted
        setDeleted(true);
        getDoneList().deleteAllFromRealm();
        deleteFromRealm();
        realm.commitTransaction();
    }

    /**
     * Builds muscle data and body images from the linked workout's exercises. It merges the
     * exercises' muscle groups into one list, then takes the back and front bitmaps from
     * CacheImage or paints and caches them. Cache keys under TAG are "D" + idDaily plus "B" or
     * "F", for example "D12B" and "D12F" for record 12.
     */
    public Exercise.DataBody generateDataBody(Context context){
        String id = "D" + idDaily;
        // obtenemos todos los ejercicios
        List<Exercise> exerciseList  = new ArrayList<>();
        Workout workout = getWorkout();
        for(ExerciseWorkout exerciseWorkout: workout.getExerciseWorkouts()){
            ExerciseWorkout _exerciseWorkout = exerciseWorkout;
            List<Exercise> exercises = new ArrayList<>(_exerciseWorkout.exercises);
            for(Exercise exercise: exercises){
                Exercise _exercise = exercise;
                exerciseList.add(_exercise);
            }
        }
        // generamos la lista de musculos
        List<Exercise.Muscle> muscles = new ArrayList<Exercise.Muscle>();
        // A primary group is added as primary, or upgrades an existing entry. A secondary group is
        // added only when absent and never downgrades an entry. Example: if A lists group 4 as
        // secondary and B lists it as primary, the entry ends up primary in either order.
        for( Exercise exercise: exerciseList ){
            Exercise _exercise = exercise;
            // primary
            for( Integer group: _exercise.getIntegerGroupMusclePrimary() ){
                Integer _group = group;
                // verificamos que si existe
                Exercise.Muscle muscle = Exercise.Muscle.inArray(muscles,_group);
                if( muscle == null ){
                    muscles.add( new Exercise.Muscle(_group, true) );
                }else if( !muscle.isPrimary() ){
                    muscle.isPrimary = true;
                }
            }
            // secunday
            for( Integer group: _exercise.getIntegerGroupMuscleSecundary() ){
                Integer _group = group;
                //verificamos de que no exista ya en la lista
                Exercise.Muscle muscle = Exercise.Muscle.inArray(muscles,_group);
                if( muscle == null ){
                    muscles.add( new Exercise.Muscle(_group, false) );
                }
            }
        }

        boolean flagBackComplete = false;
        boolean flagFrontComplete = false;
        // body back complete
        CacheImage bodyBackCache = CacheImage.get(TAG,id+"B");
        // A cache hit counts as drawn only when its bitmap is non-null. A hit with a null bitmap
        // leaves the flag false and is not repainted.
        if(bodyBackCache != null ){
            if(DEBUG) Log.d("TEST", "USE DAILY BACK 1");
            if (bodyBackCache.getBitmap() != null) {
                if(DEBUG) Log.d("TEST", "USE DAILY BACK 2");
                flagBackComplete = true;
            }
        }else{
            // On a cache miss, body_back is loaded into a new ImageView through VectorChildFinder.
            // Each exercise's primary and secondary "back" path ids are then painted in their
            // colors, and any call that reports a painted path marks the back as drawn.
            ImageView vImageViewBackBodyPainting = new ImageView(context);
            VectorChildFinder vectorChildBodyBack = new VectorChildFinder(
                    context,
                    R.drawable.body_back,
                    vImageViewBackBodyPainting
            );
            for( Exercise exercise: exerciseList ) {
                Exercise _exercise = exercise;
                // primary
                List<String> formgroupBack = (List) _exercise.getIdPathVectorStringGroupMusclePrimary().get("back");
                boolean flag = Exercise.generatedDataBody(
                        vectorChildBodyBack,
                        formgroupBack,
                        R.color.muscleGroupPrimary,
                        context
                );
                if( flag ) flagBackComplete = true;
                // secundary
                List<String> formgroupBack2 = (List) _exercise.getIdPathVectorStringGroupMuscleSecundary().get("back");
                boolean flag2 = Exercise.generatedDataBody(
                        vectorChildBodyBack,
                        formgroupBack2,
                        R.color.muscleGroupSecundary,
                        context);
                if( flag2 ) flagBackComplete = true;
            }
            // Only a back image with at least one painted path is cached. Otherwise nothing is
            // stored, and the next call paints again.
            if(flagBackComplete) {
                vImageViewBackBodyPainting.invalidate();
                if(DEBUG) Log.d("TEST", "SAVE DAILY BACK");
                bodyBackCache = new CacheImage(TAG, id + "B", vImageViewBackBodyPainting.getDrawable());
                bodyBackCache.save();
            }
        }
        // body front complete
        CacheImage bodyFrontCache = CacheImage.get(TAG,id+"F");
        // The front goes through the same cache-or-paint steps as the back, using the "front" path
        // ids and the key suffix "F".
        if(bodyFrontCache != null ) {
            if(DEBUG) Log.d("TEST", "USE DAILY FRONT 1");
            if (bodyFrontCache.getBitmap() != null) {
                if(DEBUG) Log.d("TEST", "USE DAILY FRONT 2");
                flagFrontComplete = true;
            }
        }else{
            ImageView vImageViewFrontBodyPainting = new ImageView(context);
            VectorChildFinder vectorChildBodyFront = new VectorChildFinder(
                    context,
                    R.drawable.body_front,
                    vImageViewFrontBodyPainting
            );
            for( Exercise exercise: exerciseList ) {
                Exercise _exercise = exercise;
                // primary
                List<String> formgroupBackFront = (List) _exercise.getIdPathVectorStringGroupMusclePrimary().get("front");
                boolean flag = Exercise.generatedDataBody(
                        vectorChildBodyFront,
                        formgroupBackFront,
                        R.color.muscleGroupPrimary,
                        context
                );
                if( flag ) flagFrontComplete = true;
                // secundary
                List<String> formgroupBackFront2 = (List) _exercise.getIdPathVectorStringGroupMuscleSecundary().get("front");
                boolean flag2 = Exercise.generatedDataBody(
                        vectorChildBodyFront,
                        formgroupBackFront2,
                        R.color.muscleGroupSecundary,
                        context
                );
                if( flag2 ) flagFrontComplete = true;
            }
            if(flagFrontComplete) {
                vImageViewFrontBodyPainting.invalidate();
                if(DEBUG) Log.d("TEST", "SAVE DAILY FRONT");
                bodyFrontCache = new CacheImage(TAG,id+"F", vImageViewFrontBodyPainting.getDrawable());
                bodyFrontCache.save();
            }
        }
        // When neither side is drawn, both unpainted drawables are rendered and returned without a
        // muscle list. The variable names are crossed with the drawables, but the first bitmap
        // still comes from body_back and the second from body_front, matching the normal return.
        if( !flagBackComplete && !flagFrontComplete ){
            ImageView vImageViewBackBodyPainting = new ImageView(context);
            VectorChildFinder vectorChildBodyBack = new VectorChildFinder(
                    context,
                    R.drawable.body_front,
                    vImageViewBackBodyPainting
            );
            vImageViewBackBodyPainting.invalidate();
            ImageView vImageViewFrontBodyPainting = new ImageView(context);
            VectorChildFinder vectorChildBodyFront = new VectorChildFinder(
                    context,
                    R.drawable.body_back,
                    vImageViewFrontBodyPainting
            );
            vImageViewFrontBodyPainting.invalidate();
            Exercise.DataBody  dataBody = new Exercise.DataBody(
                    CacheImage.getBitmap(vImageViewFrontBodyPainting.getDrawable()),
                    CacheImage.getBitmap(vImageViewBackBodyPainting.getDrawable())
            );
            return dataBody;
        }
        // A side that was not drawn is passed as a null bitmap, so callers must cope with one
        // image missing.
        Bitmap back = null;
        Bitmap front = null;
        if( flagBackComplete ) back = bodyBackCache.getBitmap();
        if( flagFrontComplete ) front = bodyFrontCache.getBitmap();
        Exercise.DataBody  dataBody = new Exercise.DataBody(
                back,
                front,
                muscles
        );
        return dataBody;
    }

    /**
     * Renders a summary image of this session with IImage.createImageWorkout and passes it to
     * ISharing. The texts are dateBegin's default toString and a fixed promotional message.
     */
    public void shareInFacebook(Activity activity){
        Bitmap bitmap = IImage.createImageWorkout(activity, this);
        ISharing.SharingToSocialMedia(
                activity,
                bitmap,
                getDateBegin()+"",
                "Visita nuestra página oficial: www.fitness-app.example/app \n #YoSoyFitness"
        );
    }

    /**
     * Computes aggregates over sessions and completed sets. Most public methods are overloads that
     * fill in a null Realm or a null date and call one shared method. A null realm means the
     * default instance, and a null date means no upper bound.
     */
    public static class Data{
        public static long getCountDone(){
            return getCountDoneLogic(null, null);
        }
        public static long getCountDone(Realm realm){
            return getCountDoneLogic(realm, null);
        }
        public static long getCountDoneBeforeThat(Date date){
            return getCountDoneLogic(null, date);
        }
        public static long getCountDoneBeforeThat(Realm realm, Date date){
            return getCountDoneLogic(realm, date);
        }
        /**
         * Counts Query.init rows, which are finished and non-deleted. A date adds an inclusive
         * bound at the end of that day.
         */
        private static long getCountDoneLogic( Realm realm, Date date){
            if( realm == null ) realm = Realm.getDefaultInstance();
            RealmQuery realmQuery = Query.init(realm);
            if (date != null) realmQuery = Query.addConditionBeforeThatDaily(realmQuery, date);
            return realmQuery.count();
        }

        public static int getCountDoneWeekly(Date date){
            return getCountDoneWeekly(null, date);
        }
        /**
         * Counts finished sessions that began within the week around date, as
         * Query.addConditionWeekDaily bounds it.
         */
        public static int getCountDoneWeekly( Realm realm, Date date){
            if( realm == null ) realm = Realm.getDefaultInstance();
            RealmQuery realmQuery = Query.init(realm);
            realmQuery = Query.addConditionWeekDaily(realmQuery, date);
            return (int) realmQuery.count();
        }

        /**
         * Starts from initWithCurrent, unlike getListAll, so the open session with no dateEnd is
         * included. isWorkoutPlan chooses which routine filter QueryGlobal adds.
         */
        public static List<Daily> getListAllWithCurre(Workout workout){
            RealmQuery realmQuery = Query.initWithCurrent(Realm.getDefaultInstance());
            if( workout.isWorkoutPlan() ){
                realmQuery = QueryGlobal.Routine.addRoutinePlan(realmQuery, workout, QueryGlobal.DAILY);
            }else{
                realmQuery = QueryGlobal.Routine.addRoutine(realmQuery, workout, QueryGlobal.DAILY);
            }
            return new ArrayList<Daily>(realmQuery.findAll());
        }

        public static List<Daily> getListAll(Workout workout){
            RealmQuery realmQuery = Query.init(Realm.getDefaultInstance());
            if( workout.isWorkoutPlan() ){
                realmQuery = QueryGlobal.Routine.addRoutinePlan(realmQuery, workout, QueryGlobal.DAILY);
            }else{
                realmQuery = QueryGlobal.Routine.addRoutine(realmQuery, workout, QueryGlobal.DAILY);
            }
            return new ArrayList<Daily>(realmQuery.findAll());
        }
        /**
         * Returns finished sessions of the workout loaded by idWorkout, newest first. A limit of
         * WITHOUT_LIMIT (-1) returns all of them, and any other value goes to RealmQuery.limit, so
         * 5 keeps the five newest.
         */
        public static List<Daily> getList(int idWorkout, int limit, Realm realm){
            if( realm == null ) realm = Realm.getDefaultInstance();
            Workout workout = Workout.getWorkout(idWorkout);
            RealmQuery realmQuery = Query.init(realm);
            if( workout.isWorkoutPlan() ){
                realmQuery = QueryGlobal.Routine.addRoutinePlan(realmQuery, workout, QueryGlobal.DAILY);
            }else{
                realmQuery = QueryGlobal.Routine.addRoutine(realmQuery, workout, QueryGlobal.DAILY);
            }
            if(limit == WITHOUT_LIMIT) return new ArrayList<Daily>(realmQuery.findAll());
            else return new ArrayList<Daily>(realmQuery.limit(limit).findAll());
        }
        /**
         * Returns the newest finished sessions across all workouts, under the same limit rule.
         */
        public static List<Daily>  getList(Realm realm, int limit){
            if( realm == null ) realm = Realm.getDefaultInstance();
            RealmQuery realmQuery = Query.init(realm);
            if(limit == WITHOUT_LIMIT) return new ArrayList<Daily>(realmQuery.findAll());
            else return new ArrayList<Daily>(realmQuery.limit(limit).findAll());
        }

        /**
         * Returns the live RealmResults rather than a copied ArrayList, so the list reflects later
         * database changes and belongs to realm's thread. A null workout skips the routine filter.
         */
        public static List<Daily> getAll(Realm realm, Date starDate,Date endDate, Workout workout){
            if( realm == null ) realm = Realm.getDefaultInstance();
            RealmQuery realmQuery = Query.init(realm);
            realmQuery = QueryGlobal.addIntervalDate(realmQuery,starDate,endDate, QueryGlobal.DAILY);
            if(workout != null){
                if( workout.isWorkoutPlan() ){
                    realmQuery = QueryGlobal.Routine.addRoutinePlan(realmQuery, workout, QueryGlobal.DAILY);
                }else{
                    realmQuery = QueryGlobal.Routine.addRoutine(realmQuery, workout, QueryGlobal.DAILY);
                }
            }
            return realmQuery.findAll();
        }
        public static List<Daily> getAll(Realm realm, Date starDate,Date endDate){
            if( realm == null ) realm = Realm.getDefaultInstance();
            RealmQuery realmQuery = Query.init(realm);
            realmQuery = QueryGlobal.addIntervalDate(realmQuery,starDate,endDate, QueryGlobal.DAILY);
            return realmQuery.findAll();
        }


        /**
         * Returns the latest dateBegin among the workout's finished sessions. Realm's maximumDate
         * gives null when no row matches.
         */
        public static Date getLastDate(Workout workout){
            return getLastDate(workout, null);
        }
        public static Date getLastDate(Workout workout, Realm realm) {
            if( realm == null ) realm = Realm.getDefaultInstance();
            RealmQuery realmQuery = Query.init(realm);
            if( workout.isWorkoutPlan() ){
                realmQuery = QueryGlobal.Routine.addRoutinePlan(realmQuery, workout, QueryGlobal.DAILY);
            }else{
                realmQuery = QueryGlobal.Routine.addRoutine(realmQuery, workout, QueryGlobal.DAILY);
            }
            return realmQuery.maximumDate("dateBegin");
        }

        /**
         * Per-muscle totals come from SetComplete.DataPlot, with the remaining filters passed as
         * null.
         */
        public static float getWeightByMuscle(int idMuscle, int typeMuscleGroup){
            return SetComplete.DataPlot.getSumWeight(
                    idMuscle,
                    typeMuscleGroup,
                    null,
                    null,
                    null,
                    null
            );
        }
        public static int getSetsByMuscle(int idMuscle, int typeMuscleGroup){
            return SetComplete.DataPlot.getSetAll(
                    idMuscle,
                    typeMuscleGroup,
                    null,
                    null,
                    null,
                    null
            );
        }
        public static int getRepsByMuscle(int idMuscle, int typeMuscleGroup){
            return SetComplete.DataPlot.getRepsAll(
                    idMuscle,
                    typeMuscleGroup,
                    null,
                    null,
                    null,
                    null
            );
        }

        public static int getSumSets(){
            return getSumSetsLogic(null, null);
        }
        public static int getSumSets(Realm realm){
            return getSumSetsLogic(realm, null);
        }
        /**
         * Counts completed-set rows, not sessions. The date bound uses addConditionBeforeThat,
         * whose path daily.dateBegin reaches the parent session from each set.
         */
        private static int getSumSetsLogic(Realm realm, Date date){
            if( realm == null ) realm = Realm.getDefaultInstance();
            RealmQuery realmQuery = SetComplete.Query.init(realm, true);
            if( date != null ){
                realmQuery = Query.addConditionBeforeThat(realmQuery, date);
            }
            return (int) realmQuery.count();
        }

        public static int getSumReps(){
            return getSumRepsLogic(null, null);
        }
        public static int getSumReps(Realm realm){
            return getSumRepsLogic(realm, null);
        }
        /**
         * Sums reps over completed-set rows, with the same optional date bound.
         */
        private static int getSumRepsLogic(Realm realm, Date date){
            if( realm == null ) realm = Realm.getDefaultInstance();
            RealmQuery realmQuery = SetComplete.Query.init(realm, true);
            if( date != null ){
                realmQuery = Query.addConditionBeforeThat(realmQuery, date);
            }
            return realmQuery.sum("reps").intValue();
        }

        public static float getSumWeigth(){
            return getSumWeigthLogic(null, null);
        }
        public static float getSumWeigth(Realm realm){
            return getSumWeigthLogic(realm, null);
        }
        public static float getSumWeigthBeforeThat( Date date ){
            return  getSumWeigthLogic(null, date);
        }
        public static float getSumWeigthBeforeThat( Realm realm, Date date ){
            return  getSumWeigthLogic(realm, date);
        }
        /**
         * Sums weightAll over completed sets and multiplies by 2.20462 when the current user's
         * unit equals User.ING, so 100 becomes 220.462. A null unit returns the raw sum.
         * User.getCurrent() must return a user.
         */
        public static float getSumWeigthLogic( Realm realm, Date date ){
            if( realm == null ) realm = Realm.getDefaultInstance();
            RealmQuery realmQuery = SetComplete.Query.init(realm, true);
            if( date != null){
                realmQuery = Query.addConditionBeforeThat(realmQuery, date);
            }
            float result = realmQuery.sum("weightAll").floatValue();
            String united = User.getCurrent().getUnit();
            if( united == null ) return result;
            return (united.equals(User.ING))? result*2.20462f:result;
        }

        public static long getAVGTime(){
            return getAVGTimeLogic(null, null);
        }
        public static long getAVGTime(Realm realm){
            return getAVGTimeLogic(realm, null);
        }
        public static long getAVGTimeBeforeThat(Date date){
            return  getAVGTimeLogic(null, date);
        }
        public static long getAVGTimeBeforeThat(Realm realm, Date date){
            return  getAVGTimeLogic(realm, date);
        }
        /**
         * Averages session duration and scales it by 60. The cast binds to the average and drops
         * its fraction first, so 30.9 gives 30 × 60 = 1800.
         */
        private static long getAVGTimeLogic(Realm realm, Date date ){
            if( realm == null ) realm = Realm.getDefaultInstance();
            RealmQuery realmQuery = Daily.Query.init(realm);
            if( date != null){
                realmQuery = Query.addConditionBeforeThatDaily(realmQuery, date);
            }
            return (long) realmQuery.average("time")*60l;
        }


        /**
         * Computes the same aggregates for one workout. Each method chooses addRoutinePlan or
         * addRoutine through isWorkoutPlan, always with QueryGlobal.DAILY.
         */
        public static class _Workout{
            public static long getCountDone(Realm realm, Workout workout){
                if( realm == null ) realm = Realm.getDefaultInstance();
                RealmQuery realmQuery = Query.init(realm);
                if( workout.isWorkoutPlan() ) {
                    realmQuery = QueryGlobal.Routine.addRoutinePlan(realmQuery, workout, QueryGlobal.DAILY);
                }else{
                    realmQuery = QueryGlobal.Routine.addRoutine(realmQuery, workout, QueryGlobal.DAILY);
                }
                return realmQuery.count();
            }

            /**
             * Adds the routine filter, then an optional date condition. With isSetComplete the
             * date goes through QueryGlobal.addEqualsDate for SET_COMPLETE. Without it the date
             * goes through addConditionBeforeThat on daily.dateBegin, so the query must be on a
             * class that links to a daily, such as SetComplete.
             */
            public static RealmQuery addCondition(RealmQuery realmQuery, Workout workout,Date date,boolean isSetComplete){
                if( workout.isWorkoutPlan() ) {
                    realmQuery = QueryGlobal.Routine.addRoutinePlan(realmQuery, workout, QueryGlobal.DAILY);
                }else{
                    realmQuery = QueryGlobal.Routine.addRoutine(realmQuery, workout, QueryGlobal.DAILY);
                }
                // between
                if( date != null){
                    if(isSetComplete){
                        realmQuery = QueryGlobal.addEqualsDate(realmQuery, date, QueryGlobal.SET_COMPLETE);
                    }else{
                        realmQuery = Query.addConditionBeforeThat(realmQuery,date);
                    }
                }
                return realmQuery;
            }

            public static int getCountWorkoutDone( int idWorkout){
                return getCountWorkoutDone(null, idWorkout,null);
            }
            public static int getCountWorkoutDone( Realm realm, int idWorkout){
                return getCountWorkoutDone(realm, idWorkout,null);
            }
            public static int getCountWorkoutDoneBeforeThat(int idWorkout, Date date ){
                return getCountWorkoutDone(null, idWorkout, date );
            }
            public static int getCountWorkoutDoneBeforeThat(Realm  realm ,int idWorkout, Date date ){
                return getCountWorkoutDone(realm, idWorkout, date );
            }
            /**
             * Counts finished sessions of the workout loaded by idWorkout, up to the end of date's
             * day when a date is given. The date is applied here, not through addCondition,
             * because that path filters on daily.dateBegin, a field that Daily queries don't have.
             */
            private static int getCountWorkoutDone(Realm realm, int idWorkout, Date date){
                if( realm == null ) realm = Realm.getDefaultInstance();
                RealmQuery realmQuery = Query.init(realm);
                Workout workout = Workout.getWorkout(idWorkout);
                // addCondition solo agrega la fecha si no es null
                realmQuery = addCondition(realmQuery, workout, null,false);
                if( date != null ) realmQuery = Query.addConditionBeforeThatDaily(realmQuery, date);
                return (int) realmQuery.count();
            }

            public static float getAVGTime(int idWorkout){
                return getAVGTime(null, idWorkout, null);
            }
            public static float getAVGTime(Realm realm, int idWorkout){
                return getAVGTime(realm, idWorkout, null);
            }
            public static float getAVGTimeBeforeThat(int idWorkout, Date date){
                return getAVGTime(null, idWorkout, date);
            }
            public static float getAVGTimeBeforeThat(Realm realm, int idWorkout, Date date){
                return getAVGTime(realm, idWorkout, date);
            }
            /**
             * Averages the workout's session duration, scaled by 60, dropping the fraction before
             * scaling as getAVGTimeLogic does. The float it returns always holds a whole number.
             */
            private static float getAVGTime(Realm realm, int idWorkout, Date date){
                if( realm == null ) realm = Realm.getDefaultInstance();
                RealmQuery realmQuery = Query.init(realm);
                if(date != null){
                    realmQuery = Query.addConditionBeforeThatDaily(realmQuery,date);
                }
                Workout workout = Workout.getWorkout(idWorkout);
                if( workout.isWorkoutPlan() ){
                    realmQuery = QueryGlobal.Routine.addRoutinePlan(realmQuery, workout, QueryGlobal.DAILY);
                }else{
                    realmQuery = QueryGlobal.Routine.addRoutine(realmQuery, workout, QueryGlobal.DAILY);
                }
                return (long) realmQuery.average("time")*60L;
            }

            public static float getSumWeight(int idWorkout){
                return getSumWeight(null, idWorkout);
            }
            /**
             * Sums weightAll over the workout's completed sets with no date limit, converted by
             * the same unit rule as getSumWeigthLogic.
             */
            public static float getSumWeight(Realm realm, int idWorkout){
                Workout workout = Workout.getWorkout(idWorkout);
                if( realm == null ) realm = Realm.getDefaultInstance();
                RealmQuery realmQuery = SetComplete.Query.init(realm, true);
                if( workout.isWorkoutPlan() ){
                    realmQuery = QueryGlobal.Routine.addRoutinePlan(realmQuery, workout, QueryGlobal.DAILY);
                }else{
                    realmQuery = QueryGlobal.Routine.addRoutine(realmQuery, workout, QueryGlobal.DAILY);
                }
                float result = realmQuery.sum("weightAll").floatValue();
                String united = User.getCurrent().getUnit();
                if( united == null ) return result;
                return (united.equals(User.ING))? result*2.20462f:result;
            }
            public static float getSumWeightBeforeThat( int idWorkout, Date date){
                return getSumWeight(null, idWorkout, date);
            }
            public static float getSumWeightBeforeThat( Realm realm, int idWorkout, Date date){
                return getSumWeight(realm, idWorkout, date);
            }
            /**
             * When a date is given, addCondition limits this sum to sets whose daily began by the
             * end of date's day.
             */
            public static float getSumWeight(Realm realm, int idWorkout, Date date){
                Workout workout = Workout.getWorkout(idWorkout);
                if( realm == null ) realm = Realm.getDefaultInstance();
                RealmQuery realmQuery = SetComplete.Query.init(realm, true);
                realmQuery = addCondition(realmQuery,workout,date, false);
                float result = realmQuery.sum("weightAll").floatValue();
                String united = User.getCurrent().getUnit();
                if( united == null ) return result;
                return (united.equals(User.ING))? result*2.20462f:result;
            }

            /**
             * Sums the weight of one exercise within a workout. addCondition with isSetComplete
             * true applies addEqualsDate, and the exercise filter uses the user exercise id for
             * user exercises and the app id otherwise. The unit conversion matches the other
             * weight sums.
             */
            public static float getSumWeightByExercise(Workout workout, Exercise exercise, Date date){
                Realm realm = Realm.getDefaultInstance();
                RealmQuery realmQuery = SetComplete.Query.init(realm, true);
                realmQuery = addCondition(realmQuery, workout, date, true);
                realmQuery = QueryGlobal.addExercise(
                        realmQuery,
                        (exercise.isUser())? exercise.getIdExerciseUser():exercise.getIdExercise(),
                        exercise.isUser(),
                        QueryGlobal.SET_COMPLETE
                );
                float result = realmQuery.sum("weightAll").floatValue();
                String united = User.getCurrent().getUnit();
                if( united == null ) return result;
                return (united.equals(User.ING))? result*2.20462f:result;
            }
            /**
             * Sums reps under the same workout, exercise and date filters as
             * getSumWeightByExercise.
             */
            public static int getSumRepsByExercise(Workout workout, Exercise exercise, Date date){
                Realm realm = Realm.getDefaultInstance();
                RealmQuery realmQuery = SetComplete.Query.init(realm, true);
                realmQuery = addCondition(realmQuery, workout, date, true);
                realmQuery = QueryGlobal.addExercise(
                        realmQuery,
                        (exercise.isUser())? exercise.getIdExerciseUser():exercise.getIdExercise(),
                        exercise.isUser(),
                        QueryGlobal.SET_COMPLETE
                );
                return realmQuery.sum("reps").intValue();
            }
            /**
             * Counts the completed sets that match the same filters.
             */
            public static int getSumSetsByExercise(Workout workout, Exercise exercise, Date date){
                Realm realm = Realm.getDefaultInstance();
                RealmQuery realmQuery = SetComplete.Query.init(realm, true);
                realmQuery = addCondition(realmQuery, workout, date, true);
                realmQuery = QueryGlobal.addExercise(
                        realmQuery,
                        (exercise.isUser())? exercise.getIdExerciseUser():exercise.getIdExercise(),
                        exercise.isUser(),
                        QueryGlobal.SET_COMPLETE
                );
                return (int) realmQuery.count();
            }
        }

        /**
         * Plan totals come from SetComplete.getWeightByPlan, which receives idProgram and the
         * caller's dates as passed in.
         */
        public static class _Plan{
            public static float getSumWeigth(int idProgram, Date date ){
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                return SetComplete.getWeightByPlan(idProgram,date);
            }
            public static float getSumWeigth(int idProgram, Date starDate, Date endDate ){
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(starDate);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(endDate);
                calendar2.set(Calendar.HOUR_OF_DAY, 23);
                calendar2.set(Calendar.MINUTE, 59);
                calendar2.set(Calendar.SECOND, 59);
                calendar2.set(Calendar.MILLISECOND, 0);
                return SetComplete.getWeightByPlan(idProgram,starDate,endDate);
            }

        }

        /**
         * isUser decides whether the id is looked up among user exercises or app exercises. The
         * totals then come from SetComplete.DataPlot with -1 in both muscle arguments.
         */
        public static class _Exercise{

            public static float getSumWeigth(int idExercise, boolean isUser){
                Exercise exercise = (isUser)?Exercise.getExerciseUser(idExercise):Exercise.getExerciseApp(idExercise);
                return SetComplete.DataPlot.getSumWeight(
                        -1,
                        -1,
                        null,exercise,
                        null, null
                );
            }
            public static int getSetAll(int idExercise, boolean isUser){
                Exercise exercise = (isUser)?Exercise.getExerciseUser(idExercise):Exercise.getExerciseApp(idExercise);
                return SetComplete.DataPlot.getSetAll(
                        -1,
                        -1,
                        null,
                        exercise,
                        null, null
                );
            }
            public static int getRepsAll(int idExercise, boolean isUser){
                Exercise exercise = (isUser)?Exercise.getExerciseUser(idExercise):Exercise.getExerciseApp(idExercise);
                return SetComplete.DataPlot.getRepsAll(
                        -1,
                        -1,
                        null,
                        exercise,
                        null, null
                );
            }
            /**
             * Returns getWeightRm of the key-lift set for the exercise, or 0 when there is no such
             * set.
             */
            public static float getRM(int idExercise, boolean isUser){
                SetComplete setComplete = SetComplete.getKeyLiftsByExercise(isUser, idExercise);
                return (setComplete == null)?0:setComplete.getWeightRm();
            }
            /**
             * These overloads pass the given exercise to DataPlot, where the Data-level versions
             * pass null.
             */
            public static float getWeightByMuscle(int idMuscle, int typeMuscleGroup, Exercise exercise){
                return SetComplete.DataPlot.getSumWeight(
                        idMuscle,
                        typeMuscleGroup,
                        null,exercise,
                        null, null
                );
            }
            public static int getSetsByMuscle(int idMuscle, int typeMuscleGroup, Exercise exercise){
                return SetComplete.DataPlot.getSetAll(
                        idMuscle,
                        typeMuscleGroup,
                        null,exercise,
                        null, null
                );
            }
            public static int getRepsByMuscle(int idMuscle, int typeMuscleGroup, Exercise exercise){
                return SetComplete.DataPlot.getRepsAll(
                        idMuscle,
                        typeMuscleGroup,
                        null,exercise,
                        null, null
                );
            }
        }
    }

    /**
     * Shared query builders. init and initWithCurrent start Daily queries. addConditionBeforeThat
     * bounds set-level queries through daily.dateBegin, while addConditionBeforeThatDaily and
     * addConditionWeekDaily bound dateBegin on Daily queries directly.
     */
    public static class Query{

        /**
         * Base for most Data queries: non-deleted and finished sessions, newest first.
         */
        public static RealmQuery init(Realm realm){
            return realm.where(Daily.class)
                    .equalTo("deleted", 0)
                    .isNotNull("dateEnd")
                    .sort("dateBegin",Sort.DESCENDING);
        }
        /**
         * Works like init without the dateEnd filter, so the open session is included.
         */
        public static RealmQuery initWithCurrent(Realm realm){
            return realm.where(Daily.class)
                    .equalTo("deleted", 0)
                    .sort("dateBegin", Sort.DESCENDING);
        }

        /**
         * Adds an inclusive bound at 23:59:59.000 on date's day against the linked daily's
         * dateBegin. It only works on queries over a class that has a daily link.
         */
        public static RealmQuery addConditionBeforeThat(RealmQuery realmQuery, Date date){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND,0);
            return realmQuery.lessThanOrEqualTo("daily.dateBegin", calendar.getTime());
        }
        /**
         * Inclusive bound at the end of date's day, for queries on Daily itself.
         */
        private static RealmQuery addConditionBeforeThatDaily(RealmQuery realmQuery, Date date){
            return realmQuery.lessThanOrEqualTo("dateBegin", IDate.endOnlyDate(date));
        }
        /**
         * The window runs from 00:00:00.000 on IDate.beginWeek(date) to 23:59:59.000 on
         * IDate.endingWeek(date), both ends inclusive.
         */
        public static RealmQuery addConditionWeekDaily(RealmQuery realmQuery, Date date ) {
            Calendar dateE = Calendar.getInstance();
            dateE.setTime(IDate.beginWeek(date));
            dateE.set(Calendar.HOUR_OF_DAY, 0);
            dateE.set(Calendar.MINUTE, 0);
            dateE.set(Calendar.SECOND, 0);
            dateE.set(Calendar.MILLISECOND, 0);

            Calendar dateE2 = Calendar.getInstance();
            dateE2.setTime(IDate.endingWeek(date));
            dateE2.set(Calendar.HOUR_OF_DAY, 23);
            dateE2.set(Calendar.MINUTE, 59);
            dateE2.set(Calendar.SECOND, 59);
            dateE2.set(Calendar.MILLISECOND, 0);

            return realmQuery.between("dateBegin", dateE.getTime(), dateE2.getTime());
        }
    }


    /**
     * Gates the test logging in generateDataBody.
     */
    private static boolean DEBUG = false;
    /**
     * Sentinel for getList: passing -1 skips RealmQuery.limit. The field is not final, so
     * assigning it elsewhere changes which value means no limit.
     */
    public static int WITHOUT_LIMIT = -1;

}
