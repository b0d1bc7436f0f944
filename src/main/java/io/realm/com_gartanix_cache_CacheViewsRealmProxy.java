/*
 * Maps the CacheViews model onto a Realm table of nine columns: five primitives (int, float, long,
 * double, boolean) that may not be null and four strings that may. Each proxy holds a ProxyState
 * that binds it to one Realm and one Row. Its realmGet$ and realmSet$ accessors read and write
 * that row through the column indices cached in CacheViewsColumnInfo. Static helpers declare the
 * expected schema, build objects from a JSONObject or a JsonReader stream, copy objects into a
 * Realm with OsObjectBuilder, write rows straight into the native table, and make detached
 * in-memory copies. newProxyInstance fills the thread-local object context, constructs the proxy
 * so realm$injectObjectContext can read that context, then clears it; equals and hashCode compare
 * Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.gartanix.cache.CacheViews;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of CacheViews: every property access goes to the backing Row instead of a Java
 * field, so values are read from and written to the Realm file directly.
 */
@SuppressWarnings("all")
public class com_gartanix_cache_CacheViewsRealmProxy extends CacheViews
    implements RealmObjectProxy, com_gartanix_cache_CacheViewsRealmProxyInterface {

    /**
     * Caches the column index of each of the nine properties, resolved once by name from the live
     * schema, so accessors never look a column up per call.
     */
    static final class CacheViewsColumnInfo extends ColumnInfo {
        long valueIntIndex;
        long valueFloatIndex;
        long valueLongIndex;
        long valueDoubleIndex;
        long valueBooleanIndex;
        long valueStringIndex;
        long typeValueIndex;
        long nameTagIndex;
        long nameActivityIndex;
        /**
         * Highest column index reported by the CacheViews object schema; copy passes it to
         * OsObjectBuilder so the builder can size the row it assembles.
         */
        long maxColumnIndexValue;

        CacheViewsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 matches the nine addColumnDetails calls below; adding a property means raising
            // this count and registering its column here, in copy and in
            // createExpectedObjectSchemaInfo.
            super(9);
            // Looks the table up by the internal name "CacheViews", the same string
            // ClassNameHelper.INTERNAL_CLASS_NAME returns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CacheViews");
            this.valueIntIndex = addColumnDetails("valueInt", "valueInt", objectSchemaInfo);
            this.valueFloatIndex = addColumnDetails("valueFloat", "valueFloat", objectSchemaInfo);
            this.valueLongIndex = addColumnDetails("valueLong", "valueLong", objectSchemaInfo);
            this.valueDoubleIndex = addColumnDetails("valueDouble", "valueDouble", objectSchemaInfo);
            this.valueBooleanIndex = addColumnDetails("valueBoolean", "valueBoolean", objectSchemaInfo);
            this.valueStringIndex = addColumnDetails("valueString", "valueString", objectSchemaInfo);
            this.typeValueIndex = addColumnDetails("typeValue", "typeValue", objectSchemaInfo);
            this.nameTagIndex = addColumnDetails("nameTag", "nameTag", objectSchemaInfo);
            this.nameActivityIndex = addColumnDetails("nameActivity", "nameActivity", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): the superclass records the mutability flag, then
         * copy(src, this) brings over the nine indices and the max index.
         */
        CacheViewsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CacheViewsColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be CacheViewsColumnInfo or the casts throw
         * ClassCastException. A new index field left out here keeps its default of 0 in every copy
         * and would read column 0 instead of its own.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CacheViewsColumnInfo src = (CacheViewsColumnInfo) rawSrc;
            final CacheViewsColumnInfo dst = (CacheViewsColumnInfo) rawDst;
            dst.valueIntIndex = src.valueIntIndex;
            dst.valueFloatIndex = src.valueFloatIndex;
            dst.valueLongIndex = src.valueLongIndex;
            dst.valueDoubleIndex = src.valueDoubleIndex;
            dst.valueBooleanIndex = src.valueBooleanIndex;
            dst.valueStringIndex = src.valueStringIndex;
            dst.typeValueIndex = src.typeValueIndex;
            dst.nameTagIndex = src.nameTagIndex;
            dst.nameActivityIndex = src.nameActivityIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, then returned unchanged by getExpectedObjectSchemaInfo so
     * the schema is not rebuilt per call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext; until then it is null and any accessor throws
     * NullPointerException.
     */
    private CacheViewsColumnInfo columnInfo;
    /**
     * Holds the Realm, Row, default-value flag and excluded fields this proxy works against; also
     * null until realm$injectObjectContext runs.
     */
    private ProxyState<CacheViews> proxyState;

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have run;
     * newProxyInstance fills the thread's object context that method reads. Marking construction
     * finished switches the setters from the default-value path to the normal write path.
     */
    com_gartanix_cache_CacheViewsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per proxy: a non-null proxyState means the context was already taken. It
     * copies the Realm, Row, default-value flag and excluded fields from the thread-local context
     * into a fresh ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CacheViewsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CacheViews>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first calls checkIfValid so a read on a Realm that is not usable fails before
     * the Row is touched. The column holds a long, and the (int) cast keeps only the low 32 bits:
     * a stored 4294967297 would come back as 1. Values written through realmSet$valueInt always
     * fit.
     */
    @SuppressWarnings("cast")
    public int realmGet$valueInt() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.valueIntIndex);
    }

    /**
     * Setters have two paths. While the proxy is under construction, the value is written only
     * when the context accepts default values, through Table.setLong with the default flag true;
     * otherwise the call returns and the row is left unchanged. After construction the Realm is
     * checked and the Row written directly.
     */
    public void realmSet$valueInt(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.valueIntIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.valueIntIndex, value);
        }
    }

    /**
     * Read as float straight from the float column; no conversion happens here, unlike the int
     * getter.
     */
    public float realmGet$valueFloat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.valueFloatIndex);
    }

    /**
     * Same construction-time rule as the other setters: with acceptDefaultValue false,
     * newProxyInstance's setting, assignments during construction are ignored.
     */
    public void realmSet$valueFloat(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.valueFloatIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setFloat(columnInfo.valueFloatIndex, value);
        }
    }

    /**
     * Full 64-bit read; this column shares the INTEGER type with valueInt but its value is not
     * narrowed.
     */
    public long realmGet$valueLong() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.valueLongIndex);
    }

    /**
     * Writes the full long with no range check, so any long value round-trips unchanged.
     */
    public void realmSet$valueLong(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.valueLongIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.valueLongIndex, value);
        }
    }

    /**
     * Reads the double column through the Row after the validity check.
     */
    public double realmGet$valueDouble() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.valueDoubleIndex);
    }

    /**
     * Mirrors the float setter but keeps double precision end to end.
     */
    public void realmSet$valueDouble(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.valueDoubleIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setDouble(columnInfo.valueDoubleIndex, value);
        }
    }

    /**
     * Boolean column declared required, so a row always holds true or false here.
     */
    public boolean realmGet$valueBoolean() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.valueBooleanIndex);
    }

    /**
     * Same two-path write as the numeric setters; there is no null case because the parameter is
     * primitive.
     */
    public void realmSet$valueBoolean(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.valueBooleanIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.valueBooleanIndex, value);
        }
    }

    /**
     * May return null, since valueString is declared nullable in the expected schema.
     */
    public String realmGet$valueString() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.valueStringIndex);
    }

    /**
     * A null value is stored with setNull rather than setString, on both the construction path and
     * the normal path, because the column is nullable.
     */
    public void realmSet$valueString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.valueStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.valueStringIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.valueStringIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.valueStringIndex, value);
            }
        }
    }

    /**
     * Nullable string column; returns null when no value was stored.
     */
    public String realmGet$typeValue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeValueIndex);
    }

    /**
     * Identical null handling to realmSet$valueString, writing typeValueIndex instead.
     */
    public void realmSet$typeValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeValueIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeValueIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.typeValueIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.typeValueIndex, value);
            }
        }
    }

    /**
     * Nullable string read after the validity check, like the other string getters.
     */
    public String realmGet$nameTag() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameTagIndex);
    }

    /**
     * Same pattern: setNull for null, setString otherwise, with the default flag true only while
     * under construction.
     */
    public void realmSet$nameTag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameTagIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameTagIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameTagIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameTagIndex, value);
            }
        }
    }

    /**
     * Nullable string read from nameActivityIndex.
     */
    public String realmGet$nameActivity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameActivityIndex);
    }

    /**
     * Last of the nine setters; follows the same under-construction and null rules as the other
     * string setters.
     */
    public void realmSet$nameActivity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameActivityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameActivityIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameActivityIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameActivityIndex, value);
            }
        }
    }

    /**
     * The builder takes the class name, 9 persisted and 0 computed properties. For each property
     * the three booleans are primary key, indexed and required. The five primitives are required
     * and the four strings are not, so no property is a primary key or indexed. That nullability
     * is why null JSON values for primitives are rejected below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CacheViews", 9, 0);
        builder.addPersistedProperty("valueInt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("valueFloat", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("valueLong", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("valueDouble", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("valueBoolean", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("valueString", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("typeValue", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameTag", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameActivity", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single schema built at class load; callers compare it with the on-disk schema.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given live schema; the result feeds copy, insert and the
     * proxy's columnInfo field.
     */
    public static CacheViewsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CacheViewsColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed row at once via createObjectInternal, then applies keys found in the JSON.
     * Missing keys leave the new row's defaults; explicit null on a primitive throws
     * IllegalArgumentException after the row already exists. Example:
     * {"valueInt":3,"nameTag":null} sets valueInt to 3, nameTag to null and touches nothing else.
     */
    public static CacheViews createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        CacheViews obj = realm.createObjectInternal(CacheViews.class, true, excludeFields);
        final com_gartanix_cache_CacheViewsRealmProxyInterface objProxy = (com_gartanix_cache_CacheViewsRealmProxyInterface) obj;
        // has() and isNull() are checked separately so a missing key is skipped while an explicit
        // JSON null is treated as a null assignment.
        if (json.has("valueInt")) {
            if (json.isNull("valueInt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'valueInt' to null.");
            } else {
                // org.json's getInt accepts numbers and numeric strings; a value such as 2.9 is
                // truncated to 2.
                objProxy.realmSet$valueInt(json.getInt("valueInt"));
            }
        }
        if (json.has("valueFloat")) {
            if (json.isNull("valueFloat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'valueFloat' to null.");
            } else {
                // JSON numbers are read as double and narrowed, so 0.1 is stored as the nearest
                // float, slightly different from the double 0.1.
                objProxy.realmSet$valueFloat((float) json.getDouble("valueFloat"));
            }
        }
        if (json.has("valueLong")) {
            if (json.isNull("valueLong")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'valueLong' to null.");
            } else {
                // getLong keeps the full 64-bit range, unlike the int path above.
                objProxy.realmSet$valueLong(json.getLong("valueLong"));
            }
        }
        if (json.has("valueDouble")) {
            if (json.isNull("valueDouble")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'valueDouble' to null.");
            } else {
                objProxy.realmSet$valueDouble(json.getDouble("valueDouble"));
            }
        }
        if (json.has("valueBoolean")) {
            if (json.isNull("valueBoolean")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'valueBoolean' to null.");
            } else {
                objProxy.realmSet$valueBoolean(json.getBoolean("valueBoolean"));
            }
        }
        // Nullable strings take JSON null as a real null rather than throwing.
        if (json.has("valueString")) {
            if (json.isNull("valueString")) {
                objProxy.realmSet$valueString(null);
            } else {
                objProxy.realmSet$valueString(json.getString("valueString"));
            }
        }
        if (json.has("typeValue")) {
            if (json.isNull("typeValue")) {
                objProxy.realmSet$typeValue(null);
            } else {
                objProxy.realmSet$typeValue(json.getString("typeValue"));
            }
        }
        if (json.has("nameTag")) {
            if (json.isNull("nameTag")) {
                objProxy.realmSet$nameTag(null);
            } else {
                objProxy.realmSet$nameTag(json.getString("nameTag"));
            }
        }
        if (json.has("nameActivity")) {
            if (json.isNull("nameActivity")) {
                objProxy.realmSet$nameActivity(null);
            } else {
                objProxy.realmSet$nameActivity(json.getString("nameActivity"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged CacheViews, and only at the end
     * copies it into the Realm. If an exception is thrown mid-stream, nothing is written, because
     * copyToRealm is never reached. Keys may arrive in any order, and a repeated key keeps its
     * last value.
     */
    public static CacheViews createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final CacheViews obj = new CacheViews();
        final com_gartanix_cache_CacheViewsRealmProxyInterface objProxy = (com_gartanix_cache_CacheViewsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("valueInt")) {
                // peek is needed because nextInt and the like cannot consume a null token;
                // skipValue consumes it before the exception so the reader is left past the bad
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'valueInt' to null.");
                } else {
                    objProxy.realmSet$valueInt(reader.nextInt());
                }
            } else if (name.equals("valueFloat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'valueFloat' to null.");
                } else {
                    // Read as double then narrowed to float, the same conversion the JSONObject
                    // path uses.
                    objProxy.realmSet$valueFloat((float) reader.nextDouble());
                }
            } else if (name.equals("valueLong")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'valueLong' to null.");
                } else {
                    objProxy.realmSet$valueLong(reader.nextLong());
                }
            } else if (name.equals("valueDouble")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'valueDouble' to null.");
                } else {
                    objProxy.realmSet$valueDouble(reader.nextDouble());
                }
            } else if (name.equals("valueBoolean")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'valueBoolean' to null.");
                } else {
                    objProxy.realmSet$valueBoolean(reader.nextBoolean());
                }
            } else if (name.equals("valueString")) {
                // For nullable strings the null token is consumed and a null assigned instead of
                // throwing.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$valueString(null);
                } else {
                    objProxy.realmSet$valueString(reader.nextString());
                }
            } else if (name.equals("typeValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$typeValue(null);
                } else {
                    objProxy.realmSet$typeValue(reader.nextString());
                }
            } else if (name.equals("nameTag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nameTag(null);
                } else {
                    objProxy.realmSet$nameTag(reader.nextString());
                }
            } else if (name.equals("nameActivity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nameActivity(null);
                } else {
                    objProxy.realmSet$nameActivity(reader.nextString());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // JSON fields are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the in-memory object into a managed one; the returned object, not obj,
        // is tied to the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * The constructor reads the thread-local context, so it is filled first with the realm, row,
     * column info, acceptDefaultValue false and no excluded fields. Clearing afterwards keeps a
     * later construction on this thread from picking up a stale row.
     */
    private static com_gartanix_cache_CacheViewsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CacheViews.class), false,
                Collections.<String> emptyList());
        com_gartanix_cache_CacheViewsRealmProxy obj = new com_gartanix_cache_CacheViewsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Checks run in order: an object managed by a Realm on another thread throws; one managed by a
     * Realm with the same path is returned as is; one already copied in this operation returns its
     * earlier copy; anything else is copied.
     */
    public static CacheViews copyOrUpdate(Realm realm, CacheViewsColumnInfo columnInfo, CacheViews object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-null Realm in the proxy state means the object is managed; an unmanaged CacheViews
        // fails instanceof and goes to the cache check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CacheViews) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Looks the cache up again because copy can be called without copyOrUpdate. Values are read
     * through the proxy interface, so the source may be managed or unmanaged, and the whole row is
     * created in one builder call.
     */
    public static CacheViews copy(Realm realm, CacheViewsColumnInfo columnInfo, CacheViews newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CacheViews) cachedRealmObject;
        }

        com_gartanix_cache_CacheViewsRealmProxyInterface realmObjectSource = (com_gartanix_cache_CacheViewsRealmProxyInterface) newObject;

        Table table = realm.getTable(CacheViews.class);
        // maxColumnIndexValue sizes the builder's property buffer; a stale columnInfo from another
        // schema would give wrong indices here.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.valueIntIndex, realmObjectSource.realmGet$valueInt());
        builder.addFloat(columnInfo.valueFloatIndex, realmObjectSource.realmGet$valueFloat());
        builder.addInteger(columnInfo.valueLongIndex, realmObjectSource.realmGet$valueLong());
        builder.addDouble(columnInfo.valueDoubleIndex, realmObjectSource.realmGet$valueDouble());
        builder.addBoolean(columnInfo.valueBooleanIndex, realmObjectSource.realmGet$valueBoolean());
        builder.addString(columnInfo.valueStringIndex, realmObjectSource.realmGet$valueString());
        builder.addString(columnInfo.typeValueIndex, realmObjectSource.realmGet$typeValue());
        builder.addString(columnInfo.nameTagIndex, realmObjectSource.realmGet$nameTag());
        builder.addString(columnInfo.nameActivityIndex, realmObjectSource.realmGet$nameActivity());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Wraps the new Row in a proxy with construction-time setters disabled, so the row's
        // values stay as the builder wrote them.
        com_gartanix_cache_CacheViewsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so a second reference to it within the same operation reuses
        // this copy instead of creating another row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes the object as a new row without building a proxy, returning the row index. An object
     * already managed by a Realm with this path just returns its existing index. Primitives are
     * always written; strings are written only when non-null, leaving the new row's default
     * otherwise.
     */
    public static long insert(Realm realm, CacheViews object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CacheViews.class);
        long tableNativePtr = table.getNativePtr();
        CacheViewsColumnInfo columnInfo = (CacheViewsColumnInfo) realm.getSchema().getColumnInfo(CacheViews.class);
        long rowIndex = OsObject.createRow(table);
        // The object is cached with its row index before its fields are written.
        cache.put(object, rowIndex);
        com_gartanix_cache_CacheViewsRealmProxyInterface proxy = (com_gartanix_cache_CacheViewsRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.valueIntIndex, rowIndex, proxy.realmGet$valueInt(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.valueFloatIndex, rowIndex, proxy.realmGet$valueFloat(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.valueLongIndex, rowIndex, proxy.realmGet$valueLong(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.valueDoubleIndex, rowIndex, proxy.realmGet$valueDouble(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.valueBooleanIndex, rowIndex, proxy.realmGet$valueBoolean(), false);
        // Each string getter is called once and held in a local, so the value tested for null is
        // the value written.
        String realmGet$valueString = proxy.realmGet$valueString();
        if (realmGet$valueString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueStringIndex, rowIndex, realmGet$valueString, false);
        }
        String realmGet$typeValue = proxy.realmGet$typeValue();
        if (realmGet$typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeValueIndex, rowIndex, realmGet$typeValue, false);
        }
        String realmGet$nameTag = proxy.realmGet$nameTag();
        if (realmGet$nameTag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameTagIndex, rowIndex, realmGet$nameTag, false);
        }
        String realmGet$nameActivity = proxy.realmGet$nameActivity();
        if (realmGet$nameActivity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameActivityIndex, rowIndex, realmGet$nameActivity, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer and column info are looked up once for all
     * objects. Each element must be a CacheViews or the cast throws. Objects already in the cache,
     * including repeats within the iterator, are skipped, so each distinct object yields at most
     * one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CacheViews.class);
        long tableNativePtr = table.getNativePtr();
        CacheViewsColumnInfo columnInfo = (CacheViewsColumnInfo) realm.getSchema().getColumnInfo(CacheViews.class);
        CacheViews object = null;
        while (objects.hasNext()) {
            object = (CacheViews) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed by a Realm with this path is recorded with its
                    // existing row index and no new row is made.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_gartanix_cache_CacheViewsRealmProxyInterface proxy = (com_gartanix_cache_CacheViewsRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.valueIntIndex, rowIndex, proxy.realmGet$valueInt(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.valueFloatIndex, rowIndex, proxy.realmGet$valueFloat(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.valueLongIndex, rowIndex, proxy.realmGet$valueLong(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.valueDoubleIndex, rowIndex, proxy.realmGet$valueDouble(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.valueBooleanIndex, rowIndex, proxy.realmGet$valueBoolean(), false);
                String realmGet$valueString = proxy.realmGet$valueString();
                if (realmGet$valueString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.valueStringIndex, rowIndex, realmGet$valueString, false);
                }
                String realmGet$typeValue = proxy.realmGet$typeValue();
                if (realmGet$typeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeValueIndex, rowIndex, realmGet$typeValue, false);
                }
                String realmGet$nameTag = proxy.realmGet$nameTag();
                if (realmGet$nameTag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameTagIndex, rowIndex, realmGet$nameTag, false);
                }
                String realmGet$nameActivity = proxy.realmGet$nameActivity();
                if (realmGet$nameActivity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameActivityIndex, rowIndex, realmGet$nameActivity, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, except that a null string is written with nativeSetNull instead of
     * being skipped. The schema has no primary key, so there is no existing row to match, and an
     * unmanaged object always gets a fresh row from createRow.
     */
    public static long insertOrUpdate(Realm realm, CacheViews object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CacheViews.class);
        long tableNativePtr = table.getNativePtr();
        CacheViewsColumnInfo columnInfo = (CacheViewsColumnInfo) realm.getSchema().getColumnInfo(CacheViews.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        com_gartanix_cache_CacheViewsRealmProxyInterface proxy = (com_gartanix_cache_CacheViewsRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.valueIntIndex, rowIndex, proxy.realmGet$valueInt(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.valueFloatIndex, rowIndex, proxy.realmGet$valueFloat(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.valueLongIndex, rowIndex, proxy.realmGet$valueLong(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.valueDoubleIndex, rowIndex, proxy.realmGet$valueDouble(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.valueBooleanIndex, rowIndex, proxy.realmGet$valueBoolean(), false);
        String realmGet$valueString = proxy.realmGet$valueString();
        if (realmGet$valueString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueStringIndex, rowIndex, realmGet$valueString, false);
        } else {
            // Explicit null write; the column is nullable, so this is the stored form of a null
            // string.
            Table.nativeSetNull(tableNativePtr, columnInfo.valueStringIndex, rowIndex, false);
        }
        String realmGet$typeValue = proxy.realmGet$typeValue();
        if (realmGet$typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeValueIndex, rowIndex, realmGet$typeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeValueIndex, rowIndex, false);
        }
        String realmGet$nameTag = proxy.realmGet$nameTag();
        if (realmGet$nameTag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameTagIndex, rowIndex, realmGet$nameTag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameTagIndex, rowIndex, false);
        }
        String realmGet$nameActivity = proxy.realmGet$nameActivity();
        if (realmGet$nameActivity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameActivityIndex, rowIndex, realmGet$nameActivity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameActivityIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache-based skipping of repeats and
     * already-managed objects as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CacheViews.class);
        long tableNativePtr = table.getNativePtr();
        CacheViewsColumnInfo columnInfo = (CacheViewsColumnInfo) realm.getSchema().getColumnInfo(CacheViews.class);
        CacheViews object = null;
        while (objects.hasNext()) {
            object = (CacheViews) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects from a Realm with this path are cached at their current
                    // index and left untouched.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                com_gartanix_cache_CacheViewsRealmProxyInterface proxy = (com_gartanix_cache_CacheViewsRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.valueIntIndex, rowIndex, proxy.realmGet$valueInt(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.valueFloatIndex, rowIndex, proxy.realmGet$valueFloat(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.valueLongIndex, rowIndex, proxy.realmGet$valueLong(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.valueDoubleIndex, rowIndex, proxy.realmGet$valueDouble(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.valueBooleanIndex, rowIndex, proxy.realmGet$valueBoolean(), false);
                String realmGet$valueString = proxy.realmGet$valueString();
                if (realmGet$valueString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.valueStringIndex, rowIndex, realmGet$valueString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.valueStringIndex, rowIndex, false);
                }
                String realmGet$typeValue = proxy.realmGet$typeValue();
                if (realmGet$typeValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeValueIndex, rowIndex, realmGet$typeValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeValueIndex, rowIndex, false);
                }
                String realmGet$nameTag = proxy.realmGet$nameTag();
                if (realmGet$nameTag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameTagIndex, rowIndex, realmGet$nameTag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameTagIndex, rowIndex, false);
                }
                String realmGet$nameActivity = proxy.realmGet$nameActivity();
                if (realmGet$nameActivity != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameActivityIndex, rowIndex, realmGet$nameActivity, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameActivityIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy limited by depth, returning null when currentDepth exceeds maxDepth
     * or the source is null. The cache maps each source to its copy and the shallowest depth it
     * was reached at. Example: maxDepth 0 copies at depth 0 but returns null at depth 1.
     */
    public static CacheViews createDetachedCopy(CacheViews realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CacheViews unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CacheViews();
            // The copy is cached before its fields are filled, so a repeat lookup of the same
            // source finds this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the existing copy already holds
                // at least as much and is returned untouched.
                return (CacheViews)cachedObject.object;
            }
            // Reached now at a shallower depth than before: the existing copy is refilled and its
            // recorded depth lowered.
            unmanagedObject = (CacheViews)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_gartanix_cache_CacheViewsRealmProxyInterface unmanagedCopy = (com_gartanix_cache_CacheViewsRealmProxyInterface) unmanagedObject;
        com_gartanix_cache_CacheViewsRealmProxyInterface realmSource = (com_gartanix_cache_CacheViewsRealmProxyInterface) realmObject;
        // Each of the nine properties is read from the source and set on the copy; a new property
        // needs a line here or detached copies lose it.
        unmanagedCopy.realmSet$valueInt(realmSource.realmGet$valueInt());
        unmanagedCopy.realmSet$valueFloat(realmSource.realmGet$valueFloat());
        unmanagedCopy.realmSet$valueLong(realmSource.realmGet$valueLong());
        unmanagedCopy.realmSet$valueDouble(realmSource.realmGet$valueDouble());
        unmanagedCopy.realmSet$valueBoolean(realmSource.realmGet$valueBoolean());
        unmanagedCopy.realmSet$valueString(realmSource.realmGet$valueString());
        unmanagedCopy.realmSet$typeValue(realmSource.realmGet$typeValue());
        unmanagedCopy.realmSet$nameTag(realmSource.realmGet$nameTag());
        unmanagedCopy.realmSet$nameActivity(realmSource.realmGet$nameActivity());

        return unmanagedObject;
    }

    /**
     * Checks validity first because every getter calls checkIfValid and would throw on a deleted
     * or closed object. Output looks like CacheViews =
     * proxy[{valueInt:1},{valueFloat:0.5},...,{nameActivity:null}], with null strings shown as
     * null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CacheViews = proxy[");
        stringBuilder.append("{valueInt:");
        stringBuilder.append(realmGet$valueInt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valueFloat:");
        stringBuilder.append(realmGet$valueFloat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valueLong:");
        stringBuilder.append(realmGet$valueLong());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valueDouble:");
        stringBuilder.append(realmGet$valueDouble());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valueBoolean:");
        stringBuilder.append(realmGet$valueBoolean());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valueString:");
        // Each nullable getter is called twice, once for the test and once for the value, so two
        // Row reads happen per string.
        stringBuilder.append(realmGet$valueString() != null ? realmGet$valueString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeValue:");
        stringBuilder.append(realmGet$typeValue() != null ? realmGet$typeValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameTag:");
        stringBuilder.append(realmGet$nameTag() != null ? realmGet$nameTag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameActivity:");
        stringBuilder.append(realmGet$nameActivity() != null ? realmGet$nameActivity() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding used by copyOrUpdate, insert and equals to find this object's Realm and
     * Row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the stored row's identity, not its field values, combining path, table name and row
     * index with the 17 and 31 multipliers; changing a field does not change the hash. This
     * matches equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its two halves; for an index below 2^32,
        // such as 5, the term is just 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for another proxy of exactly this class pointing at the same Realm path, table
     * name and row index. Field values are never compared, and an unmanaged CacheViews is never
     * equal to a proxy because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_gartanix_cache_CacheViewsRealmProxy aCacheViews = (com_gartanix_cache_CacheViewsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCacheViews.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null and one non-null as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCacheViews.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after path and table name match, since a row index is only meaningful
        // within one table of one Realm.
        if (proxyState.getRow$realm().getIndex() != aCacheViews.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Holds the internal table name as a constant shared by getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CacheViews";
    }

    /**
     * Returns "CacheViews", the same name used to look up the object schema in
     * CacheViewsColumnInfo and createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }
}
