/*
 * Persists, through Realm, three reference weights (rep1, rep4, rep8) linked to an exercise or
 * user exercise, and converts them between stored kilograms and pounds whenever the current user's
 * unit is User.LB. Static helpers turn those weights into a weight and percentage for a rep
 * position at a given RPE, by piecewise-linear interpolation along an RPE 10 curve, and also read
 * a fixed table by row and column. The updated stamp tracks local changes: save and the set…Realm
 * methods set it to now, init and saveServer clear it, and getUpdatedAll returns only rows where
 * it is set. The remaining static methods build label lists for RPE and RIR choices. Ids start at
 * -1 and save assigns the primary key.
 */
package com.gartanix.Models;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.R;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;
import io.realm.com_gartanix_Models_RPEExerciseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Public getters and setters go through the realmGet$/realmSet$ methods at the end of the class,
 * which a Realm proxy subclass can override.
 */
public class RPEExercise extends RealmObject implements com_gartanix_Models_RPEExerciseRealmProxyInterface {
    /**
     * Primary key; -1 means not yet assigned, and save and saveServer replace -1 with
     * getAutoincrement() before writing.
     */
    @PrimaryKey
    @SerializedName("id_rpe_exercise")
    @Expose
    private int idERPExercise;

    /**
     * -1 when unset; the five-argument constructor fills exactly one of idExercise and
     * idExerciseUser, depending on isUser.
     */
    @SerializedName("id_exercise")
    @Expose
    private int idExercise;

    @SerializedName("id_exercise_user")
    @Expose
    private int idExerciseUser;

    /**
     * Held in kilograms whatever the user's unit; getRep1 and setRep1 convert to and from pounds
     * when the unit is User.LB. rep4 and rep8 work the same way.
     */
    @SerializedName("rep1")
    @Expose
    private float rep1;

    @SerializedName("rep4")
    @Expose
    private float rep4;

    @SerializedName("rep8")
    @Expose
    private float rep8;

    /**
     * When null, getUpdatedAll skips the record; init and saveServer clear it, while save and the
     * set…Realm methods set it to the current time.
     */
    @SerializedName("updated")
    @Expose
    private Date updated;

    /**
     * Only save sets this, and it overwrites it with now on every call; getIdExercise and
     * getIdExerciseUser pick the newest record by it.
     */
    @SerializedName("created")
    @Expose
    private Date created;

    public RPEExercise() {
        // A proxy subclass gets its object context injected before any realmSet$ call below runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // All three ids start at -1 so save can tell an unsaved record apart.
        realmSet$idERPExercise(-1);
        setIdExercise(-1);
        setIdExerciseUser(-1);
    }

    public RPEExercise(float rep1, float rep4, float rep8, int id, boolean isUser) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$idERPExercise(-1);
        setIdExercise(-1);
        setIdExerciseUser(-1);

        String unit = User.getCurrent().getUnitWeight();
        // Pounds are divided by 2.20462 before storing, e.g. 220.462 lb becomes 100; any other
        // unit is stored as given. The unit string must not be null here, unlike in the getters.
        rep1 = (unit.equals(User.LB)) ? (rep1 / 2.20462f) : rep1;
        rep4 = (unit.equals(User.LB)) ? (rep4 / 2.20462f) : rep4;
        rep8 = (unit.equals(User.LB)) ? (rep8 / 2.20462f) : rep8;

        realmSet$rep1(rep1);
        realmSet$rep4(rep4);
        realmSet$rep8(rep8);

