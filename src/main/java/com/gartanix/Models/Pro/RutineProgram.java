/*
 * Stores a training routine as a Realm object, built from server JSON through Gson, and turns it
 * into workouts the user can log. Static queries read the default Realm and filter by program
 * type, week, day, the _public flag and the current user's type. A ReplaceDaysRutineProgram
 * record, when one exists, overrides the stored day list; getDay, changeDay and getAllByWeekAndDay
 * all consult it. Saving persists the nested exercises and theory first, then copies the routine
 * with those lists detached, then attaches the managed lists. initWorkoutProgram and initWorkout
 * expand each exercise into ExerciseWorkout and Set rows inside one transaction, and several
 * methods build chip views for days and routine types.
 */
package com.gartanix.Models.Pro;

import android.app.Activity;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.ApplicationGartanix;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Set;
import com.gartanix.Models.Settings;
import com.gartanix.Models.User;
import com.gartanix.Models.Workout;
import com.gartanix.R;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RutineProgram extends RealmObject {

    /**
     * Comma-separated block entries that getBlockCircuitData parses, each in the form
     * name@label:circuits@label:breakSEG or breakMIN.
     */
    @SerializedName("block_circuit") @Expose
    private String blockCircuit;
    /**
     * Filled only by save(), as each distinct muscle group id wrapped in pipes, e.g. "|3||7|".
     */
    private String muscles;
    /**
     * Filled only by save(), as each distinct equipment id in the same pipe-wrapped form as
     * muscles.
     */
    private String tools;
    /**
     * init() rewrites the JSON value to a boolean before Gson reads it, so "1" becomes true and
     * any other value becomes false.
     */
    @SerializedName("is_pro") @Expose
    private boolean isPro;
    /**
     * Primary key. copyToRealmOrUpdate in the save methods overwrites the row that has this id,
     * and getById looks rows up by it.
     */
    @SerializedName("id_rutine") @Expose @PrimaryKey
    private int idRutine;
    @SerializedName("id_category_type_rutine") @Expose
    private String idCategoryTypeRutine;
    /**
     * isOfProgram treats 0 and -1 as standalone. getAllAsRealmResults lists only the rows whose
     * value is 0.
     */
    @SerializedName("id_program") @Expose
    private int idProgram;
    /**
     * Groups routines for the week, count and day queries below.
     */
    @SerializedName("id_program_type") @Expose
    private int idProgramType;
    @SerializedName("week") @Expose
    private int week;
    @SerializedName("title") @Expose
    private String title;
    @SerializedName("description") @Expose
    private String description;
    @SerializedName("url_video") @Expose
    private String urlVideo;
    @SerializedName("time") @Expose
    private String time;
    /**
     * Users whose type is not 1 see only rows where this is 1, in getAll, getCount and
     * getAllAsRealmResults.
     */
    @SerializedName("public") @Expose
    private int _public;
    @SerializedName("url_image") @Expose
    private String urlImage;
    @SerializedName("code") @Expose
    private String code;
    /**
     * Comma-separated 1-based day numbers that index R.array.days. A ReplaceDaysRutineProgram
     * record can supersede it through getDay.
     */
    @SerializedName("day") @Expose
    private String day;
    @SerializedName("id_influencers") @Expose
    private String idInfluencers;
    @SerializedName("level") @Expose
    private String level;
    /**
     * Checked by substring: "2" enables RPE and "3" enables RIR, so "2,3" enables both.
     */
    @SerializedName("units") @Expose
    private String units;
    /**
     * Each entry becomes one ExerciseWorkout in initWorkout and initWorkoutProgram. The save
     * methods set it to null on this instance before copying.
     */
    @SerializedName("exercises") @Expose
    private RealmList<ExerciseRutineProgram> exercises;
    @SerializedName("theory") @Expose
    private RealmList<Theory> theory;
    @SerializedName("color") @Expose
    private String color;
    @SerializedName("updated") @Expose
    private Date updated;

    @SerializedName("file_name") @Expose
    private String fileName;
    @SerializedName("extension") @Expose
    private String extension;
    /**
     * Defaults to false in the constructor unless the JSON supplies it.
     */
    @SerializedName("use_image_upload") @Expose
    private boolean useImageUpload;

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public RealmList<Theory> getTheory() {
        return theory;
    }

    public void setTheory(RealmList<Theory> theory) {
        this.theory = theory;
    }
    /**
     * Runs the is_pro conversion before deserialising, because the field is a boolean and the JSON
     * value is read as a string. A numeric 1 also passes, since getAsString gives "1". The object
     * passed in is modified in place.
     */
    public static RutineProgram init(JsonObject object){
        Gson gson = IJson.initGson();
        if (object.has("is_pro"))object.addProperty("is_pro", object.get("is_pro").getAsString().equals("1"));
        return gson.fromJson(object, RutineProgram.class);
    }

    /**
     * exercises starts null until Gson or setExercises fills it. theory starts as an empty list,
     * so the save methods can copy it even when the JSON has no theory.
     */
    public RutineProgram() {
        this.exercises = null;
        this.useImageUpload = false;
        this.theory = new RealmList<>();
    }

    public String getBlockCircuit() {
        return blockCircuit;
    }

    public void setBlockCircuit(String blockCircuit) {
        this.blockCircuit = blockCircuit;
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

    public boolean isPro() {
        return isPro;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public int getIdRutine() {
        return idRutine;
    }

    public void setIdRutine(int idRutine) {
        this.idRutine = idRutine;
    }

    public String getIdCategoryTypeRutine() {
        return idCategoryTypeRutine;
    }

    public void setIdCategoryTypeRutine(String idCategoryTypeRutine) {
        this.idCategoryTypeRutine = idCategoryTypeRutine;
    }

    public int getIdProgram() {
        return idProgram;
    }

    public void setIdProgram(int idProgram) {
        this.idProgram = idProgram;
    }

    public int getIdProgramType() {
        return idProgramType;
    }

    public void setIdProgramType(int idProgramType) {
        this.idProgramType = idProgramType;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPublic() {
        return _public;
    }

    public void setPublic(int _public) {
        this._public = _public;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * A day override created by changeDay wins over the stored value. The calendar, chip and
     * day-filter paths read days through this method, so they all see the override.
     */
    public String getDay() {
        ReplaceDaysRutineProgram replace = ReplaceDaysRutineProgram.get(this);
        if (replace != null)return replace.getDays();
        else return day;
    }

    public String getIdInfluencers() {
        return idInfluencers;
    }

    public void setIdInfluencers(String idInfluencers) {
        this.idInfluencers = idInfluencers;
    }

    /**
     * Maps each day number to the next number, with 7 wrapping to 1. For example "1,3,7" gives
     * [2,4,1]. A null day list gives an empty array.
     */
    public int[] getDayForCalendar(){
        if (getDay() == null)return new int[0];
        String[] days = getDay().split(",");
        int[] daysFinal = new int[days.length];
        for (int i = 0; i < days.length ; i++) {
            // Integer.parseInt runs first, so a non-numeric entry, including an empty one from a
            // stray comma, throws NumberFormatException before IInteger.parseInteger is reached.
            daysFinal[i] = Integer.parseInt(days[i]) == 7 ?  1 : IInteger.parseInteger(days[i]) + 1;
        }
        return daysFinal;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public RealmList<ExerciseRutineProgram> getExercises() {
        return exercises;
    }

    public void setExercises(RealmList<ExerciseRutineProgram> exercises) {
        this.exercises = exercises;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
    /**
     * Copied into the workout by setWithRir in both init methods.
     */
    public boolean withRIR() {
        return units == null ? false : units.contains("3");
    }

    /**
     * Copied into the workout by setWithRpe in both init methods.
     */
    public boolean withRPE() {
        return units == null ? false : units.contains("2");
    }
    /**
     * Returns an unmanaged copy, built through the default Realm instance. This object must be
     * managed and valid for copyFromRealm to accept it.
     */
    public RutineProgram copyFromRealm(){
        return Realm.getDefaultInstance().copyFromRealm(this);
    }

    @Override
    public String toString() {
        return "RutineProgram{" +
                "idRutine='" + idRutine + '\'' +
                ", idCategoryTypeRutine='" + idCategoryTypeRutine + '\'' +
                ", idProgram='" + idProgram + '\'' +
                ", idProgramType='" + idProgramType + '\'' +
                ", week='" + week + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", urlVideo='" + urlVideo + '\'' +
                ", time='" + time + '\'' +
                ", _public='" + _public + '\'' +
                ", urlImage='" + urlImage + '\'' +
                ", code='" + code + '\'' +
                ", day='" + day + '\'' +
                ", level='" + level + '\'' +
                ", units='" + units + '\'' +
                ", exercises=" + exercises +
                ", color='" + color + '\'' +
                '}';
    }

    /**
     * Example: the entry "A@C:3@B:30SEG" maps key "A" to circuit 3 and valBreak 30. Every entry
     * needs three '@' parts, and each of the last two parts needs a ':', or the array access
     * throws. A null blockCircuit throws on split. When two entries share a name, the later one
     * replaces the earlier in the map.
     */
    public Map<String, DataBlockCircuit> getBlockCircuitData(){
        String[] circuit = getBlockCircuit().split(",");
        Map<String, DataBlockCircuit> blocks = new ArrayMap<>();
        for (String string : circuit){
            DataBlockCircuit block = new DataBlockCircuit();
            String[] dataExer = string.split("@");
            String nameExer = dataExer[0];
            String circuitStr = dataExer[1];
            String breakStr = dataExer[2];
            String[] dataCircuit = circuitStr.split(":");
            String[] dataBreak = breakStr.split(":");
            block.circuit = IInteger.parseInteger(dataCircuit[1]);
            // Both unit suffixes are stripped, so "30SEG" and "30MIN" both give 30 and the unit is
            // not kept.
            block.valBreak = IInteger.parseInteger(dataBreak[1].replace("SEG", "").replace("MIN", ""));
            blocks.put(nameExer, block);
        }
        return blocks;
    }

    /**
     * level holds comma-separated 1-based indexes into R.array.levels. The first entry is written
     * alone, the last one is joined with the localized "and" and any between with a comma, so "1,3"
     * reads levels[0], "and", levels[2].
     */
    public String getLevelString(Activity activity){
        // A null level gives null rather than an empty string.
        if (getLevel() == null)return null;
        String[] levels = activity.getResources().getStringArray(R.array.levels);
        String levelString = "";
        String[] levelsNumber = getLevel().split(",");
        int i = 0;
        for (String string : levelsNumber){
            // Each number is used minus one as the array index, so "0" or a number past the
            // array's end throws ArrayIndexOutOfBoundsException.
            if (levelsNumber.length == 1)levelString += levels[Integer.parseInt(string) - 1];
            else {
                if (i == 0 || i == levelsNumber.length - 1){
                    if (i == 0)levelString += levels[Integer.parseInt(string) - 1];
                    else levelString += " " + activity.getString(R.string.and) + " " + levels[Integer.parseInt(string) - 1];
                } else levelString += ", " + levels[Integer.parseInt(string) - 1];
            }
            i ++ ;
        }
        return levelString;
    }

    /**
     * Joins day names the same way getLevelString joins levels. For example "1,2,5" gives days[0]
     * + ", " + days[1] + " " + and + " " + days[4].
     */
    public String getDaysString(Activity activity){
        String[] daysWeek = activity.getResources().getStringArray(R.array.days);
        String allDays = "";
        // The null check reads the stored field, but the split below reads getDay(). A routine
        // with a stored day list is therefore shown with its override days, if one exists.
        if (day == null)return null;
        String[] days = getDay().split(",");
        int i = 0;
        for (String string : days){
            if (days.length == 1)allDays += daysWeek[Integer.parseInt(string) - 1];
            else {
                if (i == 0 || i == days.length - 1){
                    if (i == 0)allDays += daysWeek[Integer.parseInt(string) - 1];
                    else allDays += " " + activity.getString(R.string.and) + " " + daysWeek[Integer.parseInt(string) - 1];
                } else allDays += ", " + daysWeek[Integer.parseInt(string) - 1];
            }
            i ++ ;
        }
        return allDays;
    }
    
    /**
     * Returns the highest week for the program type. When no routine matches, Realm's max returns
     * null, so intValue throws NullPointerException.
     */
    public static int getMaxWeek(int idProgramType){
        return Realm.getDefaultInstance().where(RutineProgram.class)
                .equalTo("idProgramType", idProgramType)
                .max("week").intValue();
    }

    /**
     * Returns each distinct week in ascending order. The query is already sorted, so the contains
     * check keeps the first occurrence: weeks 1,1,2,3,3 give [1,2,3].
     */
    public static List<Integer> getWeeks(int idProgramType){
        List<RutineProgram> rutines = new ArrayList<>(Realm.getDefaultInstance().where(RutineProgram.class)
                .sort("week", Sort.ASCENDING)
                .equalTo("idProgramType", idProgramType).findAll());
        List<Integer> weeks = new ArrayList<>();
        for (RutineProgram rutine : rutines){
            Integer week = rutine.getWeek();
            if (!weeks.contains(week))weeks.add(week);
        }
        return weeks;
    }

    /**
     * Same result as the overload above, but it queries the Realm passed in, so the caller decides
     * the instance and thread.
     */
    public static List<Integer> getWeeks(int idProgramType, Realm realm){
        List<RutineProgram> rutines = new ArrayList<>(realm.where(RutineProgram.class)
                .sort("week", Sort.ASCENDING)
                .equalTo("idProgramType", idProgramType).findAll());
        List<Integer> weeks = new ArrayList<>();
        for (RutineProgram rutine : rutines){
            Integer week = rutine.getWeek();
            if (!weeks.contains(week))weeks.add(week);
        }
        return weeks;
    }

    /**
     * Builds one green chip per entry of getDay(), or returns null when there is no day list.
     */
    public TextView[] getTextViewDays(Activity activity){
        if (getDay() != null){
            String[] days = getDay().split(",");
            TextView[] labels = new TextView[days.length];
            String[] daysOfWeek = activity.getResources().getStringArray(R.array.days);
            for (int i = 0 ; i < days.length ; i++) {
                TextView day = new TextView(activity);
                // The tag holds the day number reparsed, so "03" becomes "3". An empty entry keeps
                // an empty tag and, below, gets no text.
                day.setTag(days[i].isEmpty() ? days[i] : Integer.parseInt(days[i]) + "");
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMarginEnd(activity.getResources().getDimensionPixelSize(R.dimen.padding));
                day.setLayoutParams(lp);
                day.setGravity(Gravity.CENTER);
                // Uses the number minus one as the index into R.array.days, as getDaysString does.
                if (!days[i].isEmpty())day.setText(daysOfWeek[Integer.parseInt(days[i]) - 1]);
                day.setTextColor(activity.getResources().getColor(R.color.white));
                day.setBackground(activity.getDrawable(R.drawable.background_btn_green_radius_ripple));
                day.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_2xs));
                day.setPadding(
                        activity.getResources().getDimensionPixelSize(R.dimen.padding),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_xs),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding),
                        activity.getResources().getDimensionPixelSize(R.dimen.padding_xs));
                day.setElevation(4f);
                day.setTypeface(((ApplicationGartanix) activity.getApplication()).getFontLight());
                labels[i] = day;
            }
            return labels;
        } else {
            return null;
        }
    }

    public static List<RutineProgram> getAllByWeek(int idProgramType, int week){
        return getAllByWeek(idProgramType, week, Realm.getDefaultInstance());
    }

    /**
     * Sorts by the stored day string, not by override days. The result is copied into a plain
     * list, deduplicated through contains, which relies on the equals of the Realm result objects.
     */
    public static List<RutineProgram> getAllByWeek(int idProgramType, int week, Realm realm){
        List<RutineProgram> rutinePrograms = new ArrayList<>();
        List<RutineProgram> rutines = realm.where(RutineProgram.class).sort("day", Sort.ASCENDING)
                .equalTo("idProgramType", idProgramType)
                .equalTo("week", week)
                .findAll();
        for (RutineProgram rutine : rutines){
            if (!rutinePrograms.contains(rutine))rutinePrograms.add(rutine);
        }
        return rutinePrograms;
    }

    /**
     * Builds a localized "Autor: X" line for one id, or an "Autors: X, Y and Z" line for several
     * ids. It returns null when there are no influencer ids. Each id must be numeric, and
     * Autor.get must return a record for it.
     */
    public String getAutors(Activity activity) {
        if (getIdInfluencers() != null){
            String autor = "";
            int i = 0 ;
            String[] ids = getIdInfluencers().split(",");
            for (String string : ids){
                if (i == 0) {
                    // The prefix is added once, before the first name, and its singular or plural
                    // form depends on how many ids there are.
                    autor += activity.getString(ids.length == 1 ? R.string.autor : R.string.autors) + ": ";
                }
                if (ids.length == 1){
                    autor += Autor.get(Integer.parseInt(string)).getName();
                }
                else {
                    if (i == 0 || i == ids.length - 1){
                        if (i == 0)autor += Autor.get(Integer.parseInt(string)).getName();
                        else autor += " " + activity.getString(R.string.and) + " " + Autor.get(Integer.parseInt(string)).getName();
                    } else autor += ", " + Autor.get(Integer.parseInt(string)).getName();
                }
                i ++ ;
            }
            return autor;
        } else return null;
    }

    public static List<RutineProgram> getAllByWeekAndDay(int idProgramType, int week, int day){
        return getAllByWeekAndDay(idProgramType, week, day, Realm.getDefaultInstance());
    }

    /**
     * Collects overridden routines first, then originals, sorted within each group by their day
     * strings. Both filters are substring matches on the comma list, so day 1 matches any list
     * containing the character 1. The override query filters by program type but not by week; the
     * week is passed to getRutineProgram instead.
     */
    public static List<RutineProgram> getAllByWeekAndDay(int idProgramType, int week, int day, Realm realm){
        List<RutineProgram> rutinePrograms = new ArrayList<>();
        for (ReplaceDaysRutineProgram whRut : realm.where(ReplaceDaysRutineProgram.class).sort("days", Sort.ASCENDING)
                .equalTo("rutineProgram.idProgramType", idProgramType)
                .contains("days", day + "", Case.INSENSITIVE)
                .equalTo("deleted", 0)
                .findAll()){
            // Only override records with deleted equal to 0 are included.
            rutinePrograms.add(whRut.getRutineProgram(week));
        }
        List<RutineProgram> rutines = realm.where(RutineProgram.class).sort("day", Sort.ASCENDING)
                .equalTo("idProgramType", idProgramType)
                .equalTo("week", week)
                .contains("day", day + "", Case.INSENSITIVE)
                .findAll();
        for (RutineProgram rutine : rutines){
            // A routine that has an override is skipped here. A moved routine therefore appears
            // only under its new days, through the loop above.
            if (ReplaceDaysRutineProgram.get(rutine) == null)rutinePrograms.add(rutine);
        }
        return rutinePrograms;
    }

    /**
     * User type 1 sees every routine, and other users see only the public ones. The query sorts by
     * week. User.getCurrent() must return a user, or getType throws.
     */
    public static List<RutineProgram> getAll() {
        Realm realm = Realm.getDefaultInstance();
        User user = User.getCurrent();
        return user.getType() == 1
                ? new ArrayList<>(realm.where(RutineProgram.class).sort("week", Sort.ASCENDING)
                .findAll())
                : new ArrayList<>(realm.where(RutineProgram.class).sort("week", Sort.ASCENDING)
                .equalTo("_public", 1)
                .findAll());
    }

    /**
     * The sort has no effect on count. Only the user-type filter on _public changes the result.
     */
    public static int getCount() {
        Realm realm = Realm.getDefaultInstance();
        User user = User.getCurrent();
        return (int) (user.getType() == 1
                ? realm.where(RutineProgram.class).sort("idProgramType", Sort.DESCENDING)
                .count()
                : realm.where(RutineProgram.class).sort("idProgramType", Sort.DESCENDING)
                .equalTo("_public", 1)
                .count());
    }

    /**
     * Returns the routines of one program type with no _public filter, unlike getAll().
     */
    public static List<RutineProgram> getAll(int idProgramType) {
        Realm realm = Realm.getDefaultInstance();
        return new ArrayList<>(realm.where(RutineProgram.class).sort("idProgramType", Sort.DESCENDING)
                .equalTo("idProgramType", idProgramType)
                .findAll());
    }

    public static int getCount(int idProgramType) {
        Realm realm = Realm.getDefaultInstance();
        return (int) realm.where(RutineProgram.class)
                .equalTo("idProgramType", idProgramType)
                .count();
    }

    /**
     * Counts routines that share this routine's program type, this one included if it is stored.
     */
    public int getCountRoutines() {
        Realm realm = Realm.getDefaultInstance();
        return (int) realm.where(RutineProgram.class)
                .equalTo("idProgramType", getIdProgramType())
                .count();
    }
    /**
     * Returns only standalone routines (idProgram 0), newest id first. The result is live
     * RealmResults bound to the default instance's thread, not a copied list.
     */
    public static RealmResults<RutineProgram> getAllAsRealmResults() {
        Realm realm = Realm.getDefaultInstance();
        User user = User.getCurrent();
        return user.getType() == 1
                ? realm.where(RutineProgram.class)
                .equalTo("idProgram", 0)
                .sort("idRutine", Sort.DESCENDING)
                .findAll()
                : realm.where(RutineProgram.class)
                .equalTo("idProgram", 0)
                .equalTo("_public", 1)
                .sort("idRutine", Sort.DESCENDING)
                .findAll();
    }

    /**
     * Returns null when no row has the id.
     */
    public static RutineProgram getById(int id){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(RutineProgram.class)
                .equalTo("idRutine", id)
                .findFirst();
    }

    /**
     * The first change creates an override from the stored day list, and later changes edit that
     * override. Example: stored "1,3,5" with changeDay("3","4") gives "1,4,5". String.replace
     * swaps every occurrence of before, including inside longer numbers. This opens its own
     * transaction, so it must not be called while one is already open.
     */
    public void changeDay(String before, String newDay){
        ReplaceDaysRutineProgram replace = ReplaceDaysRutineProgram.get(this);
        if (replace == null){
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            ReplaceDaysRutineProgram whRut = new ReplaceDaysRutineProgram();
            whRut.setIdRutineProgram(getIdRutine());
            whRut.setDays(day.replace(before + "", newDay + ""));
            whRut.setCreated(new Date());
            whRut.save(realm);
            realm.commitTransaction();
        } else {
            replace.setDaysRealm(replace.getDays().replace(before + "", newDay + ""));
        }
    }

    /**
     * Any id other than 0 or -1 counts as part of a program.
     */
    public boolean isOfProgram() {
        return getIdProgram() != 0 && getIdProgram() != -1;
    }

    /**
     * Replaces any stored routine with the same id, and the deletion commits in its own
     * transaction before the rebuild. Each exercise entry is then linked to the app's own Exercise
     * rows, looked up by id. The distinct muscle groups and equipment of those exercises are
     * gathered into the muscles and tools strings. The returned managed object is the one to use
     * afterwards.
     */
    public RutineProgram save() {
        RutineProgram rutina = getById(getIdRutine());
        if (rutina != null){
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Child lists are deleted before the parent because deleting a Realm object does not
            // cascade to the objects its lists point to.
            rutina.getExercises().deleteAllFromRealm();
            rutina.getTheory().deleteAllFromRealm();
            rutina.deleteFromRealm();
            realm.commitTransaction();
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        List<Integer> muscles = new ArrayList<>();
        List<Integer> tools = new ArrayList<>();
        RealmList<ExerciseRutineProgram> realmList = new RealmList<>();
        // Iterates a copy, so the original list is not walked while the save calls below run.
        List<ExerciseRutineProgram> list = new ArrayList<>(getExercises());
        for (ExerciseRutineProgram exerciseRutineProgram : list){
            List<Exercise> r = exerciseRutineProgram.getExercisesR();
            // exercisesR is cleared before saving so the stored entry does not copy the incoming
            // Exercise objects. The links are rebuilt from getExerciseApp below.
            exerciseRutineProgram.setExercisesR(null);
            ExerciseRutineProgram newExer = exerciseRutineProgram.save(realm);
            RealmList<Exercise> exercises = new RealmList<>();
            for (Exercise exercise : r){
                // Each exercise id must exist in the app's catalogue; a null result would throw on
                // the group and equipment calls.
                Exercise exerApp = Exercise.getExerciseApp(exercise.getIdExercise());
                for (Integer integer : exerApp.getIntegerGroupMuscleAll()){
                    if (!muscles.contains(integer))muscles.add(integer);
                }
                for (Integer integer : exerApp.getIntegerEquipment()){
                    if (!tools.contains(integer))tools.add(integer);
                }
                exercises.add(exerApp);
            }
            newExer.setExercisesR(exercises);
            realmList.add(newExer);
        }
        RealmList<Theory> theories = new RealmList<>();
        for (Theory t : new ArrayList<>(getTheory())){
            theories.add(t.save(realm));
        }
        // The lists are cleared on this unmanaged instance so copyToRealmOrUpdate does not copy
        // the unsaved nested objects. This also empties them on the caller's object.
        this.exercises = null;
        this.theory = null;
        RutineProgram rutineProgram = realm.copyToRealmOrUpdate(this);
        rutineProgram.setExercises(realmList);
        rutineProgram.setTheory(theories);
        String muscle = "";
        for (Integer integer : muscles){
            // Example: muscle ids [3,7] give "|3||7|", and no ids give "".
            muscle += "|" + integer + "|";
        }
        String tool = "";
        for (Integer integer : tools){
            tool += "|" + integer + "|";
        }
        rutineProgram.setMuscles(muscle);
        rutineProgram.setTools(tool);
        realm.commitTransaction();
        return rutineProgram;
    }
    /**
     * Same detach-then-reattach copy as save(), but with no deletion of an existing row and no
     * muscles or tools. It runs in the caller's transaction, which must already be open because
     * copyToRealmOrUpdate needs one.
     */
    public RutineProgram save(Realm realm) {
        RealmList<ExerciseRutineProgram> realmList = new RealmList<>();
        for (ExerciseRutineProgram exerciseRutineProgram : new ArrayList<>(getExercises())){
            realmList.add(exerciseRutineProgram.save(realm));
        }
        RealmList<Theory> theories = new RealmList<>();
        for (Theory t : new ArrayList<>(getTheory())){
            theories.add(t.save(realm));
        }
        this.exercises = null;
        this.theory = null;
        RutineProgram rutineProgram = realm.copyToRealmOrUpdate(this);
        rutineProgram.setExercises(realmList);
        rutineProgram.setTheory(theories);
        return rutineProgram;
    }

    /**
     * Reuses the stored workout for this routine only when it has been done at least once and no
     * exercise replacements exist. Otherwise it builds a new Workout and expands every exercise
     * into its sets, applying the replacements.
     */
    public Workout initWorkoutProgram() {
        Workout doc = Workout.getWorkoutByRutineProgram(getIdRutine());
        List<ReplaceExercisePlan> replaceExercisePlans = new ArrayList<>();
        if (doc != null){
            replaceExercisePlans = ReplaceExercisePlan.getReplace(doc);
            // A workout that was never done is discarded and rebuilt
            if (Daily.Data._Workout
                    .getCountWorkoutDone(doc.getIdWorkout()) == 0){
                // Without replacements, the undone workout is flagged deleted before a new one
                // replaces it. With replacements, it is left as is.
                if (replaceExercisePlans.isEmpty())doc.setDeletedRealm(true);
                doc = null;
            }
        }
        // Any replacement forces a rebuild, even when the existing workout has been done.
        boolean replace = replaceExercisePlans != null && !replaceExercisePlans.isEmpty();
        doc = !replace ? doc : null;
        if (doc == null){
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            doc = new Workout();
            doc.setName(getTitle());
            // When replacements are present, the new workout itself is created with the deleted
            // flag set.
            if (replace)doc.setDeleted(true);
            doc.setType(1);
            doc.setIdRutineProgram(getIdRutine());
            doc.setRutineProgram(RutineProgram.getById(getIdRutine()));
            doc.setUpdate(new Date());
            doc.setCreated(new Date());
            doc.setColor(getColor());
            doc.setWithRir(withRIR());
            doc.setWithRpe(withRPE());
            doc.setBlockCircuit(getBlockCircuit());
            doc = doc.save();
            RealmList<ExerciseWorkout> exerciseWorkouts = new RealmList<>();
            for (ExerciseRutineProgram element : getExercises()){
                // The ExerciseWorkout is saved first and its lists cleared, then filled. Its link
                // to the workout is only the id set below.
                ExerciseWorkout exerciseWorkout = new ExerciseWorkout().sav(realm);
                exerciseWorkout.exercises.clear();
                exerciseWorkout.sets.clear();
                exerciseWorkout.setCreated(new Date());
                exerciseWorkout.setUpdated(new Date());
                exerciseWorkout.setWithBreak(element.getBreak() > 0);
                exerciseWorkout.setBreak(element.getBreak());
                exerciseWorkout._breakUnit = element.getUnityBreak();
                exerciseWorkout.setIdWorkout(doc.getIdWorkout());
                RealmList<Exercise> exers = new RealmList<>();
                for (String s_idExercise : element.getIdExercises()){
                    Exercise ex = Exercise.getExerciseApp(Integer.valueOf(s_idExercise));
                    // The first ReplaceExercisePlan whose old exercise equals the catalogue
                    // exercise swaps in its new exercise. Later matches are ignored.
                    for (ReplaceExercisePlan r : replaceExercisePlans){
                        if (r.getExerciseOld().equals(ex)){
                            ex = r.getExerciseNew();
                            break;
                        }
                    }
                    exers.add(ex);
                }
                exerciseWorkout.exercises = exers;
                // Computed after the swap, so the id string reflects the replacement exercises.
                exerciseWorkout.idExercises = exerciseWorkout.getStrIdExercises();
                RealmList<Set> sets = new RealmList<>();
                // Without per-set form data, sets are series times the exercise count, numbered
                // from 1. For example, 3 series with two exercises give six sets, numbered 1 to 6.
                if (element.setsForm.isEmpty()){
                    int count = 1;
                    for (int i = 0; i < element.getSeries(); i++) {
                        for (int j = 0; j < exerciseWorkout.exercises.size(); j++) {
                            Set set = new Set();
                            set.setWeight(0F);
                            // Time takes priority over reps, and reps are set to -1. A unityTime
                            // of 1 means minutes: a time of 2 gives 120 seconds.
                            if (element.getTime() > 0){
                                set.setReps(-1);
                                set.setRepsMin(-1);
                                set.setSeconds(element.getUnityTime() == 1 ? element.getTime() * 60 : element.getTime());
                            } else if (element.getRepsMin() != 0 || element.getReps() != 0){
                                // A lone minimum becomes the rep target. repsMin 8 with reps 0
                                // gives reps 8 and repsMin 0, while repsMin 8 with reps 12 keeps
                                // 12 and 8.
                                if (element.getReps() == 0){
                                    set.setReps(element.getRepsMin());
                                    set.setRepsMin(0);
                                }
                                else {
                                    set.setReps(element.getReps());
                                    set.setRepsMin(element.getRepsMin());
                                }
                            }
                            // With neither RIR nor RPE, the set uses the percent of the rep max
                            // and weight -1. Otherwise a missing value is derived as rpe = rir + 2
                            // or rir = max(rpe - 2, 0): rir 2 gives rpe 4, and rpe 1 gives rir 0.
                            if (element.getRir() == 0 && element.getRpe() == 0){
                                set.setRm(element.getPercentRepMax());
                                set.setWeight(-1);
                            } else {
                                set.setRpe(element.getRpe());
                                set.setRir(element.getRir());
                                set.setRpe(element.getRpe() == 0 ? (element.getRir() + 2) : element.getRpe());
                                set.setRir(element.getRir() == 0 ? (element.getRpe() - 2 < 0 ? 0 : element.getRpe() - 2) : element.getRir());
                            }
                            set.setAmrap(element.getAmrap() == 1);
                            set.setNumber(count);
                            set.setCreated(new Date());
                            set.setUpdated(new Date());
                            sets.add(set.save(realm));
                            count++;
                        }
                    }
                } else {
                    // Form data is per-block. The exercise takes the block circuit from the first
                    // form entry only.
                    List<DataForm> data = element.getDataSetsForm();
                    if (!data.isEmpty())exerciseWorkout.setBlockCircuit(data.get(0).block);
                    // Starts at 0 because numbering uses pre-increment below, so sets are still
                    // numbered from 1 across all form entries.
                    int count = 0;
                    for (DataForm dataForm : element.getDataSetsForm()){
                        for (int i = 0; i < dataForm.sets; i++) {
                            for (int j = 0; j < exerciseWorkout.exercises.size(); j++) {
                                Set set = new Set();
                                set.setWeight(0F);
                                // In form data, -1 marks an absent value, and time takes priority
                                // over reps.
                                if (dataForm.time != -1){
                                    set.setReps(-1);
                                    set.setRepsMin(-1);
                                    set.setSeconds(dataForm.unitTime == 1 ? dataForm.time * 60 : dataForm.time);
                                } else if (dataForm.repsMax != -1 && dataForm.reps != -1){
                                    if (dataForm.repsMax == 0){
                                        set.setReps(dataForm.reps);
                                        set.setRepsMin(0);
                                    }
                                    else {
                                        set.setReps(dataForm.repsMax);
                                        set.setRepsMin(dataForm.reps);
                                    }
                                }
                                // Fills a missing RPE or RIR with the same plus-or-minus-two rule
                                // as the plain path, clamped at 0.
                                if (dataForm.rpe != -1 || dataForm.rir != -1){
                                    set.setRpe(dataForm.rpe == -1 ? (dataForm.rir + 2) : dataForm.rpe);
                                    set.setRir(dataForm.rir == -1 ? (dataForm.rpe - 2 < 0 ? 0 : dataForm.rpe - 2) : dataForm.rir);
                                }
                                // A rep-max percentage sets weight to -1 and keeps any RPE or RIR
                                // derived above.
                                if (dataForm.rm != -1){
                                    if (dataForm.rpe != -1 || dataForm.rir != -1){
                                        set.setRpe(dataForm.rpe == -1 ? (dataForm.rir + 2) : dataForm.rpe);
                                        set.setRir(dataForm.rir == -1 ? (dataForm.rpe - 2 < 0 ? 0 : dataForm.rpe - 2) : dataForm.rir);
                                    }
                                    set.setRm(dataForm.rm);
                                    set.setWeight(-1);
                                }
                                set.setAmrap(dataForm.amrp);
                                set.setNumber(++count);
                                set.setCreated(new Date());
                                set.setUpdated(new Date());
                                sets.add(set.save(realm));
                            }
                        }
                    }
                }
                exerciseWorkout.sets = sets;
                exerciseWorkouts.add(exerciseWorkout);
            }
            doc.setExerciseWorkouts(exerciseWorkouts);
            realm.commitTransaction();
        }
        return doc;
    }

    /**
     * Always builds a fresh workout from the routine, in one transaction. Unlike
     * initWorkoutProgram it does not look for an existing workout, apply exercise replacements,
     * set a type or set the deleted flag. The set expansion below follows the same rules.
     */
    public Workout initWorkout() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RutineProgram rutina = RutineProgram.getById(getIdRutine());
        Workout doc = new Workout();
        doc.setName(getTitle());
        doc.setIdRutineProgram(getIdRutine());
        doc.setRutineProgram(rutina);
        doc.setUpdate(new Date());
        doc.setCreated(new Date());
        doc.setColor(getColor());
        doc.setWithRir(withRIR());
        doc.setWithRpe(withRPE());
        doc.setBlockCircuit(getBlockCircuit());
        doc = doc.save();
        RealmList<ExerciseWorkout> exerciseWorkouts = new RealmList<>();
        for (ExerciseRutineProgram element : getExercises()){
            ExerciseWorkout exerciseWorkout = new ExerciseWorkout().sav(realm);
            exerciseWorkout.exercises.clear();
            exerciseWorkout.sets.clear();
            exerciseWorkout.setCreated(new Date());
            exerciseWorkout.setUpdated(new Date());
            exerciseWorkout.setWithBreak(element.getBreak() > 0);
            exerciseWorkout.setBreak(element.getBreak());
            exerciseWorkout._breakUnit = element.getUnityBreak();
            exerciseWorkout.setIdWorkout(doc.getIdWorkout());
            RealmList<Exercise> exers = new RealmList<>();
            for (String s_idExercise : element.getIdExercises()){
                // Each id in getIdExercises must be numeric, or Integer.valueOf throws
                // NumberFormatException.
                Exercise ex = Exercise.getExerciseApp(Integer.valueOf(s_idExercise));
                exers.add(ex);
            }
            exerciseWorkout.exercises = exers;
            exerciseWorkout.idExercises = exerciseWorkout.getStrIdExercises();
            RealmList<Set> sets = new RealmList<>();
            // Same uniform expansion as in initWorkoutProgram: series times exercises, numbered
            // from 1.
            if (element.setsForm.isEmpty()){
                int count = 1;
                for (int i = 0; i < element.getSeries(); i++) {
                    for (int j = 0; j < exerciseWorkout.exercises.size(); j++) {
                        Set set = new Set();
                        set.setWeight(0F);
                        if (element.getTime() > 0){
                            set.setReps(-1);
                            set.setRepsMin(-1);
                            set.setSeconds(element.getUnityTime() == 1 ? element.getTime() * 60 : element.getTime());
                        } else if (element.getRepsMin() != 0 || element.getReps() != 0){
                            if (element.getReps() == 0){
                                set.setReps(element.getRepsMin());
                                set.setRepsMin(0);
                            }
                            else {
                                set.setReps(element.getReps());
                                set.setRepsMin(element.getRepsMin());
                            }
                        }
                        if (element.getRir() == 0 && element.getRpe() == 0){
                            set.setRm(element.getPercentRepMax());
                            set.setWeight(-1);
                        } else {
                            set.setRpe(element.getRpe());
                            set.setRir(element.getRir());
                            set.setRpe(element.getRpe() == 0 ? (element.getRir() + 2) : element.getRpe());
                            set.setRir(element.getRir() == 0 ? (element.getRpe() - 2 < 0 ? 0 : element.getRpe() - 2) : element.getRir());
                        }
                        set.setAmrap(element.getAmrap() == 1);
                        set.setNumber(count);
                        set.setCreated(new Date());
                        set.setUpdated(new Date());
                        sets.add(set.save(realm));
                        count++;
                    }
                }
            } else {
                List<DataForm> data = element.getDataSetsForm();
                if (!data.isEmpty())exerciseWorkout.setBlockCircuit(data.get(0).block);
                int count = 0;
                // Same per-form expansion as in initWorkoutProgram, with -1 marking absent values.
                for (DataForm dataForm : data){
                    for (int i = 0; i < dataForm.sets; i++) {
                        for (int j = 0; j < exerciseWorkout.exercises.size(); j++) {
                            Set set = new Set();
                            set.setWeight(0F);
                            if (dataForm.time != -1){
                                set.setReps(-1);
                                set.setRepsMin(-1);
                                set.setSeconds(dataForm.unitTime == 1 ? dataForm.time * 60 : dataForm.time);
                            } else if (dataForm.repsMax != -1 && dataForm.reps != -1){
                                if (dataForm.repsMax == 0){
                                    set.setReps(dataForm.reps);
                                    set.setRepsMin(0);
                                }
                                else {
                                    set.setReps(dataForm.repsMax);
                                    set.setRepsMin(dataForm.reps);
                                }
                            }
                            if (dataForm.rpe != -1 || dataForm.rir != -1){
                                set.setRpe(dataForm.rpe == -1 ? (dataForm.rir + 2) : dataForm.rpe);
                                set.setRir(dataForm.rir == -1 ? (dataForm.rpe - 2 < 0 ? 0 : dataForm.rpe - 2) : dataForm.rir);
                            }
                            if (dataForm.rm != -1){
                                if (dataForm.rpe != -1 || dataForm.rir != -1){
                                    set.setRpe(dataForm.rpe == -1 ? (dataForm.rir + 2) : dataForm.rpe);
                                    set.setRir(dataForm.rir == -1 ? (dataForm.rpe - 2 < 0 ? 0 : dataForm.rpe - 2) : dataForm.rir);
                                }
                                set.setRm(dataForm.rm);
                                set.setWeight(-1);
                            }
                            set.setAmrap(dataForm.amrp);
                            set.setNumber(++count);
                            set.setCreated(new Date());
                            set.setUpdated(new Date());
                            sets.add(set.save(realm));
                        }
                    }
                }
            }
            exerciseWorkout.sets = sets;
            exerciseWorkouts.add(exerciseWorkout);
        }
        doc.setExerciseWorkouts(exerciseWorkouts);
        realm.commitTransaction();
        return doc;
    }

    /**
     * Returns null for a missing or empty video URL, or for a URL from an unrecognised host.
     * Otherwise it builds the app's player address from the extracted id and the host tag.
     */
    public String getUrlVideo() {
        if (urlVideo == null || urlVideo.isEmpty())return null;
        String[] link = getURL(urlVideo);
        if (link == null)return null;
        return "https://app.training-vendor.example/video.php?id=" + link[0] + "&type=" + link[1];
    }

    /**
     * A URL containing "youtu" is checked before "vimeo". The id is whatever follows a fixed
     * number of leading characters, 17 or 18, so a URL shorter than that throws
     * StringIndexOutOfBoundsException.
     */
    public String[] getURL(String url){
        boolean isVimeo = url.contains("vimeo");
        if (url.contains("youtu"))return new String[]{url.substring(17), "YOUTUBE"};
        else if (isVimeo)return new String[]{url.substring(18), "VIMEO"};
        else return null;
    }

    public String getIdStringSettings(){
        // The key is Settings.R3PL4C3, a ':', the program id, "@R:" and the upper-cased title. A
        // null title throws.
        String id_pl = Settings.R3PL4C3 + ":" + getIdProgram();
        return id_pl + "@R:" + getTitle().toUpperCase();
    }

    public String getExerciseReplaceAll(){
        // Reads the setting stored under that key plus "DONE", falling back to an empty string.
        return Settings.getString(getIdStringSettings() + "DONE", "").getValue();
    }

    /**
     * Each entry of types indexes three labels in order: 0 force, 1 hypertrophy, 2 resistance. Any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    public static TextView[] initTextViewType(Activity activity, List<Integer> types){
        TextView[] labels = new TextView[types.size()];
        String[] daysOfWeek = {activity.getString(R.string.force), activity.getString(R.string.hypertrophy), activity.getString(R.string.resistance)};
        for (int i = 0 ; i < types.size() ; i ++) {
            TextView day = new TextView(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, activity.getResources().getDimensionPixelSize(R.dimen.padding), 6);
            day.setLayoutParams(lp);
            day.setGravity(Gravity.CENTER);
            day.setText(daysOfWeek[types.get(i)]);
            day.setTextColor(activity.getResources().getColor(R.color.white));
            day.setBackground(activity.getDrawable(R.drawable.background_btn_type_routine));
            day.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_2xs));
            day.setPadding(
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding));
            day.setElevation(4f);
            day.setTypeface(((ApplicationGartanix) activity.getApplication()).getFontLight());
            labels[i] = day;
        }
        return labels;
    }

    /**
     * Returns three toggles in the same force, hypertrophy and resistance order, so a button's
     * position matches the index initTextViewType expects.
     */
    public static List<CheckBox> getButtonTypeRoutine(Activity activity){
        String[] types = {activity.getString(R.string.force),
                activity.getString(R.string.hypertrophy),
                activity.getString(R.string.resistance)};
        List<CheckBox> buttons = new ArrayList<>();
        for (int i = 0; i < 3; i++){
            CheckBox button = new CheckBox(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(
                    0,
                    0,
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding));
            button.setLayoutParams(lp);
            button.setGravity(Gravity.CENTER);
            button.setText(types[i]);
            button.setTextColor(activity.getResources().getColor(R.color.white));
            button.setBackground(activity.getDrawable(R.drawable.background_btn_muscle_group));
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_xs));
            // Removing the check mark leaves the background drawable as the only visible sign of
            // the toggle state.
            button.setButtonDrawable(null);
            button.setPadding(
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding),
                    activity.getResources().getDimensionPixelSize(R.dimen.padding));
            button.setElevation(4f);
            button.setTypeface(((ApplicationGartanix) activity.getApplication()).getFontLight());
            buttons.add(button);
        }
        return buttons;
    }

    /**
     * The inner class is not static, so each instance holds a reference to a RutineProgram.
     * getBlockCircuitData supplies it implicitly.
     */
    public class DataBlockCircuit
    {
        /**
         * The break value with its SEG or MIN suffix stripped. Its unit is not recorded.
         */
        public int valBreak;
        /**
         * The number taken after the ':' of an entry's second '@' part.
         */
        public int circuit;
    }

}
