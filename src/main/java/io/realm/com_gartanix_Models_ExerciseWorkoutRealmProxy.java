/*
 * Maps the ExerciseWorkout model onto one row of a Realm table. ExerciseWorkoutColumnInfo resolves
 * each field to a column index from the schema, and every realmGet$/realmSet$ accessor reads or
 * writes that row through proxyState. proxyState is filled by realm$injectObjectContext from a
 * thread-local context, which callers set just before the constructor runs and clear right after.
 * Static helpers bring data in from a JSONObject, a streaming JsonReader, or an unmanaged object
 * (copy, copyOrUpdate, update through OsObjectBuilder, and insert/insertOrUpdate writing native
 * cells directly); createDetachedCopy copies rows back out into plain objects down to a chosen
 * depth. The create and insert paths find rows by the integer primary key idExerciseWorkout, and a
 * per-call identity cache map makes each source object map to one row and lets cycles through
 * linked Exercise and Set objects end.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_gartanix_Models_ExerciseWorkoutRealmProxy extends com.gartanix.Models.ExerciseWorkout
        implements RealmObjectProxy, com_gartanix_Models_ExerciseWorkoutRealmProxyInterface {

    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo, so the expected layout is fixed for the life of the process.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column index of each persisted field in the table of the realm currently open.
     * Indices come from the actual schema, so accessors never rely on field declaration order. The
     * copy methods below let the framework duplicate or refresh the same index set.
     */
    static final class ExerciseWorkoutColumnInfo extends ColumnInfo {
        long idExerciseWorkoutIndex;
        long _breakIndex;
        long _breakUnitIndex;
        long idExercisesIndex;
        long idWorkoutIndex;
        long withBreakIndex;
        long exercisesIndex;
        long setsIndex;
        long blockCircuitIndex;
        long updatedIndex;
        long createdIndex;
        /**
         * Highest column index in the object schema, passed as the size argument to each
         * OsObjectBuilder created in copy and update.
         */
        long maxColumnIndexValue;

        ExerciseWorkoutColumnInfo(OsSchemaInfo schemaInfo) {
            // The 11 passed here equals the number of addColumnDetails calls below and the
            // property count given to the schema builder in createExpectedObjectSchemaInfo; adding
            // or removing a field means changing all three together.
            super(11);
            // Looked up by the internal class name "ExerciseWorkout", the same string returned by
            // getSimpleClassName and held in ClassNameHelper.INTERNAL_CLASS_NAME.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ExerciseWorkout");
            // Each call passes the name twice, once as the Java field name and once as the
            // persisted column name; here both are identical for every field, so a column rename
            // would have to split them.
            this.idExerciseWorkoutIndex = addColumnDetails("idExerciseWorkout", "idExerciseWorkout", objectSchemaInfo);
            this._breakIndex = addColumnDetails("_break", "_break", objectSchemaInfo);
            this._breakUnitIndex = addColumnDetails("_breakUnit", "_breakUnit", objectSchemaInfo);
            this.idExercisesIndex = addColumnDetails("idExercises", "idExercises", objectSchemaInfo);
            this.idWorkoutIndex = addColumnDetails("idWorkout", "idWorkout", objectSchemaInfo);
            this.withBreakIndex = addColumnDetails("withBreak", "withBreak", objectSchemaInfo);
            this.exercisesIndex = addColumnDetails("exercises", "exercises", objectSchemaInfo);
            this.setsIndex = addColumnDetails("sets", "sets", objectSchemaInfo);
            this.blockCircuitIndex = addColumnDetails("blockCircuit", "blockCircuit", objectSchemaInfo);
            this.updatedIndex = addColumnDetails("updated", "updated", objectSchemaInfo);
            this.createdIndex = addColumnDetails("created", "created", objectSchemaInfo);
            // Read after every column has been registered, so the value covers all 11 columns
            // resolved above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor: the superclass handles the mutable flag and shared state, then
         * copy(src, this) transfers every index field from the source.
         */
        ExerciseWorkoutColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Used by the framework to make a mutable or immutable duplicate; the new instance
            // gets the same index values through the copy constructor.
            return new ExerciseWorkoutColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments are cast unchecked, so passing the ColumnInfo of a different model
            // class fails with ClassCastException; every index field, including
            // maxColumnIndexValue, must be listed below or the destination keeps a stale value.
            final ExerciseWorkoutColumnInfo src = (ExerciseWorkoutColumnInfo) rawSrc;
            final ExerciseWorkoutColumnInfo dst = (ExerciseWorkoutColumnInfo) rawDst;
            dst.idExerciseWorkoutIndex = src.idExerciseWorkoutIndex;
            dst._breakIndex = src._breakIndex;
            dst._breakUnitIndex = src._breakUnitIndex;
            dst.idExercisesIndex = src.idExercisesIndex;
            dst.idWorkoutIndex = src.idWorkoutIndex;
            dst.withBreakIndex = src.withBreakIndex;
            dst.exercisesIndex = src.exercisesIndex;
            dst.setsIndex = src.setsIndex;
            dst.blockCircuitIndex = src.blockCircuitIndex;
            dst.updatedIndex = src.updatedIndex;
            dst.createdIndex = src.createdIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext runs; the
     * constructor dereferences proxyState, so that injection has to happen before construction
     * completes.
     */
    private ExerciseWorkoutColumnInfo columnInfo;
    private ProxyState<com.gartanix.Models.ExerciseWorkout> proxyState;
    /**
     * Lazily created wrappers over the two link-list columns, cached so repeated getter calls on
     * one proxy return the same RealmList instance.
     */
    private RealmList<com.gartanix.Models.Exercise> exercisesRealmList;
    private RealmList<com.gartanix.Models.Set> setsRealmList;

    /**
     * Marks construction finished, which switches the setters from their construction-time branch
     * to normal writes. Each creation site in this file sets BaseRealm.objectContext before
     * calling this constructor and clears it afterwards.
     */
    com_gartanix_Models_ExerciseWorkoutRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Guards against a second injection, so an already bound proxy keeps its original row and
        // realm.
        if (this.proxyState != null) {
            return;
        }

        // The context is per-thread; it carries the realm, row, column info and flags that the
        // caller stored with objectContext.set immediately before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ExerciseWorkoutColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.gartanix.Models.ExerciseWorkout>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Every creation site in this file passes false here, so setters invoked during
        // construction of those proxies return without writing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded field names are consulted only by the list setters while under
        // construction; the JSON path fills those fields itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first checks that the realm is still valid, then reads the column through the
     * current row.
     */
    @SuppressWarnings("cast")
    public int realmGet$idExerciseWorkout() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit integer and the cast narrows it to int, so a stored value
        // outside the int range would come back wrapped.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idExerciseWorkoutIndex);
    }

    public void realmSet$idExerciseWorkout(int value) {
        // During construction the primary key has already been set when the row was created, so
        // the incoming value is simply dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The primary key can't be changed once the object exists.
        proxyState.getRealm$realm().checkIfValid();
        // Always throws once construction is over, but only after checkIfValid, so on an invalid
        // realm that check's failure is what the caller sees.
        throw new RealmException("Primary key field 'idExerciseWorkout' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$_break() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo._breakIndex);
    }

    /**
     * Template for every scalar setter in this proxy: under construction, either skip the write
     * when default values are not accepted or write through the table with the default flag set;
     * afterwards, check validity and write through the row.
     */
    public void realmSet$_break(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Written through the table rather than the row, with the trailing true marking the
            // value as a default rather than an explicit assignment.
            row.getTable().setLong(columnInfo._breakIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo._breakIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$_breakUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo._breakUnitIndex);
    }

    public void realmSet$_breakUnit(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo._breakUnitIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo._breakUnitIndex, value);
    }

    /**
     * Nullable string column; the cast is a no-op kept in the same shape as the other getters.
     */
    public String realmGet$idExercises() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.idExercisesIndex);
    }

    public void realmSet$idExercises(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // idExercises is declared not required in the schema, so null is stored with setNull
            // instead of being rejected.
            if (value == null) {
                row.getTable().setNull(columnInfo.idExercisesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idExercisesIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null value clears the cell; it never throws, unlike the non-nullable int and
            // boolean columns that cannot receive null here.
            proxyState.getRow$realm().setNull(columnInfo.idExercisesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idExercisesIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$idWorkout() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idWorkoutIndex);
    }

    public void realmSet$idWorkout(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idWorkoutIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idWorkoutIndex, value);
    }

    /**
     * Non-nullable boolean column, read directly without a null check.
     */
    public boolean realmGet$withBreak() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.withBreakIndex);
    }

    public void realmSet$withBreak(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.withBreakIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.withBreakIndex, value);
    }

    /**
     * Returns a live list backed by the row's link list; the first call wraps the OsList and
     * caches it, so later changes through any path show up in the cached instance.
     */
    public RealmList<com.gartanix.Models.Exercise> realmGet$exercises() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (exercisesRealmList != null) {
            return exercisesRealmList;
        } else {
            // getModelList yields the native link list of this row's exercises column, which the
            // RealmList wrapper reads and writes in place.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.exercisesIndex);
            exercisesRealmList = new RealmList<com.gartanix.Models.Exercise>(com.gartanix.Models.Exercise.class, osList, proxyState.getRealm$realm());
            return exercisesRealmList;
        }
    }

    /**
     * Replaces the whole exercises link list of this row with the given items, in order. A null
     * value clears the list.
     */
    public void realmSet$exercises(RealmList<com.gartanix.Models.Exercise> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON object path lists "exercises" here when the JSON carries that key, so a
            // default list from the model's constructor does not get written before the JSON fills
            // the field.
            if (proxyState.getExcludeFields$realm().contains("exercises")) {
                return;
            }
            // An unmanaged list is rebuilt so that it holds only managed objects: null entries and
            // objects already managed are kept as they are, and each unmanaged item is persisted
            // with copyToRealm first. Example: a list of one managed and one unmanaged Exercise
            // becomes the managed one plus a fresh managed copy of the other.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.gartanix.Models.Exercise> original = value;
                value = new RealmList<com.gartanix.Models.Exercise>();
                for (com.gartanix.Models.Exercise item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after construction-time preparation and in normal use, so the validity
        // check and row write below serve both cases.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.exercisesIndex);
        // Example: with 3 links stored and 3 items given, each of the 3 positions is overwritten
        // with setRow; with 3 stored and 2 given, the list is emptied and the 2 rows are appended.
        // With null, the list is emptied and the method returns.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.gartanix.Models.Exercise linkedObject = value.get(i);
                // Each item must pass checkValidObject before its row index is read; the cast to
                // RealmObjectProxy that follows relies on the item being a managed proxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.gartanix.Models.Exercise linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends the linked object's row index, so the stored list holds row references
                // rather than copies of the Exercise data.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same caching and live-list behaviour as realmGet$exercises, applied to the sets column and
     * the Set class.
     */
    public RealmList<com.gartanix.Models.Set> realmGet$sets() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (setsRealmList != null) {
            return setsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.setsIndex);
            setsRealmList = new RealmList<com.gartanix.Models.Set>(com.gartanix.Models.Set.class, osList, proxyState.getRealm$realm());
            return setsRealmList;
        }
    }

    /**
     * Same replacement rules as realmSet$exercises, applied to the sets column: unmanaged input is
     * persisted item by item during construction, equal lengths are overwritten in place,
     * otherwise the list is rebuilt or cleared on null.
     */
    public void realmSet$sets(RealmList<com.gartanix.Models.Set> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON object path has taken responsibility for filling "sets"
            // itself.
            if (proxyState.getExcludeFields$realm().contains("sets")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.gartanix.Models.Set> original = value;
                value = new RealmList<com.gartanix.Models.Set>();
                for (com.gartanix.Models.Set item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.setsIndex);
        // Example: 2 stored links and 2 given items keep the same list length and only rewrite
        // positions 0 and 1; any other count clears and re-adds.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.gartanix.Models.Set linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.gartanix.Models.Set linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Nullable string column, handled exactly like idExercises.
     */
    public String realmGet$blockCircuit() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.blockCircuitIndex);
    }

    public void realmSet$blockCircuit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.blockCircuitIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.blockCircuitIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.blockCircuitIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.blockCircuitIndex, value);
        }
    }

    /**
     * Date columns are nullable, so the null flag is tested first; otherwise getDate would be
     * called on an empty cell.
     */
    public Date realmGet$updated() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updatedIndex)) {
            return null;
        }
        return (Date) proxyState.getRow$realm().getDate(columnInfo.updatedIndex);
    }

    /**
     * Null clears the cell; a Date is stored as a timestamp in both the construction and normal
     * branches.
     */
    public void realmSet$updated(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.updatedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.updatedIndex, value);
        }
    }

    /**
     * Same null-first read as realmGet$updated, for the created column.
     */
    public Date realmGet$created() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.createdIndex)) {
            return null;
        }
        return (Date) proxyState.getRow$realm().getDate(columnInfo.createdIndex);
    }

    /**
     * Mirrors realmSet$updated for the created column.
     */
    public void realmSet$created(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.createdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createdIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects: 11 persisted properties and 0 computed ones. In each
     * addPersistedProperty call the three booleans are primary key, indexed and required, in that
     * order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ExerciseWorkout", 11, 0);
        // The only primary key; it is also indexed and required, so lookups by findFirstLong and
        // nativeFindFirstInt use this column.
        builder.addPersistedProperty("idExerciseWorkout", RealmFieldType.INTEGER, true, true, true);
        // Required integer: the JSON readers reject null for it, and it is always written in copy
        // and insert.
        builder.addPersistedProperty("_break", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("_breakUnit", RealmFieldType.INTEGER, false, false, true);
        // Not required, so null is a legal stored value for this string.
        builder.addPersistedProperty("idExercises", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idWorkout", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("withBreak", RealmFieldType.BOOLEAN, false, false, true);
        // A list of links into the "Exercise" table; link properties carry no primary key, index
        // or required flag.
        builder.addPersistedLinkProperty("exercises", RealmFieldType.LIST, "Exercise");
        // A list of links into the "Set" table, handled the same way as exercises throughout this
        // proxy.
        builder.addPersistedLinkProperty("sets", RealmFieldType.LIST, "Set");
        builder.addPersistedProperty("blockCircuit", RealmFieldType.STRING, false, false, false);
        // Both date columns are optional, which is why their getters test for null.
        builder.addPersistedProperty("updated", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("created", RealmFieldType.DATE, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built once at class initialisation rather than rebuilding it on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh index set resolved against the given schema; indices can differ between
     * realm files, so this must be called per schema.
     */
    public static ExerciseWorkoutColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ExerciseWorkoutColumnInfo(schemaInfo);
    }

    /**
     * Internal table name, identical to the name used for the schema and column lookup.
     */
    public static String getSimpleClassName() {
        return "ExerciseWorkout";
    }

    /**
     * Exposes the same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ExerciseWorkout";
    }

    /**
     * Builds or updates a managed ExerciseWorkout from a JSONObject. With update true, an existing
     * row with the same primary key is reused; otherwise a new row is created. Only keys present
     * in the JSON are applied, and link lists are filled through the Exercise and Set proxies' own
     * JSON creators with the same update flag.
     */
    @SuppressWarnings("cast")
    public static com.gartanix.Models.ExerciseWorkout createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 2 because at most the two list fields are added; naming them keeps
        // createObjectInternal from applying default values to lists the JSON is about to set.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("exercises")) {
            excludeFields.add("exercises");
        }
        if (json.has("sets")) {
            excludeFields.add("sets");
        }
        com.gartanix.Models.ExerciseWorkout obj = null;
        if (update) {
            Table table = realm.getTable(com.gartanix.Models.ExerciseWorkout.class);
            ExerciseWorkoutColumnInfo columnInfo = (ExerciseWorkoutColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.ExerciseWorkout.class);
            long pkColumnIndex = columnInfo.idExerciseWorkoutIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null primary key skips the lookup, so rowIndex stays NO_MATCH and a new
            // object is created below.
            if (!json.isNull("idExerciseWorkout")) {
                // The key is read with getLong for the lookup, while creation further down reads
                // it with getInt.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idExerciseWorkout"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context carries false for acceptDefaultValue and no excluded fields, so
                    // wrapping an existing row writes nothing during construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.gartanix.Models.ExerciseWorkout.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_gartanix_Models_ExerciseWorkoutRealmProxy();
                } finally {
                    // Cleared in finally so a failure while constructing does not leave this row
                    // in the thread-local context for the next proxy built on the thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row with this key exists yet.
        if (obj == null) {
            if (!json.has("idExerciseWorkout")) {
                // The key must be present even when it is null; a missing key is the only case
                // rejected here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idExerciseWorkout'.");
            }
            if (json.isNull("idExerciseWorkout")) {
                // A JSON null key is passed on as a null primary key value to
                // createObjectInternal; the acceptance of that is decided there.
                obj = realm.createObjectInternal(com.gartanix.Models.ExerciseWorkout.class, null, true, excludeFields);
            } else {
                obj = realm.createObjectInternal(com.gartanix.Models.ExerciseWorkout.class, json.getInt("idExerciseWorkout"), true, excludeFields);
            }
        }
        final com_gartanix_Models_ExerciseWorkoutRealmProxyInterface objProxy = (com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) obj;
        // Each scalar is applied only when its key exists, so on update absent keys keep the row's
        // current values. Keys present with null are rejected for non-nullable columns such as
        // this one.
        if (json.has("_break")) {
            if (json.isNull("_break")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_break' to null.");
            } else {
                objProxy.realmSet$_break((int) json.getInt("_break"));
            }
        }
        if (json.has("_breakUnit")) {
            if (json.isNull("_breakUnit")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_breakUnit' to null.");
            } else {
                objProxy.realmSet$_breakUnit((int) json.getInt("_breakUnit"));
            }
        }
        if (json.has("idExercises")) {
            if (json.isNull("idExercises")) {
                // Nullable column: JSON null stores null rather than throwing.
                objProxy.realmSet$idExercises(null);
            } else {
                objProxy.realmSet$idExercises((String) json.getString("idExercises"));
            }
        }
        if (json.has("idWorkout")) {
            if (json.isNull("idWorkout")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idWorkout' to null.");
            } else {
                objProxy.realmSet$idWorkout((int) json.getInt("idWorkout"));
            }
        }
        if (json.has("withBreak")) {
            if (json.isNull("withBreak")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'withBreak' to null.");
            } else {
                objProxy.realmSet$withBreak((boolean) json.getBoolean("withBreak"));
            }
        }
        // JSON null empties the list through the setter; an array replaces the contents entirely
        // rather than merging with existing links.
        if (json.has("exercises")) {
            if (json.isNull("exercises")) {
                objProxy.realmSet$exercises(null);
            } else {
                // Cleared first, then each array element is turned into a managed Exercise by its
                // proxy's JSON creator and appended in array order.
                objProxy.realmGet$exercises().clear();
                JSONArray array = json.getJSONArray("exercises");
                for (int i = 0; i < array.length(); i++) {
                    // Passes the same update flag, so nested exercises with a known key are
                    // updated in place instead of duplicated when update is true.
                    com.gartanix.Models.Exercise item = com_gartanix_Models_ExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$exercises().add(item);
                }
            }
        }
        if (json.has("sets")) {
            if (json.isNull("sets")) {
                objProxy.realmSet$sets(null);
            } else {
                objProxy.realmGet$sets().clear();
                JSONArray array = json.getJSONArray("sets");
                for (int i = 0; i < array.length(); i++) {
                    // Each JSON element is resolved by the Set proxy's JSON creator before being
                    // appended, in array order.
                    com.gartanix.Models.Set item = com_gartanix_Models_SetRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$sets().add(item);
                }
            }
        }
        if (json.has("blockCircuit")) {
            if (json.isNull("blockCircuit")) {
                objProxy.realmSet$blockCircuit(null);
            } else {
                objProxy.realmSet$blockCircuit((String) json.getString("blockCircuit"));
            }
        }
        if (json.has("updated")) {
            if (json.isNull("updated")) {
                objProxy.realmSet$updated(null);
            } else {
                // Accepts either a string, parsed by JsonUtils.stringToDate, or a number read as
                // milliseconds since the epoch. Example: "updated": 1000 gives a Date one second
                // after 1970-01-01T00:00:00Z.
                Object timestamp = json.get("updated");
                if (timestamp instanceof String) {
                    objProxy.realmSet$updated(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$updated(new Date(json.getLong("updated")));
                }
            }
        }
        if (json.has("created")) {
            if (json.isNull("created")) {
                objProxy.realmSet$created(null);
            } else {
                // Same string-or-number handling as updated; any non-string value is read with
                // getLong.
                Object timestamp = json.get("created");
                if (timestamp instanceof String) {
                    objProxy.realmSet$created(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$created(new Date(json.getLong("created")));
                }
            }
        }
        // Returns either the reused proxy or the newly created managed object, after all present
        // keys have been applied.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain unmanaged model object, then persists it
     * with copyToRealm. Unlike the JSONObject variant there is no update mode, so an existing key
     * is handled by copyToRealm. Nested list items are persisted as they are read.
     */
    @SuppressWarnings("cast")
    public static com.gartanix.Models.ExerciseWorkout createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Tracks whether the primary key appeared, since the stream can only be checked after the
        // whole object has been read.
        boolean jsonHasPrimaryKey = false;
        final com.gartanix.Models.ExerciseWorkout obj = new com.gartanix.Models.ExerciseWorkout();
        final com_gartanix_Models_ExerciseWorkoutRealmProxyInterface objProxy = (com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idExerciseWorkout")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, though the reader is left inside
                    // the object.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'idExerciseWorkout' to null.");
                } else {
                    // The value is stored through the model's own setter before any row exists;
                    // the key becomes the row's primary key when copyToRealm runs.
                    objProxy.realmSet$idExerciseWorkout((int) reader.nextInt());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("_break")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_break' to null.");
                } else {
                    objProxy.realmSet$_break((int) reader.nextInt());
                }
            } else if (name.equals("_breakUnit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_breakUnit' to null.");
                } else {
                    objProxy.realmSet$_breakUnit((int) reader.nextInt());
                }
            } else if (name.equals("idExercises")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$idExercises(null);
                } else {
                    objProxy.realmSet$idExercises((String) reader.nextString());
                }
            } else if (name.equals("idWorkout")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'idWorkout' to null.");
                } else {
                    objProxy.realmSet$idWorkout((int) reader.nextInt());
                }
            } else if (name.equals("withBreak")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'withBreak' to null.");
                } else {
                    objProxy.realmSet$withBreak((boolean) reader.nextBoolean());
                }
            } else if (name.equals("exercises")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$exercises(null);
                } else {
                    // Starts from a new empty list so that each element read from the array is
                    // appended in order through the getter.
                    objProxy.realmSet$exercises(new RealmList<com.gartanix.Models.Exercise>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is read by the Exercise proxy's stream reader, which
                        // returns an already managed object; the outer copyToRealm then links that
                        // managed object instead of copying it again.
                        com.gartanix.Models.Exercise item = com_gartanix_Models_ExerciseRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$exercises().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("sets")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sets(null);
                } else {
                    objProxy.realmSet$sets(new RealmList<com.gartanix.Models.Set>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.gartanix.Models.Set item = com_gartanix_Models_SetRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$sets().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("blockCircuit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$blockCircuit(null);
                } else {
                    objProxy.realmSet$blockCircuit((String) reader.nextString());
                }
            } else if (name.equals("updated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updated(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only values of zero or more are stored. Example: 0 becomes the epoch, while
                    // -5 leaves updated unset on the object.
                    if (timestamp > -1) {
                        objProxy.realmSet$updated(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$updated(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("created")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$created(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as updated: a negative number leaves created unset.
                    if (timestamp > -1) {
                        objProxy.realmSet$created(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$created(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys are skipped, so extra JSON properties do not cause an error.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing key is detected after the whole object,
        // including nested lists already persisted, has been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idExerciseWorkout'.");
        }
        // Persists the unmanaged object with its lists and returns the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local context, constructing, then
     * clearing the context.
     */
    private static com_gartanix_Models_ExerciseWorkoutRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.gartanix.Models.ExerciseWorkout.class), false, Collections.<String> emptyList());
        io.realm.com_gartanix_Models_ExerciseWorkoutRealmProxy obj = new io.realm.com_gartanix_Models_ExerciseWorkoutRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one: the object itself if already managed by this
     * realm, a cached copy if seen earlier in this operation, an updated existing row when update
     * is true and the key exists, or a new copy otherwise. The flags are passed on to
     * OsObjectBuilder.
     */
    public static com.gartanix.Models.ExerciseWorkout copyOrUpdate(Realm realm, ExerciseWorkoutColumnInfo columnInfo, com.gartanix.Models.ExerciseWorkout object, boolean update, Map<RealmModel,RealmObjectProxy> cache, java.util.Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Managed objects from a realm on another thread are rejected before any other
                // check.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already in a realm at the same path needs no copy; one from a
                // different file falls through and is copied like an unmanaged object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for this whole operation, so
        // an object reached twice, for example through two lists, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.gartanix.Models.ExerciseWorkout) cachedRealmObject;
        }

        com.gartanix.Models.ExerciseWorkout realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.gartanix.Models.ExerciseWorkout.class);
            long pkColumnIndex = columnInfo.idExerciseWorkoutIndex;
            // Looks up the existing row with the source's primary key; the result decides between
            // update and copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_gartanix_Models_ExerciseWorkoutRealmProxy();
                    // Cached before update runs, so linked objects that point back to this one
                    // resolve to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when update was requested and a row with the same key already
        // exists.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source and then links its lists, converting each linked item
     * through the cache or that class's copyOrUpdate. A source already in the cache returns its
     * earlier copy.
     */
    public static com.gartanix.Models.ExerciseWorkout copy(Realm realm, ExerciseWorkoutColumnInfo columnInfo, com.gartanix.Models.ExerciseWorkout newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, java.util.Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.gartanix.Models.ExerciseWorkout) cachedRealmObject;
        }
        com_gartanix_Models_ExerciseWorkoutRealmProxyInterface realmObjectSource = (com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) newObject;
        Table table = realm.getTable(com.gartanix.Models.ExerciseWorkout.class);
        // All scalar values are collected into the builder and written in one step by
        // createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idExerciseWorkoutIndex, realmObjectSource.realmGet$idExerciseWorkout());
        builder.addInteger(columnInfo._breakIndex, realmObjectSource.realmGet$_break());
        builder.addInteger(columnInfo._breakUnitIndex, realmObjectSource.realmGet$_breakUnit());
        builder.addString(columnInfo.idExercisesIndex, realmObjectSource.realmGet$idExercises());
        builder.addInteger(columnInfo.idWorkoutIndex, realmObjectSource.realmGet$idWorkout());
        builder.addBoolean(columnInfo.withBreakIndex, realmObjectSource.realmGet$withBreak());
        builder.addString(columnInfo.blockCircuitIndex, realmObjectSource.realmGet$blockCircuit());
        builder.addDate(columnInfo.updatedIndex, realmObjectSource.realmGet$updated());
        builder.addDate(columnInfo.createdIndex, realmObjectSource.realmGet$created());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_gartanix_Models_ExerciseWorkoutRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Registered before the lists are processed, so an Exercise or Set that leads back to this
        // source finds this copy in the cache.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.gartanix.Models.Exercise> exercisesList = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) newObject).realmGet$exercises();
        // A null source list leaves the new row's list as created; a non-null one is cleared and
        // refilled in source order.
        if (exercisesList != null) {
            RealmList<com.gartanix.Models.Exercise> exercisesRealmList = realmObjectCopy.realmGet$exercises();
            exercisesRealmList.clear();
            for (int i = 0; i < exercisesList.size(); i++) {
                com.gartanix.Models.Exercise exercisesItem = exercisesList.get(i);
                // Items already converted in this operation are reused; others go through the
                // Exercise proxy's copyOrUpdate with the same update flag, which may update an
                // existing Exercise row.
                com.gartanix.Models.Exercise cacheexercises = (com.gartanix.Models.Exercise) cache.get(exercisesItem);
                if (cacheexercises != null) {
                    exercisesRealmList.add(cacheexercises);
                } else {
                    exercisesRealmList.add(com_gartanix_Models_ExerciseRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ExerciseRealmProxy.ExerciseColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Exercise.class), exercisesItem, update, cache, flags));
                }
            }
        }

        // The sets list follows the same steps as exercises, resolving each Set through the cache
        // or the Set proxy's copyOrUpdate.
        RealmList<com.gartanix.Models.Set> setsList = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) newObject).realmGet$sets();
        if (setsList != null) {
            RealmList<com.gartanix.Models.Set> setsRealmList = realmObjectCopy.realmGet$sets();
            setsRealmList.clear();
            for (int i = 0; i < setsList.size(); i++) {
                com.gartanix.Models.Set setsItem = setsList.get(i);
                com.gartanix.Models.Set cachesets = (com.gartanix.Models.Set) cache.get(setsItem);
                if (cachesets != null) {
                    setsRealmList.add(cachesets);
                } else {
                    setsRealmList.add(com_gartanix_Models_SetRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_SetRealmProxy.SetColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Set.class), setsItem, update, cache, flags));
                }
            }
        }

        // Returns the proxy over the new row, with all scalars and both lists set.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into native table cells without building a proxy and returns its
     * row index. A new primary key creates a row; an existing one fails with a duplicate key
     * exception. Linked items are written recursively through the Exercise and Set proxies'
     * insert.
     */
    public static long insert(Realm realm, com.gartanix.Models.ExerciseWorkout object, Map<RealmModel, Long> cache) {
        // An object already managed by this realm is not written; its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.gartanix.Models.ExerciseWorkout.class);
        long tableNativePtr = table.getNativePtr();
        ExerciseWorkoutColumnInfo columnInfo = (ExerciseWorkoutColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.ExerciseWorkout.class);
        long pkColumnIndex = columnInfo.idExerciseWorkoutIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout());
        }
        // Example: inserting an object with id 7 when no row has 7 creates that row; if a row with
        // 7 exists, throwDuplicatePrimaryKeyException is raised instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are written, so linked items that refer back to this object
        // reuse this row index.
        cache.put(object, rowIndex);
        long _breakNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$_break();
        // The trailing false marks an explicit value, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo._breakIndex, rowIndex, _breakNativeValue, false);
        long _breakUnitNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$_breakUnit();
        Table.nativeSetLong(tableNativePtr, columnInfo._breakUnitIndex, rowIndex, _breakUnitNativeValue, false);
        String realmGet$idExercises = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExercises();
        // A null string is not written at all; insertOrUpdate, by contrast, writes an explicit
        // null.
        if (realmGet$idExercises != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idExercisesIndex, rowIndex, realmGet$idExercises, false);
        }
        long idWorkoutNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idWorkout();
        Table.nativeSetLong(tableNativePtr, columnInfo.idWorkoutIndex, rowIndex, idWorkoutNativeValue, false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.withBreakIndex, rowIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$withBreak(), false);

        RealmList<com.gartanix.Models.Exercise> exercisesList = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$exercises();
        // The list is only appended to, since the row was just created. Each item's row index
        // comes from the cache or from inserting the item.
        if (exercisesList != null) {
            OsList exercisesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exercisesIndex);
            for (com.gartanix.Models.Exercise exercisesItem : exercisesList) {
                Long cacheItemIndexexercises = cache.get(exercisesItem);
                if (cacheItemIndexexercises == null) {
                    cacheItemIndexexercises = com_gartanix_Models_ExerciseRealmProxy.insert(realm, exercisesItem, cache);
                }
                exercisesOsList.addRow(cacheItemIndexexercises);
            }
        }

        RealmList<com.gartanix.Models.Set> setsList = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$sets();
        if (setsList != null) {
            OsList setsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.setsIndex);
            for (com.gartanix.Models.Set setsItem : setsList) {
                Long cacheItemIndexsets = cache.get(setsItem);
                if (cacheItemIndexsets == null) {
                    cacheItemIndexsets = com_gartanix_Models_SetRealmProxy.insert(realm, setsItem, cache);
                }
                setsOsList.addRow(cacheItemIndexsets);
            }
        }

        String realmGet$blockCircuit = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$blockCircuit();
        if (realmGet$blockCircuit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.blockCircuitIndex, rowIndex, realmGet$blockCircuit, false);
        }
        Date realmGet$updated = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$updated();
        if (realmGet$updated != null) {
            // Dates are stored as their millisecond timestamp from getTime; null dates are
            // skipped, as with strings.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated.getTime(), false);
        }
        Date realmGet$created = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$created();
        if (realmGet$created != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdIndex, rowIndex, realmGet$created.getTime(), false);
        }
        // Returns the index of the newly created row.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are resolved once and reused
     * for every object in the iterator. Each object is written the same way as in the
     * single-object insert, including the duplicate key failure.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.gartanix.Models.ExerciseWorkout.class);
        long tableNativePtr = table.getNativePtr();
        ExerciseWorkoutColumnInfo columnInfo = (ExerciseWorkoutColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.ExerciseWorkout.class);
        long pkColumnIndex = columnInfo.idExerciseWorkoutIndex;
        com.gartanix.Models.ExerciseWorkout object = null;
        while (objects.hasNext()) {
            object = (com.gartanix.Models.ExerciseWorkout) objects.next();
            // Objects already in the cache were written earlier in this batch or while following
            // links, and are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Objects already managed by this realm are only recorded in the cache, so later
                // links to them resolve to their existing row.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout());
            } else {
                // A key that already exists stops the batch with the duplicate key exception;
                // objects handled earlier in the iteration remain written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            long _breakNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$_break();
            Table.nativeSetLong(tableNativePtr, columnInfo._breakIndex, rowIndex, _breakNativeValue, false);
            long _breakUnitNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$_breakUnit();
            Table.nativeSetLong(tableNativePtr, columnInfo._breakUnitIndex, rowIndex, _breakUnitNativeValue, false);
            String realmGet$idExercises = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExercises();
            if (realmGet$idExercises != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idExercisesIndex, rowIndex, realmGet$idExercises, false);
            }
            long idWorkoutNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idWorkout();
            Table.nativeSetLong(tableNativePtr, columnInfo.idWorkoutIndex, rowIndex, idWorkoutNativeValue, false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.withBreakIndex, rowIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$withBreak(), false);

            RealmList<com.gartanix.Models.Exercise> exercisesList = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$exercises();
            // Same append-only link writing as single insert, with nested items inserted through
            // the Exercise proxy when not yet cached.
            if (exercisesList != null) {
                OsList exercisesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exercisesIndex);
                for (com.gartanix.Models.Exercise exercisesItem : exercisesList) {
                    Long cacheItemIndexexercises = cache.get(exercisesItem);
                    if (cacheItemIndexexercises == null) {
                        cacheItemIndexexercises = com_gartanix_Models_ExerciseRealmProxy.insert(realm, exercisesItem, cache);
                    }
                    exercisesOsList.addRow(cacheItemIndexexercises);
                }
            }

            RealmList<com.gartanix.Models.Set> setsList = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$sets();
            if (setsList != null) {
                OsList setsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.setsIndex);
                for (com.gartanix.Models.Set setsItem : setsList) {
                    Long cacheItemIndexsets = cache.get(setsItem);
                    if (cacheItemIndexsets == null) {
                        cacheItemIndexsets = com_gartanix_Models_SetRealmProxy.insert(realm, setsItem, cache);
                    }
                    setsOsList.addRow(cacheItemIndexsets);
                }
            }

            String realmGet$blockCircuit = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$blockCircuit();
            if (realmGet$blockCircuit != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.blockCircuitIndex, rowIndex, realmGet$blockCircuit, false);
            }
            Date realmGet$updated = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$updated();
            if (realmGet$updated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated.getTime(), false);
            }
            Date realmGet$created = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$created();
            if (realmGet$created != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdIndex, rowIndex, realmGet$created.getTime(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same primary key is overwritten instead of causing
     * an error. Every column is written, with null values written explicitly, so the row ends up
     * matching the object. Link lists are replaced, and linked items are upserted through the
     * other proxies' insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.gartanix.Models.ExerciseWorkout object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.gartanix.Models.ExerciseWorkout.class);
        long tableNativePtr = table.getNativePtr();
        ExerciseWorkoutColumnInfo columnInfo = (ExerciseWorkoutColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.ExerciseWorkout.class);
        long pkColumnIndex = columnInfo.idExerciseWorkoutIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout());
        }
        // Only a missing key creates a row; a found key silently reuses it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout());
        }
        cache.put(object, rowIndex);
        long _breakNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$_break();
        Table.nativeSetLong(tableNativePtr, columnInfo._breakIndex, rowIndex, _breakNativeValue, false);
        long _breakUnitNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$_breakUnit();
        Table.nativeSetLong(tableNativePtr, columnInfo._breakUnitIndex, rowIndex, _breakUnitNativeValue, false);
        String realmGet$idExercises = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExercises();
        if (realmGet$idExercises != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idExercisesIndex, rowIndex, realmGet$idExercises, false);
        } else {
            // Null is written explicitly here because the row may already exist, and skipping the
            // write would keep its old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.idExercisesIndex, rowIndex, false);
        }
        long idWorkoutNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idWorkout();
        Table.nativeSetLong(tableNativePtr, columnInfo.idWorkoutIndex, rowIndex, idWorkoutNativeValue, false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.withBreakIndex, rowIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$withBreak(), false);

        // Built for every object, since an existing row may hold links that must be replaced.
        OsList exercisesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exercisesIndex);
        RealmList<com.gartanix.Models.Exercise> exercisesList = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$exercises();
        // Example: a row holding 2 exercise links given a list of 2 has both positions
        // overwritten; given a list of 4 or null, the list is emptied first and then refilled, or
        // left empty for null.
        if (exercisesList != null && exercisesList.size() == exercisesOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = exercisesList.size();
            for (int i = 0; i < objects; i++) {
                com.gartanix.Models.Exercise exercisesItem = exercisesList.get(i);
                Long cacheItemIndexexercises = cache.get(exercisesItem);
                if (cacheItemIndexexercises == null) {
                    cacheItemIndexexercises = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, exercisesItem, cache);
                }
                exercisesOsList.setRow(i, cacheItemIndexexercises);
            }
        } else {
            exercisesOsList.removeAll();
            if (exercisesList != null) {
                for (com.gartanix.Models.Exercise exercisesItem : exercisesList) {
                    Long cacheItemIndexexercises = cache.get(exercisesItem);
                    if (cacheItemIndexexercises == null) {
                        cacheItemIndexexercises = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, exercisesItem, cache);
                    }
                    exercisesOsList.addRow(cacheItemIndexexercises);
                }
            }
        }

        // The sets list is replaced using the same equal-length overwrite or clear-and-refill rule
        // as exercises.
        OsList setsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.setsIndex);
        RealmList<com.gartanix.Models.Set> setsList = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$sets();
        if (setsList != null && setsList.size() == setsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = setsList.size();
            for (int i = 0; i < objects; i++) {
                com.gartanix.Models.Set setsItem = setsList.get(i);
                Long cacheItemIndexsets = cache.get(setsItem);
                if (cacheItemIndexsets == null) {
                    cacheItemIndexsets = com_gartanix_Models_SetRealmProxy.insertOrUpdate(realm, setsItem, cache);
                }
                setsOsList.setRow(i, cacheItemIndexsets);
            }
        } else {
            setsOsList.removeAll();
            if (setsList != null) {
                for (com.gartanix.Models.Set setsItem : setsList) {
                    Long cacheItemIndexsets = cache.get(setsItem);
                    if (cacheItemIndexsets == null) {
                        cacheItemIndexsets = com_gartanix_Models_SetRealmProxy.insertOrUpdate(realm, setsItem, cache);
                    }
                    setsOsList.addRow(cacheItemIndexsets);
                }
            }
        }

        String realmGet$blockCircuit = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$blockCircuit();
        if (realmGet$blockCircuit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.blockCircuitIndex, rowIndex, realmGet$blockCircuit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.blockCircuitIndex, rowIndex, false);
        }
        Date realmGet$updated = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$updated();
        if (realmGet$updated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated.getTime(), false);
        } else {
            // Clears an existing date when the source has none, so the row matches the object.
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedIndex, rowIndex, false);
        }
        Date realmGet$created = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$created();
        if (realmGet$created != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdIndex, rowIndex, realmGet$created.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: column info is resolved once and each object is upserted the
     * same way as in the single-object version, skipping objects already cached or already managed
     * by this realm.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.gartanix.Models.ExerciseWorkout.class);
        long tableNativePtr = table.getNativePtr();
        ExerciseWorkoutColumnInfo columnInfo = (ExerciseWorkoutColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.ExerciseWorkout.class);
        long pkColumnIndex = columnInfo.idExerciseWorkoutIndex;
        com.gartanix.Models.ExerciseWorkout object = null;
        while (objects.hasNext()) {
            object = (com.gartanix.Models.ExerciseWorkout) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExerciseWorkout());
            }
            cache.put(object, rowIndex);
            long _breakNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$_break();
            Table.nativeSetLong(tableNativePtr, columnInfo._breakIndex, rowIndex, _breakNativeValue, false);
            long _breakUnitNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$_breakUnit();
            Table.nativeSetLong(tableNativePtr, columnInfo._breakUnitIndex, rowIndex, _breakUnitNativeValue, false);
            String realmGet$idExercises = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idExercises();
            if (realmGet$idExercises != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idExercisesIndex, rowIndex, realmGet$idExercises, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idExercisesIndex, rowIndex, false);
            }
            long idWorkoutNativeValue = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$idWorkout();
            Table.nativeSetLong(tableNativePtr, columnInfo.idWorkoutIndex, rowIndex, idWorkoutNativeValue, false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.withBreakIndex, rowIndex, ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$withBreak(), false);

            OsList exercisesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exercisesIndex);
            RealmList<com.gartanix.Models.Exercise> exercisesList = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$exercises();
            // Equal lengths overwrite each position; otherwise the stored list is emptied and
            // rebuilt from the source, or left empty when the source list is null.
            if (exercisesList != null && exercisesList.size() == exercisesOsList.size()) {
                // For lists of equal lengths, set each element directly
                int objectCount = exercisesList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.gartanix.Models.Exercise exercisesItem = exercisesList.get(i);
                    Long cacheItemIndexexercises = cache.get(exercisesItem);
                    if (cacheItemIndexexercises == null) {
                        cacheItemIndexexercises = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, exercisesItem, cache);
                    }
                    exercisesOsList.setRow(i, cacheItemIndexexercises);
                }
            } else {
                exercisesOsList.removeAll();
                if (exercisesList != null) {
                    for (com.gartanix.Models.Exercise exercisesItem : exercisesList) {
                        Long cacheItemIndexexercises = cache.get(exercisesItem);
                        if (cacheItemIndexexercises == null) {
                            cacheItemIndexexercises = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, exercisesItem, cache);
                        }
                        exercisesOsList.addRow(cacheItemIndexexercises);
                    }
                }
            }

            OsList setsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.setsIndex);
            RealmList<com.gartanix.Models.Set> setsList = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$sets();
            if (setsList != null && setsList.size() == setsOsList.size()) {
                // For lists of equal lengths, set each element directly
                int objectCount = setsList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.gartanix.Models.Set setsItem = setsList.get(i);
                    Long cacheItemIndexsets = cache.get(setsItem);
                    if (cacheItemIndexsets == null) {
                        cacheItemIndexsets = com_gartanix_Models_SetRealmProxy.insertOrUpdate(realm, setsItem, cache);
                    }
                    setsOsList.setRow(i, cacheItemIndexsets);
                }
            } else {
                setsOsList.removeAll();
                if (setsList != null) {
                    for (com.gartanix.Models.Set setsItem : setsList) {
                        Long cacheItemIndexsets = cache.get(setsItem);
                        if (cacheItemIndexsets == null) {
                            cacheItemIndexsets = com_gartanix_Models_SetRealmProxy.insertOrUpdate(realm, setsItem, cache);
                        }
                        setsOsList.addRow(cacheItemIndexsets);
                    }
                }
            }

            String realmGet$blockCircuit = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$blockCircuit();
            if (realmGet$blockCircuit != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.blockCircuitIndex, rowIndex, realmGet$blockCircuit, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.blockCircuitIndex, rowIndex, false);
            }
            Date realmGet$updated = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$updated();
            if (realmGet$updated != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updatedIndex, rowIndex, false);
            }
            Date realmGet$created = ((com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) object).realmGet$created();
            if (realmGet$created != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdIndex, rowIndex, realmGet$created.getTime(), false);
            } else {
                // Clears the cell so a previously stored created date does not survive an upsert
                // of an object whose created is null.
                Table.nativeSetNull(tableNativePtr, columnInfo.createdIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links to at most maxDepth levels.
     * The cache maps managed objects to their copies and the shallowest depth at which each was
     * filled. Example: with maxDepth 1 and currentDepth 0, this object's scalars and lists are
     * copied, and each linked Exercise or Set is copied at depth 1 with its own lists set to null.
     */
    public static com.gartanix.Models.ExerciseWorkout createDetachedCopy(com.gartanix.Models.ExerciseWorkout realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null both for a null input and for a depth beyond the limit.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.gartanix.Models.ExerciseWorkout unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.gartanix.Models.ExerciseWorkout();
            // Cached before filling, so links leading back to this object return the same
            // unmanaged copy instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: first met at depth 2 and then at depth 1, the object has minDepth 2;
                // since 1 is less than 2 it is refilled below, now with links one more level deep,
                // and minDepth becomes 1.
                return (com.gartanix.Models.ExerciseWorkout)cachedObject.object;
            }
            unmanagedObject = (com.gartanix.Models.ExerciseWorkout)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_gartanix_Models_ExerciseWorkoutRealmProxyInterface unmanagedCopy = (com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) unmanagedObject;
        com_gartanix_Models_ExerciseWorkoutRealmProxyInterface realmSource = (com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) realmObject;
        // Values are copied with the model's setters onto the plain object.
        unmanagedCopy.realmSet$idExerciseWorkout(realmSource.realmGet$idExerciseWorkout());
        unmanagedCopy.realmSet$_break(realmSource.realmGet$_break());
        unmanagedCopy.realmSet$_breakUnit(realmSource.realmGet$_breakUnit());
        unmanagedCopy.realmSet$idExercises(realmSource.realmGet$idExercises());
        unmanagedCopy.realmSet$idWorkout(realmSource.realmGet$idWorkout());
        unmanagedCopy.realmSet$withBreak(realmSource.realmGet$withBreak());

        // Deep copy of exercises
        if (currentDepth == maxDepth) {
            // At the depth limit, links are not followed and the list field is set to null rather
            // than an empty list.
            unmanagedCopy.realmSet$exercises(null);
        } else {
            RealmList<com.gartanix.Models.Exercise> managedexercisesList = realmSource.realmGet$exercises();
            RealmList<com.gartanix.Models.Exercise> unmanagedexercisesList = new RealmList<com.gartanix.Models.Exercise>();
            // Assigned before filling, so the unmanaged copy holds the list even if a nested copy
            // refers back to this object.
            unmanagedCopy.realmSet$exercises(unmanagedexercisesList);
            int nextDepth = currentDepth + 1;
            int size = managedexercisesList.size();
            for (int i = 0; i < size; i++) {
                // Children are copied one level deeper; items beyond maxDepth come back as null
                // and are still added.
                com.gartanix.Models.Exercise item = com_gartanix_Models_ExerciseRealmProxy.createDetachedCopy(managedexercisesList.get(i), nextDepth, maxDepth, cache);
                unmanagedexercisesList.add(item);
            }
        }

        // Deep copy of sets
        if (currentDepth == maxDepth) {
            // At the depth limit the sets field becomes null, matching exercises.
            unmanagedCopy.realmSet$sets(null);
        } else {
            RealmList<com.gartanix.Models.Set> managedsetsList = realmSource.realmGet$sets();
            RealmList<com.gartanix.Models.Set> unmanagedsetsList = new RealmList<com.gartanix.Models.Set>();
            unmanagedCopy.realmSet$sets(unmanagedsetsList);
            int nextDepth = currentDepth + 1;
            int size = managedsetsList.size();
            for (int i = 0; i < size; i++) {
                // Each Set is copied by its own proxy at the next depth, sharing the same cache.
                com.gartanix.Models.Set item = com_gartanix_Models_SetRealmProxy.createDetachedCopy(managedsetsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsetsList.add(item);
            }
        }
        unmanagedCopy.realmSet$blockCircuit(realmSource.realmGet$blockCircuit());
        unmanagedCopy.realmSet$updated(realmSource.realmGet$updated());
        unmanagedCopy.realmSet$created(realmSource.realmGet$created());
        // Returns the filled copy, which may be an instance reused from the cache.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing row with values from newObject in a single
     * updateExistingObject call and returns the same managed proxy. Linked items are converted
     * through the cache or the other proxies' copyOrUpdate, always with update set to true.
     */
    static com.gartanix.Models.ExerciseWorkout update(Realm realm, ExerciseWorkoutColumnInfo columnInfo, com.gartanix.Models.ExerciseWorkout realmObject, com.gartanix.Models.ExerciseWorkout newObject, Map<RealmModel, RealmObjectProxy> cache, java.util.Set<ImportFlag> flags) {
        com_gartanix_Models_ExerciseWorkoutRealmProxyInterface realmObjectTarget = (com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) realmObject;
        com_gartanix_Models_ExerciseWorkoutRealmProxyInterface realmObjectSource = (com_gartanix_Models_ExerciseWorkoutRealmProxyInterface) newObject;
        Table table = realm.getTable(com.gartanix.Models.ExerciseWorkout.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The primary key is written with the same value it was found by, so the row keeps its
        // identity.
        builder.addInteger(columnInfo.idExerciseWorkoutIndex, realmObjectSource.realmGet$idExerciseWorkout());
        builder.addInteger(columnInfo._breakIndex, realmObjectSource.realmGet$_break());
        builder.addInteger(columnInfo._breakUnitIndex, realmObjectSource.realmGet$_breakUnit());
        builder.addString(columnInfo.idExercisesIndex, realmObjectSource.realmGet$idExercises());
        builder.addInteger(columnInfo.idWorkoutIndex, realmObjectSource.realmGet$idWorkout());
        builder.addBoolean(columnInfo.withBreakIndex, realmObjectSource.realmGet$withBreak());

        RealmList<com.gartanix.Models.Exercise> exercisesList = realmObjectSource.realmGet$exercises();
        if (exercisesList != null) {
            RealmList<com.gartanix.Models.Exercise> exercisesManagedCopy = new RealmList<com.gartanix.Models.Exercise>();
            for (int i = 0; i < exercisesList.size(); i++) {
                com.gartanix.Models.Exercise exercisesItem = exercisesList.get(i);
                com.gartanix.Models.Exercise cacheexercises = (com.gartanix.Models.Exercise) cache.get(exercisesItem);
                if (cacheexercises != null) {
                    exercisesManagedCopy.add(cacheexercises);
                } else {
                    // Nested items are upserted with update set to true regardless of the caller's
                    // flag, since this whole path is an update.
                    exercisesManagedCopy.add(com_gartanix_Models_ExerciseRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ExerciseRealmProxy.ExerciseColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Exercise.class), exercisesItem, true, cache, flags));
                }
            }
            // The converted list replaces the stored link list entirely.
            builder.addObjectList(columnInfo.exercisesIndex, exercisesManagedCopy);
        } else {
            // A null source list is written as an empty list, so existing exercise links are
            // removed.
            builder.addObjectList(columnInfo.exercisesIndex, new RealmList<com.gartanix.Models.Exercise>());
        }

        RealmList<com.gartanix.Models.Set> setsList = realmObjectSource.realmGet$sets();
        if (setsList != null) {
            RealmList<com.gartanix.Models.Set> setsManagedCopy = new RealmList<com.gartanix.Models.Set>();
            for (int i = 0; i < setsList.size(); i++) {
                com.gartanix.Models.Set setsItem = setsList.get(i);
                com.gartanix.Models.Set cachesets = (com.gartanix.Models.Set) cache.get(setsItem);
                if (cachesets != null) {
                    setsManagedCopy.add(cachesets);
                } else {
                    setsManagedCopy.add(com_gartanix_Models_SetRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_SetRealmProxy.SetColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Set.class), setsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.setsIndex, setsManagedCopy);
        } else {
            // A null sets list likewise empties the stored links.
            builder.addObjectList(columnInfo.setsIndex, new RealmList<com.gartanix.Models.Set>());
        }
        builder.addString(columnInfo.blockCircuitIndex, realmObjectSource.realmGet$blockCircuit());
        builder.addDate(columnInfo.updatedIndex, realmObjectSource.realmGet$updated());
        builder.addDate(columnInfo.createdIndex, realmObjectSource.realmGet$created());
        // All values gathered above, including both lists, are applied to the existing row at
        // once.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns the proxy's binding to its realm and row, which is null until injection.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from realm path, table name and row index, matching the fields equals compares, so
     * equal proxies have equal hashes. Field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines the parts with the usual 17 and 31 multipliers; a null path or table name adds
        // 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves. Example:
        // rowIndex 5 gives 5; rowIndex 4294967296 (2^32) gives 4294967297 before the cast, which
        // becomes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share class, realm path, table name and row index; the
     * stored field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class comparison, so a plain unmanaged model instance never equals a proxy even if
        // its fields match.
        if (getClass() != o.getClass()) return false;

        com_gartanix_Models_ExerciseWorkoutRealmProxy aExerciseWorkout = (com_gartanix_Models_ExerciseWorkoutRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aExerciseWorkout.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two nulls count as equal, and one null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aExerciseWorkout.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final test: same file and table but a different row index means different objects.
        if (proxyState.getRow$realm().getIndex() != aExerciseWorkout.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
