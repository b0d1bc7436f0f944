/*
 * Stores a weight goal in Realm: a target value, begin and end dates, created and updated
 * timestamps, and a soft-delete flag, with JSON conversion through the Gson instance from IJson.
 * The value is held in kilograms. The getters and setters convert it with the factor 2.20462 when
 * the weight-unit setting equals User.ING, or, if that setting is null, when the user's unit does.
 * A non-null updated marks a row for sending: local writes stamp it with the current time,
 * saveServer sets it to null, and getUpdatedAll selects rows where it is not null. Deletion has
 * two steps: deletePending flags and stamps the row, and deleteForever removes it.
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
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoalWeight extends RealmObject {
    private static String TAG = "GOAL_WEIGHT";

    /**
     * Primary key. The value -1 means no id is assigned yet, and save and saveServer replace it
     * with getAutoincrement.
     */
    @Expose
    @SerializedName("id_goal_weight")
    @PrimaryKey
    private int idGoalWeight;

    @Expose
    @SerializedName("date_goal_begin")
    private Date dateGoalBegin;

    @Expose
    @SerializedName("date_goal_end")
    private Date dateGoalEnd;

    @Expose
    @SerializedName("created")
    private Date created;

    @Expose
    @SerializedName("updated")
    private Date updated;

    @Expose
    @SerializedName("value")
    private float value;

    /**
     * Soft-delete flag. Most lookups filter on deleted == false, but get() and getUpdatedAll also
     * return flagged rows.
     */
    @Expose
    private boolean deleted;

    /**
     * The -1 sentinel tells save and saveServer that an id still has to be generated.
     */
    public GoalWeight() {
        this.idGoalWeight = -1;
        setDeleted(false);
    }

    @Override
    public String toString() {
        return "GoalWeight{" +
                "idGoalWeight=" + getIdGoalWeight() +
                ", dateGoalBegin=" + getDateGoalBegin() +
                ", dateGoalEnd=" + getDateGoalEnd() +
                ", created=" + getCreated() +
                ", updated=" + getUpdated() +
                ", value=" + value +
                ", deleted=" + isDeleted() +
                '}';
    }

    public static GoalWeight init(JsonObject goalWeight) {
        return IJson.initGson().fromJson(goalWeight, GoalWeight.class);
    }

    /**
     * copyFromRealm detaches a plain copy so Gson serializes field values rather than the Realm
     * proxy; Realm requires this to be a managed, valid object here.
     */
    public String getJson(){
        Gson gson = IJson.initGson();

        Realm realm = Realm.getDefaultInstance();
        GoalWeight copy = realm.copyFromRealm(this);
        return gson.toJson(copy);
    }

    /**
     * Same as getJson, but returns a JsonObject tree instead of a string.
     */
    public JsonObject getObject(){
        Gson gson = IJson.initGson();

        Realm realm = Realm.getDefaultInstance();
        GoalWeight copy = realm.copyFromRealm(this);
        return gson.toJsonTree(copy).getAsJsonObject();
    }

    public int getIdGoalWeight() {
        return idGoalWeight;
    }

    public Date getDateGoalBegin() {
        return dateGoalBegin;
    }

    public Date getDateGoalEnd() {
        return dateGoalEnd;
    }

    /**
     * Stamps updated along with the date. On a managed object, Realm requires the caller to
     * already be inside a transaction.
     */
    public void setDateGoalBegin(Date dateGoalBegin) {
        this.setUpdated(new Date());
        this.dateGoalBegin = dateGoalBegin;
    }

    public void setDateGoalEnd(Date dateGoalEnd) {
        this.setUpdated(new Date());
        this.dateGoalEnd = dateGoalEnd;
    }

    /**
     * Opens its own transaction on the default instance, so it cannot be called while that thread
     * already has a write transaction open.
     */
    public void setDateGoalBeginRealm(Date dateGoalBegin) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        this.setUpdated(new Date());
        this.dateGoalBegin = dateGoalBegin;

        realm.commitTransaction();
    }

    public void setDateGoalEndRealm(Date dateGoalEnd) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        this.setUpdated(new Date());
        this.dateGoalEnd = dateGoalEnd;

        realm.commitTransaction();
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Stamps updated and assigns the id inside its own transaction.
     */
    public void setIdWeightRealm(int idWeight) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        this.setUpdated(new Date());
        this.idGoalWeight = idWeight;

        realm.commitTransaction();
    }

    // stored in kilograms, shown in pounds when the unit is imperial
    public float getValue() {
        // The weight setting takes precedence over the user's unit. For example, a stored 70 with
        // ING gives 70 * 2.20462 = 154.32. If both units are null, or the chosen one is not ING,
        // the raw kilogram value is returned.
        String userUnit = User.getCurrent().getUnit();
        String weightUnit = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        if(weightUnit == null && userUnit == null)
            return this.value;

        else if(weightUnit != null ? weightUnit.equals(User.ING) : userUnit.equals(User.ING))
            return this.value * 2.20462f;

        return this.value;
    }

    /**
     * Inverse of getValue: with ING, an input of 154.32 is stored as 154.32 / 2.20462 ≈ 70. If
     * both units are null, the value is stored as given. This overload does not stamp updated.
     */
    public void setValue(float value) {
        String userUnit = User.getCurrent().getUnit();
        String weightUnit = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        if(weightUnit == null ? userUnit != null && userUnit.equals(User.ING) : weightUnit.equals(User.ING))
            this.value = value / 2.20462f;
        else
            this.value = value;
    }

    /**
     * Looks up the user through the given realm and writes inside a transaction on that same
     * realm. Like the plain setter, it leaves updated untouched.
     */
    public void setValue(float value, Realm realm) {
        String userUnit = User.getCurrent(realm).getUnit();
        String weightUnit = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();

        realm.beginTransaction();

        if(weightUnit == null ? userUnit != null && userUnit.equals(User.ING) : weightUnit.equals(User.ING))
            this.value = value / 2.20462f;
        else
            this.value = value;

        realm.commitTransaction();
    }

    /**
     * Reads both units before opening the transaction, then stamps updated and stores the kilogram
     * value.
     */
    public void setValueRealm(float value) {
        String userUnit = User.getCurrent().getUnit();
        String weightUnit = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        this.setUpdated(new Date());
        if(weightUnit == null ? userUnit != null && userUnit.equals(User.ING) : weightUnit.equals(User.ING))
            this.value = value / 2.20462f;
        else
            this.value = value;

        realm.commitTransaction();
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

    /**
     * Same as setUpdated, but wrapped in its own transaction on the default instance.
     */
    public void setUpdatedRealm(Date updated) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        this.updated = updated;

        realm.commitTransaction();
    }

    /**
     * The next id comes from IInteger.getIDUnique applied to the idGoalWeight field of this class.
     */
    public static int getAutoincrement(){
        Realm realmBackground = Realm.getDefaultInstance();
        return IInteger.getIDUnique(realmBackground, GoalWeight.class, "idGoalWeight");
    }

    /**
     * Save in realm database
     */
    public GoalWeight save(){
        // Only the -1 sentinel is replaced, so an object that already has an id keeps it.
        if(this.getIdGoalWeight() == -1)
            this.idGoalWeight = GoalWeight.getAutoincrement();

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        this.setUpdated(new Date());

        // created is reset on every save, so re-saving an existing goal moves it to the front of
        // the created-descending queries.
        this.setCreated(new Date());

        // Upserts by primary key and returns the managed object that Realm now holds.
        GoalWeight goalWeight = realm.copyToRealmOrUpdate(this);

        realm.commitTransaction();
        return goalWeight;
    }

    public GoalWeight save(Realm realm){
        // Unlike save(), this always takes a fresh id and uses copyToRealm, so it always inserts a
        // new row.
        this.idGoalWeight = GoalWeight.getAutoincrement();

        realm.beginTransaction();

        this.setUpdated(new Date());

        this.setCreated(new Date());

        GoalWeight goalWeight = realm.copyToRealm(this);

        realm.commitTransaction();
        return goalWeight;
    }

    /**
     * Opens no transaction; the caller must already be inside one on realm. created is left as it
     * was.
     */
    public GoalWeight update(Realm realm){
        this.setUpdated(new Date());

        GoalWeight goalWeight = realm.copyToRealmOrUpdate(this);

        return goalWeight;
    }

    /**
     * Save in realm database
     */
    public GoalWeight saveServer(){
        // An existing row with this id, deleted or not, is returned unchanged, so a server copy
        // never overwrites local data or a deletion that is waiting to be sent.
        GoalWeight goalWeightExist = Realm.getDefaultInstance().where(GoalWeight.class).equalTo("idGoalWeight", this.getIdGoalWeight()).findFirst();
        // Deleted rows also match here, because the query does not filter on the flag.
        if(goalWeightExist != null)
            return goalWeightExist;

        if(this.getIdGoalWeight() == -1)
            this.idGoalWeight = GoalWeight.getAutoincrement();

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // A null updated keeps rows received from the server out of getUpdatedAll.
        this.setUpdated(null);
        GoalWeight goalWeight = realm.copyToRealm(this);

        realm.commitTransaction();
        return goalWeight;
    }

    /**
     * The row stays in Realm with deleted set to true. Stamping updated makes getUpdatedAll pick
     * it up.
     */
    public void deletePending(){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        this.setUpdated(new Date());
        this.setDeleted(true);

        realm.commitTransaction();
    }

    /**
     * Removes the row outright; this object can no longer be used once the transaction commits.
     */
    public void deleteForever(){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        deleteFromRealm();

        realm.commitTransaction();
    }

    public void deletePending(Realm realm){
        realm.beginTransaction();

        this.setUpdated(new Date());
        this.setDeleted(true);

        realm.commitTransaction();
    }

    public void deleteForever(Realm realm){
        realm.beginTransaction();

        deleteFromRealm();

        realm.commitTransaction();
    }

    /**
     * Matches a non-deleted goal whose created time falls between the day bounds that IDate
     * computes for the given date.
     */
    public static GoalWeight get(Date goalWeight){
        Realm realm = Realm.getDefaultInstance();
        return realm.where(GoalWeight.class).between("created", IDate.initOnlyDate(goalWeight), IDate.endOnlyDate(goalWeight)).equalTo("deleted", false).findFirst();
    }

    public static GoalWeight get(Date goalWeight, Realm realm){
        return realm.where(GoalWeight.class).between("created", IDate.initOnlyDate(goalWeight), IDate.endOnlyDate(goalWeight)).equalTo("deleted", false).findFirst();
    }

    /**
     * Returns the newest non-deleted goal by created time.
     */
    public static GoalWeight getLast(){
        Realm realm = Realm.getDefaultInstance();
        GoalWeight goalWeight =  realm.where(GoalWeight.class).equalTo("deleted", false).sort("created", Sort.DESCENDING).findFirst();

        if(goalWeight == null) {
            // On an empty or fully deleted table, a blank goal (no dates, value 0) is saved so the
            // caller still gets a row.
            GoalWeight newGoalWeight = new GoalWeight();
            goalWeight = newGoalWeight.save();
        }

        return goalWeight;
    }

    // if you have one goalWeight without goal, dont use it by now
    public static GoalWeight readyGoal(){
        Realm realm = Realm.getDefaultInstance();
        // Only the newest row is checked; if it has no begin date, null is returned even when an
        // older goal has one.
        GoalWeight goalWeight =  realm.where(GoalWeight.class).equalTo("deleted", false).sort("created", Sort.DESCENDING).findFirst();

        if(goalWeight == null) {
            return null;
        }

        else if(goalWeight.getDateGoalBegin() == null)
            return null;

        return goalWeight;
    }

    public static GoalWeight get(int idGoalWeight){
        Realm realm = Realm.getDefaultInstance();
        // idGoalWeight is the primary key, so at most one row matches.
        return realm.where(GoalWeight.class).equalTo("idGoalWeight", idGoalWeight).equalTo("deleted", false).sort("created", Sort.DESCENDING).findFirst();
    }

    public static RealmResults<GoalWeight> get(){
        Realm realm = Realm.getDefaultInstance();
        // Returns live results that include soft-deleted rows, newest created first.
        return realm.where(GoalWeight.class).sort("created", Sort.DESCENDING).findAll();
    }

    public static List<GoalWeight> getUpdatedAll(){
        Realm realm = Realm.getDefaultInstance();
        // Copies the results into an ArrayList. Rows pending deletion are included because their
        // updated is set.
        return new ArrayList<>(realm.where(GoalWeight.class).isNotNull("updated").sort("created", Sort.DESCENDING).findAll());
    }
}
