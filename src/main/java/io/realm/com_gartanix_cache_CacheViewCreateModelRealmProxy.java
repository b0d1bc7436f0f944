/*
 * Stores and reads CacheViewCreateModel objects as rows of a Realm table. Every
 * realmGet$/realmSet$ accessor goes through the Row held in proxyState and addresses columns by
 * keys that CacheViewCreateModelColumnInfo looks up once by field name. Static helpers bring data
 * into the table from a JSONObject, a streaming JsonReader or an unmanaged instance (copy, insert,
 * insertOrUpdate), and createDetachedCopy takes it back out to plain objects. For linked Exercise,
 * ExerciseWorkout and Workout values, each helper calls the matching proxy class and shares an
 * identity cache with it. proxyState is set only by realm$injectObjectContext, from the per-thread
 * context that newProxyInstance fills, and it must be set before the constructor body runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.gartanix.Models.Exercise;
import com.gartanix.Models.ExerciseWorkout;
import com.gartanix.Models.Workout;
import com.gartanix.cache.CacheViewCreateModel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed view of one CacheViewCreateModel row. It overrides each realmGet$/realmSet$ accessor
 * of the model so that reads and writes go to the row rather than to Java fields. Within this
 * class, instances are made only by newProxyInstance. Two proxies are equal exactly when they
 * point at the same row of the same table in the same Realm file.
 */
