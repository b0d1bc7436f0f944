/*
 * Holds the single stored store-subscription record in Realm and decides what content the user may
 * open. getSubscriptionEnabled classifies the first stored record as CANCEL (none or cancelled),
 * LITE (sku contains "lite") or PRO. haveAccess combines that tier with per-item purchase checks:
 * PRO opens everything, while LITE or no subscription falls back to checks on bought programs and
 * on each item's pro flag. Records come in from JSON via Gson and are written with save or
 * refreshed with setUpdate.
 */
package com.gartanix.Models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Models.Pro.BoughtPrograms;
import com.gartanix.Models.Pro.Program;
import com.gartanix.Models.Pro.RutineProgram;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Subscription extends RealmObject {
    /**
     * Tier codes returned by getSubscriptionEnabled.
     */
    public static final int CANCEL = 1000;
    public static final int PRO = 1001;
    public static final int LITE = 1002;
    /**
     * Primary key; save() only assigns a new id when this equals -1.
     */
    @PrimaryKey
    @SerializedName("id_subscription")
    private int idSubscription;
    private String platafrom;
    private String sku;
    @SerializedName("is_cancel")
    private boolean isCancel;
    @SerializedName("auto_renewing")
    private boolean autoRenewing;
    @SerializedName("time_start")
    private long timeStart;
    @SerializedName("time_end")
    private long timeEnd;
    private String data;
    private String token;

    public Subscription() {
    }


    @Override
    public String toString() {
        // Lists every persisted field except token.
        return "Subscription{" +
                "idSubscription=" + idSubscription +
                ", platafrom='" + platafrom + '\'' +
                ", sku='" + sku + '\'' +
                ", isCancel=" + isCancel +
                ", autoRenewing=" + autoRenewing +
                ", timeStart=" + timeStart +
                ", timeEnd=" + timeEnd +
                ", data='" + data + '\'' +
                '}';
    }

    public static Subscription init(JsonObject object) {
        return IJson.initGson().fromJson(object, Subscription.class);
    }

    /**
     * copyFromRealm makes an unmanaged copy so Gson reads plain field values; it requires this
     * object to be managed by a Realm.
     */
    public String getJson(){
        final Subscription model = Realm.getDefaultInstance().copyFromRealm(this);
        return IJson.initGson().toJson(model);
    }
    public JsonObject getObject(){
        final Subscription model = Realm.getDefaultInstance().copyFromRealm(this);
        return IJson.initGson().toJsonTree(model).getAsJsonObject();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIdSubscription() {
        return idSubscription;
    }

    public void setIdSubscription(int idSubscription) {
        this.idSubscription = idSubscription;
    }

    public String getPlatafrom() {
        return platafrom;
    }

    public void setPlatafrom(String platafrom) {
        this.platafrom = platafrom;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Copies every field except the id from the given subscription into this managed object within
     * one transaction, so the stored record keeps its primary key.
     */
    public void setUpdate(Subscription celoso) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.autoRenewing = celoso.isAutoRenewing();
        this.isCancel = celoso.isCancel();
        this.timeEnd = celoso.getTimeEnd();
        this.timeStart = celoso.getTimeStart();
        this.data = celoso.getData();
        this.token = celoso.getToken();
        this.sku = celoso.getSku();
        this.platafrom = celoso.getPlatafrom();
        realm.commitTransaction();
    }

    public static int getAutoincrement() {
        Realm realm = Realm.getDefaultInstance();
        return IInteger.getIDUnique(realm, Subscription.class, "idSubscription");
    }

    /**
     * Only an id of -1 gets a fresh one; any other value, including the int default 0 left by the
     * constructor, is kept. copyToRealmOrUpdate then inserts or overwrites the row with that
     * primary key.
     */
    public Subscription save() {
        if (idSubscription == -1) {
            this.idSubscription = getAutoincrement();
        }
        final Realm reaml = Realm.getDefaultInstance();
        reaml.beginTransaction();
        Subscription subs = reaml.copyToRealmOrUpdate(this);
        reaml.commitTransaction();
        return subs;
    }


    /**
     * Always takes a new id and uses plain copyToRealm, so the caller must already hold a write
     * transaction on the given realm.
     */
    public Subscription save(final Realm reaml) {
        this.idSubscription = getAutoincrement();
        Subscription subs = reaml.copyToRealm(this);
        return subs;
    }

    /**
     * Returns the first stored subscription, or null when none is stored.
     */
    public static Subscription get() {
        return Realm.getDefaultInstance().where(Subscription.class).findFirst();
    }

    public static boolean haveAccessPlan(int idProgram) {
        return haveAccess(idProgram, Program.class);
    }

    public static boolean haveAccessWorkout(int idWorkout) {
        return haveAccess(idWorkout, Workout.class);
    }
    public static boolean haveAccessRutineProgram(int idProgram) {
        return haveAccess(idProgram, RutineProgram.class);
    }

    /**
     * Without an active subscription only purchased or non-pro items pass. With one, PRO returns
     * true at once and LITE falls back to the same item checks. The CANCEL test below cannot
     * match, since the cancelled case has already returned.
     */
    public static boolean haveAccess(int id, Class clase) {
        boolean access = false;
        Subscription suscripcion = Realm.getDefaultInstance().where(Subscription.class).findFirst();
        int subscriptionEnabled = CANCEL;
        if (suscripcion == null || suscripcion.isCancel()) {
            access = validIfHaveAccessDataByClass(id, clase);
            return access;
        }
        if (CANCEL != (subscriptionEnabled = getSubscriptionEnabled())) {
            if (subscriptionEnabled == PRO) {
                return true;
            } else {
                access = validIfHaveAccessDataByClass(id, clase);
            }
        }
        return access;
    }

    /**
     * Any class other than Workout, Program or RutineProgram gets false.
     */
    private static boolean validIfHaveAccessDataByClass(int id, Class clase) {
        boolean access=false;
        if (clase == Workout.class) {
            access = workoutIsBought(id);
        } else if (clase == Program.class) {
            access = programIsBought(id);
        }else if(clase==RutineProgram.class){
            access=rutineProgramIsBought(id);
        }
        return access;
    }
    /**
     * Non-pro routine programs are always open; pro ones need LITE or PRO. For example, with a
     * cancelled subscription a pro program gives false and a non-pro one gives true.
     */
    private  static boolean rutineProgramIsBought(int idRutineProgram){
        RutineProgram rutineProgram=RutineProgram.getById(idRutineProgram);
        int subscriptionEnabled=getSubscriptionEnabled();
        boolean priceByPro= rutineProgram.isPro();
        boolean validateAccess=(priceByPro && (subscriptionEnabled==LITE || subscriptionEnabled==PRO)) ||
                !priceByPro;
        return validateAccess;
    }

    private static boolean programIsBought(int id) {
        // Resolves the program through Program.getId, then counts it as bought when a
        // BoughtPrograms entry exists for its program id.
        BoughtPrograms progBought = BoughtPrograms.isBought(Program.getId(id).getIdProgram());
        return progBought != null;
    }

    private static boolean workoutIsBought(int id) {
        Workout workout = Workout.getWorkout(id);
        if (workout.isWorkoutPlan()) {
            //si el entrenamiento es parte de un plan evalue si el plan se encuentra comprado si lo esta entonces tiene acesso
            return programIsBought(workout.getRutineProgram().getIdProgram());
        } else {
            // Standalone workouts are open only when not marked pro.
            return !workout.isPro();
        }
    }

    public static int getSubscriptionEnabled() {
        Subscription suscripcion = Realm.getDefaultInstance().where(Subscription.class).findFirst();
        if (suscripcion == null || suscripcion.isCancel()) {
            return CANCEL;
        }
        // The match is case-sensitive, so only a lowercase "lite" in the sku gives LITE; every
        // other active sku counts as PRO.
        if (suscripcion.getSku().contains("lite")) {
            return LITE;
        }
        return PRO;
    }

    /**
     * True for either paid tier; haveSuscriptionEnabled below applies the same test.
     */
    public static boolean haveAccess() {
        int subscriptionEnabled = getSubscriptionEnabled();
        return subscriptionEnabled == PRO || subscriptionEnabled == LITE;
    }
    public static boolean haveSuscriptionEnabled() {
        int subscriptionEnabled = getSubscriptionEnabled();
        return subscriptionEnabled == PRO || subscriptionEnabled == LITE;
    }
}
