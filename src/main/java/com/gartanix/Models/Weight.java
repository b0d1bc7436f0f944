/*
 * Stores weight entries in Realm and converts between the stored number and the user's chosen
 * display unit. The unit-aware constructor and the setValue variants divide an entered number by
 * 2.20462 when the unit preference equals User.ING. getValue and the averaging helpers multiply by
 * the same factor. In both directions the Settings unit wins over the current User's unit. Records
 * follow a lifecycle: save stamps updated, saveServer clears it, deletePending flags deleted, and
 * the query helpers filter on deleted and created. Photos are keyed by the start-of-day millis of
 * created plus a side suffix, fetched through IImage and Picasso, downscaled, and stored as bytes
 * in Settings.
 */
package com.gartanix.Models;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartanix.Rules.weight.ui.FragmentBody;
import com.gartanix.Utils.IDate;
import com.gartanix.Utils.IImage;
import com.gartanix.Utils.IInteger;
import com.gartanix.Utils.IJson;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Realm model class. The instance methods that open their own transactions expect this object to
 * be managed by a realm on the calling thread, while the constructors build unmanaged instances
 * for save().
 */
public class Weight extends RealmObject {
    private static String TAG = "WEIGHT";
    /**
     * Suffixes appended to the start-of-day millisecond timestamp of an entry to name its photo;
     * start-of-day millis 1000 with STR_FRONT gives the key 1000_FRONT.
     */
    public static String STR_FRONT = "_FRONT";
    public static String STR_BACK = "_BACK";
    public static String STR_RIGHT = "_RIGHT";
    public static String STR_LEFT = "_LEFT";
    /**
     * Primary key; -1 is the unsaved sentinel that save() and saveServer() replace with
     * getAutoincrement().
     */
    @PrimaryKey
    @SerializedName("id_weight")
    @Expose
    private int idWeight;
    /**
     * Held in the stored unit: setters divide by 2.20462 under the User.ING preference and
     * getValue multiplies back, so reading the field directly, as Gson does, yields the
     * unconverted number.
     */
    @Expose
    @SerializedName("value")
    private float value;
    @Expose
    @SerializedName("notes")
    private String notes;
    @Expose
    @SerializedName("created")
    private Date created;
    /**
     * Null marks a record written by saveServer; save, deletePending and the *Realm setters stamp
     * it with the current time, and getUpdatedAll returns only records where it is set.
     */
    @Expose
    @SerializedName("updated")
    private Date updated;
    /**
     * Soft-delete flag; most queries filter deleted == false, while get() and getUpdatedAll
     * include deleted rows.
     */
    @Expose
    private boolean deleted;
    @SerializedName("img_front")
    private boolean imgFront;
    @SerializedName("img_back")
    private boolean imgBack;
    @SerializedName("img_right")
    private boolean imgRight;
    @SerializedName("img_left")
    private boolean imgLeft;

    /**
     * Realm needs a no-argument constructor; fields start at the unsaved sentinel with no photos.
     */
    public Weight() {
        this.idWeight = -1;
        this.deleted = false;
        this.imgFront = false;
        this.imgBack = false;
        this.imgRight = false;
        this.imgLeft = false;
    }

    /**
     * Converts the entered weight into the stored unit: the Settings unit is used when present,
     * otherwise the user's unit read through the given realm. Under User.ING an entry of 154.32
     * becomes about 70.0; any other or absent preference stores the number unchanged.
     */
    public Weight(float weight, String notes, Date created, Realm realm) {
        this.idWeight = -1;
        this.deleted = false;
        this.imgFront = false;
        this.imgBack = false;
        this.imgRight = false;
        this.imgLeft = false;
        String preferenceRealm = User.getCurrent(realm).getUnit();
        String preferenceManager = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        if (preferenceManager != null) {
            if (preferenceManager.equals(User.ING)) {
                weight = weight / 2.20462f;
            }
        } else {
            if (preferenceRealm != null) {
                if (preferenceRealm.equals(User.ING)) {
                    weight = weight / 2.20462f;
                }
            }
        }
        this.value = weight;
        this.notes = notes;
        this.created = created;
    }

