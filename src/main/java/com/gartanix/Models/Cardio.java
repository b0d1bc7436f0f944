/*
 * Stores cardio sessions as Realm rows and converts them to and from JSON through the Gson
 * instance built by IJson. Static queries read from the default Realm instance, while instance
 * writes either open their own transaction or run inside one the caller already holds. A non-null
 * updated marks a row as changed locally: save, update and deletePending set it, saveServer clears
 * it, and getUpdatedAll lists every row where it is set. Deletion is usually soft, setting
 * deleted, which the day, week and month queries filter out, while getByDate and get(int) still
 * return such rows.
 */
package com.gartanix.Models;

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

public class Cardio extends RealmObject {


    private static String TAG = "CARDIO";

    @Expose
    @SerializedName("id_cardio")
    @PrimaryKey
    private int idCardio;
    @Expose
    @SerializedName("id_weight")
    private int idWeight;
    @Expose
    @SerializedName("time")
    private int time;
    @Expose
    @SerializedName("met")
    private int met;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("calories")
    private int calories;

    @Expose
    @SerializedName("created")
    private Date created;

    /**
     * Non-null means the row has local changes waiting to be listed by getUpdatedAll; null means
     * it matches what saveServer stored.
     */
    @Expose
    @SerializedName("updated")
    private Date updated;

    @Expose
    private boolean deleted;



    /**
     * An idCardio of -1 means no id has been assigned yet, which tells save() and saveServer() to
     * take a new one.
     */
    public Cardio() { idCardio = -1; deleted = false;}

    public Cardio(int met, int calories, int time, String description, Date created  )
    {
        this.idCardio = -1;
        this.deleted = false;
        this.met = met;
        this.calories = calories;
        this.time = time;
        this.description = description;
        this.created = created;
    }


    public static Cardio init(JsonObject data )
    {
        return IJson.initGson().fromJson(data, Cardio.class);
    }


    /**
     * No deleted filter is applied, so soft-deleted rows are included, newest created first; the
     * list holds the live managed rows.
     */
    public static List<Cardio> getUpdatedAll()
    {
        Realm realm = Realm.getDefaultInstance();
        return new ArrayList<>( realm.where(Cardio.class).isNotNull("updated").sort("created", Sort.DESCENDING).findAll() );
    }




    /**
     * copyFromRealm needs this to be a managed, valid row, and it yields a detached copy that Gson
     * can read field by field.
     */
    public String getJson()
    {
        Realm realm = Realm.getDefaultInstance();
        Cardio copyToRealm = realm.copyFromRealm(this);
        return IJson.initGson().toJson(copyToRealm);
    }

    /**
     * Same detached copy as getJson, returned as a JSON tree so callers can add or read properties
     * before sending.
     */
    public JsonObject getObject()
    {
        Realm realm = Realm.getDefaultInstance();
        Cardio copyToRealm = realm.copyFromRealm(this);
        return IJson.initGson().toJsonTree(copyToRealm).getAsJsonObject();
    }


    public int getIdCardio() {
        return idCardio;
    }

    public void setIdCardio(int idCardio) {
        this.idCardio = idCardio;
    }

    public int getIdWeight() {
        return idWeight;
    }

    public void setIdWeight(int idWeight) {
        this.idWeight = idWeight;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMet() {
        return met;
    }

    public void setMet(int met) {
        this.met = met;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }








    /**
     * On a managed row a field may only change inside a write transaction, so the assignment sits
     * between begin and commit.
     */
    public void setUpdatedRealm(Date updated) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = updated;
        realm.commitTransaction();
    }

    /**
     * Returns the non-deleted rows created on that calendar day, newest first.
     */
    public static List<Cardio> getAllByDate( Date date )
    {
        // Bounds run from 00:00:00.000 to 23:59:59.999 of the given day in the default time zone,
        // e.g. 14:30 gives 00:00:00.000 to 23:59:59.999.
        Calendar calBegin =  Calendar.getInstance();
        calBegin.setTime(date);
        calBegin.set(Calendar.HOUR_OF_DAY, 0 );
        calBegin.set( Calendar.MINUTE, 0 );
        calBegin.set(Calendar.SECOND,0);
        calBegin.set(Calendar.MILLISECOND,0);

        Calendar calEnd =  Calendar.getInstance();
        calEnd.setTime(date);
        calEnd.set(Calendar.HOUR_OF_DAY, 23 );
        calEnd.set( Calendar.MINUTE, 59 );
        calEnd.set(Calendar.SECOND,59);
        calEnd.set(Calendar.MILLISECOND,999);

        Realm realm = Realm.getDefaultInstance();
        List<Cardio> cardios = new ArrayList<Cardio>(  realm.where(Cardio.class).between("created", calBegin.getTime(), calEnd.getTime()).equalTo("deleted", false).sort("created", Sort.DESCENDING).findAll() );
        return cardios;
    }



    /**
     * Asks IInteger.getIDUnique for a value for idCardio; save() calls it before opening its
     * transaction.
     */
    public static int getAutoincrement()
    {
        Realm realm = Realm.getDefaultInstance();
        return IInteger.getIDUnique(realm, Cardio.class, "idCardio");
    }


