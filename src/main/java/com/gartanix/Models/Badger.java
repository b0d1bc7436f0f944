/*
 * Stores the badges a user has earned in a Realm table, and works out from workout totals how far
 * the user is toward each of five badges, each with three levels. Static thresholds (a monthly
 * amount times 3, 6 and 12) feed getValue, getProgress and getLabel, which give a screen the
 * images, counts, percentages and texts for each badge. getBadgerGet uses the date-aware
 * getProgress to pick the highest level reached, saves a record for it the first time, and reports
 * the award only for the daily entry that earned it. Each record packs badge, level and daily id
 * into one type string, and lookups match it by substring. save stamps updated while saveServer
 * clears it, so getUpdatedAll lists only records last written by save.
 */
package com.gartanix.Models;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.R;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;
import com.gartanix.Utils.IString;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Model: Badger
 * =================================================================================================
 * <p>
 * 1. Dedicado       : finish_1_program / finish_m_programs
 * 2. Alfa           : do_m_sets
 * 3. Ganador        : complete_m_routines
 * 4. Élite          : do_m_reps
 * 5. Guerrero       : lift_m
 */
public class Badger extends RealmObject {

    /**
     * The five badge ids used as switch keys by getImage, getValue, getData, getLabel and both
     * getProgress methods; any other value falls to their default branch.
     */
    public static int DEDI = 1;
    public static int ALFA = 2;
    public static int GAIN = 3;
    public static int ELIT = 4;
    public static int WARR = 5;
    /**
     * Declare
     * -----------------------------------------------------------------------------------------
     */
    private static String TAG = Badger.class.getSimpleName();
    /**
     * Variables
     * --------------------------------------------------------------------------------------------------------------
     */
    @SerializedName("id_badger")
    @PrimaryKey
    @Expose
    private int idBadger;
    /**
     * Day the badge level was earned, taken from the date passed to getBadgerGet; the default
     * constructor leaves it null.
     */
    private Date date;
    /**
     * Encoded string "B@|badge|:T@|level|:D@|idDaily|" written by setType; getBBadger, getBType
     * and the badge, level and daily lookups all parse or match this exact layout, so changing it
     * breaks them.
     */
    private String type;
    /**
     * Set to now by save and to null by saveServer; getUpdatedAll selects on it being non-null.
     */
    private Date updated;
    /**
     * Reset by save on every call, not only the first, so it holds the time of the last local
     * save; getAll and getUpdatedAll sort on it.
     */
    private Date created;

    /**
     * Constructor
     * --------------------------------------------------------------------------------------------
     */
    public Badger() {
        // -- default constructor
        this.setIdBadger(-1);
        // The -1 id above marks an unsaved record, and save or saveServer replace it with a unique
        // id.
        this.setDate(null);
        this.type = "";
    }

    @Override
    public String toString() {
        return "Badger{" +
                "idBadger=" + getIdBadger() +
                ", date=" + getDate() +
                ", type='" + getType() + '\'' +
                ", updated=" + getUpdated() +
                ", created=" + getCreated() +
                '}';
    }

    /**
     * Constant (Badge Progress, Data)
     * --------------------------------------------------------------------------------------------
     */
    // -- level
    public static int[] getImage(int inBadger) {
        // Returns the bronze, silver and gold drawables in that order, so index 0..2 is the same
        // level index that getBadgerGet and BadgerGet.type use; unknown ids give three -1 entries.
        switch (inBadger) {
            case 1:  // -- dedicado
                return new int[]{R.drawable.dedicado_bronce, R.drawable.dedicado_plata, R.drawable.dedicado_oro};
            case 2:  // -- alfa
                return new int[]{R.drawable.alfa_bronce, R.drawable.alfa_plata, R.drawable.alfa_oro};
            case 3:  // -- gainer
                return new int[]{R.drawable.ganador_bronce, R.drawable.ganador_plata, R.drawable.ganador_oro};
            case 4:  // -- elite
                return new int[]{R.drawable.elite_bronce, R.drawable.elite_plata, R.drawable.elite_oro};
            case 5:  // -- guerrero
                return new int[]{R.drawable.guerrero_bronce, R.drawable.guerrero_plata, R.drawable.guerrero_oro};
            default:
                return new int[]{-1, -1, -1};
        }
    }