    /**
     * Builds an entry from already-stored data: the value is kept as given with no unit
     * conversion, and the id overwrites the -1 set just above.
     */
    public Weight(int idWeight, float value, Date created, Date updated) {
        this.idWeight = -1;
        this.deleted = false;
        this.imgFront = false;
        this.imgBack = false;
        this.imgRight = false;
        this.imgLeft = false;
        this.idWeight = idWeight;
        this.value = value;
        this.created = created;
        this.updated = updated;
    }

    @Override
    public String toString() {
        return "Weight{" +
                "idWeight=" + idWeight +
                ", value=" + value +
                ", notes='" + notes + '\'' +
                ", created=" + created +
                ", updated=" + updated +
                ", deleted=" + deleted +
                '}';
    }

    public static Weight init(JsonObject object) {
        Gson gson = IJson.initGson();
        return gson.fromJson(object, Weight.class);
    }

    /**
     * copyFromRealm takes a detached copy before the realm is closed, so Gson reads ordinary
     * fields rather than a managed object tied to a closed instance; this requires this object to
     * be managed.
     */
    public String getJson() {
        Realm realm = Realm.getDefaultInstance();
        Weight weight = realm.copyFromRealm(this);
        realm.close();
        Gson gson = IJson.initGson();
        return gson.toJson(weight);
    }

    /**
     * Same detached-copy step as getJson, returning the tree form instead of a string.
     */
    public JsonObject getObject() {
        Realm realm = Realm.getDefaultInstance();
        Weight weight = realm.copyFromRealm(this);
        realm.close();
        Gson gson = IJson.initGson();
        return gson.toJsonTree(weight).getAsJsonObject();
    }

    /**
     * Completion hook for the verifyImage overload that reports both outcomes.
     */
    public interface Callback {
        void success();

        void fail();
    }

    public boolean getImgFront() {
        return imgFront;
    }

    public void setImgFront(boolean imgFront) {
        this.imgFront = imgFront;
    }

    public boolean getImgBack() {
        return imgBack;
    }

    public void setImgBack(boolean imgBack) {
        this.imgBack = imgBack;
    }

    public boolean getImgRight() {
        return imgRight;
    }

    public void setImgRight(boolean imgRight) {
        this.imgRight = imgRight;
    }

    public boolean getImgLeft() {
        return imgLeft;
    }