public class com_gartanix_cache_CacheViewCreateModelRealmProxy extends CacheViewCreateModel
        implements RealmObjectProxy, com_gartanix_cache_CacheViewCreateModelRealmProxyInterface {

    /**
     * Caches the column key of each of the 15 persisted fields, so accessors never look a column
     * up by name. The long values are opaque keys handed out by the schema, not positions to
     * compute with. The instance a proxy uses comes from the object context, and the static insert
     * helpers fetch theirs from realm.getSchema().
     */
    static final class CacheViewCreateModelColumnInfo extends ColumnInfo {
        long exerciseSelectedIndex;
        long exerciseListSelectedIndex;
        long filterMuscleIndex;
        long filterEqupmentIndex;
        long exerciseWorkoutListIndex;
        long arrayBlocksIndex;
        long isByReplaceIndex;
        long listByReplaceIndex;
        long listByReplaceSelectedIndex;
        long exerciseWorkoutReplaceIndex;
        long posIndex;
        long actionIndex;
        long workoutIndex;
        long filterIndex;
        long typeIndex;
        long maxColumnIndexValue;

        CacheViewCreateModelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 15 passed to the base class matches the number of addColumnDetails calls below.
            // A new persisted field needs both a new call here and a larger count.
            super(15);
            // Looks the schema entry up by the internal class name. That name has to match the one
            // used in createExpectedObjectSchemaInfo and ClassNameHelper, or no entry for this
            // type is found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CacheViewCreateModel");
            // Each call registers the field under its Java name and its stored column name, which
            // are identical for every field here. It returns the key that the accessors then use
            // for that column.
            this.exerciseSelectedIndex = addColumnDetails("exerciseSelected", "exerciseSelected", objectSchemaInfo);
            this.exerciseListSelectedIndex = addColumnDetails("exerciseListSelected", "exerciseListSelected", objectSchemaInfo);
            this.filterMuscleIndex = addColumnDetails("filterMuscle", "filterMuscle", objectSchemaInfo);
            this.filterEqupmentIndex = addColumnDetails("filterEqupment", "filterEqupment", objectSchemaInfo);
            this.exerciseWorkoutListIndex = addColumnDetails("exerciseWorkoutList", "exerciseWorkoutList", objectSchemaInfo);
            this.arrayBlocksIndex = addColumnDetails("arrayBlocks", "arrayBlocks", objectSchemaInfo);
            this.isByReplaceIndex = addColumnDetails("isByReplace", "isByReplace", objectSchemaInfo);
            this.listByReplaceIndex = addColumnDetails("listByReplace", "listByReplace", objectSchemaInfo);
            this.listByReplaceSelectedIndex = addColumnDetails("listByReplaceSelected", "listByReplaceSelected", objectSchemaInfo);
            this.exerciseWorkoutReplaceIndex = addColumnDetails("exerciseWorkoutReplace", "exerciseWorkoutReplace", objectSchemaInfo);
            this.posIndex = addColumnDetails("pos", "pos", objectSchemaInfo);
            this.actionIndex = addColumnDetails("action", "action", objectSchemaInfo);
            this.workoutIndex = addColumnDetails("workout", "workout", objectSchemaInfo);
            this.filterIndex = addColumnDetails("filter", "filter", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            // Kept for copy(), which passes it to its OsObjectBuilder when a new row is built from
            // an unmanaged object.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a duplicate of src. The base constructor receives src and the mutable flag, then
         * copy(src, this) fills in the fifteen keys and maxColumnIndexValue, which live only in
         * this subclass.
         */
        CacheViewCreateModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CacheViewCreateModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CacheViewCreateModelColumnInfo src = (CacheViewCreateModelColumnInfo) rawSrc;
            final CacheViewCreateModelColumnInfo dst = (CacheViewCreateModelColumnInfo) rawDst;
            dst.exerciseSelectedIndex = src.exerciseSelectedIndex;
            dst.exerciseListSelectedIndex = src.exerciseListSelectedIndex;
            dst.filterMuscleIndex = src.filterMuscleIndex;
            dst.filterEqupmentIndex = src.filterEqupmentIndex;
            dst.exerciseWorkoutListIndex = src.exerciseWorkoutListIndex;
            dst.arrayBlocksIndex = src.arrayBlocksIndex;
            dst.isByReplaceIndex = src.isByReplaceIndex;
            dst.listByReplaceIndex = src.listByReplaceIndex;
            dst.listByReplaceSelectedIndex = src.listByReplaceSelectedIndex;
            dst.exerciseWorkoutReplaceIndex = src.exerciseWorkoutReplaceIndex;
            dst.posIndex = src.posIndex;
            dst.actionIndex = src.actionIndex;
            dst.workoutIndex = src.workoutIndex;
            dst.filterIndex = src.filterIndex;
            dst.typeIndex = src.typeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and then handed out unchanged by
     * getExpectedObjectSchemaInfo. It describes the table shape this proxy expects: property
     * names, types, link targets and which values are required.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the object context. Every accessor reads its column
     * keys from here, so it has to belong to the schema of the Realm that owns the row.
     */
    private CacheViewCreateModelColumnInfo columnInfo;
    /**
     * Holds the Realm, the Row, the construction flag and the default-value settings for this
     * instance. It stays null until realm$injectObjectContext runs, which is also how that method
     * detects a second call.
     */
    private ProxyState<CacheViewCreateModel> proxyState;
    /**
     * Created lazily by realmGet$exerciseListSelected and reused afterwards. The setter writes
     * straight to the underlying OsList and never resets this field, so the cached wrapper keeps
     * pointing at the same row column.
     */
    private RealmList<Exercise> exerciseListSelectedRealmList;
    /**
     * Same lazy caching as the list above, here for an integer value list whose elements are
     * stored as longs and may be null.
     */
    private RealmList<Integer> filterMuscleRealmList;
    /**
     * Cached wrapper for the second integer value list, created on the first
     * realmGet$filterEqupment call.
     */
    private RealmList<Integer> filterEqupmentRealmList;
    /**
     * Cached wrapper over the link list of ExerciseWorkout rows, created on the first read.
     */
    private RealmList<ExerciseWorkout> exerciseWorkoutListRealmList;
    /**
     * Cached wrapper over the string value list, created on the first realmGet$arrayBlocks call.
     */
    private RealmList<String> arrayBlocksRealmList;
    /**
     * Cached wrapper over one of the three separate Exercise link lists. It has its own column key
     * even though it holds the same type as exerciseListSelected.
     */
    private RealmList<Exercise> listByReplaceRealmList;
    /**
     * Cached wrapper over the listByReplaceSelected link list, independent of listByReplace.
     */
    private RealmList<Exercise> listByReplaceSelectedRealmList;

    /**
     * The body needs proxyState already set, since only realm$injectObjectContext assigns it.
     * Marking construction as finished moves every setter from the default-value branch to the
     * normal write path.
     */
    com_gartanix_cache_CacheViewCreateModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so an existing state and the row it points at are never
        // replaced.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance filled just before constructing this
        // object. It supplies the Realm, the row, the column info and the default-value settings
        // copied below.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CacheViewCreateModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CacheViewCreateModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this is false, as newProxyInstance always sets it, every setter call made while the
        // object is under construction returns without writing anything to the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of fields whose default values must not be written during construction.
        // createOrUpdateUsingJsonObject passes such names to createObjectInternal for the link and
        // list fields its JSON supplies.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public Exercise realmGet$exerciseSelected() {
        // Fails fast when the Realm is closed or used from the wrong thread, before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        // A cleared link reads as null. Otherwise the stored row key is handed to the Realm, which
        // returns an Exercise object for that row. acceptDefaultValue false and an empty exclude
        // list keep that object's construction from writing any defaults.
        if (proxyState.getRow$realm().isNullLink(columnInfo.exerciseSelectedIndex)) {
            return null;
        }
        return (Exercise) proxyState.getRealm$realm().get(Exercise.class, proxyState.getRow$realm().getLink(columnInfo.exerciseSelectedIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$exerciseSelected(Exercise value) {
        // During construction the write only happens as a default value. It is skipped unless
        // defaults are accepted and the field is not excluded, and it ends with a return instead
        // of falling into the normal path below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exerciseSelected")) {
                return;
            }
            // An unmanaged Exercise default is first copied into this Realm, because a link can
            // only point at an existing row. The cast means this branch expects a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.exerciseSelectedIndex);
            } else {
                proxyState.checkValidObject(value);
                // The trailing true marks the link as a default value, unlike the Row.setLink call
                // used outside construction.
                row.getTable().setLink(columnInfo.exerciseSelectedIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Normal path. Null clears the link; any other value must already be managed by this
        // Realm, because only its row index is stored. checkValidObject rejects other values
        // before that index is read.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.exerciseSelectedIndex);
        } else {
            // Outside construction an unmanaged Exercise is not copied in, so callers must first
            // store it, for example with copyToRealm.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.exerciseSelectedIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<Exercise> realmGet$exerciseListSelected() {
        // The first call wraps the row's link list in a RealmList and keeps it. Later calls return
        // that same managed, live list without another lookup, after the validity check.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (exerciseListSelectedRealmList != null) {
            return exerciseListSelectedRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.exerciseListSelectedIndex);
            exerciseListSelectedRealmList = new RealmList<Exercise>(Exercise.class, osList, proxyState.getRealm$realm());
            return exerciseListSelectedRealmList;
        }
    }

    @Override
    public void realmSet$exerciseListSelected(RealmList<Exercise> value) {
        // During construction, unmanaged list elements are copied into the Realm one by one into a
        // new list, and null or already managed elements are kept as they are. Unlike the
        // single-link setters, this branch does not return; it falls through to the normal write
        // below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exerciseListSelected")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Exercise> original = value;
                value = new RealmList<Exercise>();
                for (Exercise item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // The list is replaced, not merged: after this method the row's link list holds exactly
        // the elements of value in order, or is empty when value is null.
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.exerciseListSelectedIndex);
        // Example: if value is the very list realmGet$exerciseListSelected returned, its size
        // equals links.size(), say 3. Slots 0 to 2 are each set to the row they already hold. The
        // clearing branch would have emptied value as well, leaving nothing to add.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Exercise linkedObject = value.get(i);
                // If an element fails checkValidObject, the exception leaves the earlier slots
                // already rewritten.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // On a size mismatch or a null value the stored list is emptied first, so a null value
            // leaves an empty list rather than a null one.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Exercise linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<Integer> realmGet$filterMuscle() {
        // Value lists are fetched with their element type, here INTEGER_LIST, which has to match
        // the type declared for the column in createExpectedObjectSchemaInfo.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (filterMuscleRealmList != null) {
            return filterMuscleRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.filterMuscleIndex, RealmFieldType.INTEGER_LIST);
            filterMuscleRealmList = new RealmList<Integer>(Integer.class, osList, proxyState.getRealm$realm());
            return filterMuscleRealmList;
        }
    }

    @Override
    public void realmSet$filterMuscle(RealmList<Integer> value) {
        // During construction only the default checks apply. Integers need no copying into the
        // Realm, so the branch falls through to the write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("filterMuscle")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.filterMuscleIndex, RealmFieldType.INTEGER_LIST);
        // The stored list is always cleared and re-filled. Each Integer is widened to long, and
        // null elements are kept as nulls, which the schema allows for this list.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Example: [3, null, 7] is stored as the longs 3 and 7 with a null between them, and the
        // getter's RealmList<Integer> reads them back as 3, null, 7.
        for (Integer selectedValue : (RealmList<Integer>) value) {
            if (selectedValue == null) {
                osList.addNull();
            } else {
                osList.addLong(selectedValue.longValue());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<Integer> realmGet$filterEqupment() {
        // Built like realmGet$filterMuscle but on its own column key, so the two integer lists
        // never share storage or a cached wrapper.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (filterEqupmentRealmList != null) {
            return filterEqupmentRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.filterEqupmentIndex, RealmFieldType.INTEGER_LIST);
            filterEqupmentRealmList = new RealmList<Integer>(Integer.class, osList, proxyState.getRealm$realm());
            return filterEqupmentRealmList;
        }
    }

    @Override
    public void realmSet$filterEqupment(RealmList<Integer> value) {
        // Same default checks as realmSet$filterMuscle. The integer values need no copying, so the
        // branch falls through to the write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("filterEqupment")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.filterEqupmentIndex, RealmFieldType.INTEGER_LIST);
        // Replaces the whole stored list. A null value leaves it empty, and null elements are
        // stored as nulls.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Integer selectedValue : (RealmList<Integer>) value) {
            if (selectedValue == null) {
                osList.addNull();
            } else {
                osList.addLong(selectedValue.longValue());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<ExerciseWorkout> realmGet$exerciseWorkoutList() {
        // Lazy, cached link list of ExerciseWorkout rows, built the same way as the Exercise lists
        // but bound to ExerciseWorkout.class.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (exerciseWorkoutListRealmList != null) {
            return exerciseWorkoutListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.exerciseWorkoutListIndex);
            exerciseWorkoutListRealmList = new RealmList<ExerciseWorkout>(ExerciseWorkout.class, osList, proxyState.getRealm$realm());
            return exerciseWorkoutListRealmList;
        }
    }

    @Override
    public void realmSet$exerciseWorkoutList(RealmList<ExerciseWorkout> value) {
        // Same construction handling as realmSet$exerciseListSelected. Unmanaged ExerciseWorkout
        // elements are copied in through copyToRealm, then the write continues below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exerciseWorkoutList")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExerciseWorkout> original = value;
                value = new RealmList<ExerciseWorkout>();
                for (ExerciseWorkout item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.exerciseWorkoutListIndex);
        // Example: a value of size 2 against a stored list of size 5 takes the else branch, so the
        // stored list is emptied and refilled to length 2.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExerciseWorkout linkedObject = value.get(i);
                // Each element must be a managed ExerciseWorkout of this Realm, because its row
                // index is what gets stored.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExerciseWorkout linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<String> realmGet$arrayBlocks() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (arrayBlocksRealmList != null) {
            return arrayBlocksRealmList;
        } else {
            // Strings use the STRING_LIST value list type. Null elements are allowed because the
            // schema marks this list as not required.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.arrayBlocksIndex, RealmFieldType.STRING_LIST);
            arrayBlocksRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return arrayBlocksRealmList;
        }
    }

    @Override
    public void realmSet$arrayBlocks(RealmList<String> value) {
        // Only the default checks apply during construction. The strings are then written through
        // the normal path below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("arrayBlocks")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Replaces the stored strings with value's strings in order. A null value leaves the list
        // empty, and null elements stay null.
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.arrayBlocksIndex, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String selectedValue : (RealmList<String>) value) {
            if (selectedValue == null) {
                osList.addNull();
            } else {
                osList.addString(selectedValue);
            }
        }
    }

    @Override
    public boolean realmGet$isByReplace() {
        // The column is required, so the stored value is never null and maps straight to a
        // primitive boolean.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isByReplaceIndex);
    }

    @Override
    public void realmSet$isByReplace(boolean value) {
        // Primitive fields have no exclude-field check during construction. Once defaults are
        // accepted, the value is written with the default flag set and the method returns.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isByReplaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the boolean is written directly after the validity check.
        proxyState.getRow$realm().setBoolean(columnInfo.isByReplaceIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<Exercise> realmGet$listByReplace() {
        // A link list of Exercise rows separate from exerciseListSelected, even though both hold
        // the same type. Each has its own column key and its own cached wrapper.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (listByReplaceRealmList != null) {
            return listByReplaceRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.listByReplaceIndex);
            listByReplaceRealmList = new RealmList<Exercise>(Exercise.class, osList, proxyState.getRealm$realm());
            return listByReplaceRealmList;
        }
    }

    @Override
    public void realmSet$listByReplace(RealmList<Exercise> value) {
        // Follows the same two steps as the other Exercise list setters: copy unmanaged elements
        // in during construction, then rewrite the stored list to match value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("listByReplace")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Exercise> original = value;
                value = new RealmList<Exercise>();
                for (Exercise item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.listByReplaceIndex);
        // Example: a null value with 4 stored links goes to the else branch. removeAll runs first,
        // then the null check returns, leaving 0 links.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Exercise linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Exercise linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<Exercise> realmGet$listByReplaceSelected() {
        // Lazy, cached wrapper over the listByReplaceSelected link list. It is independent of
        // listByReplace, so changing one never changes the other.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (listByReplaceSelectedRealmList != null) {
            return listByReplaceSelectedRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.listByReplaceSelectedIndex);
            listByReplaceSelectedRealmList = new RealmList<Exercise>(Exercise.class, osList, proxyState.getRealm$realm());
            return listByReplaceSelectedRealmList;
        }
    }

    @Override
    public void realmSet$listByReplaceSelected(RealmList<Exercise> value) {
        // Same handling as realmSet$listByReplace, applied to the listByReplaceSelected column and
        // its exclude-field name.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("listByReplaceSelected")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Exercise> original = value;
                value = new RealmList<Exercise>();
                for (Exercise item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.listByReplaceSelectedIndex);
        // The size comparison uses the live stored size, so a list read earlier from this same
        // column and passed back unchanged always takes the in-place branch.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Exercise linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Exercise linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public ExerciseWorkout realmGet$exerciseWorkoutReplace() {
        // A single optional link to an ExerciseWorkout row, read the same way as exerciseSelected:
        // null when the link is cleared.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.exerciseWorkoutReplaceIndex)) {
            return null;
        }
        return (ExerciseWorkout) proxyState.getRealm$realm().get(ExerciseWorkout.class, proxyState.getRow$realm().getLink(columnInfo.exerciseWorkoutReplaceIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$exerciseWorkoutReplace(ExerciseWorkout value) {
        // During construction an unmanaged ExerciseWorkout default is copied into the Realm before
        // its row is linked. A refused or excluded default leaves the link untouched.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exerciseWorkoutReplace")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.exerciseWorkoutReplaceIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.exerciseWorkoutReplaceIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction the value is not copied, so callers must pass an ExerciseWorkout
        // already stored in this Realm, or null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.exerciseWorkoutReplaceIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.exerciseWorkoutReplaceIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public int realmGet$pos() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is stored as a 64-bit integer and narrowed to int. Every write in this class
        // comes from an int, so the narrowing loses nothing for values written here.
        return (int) proxyState.getRow$realm().getLong(columnInfo.posIndex);
    }

    @Override
    public void realmSet$pos(int value) {
        // There is no exclude check for this primitive during construction; an accepted default is
        // written with the default flag set.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.posIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Normal write after the validity check. The int widens to long for storage.
        proxyState.getRow$realm().setLong(columnInfo.posIndex, value);
    }

    @Override
    public int realmGet$action() {
        proxyState.getRealm$realm().checkIfValid();
        // Read the same way as pos: a required integer column narrowed to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.actionIndex);
    }

    @Override
    public void realmSet$action(int value) {
        // Same default-then-normal write as realmSet$pos, for the action column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.actionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.actionIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Workout realmGet$workout() {
        // Optional link to a Workout row. It returns null when no Workout is linked; otherwise the
        // Realm builds an object for the linked row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.workoutIndex)) {
            return null;
        }
        return (Workout) proxyState.getRealm$realm().get(Workout.class, proxyState.getRow$realm().getLink(columnInfo.workoutIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$workout(Workout value) {
        // Mirrors realmSet$exerciseSelected for the Workout link, including copying an unmanaged
        // default into the Realm during construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workout")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.workoutIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.workoutIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction a Workout value must already be managed by this Realm; null clears
        // the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.workoutIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.workoutIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public String realmGet$filter() {
        proxyState.getRealm$realm().checkIfValid();
        // filter is the only nullable scalar column here, so the stored value may come back as
        // null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.filterIndex);
    }

    @Override
    public void realmSet$filter(String value) {
        // During construction a null default is written with setNull and any other string with
        // setString, both flagged as defaults, before returning.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.filterIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.filterIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Null clears the value instead of storing an empty string, so an empty string and
            // null stay distinct.
            proxyState.getRow$realm().setNull(columnInfo.filterIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.filterIndex, value);
        }
    }

    @Override
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        // Another required integer column, narrowed to int as in realmGet$pos.
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(int value) {
        // Same default handling as the other primitive setters: there is no exclude check, and an
        // accepted default is written as a default.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 15 persisted properties and 0 computed ones. The count has to match the add
        // calls below and the column count in CacheViewCreateModelColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CacheViewCreateModel", 15, 0);
        // Link properties name their target class. OBJECT is a single optional link, and LIST is
        // an ordered list of links to that class.
        builder.addPersistedLinkProperty("exerciseSelected", RealmFieldType.OBJECT, "Exercise");
        builder.addPersistedLinkProperty("exerciseListSelected", RealmFieldType.LIST, "Exercise");
        // The trailing false marks the list elements as not required. This is why the setters and
        // insert helpers may store null integers and strings.
        builder.addPersistedValueListProperty("filterMuscle", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedValueListProperty("filterEqupment", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedLinkProperty("exerciseWorkoutList", RealmFieldType.LIST, "ExerciseWorkout");
        builder.addPersistedValueListProperty("arrayBlocks", RealmFieldType.STRING_LIST, false);
        // The three flags are primary key, indexed and required. No property here is a primary key
        // or indexed, and among the scalar properties only filter is declared not required.
        builder.addPersistedProperty("isByReplace", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("listByReplace", RealmFieldType.LIST, "Exercise");
        builder.addPersistedLinkProperty("listByReplaceSelected", RealmFieldType.LIST, "Exercise");
        builder.addPersistedLinkProperty("exerciseWorkoutReplace", RealmFieldType.OBJECT, "ExerciseWorkout");
        builder.addPersistedProperty("pos", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("action", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("workout", RealmFieldType.OBJECT, "Workout");
        builder.addPersistedProperty("filter", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared schema description built at class load; every call gives the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema. Each call runs all 15 name lookups.
     */
    public static CacheViewCreateModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CacheViewCreateModelColumnInfo(schemaInfo);
    }

    /**
     * The internal class name used to find this type's table and schema entry. It matches
     * ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "CacheViewCreateModel";
    }

    /**
     * Exposes the internal class name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CacheViewCreateModel";
    }

    /**
     * Always creates a new row, since no field is a primary key; update is only handed on to the
     * nested Exercise, ExerciseWorkout and Workout helpers. Keys missing from the JSON leave the
     * new object's defaults in place. A JSON null on a required primitive throws
     * IllegalArgumentException after the row has already been created.
     */
    public static CacheViewCreateModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Every link or list field present in the JSON is excluded from default values, so
        // createObjectInternal does not write a default that the JSON is about to replace. The
        // initial capacity of 10 equals the number of such fields checked below.
        final List<String> excludeFields = new ArrayList<String>(10);
        if (json.has("exerciseSelected")) {
            excludeFields.add("exerciseSelected");
        }
        if (json.has("exerciseListSelected")) {
            excludeFields.add("exerciseListSelected");
        }
        if (json.has("filterMuscle")) {
            excludeFields.add("filterMuscle");
        }
        if (json.has("filterEqupment")) {
            excludeFields.add("filterEqupment");
        }
        if (json.has("exerciseWorkoutList")) {
            excludeFields.add("exerciseWorkoutList");
        }
        if (json.has("arrayBlocks")) {
            excludeFields.add("arrayBlocks");
        }
        if (json.has("listByReplace")) {
            excludeFields.add("listByReplace");
        }
        if (json.has("listByReplaceSelected")) {
            excludeFields.add("listByReplaceSelected");
        }
        if (json.has("exerciseWorkoutReplace")) {
            excludeFields.add("exerciseWorkoutReplace");
        }
        if (json.has("workout")) {
            excludeFields.add("workout");
        }
        // true accepts default values for every field not named in excludeFields.
        CacheViewCreateModel obj = realm.createObjectInternal(CacheViewCreateModel.class, true, excludeFields);

        // The created object is used through the proxy interface, so each setter below writes to
        // the row directly.
        final com_gartanix_cache_CacheViewCreateModelRealmProxyInterface objProxy = (com_gartanix_cache_CacheViewCreateModelRealmProxyInterface) obj;
        if (json.has("exerciseSelected")) {
            if (json.isNull("exerciseSelected")) {
                objProxy.realmSet$exerciseSelected(null);
            } else {
                Exercise exerciseSelectedObj = com_gartanix_Models_ExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("exerciseSelected"), update);
                objProxy.realmSet$exerciseSelected(exerciseSelectedObj);
            }
        }
        // A JSON array replaces the stored list. The list is cleared, then each element becomes an
        // Exercise through the Exercise proxy and is appended in order; getJSONObject throws if an
        // element is not a JSON object. A JSON null clears the list through the setter.
        if (json.has("exerciseListSelected")) {
            if (json.isNull("exerciseListSelected")) {
                objProxy.realmSet$exerciseListSelected(null);
            } else {
                objProxy.realmGet$exerciseListSelected().clear();
                JSONArray array = json.getJSONArray("exerciseListSelected");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Exercise exerciseListSelectedObj = com_gartanix_Models_ExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$exerciseListSelected().add(exerciseListSelectedObj);
                }
            }
        }
        // The integer and string value lists are filled by ProxyUtils from the key of the same
        // name.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$filterMuscle(), json, "filterMuscle");
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$filterEqupment(), json, "filterEqupment");
        if (json.has("exerciseWorkoutList")) {
            if (json.isNull("exerciseWorkoutList")) {
                objProxy.realmSet$exerciseWorkoutList(null);
            } else {
                objProxy.realmGet$exerciseWorkoutList().clear();
                JSONArray array = json.getJSONArray("exerciseWorkoutList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ExerciseWorkout exerciseWorkoutListObj = com_gartanix_Models_ExerciseWorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$exerciseWorkoutList().add(exerciseWorkoutListObj);
                }
            }
        }
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$arrayBlocks(), json, "arrayBlocks");
        // isByReplace, pos, action and type are required columns, so an explicit JSON null for any
        // of them is rejected rather than stored.
        if (json.has("isByReplace")) {
            if (json.isNull("isByReplace")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isByReplace' to null.");
            } else {
                // getBoolean also accepts the strings "true" and "false", so a quoted boolean is
                // stored as its value.
                objProxy.realmSet$isByReplace((boolean) json.getBoolean("isByReplace"));
            }
        }
        // Handled like exerciseListSelected: the stored Exercise list is cleared and rebuilt from
        // the array, or cleared through the setter on a JSON null.
        if (json.has("listByReplace")) {
            if (json.isNull("listByReplace")) {
                objProxy.realmSet$listByReplace(null);
            } else {
                objProxy.realmGet$listByReplace().clear();
                JSONArray array = json.getJSONArray("listByReplace");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Exercise listByReplaceObj = com_gartanix_Models_ExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$listByReplace().add(listByReplaceObj);
                }
            }
        }
        // Same array handling for listByReplaceSelected; its elements go through the Exercise
        // proxy with the same update flag.
        if (json.has("listByReplaceSelected")) {
            if (json.isNull("listByReplaceSelected")) {
                objProxy.realmSet$listByReplaceSelected(null);
            } else {
                objProxy.realmGet$listByReplaceSelected().clear();
                JSONArray array = json.getJSONArray("listByReplaceSelected");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Exercise listByReplaceSelectedObj = com_gartanix_Models_ExerciseRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$listByReplaceSelected().add(listByReplaceSelectedObj);
                }
            }
        }
        // A JSON object here is turned into an ExerciseWorkout by its proxy before being linked; a
        // JSON null clears the link.
        if (json.has("exerciseWorkoutReplace")) {
            if (json.isNull("exerciseWorkoutReplace")) {
                objProxy.realmSet$exerciseWorkoutReplace(null);
            } else {
                ExerciseWorkout exerciseWorkoutReplaceObj = com_gartanix_Models_ExerciseWorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("exerciseWorkoutReplace"), update);
                objProxy.realmSet$exerciseWorkoutReplace(exerciseWorkoutReplaceObj);
            }
        }
        if (json.has("pos")) {
            if (json.isNull("pos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pos' to null.");
            } else {
                // getInt converts any numeric value to int, so a JSON 2.9 arrives as 2.
                objProxy.realmSet$pos((int) json.getInt("pos"));
            }
        }
        if (json.has("action")) {
            if (json.isNull("action")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'action' to null.");
            } else {
                objProxy.realmSet$action((int) json.getInt("action"));
            }
        }
        // A JSON object is turned into a Workout by its proxy and then linked; a JSON null clears
        // the link.
        if (json.has("workout")) {
            if (json.isNull("workout")) {
                objProxy.realmSet$workout(null);
            } else {
                Workout workoutObj = com_gartanix_Models_WorkoutRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("workout"), update);
                objProxy.realmSet$workout(workoutObj);
            }
        }
        // filter is nullable, so a JSON null is stored as null. getString turns a non-string value
        // such as 5 into "5".
        if (json.has("filter")) {
            if (json.isNull("filter")) {
                objProxy.realmSet$filter(null);
            } else {
                objProxy.realmSet$filter((String) json.getString("filter"));
            }
        }
        // Required like pos and action: a JSON null throws, and any other numeric value is
        // converted to int.
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                objProxy.realmSet$type((int) json.getInt("type"));
            }
        }
        // Returns the managed object created above, not a detached copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged CacheViewCreateModel, then copies
     * the whole object graph into the Realm with one copyToRealm call at the end. Keys may appear
     * in any order, unknown ones are skipped, and missing ones keep the model's defaults.
     */
    @SuppressWarnings("cast")
    public static CacheViewCreateModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Built outside the Realm, so the realmSet$ calls below run the plain model's accessors
        // and touch no row until the final copy.
        final CacheViewCreateModel obj = new CacheViewCreateModel();
        final com_gartanix_cache_CacheViewCreateModelRealmProxyInterface objProxy = (com_gartanix_cache_CacheViewCreateModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("exerciseSelected")) {
                // Peeking first lets a JSON null be consumed with skipValue and stored as null,
                // instead of being parsed as an object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$exerciseSelected(null);
                } else {
                    Exercise exerciseSelectedObj = com_gartanix_Models_ExerciseRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$exerciseSelected(exerciseSelectedObj);
                }
            } else if (name.equals("exerciseListSelected")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$exerciseListSelected(null);
                } else {
                    // A fresh unmanaged list is installed before the array is read, and elements
                    // are appended to it. If the key appears twice, the second array replaces the
                    // first rather than extending it.
                    objProxy.realmSet$exerciseListSelected(new RealmList<Exercise>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Exercise item = com_gartanix_Models_ExerciseRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$exerciseListSelected().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("filterMuscle")) {
                // ProxyUtils consumes this key's value from the stream, and its result replaces
                // the whole list.
                objProxy.realmSet$filterMuscle((RealmList<Integer>) ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("filterEqupment")) {
                objProxy.realmSet$filterEqupment((RealmList<Integer>) ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("exerciseWorkoutList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$exerciseWorkoutList(null);
                } else {
                    objProxy.realmSet$exerciseWorkoutList(new RealmList<ExerciseWorkout>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ExerciseWorkout item = com_gartanix_Models_ExerciseWorkoutRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$exerciseWorkoutList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("arrayBlocks")) {
                objProxy.realmSet$arrayBlocks((RealmList<String>) ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("isByReplace")) {
                // The null is skipped before throwing, so the reader has moved past the value; the
                // exception still ends the parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isByReplace' to null.");
                } else {
                    objProxy.realmSet$isByReplace((boolean) reader.nextBoolean());
                }
            } else if (name.equals("listByReplace")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$listByReplace(null);
                } else {
                    objProxy.realmSet$listByReplace(new RealmList<Exercise>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Exercise item = com_gartanix_Models_ExerciseRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$listByReplace().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("listByReplaceSelected")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$listByReplaceSelected(null);
                } else {
                    objProxy.realmSet$listByReplaceSelected(new RealmList<Exercise>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Exercise item = com_gartanix_Models_ExerciseRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$listByReplaceSelected().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("exerciseWorkoutReplace")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$exerciseWorkoutReplace(null);
                } else {
                    ExerciseWorkout exerciseWorkoutReplaceObj = com_gartanix_Models_ExerciseWorkoutRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$exerciseWorkoutReplace(exerciseWorkoutReplaceObj);
                }
            } else if (name.equals("pos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pos' to null.");
                } else {
                    // nextInt throws NumberFormatException for a value such as 2.5 that cannot be
                    // represented exactly as an int.
                    objProxy.realmSet$pos((int) reader.nextInt());
                }
            } else if (name.equals("action")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'action' to null.");
                } else {
                    objProxy.realmSet$action((int) reader.nextInt());
                }
            } else if (name.equals("workout")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$workout(null);
                } else {
                    Workout workoutObj = com_gartanix_Models_WorkoutRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$workout(workoutObj);
                }
            } else if (name.equals("filter")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$filter(null);
                } else {
                    objProxy.realmSet$filter((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    objProxy.realmSet$type((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects and arrays, so extra
                // JSON keys do not stop the parse.
                reader.skipValue();
            }
        }
        // Consumes the closing brace before the object is copied in, leaving the reader positioned
        // after this object.
        reader.endObject();
        // copyToRealm stores the object together with its linked objects and returns the managed
        // copy; obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a proxy for an existing row. The context is filled first because the proxy's
     * construction reads it, and it is cleared right after so the next object built on this thread
     * does not pick up this row.
     */
    private static com_gartanix_cache_CacheViewCreateModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false refuses default values and the empty list excludes nothing, so no setter writes
        // during this construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CacheViewCreateModel.class), false, Collections.<String>emptyList());
        com_gartanix_cache_CacheViewCreateModelRealmProxy obj = new com_gartanix_cache_CacheViewCreateModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object itself when it is already a proxy of a Realm file at the same path, and
     * throws when it belongs to a Realm on another thread. Otherwise it returns an earlier copy
     * from cache, or makes a new row via copy. update is only passed on to copy and the nested
     * proxies.
     */
    public static CacheViewCreateModel copyOrUpdate(Realm realm, CacheViewCreateModelColumnInfo columnInfo, CacheViewCreateModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Proxies from another thread are refused before the path comparison, even when
                // both Realms open the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed copies within one copy operation, so an
        // object reached twice in the graph yields one row.
        RealmModel realmObject = cache.get(object);
        if (realmObject != null) {
            return (CacheViewCreateModel) realmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Makes one new row from an unmanaged object. Scalar and value-list fields are written through
     * OsObjectBuilder in a single creation, and the new proxy is cached. Only then are links and
     * link lists filled, each linked object taken from cache or copied by its own proxy's
     * copyOrUpdate.
     */
    public static CacheViewCreateModel copy(Realm realm, CacheViewCreateModelColumnInfo columnInfo, CacheViewCreateModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can be called without going through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CacheViewCreateModel) cachedRealmObject;
        }

        final com_gartanix_cache_CacheViewCreateModelRealmProxyInterface unmanagedSource = (com_gartanix_cache_CacheViewCreateModelRealmProxyInterface) newObject;

        Table table = realm.getTable(CacheViewCreateModel.class);
        // maxColumnIndexValue sizes the builder to the table's columns, and flags are handed to it
        // unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addIntegerList(columnInfo.filterMuscleIndex, unmanagedSource.realmGet$filterMuscle());
        builder.addIntegerList(columnInfo.filterEqupmentIndex, unmanagedSource.realmGet$filterEqupment());
        builder.addStringList(columnInfo.arrayBlocksIndex, unmanagedSource.realmGet$arrayBlocks());
        // The boolean and int fields come from the unmanaged getters and cannot be null. filter
        // may be null and is passed as it is.
        builder.addBoolean(columnInfo.isByReplaceIndex, unmanagedSource.realmGet$isByReplace());
        builder.addInteger(columnInfo.posIndex, unmanagedSource.realmGet$pos());
        builder.addInteger(columnInfo.actionIndex, unmanagedSource.realmGet$action());
        builder.addString(columnInfo.filterIndex, unmanagedSource.realmGet$filter());
        builder.addInteger(columnInfo.typeIndex, unmanagedSource.realmGet$type());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is made with defaults refused, so its construction writes nothing into the row
        // just created.
        com_gartanix_cache_CacheViewCreateModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Example: if the object graph reached from exerciseSelected leads back to newObject, the
        // nested copy finds realmObjectCopy here and links to it instead of creating a second
        // CacheViewCreateModel row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Exercise exerciseSelectedObj = unmanagedSource.realmGet$exerciseSelected();
        if (exerciseSelectedObj == null) {
            // The new proxy's setters take the normal path, so values come from cache or from the
            // Exercise proxy's copyOrUpdate rather than straight from the unmanaged source.
            realmObjectCopy.realmSet$exerciseSelected(null);
        } else {
            Exercise cachevalue = (Exercise) cache.get(exerciseSelectedObj);
            if (cachevalue != null) {
                realmObjectCopy.realmSet$exerciseSelected(cachevalue);
            } else {
                realmObjectCopy.realmSet$exerciseSelected(com_gartanix_Models_ExerciseRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ExerciseRealmProxy.ExerciseColumnInfo) realm.getSchema().getColumnInfo(Exercise.class), exerciseSelectedObj, update, cache, flags));
            }
        }

        RealmList<Exercise> exerciseListSelectedList = unmanagedSource.realmGet$exerciseListSelected();
        // A null source list leaves the new row's list as created. Otherwise the stored list is
        // cleared and filled in the source's order, and an element repeated in the source maps
        // through cache to the same row each time.
        if (exerciseListSelectedList != null) {
            RealmList<Exercise> exerciseListSelectedRealmList = realmObjectCopy.realmGet$exerciseListSelected();
            exerciseListSelectedRealmList.clear();
            for (int i = 0; i < exerciseListSelectedList.size(); i++) {
                Exercise exerciseListSelectedItem = exerciseListSelectedList.get(i);
                Exercise cachegetter = (Exercise) cache.get(exerciseListSelectedItem);
                if (cachegetter != null) {
                    exerciseListSelectedRealmList.add(cachegetter);
                } else {
                    exerciseListSelectedRealmList.add(com_gartanix_Models_ExerciseRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ExerciseRealmProxy.ExerciseColumnInfo) realm.getSchema().getColumnInfo(Exercise.class), exerciseListSelectedItem, update, cache, flags));
                }
            }
        }

        // ExerciseWorkout elements are copied through their own proxy with the same cache. One
        // ExerciseWorkout placed in both this list and exerciseWorkoutReplace therefore becomes
        // one row.
        RealmList<ExerciseWorkout> exerciseWorkoutListList = unmanagedSource.realmGet$exerciseWorkoutList();
        if (exerciseWorkoutListList != null) {
            RealmList<ExerciseWorkout> exerciseWorkoutListRealmList = realmObjectCopy.realmGet$exerciseWorkoutList();
            exerciseWorkoutListRealmList.clear();
            for (int i = 0; i < exerciseWorkoutListList.size(); i++) {
                ExerciseWorkout exerciseWorkoutListItem = exerciseWorkoutListList.get(i);
                ExerciseWorkout cachegetter = (ExerciseWorkout) cache.get(exerciseWorkoutListItem);
                if (cachegetter != null) {
                    exerciseWorkoutListRealmList.add(cachegetter);
                } else {
                    exerciseWorkoutListRealmList.add(com_gartanix_Models_ExerciseWorkoutRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ExerciseWorkoutRealmProxy.ExerciseWorkoutColumnInfo) realm.getSchema().getColumnInfo(ExerciseWorkout.class), exerciseWorkoutListItem, update, cache, flags));
                }
            }
        }

        // Same rebuild for listByReplace. Exercises shared with exerciseListSelected are found in
        // cache rather than copied twice.
        RealmList<Exercise> listByReplaceList = unmanagedSource.realmGet$listByReplace();
        if (listByReplaceList != null) {
            RealmList<Exercise> listByReplaceRealmList = realmObjectCopy.realmGet$listByReplace();
            listByReplaceRealmList.clear();
            for (int i = 0; i < listByReplaceList.size(); i++) {
                Exercise listByReplaceItem = listByReplaceList.get(i);
                Exercise cachegetter = (Exercise) cache.get(listByReplaceItem);
                if (cachegetter != null) {
                    listByReplaceRealmList.add(cachegetter);
                } else {
                    listByReplaceRealmList.add(com_gartanix_Models_ExerciseRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ExerciseRealmProxy.ExerciseColumnInfo) realm.getSchema().getColumnInfo(Exercise.class), listByReplaceItem, update, cache, flags));
                }
            }
        }

        // Same rebuild for listByReplaceSelected, again resolving each Exercise through cache
        // first.
        RealmList<Exercise> listByReplaceSelectedList = unmanagedSource.realmGet$listByReplaceSelected();
        if (listByReplaceSelectedList != null) {
            RealmList<Exercise> listByReplaceSelectedRealmList = realmObjectCopy.realmGet$listByReplaceSelected();
            listByReplaceSelectedRealmList.clear();
            for (int i = 0; i < listByReplaceSelectedList.size(); i++) {
                Exercise listByReplaceSelectedItem = listByReplaceSelectedList.get(i);
                Exercise cachegetter = (Exercise) cache.get(listByReplaceSelectedItem);
                if (cachegetter != null) {
                    listByReplaceSelectedRealmList.add(cachegetter);
                } else {
                    listByReplaceSelectedRealmList.add(com_gartanix_Models_ExerciseRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ExerciseRealmProxy.ExerciseColumnInfo) realm.getSchema().getColumnInfo(Exercise.class), listByReplaceSelectedItem, update, cache, flags));
                }
            }
        }

        // A null source link is written as null explicitly, otherwise the cached or newly copied
        // ExerciseWorkout is linked.
        ExerciseWorkout exerciseWorkoutReplaceObj = unmanagedSource.realmGet$exerciseWorkoutReplace();
        if (exerciseWorkoutReplaceObj == null) {
            realmObjectCopy.realmSet$exerciseWorkoutReplace(null);
        } else {
            ExerciseWorkout cachevalue = (ExerciseWorkout) cache.get(exerciseWorkoutReplaceObj);
            if (cachevalue != null) {
                realmObjectCopy.realmSet$exerciseWorkoutReplace(cachevalue);
            } else {
                realmObjectCopy.realmSet$exerciseWorkoutReplace(com_gartanix_Models_ExerciseWorkoutRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_ExerciseWorkoutRealmProxy.ExerciseWorkoutColumnInfo) realm.getSchema().getColumnInfo(ExerciseWorkout.class), exerciseWorkoutReplaceObj, update, cache, flags));
            }
        }

        // The Workout link is resolved last, through cache or the Workout proxy's copyOrUpdate.
        Workout workoutObj = unmanagedSource.realmGet$workout();
        if (workoutObj == null) {
            realmObjectCopy.realmSet$workout(null);
        } else {
            Workout cachevalue = (Workout) cache.get(workoutObj);
            if (cachevalue != null) {
                realmObjectCopy.realmSet$workout(cachevalue);
            } else {
                realmObjectCopy.realmSet$workout(com_gartanix_Models_WorkoutRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_WorkoutRealmProxy.WorkoutColumnInfo) realm.getSchema().getColumnInfo(Workout.class), workoutObj, update, cache, flags));
            }
        }

        // Returns the proxy; newObject stays unmanaged and later changes to it are not stored.
        return realmObjectCopy;
    }

    /**
     * Writes an unmanaged object straight into a new row with native table calls, without building
     * a proxy, and returns the row key. An object already managed by a Realm at the same path is
     * not copied; its existing row index is returned instead. Null links and a null filter are not
     * written.
     */
    public static long insert(Realm realm, CacheViewCreateModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CacheViewCreateModel.class);
        // The raw table pointer lets each column be written with a static native call.
        long tableNativePtr = table.getNativePtr();
        CacheViewCreateModelColumnInfo columnInfo = (CacheViewCreateModelColumnInfo) realm.getSchema().getColumnInfo(CacheViewCreateModel.class);
        // The key is cached before any link is followed, so a linked object that leads back here
        // gets this key instead of a second row.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_gartanix_cache_CacheViewCreateModelRealmProxyInterface objProxy = (com_gartanix_cache_CacheViewCreateModelRealmProxyInterface) object;

        Exercise exerciseSelectedObj = objProxy.realmGet$exerciseSelected();
        if (exerciseSelectedObj != null) {
            // Example: if the same Exercise is both exerciseSelected and the first element of
            // exerciseListSelected, the first lookup misses and inserts it. The second finds its
            // key in cache, so both point to one row.
            Long cacheExerciseSelected = cache.get(exerciseSelectedObj);
            if (cacheExerciseSelected == null) {
                cacheExerciseSelected = com_gartanix_Models_ExerciseRealmProxy.insert(realm, exerciseSelectedObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exerciseSelectedIndex, objKey, cacheExerciseSelected, false);
        }

        RealmList<Exercise> exerciseListSelectedList = objProxy.realmGet$exerciseListSelected();
        if (exerciseListSelectedList != null) {
            // The row was created just above, so its lists start empty and elements are only
            // appended, in the source's order.
            OsList exerciseListSelectedOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.exerciseListSelectedIndex);
            for (Exercise exerciseListSelectedItem : exerciseListSelectedList) {
                Long cacheItemIndexexerciseListSelected = cache.get(exerciseListSelectedItem);
                if (cacheItemIndexexerciseListSelected == null) {
                    cacheItemIndexexerciseListSelected = com_gartanix_Models_ExerciseRealmProxy.insert(realm, exerciseListSelectedItem, cache);
                }
                exerciseListSelectedOsList.addRow(cacheItemIndexexerciseListSelected);
            }
        }

        // Value lists are copied element by element: null Integers are stored as nulls and the
        // others are widened to long.
        RealmList<Integer> filterMuscleList = objProxy.realmGet$filterMuscle();
        if (filterMuscleList != null) {
            OsList filterMuscleOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.filterMuscleIndex);
            for (Integer filterMuscleItem : filterMuscleList) {
                if (filterMuscleItem == null) {
                    filterMuscleOsList.addNull();
                } else {
                    filterMuscleOsList.addLong(filterMuscleItem.longValue());
                }
            }
        }

        RealmList<Integer> filterEqupmentList = objProxy.realmGet$filterEqupment();
        if (filterEqupmentList != null) {
            OsList filterEqupmentOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.filterEqupmentIndex);
            for (Integer filterEqupmentItem : filterEqupmentList) {
                if (filterEqupmentItem == null) {
                    filterEqupmentOsList.addNull();
                } else {
                    filterEqupmentOsList.addLong(filterEqupmentItem.longValue());
                }
            }
        }

        RealmList<ExerciseWorkout> exerciseWorkoutListList = objProxy.realmGet$exerciseWorkoutList();
        if (exerciseWorkoutListList != null) {
            OsList exerciseWorkoutListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.exerciseWorkoutListIndex);
            for (ExerciseWorkout exerciseWorkoutListItem : exerciseWorkoutListList) {
                Long cacheItemIndexexerciseWorkoutList = cache.get(exerciseWorkoutListItem);
                if (cacheItemIndexexerciseWorkoutList == null) {
                    cacheItemIndexexerciseWorkoutList = com_gartanix_Models_ExerciseWorkoutRealmProxy.insert(realm, exerciseWorkoutListItem, cache);
                }
                exerciseWorkoutListOsList.addRow(cacheItemIndexexerciseWorkoutList);
            }
        }

        // Strings are appended in order, keeping nulls as nulls.
        RealmList<String> arrayBlocksList = objProxy.realmGet$arrayBlocks();
        if (arrayBlocksList != null) {
            OsList arrayBlocksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.arrayBlocksIndex);
            for (String arrayBlocksItem : arrayBlocksList) {
                if (arrayBlocksItem == null) {
                    arrayBlocksOsList.addNull();
                } else {
                    arrayBlocksOsList.addString(arrayBlocksItem);
                }
            }
        }
        // Every native write here passes false for the default flag, so these are regular values,
        // not defaults.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isByReplaceIndex, objKey, objProxy.realmGet$isByReplace(), false);

        RealmList<Exercise> listByReplaceList = objProxy.realmGet$listByReplace();
        if (listByReplaceList != null) {
            OsList listByReplaceOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.listByReplaceIndex);
            for (Exercise listByReplaceItem : listByReplaceList) {
                Long cacheItemIndexlistByReplace = cache.get(listByReplaceItem);
                if (cacheItemIndexlistByReplace == null) {
                    cacheItemIndexlistByReplace = com_gartanix_Models_ExerciseRealmProxy.insert(realm, listByReplaceItem, cache);
                }
                listByReplaceOsList.addRow(cacheItemIndexlistByReplace);
            }
        }

        RealmList<Exercise> listByReplaceSelectedList = objProxy.realmGet$listByReplaceSelected();
        if (listByReplaceSelectedList != null) {
            OsList listByReplaceSelectedOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.listByReplaceSelectedIndex);
            for (Exercise listByReplaceSelectedItem : listByReplaceSelectedList) {
                Long cacheItemIndexlistByReplaceSelected = cache.get(listByReplaceSelectedItem);
                if (cacheItemIndexlistByReplaceSelected == null) {
                    cacheItemIndexlistByReplaceSelected = com_gartanix_Models_ExerciseRealmProxy.insert(realm, listByReplaceSelectedItem, cache);
                }
                listByReplaceSelectedOsList.addRow(cacheItemIndexlistByReplaceSelected);
            }
        }

        ExerciseWorkout exerciseWorkoutReplaceObj = objProxy.realmGet$exerciseWorkoutReplace();
        if (exerciseWorkoutReplaceObj != null) {
            Long cacheExerciseWorkoutReplace = cache.get(exerciseWorkoutReplaceObj);
            if (cacheExerciseWorkoutReplace == null) {
                cacheExerciseWorkoutReplace = com_gartanix_Models_ExerciseWorkoutRealmProxy.insert(realm, exerciseWorkoutReplaceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exerciseWorkoutReplaceIndex, objKey, cacheExerciseWorkoutReplace, false);
        }
        // pos and action are required ints and are always written, even when 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.posIndex, objKey, objProxy.realmGet$pos(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.actionIndex, objKey, objProxy.realmGet$action(), false);

        Workout workoutObj = objProxy.realmGet$workout();
        if (workoutObj != null) {
            Long cacheWorkout = cache.get(workoutObj);
            if (cacheWorkout == null) {
                cacheWorkout = com_gartanix_Models_WorkoutRealmProxy.insert(realm, workoutObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutIndex, objKey, cacheWorkout, false);
        }

        // A null filter is skipped rather than written, so the column keeps the new row's initial
        // value.
        String realmGet$filter = objProxy.realmGet$filter();
        if (realmGet$filter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, objKey, realmGet$filter, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, objKey, objProxy.realmGet$type(), false);
        // The returned key is what a caller links to.
        return objKey;
    }

    /**
     * Bulk form of insert. The table, pointer and column info are fetched once for all objects,
     * and objects already in cache are skipped. Each remaining object gets a new row filled field
     * by field as in the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CacheViewCreateModel.class);
        long tableNativePtr = table.getNativePtr();
        CacheViewCreateModelColumnInfo columnInfo = (CacheViewCreateModelColumnInfo) realm.getSchema().getColumnInfo(CacheViewCreateModel.class);
        while (objects.hasNext()) {
            CacheViewCreateModel object = (CacheViewCreateModel) objects.next();
            // An object already inserted earlier in this batch, or reached as a link of another
            // object, is in cache and is not inserted again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy of this same Realm file is recorded with its existing row index
                        // and skipped, so links from later objects point at that row.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Each unseen object gets a new row, cached before its links are followed, for the
                // same cycle reason as in the single-object insert.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                com_gartanix_cache_CacheViewCreateModelRealmProxyInterface objProxyInterface = (com_gartanix_cache_CacheViewCreateModelRealmProxyInterface) object;

                Exercise exerciseSelectedObj = objProxyInterface.realmGet$exerciseSelected();
                if (exerciseSelectedObj != null) {
                    Long cacheExerciseSelected = cache.get(exerciseSelectedObj);
                    if (cacheExerciseSelected == null) {
                        cacheExerciseSelected = com_gartanix_Models_ExerciseRealmProxy.insert(realm, exerciseSelectedObj, cache);
                    }
                    // Single links use table.setLink here, where the single-object insert uses the
                    // static native call; both store the linked row key in this row.
                    table.setLink(columnInfo.exerciseSelectedIndex, objKey, cacheExerciseSelected, false);
                }

                RealmList<Exercise> exerciseListSelectedList = objProxyInterface.realmGet$exerciseListSelected();
                if (exerciseListSelectedList != null) {
                    OsList exerciseListSelectedOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.exerciseListSelectedIndex);
                    for (Exercise exerciseListSelectedItem : exerciseListSelectedList) {
                        Long cacheItemIndexexerciseListSelected = cache.get(exerciseListSelectedItem);
                        if (cacheItemIndexexerciseListSelected == null) {
                            cacheItemIndexexerciseListSelected = com_gartanix_Models_ExerciseRealmProxy.insert(realm, exerciseListSelectedItem, cache);
                        }
                        exerciseListSelectedOsList.addRow(cacheItemIndexexerciseListSelected);
                    }
                }

                RealmList<Integer> filterMuscleList = objProxyInterface.realmGet$filterMuscle();
                if (filterMuscleList != null) {
                    OsList filterMuscleOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.filterMuscleIndex);
                    for (Integer filterMuscleItem : filterMuscleList) {
                        if (filterMuscleItem == null) {
                            filterMuscleOsList.addNull();
                        } else {
                            filterMuscleOsList.addLong(filterMuscleItem.longValue());
                        }
                    }
                }

                RealmList<Integer> filterEqupmentList = objProxyInterface.realmGet$filterEqupment();
                if (filterEqupmentList != null) {
                    OsList filterEqupmentOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.filterEqupmentIndex);
                    for (Integer filterEqupmentItem : filterEqupmentList) {
                        if (filterEqupmentItem == null) {
                            filterEqupmentOsList.addNull();
                        } else {
                            filterEqupmentOsList.addLong(filterEqupmentItem.longValue());
                        }
                    }
                }

                RealmList<ExerciseWorkout> exerciseWorkoutListList = objProxyInterface.realmGet$exerciseWorkoutList();
                if (exerciseWorkoutListList != null) {
                    OsList exerciseWorkoutListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.exerciseWorkoutListIndex);
                    for (ExerciseWorkout exerciseWorkoutListItem : exerciseWorkoutListList) {
                        Long cacheItemIndexexerciseWorkoutList = cache.get(exerciseWorkoutListItem);
                        if (cacheItemIndexexerciseWorkoutList == null) {
                            cacheItemIndexexerciseWorkoutList = com_gartanix_Models_ExerciseWorkoutRealmProxy.insert(realm, exerciseWorkoutListItem, cache);
                        }
                        exerciseWorkoutListOsList.addRow(cacheItemIndexexerciseWorkoutList);
                    }
                }

                RealmList<String> arrayBlocksList = objProxyInterface.realmGet$arrayBlocks();
                if (arrayBlocksList != null) {
                    OsList arrayBlocksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.arrayBlocksIndex);
                    for (String arrayBlocksItem : arrayBlocksList) {
                        if (arrayBlocksItem == null) {
                            arrayBlocksOsList.addNull();
                        } else {
                            arrayBlocksOsList.addString(arrayBlocksItem);
                        }
                    }
                }
                // The required boolean is written for every inserted object.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isByReplaceIndex, objKey, objProxyInterface.realmGet$isByReplace(), false);

                RealmList<Exercise> listByReplaceList = objProxyInterface.realmGet$listByReplace();
                if (listByReplaceList != null) {
                    OsList listByReplaceOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.listByReplaceIndex);
                    for (Exercise listByReplaceItem : listByReplaceList) {
                        Long cacheItemIndexlistByReplace = cache.get(listByReplaceItem);
                        if (cacheItemIndexlistByReplace == null) {
                            cacheItemIndexlistByReplace = com_gartanix_Models_ExerciseRealmProxy.insert(realm, listByReplaceItem, cache);
                        }
                        listByReplaceOsList.addRow(cacheItemIndexlistByReplace);
                    }
                }

                RealmList<Exercise> listByReplaceSelectedList = objProxyInterface.realmGet$listByReplaceSelected();
                if (listByReplaceSelectedList != null) {
                    OsList listByReplaceSelectedOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.listByReplaceSelectedIndex);
                    for (Exercise listByReplaceSelectedItem : listByReplaceSelectedList) {
                        Long cacheItemIndexlistByReplaceSelected = cache.get(listByReplaceSelectedItem);
                        if (cacheItemIndexlistByReplaceSelected == null) {
                            cacheItemIndexlistByReplaceSelected = com_gartanix_Models_ExerciseRealmProxy.insert(realm, listByReplaceSelectedItem, cache);
                        }
                        listByReplaceSelectedOsList.addRow(cacheItemIndexlistByReplaceSelected);
                    }
                }

                ExerciseWorkout exerciseWorkoutReplaceObj = objProxyInterface.realmGet$exerciseWorkoutReplace();
                if (exerciseWorkoutReplaceObj != null) {
                    Long cacheExerciseWorkoutReplace = cache.get(exerciseWorkoutReplaceObj);
                    if (cacheExerciseWorkoutReplace == null) {
                        cacheExerciseWorkoutReplace = com_gartanix_Models_ExerciseWorkoutRealmProxy.insert(realm, exerciseWorkoutReplaceObj, cache);
                    }
                    table.setLink(columnInfo.exerciseWorkoutReplaceIndex, objKey, cacheExerciseWorkoutReplace, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.posIndex, objKey, objProxyInterface.realmGet$pos(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.actionIndex, objKey, objProxyInterface.realmGet$action(), false);

                Workout workoutObj = objProxyInterface.realmGet$workout();
                if (workoutObj != null) {
                    Long cacheWorkout = cache.get(workoutObj);
                    if (cacheWorkout == null) {
                        cacheWorkout = com_gartanix_Models_WorkoutRealmProxy.insert(realm, workoutObj, cache);
                    }
                    table.setLink(columnInfo.workoutIndex, objKey, cacheWorkout, false);
                }

                String realmGet$filter = objProxyInterface.realmGet$filter();
                if (realmGet$filter != null) {
                    // A null filter is left unwritten, as in the single-object insert.
                    Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, objKey, realmGet$filter, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, objKey, objProxyInterface.realmGet$type(), false);
            }
        }
    }

    /**
     * Like insert, except that null links and a null filter are written explicitly as cleared or
     * null, list columns are rewritten to match the source, and linked objects go through their
     * proxies' insertOrUpdate. No field is a primary key, so there is no existing row to find and
     * a new row is created each time.
     */
    public static long insertOrUpdate(Realm realm, CacheViewCreateModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(CacheViewCreateModel.class);
        long tableNativePtr = table.getNativePtr();
        CacheViewCreateModelColumnInfo columnInfo = (CacheViewCreateModelColumnInfo) realm.getSchema().getColumnInfo(CacheViewCreateModel.class);
        // createRow gives a fresh row every call. Calling this twice with the same unmanaged
        // object and fresh caches therefore produces two rows.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_gartanix_cache_CacheViewCreateModelRealmProxyInterface objProxy = (com_gartanix_cache_CacheViewCreateModelRealmProxyInterface) object;

        Exercise exerciseSelectedObj = objProxy.realmGet$exerciseSelected();
        if (exerciseSelectedObj != null) {
            Long cacheExerciseSelected = cache.get(exerciseSelectedObj);
            if (cacheExerciseSelected == null) {
                cacheExerciseSelected = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, exerciseSelectedObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exerciseSelectedIndex, objKey, cacheExerciseSelected, false);
        } else {
            // Clears the link when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.exerciseSelectedIndex, objKey);
        }

        // objKey was created just above, so this OsList starts at size 0. A source list of 3
        // Exercises takes the else branch and is appended; only an empty source list takes the
        // set-in-place branch, where the loop runs zero times.
        OsList exerciseListSelectedOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.exerciseListSelectedIndex);
        RealmList<Exercise> exerciseListSelectedList = objProxy.realmGet$exerciseListSelected();
        if (exerciseListSelectedList != null && exerciseListSelectedList.size() == exerciseListSelectedOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = exerciseListSelectedList.size();
            for (int i = 0; i < objects; i++) {
                Exercise exerciseListSelectedItem = exerciseListSelectedList.get(i);
                Long cacheItemIndexexerciseListSelected = cache.get(exerciseListSelectedItem);
                if (cacheItemIndexexerciseListSelected == null) {
                    cacheItemIndexexerciseListSelected = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, exerciseListSelectedItem, cache);
                }
                exerciseListSelectedOsList.setRow(i, cacheItemIndexexerciseListSelected);
            }
        } else {
            exerciseListSelectedOsList.removeAll();
            if (exerciseListSelectedList != null) {
                for (Exercise exerciseListSelectedItem : exerciseListSelectedList) {
                    Long cacheItemIndexexerciseListSelected = cache.get(exerciseListSelectedItem);
                    if (cacheItemIndexexerciseListSelected == null) {
                        cacheItemIndexexerciseListSelected = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, exerciseListSelectedItem, cache);
                    }
                    exerciseListSelectedOsList.addRow(cacheItemIndexexerciseListSelected);
                }
            }
        }

        OsList filterMuscleOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.filterMuscleIndex);
        // Value lists are always emptied and refilled. A null source list leaves them empty.
        filterMuscleOsList.removeAll();
        RealmList<Integer> filterMuscleList = objProxy.realmGet$filterMuscle();
        if (filterMuscleList != null) {
            for (Integer filterMuscleItem : filterMuscleList) {
                if (filterMuscleItem == null) {
                    filterMuscleOsList.addNull();
                } else {
                    filterMuscleOsList.addLong(filterMuscleItem.longValue());
                }
            }
        }

        OsList filterEqupmentOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.filterEqupmentIndex);
        filterEqupmentOsList.removeAll();
        RealmList<Integer> filterEqupmentList = objProxy.realmGet$filterEqupment();
        if (filterEqupmentList != null) {
            for (Integer filterEqupmentItem : filterEqupmentList) {
                if (filterEqupmentItem == null) {
                    filterEqupmentOsList.addNull();
                } else {
                    filterEqupmentOsList.addLong(filterEqupmentItem.longValue());
                }
            }
        }

        // Same reconcile as exerciseListSelected, with ExerciseWorkout elements resolved through
        // cache or the ExerciseWorkout proxy's insertOrUpdate.
        OsList exerciseWorkoutListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.exerciseWorkoutListIndex);
        RealmList<ExerciseWorkout> exerciseWorkoutListList = objProxy.realmGet$exerciseWorkoutList();
        if (exerciseWorkoutListList != null && exerciseWorkoutListList.size() == exerciseWorkoutListOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = exerciseWorkoutListList.size();
            for (int i = 0; i < objects; i++) {
                ExerciseWorkout exerciseWorkoutListItem = exerciseWorkoutListList.get(i);
                Long cacheItemIndexexerciseWorkoutList = cache.get(exerciseWorkoutListItem);
                if (cacheItemIndexexerciseWorkoutList == null) {
                    cacheItemIndexexerciseWorkoutList = com_gartanix_Models_ExerciseWorkoutRealmProxy.insertOrUpdate(realm, exerciseWorkoutListItem, cache);
                }
                exerciseWorkoutListOsList.setRow(i, cacheItemIndexexerciseWorkoutList);
            }
        } else {
            exerciseWorkoutListOsList.removeAll();
            if (exerciseWorkoutListList != null) {
                for (ExerciseWorkout exerciseWorkoutListItem : exerciseWorkoutListList) {
                    Long cacheItemIndexexerciseWorkoutList = cache.get(exerciseWorkoutListItem);
                    if (cacheItemIndexexerciseWorkoutList == null) {
                        cacheItemIndexexerciseWorkoutList = com_gartanix_Models_ExerciseWorkoutRealmProxy.insertOrUpdate(realm, exerciseWorkoutListItem, cache);
                    }
                    exerciseWorkoutListOsList.addRow(cacheItemIndexexerciseWorkoutList);
                }
            }
        }

        OsList arrayBlocksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.arrayBlocksIndex);
        arrayBlocksOsList.removeAll();
        RealmList<String> arrayBlocksList = objProxy.realmGet$arrayBlocks();
        if (arrayBlocksList != null) {
            for (String arrayBlocksItem : arrayBlocksList) {
                if (arrayBlocksItem == null) {
                    arrayBlocksOsList.addNull();
                } else {
                    arrayBlocksOsList.addString(arrayBlocksItem);
                }
            }
        }
        // The required boolean is written unconditionally.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isByReplaceIndex, objKey, objProxy.realmGet$isByReplace(), false);

        // Same reconcile for listByReplace, using the Exercise proxy's insertOrUpdate for elements
        // not yet in cache.
        OsList listByReplaceOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.listByReplaceIndex);
        RealmList<Exercise> listByReplaceList = objProxy.realmGet$listByReplace();
        if (listByReplaceList != null && listByReplaceList.size() == listByReplaceOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = listByReplaceList.size();
            for (int i = 0; i < objects; i++) {
                Exercise listByReplaceItem = listByReplaceList.get(i);
                Long cacheItemIndexlistByReplace = cache.get(listByReplaceItem);
                if (cacheItemIndexlistByReplace == null) {
                    cacheItemIndexlistByReplace = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, listByReplaceItem, cache);
                }
                listByReplaceOsList.setRow(i, cacheItemIndexlistByReplace);
            }
        } else {
            listByReplaceOsList.removeAll();
            if (listByReplaceList != null) {
                for (Exercise listByReplaceItem : listByReplaceList) {
                    Long cacheItemIndexlistByReplace = cache.get(listByReplaceItem);
                    if (cacheItemIndexlistByReplace == null) {
                        cacheItemIndexlistByReplace = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, listByReplaceItem, cache);
                    }
                    listByReplaceOsList.addRow(cacheItemIndexlistByReplace);
                }
            }
        }

        // Same reconcile for listByReplaceSelected.
        OsList listByReplaceSelectedOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.listByReplaceSelectedIndex);
        RealmList<Exercise> listByReplaceSelectedList = objProxy.realmGet$listByReplaceSelected();
        if (listByReplaceSelectedList != null && listByReplaceSelectedList.size() == listByReplaceSelectedOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = listByReplaceSelectedList.size();
            for (int i = 0; i < objects; i++) {
                Exercise listByReplaceSelectedItem = listByReplaceSelectedList.get(i);
                Long cacheItemIndexlistByReplaceSelected = cache.get(listByReplaceSelectedItem);
                if (cacheItemIndexlistByReplaceSelected == null) {
                    cacheItemIndexlistByReplaceSelected = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, listByReplaceSelectedItem, cache);
                }
                listByReplaceSelectedOsList.setRow(i, cacheItemIndexlistByReplaceSelected);
            }
        } else {
            listByReplaceSelectedOsList.removeAll();
            if (listByReplaceSelectedList != null) {
                for (Exercise listByReplaceSelectedItem : listByReplaceSelectedList) {
                    Long cacheItemIndexlistByReplaceSelected = cache.get(listByReplaceSelectedItem);
                    if (cacheItemIndexlistByReplaceSelected == null) {
                        cacheItemIndexlistByReplaceSelected = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, listByReplaceSelectedItem, cache);
                    }
                    listByReplaceSelectedOsList.addRow(cacheItemIndexlistByReplaceSelected);
                }
            }
        }

        ExerciseWorkout exerciseWorkoutReplaceObj = objProxy.realmGet$exerciseWorkoutReplace();
        if (exerciseWorkoutReplaceObj != null) {
            Long cacheExerciseWorkoutReplace = cache.get(exerciseWorkoutReplaceObj);
            if (cacheExerciseWorkoutReplace == null) {
                cacheExerciseWorkoutReplace = com_gartanix_Models_ExerciseWorkoutRealmProxy.insertOrUpdate(realm, exerciseWorkoutReplaceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.exerciseWorkoutReplaceIndex, objKey, cacheExerciseWorkoutReplace, false);
        } else {
            // Clears the exerciseWorkoutReplace link when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.exerciseWorkoutReplaceIndex, objKey);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.posIndex, objKey, objProxy.realmGet$pos(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.actionIndex, objKey, objProxy.realmGet$action(), false);

        Workout workoutObj = objProxy.realmGet$workout();
        if (workoutObj != null) {
            Long cacheWorkout = cache.get(workoutObj);
            if (cacheWorkout == null) {
                cacheWorkout = com_gartanix_Models_WorkoutRealmProxy.insertOrUpdate(realm, workoutObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.workoutIndex, objKey, cacheWorkout, false);
        } else {
            // Clears the Workout link when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.workoutIndex, objKey);
        }

        String realmGet$filter = objProxy.realmGet$filter();
        if (realmGet$filter != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, objKey, realmGet$filter, false);
        } else {
            // Null is written explicitly here, unlike insert, which leaves the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.filterIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, objKey, objProxy.realmGet$type(), false);
        // Returns the new row's key so a caller can link to it.
        return objKey;
    }

    /**
     * Bulk insertOrUpdate. It fetches the table and column info once and skips objects already in
     * cache or already stored in this Realm file. Each remaining object is written as in the
     * single-object insertOrUpdate, recursing into linked objects with insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CacheViewCreateModel.class);
        long tableNativePtr = table.getNativePtr();
        CacheViewCreateModelColumnInfo columnInfo = (CacheViewCreateModelColumnInfo) realm.getSchema().getColumnInfo(CacheViewCreateModel.class);
        while (objects.hasNext()) {
            CacheViewCreateModel object = (CacheViewCreateModel) objects.next();
            // Objects handled earlier in this batch, directly or as links, are in cache and are
            // skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Each unseen object gets a new row, cached before its links are followed so that
                // cycles resolve to this key.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                com_gartanix_cache_CacheViewCreateModelRealmProxyInterface objProxyInterface = (com_gartanix_cache_CacheViewCreateModelRealmProxyInterface) object;

                Exercise exerciseSelectedObj = objProxyInterface.realmGet$exerciseSelected();
                if (exerciseSelectedObj != null) {
                    Long cacheExerciseSelected = cache.get(exerciseSelectedObj);
                    if (cacheExerciseSelected == null) {
                        cacheExerciseSelected = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, exerciseSelectedObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.exerciseSelectedIndex, objKey, cacheExerciseSelected, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.exerciseSelectedIndex, objKey);
                }

                OsList exerciseListSelectedOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.exerciseListSelectedIndex);
                RealmList<Exercise> exerciseListSelectedList = objProxyInterface.realmGet$exerciseListSelected();
                if (exerciseListSelectedList != null && exerciseListSelectedList.size() == exerciseListSelectedOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = exerciseListSelectedList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Exercise exerciseListSelectedItem = exerciseListSelectedList.get(i);
                        Long cacheItemIndexexerciseListSelected = cache.get(exerciseListSelectedItem);
                        if (cacheItemIndexexerciseListSelected == null) {
                            cacheItemIndexexerciseListSelected = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, exerciseListSelectedItem, cache);
                        }
                        exerciseListSelectedOsList.setRow(i, cacheItemIndexexerciseListSelected);
                    }
                } else {
                    exerciseListSelectedOsList.removeAll();
                    if (exerciseListSelectedList != null) {
                        for (Exercise exerciseListSelectedItem : exerciseListSelectedList) {
                            Long cacheItemIndexexerciseListSelected = cache.get(exerciseListSelectedItem);
                            if (cacheItemIndexexerciseListSelected == null) {
                                cacheItemIndexexerciseListSelected = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, exerciseListSelectedItem, cache);
                            }
                            exerciseListSelectedOsList.addRow(cacheItemIndexexerciseListSelected);
                        }
                    }
                }

                // Value lists are cleared and refilled for each object, as in the single-object
                // form.
                OsList filterMuscleOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.filterMuscleIndex);
                filterMuscleOsList.removeAll();
                RealmList<Integer> filterMuscleList = objProxyInterface.realmGet$filterMuscle();
                if (filterMuscleList != null) {
                    for (Integer filterMuscleItem : filterMuscleList) {
                        if (filterMuscleItem == null) {
                            filterMuscleOsList.addNull();
                        } else {
                            filterMuscleOsList.addLong(filterMuscleItem.longValue());
                        }
                    }
                }

                OsList filterEqupmentOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.filterEqupmentIndex);
                filterEqupmentOsList.removeAll();
                RealmList<Integer> filterEqupmentList = objProxyInterface.realmGet$filterEqupment();
                if (filterEqupmentList != null) {
                    for (Integer filterEqupmentItem : filterEqupmentList) {
                        if (filterEqupmentItem == null) {
                            filterEqupmentOsList.addNull();
                        } else {
                            filterEqupmentOsList.addLong(filterEqupmentItem.longValue());
                        }
                    }
                }

                OsList exerciseWorkoutListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.exerciseWorkoutListIndex);
                RealmList<ExerciseWorkout> exerciseWorkoutListList = objProxyInterface.realmGet$exerciseWorkoutList();
                if (exerciseWorkoutListList != null && exerciseWorkoutListList.size() == exerciseWorkoutListOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = exerciseWorkoutListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ExerciseWorkout exerciseWorkoutListItem = exerciseWorkoutListList.get(i);
                        Long cacheItemIndexexerciseWorkoutList = cache.get(exerciseWorkoutListItem);
                        if (cacheItemIndexexerciseWorkoutList == null) {
                            cacheItemIndexexerciseWorkoutList = com_gartanix_Models_ExerciseWorkoutRealmProxy.insertOrUpdate(realm, exerciseWorkoutListItem, cache);
                        }
                        exerciseWorkoutListOsList.setRow(i, cacheItemIndexexerciseWorkoutList);
                    }
                } else {
                    exerciseWorkoutListOsList.removeAll();
                    if (exerciseWorkoutListList != null) {
                        for (ExerciseWorkout exerciseWorkoutListItem : exerciseWorkoutListList) {
                            Long cacheItemIndexexerciseWorkoutList = cache.get(exerciseWorkoutListItem);
                            if (cacheItemIndexexerciseWorkoutList == null) {
                                cacheItemIndexexerciseWorkoutList = com_gartanix_Models_ExerciseWorkoutRealmProxy.insertOrUpdate(realm, exerciseWorkoutListItem, cache);
                            }
                            exerciseWorkoutListOsList.addRow(cacheItemIndexexerciseWorkoutList);
                        }
                    }
                }

                OsList arrayBlocksOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.arrayBlocksIndex);
                arrayBlocksOsList.removeAll();
                RealmList<String> arrayBlocksList = objProxyInterface.realmGet$arrayBlocks();
                if (arrayBlocksList != null) {
                    for (String arrayBlocksItem : arrayBlocksList) {
                        if (arrayBlocksItem == null) {
                            arrayBlocksOsList.addNull();
                        } else {
                            arrayBlocksOsList.addString(arrayBlocksItem);
                        }
                    }
                }
                // The required boolean is written for every object.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isByReplaceIndex, objKey, objProxyInterface.realmGet$isByReplace(), false);

                OsList listByReplaceOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.listByReplaceIndex);
                RealmList<Exercise> listByReplaceList = objProxyInterface.realmGet$listByReplace();
                if (listByReplaceList != null && listByReplaceList.size() == listByReplaceOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = listByReplaceList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Exercise listByReplaceItem = listByReplaceList.get(i);
                        Long cacheItemIndexlistByReplace = cache.get(listByReplaceItem);
                        if (cacheItemIndexlistByReplace == null) {
                            cacheItemIndexlistByReplace = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, listByReplaceItem, cache);
                        }
                        listByReplaceOsList.setRow(i, cacheItemIndexlistByReplace);
                    }
                } else {
                    listByReplaceOsList.removeAll();
                    if (listByReplaceList != null) {
                        for (Exercise listByReplaceItem : listByReplaceList) {
                            Long cacheItemIndexlistByReplace = cache.get(listByReplaceItem);
                            if (cacheItemIndexlistByReplace == null) {
                                cacheItemIndexlistByReplace = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, listByReplaceItem, cache);
                            }
                            listByReplaceOsList.addRow(cacheItemIndexlistByReplace);
                        }
                    }
                }

                OsList listByReplaceSelectedOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.listByReplaceSelectedIndex);
                RealmList<Exercise> listByReplaceSelectedList = objProxyInterface.realmGet$listByReplaceSelected();
                if (listByReplaceSelectedList != null && listByReplaceSelectedList.size() == listByReplaceSelectedOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = listByReplaceSelectedList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Exercise listByReplaceSelectedItem = listByReplaceSelectedList.get(i);
                        Long cacheItemIndexlistByReplaceSelected = cache.get(listByReplaceSelectedItem);
                        if (cacheItemIndexlistByReplaceSelected == null) {
                            cacheItemIndexlistByReplaceSelected = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, listByReplaceSelectedItem, cache);
                        }
                        listByReplaceSelectedOsList.setRow(i, cacheItemIndexlistByReplaceSelected);
                    }
                } else {
                    listByReplaceSelectedOsList.removeAll();
                    if (listByReplaceSelectedList != null) {
                        for (Exercise listByReplaceSelectedItem : listByReplaceSelectedList) {
                            Long cacheItemIndexlistByReplaceSelected = cache.get(listByReplaceSelectedItem);
                            if (cacheItemIndexlistByReplaceSelected == null) {
                                cacheItemIndexlistByReplaceSelected = com_gartanix_Models_ExerciseRealmProxy.insertOrUpdate(realm, listByReplaceSelectedItem, cache);
                            }
                            listByReplaceSelectedOsList.addRow(cacheItemIndexlistByReplaceSelected);
                        }
                    }
                }

                ExerciseWorkout exerciseWorkoutReplaceObj = objProxyInterface.realmGet$exerciseWorkoutReplace();
                if (exerciseWorkoutReplaceObj != null) {
                    Long cacheExerciseWorkoutReplace = cache.get(exerciseWorkoutReplaceObj);
                    if (cacheExerciseWorkoutReplace == null) {
                        cacheExerciseWorkoutReplace = com_gartanix_Models_ExerciseWorkoutRealmProxy.insertOrUpdate(realm, exerciseWorkoutReplaceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.exerciseWorkoutReplaceIndex, objKey, cacheExerciseWorkoutReplace, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr,columnInfo.exerciseWorkoutReplaceIndex, objKey);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.posIndex, objKey, objProxyInterface.realmGet$pos(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.actionIndex, objKey, objProxyInterface.realmGet$action(), false);

                Workout workoutObj = objProxyInterface.realmGet$workout();
                if (workoutObj != null) {
                    Long cacheWorkout = cache.get(workoutObj);
                    if (cacheWorkout == null) {
                        cacheWorkout = com_gartanix_Models_WorkoutRealmProxy.insertOrUpdate(realm, workoutObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.workoutIndex, objKey, cacheWorkout, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr,columnInfo.workoutIndex, objKey);
                }

                String realmGet$filter = objProxyInterface.realmGet$filter();
                if (realmGet$filter != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.filterIndex, objKey, realmGet$filter, false);
                } else {
                    // A null filter is stored explicitly as null.
                    Table.nativeSetNull(tableNativePtr, columnInfo.filterIndex, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, objKey, objProxyInterface.realmGet$type(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth link levels below it. Scalars
     * and value lists are always copied, link lists are set to null at maxDepth, and single links
     * are requested one level deeper. cache maps each managed object to its copy and the
     * shallowest depth it was copied at.
     */
    public static CacheViewCreateModel createDetachedCopy(CacheViewCreateModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: if this object is reached at depth 1 with maxDepth 1, its link lists become
        // null and its single links are requested at depth 2. A CacheViewCreateModel requested at
        // depth 2 returns null here.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CacheViewCreateModel unmanagedObject;
        // Example: an object first copied at depth 2 and met again at depth 1 is not returned as
        // it is. Its copy is refilled at depth 1, so more of its links fit under maxDepth, and
        // minDepth becomes 1.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CacheViewCreateModel)cachedObject.object;
            } else {
                // Refilling reuses the same unmanaged instance, so copies that already point at it
                // see the deeper fields as well.
                unmanagedObject = (CacheViewCreateModel) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new CacheViewCreateModel();
            // Cached before its fields are copied, so a link cycle back to realmObject returns
            // this unfinished copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_gartanix_cache_CacheViewCreateModelRealmProxyInterface unmanagedCopy = (com_gartanix_cache_CacheViewCreateModelRealmProxyInterface) unmanagedObject;
        com_gartanix_cache_CacheViewCreateModelRealmProxyInterface realmSource = (com_gartanix_cache_CacheViewCreateModelRealmProxyInterface) realmObject;
        int nextDepth = currentDepth + 1;

        // Deep copy of exerciseSelected
        unmanagedCopy.realmSet$exerciseSelected(com_gartanix_Models_ExerciseRealmProxy.createDetachedCopy(realmSource.realmGet$exerciseSelected(), nextDepth, maxDepth, cache));

        // Deep copy of exerciseListSelected
        if (currentDepth == maxDepth) {
            // At maxDepth a link list is set to null rather than to an empty list, which keeps it
            // distinct from a list that was copied and found empty.
            unmanagedCopy.realmSet$exerciseListSelected(null);
        } else {
            RealmList<Exercise> managedexerciseListSelectedList = realmSource.realmGet$exerciseListSelected();
            RealmList<Exercise> unmanagedexerciseListSelectedList = new RealmList<Exercise>();
            unmanagedCopy.realmSet$exerciseListSelected(unmanagedexerciseListSelectedList);
            int nextDepth1 = currentDepth + 1;
            // Each element is copied one level deeper. An element already in cache is shared, so a
            // repeated element yields the same unmanaged object.
            int size = managedexerciseListSelectedList.size();
            for (int i = 0; i < size; i++) {
                Exercise item = com_gartanix_Models_ExerciseRealmProxy.createDetachedCopy(managedexerciseListSelectedList.get(i), nextDepth1, maxDepth, cache);
                unmanagedexerciseListSelectedList.add(item);
            }
        }

        // Deep copy of filterMuscle
        unmanagedCopy.realmSet$filterMuscle(new RealmList<Integer>());
        // Value lists are copied in full at any depth, since their elements are plain integers.
        unmanagedCopy.realmGet$filterMuscle().addAll(realmSource.realmGet$filterMuscle());

        // Deep copy of filterEqupment
        unmanagedCopy.realmSet$filterEqupment(new RealmList<Integer>());
        unmanagedCopy.realmGet$filterEqupment().addAll(realmSource.realmGet$filterEqupment());

        // Deep copy of exerciseWorkoutList
        if (currentDepth == maxDepth) {
            // Same depth cut-off for the ExerciseWorkout list: null at maxDepth, otherwise each
            // element is detached one level deeper.
            unmanagedCopy.realmSet$exerciseWorkoutList(null);
        } else {
            RealmList<ExerciseWorkout> managedexerciseWorkoutListList = realmSource.realmGet$exerciseWorkoutList();
            RealmList<ExerciseWorkout> unmanagedexerciseWorkoutListList = new RealmList<ExerciseWorkout>();
            unmanagedCopy.realmSet$exerciseWorkoutList(unmanagedexerciseWorkoutListList);
            int nextDepth1 = currentDepth + 1;
            int size = managedexerciseWorkoutListList.size();
            for (int i = 0; i < size; i++) {
                ExerciseWorkout item = com_gartanix_Models_ExerciseWorkoutRealmProxy.createDetachedCopy(managedexerciseWorkoutListList.get(i), nextDepth1, maxDepth, cache);
                unmanagedexerciseWorkoutListList.add(item);
            }
        }

        // Deep copy of arrayBlocks
        unmanagedCopy.realmSet$arrayBlocks(new RealmList<String>());
        // The strings are copied in full regardless of depth.
        unmanagedCopy.realmGet$arrayBlocks().addAll(realmSource.realmGet$arrayBlocks());

        // Field
        unmanagedCopy.realmSet$isByReplace(realmSource.realmGet$isByReplace());
        // Deep copy of listByReplace
        if (currentDepth == maxDepth) {
            // Same depth cut-off for listByReplace.
            unmanagedCopy.realmSet$listByReplace(null);
        } else {
            RealmList<Exercise> managedlistByReplaceList = realmSource.realmGet$listByReplace();
            RealmList<Exercise> unmanagedlistByReplaceList = new RealmList<Exercise>();
            unmanagedCopy.realmSet$listByReplace(unmanagedlistByReplaceList);
            int nextDepth1 = currentDepth + 1;
            int size = managedlistByReplaceList.size();
            for (int i = 0; i < size; i++) {
                Exercise item = com_gartanix_Models_ExerciseRealmProxy.createDetachedCopy(managedlistByReplaceList.get(i), nextDepth1, maxDepth, cache);
                unmanagedlistByReplaceList.add(item);
            }
        }

        // Deep copy of listByReplaceSelected
        if (currentDepth == maxDepth) {
            // Same depth cut-off for listByReplaceSelected.
            unmanagedCopy.realmSet$listByReplaceSelected(null);
        } else {
            RealmList<Exercise> managedlistByReplaceSelectedList = realmSource.realmGet$listByReplaceSelected();
            RealmList<Exercise> unmanagedlistByReplaceSelectedList = new RealmList<Exercise>();
            unmanagedCopy.realmSet$listByReplaceSelected(unmanagedlistByReplaceSelectedList);
            int nextDepth1 = currentDepth + 1;
            int size = managedlistByReplaceSelectedList.size();
            for (int i = 0; i < size; i++) {
                Exercise item = com_gartanix_Models_ExerciseRealmProxy.createDetachedCopy(managedlistByReplaceSelectedList.get(i), nextDepth1, maxDepth, cache);
                unmanagedlistByReplaceSelectedList.add(item);
            }
        }

        // Deep copy of exerciseWorkoutReplace
        unmanagedCopy.realmSet$exerciseWorkoutReplace(com_gartanix_Models_ExerciseWorkoutRealmProxy.createDetachedCopy(realmSource.realmGet$exerciseWorkoutReplace(), nextDepth, maxDepth, cache));

        // Field
        unmanagedCopy.realmSet$pos(realmSource.realmGet$pos());

        // Field
        unmanagedCopy.realmSet$action(realmSource.realmGet$action());

        // Deep copy of workout
        unmanagedCopy.realmSet$workout(com_gartanix_Models_WorkoutRealmProxy.createDetachedCopy(realmSource.realmGet$workout(), nextDepth, maxDepth, cache));

        // Field
        unmanagedCopy.realmSet$filter(realmSource.realmGet$filter());

        // Field
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        // The returned object has no Realm attached, so later changes to it do not reach the
        // database.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, such as one that was deleted or whose Realm is closed, prints as
        // "Invalid object" instead of throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CacheViewCreateModel = proxy[");
        stringBuilder.append("{exerciseSelected:");
        // Linked objects appear only as their type name or null, and lists only by their size, as
        // in {exerciseListSelected:RealmList<Exercise>[2]}, so the output does not walk the object
        // graph.
        stringBuilder.append(realmGet$exerciseSelected() != null ? "Exercise" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exerciseListSelected:");
        stringBuilder.append("RealmList<Exercise>[").append(realmGet$exerciseListSelected().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filterMuscle:");
        stringBuilder.append("RealmList<Integer>[").append(realmGet$filterMuscle().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filterEqupment:");
        stringBuilder.append("RealmList<Integer>[").append(realmGet$filterEqupment().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exerciseWorkoutList:");
        stringBuilder.append("RealmList<ExerciseWorkout>[").append(realmGet$exerciseWorkoutList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arrayBlocks:");
        stringBuilder.append("RealmList<String>[").append(realmGet$arrayBlocks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isByReplace:");
        stringBuilder.append(realmGet$isByReplace());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listByReplace:");
        stringBuilder.append("RealmList<Exercise>[").append(realmGet$listByReplace().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listByReplaceSelected:");
        stringBuilder.append("RealmList<Exercise>[").append(realmGet$listByReplaceSelected().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exerciseWorkoutReplace:");
        stringBuilder.append(realmGet$exerciseWorkoutReplace() != null ? "ExerciseWorkout" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pos:");
        stringBuilder.append(realmGet$pos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action:");
        stringBuilder.append(realmGet$action());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workout:");
        stringBuilder.append(realmGet$workout() != null ? "Workout" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filter:");
        // filter prints its text, or the word null when it is unset.
        stringBuilder.append(realmGet$filter() != null ? realmGet$filter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets other code reach this object's Realm and row, as copyOrUpdate and insert do with
        // objects passed to them.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash combines the Realm file path, the table name and the row index, the same three
        // values equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low halves folds the 64-bit index into an int. A row index of 5
        // contributes 5 ^ (5 >>> 32) = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only other instances of this proxy class can be equal, so an unmanaged
        // CacheViewCreateModel never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_gartanix_cache_CacheViewCreateModelRealmProxy aCacheViewCreateModel = (com_gartanix_cache_CacheViewCreateModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCacheViewCreateModel.proxyState.getRealm$realm().getPath();
        // Paths are compared tolerating null: two null paths count as equal, and a single null
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCacheViewCreateModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same file and table with a different row index means a different stored object.
        if (proxyState.getRow$realm().getIndex() != aCacheViewCreateModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
