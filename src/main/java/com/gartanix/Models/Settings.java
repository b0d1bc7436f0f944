/*
 * Persists app preferences as key/value rows in Realm, one Settings object per key, with the value
 * stored as text or raw bytes. The static getters look a key up and, if no row exists yet, create
 * one seeded with a default inside a write transaction before returning the managed object.
 * Callers then read it through the typed getValue* parsers and change it through the setValue*
 * methods, each of which wraps the field write in its own transaction. The getters take their ids
 * from getAutoincrement, and getLong additionally clears an expired TIMEBREAK value when it is
 * read.
 */
package com.gartanix.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Utils.IInteger;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Settings extends RealmObject {
    /**
     * Key names under which rows are stored; each key maps to at most one row because every getter
     * reuses the first row found for it.
     */
    public static String INSTALATION_ADS_2 = "INSTALATION_ADS";
    public static String GET_DATA_PROGRAMS = "GET_DATA_PROGRAMS";
    public static String GET_DATA_EXERCISE = "GET_DATA_EXERCISE";
    public static String GET_DATA_ROUTINES = "GET_DATA_ROUTINES";
    public static String GET_DATA_QUANTIFY = "GET_DATA_QUANTIFY";
    public static String TIMEBREAK = "TIMEBREAK";
    public static String TIMEBREAKEXE = "TIMEBREAKEXE";
    public static String TIMEBREAKEXEBAND = "TIMEBREAKEXEBAND";
    public static String WITHBREAK = "WITHBREAK";
    public static String TIMEBREAKPOS = "TIMEBREAKPOS";
    public static String CIRCUIT_EXERCISE_TIME_IN_PROGRESS_POS = "CIRCUIT_EXERCISE_TIME_IN_PROGRESS_POS";
    public static String VIEW_USED_WORKOUT = "USED_WORKOUT";
    public static String LAST_EXERCISE_DONE_C = "LAST_EXERCISE_DONE_C";
    public static String LAST_EXERCISE_DONE = "LAST_EXERCISE_DONE";
    public static String DATA_NOTIFICATION = "DATA_NOTIFICATION";
    public static String ID_EXPENDED = "ID_EXPENDED";
    public static String EXPENDED_ALL = "EXPENDED_ALL";
    public static String WORKOUT_IN_PAUSE = "WORKOUT_IN_PAUSE";
    public static String FILTER_SELECTED_TIPS = "FILTER_SELECTED_TIPS";
    public static String R3PL4C3= "R3PL4C3";
    public static String UNIT_WEIGHT= "UNIT_WEIGHT";
    public static String SHOWED_TUTORIAL_INTRO= "SHOWED_TUTORIAL_INTRO";
    public static String IS_OLD_USER= "IS_OLD_USER";
    public static String IS_SHOW_ONBOARDING= "IS_SHOW_ONBOARDING";
    public static  String WITH_PLOT_GOAL="WITH_PLOT_GOAL";
    public static String TYPE_LOOK_WORKOUTS="TYPE_LOOK_WORKOUTS";
    /**
     * Values stored under TYPE_LOOK_WORKOUTS to pick between the two workout layouts.
     */
    public static int LOOK_WORKOUTS_WITH_PLOT=0;
    public static  int LOOK_WORKOUTS_IN_LIST=1;

    public static int PAUSE = 1;

    /**
     * Primary key; a freshly constructed object holds -1 until a getter assigns an id from
     * getAutoincrement.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private int id;
    @Expose
    private String key;
    @Expose
    private String value;
    /**
     * Binary payload used by getBytes(String) rows instead of the text value.
     */
    @Expose
    private byte[] bytes;

    public static int DESTROY = 0;

    public static Settings newInstance() {
        return new Settings();
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Writes to a managed object must happen inside a write transaction, so this opens and commits
     * one on the default instance; use setBytes on unmanaged objects instead.
     */
    public void setBytesRealm(byte[] bytes) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.bytes = bytes;
        realm.commitTransaction();
        realm.close();
    }

    public Settings() {
        this.id = -1;
        this.key = null;
        this.value = null;
        this.bytes = null;
    }

    /**
     * Boolean.parseBoolean yields true only for "true" ignoring case; any other text or a null
     * value gives false.
     */
    public boolean getValueBoolean() {
        return Boolean.parseBoolean(this.value);
    }

    public String getValueString() {
        return this.value;
    }

    /**
     * Throws NumberFormatException when the stored text is not an int, such as null or a long
     * beyond int range.
     */
    public int getValueInt() {
        return Integer.parseInt(this.value);
    }

    public long getValueLong() {
        return Long.parseLong(this.value);
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Stores the boolean as its text form, "true" or "false", so getValueBoolean can read it back.
     */
    public void setValueBoolean(boolean value) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.value = value + "";
        realm.commitTransaction();
        realm.close();
    }

    public void setValueString(String value) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.value = value;
        realm.commitTransaction();
        realm.close();
    }
    /**
     * No transaction is opened, so this is only for unmanaged objects or for callers already
     * inside a write transaction.
     */
    public void setValueStringWithoutRealm(String value) {
        this.value = value;
    }

    public void setValueLong(long value) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.value = value + "";
        realm.commitTransaction();
        realm.close();
    }

    public void setValueInt(int value) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.value = value + "";
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Same unique id lookup as getAutoincrement, but against a DynamicRealm, addressing the table
     * by its name "Settings".
     */
    public static int getAutoincrementDynamicRealm(final DynamicRealm realm) {
        return IInteger.getIDUniqueDynamicRealm(realm, "Settings", "id");
    }

    /**
     * Opens its own default instance and closes it in finally, so it can be called while another
     * instance holds an open transaction.
     */
    public static int getAutoincrement() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            return IInteger.getIDUnique(realm, Settings.class, "id");
        } finally {
            realm.close();
        }
    }

    /**
     * Find-or-create: an existing row is returned unchanged, so defaultValue only matters the
     * first time a key is read. The id is fetched before copyToRealm because it is the primary
     * key.
     */
    public static Settings getBoolean(String key, boolean defaultValue) {
        Realm realm = Realm.getDefaultInstance();
        Settings settings = realm.where(Settings.class).equalTo("key", key).findFirst();
        if (settings == null) {
            realm.beginTransaction();
            Settings setting = Settings.newInstance();
            setting.id = Settings.getAutoincrement();
            setting.key = key;
            setting.value = "" + defaultValue;
            settings = realm.copyToRealm(setting);
            realm.commitTransaction();
        }
        return settings;
    }

    /**
     * Like the other getters, but a new row starts with null bytes and no value, so callers must
     * handle getBytes() returning null.
     */
    public static Settings getBytes(String key) {
        Realm realm = Realm.getDefaultInstance();
        Settings settings = realm.where(Settings.class).equalTo("key", key).findFirst();
        if (settings == null) {
            realm.beginTransaction();
            Settings settings1 = Settings.newInstance();
            settings1.id = Settings.getAutoincrement();
            settings1.key = key;

            settings1.bytes = null;
            settings = realm.copyToRealm(settings1);
            realm.commitTransaction();
        }
        return settings;
    }


    public static Settings getString(String key, String defaultValue) {
        Realm realm = Realm.getDefaultInstance();
        Settings settings = realm.where(Settings.class).equalTo("key", key).findFirst();
        if (settings == null) {
            realm.beginTransaction();
            Settings settings1 = Settings.newInstance();
            settings1.id = Settings.getAutoincrement();
            settings1.key = key;
            settings1.value = defaultValue;
            settings = realm.copyToRealm(settings1);
            realm.commitTransaction();
        }
        return settings;
    }

    public static Settings getInt(String key, int defaultValue) {
        Realm realm = Realm.getDefaultInstance();
        Settings settings = realm.where(Settings.class).equalTo("key", key).findFirst();
        if (settings == null) {
            realm.beginTransaction();
            Settings settings1 = Settings.newInstance();
            settings1.id = Settings.getAutoincrement();
            settings1.key = key;
            settings1.value = "" + defaultValue;
            settings = realm.copyToRealm(settings1);
            realm.commitTransaction();
        }
        return settings;
    }


    /**
     * Unlike the other overloads, this one opens no transaction, so the caller must already be
     * inside a write transaction on the given realm or copyToRealm fails.
     */
    public static Settings getString(String key, String defaultValue, Realm realm) {
        Settings settings = realm.where(Settings.class).equalTo("key", key).findFirst();
        if (settings == null) {
            Settings settings1 = Settings.newInstance();
            settings1.id = Settings.getAutoincrement();
            settings1.key = key;
            settings1.value = defaultValue;
            settings = realm.copyToRealm(settings1);
        }
        return settings;
    }

    /**
     * A missing key is created with "-1", which callers can treat as no time stored.
     */
    public static Settings getLong(String key) {
        Realm realm = Realm.getDefaultInstance();
        Settings settings = realm.where(Settings.class).equalTo("key", key).findFirst();
        if (settings == null) {
            realm.beginTransaction();
            Settings settings1 = Settings.newInstance();
            settings1.id = Settings.getAutoincrement();
            settings1.key = key;
            settings1.value = "-1";
            settings = realm.copyToRealm(settings1);
            realm.commitTransaction();
        } else {
            if (key.equals(TIMEBREAK)) {
                // reset the break once its stored end time has been reached
                Long timeEnd = new Date().getTime();
                // dif is the number of whole seconds since the stored end time; for example, a
                // value set 5000 ms ago gives dif 5, and the condition below holds for any dif of
                // 0 or more.
                int dif = (int) ((timeEnd - settings.getValueLong()) / 1000);
                // True when dif is zero or positive, meaning the stored end time is now or past;
                // the value is then reset to "-1" in its own transaction and the same managed
                // object is returned.
                if (dif * -1 <= 0) {
                    realm.beginTransaction();
                    settings.value = "-1";
                    realm.commitTransaction();
                }
            }
        }
        return settings;
    }


    /**
     * Upsert by key: inserts a new row with a fresh id, or overwrites the value of the first
     * matching row. The receiver's own fields are not used.
     */
    public Settings save(String key, String value) {
        Realm realm = null;
        Settings settings1 = null;
        Settings setting = null;
        realm = Realm.getDefaultInstance();
        setting = realm.where(Settings.class).equalTo("key", key).findFirst();
        if (setting == null) {
            realm.beginTransaction();
            settings1 = newInstance();
            settings1.id = getAutoincrement();
            settings1.key = key;
            settings1.value = value;
            setting = realm.copyToRealm(settings1);
            realm.commitTransaction();
        } else {
            realm.beginTransaction();
            setting.value = value;
            setting = realm.copyToRealm(setting);
            realm.commitTransaction();
        }
        return setting;
    }


}