        if (isUser) setIdExerciseUser(id);
        else setIdExercise(id);
    }

    /**
     * Five rows of 17 values each; every row is the previous one shifted left by one place with a
     * new smaller value appended.
     */
    private static float[][] RPE = new float[][] {
                    {100.0f, 95.5f, 92.2f, 89.2f, 86.3f, 83.7f, 81.1f, 78.6f, 76.2f, 73.9f,
                            70.7f, 68.0f, 65.3f, 62.6f, 59.9f, 57.2f, 54.5f},
                    {95.5f, 92.2f, 89.2f, 86.3f, 83.7f, 81.1f, 78.6f, 76.2f, 73.9f, 70.7f,
                            68.0f, 65.3f, 62.6f, 59.9f, 57.2f, 54.5f, 51.8f},
                    {92.2f, 89.2f, 86.3f, 83.7f, 81.1f, 78.6f, 76.2f, 73.9f, 70.7f, 68.0f,
                            65.3f, 62.6f, 59.9f, 57.2f, 54.5f, 51.8f, 49.1f},
                    {89.2f, 86.3f, 83.7f, 81.1f, 78.6f, 76.2f, 73.9f, 70.7f, 68.0f, 65.3f,
                            62.6f, 59.9f, 57.2f, 54.5f, 51.8f, 49.1f, 46.4f},
                    {86.3f, 83.7f, 81.1f, 78.6f, 76.2f, 73.9f, 70.7f, 68.0f, 65.3f, 62.6f,
                            59.9f, 57.2f, 54.5f, 51.8f, 49.1f, 46.4f, 43.7f}};

    // Half-step rows are the averages of the neighbouring RPE rows
    private static float[][] RPE_GLOBAL = new float[][] {
        RPE[0],
        new float[] { avg(RPE[0][0], RPE[1][0]), avg(RPE[0][1], RPE[1][1]), avg(RPE[0][2], RPE[1][2]),
        avg(RPE[0][3], RPE[1][3]), avg(RPE[0][4], RPE[1][4]), avg(RPE[0][5], RPE[1][5]), avg(RPE[0][6], RPE[1][6]),
        avg(RPE[0][7], RPE[1][7]), avg(RPE[0][8], RPE[1][8]), avg(RPE[0][9], RPE[1][9]), avg(RPE[0][10], RPE[1][10]),
        avg(RPE[0][11], RPE[1][11]), avg(RPE[0][12], RPE[1][12]), avg(RPE[0][13], RPE[1][13]), avg(RPE[0][14], RPE[1][14]),
        avg(RPE[0][15], RPE[1][15]), avg(RPE[0][16], RPE[1][16])},
        RPE[1],
        new float[] { avg(RPE[1][0], RPE[2][0]), avg(RPE[1][1], RPE[2][1]), avg(RPE[1][2], RPE[2][2]),
        avg(RPE[1][3], RPE[2][3]), avg(RPE[1][4], RPE[2][4]), avg(RPE[1][5], RPE[2][5]), avg(RPE[1][6], RPE[2][6]),
        avg(RPE[1][7], RPE[2][7]), avg(RPE[1][8], RPE[2][8]), avg(RPE[1][9], RPE[2][9]), avg(RPE[1][10], RPE[2][10]),
        avg(RPE[1][11], RPE[2][11]), avg(RPE[1][12], RPE[2][12]), avg(RPE[1][13], RPE[2][13]), avg(RPE[1][14], RPE[2][14]),
        avg(RPE[1][15], RPE[2][15]), avg(RPE[1][16], RPE[2][16])},
        RPE[2],
        new float[] { avg(RPE[2][0], RPE[3][0]), avg(RPE[2][1], RPE[3][1]), avg(RPE[2][2], RPE[3][2]),
        avg(RPE[2][3], RPE[3][3]), avg(RPE[2][4], RPE[3][4]), avg(RPE[2][5], RPE[3][5]), avg(RPE[2][6], RPE[3][6]),
        avg(RPE[2][7], RPE[3][7]), avg(RPE[2][8], RPE[3][8]), avg(RPE[2][9], RPE[3][9]), avg(RPE[2][10], RPE[3][10]),
        avg(RPE[2][11], RPE[3][11]), avg(RPE[2][12], RPE[3][12]), avg(RPE[2][13], RPE[3][13]), avg(RPE[2][14], RPE[3][14]),
        avg(RPE[2][15], RPE[3][15]), avg(RPE[2][16], RPE[3][16])},
        RPE[3],
        RPE[4]
    };

    private static float avg(float v1, float v2) {
        return (v1 + v2) / 2.0f;
    }

    /**
     * Returns {weight, percent} for rep position pos at RPE 10, interpolating linearly between
     * 100% at 1 rep, rep4 at 4 reps and rep8 at 8 reps. With rep1 100, rep4 90 and rep8 80, pos 1
     * gives {100, 100} and pos 8 gives {80, 80}.
     */
    private static float[] getPercentRPE10 (int pos, float rep1, float rep4, float rep8) {
        // Ratios are truncated to whole percents, so rep4 89.9 with rep1 100 gives 89, not 90.
        int rep4Percent = (int)((rep4 / rep1) * 100);
        int rep8Percent = (int)((rep8 / rep1) * 100);

        if (pos <= 4) {
            // Positions 1 to 4 drop in three equal steps from 100 to rep4Percent; with rep4Percent
            // 90, pos 2 gives 100 - 10/3 = 96.67. A pos of 0 or below falls in this branch too and
            // yields more than 100.
            float pctRPE = 100 - (pos - 1) * ((100 - rep4Percent) / 3f);
            return new float[] { rep1 * (pctRPE / 100), pctRPE };
        }else if (pos > 4 && pos <= 8) {
            // Positions 5 to 8 drop in four equal steps to rep8Percent; with 90 and 80, pos 6
            // gives 90 - 2 * 2.5 = 85.
            float pctRPE = (rep4Percent) - (pos - 4) * ((rep4Percent - rep8Percent) / 4f);
            return new float[] { rep1 * (pctRPE / 100), pctRPE };
        }else {
            // Past 8 reps the slope is half the 4-to-8 slope, so pos 10 with 90 and 80 gives 80 -
            // 2 * 2.5 / 2 = 77.5. This branch has no upper limit on pos.
            float pctRPE = (rep8Percent) - (pos - 8) * ((rep4Percent - rep8Percent) / 4f) / 2;
            return new float[] { rep1 * (pctRPE / 100), pctRPE };
        }
    }

    /**
     * A lower RPE reads the RPE 10 curve (10 - rpe) positions further along, so RPE 8 at pos 1
     * returns the RPE 10 value for pos 3.
     */
    private static float[] getPercentRPE (int pos, int rpe, float rep1, float rep4, float rep8) {
        // rpe now holds the 1-based offset into the RPE 10 curve: 10 becomes 1, 9 becomes 2, 6
        // becomes 5.
        rpe = 11 - rpe;
        // RPE 10 skips the table and accepts any pos; every other RPE needs pos from 1 to 12
        // because of the 12-entry arrays.
        if (rpe == 1) return getPercentRPE10(pos, rep1, rep4, rep8);

        // Samples the RPE 10 percentages for positions 1 to 12.
        float[] rpeG10 = new float[12];
        for (int contRPE = 0; contRPE < 12; contRPE++)
            rpeG10[contRPE] = getPercentRPE10((contRPE + 1), rep1, rep4, rep8)[1];

        // Shift the RPE 10 curve and extrapolate linearly past its end
        float[] percentRPE = new float[12];
        int contRPE = 0;
        // For RPE 8 (rpe 3), jp runs 2..13: entries 0..9 copy rpeG10[2..11], and entries 10 and 11
        // each repeat the step between the two entries before them.
        for(int jp = rpe - 1; jp < (rpe + 12 - 1); jp++) {
            // Extrapolation reads two earlier entries; the incoming RPE must lie between 0 and 10,
            // which guarantees at least two copied values come first and that jp never goes
            // negative.
            if (jp >= 12) {
                percentRPE[contRPE] = percentRPE[(contRPE - 1)] -
                        ((percentRPE[(contRPE - 2)] - percentRPE[(contRPE - 1)]));
                contRPE++;
            } else {
                percentRPE[contRPE] = rpeG10[jp];
                contRPE++;
            }
        }

        // The pair scales rep1 by the chosen percentage and returns that percentage alongside it.
        return new float[] { rep1 * (percentRPE[(pos - 1)] / 100), percentRPE[(pos - 1)] };
    }

    /**
     * Takes strings such as "8" or "8.5"; a half value averages weight and percentage of the two
     * neighbouring whole RPEs. With 100/90/80 at pos 1, RPE 9 gives 96.67 and RPE 10 gives 100, so
     * "9.5" gives 98.33.
     */
    public static float[] getRPE (int pos, String RPE, float rep1, float rep4, float rep8) {
        // Stripping ".5" leaves the lower whole RPE, and valueRPE + 1 is the upper one.
        int valueRPE = IInteger.parseInteger(RPE.replace(".5", ""));
        if (RPE.contains(".5")) {
            float[] rpePlus = getPercentRPE(pos, valueRPE, rep1, rep4, rep8);
            float[] rpeLess = getPercentRPE(pos, (valueRPE + 1), rep1, rep4, rep8);
            return new float[] {(rpePlus[0] + rpeLess[0]) / 2, (rpePlus[1] + rpeLess[1]) / 2};
        }else
            return getPercentRPE(pos, valueRPE, rep1, rep4, rep8);
    }

    /**
     * The first argument picks one of the eight RPE_GLOBAL rows, which follow the order of entries
     * 1 to 8 in getRPE (10, 9.5, … 6); the second picks a column from 1 to 17. Either argument at
     * 0 returns -1, e.g. getRPEGlobal(2, 1) = avg(100.0, 95.5) = 97.75.
     */
    public static float getRPEGlobal (int reps, int rpe) {
        if (reps != 0 && rpe != 0) {
            reps -= 1;
            rpe -= 1;
            // Columns past 17 clamp to the last one, so getRPEGlobal(1, 20) reads 54.5.
            if (rpe >= 17) rpe = 16;
            return RPE_GLOBAL[reps][rpe];
        }else
            return -1f;
    }

    public static RPEExercise init(JsonObject json) {
        // Parses with the shared Gson setup; clearing updated keeps a record loaded from JSON out
        // of getUpdatedAll until it is changed locally.
        RPEExercise exercise = IJson.initGson().fromJson(json, RPEExercise.class);
        exercise.setUpdated(null);
        return exercise;
    }

    public String getJson() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Gson reads a detached copy made by copyFromRealm instead of this object, and the
            // Realm opened for it is closed in finally even if serialisation throws.
            return IJson.initGson().toJson(realm.copyFromRealm(this));
        } finally {
            realm.close();
        }
    }

    /**
     * Same as getJson, but returns the Gson tree as a JsonObject.
     */
    public JsonObject getObject() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return IJson.initGson().toJsonTree(realm.copyFromRealm(this)).getAsJsonObject();
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the stored value multiplied by 2.20462 when the unit is User.LB, so a stored 100
     * reads as 220.462; a null unit returns it unchanged.
     */
    public float getRep1() {
        String unit = User.getCurrent().getUnitWeight();
        if (unit == null) return realmGet$rep1();
        else return unit.equals(User.LB) ? realmGet$rep1() * 2.20462f : realmGet$rep1();
    }

    /**
     * Inverse of getRep1; it writes the field outside any transaction, so a managed object needs
     * the caller's own transaction.
     */
    public void setRep1(float rep1) {
        String unit = User.getCurrent().getUnitWeight();
        realmSet$rep1((unit.equals(User.LB) ? (rep1 / 2.20462f) : rep1));
    }

    /**
     * Opens the default Realm and wraps the write in its own transaction, stamping updated with
     * now so the record appears in getUpdatedAll.
     */
    public void setRep1Realm(float rep1) {
        String unit = User.getCurrent().getUnitWeight();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        realmSet$rep1((unit.equals(User.LB) ? (rep1 / 2.20462f) : rep1));
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Same conversion as getRep1, applied to rep4.
     */
    public float getRep4() {
        String unit = User.getCurrent().getUnitWeight();
        if (unit == null) return realmGet$rep4();
        else return unit.equals(User.LB) ? realmGet$rep4() * 2.20462f : realmGet$rep4();
    }

    public void setRep4(float rep4) {
        String unit = User.getCurrent().getUnitWeight();
        realmSet$rep4((unit.equals(User.LB) ? (rep4 / 2.20462f) : rep4));
    }

    /**
     * Same as setRep1Realm, for rep4.
     */
    public void setRep4Realm(float rep4) {
        String unit = User.getCurrent().getUnitWeight();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        realmSet$rep4((unit.equals(User.LB) ? (rep4 / 2.20462f) : rep4));
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Same conversion as getRep1, applied to rep8.
     */
    public float getRep8() {
        String unit = User.getCurrent().getUnitWeight();
        if (unit == null) return realmGet$rep8();
        else return unit.equals(User.LB) ? realmGet$rep8() * 2.20462f : realmGet$rep8();
    }

    public void setRep8(float rep8) {
        String unit = User.getCurrent().getUnitWeight();
        realmSet$rep8((unit.equals(User.LB) ? (rep8 / 2.20462f) : rep8));
    }

    /**
     * Same as setRep1Realm, for rep8.
     */
    public void setRep8Realm(float rep8) {
        String unit = User.getCurrent().getUnitWeight();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(new Date());
        realmSet$rep8((unit.equals(User.LB) ? (rep8 / 2.20462f) : rep8));
        realm.commitTransaction();
        realm.close();
    }

    public Date getUpdated() {
        return realmGet$updated();
    }

    /**
     * Transactional form of setUpdated; passing null drops the record from getUpdatedAll.
     */
    public void setUpdatedRealm(Date date) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realmSet$updated(date);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Writes without a transaction, as init and save need.
     */
    public void setUpdated(Date date) {
        realmSet$updated(date);
    }

    public Date getCreated() {
        return realmGet$created();
    }

    public void setCreated(Date date) {
        realmSet$created(date);
    }

    public int getIdExercise() {
        return realmGet$idExercise();
    }

    public void setIdExercise(int idExercise) {
        realmSet$idExercise(idExercise);
    }

    public int getIdExerciseUser() {
        return realmGet$idExerciseUser();
    }

    public void setIdExerciseUser(int idExerciseUser) {
        realmSet$idExerciseUser(idExerciseUser);
    }

    /**
     * Index 0 is a placeholder for no RPE; entries 1 to 8 run from 10 down to 6, and entry i lines
     * up with row i of RPE_GLOBAL, with the averaged rows at the half steps.
     */
    public static List<String> getRPE() {
        List<String> list = new ArrayList<>();
        list.add("-");
        list.add("10.0 RPE");
        list.add("9.5 RPE");
        list.add("9.0 RPE");
        list.add("8.5 RPE");
        list.add("8 RPE");
        list.add("7.5 RPE");
        list.add("7.0 RPE");
        list.add("6.0 RPE");
        return list;
    }

    /**
     * Same labels as getRPE(), but the placeholder text comes from string resources.
     */
    public static List<String> getRPE(Context c) {
        List<String> list = new ArrayList<>();
        list.add(c.getString(R.string.without_erp));
        list.add("10.0 RPE");
        list.add("9.5 RPE");
        list.add("9.0 RPE");
        list.add("8.5 RPE");
        list.add("8 RPE");
        list.add("7.5 RPE");
        list.add("7.0 RPE");
        list.add("6.0 RPE");
        return list;
    }

    /**
     * Bare numbers without ".0" or the unit; stripping ".5" from these leaves a whole number,
     * which is the form getRPE(int, String, …) parses.
     */
    public static List<String> getRPEWithoutUnit(Context c) {
        List<String> list = new ArrayList<>();
        list.add(c.getString(R.string.without_erp));
        list.add("10");
        list.add("9.5");
        list.add("9");
        list.add("8.5");
        list.add("8");
        list.add("7.5");
        list.add("7");
        list.add("6");
        return list;
    }

    /**
     * Same values, with an empty string as the placeholder.
     */
    public static List<String> getRPEWithoutUnitT() {
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("10");
        list.add("9.5");
        list.add("9");
        list.add("8.5");
        list.add("8");
        list.add("7.5");
        list.add("7");
        list.add("6");
        return list;
    }

    /**
     * A placeholder then six RIR ranges; getRIRT adds "0 RIR" first, so the same label sits one
     * index higher there.
     */
    public static List<String> getRIR() {
        List<String> list = new ArrayList<>();
        list.add("-");
        list.add("1 RIR");
        list.add("1-2 RIR");
        list.add("2 RIR");
        list.add("2-3 RIR");
        list.add("3 RIR");
        list.add("4-6 RIR");
        return list;
    }

    public static List<String> getRIR(Context c) {
        List<String> list = new ArrayList<>();
        list.add(c.getString(R.string.without_rir));
        list.add("1 RIR");
        list.add("1-2 RIR");
        list.add("2 RIR");
        list.add("2-3 RIR");
        list.add("3 RIR");
        list.add("4-6 RIR");
        return list;
    }

    /**
     * Eight entries: placeholder, then "0 RIR" before the ranges that getRIR lists.
     */
    public static List<String> getRIRT(Context c) {
        List<String> list = new ArrayList<>();
        list.add(c.getString(R.string.without_rir));
        list.add("0 RIR");
        list.add("1 RIR");
        list.add("1-2 RIR");
        list.add("2 RIR");
        list.add("2-3 RIR");
        list.add("3 RIR");
        list.add("4-6 RIR");
        return list;
    }

    /**
     * Placeholder followed by the getRIR ranges without the unit.
     */
    public static List<String> getRIRWithoutUnit(Context c) {
        List<String> list = new ArrayList<>();
        list.add(c.getString(R.string.without_rir));
        list.add("1");
        list.add("1-2");
        list.add("2");
        list.add("2-3");
        list.add("3");
        list.add("4-6");
        return list;
    }

    /**
     * No placeholder, so index 0 is "0", one position lower than "0 RIR" in getRIRT.
     */
    public static List<String> getRIRWithoutUnitT() {
        List<String> list = new ArrayList<>();
        list.add("0");
        list.add("1");
        list.add("1-2");
        list.add("2");
        list.add("2-3");
        list.add("3");
        list.add("4-6");
        return list;
    }

    /**
     * A new nine-entry array on every call, the same length as the getRPE lists.
     */
    public static int[] getRPEReps() {
        return new int[]{0, 0, 0, 1, 2, 2, 3, 3, 4};
    }

    /**
     * Pairs each RPE step with its RIR label, and 9.5 has no RIR counterpart; the trailing spaces
     * pad every label to 19 characters.
     */
    public static List<String> getRIRERP(Context c) {
        List<String> list = new ArrayList<>();
        list.add(c.getString(R.string.without_fatige));
        list.add("RPE 10.0/ RIR 0    ");
        list.add("RPE 9.5 / ---      ");
        list.add("RPE 9.0 / RIR 1    ");
        list.add("RPE 8.5 / RIR 1-2  ");
        list.add("RPE 8.0 / RIR 2    ");
        list.add("RPE 7.5 / RIR 2-3  ");
        list.add("RPE 7.0 / RIR 3    ");
        list.add("RPE 6.0 / RIR 4-6  ");
        return list;
    }

    /**
     * Delegates to IInteger.getIDUnique for the idERPExercise field in the default Realm.
     */
    public static int getAutoincrement() {
        return IInteger.getIDUnique(Realm.getDefaultInstance(), RPEExercise.class, "idERPExercise");
    }

    /**
     * Assigns a key if it is still -1, sets created and updated to now, and upserts by primary
     * key. It returns the managed copy, not this object, so callers should keep using the return
     * value. The Realm stays open because the returned object belongs to it, and an existing row's
     * created time is overwritten.
     */
    public RPEExercise save() {
        if (realmGet$idERPExercise() == -1) realmSet$idERPExercise(RPEExercise.getAutoincrement());

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setCreated(new Date());
        setUpdated(new Date());
        RPEExercise object = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return object;
    }

    /**
     * Like save, but it clears updated and leaves created as it is, so a stored server copy stays
     * out of getUpdatedAll.
     */
    public RPEExercise saveServer() {
        if (realmGet$idERPExercise() == -1) realmSet$idERPExercise(RPEExercise.getAutoincrement());

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        setUpdated(null);
        RPEExercise object = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return object;
    }

    /**
     * Copies the results into an ArrayList ordered by idERPExercise; the elements are still
     * managed objects.
     */
    public static List<RPEExercise> getAll() {
        RealmResults<RPEExercise> results = Realm.getDefaultInstance().where(RPEExercise.class)
                .sort("idERPExercise", Sort.ASCENDING).findAll();
        return new ArrayList<>(results);
    }

    /**
     * Only records with a non-null updated stamp, newest created first.
     */
    public static List<RPEExercise> getUpdatedAll() {
        RealmResults<RPEExercise> list = Realm.getDefaultInstance().where(RPEExercise.class)
                .isNotNull("updated").sort("created", Sort.DESCENDING).findAll();
        return new ArrayList<>(list);
    }

    /**
     * findFirst returns null when no record has this id.
     */
    public static RPEExercise get(int id) {
        return Realm.getDefaultInstance().where(RPEExercise.class).equalTo("idERPExercise", id).findFirst();
    }

    /**
     * Newest record by created for this exercise id, or null if there is none.
     */
    public static RPEExercise getIdExercise(int idExercise) {
        return Realm.getDefaultInstance().where(RPEExercise.class).equalTo("idExercise",
                idExercise).sort("created", Sort.DESCENDING).findFirst();
    }

    /**
     * Newest record by created for this user exercise id, or null if there is none.
     */
    public static RPEExercise getIdExerciseUser(int idExerciseUser) {
        return Realm.getDefaultInstance().where(RPEExercise.class).equalTo("idExerciseUser",
                idExerciseUser).sort("created", Sort.DESCENDING).findFirst();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    /// Necessary internal Realm methods                                                          ///
    /////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public Date realmGet$created() {
        // Plain field accessors behind the interface; every public getter and setter above reads
        // and writes through them.
        return created;
    }

    @Override
    public int realmGet$idERPExercise() {
        return idERPExercise;
    }

    @Override
    public int realmGet$idExercise() {
        return idExercise;
    }

    @Override
    public int realmGet$idExerciseUser() {
        return idExerciseUser;
    }

    @Override
    public float realmGet$rep1() {
        return rep1;
    }

    @Override
    public float realmGet$rep4() {
        return rep4;
    }

    @Override
    public float realmGet$rep8() {
        return rep8;
    }

    @Override
    public Date realmGet$updated() {
        return updated;
    }

    @Override
    public void realmSet$created(Date created) {
        this.created = created;
    }

    @Override
    public void realmSet$idERPExercise(int idERPExercise) {
        this.idERPExercise = idERPExercise;
    }

    @Override
    public void realmSet$idExercise(int idExercise) {
        this.idExercise = idExercise;
    }

    @Override
    public void realmSet$idExerciseUser(int idExerciseUser) {
        this.idExerciseUser = idExerciseUser;
    }

    @Override
    public void realmSet$rep1(float rep1) {
        this.rep1 = rep1;
    }

    @Override
    public void realmSet$rep4(float rep4) {
        this.rep4 = rep4;
    }

    @Override
    public void realmSet$rep8(float rep8) {
        this.rep8 = rep8;
    }

    @Override
    public void realmSet$updated(Date updated) {
        this.updated = updated;
    }
}