    // ---------------------------------------------------------------------------------------------
    // -- monthly amounts
    private static double vSetsMonthly = 600;
    /**
     * Monthly amounts multiplied in the static block below; changing one shifts all three levels
     * of its badge.
     */
    private static double vRepsMonthly = 4000;
    private static double vWeightMonthly = 100000;
    private static double vWorkoutMonthly = 20;

    // -- N° 3 niveles por insignia
    public static double[] valueSets = new double[]{0, 0, 0};
    /**
     * Per-level thresholds filled by the static block; getData hands these arrays out as they are,
     * so a write into one changes every later progress and label result.
     */
    public static double[] valueReps = new double[]{0, 0, 0};
    public static double[] valueWeight = new double[]{0, 0, 0};
    public static double[] valueWorkout = new double[]{0, 0, 0};

    static {
        // Each level needs 3, 6 and 12 months of the monthly amount: sets {1800, 3600, 7200},
        // weight {300000, 600000, 1200000}, reps {12000, 24000, 48000}, routines {60, 120, 240}.
        valueSets[0] = vSetsMonthly * 3;
        valueSets[1] = vSetsMonthly * 6;
        valueSets[2] = vSetsMonthly * 12;

        valueWeight[0] = vWeightMonthly * 3;
        valueWeight[1] = vWeightMonthly * 6;
        valueWeight[2] = vWeightMonthly * 12;

        valueReps[0] = vRepsMonthly * 3;
        valueReps[1] = vRepsMonthly * 6;
        valueReps[2] = vRepsMonthly * 12;

        valueWorkout[0] = vWorkoutMonthly * 3;
        valueWorkout[1] = vWorkoutMonthly * 6;
        valueWorkout[2] = vWorkoutMonthly * 12;
    }

    /**
     * For each level, gives the total counted toward it, capped at that level's threshold; a level
     * stays 0 until the total passes the previous threshold. With 2500 sets: three = min(2500,
     * 1800) = 1800, six = 2500 (at least 1800, under 3600), twelve = 0 (under 3600), so {1800,
     * 2500, 0}. Badge 1 returns the fixed {1, 2, 4}.
     */
    public static int[] getValue(int badger) {
        switch (badger) {
            case 1:  // -- dedicado
                return new int[]{1, 2, 4};
            case 2:  // -- alfa
                double daily = SetComplete.getSetALL();
                int three = daily < valueSets[0] ? (int) daily : (int) valueSets[0];
                int six = daily < valueSets[0] ? 0 : (int) (daily < valueSets[1] ? daily : valueSets[1]);
                int twelve = daily < valueSets[1] ? 0 : (int) (daily < valueSets[2] ? daily : valueSets[2]);
                return new int[]{three, six, twelve};
            case 3:  // -- gainer
                daily = Daily.Data.getCountDone();
                three = daily < valueWorkout[0] ? (int) daily : (int) valueWorkout[0];
                six = daily < valueWorkout[0] ? 0 : (int) (daily < valueWorkout[1] ? daily : valueWorkout[1]);
                twelve = daily < valueWorkout[1] ? 0 : (int) (daily < valueWorkout[2] ? daily : valueWorkout[2]);
                return new int[]{three, six, twelve};
            case 4:  // -- elite
                daily = SetComplete.getRepsAll();
                three = daily < valueReps[0] ? (int) daily : (int) valueReps[0];
                six = daily < valueReps[0] ? 0 : (int) (daily < valueReps[1] ? daily : valueReps[1]);
                twelve = daily < valueReps[1] ? 0 : (int) (daily < valueReps[2] ? daily : valueReps[2]);
                return new int[]{three, six, twelve};
            case 5:  // -- guerrero
                daily = Daily.Data.getSumWeigth();
                three = daily < valueWeight[0] ? (int) daily : (int) valueWeight[0];
                six = daily < valueWeight[0] ? 0 : (int) (daily < valueWeight[1] ? daily : valueWeight[1]);
                twelve = daily < valueWeight[1] ? 0 : (int) (daily < valueWeight[2] ? daily : valueWeight[2]);
                return new int[]{three, six, twelve};
            default:
                return new int[]{-1, -1, -1};
        }
    }

