/*
 * Stores one workout scheduled on a calendar day as a Realm record that Gson can read and write. A
 * new record has id -1. Saving gives it a real id and moves its time to 01:01:01 on its day, which
 * the day queries (00:00:00 to 23:59:59) then match. Deletion is soft first: deletePending flags
 * the record and stamps updated, and the day and month queries skip flagged records. Methods that
 * take a Realm never close it.
 */
package com.gartanix.Models;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Schedule extends RealmObject {
    @Expose
    @PrimaryKey
    @SerializedName("id_schedule")
    private int idShedule;
    @Expose
    private Workout workout;
    @Expose
    private Date date;
    @Expose
    private Date updated;
    @Expose
    private Date created;
    @Expose
    private  boolean deleted;

    /**
     * -1 marks a record not yet given an id; save swaps it for the next id from getAutoincrement.
     */
    public Schedule() {
        this.idShedule = -1;
        this.deleted = false;
    }

    @Override
    public String toString() {
        return "Schedule{" +
                "idShedule=" + idShedule +
                ", workout=" + workout +
                ", date=" + date +
                ", updated=" + updated +
                ", created=" + created +
                ", deleted=" + deleted +
                '}';
    }

    /**
     * Builds an unmanaged Schedule from JSON; nothing is written to Realm until save or saveServer
     * is called.
     */
    public static Schedule init(JsonObject src) {
        Gson gson = IJson.initGson();
        return gson.fromJson(src, Schedule.class);
    }
    /**
     * Serializes a detached copy made with copyFromRealm, so this must be a managed object; the
     * copy stays readable after the Realm is closed.
     */
    public String getJson() {
        String json;
        Gson gson = IJson.initGson();
        Realm realm = Realm.getDefaultInstance();
        Schedule schedule = realm.copyFromRealm(Schedule.this);
        realm.close();
        json = gson.toJson(schedule);
        return json;
    }
    /**
     * Same detached-copy path as getJson, but returns the Gson tree instead of a string.
     */
    public JsonObject getObject() {
        JsonObject object;
        Gson gson = IJson.initGson();
        Realm realm = Realm.getDefaultInstance();
        Schedule schedule = realm.copyFromRealm(Schedule.this);
        realm.close();
        object = gson.toJsonTree(schedule).getAsJsonObject();
        return object;
    }
    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }
    /**
     * Managed Realm objects can only be changed inside a write transaction, so this wraps the
     * write; use setUpdated on unmanaged objects or when a transaction is already open.
     */
    public void setUpdatedRealm (Date updated) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = updated;
        realm.commitTransaction();
        realm.close();
    }
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public int getIdShedule() {
        return idShedule;
    }

    public void setIdShedule(int idShedule) {
        this.idShedule = idShedule;
    }

    public Workout getWorkout() {
        return workout;
    }

    public void setWorkout(Workout workout) {
        this.workout = workout;
    }
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean getDeleted() {
        return deleted;
    }

    /**
     * Delegates to IInteger.getIDUnique on the idShedule field, opening and closing its own
     * default Realm.
     */
    public static int getAutoincrement() {
        Realm realm = Realm.getDefaultInstance();
        int id = IInteger.getIDUnique(realm, Schedule.class, "idShedule");
        realm.close();
        return id;
    }
    /**
     * Must run inside a write transaction on realm, as copyToRealmOrUpdate requires; an existing
     * row with the same id is overwritten. created and updated are both reset to now on every
     * call, so re-saving a record also changes created, which orders the day lists.
     */
    public Schedule save(Realm realm) {
        Schedule schedule = Schedule.this;
        if (schedule.idShedule  == -1) {
            schedule.idShedule = getAutoincrement();
        }
        // Normalize the stored time to 01:01:01 of the scheduled day
        Calendar toDate = Calendar.getInstance();
        // date must not be null here; for a date at 18:30 on some day, the stored value becomes
        // 01:01:01 of that same day.
        toDate.setTime(schedule.date);
        toDate.set(Calendar.HOUR_OF_DAY, 1);
        toDate.set(Calendar.MINUTE, 1);
        toDate.set(Calendar.SECOND, 1);
        schedule.date = toDate.getTime();
        schedule.created = new Date();
        schedule.updated = new Date();
        return realm.copyToRealmOrUpdate(schedule);
    }
    /**
     * Stores a record received from the server. The workout is looked up locally by id before the
     * transaction, and the record is copied with no workout and with updated cleared. The local
     * workout is then linked to the managed copy. A null updated keeps the record out of
     * getUpdatedAll. The returned object is managed by the default Realm opened here.
     */
    public Schedule saveServer() {
        Realm realm = Realm.getDefaultInstance();
        Schedule schedule = Schedule.this;
        Workout workout = Workout.getWorkout(schedule.workout.getIdWorkout());
        realm.beginTransaction();
        Calendar toDate = Calendar.getInstance();
        toDate.setTime(schedule.date);
        toDate.set(Calendar.HOUR_OF_DAY, 1);
        toDate.set(Calendar.MINUTE, 1);
        toDate.set(Calendar.SECOND, 1);
        // workout is cleared before copyToRealmOrUpdate so the incoming workout data is not
        // written in; the local one from Workout.getWorkout is linked afterwards.
        schedule.workout = null;
        schedule.updated = null;
        schedule.date = toDate.getTime();
        Schedule schedule2 = realm.copyToRealmOrUpdate(schedule);
        schedule2.workout = workout;
        realm.commitTransaction();
        return schedule2;
    }
    /**
     * Returns undeleted schedules of the given day, newest created first. The range from 00:00:00
     * to 23:59:59 covers the 01:01:01 time that save and saveServer store. The ArrayList holds the
     * same managed objects, so they stay tied to the default Realm opened here.
     */
    public static List<Schedule> getByDate (Date date) {
        List<Schedule> list;
        Calendar beginDate = Calendar.getInstance();
        beginDate.setTime(date);
        beginDate.set(Calendar.HOUR_OF_DAY, 0);
        beginDate.set(Calendar.MINUTE, 0);
        beginDate.set(Calendar.SECOND, 00);
        Calendar endtDate = Calendar.getInstance();
        endtDate.setTime(date);
        endtDate.set(Calendar.HOUR_OF_DAY, 23);
        endtDate.set(Calendar.MINUTE, 59);
        endtDate.set(Calendar.SECOND, 59);
        Realm realm = Realm.getDefaultInstance();
        list = realm.where(Schedule.class).between("date", beginDate.getTime(), endtDate.getTime()).equalTo("deleted", false).sort("created", Sort.DESCENDING).findAll();
        list = new ArrayList<>(list);
        return list;
    }
    /**
     * Same query as getByDate(Date) but on the caller's Realm, which stays open and owned by the
     * caller.
     */
    public static List<Schedule> getByDate (Date date, Realm realm) {
        List<Schedule> list;
        Calendar beginDate = Calendar.getInstance();
        beginDate.setTime(date);
        beginDate.set(Calendar.HOUR_OF_DAY, 0);
        beginDate.set(Calendar.MINUTE, 0);
        beginDate.set(Calendar.SECOND, 00);
        Calendar endtDate = Calendar.getInstance();
        endtDate.setTime(date);
        endtDate.set(Calendar.HOUR_OF_DAY, 23);
        endtDate.set(Calendar.MINUTE, 59);
        endtDate.set(Calendar.SECOND, 59);
        list = realm.where(Schedule.class).between("date", beginDate.getTime(), endtDate.getTime()).equalTo("deleted", false).sort("created", Sort.DESCENDING).findAll();
        list = new ArrayList<>(list);
        return list;
    }
    /**
     * Undeleted schedules between the month bounds from IDate for the given date, in Realm's
     * result order with no explicit sort.
     */
    public static List<Schedule> getListbyMonth (Date date, Realm realm) {
        List<Schedule> list;
        list = realm.where(Schedule.class).equalTo("deleted", false).between("date", IDate.beginDateMonth(date), IDate.endDateMonth(date)).findAll();
        return new ArrayList<>(list);
    }
    public static List<Schedule> getListbyMonth (Date date) {
        List<Schedule> list;
        Realm realm = Realm.getDefaultInstance();
        list = realm.where(Schedule.class).equalTo("deleted", false).between("date", IDate.beginDateMonth(date), IDate.endDateMonth(date)).findAll();
        return new ArrayList<>(list);
    }
    /**
     * Returns the managed record with this id, or null when none exists; soft-deleted records are
     * included.
     */
    public static Schedule getById(int id, Realm realm) {
        Schedule schedule = realm.where(Schedule.class).equalTo("idShedule", id).findFirst();
        return schedule;
    }
    public static Schedule getById(int id) {
        Realm realm = Realm.getDefaultInstance();
        Schedule schedule = realm.where(Schedule.class).equalTo("idShedule", id).findFirst();
        return schedule;
    }
    /**
     * Includes soft-deleted records, unlike the day and month queries.
     */
    public static List<Schedule> getAll() {
        List<Schedule> list;
        Realm realm = Realm.getDefaultInstance();
        list = realm.where(Schedule.class).sort("created", Sort.DESCENDING).findAll();
        return new ArrayList<>(list);
    }
    /**
     * Returns every record whose updated is set, deleted ones included; save and deletePending
     * stamp updated, while saveServer clears it.
     */
    public static List<Schedule> getUpdatedAll() {
        List<Schedule> list;
        Realm realm = Realm.getDefaultInstance();
        list = realm.where(Schedule.class).isNotNull("updated").sort("created", Sort.DESCENDING).findAll();
        return new ArrayList<>(list);
    }

    /**
     * Soft delete: the row stays, with deleted true and a new updated time. It drops out of the
     * day and month queries but still appears in getAll and getUpdatedAll. This must be managed,
     * since its fields are changed inside a transaction.
     */
    public void deletePending() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Schedule schedule = Schedule.this;
        schedule.updated = new Date();
        schedule.deleted = true;
        realm.commitTransaction();
        realm.close();
    }
    /**
     * Same as deletePending() on the caller's Realm, which must not already be in a transaction
     * and is not closed here.
     */
    public void deletePending(Realm realm) {
        realm.beginTransaction();
        Schedule schedule = Schedule.this;
        schedule.updated = new Date();
        schedule.deleted = true;
        realm.commitTransaction();
    }
    /**
     * Removes the row outright, unlike deletePending; this object cannot be read after the commit.
     */
    public void deleteForever() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Schedule schedule = Schedule.this;
        schedule.deleteFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