    /**
     * Stamps updated with the current time on every call, and created only when it is unset,
     * including when it replaces an existing row with the same id.
     */
    public Cardio  save(  )
    {
        Cardio cardioSave = null;
        // An id already set is kept, so copyToRealmOrUpdate replaces the stored row with that key
        // instead of adding one.
        if( this.idCardio == -1 )
        {
            this.idCardio  = Cardio.getAutoincrement();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        if( this.created == null )
        {
            this.setCreated(new Date());
        }
        this.setUpdated(new Date());
        // Returns the managed row, and later transactional calls such as deletePending or
        // setUpdatedRealm must be made on that returned object.
        cardioSave = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();

        return cardioSave;
    }


    /**
     * Always takes a fresh id, overwriting any set one, and leaves created as it is; the caller
     * must hold a write transaction on realm, and copyToRealm fails if the key already exists.
     */
    public Cardio save( Realm realm )
    {
        this.idCardio = Cardio.getAutoincrement();
        this.updated = new Date();
        return realm.copyToRealm( this );
    }


    /**
     * Keeps the current id and upserts it with a fresh updated stamp; the caller must hold a write
     * transaction on realm.
     */
    public Cardio update( Realm realm )
    {
        this.updated = new Date();
        return realm.copyToRealmOrUpdate( this );
    }





    /**
     * Stores the row with updated cleared, so getUpdatedAll does not list it as pending; created
     * is written exactly as given.
     */
    public Cardio saveServer(  )
    {
        Cardio cardioSave = null;
        if( this.idCardio == -1 )
        {
            this.idCardio  = Cardio.getAutoincrement();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.setUpdated(null);
        cardioSave = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();

        return cardioSave;
    }

    /**
     * Marks the row deleted instead of removing it, and the updated stamp keeps it in
     * getUpdatedAll; this must be a managed row.
     */
    public void deletePending()
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.deleted = true;
        realm.commitTransaction();
    }

    /**
     * Opens its own transaction on the given realm, so that realm must not already be inside one
     * or beginTransaction throws.
     */
    public void deletePending( Realm realm )
    {
        realm.beginTransaction();
        this.updated = new Date();
        this.deleted = true;
        realm.commitTransaction();
    }


    /**
     * Removes the row outright, and afterwards this object is no longer valid to read.
     */
    public void deleteForever( )
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.deleteFromRealm();
        realm.commitTransaction();
    }






    /**
     * Matches created to the exact millisecond and does not filter deleted rows; it returns null
     * when nothing matches.
     */
    public static Cardio getByDate(Date date )
    {
        Realm realm = Realm.getDefaultInstance();
        Cardio cardio = realm.where(Cardio.class).equalTo("created", date).findFirst();
        return cardio;
    }




    /**
     * Looks the row up by primary key, deleted or not, and returns null if no row has that key.
     */
    public static Cardio get( int id )
    {
        Realm realm = Realm.getDefaultInstance();
        Cardio cardio = realm.where(Cardio.class).equalTo("idCardio", id).findFirst();
        return cardio;
    }


    /**
     * The bounds come from IDate, and with no sort, which match comes first when several rows fall
     * in range is not fixed.
     */
    public static Cardio get( Date date )
    {

        Realm realm = Realm.getDefaultInstance();
        Cardio cardio = realm.where(Cardio.class).between("created", IDate.initOnlyDate(date), IDate.endOnlyDate(date)).equalTo("deleted", false).findFirst();

        return cardio;
    }




    /**
     * The date is truncated to midnight before IDate works out the week bounds; calories of
     * non-deleted rows in that range are summed, giving 0 when none match.
     */
    public static float getCardioWeekly( Date date )
    {

        Calendar mCal = Calendar.getInstance();
        mCal.setTime(date);
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        float calories = realm.where(Cardio.class).between("created", IDate.beginWeek( mCal.getTime()), IDate.endingWeek( mCal.getTime()) ).equalTo("deleted", false).sum("calories").floatValue();

        return calories;
    }


    /**
     * Same as getCardioWeekly, but summed over the month bounds from IDate.
     */
    public static float getCardioMontly( Date date )
    {
        Calendar mCal = Calendar.getInstance();
        mCal.setTime(date);
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        float calories = realm.where(Cardio.class).between("created", IDate.beginDateMonth( mCal.getTime()), IDate.endDateMonth( mCal.getTime()) ).equalTo("deleted", false).sum("calories").floatValue();

        return calories;
    }



    /**
     * Same sum as the other getCardioWeekly, but on the caller's realm, for use where the default
     * instance is not the right one.
     */
    public static float getCardioWeekly( Date date, Realm realm )
    {

        Calendar mCal = Calendar.getInstance();
        mCal.setTime(date);
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);

        float calories = realm.where(Cardio.class).between("created", IDate.beginWeek( mCal.getTime()), IDate.endingWeek( mCal.getTime()) ).equalTo("deleted", false).sum("calories").floatValue();

        return calories;
    }




    /**
     * Sums the time field of non-deleted rows over the week bounds that IDate derives from the
     * date's midnight.
     */
    public static float getTimeWeekly( Date date )
    {

        Calendar mCal = Calendar.getInstance();
        mCal.setTime(date);
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        float time = realm.where(Cardio.class).between("created", IDate.beginWeek( mCal.getTime()), IDate.endingWeek( mCal.getTime()) ).equalTo("deleted", false).sum("time").floatValue();

        return time;
    }



    /**
     * Sums time over the month bounds that IDate derives from the date's midnight, skipping
     * deleted rows.
     */
    public static float getTimeMontly( Date date )
    {
        Calendar mCal = Calendar.getInstance();
        mCal.setTime(date);
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        float time = realm.where(Cardio.class).between("created", IDate.beginDateMonth( mCal.getTime()), IDate.endDateMonth( mCal.getTime()) ).equalTo("deleted", false).sum("time").floatValue();

        return time;
    }


}
