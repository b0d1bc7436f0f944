/*
 * Stores one program type as a Realm record keyed by idProgramType, built either through the
 * constructor or from server JSON through Gson in init. When the object is saved, the caller's
 * inUse and dateBeginUsed values are not kept: save recomputes both from
 * ProgramHistory.getCurrent, so the stored record shows whether a current history exists. The
 * static queries read either the default Realm or one passed in, and the list queries return
 * ArrayLists of results sorted by idProgramType, highest first. getDaysWorkoutsWithCopyFromRealm
 * builds a detached mixed list of Daily plans and routine entries for one date.
 * getLevels(Activity) turns the stored level codes into display text.
 */
package com.gartanix.Models.Pro;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Daily;
import com.gartanix.R;
import com.gartanix.Utils.IDate;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TypeProgram extends RealmObject {

    @Expose
    @PrimaryKey
    @SerializedName("id_program_type")
    private int idProgramType;

    @Expose
    @SerializedName("id_program")
    private int idProgram;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("explanation")
    private String explanation;

    @Expose
    @SerializedName("levels")
    private String levels;

    /**
     * Filled by field name rather than a serialized name, and overwritten by save from
     * ProgramHistory, so a value set before saving does not reach the stored copy.
     */
    @Expose
    private boolean inUse;

    @Expose
    private Date dateBeginUsed;

    /**
     * Has no mapping annotation, so it is set through its setter or by a JSON key spelled exactly
     * like the field.
     */
    private int days;

    private String muscles;
    private String tools;

    /**
     * Realm and Gson both build objects through this no-argument constructor, and a new instance
     * starts as not in use with no start date.
     */
    public TypeProgram() {
        super();
        inUse = false;
        dateBeginUsed = null;
    }

    public TypeProgram(int idProgramType, int idProgram, String description, String notes, String explanation, String levels) {
        super();
        inUse = false;
        dateBeginUsed = null;
        setIdProgramType(idProgramType);
        setIdProgram(idProgram);
        setDescription(description);
        setNotes(notes);
        setExplanation(explanation);
        setLevels(levels);
    }

    public Date getDateBeginUsedBeginWeek() {
        return IDate.beginWeek(dateBeginUsed);
    }

    public Date getDateBeginUsed() {
        return dateBeginUsed;
    }

    public void setDateBeginUsed(Date dateBeginUsed) {
        this.dateBeginUsed = dateBeginUsed;
    }

    public void setUsed(boolean isUsed) {
        this.inUse = isUsed;
    }

    public boolean getInUsed() {
        return this.inUse;
    }

    public static TypeProgram init(JsonObject jsonTypeProgram) {
        Gson gson = new Gson();
        return gson.fromJson(jsonTypeProgram, TypeProgram.class);
    }

    public String getMuscles() {
        return muscles;
    }

    public void setMuscles(String muscles) {
        this.muscles = muscles;
    }

    public String getTools() {
        return tools;
    }

    public void setTools(String tools) {
        this.tools = tools;
    }

    public int getIdProgramType() {
        return idProgramType;
    }

    public void setIdProgramType(int idProgramType) {
        this.idProgramType = idProgramType;
    }

    public int getIdProgram() {
        return idProgram;
    }

    public void setIdProgram(int idProgram) {
        this.idProgram = idProgram;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    /**
     * A null argument gives false without calling equals.
     */
    public boolean isEquals(TypeProgram objectCompare) {
        return objectCompare != null && equals(objectCompare);
    }

    //region View methods

    public String getLevels(Activity activity) {

        String levelsString = "";

        // Each comma-separated code is a 1-based index into R.array.levels. For example, "1,2,3"
        // gives item 0, ", " and item 1, then R.string.and and item 2; "2" gives item 1 alone. A
        // code of 0, a code above the array size, or a non-numeric code throws. An empty levels
        // string splits to one empty code, so it also throws.
        String[] levelsArray = getLevels().split(",");
        String[] itemsLevels = activity.getResources().getStringArray(R.array.levels);

        int i = 0;
        for (String value : levelsArray) {

            // A lone value and the first of several are appended bare, the last value is joined
            // with the "and" word, and middle values are joined with a comma.
            if (levelsArray.length == 1) {
                levelsString += itemsLevels[Integer.parseInt(value) - 1];
            } else if (i == 0) {
                levelsString += itemsLevels[Integer.parseInt(value) - 1];
            } else if (i == levelsArray.length - 1) {
                levelsString += " " + activity.getString(R.string.and) + " " + itemsLevels[Integer.parseInt(value) - 1];
            } else {
                levelsString += ", " + itemsLevels[Integer.parseInt(value) - 1];
            }

            i++;
        }

        return levelsString;
    }

    //endregion

    //region Realm methods

    public static void deleteAll() {

        Realm realm = Realm.getDefaultInstance();

        // The sort does not change which rows are deleted, and the finally block closes the
        // instance even when the delete fails.
        try {
            realm.where(TypeProgram.class)
                    .sort("idProgramType", Sort.DESCENDING)
                    .findAll()
                    .deleteAllFromRealm();
        } finally {
            realm.close();
        }
    }

    /**
     * Return all item
     */
    public static List<TypeProgram> getAll() {

        Realm realm = Realm.getDefaultInstance();

        return getAll(realm);
    }

    /**
     * Return all item
     */
    public static List<TypeProgram> getAll(Realm realm) {

        // Only the list is a new container: its elements are still managed objects, valid only
        // while this realm stays open.
        return new ArrayList<>(realm.where(TypeProgram.class)
                .sort("idProgramType", Sort.DESCENDING)
                .findAll());
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Its loop all type program by id program inside program
     */
    public static List<TypeProgram> getAll(int idProgram) {

        Realm realm = Realm.getDefaultInstance();

        return getAll(idProgram, realm);
    }

    /**
     * Its loop all type program by id program inside program
     */
    public static List<TypeProgram> getAll(int idProgram, Realm realm) {

        // Keeps only the types that belong to idProgram, with the highest idProgramType first.
        return new ArrayList<>(realm.where(TypeProgram.class)
                .sort("idProgramType", Sort.DESCENDING)
                .equalTo("idProgram", idProgram)
                .findAll());

    }

    /**
     * Return a instance by idProgramType
     */
    public static TypeProgram getId(int idProgramType) {

        Realm realm = Realm.getDefaultInstance();

        // findFirst returns null when no record has this id.
        return realm.where(TypeProgram.class)
                .equalTo("idProgramType", idProgramType)
                .findFirst();
    }

    public static TypeProgram getIdRealm(int idProgramType, Realm realm) {

        return realm.where(TypeProgram.class)
                .equalTo("idProgramType", idProgramType)
                .findFirst();
    }

    /**
     * Get current by Id program type
     */

    public static TypeProgram getCurrent(int idProgramType) {

        Realm realm = Realm.getDefaultInstance();

        // The program type counts as current only through ProgramHistory: with no current history
        // the result is null. Otherwise the result is the stored type whose id matches the
        // history, which can still be null if that type is not stored.
        ProgramHistory historyProgramType = ProgramHistory.getCurrent(idProgramType);

        if (historyProgramType == null)
            return null;

        return realm.where(TypeProgram.class)
                .equalTo("idProgramType", historyProgramType.getIdProgramType())
                .findFirst();

    }


    /**
     * Este metodo se usa para insertar de forma permanente El typePrograma
     * en la base de datos.
     * Lo marca como usado si existe un historial actual para el.
     */
    public TypeProgram save() {

        Realm realm = Realm.getDefaultInstance();

        // The history is read before the transaction starts. The record is marked in use exactly
        // when a current history exists, and it takes that history's start date; otherwise the
        // date becomes null.
        ProgramHistory history = ProgramHistory.getCurrent(getIdProgramType());

        realm.beginTransaction();

        // Insertamos/Actualizamos el TypeProgram
        TypeProgram typeProgramFromRealm = realm.copyToRealmOrUpdate(this);
        // The flags are set on the managed copy that copyToRealmOrUpdate returns, not on this
        // object, so callers should use the returned instance.
        typeProgramFromRealm.setUsed(history != null);
        typeProgramFromRealm.setDateBeginUsed(history != null ? history.getDateBeginUsed() : null);

        realm.commitTransaction();

        return typeProgramFromRealm;
    }

    /**
     * Obtenemos los daily con workout & Los Daily Plan
     * Este metodo las une en una sola lista.
     */
    public static List<Object> getDaysWorkoutsWithCopyFromRealm(Calendar dateFilter) {

        return getDaysWorkoutsWithCopyFromRealm(dateFilter, Realm.getDefaultInstance());
    }

    /**
     * Obtenemos los daily con workout & Los Daily Plan
     * Este metodo las une en una sola lista.
     */
    public static List<Object> getDaysWorkoutsWithCopyFromRealm(Calendar dateFilter, Realm realm) {

        // Obtenemos los daily que estan en base de datos
        List<Daily> currentsDailyPlans = Daily.getAllPlanByDate(IDate.initOnlyDate(dateFilter.getTime()), realm);

        // All Daily plans come first, and every entry is copied out of Realm, so the list stays
        // usable after the realm closes.
        List<Object> daysProgram = new ArrayList<>();

        // Pasamos los daily plans
        for (Daily itemDailyPlan : currentsDailyPlans) {
            daysProgram.add(itemDailyPlan.copyFromRealm());
        }

        // Agregamos los daily con rutina + Verificamos si existen
        List<Program> programs = Program.getCurrents();

        // With no current programs, only the Daily plans are returned.
        if (programs == null || programs.isEmpty())
            return daysProgram;

        for (Program itemProgram : programs) {

            for (RutineProgram itemRutineProgram : itemProgram.getWorkout(dateFilter.getTime())) {

                boolean isNotExist = true;

                // A routine is skipped when any Daily's workout has an idRutineProgram equal to
                // its idRutine. Only Daily entries are compared, so routine entries added from an
                // earlier program are not checked for repeats. Null routine entries are skipped.
                for (Object itemDailyPlan : daysProgram) {

                    if (itemRutineProgram != null && itemDailyPlan instanceof Daily)
                        if (((Daily) itemDailyPlan).getWorkout().getIdRutineProgram() == itemRutineProgram.getIdRutine()) {
                            isNotExist = false;
                            break;
                        }

                }

                if (isNotExist && itemRutineProgram != null) {
                    daysProgram.add(itemRutineProgram.copyFromRealm());
                }

            }

        }

        return daysProgram;
    }

    public List<ProgramHistory> getProgramHistory() {

        // Returns the history rows that match both this program and this program type.
        return ProgramHistory.getListByIdProgramAndProgramType(getIdProgram(), getIdProgramType());
    }

    //endregion
}
