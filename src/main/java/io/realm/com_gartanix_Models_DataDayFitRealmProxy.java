/*
 * Maps the DataDayFit model onto one row of a Realm table with eleven columns: an integer primary
 * key "id", two nullable dates and eight required floats. DataDayFitColumnInfo holds the resolved
 * column indices, and every accessor reads or writes the bound Row through them after checking
 * that the Realm is still valid. Proxies are only built while BaseRealm.objectContext holds a
 * realm, row and column info; realm$injectObjectContext copies that context into proxyState. The
 * static methods bring objects in from JSON, unmanaged instances or batches, copy rows back out to
 * plain objects, and all match rows by "id".
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.gartanix.Models.DataDayFit;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_gartanix_Models_DataDayFitRealmProxy extends DataDayFit
    implements RealmObjectProxy, com_gartanix_Models_DataDayFitRealmProxyInterface {

    /**
     * Holds the column index of each persisted field, resolved from the live schema of the
     * "DataDayFit" table. The accessors and the static insert, copy and update methods index rows
     * through these values, never through field names.
     */
    static final class DataDayFitColumnInfo extends ColumnInfo {
        long idIndex;
        long dateBeginIndex;
        long dateEndIndex;
        long proteinDayIndex;
        long carbosDayIndex;
        long fatDayIndex;
        long fiberDayIndex;
        long proteinProfileIndex;
        long carbosProfileIndex;
        long fatProfileIndex;
        long fiberProfileIndex;
        /**
         * Highest column index in the table schema, used to size each OsObjectBuilder so that
         * every index above fits.
         */
        long maxColumnIndexValue;

        /**
         * Looks up each property by name in the "DataDayFit" schema and stores the index it
         * reports. The Java field name and the schema column name are passed as the same string
         * for every property.
         */
        DataDayFitColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the eleven column entries registered below; it matches the property
            // count given to the schema builder.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DataDayFit");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.dateBeginIndex = addColumnDetails("dateBegin", "dateBegin", objectSchemaInfo);
            this.dateEndIndex = addColumnDetails("dateEnd", "dateEnd", objectSchemaInfo);
            this.proteinDayIndex = addColumnDetails("proteinDay", "proteinDay", objectSchemaInfo);
            this.carbosDayIndex = addColumnDetails("carbosDay", "carbosDay", objectSchemaInfo);
            this.fatDayIndex = addColumnDetails("fatDay", "fatDay", objectSchemaInfo);
            this.fiberDayIndex = addColumnDetails("fiberDay", "fiberDay", objectSchemaInfo);
            this.proteinProfileIndex = addColumnDetails("proteinProfile", "proteinProfile", objectSchemaInfo);
            this.carbosProfileIndex = addColumnDetails("carbosProfile", "carbosProfile", objectSchemaInfo);
            this.fatProfileIndex = addColumnDetails("fatProfile", "fatProfile", objectSchemaInfo);
            this.fiberProfileIndex = addColumnDetails("fiberProfile", "fiberProfile", objectSchemaInfo);
            // Read after all eleven columns are registered, so it reflects the table as the schema
            // reports it.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the superclass records the mutability flag, and
         * copy(src, this) then fills in every index field.
         */
        DataDayFitColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DataDayFitColumnInfo(this, mutable);
        }

        /**
         * Copies each index field one by one, so a field added to this class must be added here as
         * well or copies will keep its default of 0. Both arguments must be DataDayFitColumnInfo
         * or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DataDayFitColumnInfo src = (DataDayFitColumnInfo) rawSrc;
            final DataDayFitColumnInfo dst = (DataDayFitColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.dateBeginIndex = src.dateBeginIndex;
            dst.dateEndIndex = src.dateEndIndex;
            dst.proteinDayIndex = src.proteinDayIndex;
            dst.carbosDayIndex = src.carbosDayIndex;
            dst.fatDayIndex = src.fatDayIndex;
            dst.fiberDayIndex = src.fiberDayIndex;
            dst.proteinProfileIndex = src.proteinProfileIndex;
            dst.carbosProfileIndex = src.carbosProfileIndex;
            dst.fatProfileIndex = src.fatProfileIndex;
            dst.fiberProfileIndex = src.fiberProfileIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Table name under which this model is stored; it matches the name passed to the schema
     * builder and to getObjectSchemaInfo.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DataDayFit";
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * shares the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; it stays null until then, and every accessor
     * dereferences it.
     */
    private DataDayFitColumnInfo columnInfo;
    /**
     * Carries the Realm, row, default-value flag and excluded fields of this proxy; all accessors
     * depend on it being set.
     */
    private ProxyState<DataDayFit> proxyState;

    /**
     * The body needs proxyState to be non-null, which holds only once realm$injectObjectContext
     * has run. That is why every construction in this class happens between objectContext.set and
     * objectContext.clear. After this call the setters stop treating writes as defaults.
     */
    com_gartanix_Models_DataDayFitRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info and flags held by the thread's current
     * object context. The early return makes a second call a no-op, so a proxy never moves to
     * another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local and is filled just before construction by newProxyInstance,
        // copyOrUpdate and createOrUpdateUsingJsonObject.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DataDayFitColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DataDayFit>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter checks first that the Realm is still open and on the right thread, then reads
     * the column at its cached index from the bound row.
     */
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is stored as a long, so the value is narrowed to int; ids outside the int
        // range would wrap.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed once the row exists. Assignments made while the object is still
     * being built are dropped, because the key was already supplied when the row was created.
     */
    @Override
    public void realmSet$id(int value) {
        // Field initializers in the model run while the proxy is under construction, so their
        // assignment to id lands here and is ignored instead of throwing.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // This is the primary key
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Null columns are reported as null rather than read as a date, because the dateBegin column
     * is nullable.
     */
    @Override
    public Date realmGet$dateBegin() {
        proxyState.getRealm$realm().checkIfValid();
        // Checked first because getDate is only read for non-null cells.
        if (proxyState.getRow$realm().isNull(columnInfo.dateBeginIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateBeginIndex);
    }

    /**
     * During construction, a write is kept only when the context allowed default values, and it
     * goes through the table with the default flag set. Once construction is done, it writes
     * straight to the row after the validity check; null clears the column.
     */
    @Override
    public void realmSet$dateBegin(Date value) {
        if (proxyState.isUnderConstruction()) {
            // Each context set in this class passes false for accepting defaults, so the model's
            // initial values never overwrite data already in an existing row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The proxy is not finished yet, so the write addresses the table by row index instead
            // of going through the Row setters, and the trailing true marks it as a default value.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                    row.getTable().setNull(columnInfo.dateBeginIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dateBeginIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Reached only after construction, so this is an ordinary user write and needs an open
        // Realm on the owning thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateBeginIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dateBeginIndex, value);
        }
    }

    @Override
    public Date realmGet$dateEnd() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateEndIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateEndIndex);
    }

    @Override
    public void realmSet$dateEnd(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                    row.getTable().setNull(columnInfo.dateEndIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dateEndIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateEndIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dateEndIndex, value);
        }
    }

    /**
     * Float getters need no null check because every float column is declared required in the
     * schema.
     */
    @Override
    public float realmGet$proteinDay() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.proteinDayIndex);
    }

    /**
     * Same two-phase logic as the date setters, but floats cannot be null, so there is only one
     * write path per phase.
     */
    @Override
    public void realmSet$proteinDay(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true flags this as a default-value write, issued only when the context
            // accepts defaults.
            row.getTable().setFloat(columnInfo.proteinDayIndex, row.getIndex(), value, true);
            return;
        }

        // A normal write after construction; the validity check throws on a closed Realm or from
        // the wrong thread.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.proteinDayIndex, value);
    }

    @Override
    public float realmGet$carbosDay() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.carbosDayIndex);
    }

    @Override
    public void realmSet$carbosDay(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.carbosDayIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.carbosDayIndex, value);
    }

    @Override
    public float realmGet$fatDay() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.fatDayIndex);
    }

    @Override
    public void realmSet$fatDay(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.fatDayIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.fatDayIndex, value);
    }

    @Override
    public float realmGet$fiberDay() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.fiberDayIndex);
    }

    @Override
    public void realmSet$fiberDay(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.fiberDayIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.fiberDayIndex, value);
    }

    @Override
    public float realmGet$proteinProfile() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.proteinProfileIndex);
    }

    @Override
    public void realmSet$proteinProfile(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.proteinProfileIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.proteinProfileIndex, value);
    }

    @Override
    public float realmGet$carbosProfile() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.carbosProfileIndex);
    }

    @Override
    public void realmSet$carbosProfile(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.carbosProfileIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.carbosProfileIndex, value);
    }

    @Override
    public float realmGet$fatProfile() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.fatProfileIndex);
    }

    @Override
    public void realmSet$fatProfile(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.fatProfileIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.fatProfileIndex, value);
    }

    @Override
    public float realmGet$fiberProfile() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.fiberProfileIndex);
    }

    @Override
    public void realmSet$fiberProfile(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.fiberProfileIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.fiberProfileIndex, value);
    }

    /**
     * Describes the table this class expects: the flags after each type are primary key, indexed
     * and required, in that order.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Eleven persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DataDayFit", 11, 0);
        // id is the primary key, indexed and required, which is why the lookups below search this
        // column with findFirstLong and nativeFindFirstInt.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
        // Both date columns are neither indexed nor required, so they may hold null.
        builder.addPersistedProperty("dateBegin", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("dateEnd", RealmFieldType.DATE, false, false, false);
        // Float columns are required, so a JSON null for any of them is rejected rather than
        // stored.
        builder.addPersistedProperty("proteinDay", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("carbosDay", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("fatDay", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("fiberDay", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("proteinProfile", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("carbosProfile", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("fatProfile", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("fiberProfile", RealmFieldType.FLOAT, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the schema passed in, which may differ from the expected
     * schema in column order.
     */
    public static DataDayFitColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DataDayFitColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DataDayFit";
    }


    /**
     * Finds or creates a row by "id", then copies over only the keys present in the JSON. When
     * update is true and a row with that id exists, it is reused; otherwise a new row is created
     * with the JSON id, and a missing "id" key throws. Fields are applied in a fixed order, so an
     * exception on a later key leaves earlier keys already written.
     */
    public static DataDayFit createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_gartanix_Models_DataDayFitRealmProxy obj = null;
        // Without update, no lookup is done, and creating a row with an id already in the table is
        // left to createObjectInternal to reject.
        if (update) {
            Table table = realm.getTable(DataDayFit.class);
            long pkColumnIndex = ((DataDayFitColumnInfo) realm.getSchema().getColumnInfo(DataDayFit.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // isNull is also true when the key is absent, so an update without an "id" key skips
            // the search and then fails at the has("id") check below.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // Table.NO_MATCH means no row has this id; the method then falls through to creating
            // one.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Wraps the existing row with defaults disabled and no excluded fields, so
                    // creating the proxy leaves the stored values untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DataDayFit.class), false, Collections.<String> emptyList());
                    obj = new com_gartanix_Models_DataDayFitRealmProxy();
                } finally {
                    // Cleared in finally so that a failure during construction cannot leave a
                    // stale row in the thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update was false or no row matched, so a new row must be created.
        if (obj == null) {
            // The key must be present even when it is null; only then is its value examined.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            // A JSON null id is passed on as a null primary key; the id column is required, so
            // createObjectInternal decides whether that is accepted.
            if (json.isNull("id")) {
                obj = (io.realm.com_gartanix_Models_DataDayFitRealmProxy) realm.createObjectInternal(DataDayFit.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_gartanix_Models_DataDayFitRealmProxy) realm.createObjectInternal(DataDayFit.class, json.getInt("id"), true, excludeFields);
            }
        }

        // From here on every write goes through the proxy's setters, which now run after
        // construction and write straight to the row.
        final com_gartanix_Models_DataDayFitRealmProxyInterface objProxy = (com_gartanix_Models_DataDayFitRealmProxyInterface) obj;
        if (json.has("dateBegin")) {
            if (json.isNull("dateBegin")) {
                objProxy.realmSet$dateBegin(null);
            } else {
                // A date may be either a string parsed by JsonUtils.stringToDate or a number read
                // as milliseconds since the epoch, for example 86400000 for one day after it.
                Object timestamp = json.get("dateBegin");
                // Any value that is not a String takes the numeric path, so a boolean or nested
                // object fails inside getLong instead of here.
                if (timestamp instanceof String) {
                    objProxy.realmSet$dateBegin(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$dateBegin(new Date(json.getLong("dateBegin")));
                }
            }
        }
        if (json.has("dateEnd")) {
            if (json.isNull("dateEnd")) {
                objProxy.realmSet$dateEnd(null);
            } else {
                Object timestamp = json.get("dateEnd");
                if (timestamp instanceof String) {
                    objProxy.realmSet$dateEnd(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$dateEnd(new Date(json.getLong("dateEnd")));
                }
            }
        }
        // Each float key follows the same rule: absent leaves the stored value, null throws, any
        // number is read as a double and narrowed to float.
        if (json.has("proteinDay")) {
            if (json.isNull("proteinDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'proteinDay' to null.");
            } else {
                // Narrowing to float can lose precision; for example 0.1 becomes the nearest
                // float, not exactly 0.1.
                objProxy.realmSet$proteinDay((float) json.getDouble("proteinDay"));
            }
        }
        if (json.has("carbosDay")) {
            if (json.isNull("carbosDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'carbosDay' to null.");
            } else {
                objProxy.realmSet$carbosDay((float) json.getDouble("carbosDay"));
            }
        }
        if (json.has("fatDay")) {
            if (json.isNull("fatDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fatDay' to null.");
            } else {
                objProxy.realmSet$fatDay((float) json.getDouble("fatDay"));
            }
        }
        if (json.has("fiberDay")) {
            if (json.isNull("fiberDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fiberDay' to null.");
            } else {
                objProxy.realmSet$fiberDay((float) json.getDouble("fiberDay"));
            }
        }
        if (json.has("proteinProfile")) {
            if (json.isNull("proteinProfile")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'proteinProfile' to null.");
            } else {
                objProxy.realmSet$proteinProfile((float) json.getDouble("proteinProfile"));
            }
        }
        if (json.has("carbosProfile")) {
            if (json.isNull("carbosProfile")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'carbosProfile' to null.");
            } else {
                objProxy.realmSet$carbosProfile((float) json.getDouble("carbosProfile"));
            }
        }
        if (json.has("fatProfile")) {
            if (json.isNull("fatProfile")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fatProfile' to null.");
            } else {
                objProxy.realmSet$fatProfile((float) json.getDouble("fatProfile"));
            }
        }
        if (json.has("fiberProfile")) {
            if (json.isNull("fiberProfile")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fiberProfile' to null.");
            } else {
                objProxy.realmSet$fiberProfile((float) json.getDouble("fiberProfile"));
            }
        }
        // On the update path this is the proxy for the row found earlier; otherwise it is the
        // newly created one.
        return obj;
    }

    /**
     * Reads one JSON object into a plain DataDayFit, then copies it into the Realm as a new row.
     * Keys may arrive in any order and unknown keys are skipped. Unlike the JSONObject path this
     * never updates an existing row, so an id already in use is left to copyToRealm to handle.
     */
    public static DataDayFit createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance is filled first, because no row can be created until the id has
        // been read.
        final DataDayFit obj = new DataDayFit();
        final com_gartanix_Models_DataDayFitRealmProxyInterface objProxy = (com_gartanix_Models_DataDayFitRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed with skipValue before throwing, so the reader sits
                // past the value when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("dateBegin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dateBegin(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative values are stored: 0 sets the epoch, while -1 or any other
                    // negative number is consumed and leaves the field unchanged.
                    if (timestamp > -1) {
                        objProxy.realmSet$dateBegin(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate; a
                    // non-string token makes nextString throw.
                    objProxy.realmSet$dateBegin(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("dateEnd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dateEnd(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$dateEnd(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$dateEnd(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("proteinDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'proteinDay' to null.");
                } else {
                    objProxy.realmSet$proteinDay((float) reader.nextDouble());
                }
            } else if (name.equals("carbosDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'carbosDay' to null.");
                } else {
                    objProxy.realmSet$carbosDay((float) reader.nextDouble());
                }
            } else if (name.equals("fatDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fatDay' to null.");
                } else {
                    objProxy.realmSet$fatDay((float) reader.nextDouble());
                }
            } else if (name.equals("fiberDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fiberDay' to null.");
                } else {
                    objProxy.realmSet$fiberDay((float) reader.nextDouble());
                }
            } else if (name.equals("proteinProfile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'proteinProfile' to null.");
                } else {
                    objProxy.realmSet$proteinProfile((float) reader.nextDouble());
                }
            } else if (name.equals("carbosProfile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'carbosProfile' to null.");
                } else {
                    objProxy.realmSet$carbosProfile((float) reader.nextDouble());
                }
            } else if (name.equals("fatProfile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fatProfile' to null.");
                } else {
                    objProxy.realmSet$fatProfile((float) reader.nextDouble());
                }
            } else if (name.equals("fiberProfile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fiberProfile' to null.");
                } else {
                    objProxy.realmSet$fiberProfile((float) reader.nextDouble());
                }
            } else {
                // Unknown keys are consumed here so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing id fails after every other key
        // has been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object is copied into a new row; the returned value is the managed copy,
        // not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by staging the thread-local context around the
     * constructor, with defaults disabled and no excluded fields.
     */
    private static com_gartanix_Models_DataDayFitRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DataDayFit.class), false, Collections.<String>emptyList());
        com_gartanix_Models_DataDayFitRealmProxy obj = new com_gartanix_Models_DataDayFitRealmProxy();
        // Clearing right after construction keeps this row from leaking into a later proxy built
        // on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Brings an object into this Realm and returns the managed instance. An object already managed
     * by a Realm at the same path is returned as is; one from a Realm on another thread is
     * rejected. With update, an existing row with the same id is overwritten through update; in
     * every other case copy makes a new row.
     */
    public static DataDayFit copyOrUpdate(Realm realm, DataDayFitColumnInfo columnInfo, DataDayFit object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        boolean realmIsChanged = update;
        // Only proxies can belong to a Realm; a plain DataDayFit skips these checks and is always
        // copied or merged.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are tied to the thread of their Realm instance, so crossing
                // threads is refused before anything is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file means the object already lives in this Realm, so no copy is needed.
                // Objects from a Realm at a different path on the same thread fall through and get
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already handled in this operation to their managed copies,
        // so an object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DataDayFit) cachedRealmObject;
        }

        DataDayFit realmObject = null;
        // Only with update is the id looked up; without it, copy is asked to create a row even if
        // the id already exists.
        if (update) {
            Table table = realm.getTable(DataDayFit.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_gartanix_Models_DataDayFitRealmProxyInterface) object).realmGet$id());
            // No existing row, so realmIsChanged becomes false and the call below chooses copy,
            // still passing update through.
            if (rowIndex == Table.NO_MATCH) {
                realmIsChanged = false;
            } else {
                try {
                    // Wraps the matched row and caches it before update runs, so a repeat
                    // reference to the same source maps to this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_gartanix_Models_DataDayFitRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // For example, with update true and a row holding id 7 already present, a source with id 7
        // is written into that row; with id 8 absent, a new row is created.
        return (realmIsChanged) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding every field of newObject and returns its proxy; a source already
     * in the cache returns the earlier copy instead.
     */
    public static DataDayFit copy(Realm realm, DataDayFitColumnInfo columnInfo, DataDayFit newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Guards against copying the same source twice within one operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DataDayFit) cachedRealmObject;
        }

        com_gartanix_Models_DataDayFitRealmProxyInterface realmObjectSource = (com_gartanix_Models_DataDayFitRealmProxyInterface) newObject;
        Table table = realm.getTable(DataDayFit.class);
        // The builder collects every column value first and writes them in one step when the
        // object is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.dateBeginIndex, realmObjectSource.realmGet$dateBegin());
        builder.addDate(columnInfo.dateEndIndex, realmObjectSource.realmGet$dateEnd());
        builder.addFloat(columnInfo.proteinDayIndex, realmObjectSource.realmGet$proteinDay());
        builder.addFloat(columnInfo.carbosDayIndex, realmObjectSource.realmGet$carbosDay());
        builder.addFloat(columnInfo.fatDayIndex, realmObjectSource.realmGet$fatDay());
        builder.addFloat(columnInfo.fiberDayIndex, realmObjectSource.realmGet$fiberDay());
        builder.addFloat(columnInfo.proteinProfileIndex, realmObjectSource.realmGet$proteinProfile());
        builder.addFloat(columnInfo.carbosProfileIndex, realmObjectSource.realmGet$carbosProfile());
        builder.addFloat(columnInfo.fatProfileIndex, realmObjectSource.realmGet$fatProfile());
        builder.addFloat(columnInfo.fiberProfileIndex, realmObjectSource.realmGet$fiberProfile());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        com_gartanix_Models_DataDayFitRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caches by the source object so later references in the same operation resolve to this
        // copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts one object without building a proxy and returns the row index. An object already
     * managed by a Realm at the same path just returns its current row index. An id that is
     * already present throws a duplicate-key exception, so this never overwrites.
     */
    public static long insert(Realm realm, DataDayFit object, Map<RealmModel, Long> cache) {
        // An object from a Realm at another path is read through its own accessors and inserted as
        // new data.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DataDayFit.class);
        long tableNativePtr = table.getNativePtr();
        DataDayFitColumnInfo columnInfo = (DataDayFitColumnInfo) realm.getSchema().getColumnInfo(DataDayFit.class);
        long pkColumnIndex = columnInfo.idIndex;
        com_gartanix_Models_DataDayFitRealmProxyInterface objectEntity = (com_gartanix_Models_DataDayFitRealmProxyInterface) object;
        // Boxed from an int, so the value is never null here and the lookup below always runs.
        Integer primaryKeyValue = objectEntity.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // The search decides between creating a row and reporting a duplicate.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objectEntity.realmGet$id());
        }
        // The new row is created with its primary key already set, so the remaining writes only
        // fill the other columns.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectEntity.realmGet$id());
        } else {
            // For example, inserting id 5 when a row with id 5 exists throws here, before any
            // field is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the new row index for the source object so that callers sharing this cache can
        // resolve it.
        cache.put(object, rowIndex);
        Date realmGet$dateBegin = objectEntity.realmGet$dateBegin();
        // A null date is skipped, leaving the new row's column at whatever createRowWithPrimaryKey
        // gave it.
        if (realmGet$dateBegin != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateBeginIndex, rowIndex, realmGet$dateBegin.getTime(), false);
        }
        Date realmGet$dateEnd = objectEntity.realmGet$dateEnd();
        if (realmGet$dateEnd != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateEndIndex, rowIndex, realmGet$dateEnd.getTime(), false);
        }
        // Floats are written without null checks because the getters return primitive values.
        Table.nativeSetFloat(tableNativePtr, columnInfo.proteinDayIndex, rowIndex, objectEntity.realmGet$proteinDay(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.carbosDayIndex, rowIndex, objectEntity.realmGet$carbosDay(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.fatDayIndex, rowIndex, objectEntity.realmGet$fatDay(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.fiberDayIndex, rowIndex, objectEntity.realmGet$fiberDay(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.proteinProfileIndex, rowIndex, objectEntity.realmGet$proteinProfile(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.carbosProfileIndex, rowIndex, objectEntity.realmGet$carbosProfile(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.fatProfileIndex, rowIndex, objectEntity.realmGet$fatProfile(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.fiberProfileIndex, rowIndex, objectEntity.realmGet$fiberProfile(), false);
        return rowIndex;
    }

    /**
     * Inserts many objects, sharing the table handle and column info across the loop. Objects
     * already in the cache are skipped, and same-Realm managed objects only record their existing
     * row index. Others follow the same steps as the single-object insert, and a duplicate id
     * throws partway through, after earlier objects are written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DataDayFit.class);
        long tableNativePtr = table.getNativePtr();
        DataDayFitColumnInfo columnInfo = (DataDayFitColumnInfo) realm.getSchema().getColumnInfo(DataDayFit.class);
        long pkColumnIndex = columnInfo.idIndex;
        DataDayFit object = null;
        while (objects.hasNext()) {
            object = (DataDayFit) objects.next();
            // Skipping cached objects means an object appearing twice in the iterator is inserted
            // once.
            if(!cache.containsKey(object)) {
                // Managed objects of this Realm need no write, but their index is cached so later
                // lookups by the caller find it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    com_gartanix_Models_DataDayFitRealmProxyInterface objectEntity = (com_gartanix_Models_DataDayFitRealmProxyInterface) object;
                    Integer primaryKeyValue = objectEntity.realmGet$id();
                    long rowIndex = Table.NO_MATCH;
                    // As in the single insert, the boxed id is never null, so the search always
                    // runs.
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objectEntity.realmGet$id());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectEntity.realmGet$id());
                    } else {
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    Date realmGet$dateBegin = objectEntity.realmGet$dateBegin();
                    if (realmGet$dateBegin != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateBeginIndex, rowIndex, realmGet$dateBegin.getTime(), false);
                    }
                    Date realmGet$dateEnd = objectEntity.realmGet$dateEnd();
                    if (realmGet$dateEnd != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateEndIndex, rowIndex, realmGet$dateEnd.getTime(), false);
                    }
                    Table.nativeSetFloat(tableNativePtr, columnInfo.proteinDayIndex, rowIndex, objectEntity.realmGet$proteinDay(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.carbosDayIndex, rowIndex, objectEntity.realmGet$carbosDay(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.fatDayIndex, rowIndex, objectEntity.realmGet$fatDay(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.fiberDayIndex, rowIndex, objectEntity.realmGet$fiberDay(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.proteinProfileIndex, rowIndex, objectEntity.realmGet$proteinProfile(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.carbosProfileIndex, rowIndex, objectEntity.realmGet$carbosProfile(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.fatProfileIndex, rowIndex, objectEntity.realmGet$fatProfile(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.fiberProfileIndex, rowIndex, objectEntity.realmGet$fiberProfile(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused and overwritten instead of raising a
     * duplicate-key error. Returns the row index written or, for a same-Realm managed object, its
     * existing index.
     */
    public static long insertOrUpdate(Realm realm, DataDayFit object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DataDayFit.class);
        long tableNativePtr = table.getNativePtr();
        DataDayFitColumnInfo columnInfo = (DataDayFitColumnInfo) realm.getSchema().getColumnInfo(DataDayFit.class);
        long pkColumnIndex = columnInfo.idIndex;
        com_gartanix_Models_DataDayFitRealmProxyInterface objectEntity = (com_gartanix_Models_DataDayFitRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = objectEntity.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objectEntity.realmGet$id());
        }
        // Only when no row has this id is one created; otherwise every column of the found row is
        // rewritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectEntity.realmGet$id());
        }
        // The cache is filled before the column writes, matching the order used in insert.
        cache.put(object, rowIndex);
        Date realmGet$dateBegin = objectEntity.realmGet$dateBegin();
        if (realmGet$dateBegin != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateBeginIndex, rowIndex, realmGet$dateBegin.getTime(), false);
        } else {
            // An existing row may hold an older date, so a null source value is written as an
            // explicit null instead of being skipped as insert does.
            Table.nativeSetNull(tableNativePtr, columnInfo.dateBeginIndex, rowIndex, false);
        }
        Date realmGet$dateEnd = objectEntity.realmGet$dateEnd();
        if (realmGet$dateEnd != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateEndIndex, rowIndex, realmGet$dateEnd.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateEndIndex, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.proteinDayIndex, rowIndex, objectEntity.realmGet$proteinDay(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.carbosDayIndex, rowIndex, objectEntity.realmGet$carbosDay(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.fatDayIndex, rowIndex, objectEntity.realmGet$fatDay(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.fiberDayIndex, rowIndex, objectEntity.realmGet$fiberDay(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.proteinProfileIndex, rowIndex, objectEntity.realmGet$proteinProfile(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.carbosProfileIndex, rowIndex, objectEntity.realmGet$carbosProfile(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.fatProfileIndex, rowIndex, objectEntity.realmGet$fatProfile(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.fiberProfileIndex, rowIndex, objectEntity.realmGet$fiberProfile(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: cached objects are skipped, same-Realm managed ones only
     * record their row index, and every other object either creates a row or overwrites the one
     * with the same id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DataDayFit.class);
        long tableNativePtr = table.getNativePtr();
        DataDayFitColumnInfo columnInfo = (DataDayFitColumnInfo) realm.getSchema().getColumnInfo(DataDayFit.class);
        long pkColumnIndex = columnInfo.idIndex;
        DataDayFit object = null;
        while (objects.hasNext()) {
            object = (DataDayFit) objects.next();
            // The cache check makes a repeated object in the iterator write only once, with the
            // values of its first occurrence.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    com_gartanix_Models_DataDayFitRealmProxyInterface objectEntity = (com_gartanix_Models_DataDayFitRealmProxyInterface) object;
                    long rowIndex = Table.NO_MATCH;
                    Integer primaryKeyValue = objectEntity.realmGet$id();
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, objectEntity.realmGet$id());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, objectEntity.realmGet$id());
                    }
                    cache.put(object, rowIndex);
                    Date realmGet$dateBegin = objectEntity.realmGet$dateBegin();
                    if (realmGet$dateBegin != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateBeginIndex, rowIndex, realmGet$dateBegin.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.dateBeginIndex, rowIndex, false);
                    }
                    Date realmGet$dateEnd = objectEntity.realmGet$dateEnd();
                    if (realmGet$dateEnd != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateEndIndex, rowIndex, realmGet$dateEnd.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.dateEndIndex, rowIndex, false);
                    }
                    Table.nativeSetFloat(tableNativePtr, columnInfo.proteinDayIndex, rowIndex, objectEntity.realmGet$proteinDay(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.carbosDayIndex, rowIndex, objectEntity.realmGet$carbosDay(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.fatDayIndex, rowIndex, objectEntity.realmGet$fatDay(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.fiberDayIndex, rowIndex, objectEntity.realmGet$fiberDay(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.proteinProfileIndex, rowIndex, objectEntity.realmGet$proteinProfile(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.carbosProfileIndex, rowIndex, objectEntity.realmGet$carbosProfile(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.fatProfileIndex, rowIndex, objectEntity.realmGet$fatProfile(), false);
                    Table.nativeSetFloat(tableNativePtr, columnInfo.fiberProfileIndex, rowIndex, objectEntity.realmGet$fiberProfile(), false);
                }
            }
        }
    }

    /**
     * Builds a plain DataDayFit holding the values of a managed one. The cache keeps, for each
     * source, the copy and the shallowest depth it was reached at. Returns null past maxDepth or
     * for a null source.
     */
    public static DataDayFit createDetachedCopy(DataDayFit realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 a call at currentDepth 1 returns null, while a call at
        // currentDepth 0 copies the object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DataDayFit unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // First visit: a new plain instance is cached with the current depth before its fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new DataDayFit();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or shallower, so the earlier copy is returned; for
            // example currentDepth 2 with minDepth 1 returns the cached object.
            if (currentDepth >= cachedObject.minDepth) {
                return (DataDayFit) cachedObject.object;
            }
            // Reached from a shallower depth than before, for example currentDepth 0 with minDepth
            // 1, so the same instance is refilled and its minDepth lowered.
            unmanagedObject = (DataDayFit) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_gartanix_Models_DataDayFitRealmProxyInterface unmanagedCopy = (com_gartanix_Models_DataDayFitRealmProxyInterface) unmanagedObject;
        com_gartanix_Models_DataDayFitRealmProxyInterface realmSource = (com_gartanix_Models_DataDayFitRealmProxyInterface) realmObject;
        // These setters belong to a plain DataDayFit, not to a proxy, so the id assignment is not
        // subject to the primary-key check of realmSet$id.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$dateBegin(realmSource.realmGet$dateBegin());
        unmanagedCopy.realmSet$dateEnd(realmSource.realmGet$dateEnd());
        unmanagedCopy.realmSet$proteinDay(realmSource.realmGet$proteinDay());
        unmanagedCopy.realmSet$carbosDay(realmSource.realmGet$carbosDay());
        unmanagedCopy.realmSet$fatDay(realmSource.realmGet$fatDay());
        unmanagedCopy.realmSet$fiberDay(realmSource.realmGet$fiberDay());
        unmanagedCopy.realmSet$proteinProfile(realmSource.realmGet$proteinProfile());
        unmanagedCopy.realmSet$carbosProfile(realmSource.realmGet$carbosProfile());
        unmanagedCopy.realmSet$fatProfile(realmSource.realmGet$fatProfile());
        unmanagedCopy.realmSet$fiberProfile(realmSource.realmGet$fiberProfile());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject and returns realmObject, the proxy
     * for that row. The values go through an OsObjectBuilder on the table, not through
     * realmObject's setters.
     */
    static DataDayFit update(Realm realm, DataDayFitColumnInfo columnInfo, DataDayFit realmObject, DataDayFit newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_gartanix_Models_DataDayFitRealmProxyInterface realmObjectTarget = (com_gartanix_Models_DataDayFitRealmProxyInterface) realmObject;
        com_gartanix_Models_DataDayFitRealmProxyInterface realmObjectSource = (com_gartanix_Models_DataDayFitRealmProxyInterface) newObject;
        Table table = realm.getTable(DataDayFit.class);
        // The builder is sized by maxColumnIndexValue so that every index added below fits.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addDate(columnInfo.dateBeginIndex, realmObjectSource.realmGet$dateBegin());
        builder.addDate(columnInfo.dateEndIndex, realmObjectSource.realmGet$dateEnd());
        builder.addFloat(columnInfo.proteinDayIndex, realmObjectSource.realmGet$proteinDay());
        builder.addFloat(columnInfo.carbosDayIndex, realmObjectSource.realmGet$carbosDay());
        builder.addFloat(columnInfo.fatDayIndex, realmObjectSource.realmGet$fatDay());
        builder.addFloat(columnInfo.fiberDayIndex, realmObjectSource.realmGet$fiberDay());
        builder.addFloat(columnInfo.proteinProfileIndex, realmObjectSource.realmGet$proteinProfile());
        builder.addFloat(columnInfo.carbosProfileIndex, realmObjectSource.realmGet$carbosProfile());
        builder.addFloat(columnInfo.fatProfileIndex, realmObjectSource.realmGet$fatProfile());
        builder.addFloat(columnInfo.fiberProfileIndex, realmObjectSource.realmGet$fiberProfile());

        // Applies all collected values in one step to the existing object instead of creating a
        // new one.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Renders each field in schema order, for example "DataDayFit =
     * proxy[{id:3},{dateBegin:null},...,{fiberProfile:0.0}]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Reading a deleted or closed row would throw, so an invalid proxy yields a fixed text
        // instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DataDayFit = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateBegin:");
        // Null dates are printed as the text "null"; non-null ones use Date.toString.
        stringBuilder.append(realmGet$dateBegin() != null ? realmGet$dateBegin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateEnd:");
        stringBuilder.append(realmGet$dateEnd() != null ? realmGet$dateEnd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{proteinDay:");
        stringBuilder.append(realmGet$proteinDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{carbosDay:");
        stringBuilder.append(realmGet$carbosDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fatDay:");
        stringBuilder.append(realmGet$fatDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fiberDay:");
        stringBuilder.append(realmGet$fiberDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{proteinProfile:");
        stringBuilder.append(realmGet$proteinProfile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{carbosProfile:");
        stringBuilder.append(realmGet$carbosProfile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fatProfile:");
        stringBuilder.append(realmGet$fatProfile());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fiberProfile:");
        stringBuilder.append(realmGet$fiberProfile());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes where the row lives, not what it holds: the Realm path, the table name and the row
     * index. Two proxies on the same row hash alike even if fetched separately, which matches
     * equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int; for an index below 2^32, such as 5, the high half is
        // zero and the term is just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain DataDayFit with identical values is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_gartanix_Models_DataDayFitRealmProxy aDataDayFit = (com_gartanix_Models_DataDayFitRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDataDayFit.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null and one non-null as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDataDayFit.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, once the file and table are known to match.
        if (proxyState.getRow$realm().getIndex() != aDataDayFit.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