    /**
     * Returns the per-level thresholds; for badges 2 to 5 this is the shared static array itself,
     * not a copy, while badge 1 gets a new {1, 2, 4} and unknown ids get {0, 0, 0}.
     */
    public static double[] getData(int inBadger) {
        switch (inBadger) {
            case 1:  // -- dedicado
                return new double[]{1, 2, 4};
            case 2:  // -- alfa
                return valueSets;
            case 3:  // -- gainer
                return valueWorkout;
            case 4:  // -- elite
                return valueReps;
            case 5:  // -- guerrero
                return valueWeight;
            default:
                return new double[]{0, 0, 0};
        }
    }

    /**
     * Builds one text per level by replacing "@" in a string resource with that level's threshold
     * from getData, formatted by IString.getInteger. Badge 1's first level uses finish_1_program
     * as it is, so only levels 1 and 2 get numbers, 2 and 4.
     */
    public static String[] getLabel(int inBadger, Context context) {
        switch (inBadger) {
            case 1:  // -- dedicado
                return new String[]{
                        context.getString(R.string.finish_1_program),
                        context.getString(R.string.finish_m_programs).replace("@", IString.getInteger((float) getData(inBadger)[1])+""),
                        context.getString(R.string.finish_m_programs).replace("@", IString.getInteger((float) getData(inBadger)[2])+"")};
            case 2:  // -- alfa
                return new String[]{
                        context.getString(R.string.do_m_sets).replace("@", IString.getInteger((float) getData(inBadger)[0])+""),
                        context.getString(R.string.do_m_sets).replace("@", IString.getInteger((float) getData(inBadger)[1])+""),
                        context.getString(R.string.do_m_sets).replace("@", IString.getInteger((float) getData(inBadger)[2])+"")};
            case 3:  // -- gainer
                return new String[]{
                        context.getString(R.string.complete_m_routines).replace("@", IString.getInteger((float) getData(inBadger)[0])+""),
                        context.getString(R.string.complete_m_routines).replace("@", IString.getInteger((float) getData(inBadger)[1])+""),
                        context.getString(R.string.complete_m_routines).replace("@", IString.getInteger((float) getData(inBadger)[2])+"")};
            case 4:  // -- elite
                return new String[]{
                        context.getString(R.string.do_m_reps).replace("@", ""+IString.getInteger((float) getData(inBadger)[0])),
                        context.getString(R.string.do_m_reps).replace("@", ""+IString.getInteger((float) getData(inBadger)[1])),
                        context.getString(R.string.do_m_reps).replace("@", ""+IString.getInteger((float) getData(inBadger)[2]))};
            case 5:  // -- guerrero
                // Badge 5 casts each threshold to long for IString.getWeightFormatt and adds the
                // current user's weight unit after a space; User.getCurrent() is dereferenced, so
                // a user must exist here.
                String u = User.getCurrent().getUnitWeight();
                return new String[]{
                        context.getString(R.string.lift_m).replace("@", IString.getWeightFormatt((long) getData(inBadger)[0]) + " " + u) ,
                        context.getString(R.string.lift_m).replace("@", IString.getWeightFormatt((long) getData(inBadger)[1]) + " " + u),
                        context.getString(R.string.lift_m).replace("@", IString.getWeightFormatt((long) getData(inBadger)[2]) + " " + u)};

            default:
                return new String[]{"", "", ""};
        }
    }

    /**
     * Constant (Badge Award)
     * --------------------------------------------------------------------------------------------
     */
    public static class BadgerGet {
        /**
         * Drawable id from getImage for the awarded level; badger is the badge id, and type is the
         * level index 0..2 into getImage's array.
         */
        public int resource;
        public int badger;
        public int type;
        public boolean isGet;

        public BadgerGet(int inResource, int inBadger, int inType, boolean get) {
            this.resource = inResource;
            this.badger = inBadger;
            this.type = inType;
            this.isGet = get;
        }

