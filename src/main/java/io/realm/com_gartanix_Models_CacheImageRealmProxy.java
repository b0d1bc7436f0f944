/*
 * Maps the CacheImage model onto a Realm table with four persisted columns: an integer primary key
 * idCacheImage, two nullable strings and a nullable binary column. CacheImageColumnInfo resolves
 * the column indexes once. Each proxy instance then reads and writes its bound row through those
 * indexes, via a ProxyState that holds the owning Realm and row. The paths here that call the
 * constructor directly first load the thread-local BaseRealm.objectContext with realm, row and
 * column info, construct, and then clear it. realm$injectObjectContext is what copies that context
 * into the instance. Static helpers import from JSON, copy or update unmanaged objects into a
 * Realm, insert rows through native table calls, and build detached unmanaged copies.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.gartanix.Models.CacheImage;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_gartanix_Models_CacheImageRealmProxy extends CacheImage
    implements RealmObjectProxy, com_gartanix_Models_CacheImageRealmProxyInterface {

    /**
     * Holds the native column index of each persisted field, looked up by field name in the
     * schema, so accessors can address columns by number instead of by name.
     */
    static final class CacheImageColumnInfo extends ColumnInfo {
        long idCacheImageIndex;
        long classTypeIndex;
        long idItemIndex;
        long _bytesIndex;
        long maxColumnIndexValue;

        CacheImageColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four columns registered below; a new persisted field needs both a
            // larger count and its own addColumnDetails call.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CacheImage");
            this.idCacheImageIndex = addColumnDetails("idCacheImage", "idCacheImage", objectSchemaInfo);
            this.classTypeIndex = addColumnDetails("classType", "classType", objectSchemaInfo);
            this.idItemIndex = addColumnDetails("idItem", "idItem", objectSchemaInfo);
            this._bytesIndex = addColumnDetails("_bytes", "_bytes", objectSchemaInfo);
            // Kept so copy and update can hand it to OsObjectBuilder when building a row for this
            // table.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another column-info object: the base constructor receives the mutable
         * flag, and copy(src, this) then carries over the four indexes and the max index.
         */
        CacheImageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CacheImageColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CacheImageColumnInfo src = (CacheImageColumnInfo) rawSrc;
            final CacheImageColumnInfo dst = (CacheImageColumnInfo) rawDst;
            dst.idCacheImageIndex = src.idCacheImageIndex;
            dst.classTypeIndex = src.classTypeIndex;
            dst.idItemIndex = src.idItemIndex;
            dst._bytesIndex = src._bytesIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo; it describes
     * the table shape this proxy expects to find.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context; every accessor reads indexes
     * from it.
     */
    private CacheImageColumnInfo columnInfo;
    /**
     * Also set during injection; it supplies the Realm to validate and the row to read or write on
     * each accessor call.
     */
    private ProxyState<CacheImage> proxyState;

    /**
     * Marks construction as finished on the proxy state. The setters check that state: before this
     * point they treat a write as a default-value assignment, and after it they validate the Realm
     * and write to the row.
     */
    com_gartanix_Models_CacheImageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens only once; a later call keeps the existing realm and row binding.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that the creating code filled just before calling the
        // constructor, so the fill and the construction must happen on the same thread with
        // nothing in between.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CacheImageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CacheImage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The construction paths in this class pass false and an empty list here, so field values
        // assigned while the model object is being built do not reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$idCacheImage() {
        // The Realm is checked before the native row is read. The stored long is then narrowed to
        // int to match the field's declared type.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idCacheImageIndex);
    }

    /**
     * While under construction the call is ignored, because the key is supplied when the row is
     * created. After construction every call throws, since the primary key is fixed for the life
     * of the row.
     */
    public void realmSet$idCacheImage(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            return;
        } else {
            // Validity is checked first, so a closed or invalid Realm reports that problem rather
            // than the primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'idCacheImage' cannot be changed after object was created.");
        }
    }

    public String realmGet$classType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.classTypeIndex);
    }

    /**
     * Works in two modes. Under construction, the value is written through the table only when
     * default values are accepted and is otherwise dropped. After construction, the Realm is
     * validated and the row is updated directly. A null value clears the column, which the schema
     * declares as nullable.
     */
    public void realmSet$classType(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as in the construction paths of this class, a value
            // assigned during construction is discarded.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Under construction the write goes through the row's table, using the row's index.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.classTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.classTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.classTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.classTypeIndex, value);
        }
    }

    public String realmGet$idItem() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idItemIndex);
    }

    /**
     * Follows the same two-mode logic as realmSet$classType, applied to the idItem column.
     */
    public void realmSet$idItem(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idItemIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idItemIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idItemIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idItemIndex, value);
        }
    }

    public byte[] realmGet$_bytes() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo._bytesIndex);
    }

    /**
     * Follows the same pattern as the string setters but uses binary writes. A null array clears
     * the column rather than storing an empty blob.
     */
    public void realmSet$_bytes(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo._bytesIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo._bytesIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo._bytesIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo._bytesIndex, value);
        }
    }

    /**
     * Declares the table shape with four persisted properties and no computed ones. For
     * idCacheImage the three true flags mark it as the primary key, indexed and required, so it
     * can never hold null. The other three columns pass false for all three flags and stay
     * optional.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CacheImage", 4, 0);
        builder.addPersistedProperty("idCacheImage", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("classType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idItem", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("_bytes", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the indexes against a live schema; the returned object is what the accessors and
     * the static helpers below read column positions from.
     */
    public static CacheImageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CacheImageColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CacheImage";
    }

    /**
     * Exposes the table name as a compile-time constant with the same value that
     * getSimpleClassName returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CacheImage";
    }

    /**
     * With update true, looks for an existing row matching the JSON primary key and binds a proxy
     * to it. Otherwise, or when no row matches, it creates a new row keyed by the JSON value.
     * Afterwards only the keys present in the JSON are written, so absent fields keep their stored
     * values. Example: {"idCacheImage":5,"idItem":null} with update and an existing row 5 sets
     * idItem to null and leaves classType and _bytes unchanged.
     */
    @SuppressWarnings("cast")
    public static CacheImage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_gartanix_Models_CacheImageRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CacheImage.class);
            long pkColumnIndex = ((CacheImageColumnInfo) realm.getSchema().getColumnInfo(CacheImage.class)).idCacheImageIndex;
            // -1 means not found. A null key in the JSON skips the lookup entirely and falls
            // through to the creation branch.
            long rowIndex = -1L;
            if (!json.isNull("idCacheImage")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idCacheImage"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row through the thread-local context. The finally block
                    // clears the context even if construction throws, so a later construction on
                    // this thread cannot pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CacheImage.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_gartanix_Models_CacheImageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The key must be present even when update is false. A present but null key is passed
            // on as null rather than rejected here.
            if (!json.has("idCacheImage")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idCacheImage'.");
            }
            if (json.isNull("idCacheImage")) {
                obj = (io.realm.com_gartanix_Models_CacheImageRealmProxy) realm.createObjectInternal(CacheImage.class, null, true, excludeFields);
            } else {
                // getInt narrows the JSON number to match the int field.
                obj = (io.realm.com_gartanix_Models_CacheImageRealmProxy) realm.createObjectInternal(CacheImage.class, json.getInt("idCacheImage"), true, excludeFields);
            }
        }
        // Later writes go through the realmSet$ methods; construction is finished by now, so they
        // update the row directly.
        final com_gartanix_Models_CacheImageRealmProxyInterface objProxy = (com_gartanix_Models_CacheImageRealmProxyInterface) obj;
        if (json.has("classType")) {
            if (json.isNull("classType")) {
                objProxy.realmSet$classType(null);
            } else {
                objProxy.realmSet$classType((String) json.getString("classType"));
            }
        }
        if (json.has("idItem")) {
            if (json.isNull("idItem")) {
                objProxy.realmSet$idItem(null);
            } else {
                objProxy.realmSet$idItem((String) json.getString("idItem"));
            }
        }
        if (json.has("_bytes")) {
            if (json.isNull("_bytes")) {
                objProxy.realmSet$_bytes(null);
            } else {
                // Binary values arrive as JSON strings and are converted to bytes by
                // JsonUtils.stringToBytes before storing.
                objProxy.realmSet$_bytes(JsonUtils.stringToBytes(json.getString("_bytes")));
            }
        }
        return obj;
    }

    /**
     * Unlike the JSONObject path, this fills an unmanaged CacheImage while reading the stream and
     * copies it into the Realm in a single step at the end, so it has no update mode. A null or
     * missing primary key throws.
     */
    @SuppressWarnings("cast")
    public static CacheImage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CacheImage obj = new CacheImage();
        final com_gartanix_Models_CacheImageRealmProxyInterface objProxy = (com_gartanix_Models_CacheImageRealmProxyInterface) obj;
        reader.beginObject();
        boolean idCacheImageFound = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idCacheImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, which leaves the reader
                    // positioned after the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'idCacheImage' to null.");
                } else {
                    objProxy.realmSet$idCacheImage((int) reader.nextInt());
                    idCacheImageFound = true;
                }
            } else if (name.equals("classType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$classType(null);
                } else {
                    objProxy.realmSet$classType((String) reader.nextString());
                }
            } else if (name.equals("idItem")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$idItem(null);
                } else {
                    objProxy.realmSet$idItem((String) reader.nextString());
                }
            } else if (name.equals("_bytes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_bytes(null);
                } else {
                    objProxy.realmSet$_bytes(JsonUtils.stringToBytes(reader.nextString()));
                }
            } else {
                // Keys other than the four fields are skipped together with their values, so extra
                // JSON properties are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so the key may appear at any position in
        // the stream.
        if (!idCacheImageFound) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idCacheImage'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row by filling the thread-local context for the duration of
     * one constructor call. It passes false for accepting defaults and an empty exclude list.
     */
    private static com_gartanix_Models_CacheImageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CacheImage.class), false, Collections.<String>emptyList());
        io.realm.com_gartanix_Models_CacheImageRealmProxy obj = new io.realm.com_gartanix_Models_CacheImageRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is already managed by a Realm at the same path, and
     * rejects managed objects from another thread. Otherwise it reuses a copy already in the
     * cache, or updates the row with the same key when update is set and such a row exists, or
     * else creates a new row. Example: with update true, key 7 and no row 7, canUpdate becomes
     * false and copy inserts a new row.
     */
    public static CacheImage copyOrUpdate(Realm realm, CacheImageColumnInfo columnInfo, CacheImage object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the same Realm file, so no copy is needed and the original
                // managed instance is returned.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the managed copy made for it during this operation,
        // so an object reached twice yields only one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CacheImage) cachedRealmObject;
        }

        CacheImage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CacheImage.class);
            long pkColumnIndex = columnInfo.idCacheImageIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_gartanix_Models_CacheImageRealmProxyInterface) object).realmGet$idCacheImage());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_gartanix_Models_CacheImageRealmProxy();
                    // The source is mapped to this proxy before update runs.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects all four field values from the source into an OsObjectBuilder and creates the row
     * in one builder call. It then wraps the new row with newProxyInstance.
     */
    public static CacheImage copy(Realm realm, CacheImageColumnInfo columnInfo, CacheImage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CacheImage) cachedRealmObject;
        }

        com_gartanix_Models_CacheImageRealmProxyInterface realmObjectSource = (com_gartanix_Models_CacheImageRealmProxyInterface) newObject;

        Table table = realm.getTable(CacheImage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idCacheImageIndex, realmObjectSource.realmGet$idCacheImage());
        builder.addString(columnInfo.classTypeIndex, realmObjectSource.realmGet$classType());
        builder.addString(columnInfo.idItemIndex, realmObjectSource.realmGet$idItem());
        builder.addByteArray(columnInfo._bytesIndex, realmObjectSource.realmGet$_bytes());

        // Create the underlying object and cache it
        com_gartanix_Models_CacheImageRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recorded so later references to the same source object return this copy instead of
        // creating a second row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table through native calls, without building a proxy,
     * and returns the row index. A managed object from the same Realm path just returns its
     * existing row index. Only non-null fields are written, so a null field leaves that column of
     * the new row as it was created.
     */
    public static long insert(Realm realm, CacheImage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CacheImage.class);
        // The native table pointer lets the static Table calls below address the table directly.
        long tableNativePtr = table.getNativePtr();
        CacheImageColumnInfo columnInfo = (CacheImageColumnInfo) realm.getSchema().getColumnInfo(CacheImage.class);
        long pkColumnIndex = columnInfo.idCacheImageIndex;
        com_gartanix_Models_CacheImageRealmProxyInterface cacheImageInterface = (com_gartanix_Models_CacheImageRealmProxyInterface) object;
        Integer primaryKeyValue = cacheImageInterface.realmGet$idCacheImage();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, cacheImageInterface.realmGet$idCacheImage());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, cacheImageInterface.realmGet$idCacheImage());
        } else {
            // An existing row with the same key is an error here; insertOrUpdate instead
            // overwrites that row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is made before the field writes; the iterator overload relies on it to
        // skip objects it has already inserted.
        cache.put(object, rowIndex);
        String realmGet$classType = cacheImageInterface.realmGet$classType();
        if (realmGet$classType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.classTypeIndex, rowIndex, realmGet$classType, false);
        }
        String realmGet$idItem = cacheImageInterface.realmGet$idItem();
        if (realmGet$idItem != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idItemIndex, rowIndex, realmGet$idItem, false);
        }
        byte[] realmGet$_bytes = cacheImageInterface.realmGet$_bytes();
        if (realmGet$_bytes != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo._bytesIndex, rowIndex, realmGet$_bytes, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insert: resolves the table and column info once, then runs the same
     * per-object steps and skips any object already in the cache. Example: the same unmanaged
     * object yielded twice inserts one row, because the second time it is found in the cache. Two
     * distinct objects with the same key make the second one throw.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CacheImage.class);
        long tableNativePtr = table.getNativePtr();
        CacheImageColumnInfo columnInfo = (CacheImageColumnInfo) realm.getSchema().getColumnInfo(CacheImage.class);
        long pkColumnIndex = columnInfo.idCacheImageIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (CacheImage) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                com_gartanix_Models_CacheImageRealmProxyInterface cacheImageInterface = (com_gartanix_Models_CacheImageRealmProxyInterface) object;
                Integer primaryKeyValue = cacheImageInterface.realmGet$idCacheImage();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, cacheImageInterface.realmGet$idCacheImage());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, cacheImageInterface.realmGet$idCacheImage());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$classType = cacheImageInterface.realmGet$classType();
                if (realmGet$classType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.classTypeIndex, rowIndex, realmGet$classType, false);
                }
                String realmGet$idItem = cacheImageInterface.realmGet$idItem();
                if (realmGet$idItem != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idItemIndex, rowIndex, realmGet$idItem, false);
                }
                byte[] realmGet$_bytes = cacheImageInterface.realmGet$_bytes();
                if (realmGet$_bytes != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo._bytesIndex, rowIndex, realmGet$_bytes, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of rejected. Null fields are
     * written as nulls, so the row ends up matching the object in every column. Example: an object
     * with key 3 and a null idItem, written over a stored row 3 whose idItem is "a", clears
     * idItem.
     */
    public static long insertOrUpdate(Realm realm, CacheImage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CacheImage.class);
        long tableNativePtr = table.getNativePtr();
        CacheImageColumnInfo columnInfo = (CacheImageColumnInfo) realm.getSchema().getColumnInfo(CacheImage.class);
        long pkColumnIndex = columnInfo.idCacheImageIndex;
        com_gartanix_Models_CacheImageRealmProxyInterface cacheImageInterface = (com_gartanix_Models_CacheImageRealmProxyInterface) object;
        long rowIndex = -1L;
        if (Integer.valueOf(cacheImageInterface.realmGet$idCacheImage()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, cacheImageInterface.realmGet$idCacheImage());
        }
        // A row is created only when no row carries this key; otherwise the found row is
        // overwritten field by field below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, cacheImageInterface.realmGet$idCacheImage());
        }
        cache.put(object, rowIndex);
        String realmGet$classType = cacheImageInterface.realmGet$classType();
        if (realmGet$classType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.classTypeIndex, rowIndex, realmGet$classType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.classTypeIndex, rowIndex, false);
        }
        String realmGet$idItem = cacheImageInterface.realmGet$idItem();
        if (realmGet$idItem != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idItemIndex, rowIndex, realmGet$idItem, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idItemIndex, rowIndex, false);
        }
        byte[] realmGet$_bytes = cacheImageInterface.realmGet$_bytes();
        if (realmGet$_bytes != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo._bytesIndex, rowIndex, realmGet$_bytes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo._bytesIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate, with the same cache skip as the iterator insert. A repeated
     * key overwrites instead of throwing, so when two objects share a key the later one's values
     * win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CacheImage.class);
        long tableNativePtr = table.getNativePtr();
        CacheImageColumnInfo columnInfo = (CacheImageColumnInfo) realm.getSchema().getColumnInfo(CacheImage.class);
        long pkColumnIndex = columnInfo.idCacheImageIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (CacheImage) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                com_gartanix_Models_CacheImageRealmProxyInterface cacheImageInterface = (com_gartanix_Models_CacheImageRealmProxyInterface) object;
                long rowIndex = -1L;
                if (Integer.valueOf(cacheImageInterface.realmGet$idCacheImage()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, cacheImageInterface.realmGet$idCacheImage());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, cacheImageInterface.realmGet$idCacheImage());
                }
                cache.put(object, rowIndex);
                String realmGet$classType = cacheImageInterface.realmGet$classType();
                if (realmGet$classType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.classTypeIndex, rowIndex, realmGet$classType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.classTypeIndex, rowIndex, false);
                }
                String realmGet$idItem = cacheImageInterface.realmGet$idItem();
                if (realmGet$idItem != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idItemIndex, rowIndex, realmGet$idItem, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idItemIndex, rowIndex, false);
                }
                byte[] realmGet$_bytes = cacheImageInterface.realmGet$_bytes();
                if (realmGet$_bytes != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo._bytesIndex, rowIndex, realmGet$_bytes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo._bytesIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged CacheImage holding the current field values, and returns null past
     * maxDepth or for a null input. The cache keeps one copy per source together with the smallest
     * depth it was seen at. A repeat at the same or a deeper level returns that copy, while a
     * shallower repeat refills its fields and lowers minDepth. Example: seen at depth 2 and then
     * at depth 1, the fields are copied again and minDepth becomes 1.
     */
    public static CacheImage createDetachedCopy(CacheImage realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CacheImage unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CacheImage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CacheImage) cachedObject.object;
            }
            unmanagedObject = (CacheImage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_gartanix_Models_CacheImageRealmProxyInterface unmanagedCopy = (com_gartanix_Models_CacheImageRealmProxyInterface) unmanagedObject;
        com_gartanix_Models_CacheImageRealmProxyInterface realmSource = (com_gartanix_Models_CacheImageRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$idCacheImage(realmSource.realmGet$idCacheImage());
        unmanagedCopy.realmSet$classType(realmSource.realmGet$classType());
        unmanagedCopy.realmSet$idItem(realmSource.realmGet$idItem());
        unmanagedCopy.realmSet$_bytes(realmSource.realmGet$_bytes());

        return unmanagedObject;
    }

    /**
     * Writes all four source values, including the primary key, over the existing row through
     * OsObjectBuilder, passing flags on to the builder. It returns the same managed object it was
     * given.
     */
    static CacheImage update(Realm realm, CacheImageColumnInfo columnInfo, CacheImage realmObject, CacheImage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_gartanix_Models_CacheImageRealmProxyInterface realmObjectTarget = (com_gartanix_Models_CacheImageRealmProxyInterface) realmObject;
        com_gartanix_Models_CacheImageRealmProxyInterface realmObjectSource = (com_gartanix_Models_CacheImageRealmProxyInterface) newObject;
        Table table = realm.getTable(CacheImage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idCacheImageIndex, realmObjectSource.realmGet$idCacheImage());
        builder.addString(columnInfo.classTypeIndex, realmObjectSource.realmGet$classType());
        builder.addString(columnInfo.idItemIndex, realmObjectSource.realmGet$idItem());
        builder.addByteArray(columnInfo._bytesIndex, realmObjectSource.realmGet$_bytes());
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object gets a fixed marker instead, because reading its columns requires a
        // valid Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CacheImage = proxy[");
        stringBuilder.append("{idCacheImage:");
        stringBuilder.append(realmGet$idCacheImage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{classType:");
        stringBuilder.append(realmGet$classType() != null ? realmGet$classType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idItem:");
        stringBuilder.append(realmGet$idItem() != null ? realmGet$idItem() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_bytes:");
        // A non-null array is appended as an Object, so the output shows the array's
        // Object.toString form rather than its contents.
        stringBuilder.append(realmGet$_bytes() != null ? (Object) realmGet$_bytes() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three values that equals compares (Realm path, table name and row index), so
     * equal proxies share a hash. The 64-bit row index is folded to an int by XOR of its high and
     * low halves; for example, index 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a proxy never equals an unmanaged CacheImage even when
        // the field values are identical.
        if (o == null || getClass() != o.getClass()) return false;

        com_gartanix_Models_CacheImageRealmProxy aCacheImage = (com_gartanix_Models_CacheImageRealmProxy)o;

        // Equality is by location only: both must point to the same row of the same table in the
        // same Realm file, whatever their field contents.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCacheImage.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCacheImage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCacheImage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