    public void setImgLeft(boolean imgLeft) {
        this.imgLeft = imgLeft;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getIdWeight() {
        return idWeight;
    }

    public void setIdWeight(int idWeight) {
        this.idWeight = idWeight;
    }

    /**
     * Writes the id and stamps updated inside a default-realm transaction, for use on a managed
     * object.
     */
    public void setIdWeightRealm(int idWeight) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.idWeight = idWeight;
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns the stored number in the display unit, checking the Settings unit first and then the
     * current user's unit; stored 70.0 under User.ING returns about 154.32. When Settings is null,
     * the outer check guarantees the user's unit is non-null before equals is called.
     */
    public float getValue() {
        String preferenceRealm = User.getCurrent().getUnit();
        String preferenceManager = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        if (preferenceRealm != null || preferenceManager != null) {
            if (preferenceManager != null) {
                if (preferenceManager.equals(User.ING)) {
                    return value * 2.20462f;
                }
            } else {
                if (preferenceRealm.equals(User.ING)) {
                    return value * 2.20462f;
                }
            }
        }
        return value;
    }

    /**
     * Plain field write with the same conversion as the unit-aware constructor; on a managed
     * object the caller must already hold a write transaction, since Realm rejects changes outside
     * one.
     */
    public void setValue(float weight) {
        String preferenceRealm = User.getCurrent().getUnit();
        String preferenceManager = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        if (preferenceManager != null) {
            if (preferenceManager.equals(User.ING)) {
                weight = weight / 2.20462f;
            }
        } else {
            if (preferenceRealm != null) {
                if (preferenceRealm.equals(User.ING)) {
                    weight = weight / 2.20462f;
                }
            }
        }
        this.value = weight;
    }

    /**
     * Same unit precedence as setValue(float), but it writes inside its own transaction on the
     * given realm.
     */
    public void setValue(float weight, Realm realm) {
        // Both unit lookups happen before beginTransaction, and User.ING.equals tolerates a null
        // user unit. The realm belongs to the caller and is left open.
        String preferenceRealm = User.getCurrent(realm).getUnit();
        String preferenceManager = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        realm.beginTransaction();
        if (preferenceManager != null) {
            if (preferenceManager.equals(User.ING)) {
                weight = weight / 2.20462f;
            }
        } else {
            if (User.ING.equals(preferenceRealm)) {
                weight = weight / 2.20462f;
            }
        }
        this.value = weight;
        realm.commitTransaction();
    }

    /**
     * Self-contained variant on the default realm that also stamps updated, which puts the edit
     * into getUpdatedAll.
     */
    public void setValueRealm(float weight) {
        String preferenceRealm = User.getCurrent().getUnit();
        String preferenceManager = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        if (preferenceManager != null) {
            if (preferenceManager.equals(User.ING)) {
                weight = weight / 2.20462f;
            }
        } else {
            if (User.ING.equals(preferenceRealm)) {
                weight = weight / 2.20462f;
            }
        }
        this.value = weight;
        realm.commitTransaction();
        realm.close();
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
     * Stores the given date unchanged, null included, inside a default-realm transaction.
     */
    public void setUpdatedRealm(Date updated) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = updated;
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Delegates to IInteger.getIDUnique on the idWeight field, with a short-lived default realm
     * opened and closed around the call.
     */
    public static int getAutoincrement() {
        Realm realm = Realm.getDefaultInstance();
        int id = IInteger.getIDUnique(realm, Weight.class, "idWeight");
        realm.close();
        return id;
    }

    /**
     * Assigns an id only for the -1 sentinel, then inserts or replaces the row with that primary
     * key. Callers should keep the returned managed object. The realm is not closed here because
     * closing it would invalidate that object.
     */
    public Weight save() {
        if (this.idWeight == -1) {
            this.idWeight = getAutoincrement();
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        Weight weightRealm = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return weightRealm;
    }

    /**
     * Always takes a fresh id, even if one is already set, and uses copyToRealm, which only
     * inserts; the caller's realm stays open.
     */
    public Weight save(Realm realm) {
        this.idWeight = getAutoincrement();
        realm.beginTransaction();
        this.updated = new Date();
        Weight weightRealm = realm.copyToRealm(this);
        realm.commitTransaction();
        return weightRealm;
    }

    /**
     * Opens no transaction of its own, so the caller must already be inside one; replaces the row
     * with the same idWeight.
     */
    public Weight update(Realm realm) {
        this.updated = new Date();
        return realm.copyToRealmOrUpdate(this);
    }

    /**
     * Same id rule as save(), but updated is cleared, so the stored record is left out of
     * getUpdatedAll.
     */
    public Weight saveServer() {
        if (this.idWeight == -1) {
            this.idWeight = getAutoincrement();
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = null;
        Weight weightRealm = realm.copyToRealmOrUpdate(this);
        realm.commitTransaction();
        return weightRealm;
    }

    /**
     * Soft delete: the row stays, flagged and stamped so getUpdatedAll still lists it, while every
     * query filtering deleted skips it from now on.
     */
    public void deletePending() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.updated = new Date();
        this.deleted = true;
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Removes the row outright; this must be a managed object, and it cannot be used afterward.
     */
    public void deleteForever() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        this.deleteFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Same soft delete inside a transaction on the caller's realm, which is left open.
     */
    public void deletePending(Realm realm) {
        realm.beginTransaction();
        this.updated = new Date();
        this.deleted = true;
        realm.commitTransaction();
    }

    public void deleteForever(Realm realm) {
        realm.beginTransaction();
        this.deleteFromRealm();
        realm.commitTransaction();
    }

    /*GET FROM DATABASE**/
    public static Weight get(Date date) {
        // Returns a non-deleted entry created between the IDate start and end of the date's day:
        // the first match with no sort applied, or null. The result stays managed by the default
        // realm opened here.
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Weight.class)
                .between("created", IDate.initOnlyDate(date), IDate.endOnlyDate(date))
                .equalTo("deleted", false)
                .findFirst();
    }

    /**
     * Same day lookup on the caller's realm.
     */
    public static Weight get(Date date, Realm realm) {
        return realm.where(Weight.class)
                .between("created", IDate.initOnlyDate(date), IDate.endOnlyDate(date))
                .equalTo("deleted", false)
                .findFirst();
    }

    /**
     * Most recently created non-deleted entry, or null when there is none.
     */
    public static Weight getLast() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Weight.class)
                .equalTo("deleted", false)
                .sort("created", Sort.DESCENDING)
                .findFirst();
    }

    /**
     * All entries, deleted ones included, newest first, as live results.
     */
    public static RealmResults<Weight> get() {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(Weight.class)
                .sort("created", Sort.DESCENDING)
                .findAll();
    }

    /**
     * Entries with a non-null updated, deleted ones included, newest first; the ArrayList holds
     * the same managed objects as the results.
     */
    public static List<Weight> getUpdatedAll() {
        Realm realm = Realm.getDefaultInstance();
        return new ArrayList<>(realm.where(Weight.class)
                .isNotNull("updated")
                .sort("created", Sort.DESCENDING)
                .findAll());
    }

    /**
     * Counts non-deleted entries in the IDate week around date. The bounds are forced to
     * 00:00:00.000 on the first day and 23:59:59.000 on the last, so an entry at 23:59:59.500 on
     * the last day falls outside.
     */
    public static int getCountDoneWeekly(Date date) {
        Realm realm = Realm.getDefaultInstance();
        Calendar start = Calendar.getInstance();
        start.setTime(IDate.beginWeek(date));
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        Calendar end = Calendar.getInstance();
        end.setTime(IDate.endingWeek(date));
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 0);

        return (int) realm.where(Weight.class)
                .between("created", start.getTime(), end.getTime())
                .equalTo("deleted", false)
                .count();
    }