        @Override
        public String toString() {
            return "BadgerGet{" +
                    "badger=" + badger +
                    ", type=" + type +
                    ", isGet=" + isGet +
                    '}';
        }
    }

    /**
     * Percent toward each level as (int)(100 / threshold * total), truncated and not capped; a
     * level reads -1 until the one before it reaches 100. With 2500 sets: three = 100/1800*2500 =
     * 138, six = 100/3600*2500 = 69, twelve = -1 because six < 100. Badge 1 returns the fixed {1,
     * 2, 4}.
     */
    public static int[] getProgress(int badger) {
        switch (badger) {
            case 1:  // -- dedicado
                return new int[]{1, 2, 4};
            case 2:  // -- alfa
                double daily = SetComplete.getSetALL();
                int three = (int) (100 / valueSets[0] * daily);
                int six = three < 100 ? -1 : (int) (100 / valueSets[1] * daily);
                int twelve = six < 100 ? -1 : (int) (100 / valueSets[2] * daily);
                return new int[]{three, six, twelve};
            case 3:  // -- gainer
                daily = Daily.Data.getCountDone();
                three = (int) (100 / valueWorkout[0] * daily);
                six = three < 100 ? -1 : (int) (100 / valueWorkout[1] * daily);
                twelve = six < 100 ? -1 : (int) (100 / valueWorkout[2] * daily);
                return new int[]{three, six, twelve};
            case 4:  // -- elite
                daily = SetComplete.getRepsAll();
                three = (int) (100 / valueReps[0] * daily);
                six = three < 100 ? -1 : (int) (100 / valueReps[1] * daily);
                twelve = six < 100 ? -1 : (int) (100 / valueReps[2] * daily);
                return new int[]{three, six, twelve};
            case 5:  // -- guerrero
                daily = Daily.Data.getSumWeigth();
                three = (int) (100 / valueWeight[0] * daily);
                six = three < 100 ? -1 : (int) (100 / valueWeight[1] * daily);
                twelve = six < 100 ? -1 : (int) (100 / valueWeight[2] * daily);
                return new int[]{three, six, twelve};
            default:
                return new int[]{-1, -1, -1};
        }
    }

    /**
     * Same arithmetic as getProgress(int), but each total comes from the date-aware query of
     * SetComplete or Daily; badge 3 calls Daily.getCountDone(date) directly instead of through
     * Daily.Data.
     */
    public static int[] getProgress(int badger, Date date) {
        switch (badger) {
            case 1:  // -- dedicado
                return new int[]{1, 2, 4};
            case 2:  // -- alfa
                double daily = SetComplete.getSetALL(date);
                int three = (int) (100 / valueSets[0] * daily);
                int six = three < 100 ? -1 : (int) (100 / valueSets[1] * daily);
                int twelve = six < 100 ? -1 : (int) (100 / valueSets[2] * daily);
                return new int[]{three, six, twelve};
            case 3:  // -- gainer
                daily = Daily.getCountDone(date);
                three = (int) (100 / valueWorkout[0] * daily);
                six = three < 100 ? -1 : (int) (100 / valueWorkout[1] * daily);
                twelve = six < 100 ? -1 : (int) (100 / valueWorkout[2] * daily);
                return new int[]{three, six, twelve};
            case 4:  // -- elite
                daily = SetComplete.getRepsAll(date);
                three = (int) (100 / valueReps[0] * daily);
                six = three < 100 ? -1 : (int) (100 / valueReps[1] * daily);
                twelve = six < 100 ? -1 : (int) (100 / valueReps[2] * daily);
                return new int[]{three, six, twelve};
            case 5:  // -- guerrero
                daily = Daily.Data.getSumWeigthBeforeThat(date);
                three = (int) (100 / valueWeight[0] * daily);
                six = three < 100 ? -1 : (int) (100 / valueWeight[1] * daily);
                twelve = six < 100 ? -1 : (int) (100 / valueWeight[2] * daily);
                return new int[]{three, six, twelve};
            default:
                return new int[]{-1, -1, -1};
        }
    }

