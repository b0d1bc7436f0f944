/*
 * Keeps one day's macronutrient totals next to profile targets in Realm, keyed for lookup by the
 * midnight that starts the day. Calories come from grams at 4 per gram of protein and carbs and 9
 * per gram of fat, with fiber left out. The profile getters scale stored values by 7, while the
 * day getters return them as set. save() first looks up the record for the same dateBegin and
 * reuses its id, so saving twice for one day replaces that row instead of adding one.
 */
package com.gartanix.Models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;

public class DataDayFit extends RealmObject {


    private static String TAG = "CARDIO";

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    /**
     * getDataDayFit matches this by equality against midnight, so a value with any time of day is
     * never found by that lookup.
     */
    private Date dateBegin;

    private Date dateEnd;

    private float proteinDay;

    private float carbosDay;

    private float fatDay;

    private float fiberDay;


    /**
     * Profile values are stored unscaled and read back times 7, so setProteinProfile(100) makes
     * getProteinProfile() return 700, and feeding a getter result back into its setter multiplies
     * it by 7 again.
     */
    private float proteinProfile;

    private float carbosProfile;

    private float fatProfile;

    private float fiberProfile;


    public DataDayFit()
    {
        id = 0;
        proteinDay = 0;
        carbosDay = 0;
        fatDay = 0;
        fiberDay = 0;

        proteinProfile = 0;
        carbosProfile = 0;
        fatProfile = 0;
        fiberProfile = 0;
    }





    public static DataDayFit init(JsonObject data )
    {
        return IJson.initGson().fromJson(data, DataDayFit.class);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getDateBegin() {
        return dateBegin;
    }

    public void setDateBegin(Date dateBegin) {
        this.dateBegin = dateBegin;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    public float getProteinDay() {
        return proteinDay;
    }

    public void setProteinDay(float proteinDay) {
        this.proteinDay = proteinDay;
    }

    public float getCarbosDay() {
        return carbosDay;
    }

    public void setCarbosDay(float carbosDay) {
        this.carbosDay = carbosDay;
    }

    public float getFatDay() {
        return fatDay;
    }

    public void setFatDay(float fatDay) {
        this.fatDay = fatDay;
    }

    public float getFiberDay() {
        return fiberDay;
    }

    public void setFiberDay(float fiberDay) {
        this.fiberDay = fiberDay;
    }


    /**
     * Example: protein 100, carbos 200 and fat 50 give 400 + 800 + 450 = 1650.
     */
    public float getCaloriesDay() {
        return (proteinDay * 4) + (carbosDay * 4) + (fatDay * 9);
    }

    /**
     * Built from the raw fields rather than the getters, so the 7 is applied once: the same
     * 100/200/50 profile gives 1650 * 7 = 11550.
     */
    public float getCaloriesProfile() {
        return ( (proteinProfile * 4) + (carbosProfile * 4) + (fatProfile * 9) ) * 7;
    }

    public float getProteinProfile() { return proteinProfile * 7; }

    public void setProteinProfile(float proteinProfile) { this.proteinProfile = proteinProfile; }

    public float getCarbosProfile() {
        return carbosProfile * 7;
    }

    public void setCarbosProfile(float carbosProfile) {
        this.carbosProfile = carbosProfile;
    }

    public float getFatProfile() {
        return fatProfile * 7;
    }

    public void setFatProfile(float fatProfile) {
        this.fatProfile = fatProfile;
    }

    public float getFiberProfile() {
        return fiberProfile * 7;
    }

    public void setFiberProfile(float fiberProfile) {
        this.fiberProfile = fiberProfile;
    }







    /**
     * Opens and closes its own default instance; Realm counts instances per thread, so this close
     * does not shut an instance the caller still holds.
     */
    public static int getAutoincrement()
    {
        Realm realm = Realm.getDefaultInstance();
        try {
            return IInteger.getIDUnique(realm, DataDayFit.class, "id");
        } finally {
            realm.close();
        }
    }


    /**
     * Reuses the id of the record at the midnight of dateBegin when one exists, otherwise it
     * assigns a fresh id, and then writes the record. The caller must hold a write transaction,
     * and dateBegin must be non-null.
     */
    public DataDayFit  save(  )
    {
        DataDayFit dataDayFitSave = null;
        // The lookup must come before the id is chosen, since its result decides between reusing
        // the id and taking a new one.
        DataDayFit dataDayFit = DataDayFit.getDataDayFit( this.dateBegin );

        if( dataDayFit == null )
        {
            this.id  = DataDayFit.getAutoincrement();
        }
        else
        {
            this.id = dataDayFit.getId();
        }

        Realm realm = Realm.getDefaultInstance();
        dataDayFitSave = realm.copyToRealmOrUpdate(this);

        return dataDayFitSave;
    }








    /**
     * Truncates the date to midnight in the default time zone and returns the record whose
     * dateBegin is exactly that instant, or null; a null date makes setTime throw.
     */
    public static DataDayFit getDataDayFit( Date date )
    {
        Calendar mCal = Calendar.getInstance();
        mCal.setTime(date);
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        DataDayFit dataDayFit = realm.where(DataDayFit.class).equalTo("dateBegin", mCal.getTime()).findFirst();

        return dataDayFit;
    }
}