    /**
     * First looks for the earliest non-deleted entry created at or after the day's midnight, which
     * may lie on a later day. Failing that, it takes the latest entry created before 11:59:59 of
     * the given day. With entries on days 3 and 8, day 5 returns day 8's value and day 10 falls
     * back to day 8. It returns 0 when nothing matches, otherwise the display-unit value.
     */
    public static float getWeight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Realm realm = Realm.getDefaultInstance();
        Weight weight = realm.where(Weight.class)
                .greaterThanOrEqualTo("created", calendar.getTime())
                .equalTo("deleted", false)
                .sort("created", Sort.ASCENDING)
                .findFirst();
        // The calendar is reused for the fallback bound, set to 11:59:59.000 on the given day.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        if (weight == null) {
            weight = realm.where(Weight.class)
                    .lessThan("created", calendar.getTime())
                    .equalTo("deleted", false)
                    .sort("created", Sort.DESCENDING)
                    .findFirst();
        }
        return weight == null ? 0f : weight.getValue();
    }

    /**
     * Averages non-deleted entries created from midnight of weekly through midnight of date.
     * Realm's between is inclusive, so from date's own day only an entry stamped exactly at
     * midnight counts. The stored-unit average is then converted as in getValue.
     */
    public static float getWeightAfter(Date weekly, Date date) {
        Calendar end = Calendar.getInstance();
        end.setTime(date);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        Calendar start = Calendar.getInstance();
        start.setTime(weekly);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        float avg = (float)
                realm.where(Weight.class)
                        .between("created", start.getTime(), end.getTime())
                        .equalTo("deleted", false)
                        .average("value");
        String preferenceRealm = User.getCurrent().getUnit();
        String preferenceManager = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        if (preferenceRealm != null || preferenceManager != null) {
            if (preferenceManager != null) {
                if (preferenceManager.equals(User.ING)) {
                    return avg * 2.20462f;
                }
            } else {
                if (preferenceRealm.equals(User.ING)) {
                    return avg * 2.20462f;
                }
            }
        }
        return avg;
    }

    /**
     * Averages the non-deleted entries of the IDate week containing date. A zero average is
     * treated as an empty week and answered by getLast, whose getValue already converts, so the
     * conversion below applies only to a real average.
     */
    public static float getWeightWeekly(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        float avg = (float)
                realm.where(Weight.class)
                        .between("created", IDate.beginWeek(calendar.getTime()), IDate.endingWeek(calendar.getTime()))
                        .equalTo("deleted", false)
                        .average("value");
        if (avg == 0f) {
            Weight weight = getLast();
            return weight == null ? 0f : weight.getValue();
        }
        String preferenceRealm = User.getCurrent().getUnit();
        String preferenceManager = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        if (preferenceRealm != null || preferenceManager != null) {
            if (preferenceManager != null) {
                if (preferenceManager.equals(User.ING)) {
                    return avg * 2.20462f;
                }
            } else {
                if (preferenceRealm.equals(User.ING)) {
                    return avg * 2.20462f;
                }
            }
        }
        return avg;
    }

    /**
     * Month form of getWeightWeekly, using IDate month bounds and the same getLast fallback.
     */
    public static float getWeightMontly(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Realm realm = Realm.getDefaultInstance();
        float avg = (float)
                realm.where(Weight.class)
                        .between("created", IDate.beginDateMonth(calendar.getTime()), IDate.endDateMonth(calendar.getTime()))
                        .equalTo("deleted", false)
                        .average("value");
        if (avg == 0f) {
            Weight weight = getLast();
            return weight == null ? 0f : weight.getValue();
        }
        String preferenceRealm = User.getCurrent().getUnit();
        String preferenceManager = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        if (preferenceRealm != null || preferenceManager != null) {
            if (preferenceManager != null) {
                if (preferenceManager.equals(User.ING)) {
                    return avg * 2.20462f;
                }
            } else {
                if (preferenceRealm.equals(User.ING)) {
                    return avg * 2.20462f;
                }
            }
        }
        return avg;
    }

    /**
     * Averages on the caller's realm and reads the user's unit through it, but the empty-week
     * fallback getLast opens the default realm.
     */
    public static float getWeightWeekly(Date date, Realm realm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        float avg = (float)
                realm.where(Weight.class)
                        .between("created", IDate.beginWeek(calendar.getTime()), IDate.endingWeek(calendar.getTime()))
                        .equalTo("deleted", false)
                        .average("value");
        if (avg == 0f) {
            Weight weight = getLast();
            return weight == null ? 0f : weight.getValue();
        }
        String preferenceRealm = User.getCurrent(realm).getUnit();
        String preferenceManager = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        if (preferenceRealm != null || preferenceManager != null) {
            if (preferenceManager != null) {
                if (preferenceManager.equals(User.ING)) {
                    return avg * 2.20462f;
                }
            } else {
                if (preferenceRealm != null) {
                    if (preferenceRealm.equals(User.ING)) {
                        return avg * 2.20462f;
                    }
                }
            }
        }
        return avg;
    }

    /**
     * Average of every non-deleted entry, converted to the display unit with the Settings unit
     * taking precedence.
     */
    public static float getWeightAVG() {
        Realm realm = Realm.getDefaultInstance();
        float avg = (float)
                realm.where(Weight.class)
                        .equalTo("deleted", false)
                        .average("value");
        String preferenceRealm = User.getCurrent().getUnit();
        String preferenceManager = Settings.getString(Settings.UNIT_WEIGHT, null).getValue();
        if (preferenceRealm != null || preferenceManager != null) {
            if (preferenceManager != null) {
                if (preferenceManager.equals(User.ING)) {
                    return avg * 2.20462f;
                }
            } else {
                if (preferenceRealm != null) {
                    if (preferenceRealm.equals(User.ING)) {
                        return avg * 2.20462f;
                    }
                }
            }
        }
        return avg;
    }

    /*WEIGHT IMAGE*/
    public void getPhotoPrimary(IImage.CallbackUrl callback) {
        // Looks up the front photo by the start-of-day millis of created plus STR_FRONT, such as
        // 1000_FRONT.
        IImage.getImageBody(IDate.initOnlyDate(created).getTime() + STR_FRONT, callback);
    }

    /**
     * Same key scheme with the given suffix.
     */
    public void getPhoto(String name, IImage.CallbackUrl callback) {
        IImage.getImageBody(IDate.initOnlyDate(created).getTime() + name, callback);
    }

    /**
     * Stores the bitmap bytes in Settings under the day-start millis of date plus name, the key
     * that getPhoto looks up.
     */
    public static void setImage(Bitmap image, String name, Calendar date) {
        Settings.getBytes(IDate.initOnlyDate(date.getTime()).getTime() + name).setBytesRealm(IImage.toArrayByte(image));
    }


    /**
     * Fetches the URL for date + name, loads it into imageView with Picasso, then stores a
     * downscaled copy via setImage and reports tag through b. A null URL or a load error gives no
     * callback. The lookup uses date as given while setImage stores under that day's start, so the
     * keys agree only when date is already a day start.
     */
    public static void verifyImage(final long date, final ImageView imageView, final String name, final int tag, final FragmentBody.Callback b) {
        IImage.getImageBody(date + name, new IImage.CallbackUrl() {
            @Override
            public void success(String url) {
                if (url != null) {
                    Picasso.with(imageView.getContext())
                            .load(url)
                            .into(imageView, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    Bitmap image = IImage.getImageBitmap(imageView);
                                    // Scales to a 512-pixel width, keeping the aspect ratio:
                                    // 1024x768 gives diff 0.5 and height 384, while 300x400 is
                                    // enlarged to 512x682.
                                    double diff = (double) 512 / (double) image.getWidth();
                                    int height = (int) (image.getHeight() * diff);
                                    Bitmap bitmap = Bitmap.createScaledBitmap(image, 512, height, true);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(new Date(date));
                                    setImage(bitmap, name, calendar);
                                    if (b != null) {
                                        b.haveImg(tag);
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                }
            }
        });
    }

    /**
     * Same fetch, scale and store as the overload above, but reports fail when the URL is null or
     * Picasso fails, and success once the bitmap is stored.
     */
    public static void verifyImage(final long date, final ImageView imageView, final String name, final int tag, final Callback callback) {
        IImage.getImageBody(date + name, new IImage.CallbackUrl() {
            @Override
            public void success(String url) {
                if (url != null) {
                    Picasso.with(imageView.getContext())
                            .load(url)
                            .into(imageView, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    Bitmap image = IImage.getImageBitmap(imageView);
                                    double diff = (double) 512 / (double) image.getWidth();
                                    int height = (int) (image.getHeight() * diff);
                                    Bitmap bitmap = Bitmap.createScaledBitmap(image, 512, height, true);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(new Date(date));
                                    setImage(bitmap, name, calendar);
                                    if (callback != null) {
                                        callback.success();
                                    }
                                }

                                @Override
                                public void onError() {
                                    if (callback != null) {
                                        callback.fail();
                                    }
                                }
                            });
                } else {
                    if (callback != null) {
                        callback.fail();
                    }
                }
            }
        });
    }


}