    /**
     * Badge: get
     * --------------------------------------------------------------------------------------------
     */
    public static BadgerGet getBadgerGet(int badger, Date date, int idDaily) {
        // Levels are checked from highest down, so only the top level reached is looked at and
        // lower levels are not stored by this call; progress {138, 69, -1} picks level 0. For
        // badge 1 the fixed {1, 2, 4} never reaches 100, so the result is null.
        int[] progress = getProgress(badger, date);
        Badger save;
        if (progress[2] >= 100) {
            // An existing record for this badge and level is reused; only when none exists is a
            // new one dated, tagged with idDaily and saved, so this method stores each badge level
            // at most once. The managed copy returned by save replaces the local object.
            Badger badger3 = Badger.get(badger, 2);
            save = badger3 == null ? new Badger() : badger3;
            if (badger3 == null) {
                save.setDate(date);
                save.setType(badger, 2, idDaily);
                save = save.save();
            }
            // The award is reported only if the stored record was earned by this idDaily, either
            // just now or earlier for the same daily entry; a level first earned by another entry
            // gives null. The pipes around the id keep "D@|1|" from matching "D@|12|". isGet comes
            // out true, since save was already dereferenced.
            if (save.getType().contains("D@|" + idDaily + "|")) {
                return new BadgerGet(getImage(badger)[2], badger, 2, save != null);
            }
        } else if (progress[1] >= 100) {
            Badger badger2 = Badger.get(badger, 1);
            save = badger2 == null ? new Badger() : badger2;
            if (badger2 == null) {
                save.setDate(date);
                save.setType(badger, 1, idDaily);
                save = save.save();
            }
            if (save.getType().contains("D@|" + idDaily + "|")) {
                return new BadgerGet(getImage(badger)[1], badger, 1, save != null);
            }
        } else if (progress[0] >= 100) {
            Badger badger1 = Badger.get(badger, 0);
            save = badger1 == null ? new Badger() : badger1;
            if (badger1 == null) {
                save.setDate(date);
                save.setType(badger, 0, idDaily);
                save = save.save();
            }
            if (save.getType().contains("D@|" + idDaily + "|")) {
                return new BadgerGet(getImage(badger)[0], badger, 0, save != null);
            }
        }
        // Reached when no level is at 100 or the level found belongs to another daily entry.
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    public static Badger init(JsonObject jsonObject) {
        // Builds an unmanaged Badger from JSON with the Gson from IJson; it is not stored until
        // save or saveServer is called.
        Gson gson = IJson.initGson();
        return gson.fromJson(jsonObject, Badger.class);
    }

    // -- JSON
    public String getJson() {
        Gson gson = IJson.initGson();
        // copyFromRealm gives an unmanaged copy whose Java fields hold the values, since a managed
        // object reads them through Realm's accessors; Gson reads fields directly.
        Badger realmModel = Realm.getDefaultInstance().copyFromRealm(this);
        return gson.toJson(realmModel);
    }

    // -- JSON
    public JsonObject getObject() {
        Gson gson = IJson.initGson();
        // Detached copy for the same reason as getJson, returned as a JSON tree instead of text.
        return gson.toJsonTree(Realm.getDefaultInstance().copyFromRealm(this)).getAsJsonObject();
    }

    /**
     * Setter & Getter
     * --------------------------------------------------------------------------------------------
     */
    public int getIdBadger() {
        return idBadger;
    }

    public void setIdBadger(int idBadger) {
        this.idBadger = idBadger;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(int badger, int type, int idDaily) {
        // setType(2, 1, 57) gives "B@|2|:T@|1|:D@|57|"; get(badger, type) and getByIdDaily find
        // records by substrings of this layout.
        this.type = "B@|" + badger + "|" + ":" + "T@|" + type + "|" + ":D@|" + idDaily + "|";
    }

    public int getBBadger() {
        // Splits on ':', takes "B@|2|", strips "B@|" and then the pipes, and parses "2" with
        // IInteger.parseInteger.
        return IInteger.parseInteger(getType().split(":")[0].replace("B@|", "").replace("|", ""));
    }

    public int getBType() {
        // Same parsing on the second ':'-part; the empty type set by the constructor has no second
        // part, so this throws ArrayIndexOutOfBoundsException until setType has run.
        return IInteger.parseInteger(getType().split(":")[1].replace("T@|", "").replace("|", ""));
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

    public void setUpdatedRealm(Date date){
        // Realm allows changes to a managed object only inside a write transaction, hence the
        // begin and commit around the setter.
        Realm R = Realm.getDefaultInstance();
        R.beginTransaction();
        this.setUpdated(date);
        R.commitTransaction();
    }

    /**
     * Database: Insert
     * --------------------------------------------------------------------------------------------
     */
    public static int getAutoincrement() {
        // Unique id for the idBadger column from IInteger.getIDUnique.
        return IInteger.getIDUnique(Realm.getDefaultInstance(), Badger.class, "idBadger");
    }

    public void delete() {
        // deleteFromRealm works only on a managed record, such as one returned by save or a
        // lookup.
        Realm R = Realm.getDefaultInstance();
        R.beginTransaction();
        this.deleteFromRealm();
        R.commitTransaction();
    }

    public Badger save() {
        // Only unsaved records get a new id; created and updated are both reset to now on every
        // call. copyToRealmOrUpdate replaces any row with the same id and returns the managed
        // copy, which callers should keep instead of this object.
        if (getIdBadger() == -1) {
            this.setIdBadger(Badger.getAutoincrement());
        }
        Realm R = Realm.getDefaultInstance();
        R.beginTransaction();
        this.setCreated(new Date());
        this.setUpdated(new Date());
        Badger badger = R.copyToRealmOrUpdate(this);
        R.commitTransaction();
        return badger;
    }

    public Badger saveServer() {
        // Clears updated instead of stamping it and leaves created unchanged, so the record drops
        // out of getUpdatedAll.
        if (getIdBadger() == -1) {
            this.setIdBadger(Badger.getAutoincrement());
        }
        Realm R = Realm.getDefaultInstance();
        R.beginTransaction();
        this.setUpdated(null);
        Badger badger = R.copyToRealmOrUpdate(this);
        R.commitTransaction();
        return badger;
    }

    public void deleteForever() {
        // Same steps as delete.
        Realm R = Realm.getDefaultInstance();
        R.beginTransaction();
        this.deleteFromRealm();
        R.commitTransaction();
    }

    /**
     * Database: Get elements
     * --------------------------------------------------------------------------------------------
     */
    public static Badger get(int idBadger) {
        // Exact match on the primary key; null when no record has this id.
        Realm R = Realm.getDefaultInstance();
        return R.where(Badger.class)
                .equalTo("idBadger", idBadger)
                .findFirst();
    }

    public static Badger get(int badger, int type) {
        Realm R = Realm.getDefaultInstance();
        // The pattern ends after the level's closing pipe, so a record from any daily entry
        // matches; null when this badge level was never stored.
        String contains = "B@|" + badger + "|" + ":" + "T@|" + type + "|";
        return R.where(Badger.class)
                .contains("type", contains)
                .findFirst();
    }

    public static Badger getByIdDaily(int idDaily) {
        Realm R = Realm.getDefaultInstance();
        // Matches records tagged with this daily entry; if several share it, the first one Realm
        // finds is returned.
        String contains = "D@|" + idDaily + "|";
        return R.where(Badger.class)
                .contains("type", contains)
                .findFirst();
    }

    public static List<Badger> getAll() {
        Realm R = Realm.getDefaultInstance();
        // Newest created first; the live results are copied into an ArrayList of the managed
        // objects, so later inserts don't appear in the returned list.
        return new ArrayList<>(R.where(Badger.class)
                .sort("created", Sort.DESCENDING)
                .findAll());
    }

    public static List<Badger> getUpdatedAll() {
        Realm R = Realm.getDefaultInstance();
        // Only records whose updated is set, meaning last written by save and not by saveServer.
        return new ArrayList<>(R.where(Badger.class)
                .isNotNull("updated")
                .sort("created", Sort.DESCENDING)
                .findAll());
    }
}
