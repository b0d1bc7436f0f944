/*
 * Holds the app user's locally stored profile as a Realm object and maps it to and from JSON
 * through Gson field names. Body weight, height and goal weight are kept in kilograms and
 * centimetres and converted on read and write when the unit is ING; for goal weight and the
 * body-weight label, the global UNIT_WEIGHT setting takes precedence. The *Realm setters, along
 * with setSchedule, setTimezone, setVersion and setUrlImage, open the default Realm and wrap the
 * change in a write transaction, while the other setters change only the field. init builds an
 * unmanaged User from JSON, save stores it keyed by id, getCurrent reads back the first stored
 * User, and Logout wipes the stored data.
 */
package com.gartanix.Models;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Pro.BoughtPrograms;
import com.gartanix.Models.Pro.ExerciseRutineProgram;
import com.gartanix.Models.Pro.Goal;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.ProgramHistory;
import com.gartanix.Models.Pro.ReplaceDaysRutineProgram;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Models.Pro.Theory;
import com.gartanix.Models.Pro.TypeProgram;
import com.gartanix.R;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class User extends RealmObject {
    /**
     * Primary key. save uses it to decide between inserting a new row and overwriting the stored
     * row with the same id.
     */
    @PrimaryKey
    @SerializedName("id")
    private long id;
    @SerializedName("full_name")
    private String fullname;
    private String username;
    private String email;
    private String password;
    @SerializedName("url_image")
    private String urlImage;
    private String gender;
    @SerializedName("year_old")
    private int yearOld;
    /**
     * Unit system code. The constructor sets MET, and the weight and height accessors convert only
     * when it equals ING.
     */
    private String unit;
    /**
     * Kept in kilograms whatever the unit. getWeight and the weight setters convert with 2.20462
     * at the boundary.
     */
    private float weight;
    private int type;
    /**
     * Kept in centimetres. 0.393701 is the centimetre-to-inch factor used by getHeight and the
     * height setters.
     */
    private float height;
    private int goal;
    private int level;
    private int days;
    private String gsm;

    @SerializedName("skip_weight")
    private boolean skipWeight;

    @SerializedName("weight_last_routine")
    private boolean weightLastRoutine;

    @SerializedName("knowledge_rpe_rir")
    private boolean knowledgeRpeRir;

    @SerializedName("suggestion_rpe_rir")
    private boolean suggestionRpeRir;

    @SerializedName("affiliate_code")
    private String affiliateCode;

    @SerializedName("date_affiliate_code")
    private Date dateAffiliateCode;

    private String version;

    private String schedule;

    private  String timezone;

    @SerializedName("id_user_fitmacro")
    private int idUserFitmacro;

    /**
     * Starts at 30 from the constructor, and a stored 0 is read back as 30 by getRangeTimeRM.
     */
    @SerializedName("range_time_rm")
    private int rangeTimeRM;

    @SerializedName("with_ads")
    private boolean withAds;
    @SerializedName("percent_ads")
    private int percentAds;
    @SerializedName("is_user_ads")
    private int isUserAds;

    public int getIsUserAds() {
        return isUserAds;
    }

    /**
     * Unlike the other *Realm setters, this one cancels the open transaction if the write throws,
     * rethrows the error, and closes the Realm in finally, so the instance is released on both
     * paths.
     */
    public void setIsUserAdsRealm(int isUserAds){
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            this.updated = new Date();
            this.isUserAds = isUserAds;
            realm.commitTransaction();
        } catch (RuntimeException e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
    }


    public boolean isSkipWeight() {
        return skipWeight;
    }

    /**
     * Changes only the field, with no transaction. It suits an unmanaged object, such as one from
     * init before save, because Realm rejects writes to a managed object outside a write
     * transaction.
     */
    public void setSkipWeight(boolean skipWeight) {
        this.skipWeight = skipWeight;
    }

    /**
     * Writes to a managed object's fields are only allowed inside a write transaction, so the
     * assignments sit between begin and commit. The object must be managed by the default Realm on
     * this thread. updated is stamped with the current time along with the flag.
     */
    public void setSkipWeightRealm(boolean skipWeight){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.skipWeight = skipWeight;
        realm.commitTransaction();
        realm.close();
    }

    public boolean isWeightLastRoutine() {
        return weightLastRoutine;
    }

    public void setWeightLastRoutine(boolean weightLastRoutine) {
        this.weightLastRoutine = weightLastRoutine;
    }

    public void setWeightLastRoutineRealm(boolean weightLastRoutine){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.weightLastRoutine = weightLastRoutine;
        realm.commitTransaction();
        realm.close();
    }

    public boolean isKnowledgeRpeRir() {
        return knowledgeRpeRir;
    }

    public void setKnowledgeRpeRir(boolean knowledgeRpeRir) {
        this.knowledgeRpeRir = knowledgeRpeRir;
    }

    public void setKnowledgeRpeRirRealm(boolean knowledgeRpeRir){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.knowledgeRpeRir = knowledgeRpeRir;
        realm.commitTransaction();
        realm.close();
    }

    public boolean isSuggestionRpeRir() {
        return suggestionRpeRir;
    }

    public void setSuggestionRpeRir(boolean suggestionRpeRir) {
        this.suggestionRpeRir = suggestionRpeRir;
    }

    public void setSuggestionRpeRirRealm(boolean suggestionRpeRir){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.suggestionRpeRir = suggestionRpeRir;
        realm.commitTransaction();
        realm.close();
    }

    public String getGsm() {
        return gsm;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Kept in kilograms and set to -1 by the constructor. Under ING, getGoalWeight converts -1
     * like any value, giving about -2.2.
     */
    @SerializedName("goal_weight")
    private float goalWeight;

    static {
        // The static block assigns these constants before their declarations appear. This works
        // because the declarations carry no initializers; an initializer added below would run
        // afterwards and overwrite these values.
        MALE = "M";
        FEMALE = "F";
        KG = "KG";
        LB = "LB";
        ING = "ING";
        MET = "MET";
        RPE = "RPE";
        RIR = "RIR";
        WITHOUT = "WITHOUT";
    }

    /**
     * Codes compared against gender (M, F) and unit (MET, ING), and returned as weight labels (KG,
     * LB).
     */
    public static String MALE;
    public static String FEMALE;
    public static String KG;
    public static String LB;
    public static String ING;
    public static String MET;
    public static String RPE;
    public static String RIR;
    public static String WITHOUT;

    /**
     * Converts using the unit of the first stored User, not this object's unit, so a User must
     * already be stored. When the global UNIT_WEIGHT setting is non-null, it decides instead.
     * Example: a stored 80 under ING gives 80 × 2.20462 ≈ 176.37; under MET or any other value, 80
     * is returned unchanged.
     */
    public float getGoalWeight() {
        String type = User.getCurrent().getUnit();
        String typeGlobal = Settings.getString(Settings.UNIT_WEIGHT,null).getValue();

        // The raw value is returned only when both sources are null. Otherwise the non-null source
        // is compared, so a null user unit with a global setting never reaches type.equals.
        if (type == null && typeGlobal == null)
            return this.goalWeight;
        // The global weight setting takes precedence over the user's unit
        return (typeGlobal != null ? typeGlobal.equals(User.ING) : type.equals(User.ING))
                ? this.goalWeight * 2.20462f : this.goalWeight;
    }

    /**
     * The inverse of getGoalWeight. It resolves the unit the same way and treats null from both
     * sources as not ING. Under ING it divides by 2.20462, so 176.37 entered in pounds is stored
     * as about 80.
     */
    public void setGoalWeightRealm(float goalWeight){
        Realm realm = Realm.getDefaultInstance();
        String type = User.getCurrent().getUnit();
        String typeGlobal = Settings.getString(Settings.UNIT_WEIGHT,null).getValue();
        boolean ing = typeGlobal == null ? type != null && type.equals(User.ING) : typeGlobal.equals(User.ING);
        realm.beginTransaction();
        this.updated = new Date();

        // Stored in kilograms; pounds are converted back
        this.goalWeight = ing ? goalWeight / 2.20462f : goalWeight;
        realm.commitTransaction();
        realm.close();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Label for the user's own unit only: null or MET gives KG, and every other value, ING
     * included, gives LB. Unlike getUnitWeightBody, it ignores the global setting.
     */
    public String getUnitWeight(){
        if (this.unit == null)
            return User.KG;
        else
            return this.unit.equals(User.MET) ? User.KG : User.LB;
    }

    /**
     * Same labels as getUnitWeight, but the global UNIT_WEIGHT setting overrides this.unit. KG is
     * returned when both are null or the chosen code is MET; LB is returned otherwise.
     */
    public String getUnitWeightBody(){
        String type = this.unit;
        String typeGlobal = Settings.getString(Settings.UNIT_WEIGHT,null).getValue();
        if(type == null && typeGlobal == null)
            return KG;
        else if (typeGlobal == null ? type.equals(User.MET) : typeGlobal.equals(User.MET))
            return User.KG;
        else
            return User.LB;
    }

    /**
     * Null or MET gives cm, and any other unit gives inches, whereas getHeight converts only when
     * the unit is ING.
     */
    public String getUnitHeight(){
        if (this.unit == null)
            return "cm";
        else
            return !this.unit.equals(User.MET) ? "inches" : "cm";
    }

    /**
     * Writes inside a transaction like the *Realm setters but leaves updated unchanged;
     * setTimezone and setUrlImage behave the same way.
     */
    public void setSchedule(String schedule) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.schedule = schedule;
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Empty and null both come back as null, so callers need only a null check. getTimezone,
     * getVersion and getUrlImage follow the same rule.
     */
    public String getSchedule() {
        if (this.schedule == null || this.schedule.isEmpty()) {
            return null;
        }

        return this.schedule;
    }

    public void setTimezone(String timezone){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.timezone = timezone;
        realm.commitTransaction();
        realm.close();
    }

    public String getTimezone(){
        if (this.timezone == null || this.timezone.isEmpty()) {
            return null;
        }
        return this.timezone;
    }

    /**
     * Unlike setSchedule and setTimezone, this setter also stamps updated with the current time.
     */
    public void setVersion(String version){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.version = version;
        this.updated = new Date();
        realm.commitTransaction();
        realm.close();
    }

    public String getVersion(){
        if (this.version == null || this.version.isEmpty())
            return null;
        return this.version;
    }

    public void setGsmRealm(String gsm) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.gsm = gsm;
        realm.commitTransaction();
        realm.close();
    }

    public void setUrlImage(String urlImage) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.urlImage = urlImage;
        realm.commitTransaction();
        realm.close();
    }

    public String getUrlImage() {
        if (this.urlImage == null || this.urlImage.isEmpty()) {
            return null;
        }

        return this.urlImage;
    }

    /**
     * Writes userFitmacro only; idUserFitmacro is written separately by setIdUserFitmacroRealm.
     */
    public void setUserFitmacroRealm(String userFitmacro) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.userFitmacro = userFitmacro;
        realm.commitTransaction();
        realm.close();
    }

    public void setIdUserFitmacroRealm(int id) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.idUserFitmacro = id;
        realm.commitTransaction();
        realm.close();
    }

    public String getUserFitmacro() {
        return userFitmacro;
    }

    public int getIdUserFitmacro() {
        return idUserFitmacro;
    }

    @SerializedName("goal_date")
    private Date goalDate;
    private Date birthday;
    /**
     * Last-change time. Most *Realm setters set it to now, while setUpdatedRealm and setUpdated
     * set it to a given date.
     */
    private Date updated;
    private String userFitmacro;

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    /**
     * Sets updated to the given date instead of now, inside a write transaction.
     */
    public void setUpdatedRealm(Date updated) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = updated;
        realm.commitTransaction();
        realm.close();
    }

    public void setBirthdaylRealm(Date birthday) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.birthday = birthday;
        realm.commitTransaction();
        realm.close();
    }

    public void setGoalDateRealm(Date goalDate) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.goalDate = goalDate;
        realm.commitTransaction();
        realm.close();
    }

    public Date getGoalDate() {
        return goalDate;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    /**
     * Defaults for a new profile: male, 18, metric, 72 kg, 178 cm, level and type 0, three days,
     * goal weight -1, idUserFitmacro -1, rangeTimeRM 30, and ads off.
     */
    public User() {
        this.gender = User.MALE;
        this.yearOld = 18;
        this.unit = User.MET;
        this.weight = 72;
        this.type = 0;
        this.height = 178;
        this.level = 0;
        this.days = 3;
        this.goalWeight = -1;
        this.goalDate = null;
        this.idUserFitmacro = -1;
        this.rangeTimeRM = 30;
        this.withAds = false;
        this.percentAds = 0;
        this.isUserAds = 0;
    }

    /**
     * Goals are looked up one above the stored index, so goal 0 reads Goal 1, and the -1 that init
     * assigns for a JSON null reads Goal 0. When Goal.get finds nothing, the localized
     * without_goal text is returned in upper case.
     */
    public String getGoalString(Context ctx){
        Goal goal = Goal.get(this.goal + 1);
        if (goal == null)
            return ctx.getString(R.string.without_goal).toUpperCase();
        return goal.getDescription();
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setGoalRealm(int goal) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.goal = goal;
        realm.commitTransaction();
        realm.close();
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDaysRealm(int days) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.days = days;
        realm.commitTransaction();
        realm.close();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelRealm(int level) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.level = level;
        realm.commitTransaction();
        realm.close();
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setFullnameRealm(String fullname) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.fullname = fullname;
        realm.commitTransaction();
        realm.close();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernameRealm(String username) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.username = username;
        realm.commitTransaction();
        realm.close();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailRealm(String email) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.email = email;
        realm.commitTransaction();
        realm.close();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordRealm(String password) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.password = password;
        realm.commitTransaction();
        realm.close();
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderRealm(String gender) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.gender = gender;
        realm.commitTransaction();
        realm.close();
    }

    public int getYearOld() {
        return yearOld;
    }

    public void setYearOld(int yearOld) {
        this.yearOld = yearOld;
    }

    public void setYearOldRealm(int yearOld) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.yearOld = yearOld;
        realm.commitTransaction();
        realm.close();
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitRealm(String unit) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.unit = unit;
        realm.commitTransaction();
        realm.close();
    }

    /**
     * A null unit returns the stored kilograms. Under ING the value is multiplied by 2.20462, so
     * the default 72 reads as about 158.73; any other unit returns it unchanged.
     */
    public float getWeight() {
        if(this.unit == null) return this.weight;
        return this.unit.equals(User.ING) ? (this.weight * 2.20462f) : this.weight;
    }

    /**
     * unit must be non-null here because equals is called on it directly, whereas setWeightRealm
     * checks for null. Under ING, 160 is stored as 160 / 2.20462 ≈ 72.57.
     */
    public void setWeight(float weight) {
        this.weight = this.unit.equals(User.ING) ? weight / 2.20462f : weight;
    }

    /**
     * Same conversion as setWeight, but a null unit stores the value as given.
     */
    public void setWeightRealm(float weight) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        if(this.unit == null)
            this.weight = weight;
        else
            this.weight = this.unit.equals(User.ING) ? weight / 2.20462f : weight;
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Under ING, the stored 178 cm reads as 178 × 0.393701 ≈ 70.08 inches. A null or other unit
     * returns centimetres.
     */
    public float getHeight() {
        if(this.unit == null) return this.height;

        return this.unit.equals(User.ING) ? (this.height * 0.393701f) : this.height;
    }

    /**
     * unit must be non-null here. Under ING, 70 inches is stored as 70 / 0.393701 ≈ 177.8 cm.
     */
    public void setHeight(float height) {
        this.height = this.unit.equals(User.ING) ? height / 0.393701f : height;
    }

    /**
     * Same conversion as setHeight, but a null unit stores the value as given.
     */
    public void setHeightRealm(float height) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        if(this.unit == null)
            this.height = height;
        else
            this.height = this.unit.equals(User.ING) ? height / 0.393701f : height;
        realm.commitTransaction();
        realm.close();
    }

    /**
     * A 0 is treated as unset and replaced by 30, the constructor's default, so callers never see
     * 0.
     */
    public int getRangeTimeRM() {
        return rangeTimeRM == 0 ? 30 : rangeTimeRM;
    }

    public void setRangeTimeRM(int rangeTime) {
        this.rangeTimeRM = rangeTime;
    }

    public void setRangeTimeRMRealm(int rangeTime) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.rangeTimeRM = rangeTime;
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public String toString() {
        // Prints stored, unconverted values: weight, height and goalWeight in metric, and
        // rangeTimeRM raw, even when it is 0.
        return "User{" +
                "fullname='" + fullname + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", urlImage='" + urlImage + '\'' +
                ", gender='" + gender + '\'' +
                ", yearOld=" + yearOld +
                ", unit='" + unit + '\'' +
                ", weight=" + weight +
                ", type=" + type +
                ", height=" + height +
                ", goal=" + goal +
                ", level=" + level +
                ", days=" + days +
                ", goalWeight=" + goalWeight +
                ", goalDate=" + goalDate +
                ", birthday=" + birthday +
                ", updated=" + updated +
                ", idUserFitmacro=" + idUserFitmacro +
                ", userFitmacro='" + userFitmacro + '\'' +
                ", gsm='" + gsm + '\'' +
                ", id=" + id +
                ", skipWeight=" + skipWeight +
                ", weightLastRoutine=" + weightLastRoutine +
                ", knowledgeRpeRir=" + knowledgeRpeRir +
                ", suggestionRpeRir=" + suggestionRpeRir +
                ", schedule='" + schedule + '\'' +
                ", timezone='" + timezone + '\'' +
                ", version='" + version + '\'' +
                ", rangeTimeRM=" + rangeTimeRM +

                '}';
    }

    /**
     * Converts the bitmap to bytes with IImage.toArrayByte and passes them, with the callback, to
     * IImage.initUploadImageUser. Nothing is returned, so any result comes through the callback.
     */
    public static void setImage(Bitmap bitmap, IImage.Callback callback) {
        IImage.initUploadImageUser(IImage.toArrayByte(bitmap), callback);
    }

    public static void verifiImage(IImage.CallbackUrl call) {
        IImage.getImageUser(call);
    }

    /**
     * copyFromRealm makes an unmanaged copy with plain field values for Gson to read, so this must
     * be a managed, valid object. The Realm is closed in finally only after the JSON tree is
     * built.
     */
    public JsonObject getObject() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return IJson.initGson()
                    .toJsonTree(realm.copyFromRealm(this))
                    .getAsJsonObject();
        } finally {
            realm.close();
        }
    }

    public static User init(JsonObject obj) {
        User u = IJson.initGson()
                .fromJson(obj, User.class);

        u.gender = obj.get("gender").isJsonNull() ? "M" : obj.get("gender").getAsString();
        u.fullname = obj.get("full_name").isJsonNull() ? "" : obj.get("full_name").getAsString();
        u.goal = obj.get("goal").isJsonNull() ? -1 : obj.get("goal").getAsInt();

        return u;
    }

    /**
     * copyToRealmOrUpdate inserts the object or overwrites the row with the same id, and returns
     * the managed copy. An unmanaged instance stays unmanaged, so later *Realm setters belong on
     * the returned object.
     */
    public User save() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            User user = realm.copyToRealmOrUpdate(this);
            realm.commitTransaction();
            return user;
        } catch (RuntimeException e) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            throw e;
        }
    }

    /**
     * Returns the first stored User, or null when none is stored, as after Logout. Only the first
     * row is ever read here.
     */
    public static User getCurrent(Realm realm){
        return realm.where(User.class).findFirst();
    }

    /**
     * Runs the same query on a default instance that stays open, so the returned managed object
     * remains usable by the caller.
     */
    public static User getCurrent() {
        return Realm
                .getDefaultInstance()
                .where(User.class)
                .findFirst();
    }

    /**
     * Clears local data in one write transaction: every object of each listed class is deleted,
     * and all deletions commit together. Afterwards getCurrent returns null, so code that needs a
     * stored User, such as getGoalWeight, depends on a new save first.
     */
    public static void Logout(Context ctx) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        realm.where(Workout.class).findAll().deleteAllFromRealm();
        realm.where(Weight.class).findAll().deleteAllFromRealm();
        realm.where(User.class).findAll().deleteAllFromRealm();
        realm.where(Settings.class).findAll().deleteAllFromRealm();
        realm.where(SetComplete.class).findAll().deleteAllFromRealm();
        realm.where(Set.class).findAll().deleteAllFromRealm();
        realm.where(Schedule.class).findAll().deleteAllFromRealm();
        realm.where(RPEExercise.class).findAll().deleteAllFromRealm();
        realm.where(RMExercise.class).findAll().deleteAllFromRealm();
        realm.where(Met.class).findAll().deleteAllFromRealm();
        realm.where(GoalWeight.class).findAll().deleteAllFromRealm();
        realm.where(ExerciseWorkout.class).findAll().deleteAllFromRealm();
        realm.where(Exercise.class).findAll().deleteAllFromRealm();
        realm.where(DataDayFit.class).findAll().deleteAllFromRealm();
        realm.where(Daily.class).findAll().deleteAllFromRealm();
        realm.where(Cardio.class).findAll().deleteAllFromRealm();
        realm.where(Program.class).findAll().deleteAllFromRealm();
        realm.where(TypeProgram.class).findAll().deleteAllFromRealm();
        realm.where(Theory.class).findAll().deleteAllFromRealm();
        realm.where(ProgramHistory.class).findAll().deleteAllFromRealm();
        realm.where(RutineProgram.class).findAll().deleteAllFromRealm();
        realm.where(ExerciseRutineProgram.class).findAll().deleteAllFromRealm();
        realm.where(Badger.class).findAll().deleteAllFromRealm();
        realm.where(Subscription.class).findAll().deleteAllFromRealm();
        realm.where(ReplaceDaysRutineProgram.class).findAll().deleteAllFromRealm();
        realm.where(Tips.class).findAll().deleteAllFromRealm();
        realm.where(BoughtPrograms.class).findAll().deleteAllFromRealm();
        realm.where(Favorite.class).findAll().deleteAllFromRealm();

        realm.commitTransaction();
        realm.close();
    }
}
