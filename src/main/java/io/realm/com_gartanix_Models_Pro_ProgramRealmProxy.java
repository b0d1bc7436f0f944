/*
 * Maps the Program model onto one row of a Realm table. Each realmGet$/realmSet$ override reads or
 * writes a column of the row held in proxyState, using column indexes that ProgramColumnInfo
 * resolves once from the schema. Data enters the table by several static paths: JSON object or
 * JSON stream parsing, copy/copyOrUpdate/update from unmanaged objects through OsObjectBuilder,
 * and bulk insert/insertOrUpdate that write straight through native Table calls.
 * createDetachedCopy works the other way and builds unmanaged copies down to a depth limit. A
 * per-thread RealmObjectContext carries the realm, row and column info into the no-argument
 * constructor, so it must be set before construction and cleared after it. Identity-keyed caches
 * passed through nested calls make shared or cyclic children resolve to one row each.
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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of Program. Every realmGet$/realmSet$ override reaches the bound table row
 * instead of a Java field, and calls checkIfValid on the owning Realm before it touches the row.
 * The static members are the entry points used to create, import, copy and detach Program objects.
 * equals and hashCode identify an instance by its Realm path, table and row, not by field values.
 */
@SuppressWarnings("all")
public class com_gartanix_Models_Pro_ProgramRealmProxy extends com.gartanix.Models.Pro.Program
    implements RealmObjectProxy, com_gartanix_Models_Pro_ProgramRealmProxyInterface {

    /**
     * Holds the column index of each of the 28 persisted Program properties. Each index is
     * resolved by name from the object schema, so accessors can address the row directly instead
     * of searching by name. Every accessor and static helper in this class reads its indexes from
     * an instance of this type.
     */
    static final class ProgramColumnInfo extends ColumnInfo {
        /**
         * Also the primary-key column. findFirstLong and nativeFindFirstInt search this column to
         * locate an existing row before anything is created or updated.
         */
        long idProgramIndex;
        long urlImageHeaderIndex;
        long urlVideoPresentationIndex;
        long urlVideoIntroIndex;
        long descVideoIntroIndex;
        long durationWeeksIndex;
        long titleIndex;
        long urlImagePresentationIndex;
        long codePresentationIndex;
        long descVideopresentationIndex;
        long urlImageIntroIndex;
        long codeIntroIndex;
        long idCategoryGoalIndex;
        long idInfluencersIndex;
        long _publicIndex;
        long isProIndex;
        long idCategoryTypeProgramIndex;
        /**
         * rutinesIndex and theoryIndex point at list columns. They are only read through
         * getModelList or new OsList, never with the scalar getters.
         */
        long rutinesIndex;
        long theoryIndex;
        long urlImageQuestionsIndex;
        long descVideoQuestionsIndex;
        long codeQuestionsIndex;
        long urlVideoQuestionsIndex;
        /**
         * updatedIndex and dateBeginUsedIndex are date columns. The insert paths write them as
         * epoch milliseconds taken from Date.getTime.
         */
        long updatedIndex;
        long idWordpressIndex;
        long inUseIndex;
        long dateBeginUsedIndex;
        /**
         * A single-object link column. It is read with getLink and isNullLink, and cleared with
         * nullifyLink or nativeNullifyLink.
         */
        long typeProgramIndex;
        /**
         * Upper bound for column indexes. copy and update pass it to every OsObjectBuilder so the
         * builder can hold a slot for each column.
         */
        long maxColumnIndexValue;

        /**
         * Builds the indexes from the live schema. super(28) reserves room for exactly as many
         * entries as the addColumnDetails calls below. A new persisted property needs a field
         * here, a call here, a higher count, a line in copy(ColumnInfo, ColumnInfo) and an entry
         * in createExpectedObjectSchemaInfo, all kept in the same order.
         */
        ProgramColumnInfo(OsSchemaInfo schemaInfo) {
            super(28);
            // "Program" must match getSimpleClassName, ClassNameHelper and the name given to the
            // schema builder, or the lookup reads a different object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Program");
            // Each call passes the Java field name and the stored property name. They are
            // identical for every property here, so there is no name mapping to keep in step.
            this.idProgramIndex = addColumnDetails("idProgram", "idProgram", objectSchemaInfo);
            this.urlImageHeaderIndex = addColumnDetails("urlImageHeader", "urlImageHeader", objectSchemaInfo);
            this.urlVideoPresentationIndex = addColumnDetails("urlVideoPresentation", "urlVideoPresentation", objectSchemaInfo);
            this.urlVideoIntroIndex = addColumnDetails("urlVideoIntro", "urlVideoIntro", objectSchemaInfo);
            this.descVideoIntroIndex = addColumnDetails("descVideoIntro", "descVideoIntro", objectSchemaInfo);
            this.durationWeeksIndex = addColumnDetails("durationWeeks", "durationWeeks", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.urlImagePresentationIndex = addColumnDetails("urlImagePresentation", "urlImagePresentation", objectSchemaInfo);
            this.codePresentationIndex = addColumnDetails("codePresentation", "codePresentation", objectSchemaInfo);
            this.descVideopresentationIndex = addColumnDetails("descVideopresentation", "descVideopresentation", objectSchemaInfo);
            this.urlImageIntroIndex = addColumnDetails("urlImageIntro", "urlImageIntro", objectSchemaInfo);
            this.codeIntroIndex = addColumnDetails("codeIntro", "codeIntro", objectSchemaInfo);
            this.idCategoryGoalIndex = addColumnDetails("idCategoryGoal", "idCategoryGoal", objectSchemaInfo);
            this.idInfluencersIndex = addColumnDetails("idInfluencers", "idInfluencers", objectSchemaInfo);
            this._publicIndex = addColumnDetails("_public", "_public", objectSchemaInfo);
            this.isProIndex = addColumnDetails("isPro", "isPro", objectSchemaInfo);
            this.idCategoryTypeProgramIndex = addColumnDetails("idCategoryTypeProgram", "idCategoryTypeProgram", objectSchemaInfo);
            this.rutinesIndex = addColumnDetails("rutines", "rutines", objectSchemaInfo);
            this.theoryIndex = addColumnDetails("theory", "theory", objectSchemaInfo);
            this.urlImageQuestionsIndex = addColumnDetails("urlImageQuestions", "urlImageQuestions", objectSchemaInfo);
            this.descVideoQuestionsIndex = addColumnDetails("descVideoQuestions", "descVideoQuestions", objectSchemaInfo);
            this.codeQuestionsIndex = addColumnDetails("codeQuestions", "codeQuestions", objectSchemaInfo);
            this.urlVideoQuestionsIndex = addColumnDetails("urlVideoQuestions", "urlVideoQuestions", objectSchemaInfo);
            this.updatedIndex = addColumnDetails("updated", "updated", objectSchemaInfo);
            this.idWordpressIndex = addColumnDetails("idWordpress", "idWordpress", objectSchemaInfo);
            this.inUseIndex = addColumnDetails("inUse", "inUse", objectSchemaInfo);
            this.dateBeginUsedIndex = addColumnDetails("dateBeginUsed", "dateBeginUsed", objectSchemaInfo);
            this.typeProgramIndex = addColumnDetails("typeProgram", "typeProgram", objectSchemaInfo);
            // Read last, after every property has been registered, so it reflects the full width
            // of the object schema.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor reached only through copy(boolean). The base constructor receives the
         * source and the mutability flag, and copy(src, this) then fills in every index field of
         * this subclass.
         */
        ProgramColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance instead of changing this one, so a caller can obtain a copy
         * with different mutability while holders of the original keep theirs.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProgramColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be ProgramColumnInfo or the casts throw ClassCastException.
         * Every field, including maxColumnIndexValue, is assigned. A field left out here would
         * stay at the long default of 0 in the copy and point that property at column 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProgramColumnInfo src = (ProgramColumnInfo) rawSrc;
            final ProgramColumnInfo dst = (ProgramColumnInfo) rawDst;
            dst.idProgramIndex = src.idProgramIndex;
            dst.urlImageHeaderIndex = src.urlImageHeaderIndex;
            dst.urlVideoPresentationIndex = src.urlVideoPresentationIndex;
            dst.urlVideoIntroIndex = src.urlVideoIntroIndex;
            dst.descVideoIntroIndex = src.descVideoIntroIndex;
            dst.durationWeeksIndex = src.durationWeeksIndex;
            dst.titleIndex = src.titleIndex;
            dst.urlImagePresentationIndex = src.urlImagePresentationIndex;
            dst.codePresentationIndex = src.codePresentationIndex;
            dst.descVideopresentationIndex = src.descVideopresentationIndex;
            dst.urlImageIntroIndex = src.urlImageIntroIndex;
            dst.codeIntroIndex = src.codeIntroIndex;
            dst.idCategoryGoalIndex = src.idCategoryGoalIndex;
            dst.idInfluencersIndex = src.idInfluencersIndex;
            dst._publicIndex = src._publicIndex;
            dst.isProIndex = src.isProIndex;
            dst.idCategoryTypeProgramIndex = src.idCategoryTypeProgramIndex;
            dst.rutinesIndex = src.rutinesIndex;
            dst.theoryIndex = src.theoryIndex;
            dst.urlImageQuestionsIndex = src.urlImageQuestionsIndex;
            dst.descVideoQuestionsIndex = src.descVideoQuestionsIndex;
            dst.codeQuestionsIndex = src.codeQuestionsIndex;
            dst.urlVideoQuestionsIndex = src.urlVideoQuestionsIndex;
            dst.updatedIndex = src.updatedIndex;
            dst.idWordpressIndex = src.idWordpressIndex;
            dst.inUseIndex = src.inUseIndex;
            dst.dateBeginUsedIndex = src.dateBeginUsedIndex;
            dst.typeProgramIndex = src.typeProgramIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and returned unchanged by
     * getExpectedObjectSchemaInfo. It describes the table layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext. Accessors dereference it without a null check,
     * so they may only run on a proxy whose context has been injected.
     */
    private ProgramColumnInfo columnInfo;
    /**
     * Carries the Realm, row, default-value flag and excluded-field names for this object. It
     * stays null until realm$injectObjectContext runs, and that method's early return depends on
     * this.
     */
    private ProxyState<com.gartanix.Models.Pro.Program> proxyState;
    /**
     * Lazily created wrapper over the rutines list column. Once built, the same RealmList is
     * returned by every realmGet$rutines call on this proxy, so callers that hold it see later
     * changes made through the setter or by adding items.
     */
    private RealmList<com.gartanix.Models.Pro.RutineProgram> rutinesRealmList;
    /**
     * Lazily created wrapper over the theory list column, cached in the same way as
     * rutinesRealmList.
     */
    private RealmList<com.gartanix.Models.Pro.Theory> theoryRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * when this runs. Marking construction finished moves every setter off its construction-time
     * branch onto the checked row write, and from then on realmSet$idProgram always throws.
     */
    com_gartanix_Models_Pro_ProgramRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the current thread's object context into this proxy. The early return makes repeated
     * calls no-ops, so the state captured first is never overwritten. Callers fill the context
     * with objectContext.set before constructing and clear it afterwards, as newProxyInstance,
     * copyOrUpdate and createOrUpdateUsingJsonObject do.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast needs the context's column info to be a ProgramColumnInfo. Callers pass either
        // realm.getSchema().getColumnInfo(Program.class) or a ProgramColumnInfo they were given.
        this.columnInfo = (ProgramColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.gartanix.Models.Pro.Program>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, setter calls made while the object is still under construction
        // return early. All callers in this file pass false, so wrapping an existing row or a
        // freshly built row never overwrites stored values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Property names in this collection are skipped by the link and list setters during
        // construction. createOrUpdateUsingJsonObject fills it with the link keys present in the
        // JSON, because it sets those fields itself afterwards.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. The cell is fetched as a long and narrowed to int, so a stored value
     * outside the int range would wrap; for example 2147483648 reads back as -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$idProgram() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idProgramIndex);
    }

    /**
     * Primary-key setter. During construction the call is ignored, because the key was already
     * fixed when the row was created with it. Any later call validates the Realm and then always
     * throws RealmException, so the key of a managed Program cannot change through this proxy.
     */
    public void realmSet$idProgram(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field must be labeled with @PrimaryKey
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'idProgram' cannot be changed after object was created.");
        }
    }

    /**
     * The nullable string getters share this shape: a validity check, then a direct read of the
     * indexed cell.
     */
    public String realmGet$urlImageHeader() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlImageHeaderIndex);
    }

    /**
     * Two-phase setter, and the other nullable string setters share its shape. Under construction
     * it writes only if acceptDefaultValue is set, and then goes through the table with the row
     * index and a trailing true flag. After construction it validates the Realm and writes through
     * the row. A null value becomes setNull, which the schema allows because this property is not
     * marked required.
     */
    public void realmSet$urlImageHeader(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlImageHeaderIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlImageHeaderIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlImageHeaderIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlImageHeaderIndex, value);
        }
    }

    /**
     * createOrUpdateUsingJsonObject calls this column's setter only when the key is present. An
     * update whose JSON omits the key therefore keeps the stored text.
     */
    public String realmGet$urlVideoPresentation() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlVideoPresentationIndex);
    }

    /**
     * The null branch comes before the string branch in both phases, so null is never passed to
     * setString.
     */
    public void realmSet$urlVideoPresentation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlVideoPresentationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlVideoPresentationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlVideoPresentationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlVideoPresentationIndex, value);
        }
    }

    /**
     * When the source field is null, insertOrUpdate writes null into this column explicitly,
     * whereas insert skips the write and leaves the new row's cell unchanged.
     */
    public String realmGet$urlVideoIntro() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlVideoIntroIndex);
    }

    /**
     * On a wrapped existing row acceptDefaultValue is false. A call made during that construction
     * returns before the table is touched, so the stored value survives.
     */
    public void realmSet$urlVideoIntro(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlVideoIntroIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlVideoIntroIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlVideoIntroIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlVideoIntroIndex, value);
        }
    }

    /**
     * Returns the stored text or whatever the row yields for a null cell. There is no conversion
     * or trimming between the column and the caller.
     */
    public String realmGet$descVideoIntro() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descVideoIntroIndex);
    }

    /**
     * Same two-phase write as the other nullable strings. After construction, a closed or
     * otherwise unusable Realm fails at checkIfValid, before the row is written.
     */
    public void realmSet$descVideoIntro(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descVideoIntroIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descVideoIntroIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descVideoIntroIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descVideoIntroIndex, value);
        }
    }

    /**
     * Stored as text, not as a number. org.json getString and JsonReader.nextString both turn a
     * JSON number into its text form, so an input of 12 is stored as "12".
     */
    public String realmGet$durationWeeks() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.durationWeeksIndex);
    }

    /**
     * No parsing or range check is applied to the duration text. Any string, including an empty
     * one, is stored as given.
     */
    public void realmSet$durationWeeks(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.durationWeeksIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.durationWeeksIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.durationWeeksIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.durationWeeksIndex, value);
        }
    }

    /**
     * title is one of the nullable string columns written by every import path: the JSON readers,
     * the builder in copy/update, and both native insert paths.
     */
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Called by createOrUpdateUsingJsonObject with a null argument when the JSON holds an explicit
     * null. That clears the cell, unlike an absent key, which leaves it alone.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    /**
     * Plain nullable text. This class does not check the content as a URL.
     */
    public String realmGet$urlImagePresentation() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlImagePresentationIndex);
    }

    /**
     * Same construction-time and post-construction branches as urlImageHeader. The row index used
     * in the first branch comes from the row captured at injection.
     */
    public void realmSet$urlImagePresentation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlImagePresentationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlImagePresentationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlImagePresentationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlImagePresentationIndex, value);
        }
    }

    /**
     * Nullable text column, copied verbatim by createDetachedCopy into the unmanaged object.
     */
    public String realmGet$codePresentation() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codePresentationIndex);
    }

    /**
     * Writes are applied in place on the current row. No other column of the row changes as a side
     * effect.
     */
    public void realmSet$codePresentation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codePresentationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.codePresentationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codePresentationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codePresentationIndex, value);
        }
    }

    /**
     * The property name has a lower-case 'p' in "presentation". It must match exactly in the
     * schema builder, the column info and the JSON key, or the value is silently skipped on
     * import.
     */
    public String realmGet$descVideopresentation() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descVideopresentationIndex);
    }

    /**
     * Same shape as the other nullable string setters. In createUsingJsonStream this setter acts
     * on a plain unmanaged Program, not on this proxy.
     */
    public void realmSet$descVideopresentation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descVideopresentationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descVideopresentationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descVideopresentationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descVideopresentationIndex, value);
        }
    }

    /**
     * Nullable text column. insert writes it only when non-null; insertOrUpdate writes null
     * explicitly.
     */
    public String realmGet$urlImageIntro() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlImageIntroIndex);
    }

    /**
     * Under construction, the write goes through row.getTable() with row.getIndex(), because the
     * construction branch addresses the cell by table and index, not through the row.
     */
    public void realmSet$urlImageIntro(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlImageIntroIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlImageIntroIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlImageIntroIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlImageIntroIndex, value);
        }
    }

    /**
     * Nullable text column, read directly from the row cell.
     */
    public String realmGet$codeIntro() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codeIntroIndex);
    }

    /**
     * Two-phase write, same as the other nullable strings.
     */
    public void realmSet$codeIntro(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeIntroIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.codeIntroIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeIntroIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codeIntroIndex, value);
        }
    }

    /**
     * Although it is named like an identifier, this is a nullable string. In the schema builder it
     * has all three flags false, unlike idProgram.
     */
    public String realmGet$idCategoryGoal() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idCategoryGoalIndex);
    }

    /**
     * Stores the text as given. Nothing here checks that it refers to an existing row of another
     * table.
     */
    public void realmSet$idCategoryGoal(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idCategoryGoalIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idCategoryGoalIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idCategoryGoalIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idCategoryGoalIndex, value);
        }
    }

    /**
     * Nullable text column. Any structure inside the string is up to callers; it is stored as one
     * value.
     */
    public String realmGet$idInfluencers() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idInfluencersIndex);
    }

    /**
     * Same two-phase write. A null argument clears the cell in both phases.
     */
    public void realmSet$idInfluencers(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idInfluencersIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idInfluencersIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idInfluencersIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idInfluencersIndex, value);
        }
    }

    /**
     * The leading underscore is part of both the stored property name and the JSON key. The value
     * is text, not a boolean.
     */
    public String realmGet$_public() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo._publicIndex);
    }

    /**
     * Writes the text unchanged. A JSON true or false read with getString or nextString would be
     * stored as "true" or "false".
     */
    public void realmSet$_public(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo._publicIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo._publicIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo._publicIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo._publicIndex, value);
        }
    }

    /**
     * Non-nullable boolean column, read with no null check. createExpectedObjectSchemaInfo marks
     * it required.
     */
    public boolean realmGet$isPro() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isProIndex);
    }

    /**
     * A primitive argument cannot be null, so there is no null branch. The JSON readers throw
     * IllegalArgumentException for a null isPro before they reach this setter.
     */
    public void realmSet$isPro(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isProIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isProIndex, value);
    }

    /**
     * Nullable text column, handled like the other string properties.
     */
    public String realmGet$idCategoryTypeProgram() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idCategoryTypeProgramIndex);
    }

    /**
     * Same two-phase write as urlImageHeader.
     */
    public void realmSet$idCategoryTypeProgram(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idCategoryTypeProgramIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idCategoryTypeProgramIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idCategoryTypeProgramIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idCategoryTypeProgramIndex, value);
        }
    }

    /**
     * Wraps the list column once and caches the wrapper in rutinesRealmList, so repeated calls do
     * not allocate new RealmLists and every caller shares one view of the links.
     */
    public RealmList<com.gartanix.Models.Pro.RutineProgram> realmGet$rutines() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (rutinesRealmList != null) {
            return rutinesRealmList;
        } else {
            // getModelList returns the native list bound to this row's rutines column. The
            // RealmList built on it reads and writes that column directly.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.rutinesIndex);
            rutinesRealmList = new RealmList<com.gartanix.Models.Pro.RutineProgram>(com.gartanix.Models.Pro.RutineProgram.class, osList, proxyState.getRealm$realm());
            return rutinesRealmList;
        }
    }

    /**
     * Replaces the contents of the rutines link list. Under construction it is skipped when
     * acceptDefaultValue is false or when "rutines" is in the excluded fields.
     * createOrUpdateUsingJsonObject uses that exclusion because it fills the list itself after
     * creating the object.
     */
    public void realmSet$rutines(RealmList<com.gartanix.Models.Pro.RutineProgram> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("rutines")) {
                return;
            }
            // An unmanaged incoming list cannot be linked directly. A new list is built in which
            // each unmanaged item is copied into the Realm with copyToRealm, while nulls and
            // already managed items are kept as they are. The caller's original list is not
            // modified.
            if (value != null && !value.isManaged()) {
                // The cast to Realm is needed because copyToRealm is called on Realm, while
                // proxyState stores the broader BaseRealm.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.gartanix.Models.Pro.RutineProgram> original = value;

                value = new RealmList<com.gartanix.Models.Pro.RutineProgram>();
                for (com.gartanix.Models.Pro.RutineProgram item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on the construction and post-construction paths share the same link-writing
        // code.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.rutinesIndex);
        // When the new list has as many items as the stored one, each slot is overwritten in
        // place; otherwise the stored list is emptied and rebuilt. For example, with 3 stored
        // links and 3 new items, setRow is called for 0, 1 and 2. With 2 new items, removeAll runs
        // and then addRow runs twice.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.gartanix.Models.Pro.RutineProgram linkedObject = value.get(i);
                // Each element is validated before its row index is read. The cast to
                // RealmObjectProxy then gives access to the linked object's row.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise first clear the list and then add the new objects
            osList.removeAll();
            // A null value ends here, after removeAll, so passing null empties the list rather
            // than leaving it unchanged.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.gartanix.Models.Pro.RutineProgram linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Lazy cached wrapper over the theory list column, built in the same way as the rutines
     * wrapper.
     */
    public RealmList<com.gartanix.Models.Pro.Theory> realmGet$theory() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (theoryRealmList != null) {
            return theoryRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.theoryIndex);
            theoryRealmList = new RealmList<com.gartanix.Models.Pro.Theory>(com.gartanix.Models.Pro.Theory.class, osList, proxyState.getRealm$realm());
            return theoryRealmList;
        }
    }

    /**
     * Replaces the theory link list. The exclusion check uses the name "theory", which
     * createOrUpdateUsingJsonObject adds when the JSON carries that key.
     */
    public void realmSet$theory(RealmList<com.gartanix.Models.Pro.Theory> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("theory")) {
                return;
            }
            // Unmanaged items are copied into the Realm one by one. Items that are null or already
            // managed go into the new list unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.gartanix.Models.Pro.Theory> original = value;

                value = new RealmList<com.gartanix.Models.Pro.Theory>();
                for (com.gartanix.Models.Pro.Theory item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.theoryIndex);
        // Equal sizes overwrite the slots in place; any other size clears the list and appends.
        // For example, 4 stored and 1 new gives removeAll followed by a single addRow.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.gartanix.Models.Pro.Theory linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise first clear the list and then add the new objects
            osList.removeAll();
            // null leaves the theory list empty after removeAll.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.gartanix.Models.Pro.Theory linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Nullable text column.
     */
    public String realmGet$urlImageQuestions() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlImageQuestionsIndex);
    }

    /**
     * Two-phase write, same as the other string properties.
     */
    public void realmSet$urlImageQuestions(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlImageQuestionsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlImageQuestionsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlImageQuestionsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlImageQuestionsIndex, value);
        }
    }

    /**
     * Nullable text column.
     */
    public String realmGet$descVideoQuestions() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descVideoQuestionsIndex);
    }

    /**
     * Same two-phase write. A null argument clears the cell.
     */
    public void realmSet$descVideoQuestions(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descVideoQuestionsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descVideoQuestionsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descVideoQuestionsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descVideoQuestionsIndex, value);
        }
    }

    /**
     * Nullable text column.
     */
    public String realmGet$codeQuestions() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codeQuestionsIndex);
    }

    /**
     * Same two-phase write as the other string properties.
     */
    public void realmSet$codeQuestions(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeQuestionsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.codeQuestionsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeQuestionsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codeQuestionsIndex, value);
        }
    }

    /**
     * Nullable text column.
     */
    public String realmGet$urlVideoQuestions() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlVideoQuestionsIndex);
    }

    /**
     * Same two-phase write as the other string properties.
     */
    public void realmSet$urlVideoQuestions(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlVideoQuestionsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlVideoQuestionsIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlVideoQuestionsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlVideoQuestionsIndex, value);
        }
    }

    /**
     * Nullable date column. isNull is checked first so that an empty cell is returned as null
     * instead of being read as a date.
     */
    public Date realmGet$updated() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.updatedIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.updatedIndex);
    }

    /**
     * Under construction the date goes through the table with the row index; afterwards it goes
     * through setDate on the row. null clears the cell in either phase.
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
     * Non-nullable integer column stored as a long and narrowed to int on read, so a value beyond
     * the int range would wrap.
     */
    public int realmGet$idWordpress() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idWordpressIndex);
    }

    /**
     * The int argument widens to long for setLong. There is no null branch because the property is
     * required.
     */
    public void realmSet$idWordpress(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idWordpressIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idWordpressIndex, value);
    }

    /**
     * Non-nullable boolean column, marked required in the schema builder.
     */
    public boolean realmGet$inUse() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.inUseIndex);
    }

    /**
     * No null branch; the JSON readers reject a null inUse before they call this.
     */
    public void realmSet$inUse(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.inUseIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.inUseIndex, value);
    }

    /**
     * Nullable date column. The isNull check comes before getDate, as in realmGet$updated.
     */
    public Date realmGet$dateBeginUsed() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateBeginUsedIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateBeginUsedIndex);
    }

    /**
     * Same two-phase write as updated. null clears the date.
     */
    public void realmSet$dateBeginUsed(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateBeginUsedIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dateBeginUsedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateBeginUsedIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dateBeginUsedIndex, value);
        }
    }

    /**
     * Returns null for an empty link. Otherwise it asks the Realm for a TypeProgram object at the
     * linked row, with acceptDefaultValue false and no excluded fields, so wrapping that row never
     * writes defaults into it.
     */
    public com.gartanix.Models.Pro.TypeProgram realmGet$typeProgram() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.typeProgramIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.gartanix.Models.Pro.TypeProgram.class, proxyState.getRow$realm().getLink(columnInfo.typeProgramIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets the single typeProgram link. Under construction it is skipped when acceptDefaultValue
     * is false or when "typeProgram" is excluded.
     */
    public void realmSet$typeProgram(com.gartanix.Models.Pro.TypeProgram value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("typeProgram")) {
                return;
            }
            // An unmanaged TypeProgram has no row to link to, so it is first copied into the Realm
            // with copyToRealm and the managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value clears the link and returns, so checkValidObject is never called
                // with null.
                row.nullifyLink(columnInfo.typeProgramIndex);
                return;
            }
            // The value is validated before its row index is read and stored as the link target.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.typeProgramIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null clears the link on the row directly.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.typeProgramIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Links to the value's row index. The value must be managed, because its row is reached
        // through the RealmObjectProxy cast.
        proxyState.getRow$realm().setLink(columnInfo.typeProgramIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Describes the expected Program table. The builder is given 28 as its first count, which
     * matches the number of property calls below. The order of those calls matches the order of
     * the addColumnDetails calls in ProgramColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Program", 28, 0);
        // Only idProgram has all three flags set to true, which makes it the primary key. The last
        // flag is true only for idProgram, isPro, idWordpress and inUse, the same properties that
        // the JSON readers refuse to set to null.
        builder.addPersistedProperty("idProgram", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("urlImageHeader", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("urlVideoPresentation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("urlVideoIntro", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("descVideoIntro", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("durationWeeks", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("urlImagePresentation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codePresentation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("descVideopresentation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("urlImageIntro", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codeIntro", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idCategoryGoal", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("idInfluencers", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("_public", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isPro", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("idCategoryTypeProgram", RealmFieldType.STRING, false, false, false);
        // rutines and theory are LIST links to RutineProgram and Theory. Each takes the name of
        // the target object schema, not the Java class.
        builder.addPersistedLinkProperty("rutines", RealmFieldType.LIST, "RutineProgram");
        builder.addPersistedLinkProperty("theory", RealmFieldType.LIST, "Theory");
        builder.addPersistedProperty("urlImageQuestions", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("descVideoQuestions", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("codeQuestions", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("urlVideoQuestions", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("updated", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("idWordpress", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("inUse", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("dateBeginUsed", RealmFieldType.DATE, false, false, false);
        // typeProgram is a single OBJECT link to the TypeProgram schema. Its cell holds one row
        // index or nothing.
        builder.addPersistedLinkProperty("typeProgram", RealmFieldType.OBJECT, "TypeProgram");
        return builder.build();
    }

    /**
     * Returns the instance built once at class initialisation; no new schema object is created per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Factory for a ProgramColumnInfo resolved against the given schema info.
     */
    public static ProgramColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProgramColumnInfo(schemaInfo);
    }

    /**
     * The internal class name, kept equal to the schema name used throughout this class.
     */
    public static String getSimpleClassName() {
        return "Program";
    }

    /**
     * Same "Program" name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Program";
    }

    /**
     * Creates or updates one Program from a JSONObject. If update is true and the JSON's idProgram
     * matches an existing row, that row is wrapped; otherwise a new row is created with the key,
     * and IllegalArgumentException is thrown when the key is absent. After that, only keys present
     * in the JSON are applied, so absent keys leave stored values untouched. An explicit null
     * clears nullable fields and throws for required ones. Nested lists and the typeProgram link
     * are imported recursively with the same update flag.
     */
    @SuppressWarnings("cast")
    public static com.gartanix.Models.Pro.Program createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 3 matches the three link properties that may be added to the excluded
        // fields below.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.gartanix.Models.Pro.Program obj = null;
        if (update) {
            Table table = realm.getTable(com.gartanix.Models.Pro.Program.class);
            ProgramColumnInfo columnInfo = (ProgramColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.Program.class);
            long pkColumnIndex = columnInfo.idProgramIndex;
            long rowIndex = Table.NO_MATCH;
            // A null idProgram skips the lookup, so rowIndex stays NO_MATCH and the creation
            // branch runs with a null key.
            if (!json.isNull("idProgram")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idProgram"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Wrapping an existing row with acceptDefaultValue false keeps the constructor
                    // from writing defaults over stored data. The finally block clears the context
                    // even if construction throws, so a stale context is not left on the thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.Program.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_gartanix_Models_Pro_ProgramRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // This branch also runs when update is true but no row matched, which makes the method an
        // upsert keyed by idProgram.
        if (obj == null) {
            // Link keys present in the JSON are excluded from construction-time defaults, because
            // the code below sets them from the JSON anyway.
            if (json.has("rutines")) {
                excludeFields.add("rutines");
            }
            if (json.has("theory")) {
                excludeFields.add("theory");
            }
            if (json.has("typeProgram")) {
                excludeFields.add("typeProgram");
            }
            // has() and isNull() are separate checks: a missing key throws, while an explicit null
            // key is passed on to createObjectInternal as null.
            if (json.has("idProgram")) {
                if (json.isNull("idProgram")) {
                    obj = (io.realm.com_gartanix_Models_Pro_ProgramRealmProxy) realm.createObjectInternal(com.gartanix.Models.Pro.Program.class, null, true, excludeFields);
                } else {
                    // getInt narrows the JSON number to int. The lookup above used getLong on the
                    // same key.
                    obj = (io.realm.com_gartanix_Models_Pro_ProgramRealmProxy) realm.createObjectInternal(com.gartanix.Models.Pro.Program.class, json.getInt("idProgram"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idProgram'.");
            }
        }

        // From here on every write goes through the managed proxy, so each setter writes its
        // column of the target row immediately.
        final com_gartanix_Models_Pro_ProgramRealmProxyInterface objProxy = (com_gartanix_Models_Pro_ProgramRealmProxyInterface) obj;

        if (json.has("urlImageHeader")) {
            if (json.isNull("urlImageHeader")) {
                objProxy.realmSet$urlImageHeader(null);
            } else {
                objProxy.realmSet$urlImageHeader((String) json.getString("urlImageHeader"));
            }
        }
        if (json.has("urlVideoPresentation")) {
            if (json.isNull("urlVideoPresentation")) {
                objProxy.realmSet$urlVideoPresentation(null);
            } else {
                objProxy.realmSet$urlVideoPresentation((String) json.getString("urlVideoPresentation"));
            }
        }
        if (json.has("urlVideoIntro")) {
            if (json.isNull("urlVideoIntro")) {
                objProxy.realmSet$urlVideoIntro(null);
            } else {
                objProxy.realmSet$urlVideoIntro((String) json.getString("urlVideoIntro"));
            }
        }
        if (json.has("descVideoIntro")) {
            if (json.isNull("descVideoIntro")) {
                objProxy.realmSet$descVideoIntro(null);
            } else {
                objProxy.realmSet$descVideoIntro((String) json.getString("descVideoIntro"));
            }
        }
        if (json.has("durationWeeks")) {
            if (json.isNull("durationWeeks")) {
                objProxy.realmSet$durationWeeks(null);
            } else {
                objProxy.realmSet$durationWeeks((String) json.getString("durationWeeks"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("urlImagePresentation")) {
            if (json.isNull("urlImagePresentation")) {
                objProxy.realmSet$urlImagePresentation(null);
            } else {
                objProxy.realmSet$urlImagePresentation((String) json.getString("urlImagePresentation"));
            }
        }
        if (json.has("codePresentation")) {
            if (json.isNull("codePresentation")) {
                objProxy.realmSet$codePresentation(null);
            } else {
                objProxy.realmSet$codePresentation((String) json.getString("codePresentation"));
            }
        }
        if (json.has("descVideopresentation")) {
            if (json.isNull("descVideopresentation")) {
                objProxy.realmSet$descVideopresentation(null);
            } else {
                objProxy.realmSet$descVideopresentation((String) json.getString("descVideopresentation"));
            }
        }
        if (json.has("urlImageIntro")) {
            if (json.isNull("urlImageIntro")) {
                objProxy.realmSet$urlImageIntro(null);
            } else {
                objProxy.realmSet$urlImageIntro((String) json.getString("urlImageIntro"));
            }
        }
        if (json.has("codeIntro")) {
            if (json.isNull("codeIntro")) {
                objProxy.realmSet$codeIntro(null);
            } else {
                objProxy.realmSet$codeIntro((String) json.getString("codeIntro"));
            }
        }
        if (json.has("idCategoryGoal")) {
            if (json.isNull("idCategoryGoal")) {
                objProxy.realmSet$idCategoryGoal(null);
            } else {
                objProxy.realmSet$idCategoryGoal((String) json.getString("idCategoryGoal"));
            }
        }
        if (json.has("idInfluencers")) {
            if (json.isNull("idInfluencers")) {
                objProxy.realmSet$idInfluencers(null);
            } else {
                objProxy.realmSet$idInfluencers((String) json.getString("idInfluencers"));
            }
        }
        if (json.has("_public")) {
            if (json.isNull("_public")) {
                objProxy.realmSet$_public(null);
            } else {
                objProxy.realmSet$_public((String) json.getString("_public"));
            }
        }
        // Required property: a JSON null throws before any write, but fields already applied above
        // stay written.
        if (json.has("isPro")) {
            if (json.isNull("isPro")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPro' to null.");
            } else {
                objProxy.realmSet$isPro((boolean) json.getBoolean("isPro"));
            }
        }
        if (json.has("idCategoryTypeProgram")) {
            if (json.isNull("idCategoryTypeProgram")) {
                objProxy.realmSet$idCategoryTypeProgram(null);
            } else {
                objProxy.realmSet$idCategoryTypeProgram((String) json.getString("idCategoryTypeProgram"));
            }
        }
        // A non-null rutines array replaces the list: the stored links are cleared, then each
        // element is imported with RutineProgram's createOrUpdateUsingJsonObject and appended in
        // array order. For example, an array of 2 entries ends with exactly 2 links, whatever was
        // stored before.
        if (json.has("rutines")) {
            if (json.isNull("rutines")) {
                objProxy.realmSet$rutines(null);
            } else {
                // realmGet$rutines returns the cached wrapper, so the clear and the later adds act
                // on the same list.
                objProxy.realmGet$rutines().clear();
                JSONArray array = json.getJSONArray("rutines");
                for (int i = 0; i < array.length(); i++) {
                    // Each child gets the same update flag, so with update true a child with an
                    // existing key is updated instead of duplicated.
                    com.gartanix.Models.Pro.RutineProgram item = com_gartanix_Models_Pro_RutineProgramRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$rutines().add(item);
                }
            }
        }
        // theory follows the same replace-then-append sequence as rutines, using Theory's JSON
        // importer.
        if (json.has("theory")) {
            if (json.isNull("theory")) {
                objProxy.realmSet$theory(null);
            } else {
                objProxy.realmGet$theory().clear();
                JSONArray array = json.getJSONArray("theory");
                for (int i = 0; i < array.length(); i++) {
                    com.gartanix.Models.Pro.Theory item = com_gartanix_Models_Pro_TheoryRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$theory().add(item);
                }
            }
        }
        if (json.has("urlImageQuestions")) {
            if (json.isNull("urlImageQuestions")) {
                objProxy.realmSet$urlImageQuestions(null);
            } else {
                objProxy.realmSet$urlImageQuestions((String) json.getString("urlImageQuestions"));
            }
        }
        if (json.has("descVideoQuestions")) {
            if (json.isNull("descVideoQuestions")) {
                objProxy.realmSet$descVideoQuestions(null);
            } else {
                objProxy.realmSet$descVideoQuestions((String) json.getString("descVideoQuestions"));
            }
        }
        if (json.has("codeQuestions")) {
            if (json.isNull("codeQuestions")) {
                objProxy.realmSet$codeQuestions(null);
            } else {
                objProxy.realmSet$codeQuestions((String) json.getString("codeQuestions"));
            }
        }
        if (json.has("urlVideoQuestions")) {
            if (json.isNull("urlVideoQuestions")) {
                objProxy.realmSet$urlVideoQuestions(null);
            } else {
                objProxy.realmSet$urlVideoQuestions((String) json.getString("urlVideoQuestions"));
            }
        }
        if (json.has("updated")) {
            if (json.isNull("updated")) {
                objProxy.realmSet$updated(null);
            } else {
                // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as a number,
                // read with getLong as milliseconds since the epoch. For example, 1500 gives a
                // Date 1.5 seconds after the epoch.
                Object timestamp = json.get("updated");
                if (timestamp instanceof String) {
                    objProxy.realmSet$updated(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$updated(new Date(json.getLong("updated")));
                }
            }
        }
        // Required property; null throws. getInt narrows a numeric JSON value to int.
        if (json.has("idWordpress")) {
            if (json.isNull("idWordpress")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idWordpress' to null.");
            } else {
                objProxy.realmSet$idWordpress((int) json.getInt("idWordpress"));
            }
        }
        // Required property; null throws before the setter runs.
        if (json.has("inUse")) {
            if (json.isNull("inUse")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'inUse' to null.");
            } else {
                objProxy.realmSet$inUse((boolean) json.getBoolean("inUse"));
            }
        }
        // Same string-or-number handling as updated.
        if (json.has("dateBeginUsed")) {
            if (json.isNull("dateBeginUsed")) {
                objProxy.realmSet$dateBeginUsed(null);
            } else {
                Object timestamp = json.get("dateBeginUsed");
                if (timestamp instanceof String) {
                    objProxy.realmSet$dateBeginUsed(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$dateBeginUsed(new Date(json.getLong("dateBeginUsed")));
                }
            }
        }
        if (json.has("typeProgram")) {
            if (json.isNull("typeProgram")) {
                objProxy.realmSet$typeProgram(null);
            } else {
                // The nested object is imported first and the resulting managed TypeProgram is
                // then linked.
                com.gartanix.Models.Pro.TypeProgram typeProgramObj = com_gartanix_Models_Pro_TypeProgramRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("typeProgram"), update);
                objProxy.realmSet$typeProgram(typeProgramObj);
            }
        }
        // Returns the proxy, whether it was newly created or wrapped an existing row.
        return obj;
    }

    /**
     * Reads one Program from a JSON stream into an unmanaged Program, then copies that object into
     * the Realm. Unknown names are skipped. A null for a required field throws after its token is
     * consumed. A missing idProgram throws only after the whole object has been read. Nested
     * arrays and objects are read by the related proxies' stream readers while the reader sits
     * inside them.
     */
    @SuppressWarnings("cast")
    public static com.gartanix.Models.Pro.Program createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set only when a non-null idProgram is read; checked once the object has been fully
        // consumed.
        boolean jsonHasPrimaryKey = false;
        // A plain, unmanaged Program. The setters below change only this Java object until
        // copyToRealm runs at the end.
        final com.gartanix.Models.Pro.Program obj = new com.gartanix.Models.Pro.Program();
        final com_gartanix_Models_Pro_ProgramRealmProxyInterface objProxy = (com_gartanix_Models_Pro_ProgramRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idProgram")) {
                // skipValue consumes the null token before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'idProgram' to null.");
                } else {
                    // nextInt needs the token to fit in an int, unlike the JSONObject path, which
                    // searches with getLong.
                    objProxy.realmSet$idProgram((int) reader.nextInt());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("urlImageHeader")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$urlImageHeader((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$urlImageHeader(null);
                }
            } else if (name.equals("urlVideoPresentation")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$urlVideoPresentation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$urlVideoPresentation(null);
                }
            } else if (name.equals("urlVideoIntro")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$urlVideoIntro((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$urlVideoIntro(null);
                }
            } else if (name.equals("descVideoIntro")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$descVideoIntro((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$descVideoIntro(null);
                }
            } else if (name.equals("durationWeeks")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$durationWeeks((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$durationWeeks(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else if (name.equals("urlImagePresentation")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$urlImagePresentation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$urlImagePresentation(null);
                }
            } else if (name.equals("codePresentation")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$codePresentation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$codePresentation(null);
                }
            } else if (name.equals("descVideopresentation")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$descVideopresentation((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$descVideopresentation(null);
                }
            } else if (name.equals("urlImageIntro")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$urlImageIntro((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$urlImageIntro(null);
                }
            } else if (name.equals("codeIntro")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$codeIntro((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$codeIntro(null);
                }
            } else if (name.equals("idCategoryGoal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idCategoryGoal((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idCategoryGoal(null);
                }
            } else if (name.equals("idInfluencers")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idInfluencers((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idInfluencers(null);
                }
            } else if (name.equals("_public")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$_public((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$_public(null);
                }
            } else if (name.equals("isPro")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPro' to null.");
                } else {
                    objProxy.realmSet$isPro((boolean) reader.nextBoolean());
                }
            } else if (name.equals("idCategoryTypeProgram")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idCategoryTypeProgram((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idCategoryTypeProgram(null);
                }
            } else if (name.equals("rutines")) {
                // A JSON null clears the list. Otherwise a fresh empty list is set, and each array
                // element is read by RutineProgram's stream reader and appended in order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$rutines(null);
                } else {
                    objProxy.realmSet$rutines(new RealmList<com.gartanix.Models.Pro.RutineProgram>());
                    // beginArray and endArray must bracket the loop so that the reader stays
                    // aligned with the enclosing object's fields.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.gartanix.Models.Pro.RutineProgram item = com_gartanix_Models_Pro_RutineProgramRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$rutines().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("theory")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$theory(null);
                } else {
                    // Same pattern as rutines, for the theory array.
                    objProxy.realmSet$theory(new RealmList<com.gartanix.Models.Pro.Theory>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.gartanix.Models.Pro.Theory item = com_gartanix_Models_Pro_TheoryRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$theory().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("urlImageQuestions")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$urlImageQuestions((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$urlImageQuestions(null);
                }
            } else if (name.equals("descVideoQuestions")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$descVideoQuestions((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$descVideoQuestions(null);
                }
            } else if (name.equals("codeQuestions")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$codeQuestions((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$codeQuestions(null);
                }
            } else if (name.equals("urlVideoQuestions")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$urlVideoQuestions((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$urlVideoQuestions(null);
                }
            } else if (name.equals("updated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$updated(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$updated(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed with JsonUtils.stringToDate.
                    objProxy.realmSet$updated(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("idWordpress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'idWordpress' to null.");
                } else {
                    objProxy.realmSet$idWordpress((int) reader.nextInt());
                }
            } else if (name.equals("inUse")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'inUse' to null.");
                } else {
                    objProxy.realmSet$inUse((boolean) reader.nextBoolean());
                }
            } else if (name.equals("dateBeginUsed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dateBeginUsed(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$dateBeginUsed(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$dateBeginUsed(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("typeProgram")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$typeProgram(null);
                } else {
                    // The nested object is read by TypeProgram's stream reader and then stored on
                    // the unmanaged Program.
                    com.gartanix.Models.Pro.TypeProgram typeProgramObj = com_gartanix_Models_Pro_TypeProgramRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$typeProgram(typeProgramObj);
                }
            } else {
                // Fields not known to Program are skipped, so extra JSON keys do not fail the
                // import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs after endObject, so the reader has consumed the whole object even
        // when the key is missing.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idProgram'.");
        }
        // copyToRealm copies the unmanaged graph into the Realm and returns the managed Program.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy: it fills the thread's object context, constructs the
     * proxy, which pulls the context in through realm$injectObjectContext, then clears the
     * context.
     */
    private static com_gartanix_Models_Pro_ProgramRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Uses the schema's Program column info and an empty exclude list; acceptDefaultValue
        // false keeps construction from writing defaults into the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.Program.class), false, Collections.<String>emptyList());
        io.realm.com_gartanix_Models_Pro_ProgramRealmProxy obj = new io.realm.com_gartanix_Models_Pro_ProgramRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Program equal to object. A proxy already in a Realm at the same path is
     * returned as is; one bound to a Realm on another thread causes IllegalArgumentException. If
     * the cache already maps object, that entry is returned. With update true and an existing row
     * for its idProgram, that row is wrapped and overwritten by update; otherwise copy creates a
     * new row.
     */
    public static com.gartanix.Models.Pro.Program copyOrUpdate(Realm realm, ProgramColumnInfo columnInfo, com.gartanix.Models.Pro.Program object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy =  (RealmObjectProxy) object;
            // Only a proxy that is already bound to a Realm takes this branch. Unmanaged objects
            // and unbound proxies go on to the copy logic.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // is rejected even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here so that the update branch can wrap the matched row through the thread's
        // object context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed results already produced in this call tree,
        // so shared or cyclic children resolve to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.gartanix.Models.Pro.Program) cachedRealmObject;
        }

        com.gartanix.Models.Pro.Program realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.gartanix.Models.Pro.Program.class);
            // The lookup result is a row index even though the variable is named like a column
            // index.
            long pkColumnIndex = table.findFirstLong(columnInfo.idProgramIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram());
            // No existing row: canUpdate becomes false and the call falls through to copy, which
            // still receives the caller's update flag for nested objects.
            if (pkColumnIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_gartanix_Models_Pro_ProgramRealmProxy();
                    // The wrapped row is cached before update runs, so a nested reference back to
                    // this source object reuses this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Chooses between overwriting the matched row and inserting a new one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalar fields go through an OsObjectBuilder, which makes
     * the row in one step; the lists and the typeProgram link are filled afterwards through the
     * new proxy, using cached results or recursive copyOrUpdate calls with the same update flag.
     */
    public static com.gartanix.Models.Pro.Program copy(Realm realm, ProgramColumnInfo columnInfo, com.gartanix.Models.Pro.Program newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied in this call tree is returned directly, which ends cycles.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.gartanix.Models.Pro.Program) cachedRealmObject;
        }

        com_gartanix_Models_Pro_ProgramRealmProxyInterface realmObjectSource = (com_gartanix_Models_Pro_ProgramRealmProxyInterface) newObject;

        Table table = realm.getTable(com.gartanix.Models.Pro.Program.class);
        // The builder is sized by maxColumnIndexValue, and the caller's import flags are passed to
        // it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idProgramIndex, realmObjectSource.realmGet$idProgram());
        // Nullable values are handed to the builder as they are, so a null field reaches the
        // builder as null.
        builder.addString(columnInfo.urlImageHeaderIndex, realmObjectSource.realmGet$urlImageHeader());
        builder.addString(columnInfo.urlVideoPresentationIndex, realmObjectSource.realmGet$urlVideoPresentation());
        builder.addString(columnInfo.urlVideoIntroIndex, realmObjectSource.realmGet$urlVideoIntro());
        builder.addString(columnInfo.descVideoIntroIndex, realmObjectSource.realmGet$descVideoIntro());
        builder.addString(columnInfo.durationWeeksIndex, realmObjectSource.realmGet$durationWeeks());
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.urlImagePresentationIndex, realmObjectSource.realmGet$urlImagePresentation());
        builder.addString(columnInfo.codePresentationIndex, realmObjectSource.realmGet$codePresentation());
        builder.addString(columnInfo.descVideopresentationIndex, realmObjectSource.realmGet$descVideopresentation());
        builder.addString(columnInfo.urlImageIntroIndex, realmObjectSource.realmGet$urlImageIntro());
        builder.addString(columnInfo.codeIntroIndex, realmObjectSource.realmGet$codeIntro());
        builder.addString(columnInfo.idCategoryGoalIndex, realmObjectSource.realmGet$idCategoryGoal());
        builder.addString(columnInfo.idInfluencersIndex, realmObjectSource.realmGet$idInfluencers());
        builder.addString(columnInfo._publicIndex, realmObjectSource.realmGet$_public());
        builder.addBoolean(columnInfo.isProIndex, realmObjectSource.realmGet$isPro());
        builder.addString(columnInfo.idCategoryTypeProgramIndex, realmObjectSource.realmGet$idCategoryTypeProgram());
        builder.addString(columnInfo.urlImageQuestionsIndex, realmObjectSource.realmGet$urlImageQuestions());
        builder.addString(columnInfo.descVideoQuestionsIndex, realmObjectSource.realmGet$descVideoQuestions());
        builder.addString(columnInfo.codeQuestionsIndex, realmObjectSource.realmGet$codeQuestions());
        builder.addString(columnInfo.urlVideoQuestionsIndex, realmObjectSource.realmGet$urlVideoQuestions());
        builder.addDate(columnInfo.updatedIndex, realmObjectSource.realmGet$updated());
        builder.addInteger(columnInfo.idWordpressIndex, realmObjectSource.realmGet$idWordpress());
        builder.addBoolean(columnInfo.inUseIndex, realmObjectSource.realmGet$inUse());
        builder.addDate(columnInfo.dateBeginUsedIndex, realmObjectSource.realmGet$dateBeginUsed());

        // createNewObject inserts the row with every value added above; newProxyInstance then
        // wraps that row.
        io.realm.com_gartanix_Models_Pro_ProgramRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before the links are followed, so a child that refers back to newObject links to
        // this new row instead of making another one.
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list untouched.
        RealmList<com.gartanix.Models.Pro.RutineProgram> rutinesList = realmObjectSource.realmGet$rutines();
        if (rutinesList != null) {
            RealmList<com.gartanix.Models.Pro.RutineProgram> rutinesRealmList = realmObjectCopy.realmGet$rutines();
            // The new row's list is cleared first so that it ends up holding exactly the source
            // items, in source order.
            rutinesRealmList.clear();
            for (int i = 0; i < rutinesList.size(); i++) {
                com.gartanix.Models.Pro.RutineProgram rutinesItem = rutinesList.get(i);
                // Items already imported in this call tree are linked directly; the others go
                // through RutineProgram's copyOrUpdate with the caller's update flag.
                com.gartanix.Models.Pro.RutineProgram cacherutines = (com.gartanix.Models.Pro.RutineProgram) cache.get(rutinesItem);
                if (cacherutines != null) {
                    rutinesRealmList.add(cacherutines);
                } else {
                    rutinesRealmList.add(com_gartanix_Models_Pro_RutineProgramRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_RutineProgramRealmProxy.RutineProgramColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.RutineProgram.class), rutinesItem, update, cache, flags));
                }
            }
        }

        RealmList<com.gartanix.Models.Pro.Theory> theoryList = realmObjectSource.realmGet$theory();
        if (theoryList != null) {
            RealmList<com.gartanix.Models.Pro.Theory> theoryRealmList = realmObjectCopy.realmGet$theory();
            theoryRealmList.clear();
            for (int i = 0; i < theoryList.size(); i++) {
                com.gartanix.Models.Pro.Theory theoryItem = theoryList.get(i);
                com.gartanix.Models.Pro.Theory cachetheory = (com.gartanix.Models.Pro.Theory) cache.get(theoryItem);
                if (cachetheory != null) {
                    theoryRealmList.add(cachetheory);
                } else {
                    theoryRealmList.add(com_gartanix_Models_Pro_TheoryRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_TheoryRealmProxy.TheoryColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.Theory.class), theoryItem, update, cache, flags));
                }
            }
        }

        // A null link is set explicitly on the copy; a non-null one is resolved through the cache
        // or copied recursively, as with the list items.
        com.gartanix.Models.Pro.TypeProgram typeProgramObj = realmObjectSource.realmGet$typeProgram();
        if (typeProgramObj == null) {
            realmObjectCopy.realmSet$typeProgram(null);
        } else {
            com.gartanix.Models.Pro.TypeProgram cachetypeProgram = (com.gartanix.Models.Pro.TypeProgram) cache.get(typeProgramObj);
            if (cachetypeProgram != null) {
                realmObjectCopy.realmSet$typeProgram(cachetypeProgram);
            } else {
                realmObjectCopy.realmSet$typeProgram(com_gartanix_Models_Pro_TypeProgramRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_TypeProgramRealmProxy.TypeProgramColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.TypeProgram.class), typeProgramObj, update, cache, flags));
            }
        }

        // Returns the new managed proxy, which the cache also holds for newObject.
        return realmObjectCopy;
    }

    /**
     * Inserts one Program with native table calls and returns its row index; no proxy is created
     * for the new row. An object already managed by a Realm at the same path returns its own row
     * index. Any existing row with the same idProgram makes throwDuplicatePrimaryKeyException
     * throw. Null strings and dates are skipped, while booleans and integers are always written.
     * Children are inserted through their own insert methods, or taken from the cache.
     */
    public static long insert(Realm realm, com.gartanix.Models.Pro.Program object, Map<RealmModel, Long> cache) {
        // The fast path compares Realm paths only; it does not compare thread ids.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.gartanix.Models.Pro.Program.class);
        long tableNativePtr = table.getNativePtr();
        ProgramColumnInfo columnInfo = (ProgramColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.Program.class);
        long pkColumnIndex = columnInfo.idProgramIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram());
        }
        // The row is created together with its primary key, so there is never a moment when the
        // row exists without a key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram());
        } else {
            // A second Program with the same idProgram is rejected, not merged; insertOrUpdate is
            // the method that merges.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before children are processed, so a child that refers back to this object finds
        // its row index.
        cache.put(object, rowIndex);
        // On this path, nullable columns are written only when non-null. A null leaves the freshly
        // created row's cell as created.
        String realmGet$urlImageHeader = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageHeader();
        if (realmGet$urlImageHeader != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlImageHeaderIndex, rowIndex, realmGet$urlImageHeader, false);
        }
        String realmGet$urlVideoPresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoPresentation();
        if (realmGet$urlVideoPresentation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlVideoPresentationIndex, rowIndex, realmGet$urlVideoPresentation, false);
        }
        String realmGet$urlVideoIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoIntro();
        if (realmGet$urlVideoIntro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlVideoIntroIndex, rowIndex, realmGet$urlVideoIntro, false);
        }
        String realmGet$descVideoIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideoIntro();
        if (realmGet$descVideoIntro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descVideoIntroIndex, rowIndex, realmGet$descVideoIntro, false);
        }
        String realmGet$durationWeeks = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$durationWeeks();
        if (realmGet$durationWeeks != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.durationWeeksIndex, rowIndex, realmGet$durationWeeks, false);
        }
        String realmGet$title = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$urlImagePresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImagePresentation();
        if (realmGet$urlImagePresentation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlImagePresentationIndex, rowIndex, realmGet$urlImagePresentation, false);
        }
        String realmGet$codePresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codePresentation();
        if (realmGet$codePresentation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codePresentationIndex, rowIndex, realmGet$codePresentation, false);
        }
        String realmGet$descVideopresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideopresentation();
        if (realmGet$descVideopresentation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descVideopresentationIndex, rowIndex, realmGet$descVideopresentation, false);
        }
        String realmGet$urlImageIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageIntro();
        if (realmGet$urlImageIntro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlImageIntroIndex, rowIndex, realmGet$urlImageIntro, false);
        }
        String realmGet$codeIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codeIntro();
        if (realmGet$codeIntro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIntroIndex, rowIndex, realmGet$codeIntro, false);
        }
        String realmGet$idCategoryGoal = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idCategoryGoal();
        if (realmGet$idCategoryGoal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idCategoryGoalIndex, rowIndex, realmGet$idCategoryGoal, false);
        }
        String realmGet$idInfluencers = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idInfluencers();
        if (realmGet$idInfluencers != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idInfluencersIndex, rowIndex, realmGet$idInfluencers, false);
        }
        String realmGet$_public = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$_public();
        if (realmGet$_public != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._publicIndex, rowIndex, realmGet$_public, false);
        }
        // Required columns are written unconditionally from the primitive getters.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isProIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$isPro(), false);
        String realmGet$idCategoryTypeProgram = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idCategoryTypeProgram();
        if (realmGet$idCategoryTypeProgram != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idCategoryTypeProgramIndex, rowIndex, realmGet$idCategoryTypeProgram, false);
        }

        // Each item's row index comes from the cache or from a recursive insert, and is appended
        // to the new row's list in source order.
        RealmList<com.gartanix.Models.Pro.RutineProgram> rutinesList = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$rutines();
        if (rutinesList != null) {
            // The OsList is bound to the row just created, so addRow appends links to this
            // Program.
            OsList rutinesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rutinesIndex);
            for (com.gartanix.Models.Pro.RutineProgram rutinesItem : rutinesList) {
                Long cacheItemIndexrutines = cache.get(rutinesItem);
                if (cacheItemIndexrutines == null) {
                    cacheItemIndexrutines = com_gartanix_Models_Pro_RutineProgramRealmProxy.insert(realm, rutinesItem, cache);
                }
                rutinesOsList.addRow(cacheItemIndexrutines);
            }
        }

        RealmList<com.gartanix.Models.Pro.Theory> theoryList = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$theory();
        if (theoryList != null) {
            OsList theoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.theoryIndex);
            for (com.gartanix.Models.Pro.Theory theoryItem : theoryList) {
                Long cacheItemIndextheory = cache.get(theoryItem);
                if (cacheItemIndextheory == null) {
                    cacheItemIndextheory = com_gartanix_Models_Pro_TheoryRealmProxy.insert(realm, theoryItem, cache);
                }
                theoryOsList.addRow(cacheItemIndextheory);
            }
        }
        String realmGet$urlImageQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageQuestions();
        if (realmGet$urlImageQuestions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlImageQuestionsIndex, rowIndex, realmGet$urlImageQuestions, false);
        }
        String realmGet$descVideoQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideoQuestions();
        if (realmGet$descVideoQuestions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descVideoQuestionsIndex, rowIndex, realmGet$descVideoQuestions, false);
        }
        String realmGet$codeQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codeQuestions();
        if (realmGet$codeQuestions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeQuestionsIndex, rowIndex, realmGet$codeQuestions, false);
        }
        String realmGet$urlVideoQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoQuestions();
        if (realmGet$urlVideoQuestions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlVideoQuestionsIndex, rowIndex, realmGet$urlVideoQuestions, false);
        }
        // Dates are stored as getTime() milliseconds through nativeSetTimestamp.
        java.util.Date realmGet$updated = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$updated();
        if (realmGet$updated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.idWordpressIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idWordpress(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.inUseIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$inUse(), false);
        java.util.Date realmGet$dateBeginUsed = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$dateBeginUsed();
        if (realmGet$dateBeginUsed != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateBeginUsedIndex, rowIndex, realmGet$dateBeginUsed.getTime(), false);
        }

        // A null link is skipped; otherwise the target's row index comes from the cache or a
        // recursive insert and is set as the link.
        com.gartanix.Models.Pro.TypeProgram typeProgramObj = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$typeProgram();
        if (typeProgramObj != null) {
            Long cachetypeProgram = cache.get(typeProgramObj);
            if (cachetypeProgram == null) {
                cachetypeProgram = com_gartanix_Models_Pro_TypeProgramRealmProxy.insert(realm, typeProgramObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.typeProgramIndex, rowIndex, cachetypeProgram, false);
        }

        // Returns the row index; the cache holds the same value for object.
        return rowIndex;
    }

    /**
     * Bulk version of insert. The table pointer and column info are looked up once for the whole
     * iterator. Objects already in the cache are skipped entirely, so an object that appears twice
     * is inserted once. Any existing primary key throws, as in the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.gartanix.Models.Pro.Program.class);
        long tableNativePtr = table.getNativePtr();
        ProgramColumnInfo columnInfo = (ProgramColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.Program.class);
        long pkColumnIndex = columnInfo.idProgramIndex;
        com.gartanix.Models.Pro.Program object = null;
        while (objects.hasNext()) {
            object = (com.gartanix.Models.Pro.Program) objects.next();
            // The containsKey test also skips objects that a previous item's link inserted
            // recursively.
            if(!cache.containsKey(object)) {
                // Managed objects of the same Realm only record their existing row index and are
                // not written again.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram());
                } else {
                    // A duplicate key aborts the batch in the middle; rows inserted earlier in the
                    // loop are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before children, as in the single-object version, so back-references
                // resolve to this row.
                cache.put(object, rowIndex);
                String realmGet$urlImageHeader = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageHeader();
                if (realmGet$urlImageHeader != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlImageHeaderIndex, rowIndex, realmGet$urlImageHeader, false);
                }
                String realmGet$urlVideoPresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoPresentation();
                if (realmGet$urlVideoPresentation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlVideoPresentationIndex, rowIndex, realmGet$urlVideoPresentation, false);
                }
                String realmGet$urlVideoIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoIntro();
                if (realmGet$urlVideoIntro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlVideoIntroIndex, rowIndex, realmGet$urlVideoIntro, false);
                }
                String realmGet$descVideoIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideoIntro();
                if (realmGet$descVideoIntro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descVideoIntroIndex, rowIndex, realmGet$descVideoIntro, false);
                }
                String realmGet$durationWeeks = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$durationWeeks();
                if (realmGet$durationWeeks != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.durationWeeksIndex, rowIndex, realmGet$durationWeeks, false);
                }
                String realmGet$title = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }
                String realmGet$urlImagePresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImagePresentation();
                if (realmGet$urlImagePresentation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlImagePresentationIndex, rowIndex, realmGet$urlImagePresentation, false);
                }
                String realmGet$codePresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codePresentation();
                if (realmGet$codePresentation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codePresentationIndex, rowIndex, realmGet$codePresentation, false);
                }
                String realmGet$descVideopresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideopresentation();
                if (realmGet$descVideopresentation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descVideopresentationIndex, rowIndex, realmGet$descVideopresentation, false);
                }
                String realmGet$urlImageIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageIntro();
                if (realmGet$urlImageIntro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlImageIntroIndex, rowIndex, realmGet$urlImageIntro, false);
                }
                String realmGet$codeIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codeIntro();
                if (realmGet$codeIntro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIntroIndex, rowIndex, realmGet$codeIntro, false);
                }
                String realmGet$idCategoryGoal = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idCategoryGoal();
                if (realmGet$idCategoryGoal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idCategoryGoalIndex, rowIndex, realmGet$idCategoryGoal, false);
                }
                String realmGet$idInfluencers = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idInfluencers();
                if (realmGet$idInfluencers != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idInfluencersIndex, rowIndex, realmGet$idInfluencers, false);
                }
                String realmGet$_public = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$_public();
                if (realmGet$_public != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._publicIndex, rowIndex, realmGet$_public, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isProIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$isPro(), false);
                String realmGet$idCategoryTypeProgram = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idCategoryTypeProgram();
                if (realmGet$idCategoryTypeProgram != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idCategoryTypeProgramIndex, rowIndex, realmGet$idCategoryTypeProgram, false);
                }

                RealmList<com.gartanix.Models.Pro.RutineProgram> rutinesList = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$rutines();
                if (rutinesList != null) {
                    OsList rutinesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rutinesIndex);
                    for (com.gartanix.Models.Pro.RutineProgram rutinesItem : rutinesList) {
                        Long cacheItemIndexrutines = cache.get(rutinesItem);
                        if (cacheItemIndexrutines == null) {
                            cacheItemIndexrutines = com_gartanix_Models_Pro_RutineProgramRealmProxy.insert(realm, rutinesItem, cache);
                        }
                        rutinesOsList.addRow(cacheItemIndexrutines);
                    }
                }

                RealmList<com.gartanix.Models.Pro.Theory> theoryList = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$theory();
                if (theoryList != null) {
                    OsList theoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.theoryIndex);
                    for (com.gartanix.Models.Pro.Theory theoryItem : theoryList) {
                        Long cacheItemIndextheory = cache.get(theoryItem);
                        if (cacheItemIndextheory == null) {
                            cacheItemIndextheory = com_gartanix_Models_Pro_TheoryRealmProxy.insert(realm, theoryItem, cache);
                        }
                        theoryOsList.addRow(cacheItemIndextheory);
                    }
                }
                String realmGet$urlImageQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageQuestions();
                if (realmGet$urlImageQuestions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlImageQuestionsIndex, rowIndex, realmGet$urlImageQuestions, false);
                }
                String realmGet$descVideoQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideoQuestions();
                if (realmGet$descVideoQuestions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descVideoQuestionsIndex, rowIndex, realmGet$descVideoQuestions, false);
                }
                String realmGet$codeQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codeQuestions();
                if (realmGet$codeQuestions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeQuestionsIndex, rowIndex, realmGet$codeQuestions, false);
                }
                String realmGet$urlVideoQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoQuestions();
                if (realmGet$urlVideoQuestions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlVideoQuestionsIndex, rowIndex, realmGet$urlVideoQuestions, false);
                }
                java.util.Date realmGet$updated = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$updated();
                if (realmGet$updated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated.getTime(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.idWordpressIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idWordpress(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.inUseIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$inUse(), false);
                java.util.Date realmGet$dateBeginUsed = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$dateBeginUsed();
                if (realmGet$dateBeginUsed != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateBeginUsedIndex, rowIndex, realmGet$dateBeginUsed.getTime(), false);
                }

                com.gartanix.Models.Pro.TypeProgram typeProgramObj = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$typeProgram();
                if (typeProgramObj != null) {
                    Long cachetypeProgram = cache.get(typeProgramObj);
                    if (cachetypeProgram == null) {
                        cachetypeProgram = com_gartanix_Models_Pro_TypeProgramRealmProxy.insert(realm, typeProgramObj, cache);
                    }
                    // The link is set through table.setLink here, where the single-object version
                    // calls nativeSetLink.
                    table.setLink(columnInfo.typeProgramIndex, rowIndex, cachetypeProgram, false);
                }

            }
        }
    }

    /**
     * Inserts or overwrites one Program and returns its row index. A row with the same idProgram
     * is reused instead of rejected. Every column is written, and a null value is written as null,
     * so stale values from an earlier version of the row are cleared. Lists are overwritten in
     * place when sizes match and rebuilt otherwise. Children go through their own insertOrUpdate,
     * or come from the cache.
     */
    public static long insertOrUpdate(Realm realm, com.gartanix.Models.Pro.Program object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.gartanix.Models.Pro.Program.class);
        long tableNativePtr = table.getNativePtr();
        ProgramColumnInfo columnInfo = (ProgramColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.Program.class);
        long pkColumnIndex = columnInfo.idProgramIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram());
        }
        // A new row is created only when the key was not found; otherwise rowIndex is the existing
        // row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram());
        }
        // Cached before children, so cyclic references resolve to this row.
        cache.put(object, rowIndex);

        // Unlike insert, the null branch calls nativeSetNull, because the target row may already
        // hold a value that has to be cleared.
        String realmGet$urlImageHeader = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageHeader();
        if (realmGet$urlImageHeader != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlImageHeaderIndex, rowIndex, realmGet$urlImageHeader, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlImageHeaderIndex, rowIndex, false);
        }
        String realmGet$urlVideoPresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoPresentation();
        if (realmGet$urlVideoPresentation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlVideoPresentationIndex, rowIndex, realmGet$urlVideoPresentation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlVideoPresentationIndex, rowIndex, false);
        }
        String realmGet$urlVideoIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoIntro();
        if (realmGet$urlVideoIntro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlVideoIntroIndex, rowIndex, realmGet$urlVideoIntro, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlVideoIntroIndex, rowIndex, false);
        }
        String realmGet$descVideoIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideoIntro();
        if (realmGet$descVideoIntro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descVideoIntroIndex, rowIndex, realmGet$descVideoIntro, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descVideoIntroIndex, rowIndex, false);
        }
        String realmGet$durationWeeks = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$durationWeeks();
        if (realmGet$durationWeeks != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.durationWeeksIndex, rowIndex, realmGet$durationWeeks, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.durationWeeksIndex, rowIndex, false);
        }
        String realmGet$title = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$urlImagePresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImagePresentation();
        if (realmGet$urlImagePresentation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlImagePresentationIndex, rowIndex, realmGet$urlImagePresentation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlImagePresentationIndex, rowIndex, false);
        }
        String realmGet$codePresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codePresentation();
        if (realmGet$codePresentation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codePresentationIndex, rowIndex, realmGet$codePresentation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codePresentationIndex, rowIndex, false);
        }
        String realmGet$descVideopresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideopresentation();
        if (realmGet$descVideopresentation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descVideopresentationIndex, rowIndex, realmGet$descVideopresentation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descVideopresentationIndex, rowIndex, false);
        }
        String realmGet$urlImageIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageIntro();
        if (realmGet$urlImageIntro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlImageIntroIndex, rowIndex, realmGet$urlImageIntro, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlImageIntroIndex, rowIndex, false);
        }
        String realmGet$codeIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codeIntro();
        if (realmGet$codeIntro != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIntroIndex, rowIndex, realmGet$codeIntro, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIntroIndex, rowIndex, false);
        }
        String realmGet$idCategoryGoal = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idCategoryGoal();
        if (realmGet$idCategoryGoal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idCategoryGoalIndex, rowIndex, realmGet$idCategoryGoal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idCategoryGoalIndex, rowIndex, false);
        }
        String realmGet$idInfluencers = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idInfluencers();
        if (realmGet$idInfluencers != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idInfluencersIndex, rowIndex, realmGet$idInfluencers, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idInfluencersIndex, rowIndex, false);
        }
        String realmGet$_public = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$_public();
        if (realmGet$_public != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._publicIndex, rowIndex, realmGet$_public, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo._publicIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isProIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$isPro(), false);
        String realmGet$idCategoryTypeProgram = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idCategoryTypeProgram();
        if (realmGet$idCategoryTypeProgram != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idCategoryTypeProgramIndex, rowIndex, realmGet$idCategoryTypeProgram, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idCategoryTypeProgramIndex, rowIndex, false);
        }

        // The OsList is opened on the target row before its size is compared with the source list.
        OsList rutinesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rutinesIndex);
        RealmList<com.gartanix.Models.Pro.RutineProgram> rutinesList = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$rutines();
        // With equal sizes each slot is overwritten in place; otherwise the list is emptied and
        // rebuilt. For example, 2 stored links and a source of 2 gives setRow at 0 and 1; a source
        // of 5 gives removeAll and then five addRow calls.
        if (rutinesList != null && rutinesList.size() == rutinesOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = rutinesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.gartanix.Models.Pro.RutineProgram rutinesItem = rutinesList.get(i);
                Long cacheItemIndexrutines = cache.get(rutinesItem);
                if (cacheItemIndexrutines == null) {
                    cacheItemIndexrutines = com_gartanix_Models_Pro_RutineProgramRealmProxy.insertOrUpdate(realm, rutinesItem, cache);
                }
                rutinesOsList.setRow(i, cacheItemIndexrutines);
            }
        } else {
            // A null source list reaches this branch and leaves the stored list empty.
            rutinesOsList.removeAll();
            if (rutinesList != null) {
                for (com.gartanix.Models.Pro.RutineProgram rutinesItem : rutinesList) {
                    Long cacheItemIndexrutines = cache.get(rutinesItem);
                    if (cacheItemIndexrutines == null) {
                        cacheItemIndexrutines = com_gartanix_Models_Pro_RutineProgramRealmProxy.insertOrUpdate(realm, rutinesItem, cache);
                    }
                    rutinesOsList.addRow(cacheItemIndexrutines);
                }
            }
        }

        // Same size-matching update for the theory list.
        OsList theoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.theoryIndex);
        RealmList<com.gartanix.Models.Pro.Theory> theoryList = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$theory();
        if (theoryList != null && theoryList.size() == theoryOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = theoryList.size();
            for (int i = 0; i < objectCount; i++) {
                com.gartanix.Models.Pro.Theory theoryItem = theoryList.get(i);
                Long cacheItemIndextheory = cache.get(theoryItem);
                if (cacheItemIndextheory == null) {
                    cacheItemIndextheory = com_gartanix_Models_Pro_TheoryRealmProxy.insertOrUpdate(realm, theoryItem, cache);
                }
                theoryOsList.setRow(i, cacheItemIndextheory);
            }
        } else {
            theoryOsList.removeAll();
            if (theoryList != null) {
                for (com.gartanix.Models.Pro.Theory theoryItem : theoryList) {
                    Long cacheItemIndextheory = cache.get(theoryItem);
                    if (cacheItemIndextheory == null) {
                        cacheItemIndextheory = com_gartanix_Models_Pro_TheoryRealmProxy.insertOrUpdate(realm, theoryItem, cache);
                    }
                    theoryOsList.addRow(cacheItemIndextheory);
                }
            }
        }

        String realmGet$urlImageQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageQuestions();
        if (realmGet$urlImageQuestions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlImageQuestionsIndex, rowIndex, realmGet$urlImageQuestions, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlImageQuestionsIndex, rowIndex, false);
        }
        String realmGet$descVideoQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideoQuestions();
        if (realmGet$descVideoQuestions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descVideoQuestionsIndex, rowIndex, realmGet$descVideoQuestions, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descVideoQuestionsIndex, rowIndex, false);
        }
        String realmGet$codeQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codeQuestions();
        if (realmGet$codeQuestions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeQuestionsIndex, rowIndex, realmGet$codeQuestions, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeQuestionsIndex, rowIndex, false);
        }
        String realmGet$urlVideoQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoQuestions();
        if (realmGet$urlVideoQuestions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlVideoQuestionsIndex, rowIndex, realmGet$urlVideoQuestions, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlVideoQuestionsIndex, rowIndex, false);
        }
        // Dates are written as epoch milliseconds, or set to null, which clears any earlier value.
        java.util.Date realmGet$updated = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$updated();
        if (realmGet$updated != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.idWordpressIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idWordpress(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.inUseIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$inUse(), false);
        java.util.Date realmGet$dateBeginUsed = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$dateBeginUsed();
        if (realmGet$dateBeginUsed != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateBeginUsedIndex, rowIndex, realmGet$dateBeginUsed.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateBeginUsedIndex, rowIndex, false);
        }

        // A null source link clears the stored link through nativeNullifyLink instead of leaving
        // the old target in place.
        com.gartanix.Models.Pro.TypeProgram typeProgramObj = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$typeProgram();
        if (typeProgramObj != null) {
            Long cachetypeProgram = cache.get(typeProgramObj);
            if (cachetypeProgram == null) {
                cachetypeProgram = com_gartanix_Models_Pro_TypeProgramRealmProxy.insertOrUpdate(realm, typeProgramObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.typeProgramIndex, rowIndex, cachetypeProgram, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.typeProgramIndex, rowIndex);
        }

        // Returns the target row index, whether the row was new or already existed.
        return rowIndex;
    }

    /**
     * Bulk version of insertOrUpdate, with the same per-object logic, the same cache skip for
     * repeated objects, and the same fast path for managed objects of this Realm.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.gartanix.Models.Pro.Program.class);
        long tableNativePtr = table.getNativePtr();
        ProgramColumnInfo columnInfo = (ProgramColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.Program.class);
        long pkColumnIndex = columnInfo.idProgramIndex;
        com.gartanix.Models.Pro.Program object = null;
        while (objects.hasNext()) {
            object = (com.gartanix.Models.Pro.Program) objects.next();
            // Objects already written in this batch, or reached through an earlier object's links,
            // are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram());
                }
                // No duplicate-key exception here: a matching row is simply reused and
                // overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idProgram());
                }
                cache.put(object, rowIndex);
                String realmGet$urlImageHeader = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageHeader();
                if (realmGet$urlImageHeader != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlImageHeaderIndex, rowIndex, realmGet$urlImageHeader, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlImageHeaderIndex, rowIndex, false);
                }
                String realmGet$urlVideoPresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoPresentation();
                if (realmGet$urlVideoPresentation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlVideoPresentationIndex, rowIndex, realmGet$urlVideoPresentation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlVideoPresentationIndex, rowIndex, false);
                }
                String realmGet$urlVideoIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoIntro();
                if (realmGet$urlVideoIntro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlVideoIntroIndex, rowIndex, realmGet$urlVideoIntro, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlVideoIntroIndex, rowIndex, false);
                }
                String realmGet$descVideoIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideoIntro();
                if (realmGet$descVideoIntro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descVideoIntroIndex, rowIndex, realmGet$descVideoIntro, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descVideoIntroIndex, rowIndex, false);
                }
                String realmGet$durationWeeks = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$durationWeeks();
                if (realmGet$durationWeeks != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.durationWeeksIndex, rowIndex, realmGet$durationWeeks, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.durationWeeksIndex, rowIndex, false);
                }
                String realmGet$title = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGet$urlImagePresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImagePresentation();
                if (realmGet$urlImagePresentation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlImagePresentationIndex, rowIndex, realmGet$urlImagePresentation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlImagePresentationIndex, rowIndex, false);
                }
                String realmGet$codePresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codePresentation();
                if (realmGet$codePresentation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codePresentationIndex, rowIndex, realmGet$codePresentation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codePresentationIndex, rowIndex, false);
                }
                String realmGet$descVideopresentation = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideopresentation();
                if (realmGet$descVideopresentation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descVideopresentationIndex, rowIndex, realmGet$descVideopresentation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descVideopresentationIndex, rowIndex, false);
                }
                String realmGet$urlImageIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageIntro();
                if (realmGet$urlImageIntro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlImageIntroIndex, rowIndex, realmGet$urlImageIntro, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlImageIntroIndex, rowIndex, false);
                }
                String realmGet$codeIntro = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codeIntro();
                if (realmGet$codeIntro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIntroIndex, rowIndex, realmGet$codeIntro, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIntroIndex, rowIndex, false);
                }
                String realmGet$idCategoryGoal = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idCategoryGoal();
                if (realmGet$idCategoryGoal != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idCategoryGoalIndex, rowIndex, realmGet$idCategoryGoal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idCategoryGoalIndex, rowIndex, false);
                }
                String realmGet$idInfluencers = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idInfluencers();
                if (realmGet$idInfluencers != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idInfluencersIndex, rowIndex, realmGet$idInfluencers, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idInfluencersIndex, rowIndex, false);
                }
                String realmGet$_public = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$_public();
                if (realmGet$_public != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._publicIndex, rowIndex, realmGet$_public, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo._publicIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isProIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$isPro(), false);
                String realmGet$idCategoryTypeProgram = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idCategoryTypeProgram();
                if (realmGet$idCategoryTypeProgram != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idCategoryTypeProgramIndex, rowIndex, realmGet$idCategoryTypeProgram, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idCategoryTypeProgramIndex, rowIndex, false);
                }

                // Same size-matching rule as the single-object insertOrUpdate.
                OsList rutinesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rutinesIndex);
                RealmList<com.gartanix.Models.Pro.RutineProgram> rutinesList = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$rutines();
                if (rutinesList != null && rutinesList.size() == rutinesOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = rutinesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.gartanix.Models.Pro.RutineProgram rutinesItem = rutinesList.get(i);
                        Long cacheItemIndexrutines = cache.get(rutinesItem);
                        if (cacheItemIndexrutines == null) {
                            cacheItemIndexrutines = com_gartanix_Models_Pro_RutineProgramRealmProxy.insertOrUpdate(realm, rutinesItem, cache);
                        }
                        rutinesOsList.setRow(i, cacheItemIndexrutines);
                    }
                } else {
                    rutinesOsList.removeAll();
                    if (rutinesList != null) {
                        for (com.gartanix.Models.Pro.RutineProgram rutinesItem : rutinesList) {
                            Long cacheItemIndexrutines = cache.get(rutinesItem);
                            if (cacheItemIndexrutines == null) {
                                cacheItemIndexrutines = com_gartanix_Models_Pro_RutineProgramRealmProxy.insertOrUpdate(realm, rutinesItem, cache);
                            }
                            rutinesOsList.addRow(cacheItemIndexrutines);
                        }
                    }
                }

                OsList theoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.theoryIndex);
                RealmList<com.gartanix.Models.Pro.Theory> theoryList = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$theory();
                if (theoryList != null && theoryList.size() == theoryOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = theoryList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.gartanix.Models.Pro.Theory theoryItem = theoryList.get(i);
                        Long cacheItemIndextheory = cache.get(theoryItem);
                        if (cacheItemIndextheory == null) {
                            cacheItemIndextheory = com_gartanix_Models_Pro_TheoryRealmProxy.insertOrUpdate(realm, theoryItem, cache);
                        }
                        theoryOsList.setRow(i, cacheItemIndextheory);
                    }
                } else {
                    theoryOsList.removeAll();
                    if (theoryList != null) {
                        for (com.gartanix.Models.Pro.Theory theoryItem : theoryList) {
                            Long cacheItemIndextheory = cache.get(theoryItem);
                            if (cacheItemIndextheory == null) {
                                cacheItemIndextheory = com_gartanix_Models_Pro_TheoryRealmProxy.insertOrUpdate(realm, theoryItem, cache);
                            }
                            theoryOsList.addRow(cacheItemIndextheory);
                        }
                    }
                }
                String realmGet$urlImageQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlImageQuestions();
                if (realmGet$urlImageQuestions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlImageQuestionsIndex, rowIndex, realmGet$urlImageQuestions, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlImageQuestionsIndex, rowIndex, false);
                }
                String realmGet$descVideoQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$descVideoQuestions();
                if (realmGet$descVideoQuestions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descVideoQuestionsIndex, rowIndex, realmGet$descVideoQuestions, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descVideoQuestionsIndex, rowIndex, false);
                }
                String realmGet$codeQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$codeQuestions();
                if (realmGet$codeQuestions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeQuestionsIndex, rowIndex, realmGet$codeQuestions, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeQuestionsIndex, rowIndex, false);
                }
                String realmGet$urlVideoQuestions = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$urlVideoQuestions();
                if (realmGet$urlVideoQuestions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlVideoQuestionsIndex, rowIndex, realmGet$urlVideoQuestions, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlVideoQuestionsIndex, rowIndex, false);
                }
                java.util.Date realmGet$updated = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$updated();
                if (realmGet$updated != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.updatedIndex, rowIndex, realmGet$updated.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.idWordpressIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$idWordpress(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.inUseIndex, rowIndex, ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$inUse(), false);
                java.util.Date realmGet$dateBeginUsed = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$dateBeginUsed();
                if (realmGet$dateBeginUsed != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateBeginUsedIndex, rowIndex, realmGet$dateBeginUsed.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateBeginUsedIndex, rowIndex, false);
                }

                // null clears the stored link; otherwise the cached or recursively upserted row
                // index is linked.
                com.gartanix.Models.Pro.TypeProgram typeProgramObj = ((com_gartanix_Models_Pro_ProgramRealmProxyInterface) object).realmGet$typeProgram();
                if (typeProgramObj != null) {
                    Long cachetypeProgram = cache.get(typeProgramObj);
                    if (cachetypeProgram == null) {
                        cachetypeProgram = com_gartanix_Models_Pro_TypeProgramRealmProxy.insertOrUpdate(realm, typeProgramObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.typeProgramIndex, rowIndex, cachetypeProgram, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.typeProgramIndex, rowIndex);
                }

            }
        }
    }

    /**
     * Builds an unmanaged Program from a managed one, following links only down to maxDepth. It
     * returns null for a null input or when currentDepth > maxDepth. At depth maxDepth, lists
     * become null instead of being followed. typeProgram is always passed on with currentDepth +
     * 1, so at maxDepth the child call receives a depth one above the limit. The cache maps each
     * managed object to its copy and to the smallest depth at which it was reached.
     */
    public static com.gartanix.Models.Pro.Program createDetachedCopy(com.gartanix.Models.Pro.Program realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is shared across the whole detach, so shared and cyclic objects map to a
        // single unmanaged copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.gartanix.Models.Pro.Program unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.gartanix.Models.Pro.Program();
            // The depth is recorded with the copy, so a later visit can tell whether it was
            // reached at a shallower level.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same depth or deeper than before: the earlier copy already went
                // at least this far, so it is reused as it is.
                return (com.gartanix.Models.Pro.Program) cachedObject.object;
            }
            // Reached at a shallower depth than before: the same unmanaged object is filled again
            // from here, so its links are followed further. For example, with maxDepth 2, a
            // Program first reached at depth 2 has null lists; reached later at depth 1, it is
            // refilled and gets its lists.
            unmanagedObject = (com.gartanix.Models.Pro.Program) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_gartanix_Models_Pro_ProgramRealmProxyInterface unmanagedCopy = (com_gartanix_Models_Pro_ProgramRealmProxyInterface) unmanagedObject;
        com_gartanix_Models_Pro_ProgramRealmProxyInterface realmSource = (com_gartanix_Models_Pro_ProgramRealmProxyInterface) realmObject;
        // On the unmanaged copy these setters assign plain fields, so the primary-key restriction
        // of the managed setter does not apply.
        unmanagedCopy.realmSet$idProgram(realmSource.realmGet$idProgram());
        unmanagedCopy.realmSet$urlImageHeader(realmSource.realmGet$urlImageHeader());
        unmanagedCopy.realmSet$urlVideoPresentation(realmSource.realmGet$urlVideoPresentation());
        unmanagedCopy.realmSet$urlVideoIntro(realmSource.realmGet$urlVideoIntro());
        unmanagedCopy.realmSet$descVideoIntro(realmSource.realmGet$descVideoIntro());
        unmanagedCopy.realmSet$durationWeeks(realmSource.realmGet$durationWeeks());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$urlImagePresentation(realmSource.realmGet$urlImagePresentation());
        unmanagedCopy.realmSet$codePresentation(realmSource.realmGet$codePresentation());
        unmanagedCopy.realmSet$descVideopresentation(realmSource.realmGet$descVideopresentation());
        unmanagedCopy.realmSet$urlImageIntro(realmSource.realmGet$urlImageIntro());
        unmanagedCopy.realmSet$codeIntro(realmSource.realmGet$codeIntro());
        unmanagedCopy.realmSet$idCategoryGoal(realmSource.realmGet$idCategoryGoal());
        unmanagedCopy.realmSet$idInfluencers(realmSource.realmGet$idInfluencers());
        unmanagedCopy.realmSet$_public(realmSource.realmGet$_public());
        unmanagedCopy.realmSet$isPro(realmSource.realmGet$isPro());
        unmanagedCopy.realmSet$idCategoryTypeProgram(realmSource.realmGet$idCategoryTypeProgram());

        // Deep copy of rutines
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null instead of an empty list, which tells
            // "not loaded" apart from "loaded and empty".
            unmanagedCopy.realmSet$rutines(null);
        } else {
            RealmList<com.gartanix.Models.Pro.RutineProgram> managedrutinesList = realmSource.realmGet$rutines();
            RealmList<com.gartanix.Models.Pro.RutineProgram> unmanagedrutinesList = new RealmList<com.gartanix.Models.Pro.RutineProgram>();
            unmanagedCopy.realmSet$rutines(unmanagedrutinesList);
            // Children are detached one level deeper and appended in source order; a child beyond
            // the limit comes back null and is still appended.
            int nextDepth = currentDepth + 1;
            int size = managedrutinesList.size();
            for (int i = 0; i < size; i++) {
                com.gartanix.Models.Pro.RutineProgram item = com_gartanix_Models_Pro_RutineProgramRealmProxy.createDetachedCopy(managedrutinesList.get(i), nextDepth, maxDepth, cache);
                unmanagedrutinesList.add(item);
            }
        }

        // Deep copy of theory
        if (currentDepth == maxDepth) {
            // Same depth cut-off for theory.
            unmanagedCopy.realmSet$theory(null);
        } else {
            RealmList<com.gartanix.Models.Pro.Theory> managedtheoryList = realmSource.realmGet$theory();
            RealmList<com.gartanix.Models.Pro.Theory> unmanagedtheoryList = new RealmList<com.gartanix.Models.Pro.Theory>();
            unmanagedCopy.realmSet$theory(unmanagedtheoryList);
            int nextDepth = currentDepth + 1;
            int size = managedtheoryList.size();
            for (int i = 0; i < size; i++) {
                com.gartanix.Models.Pro.Theory item = com_gartanix_Models_Pro_TheoryRealmProxy.createDetachedCopy(managedtheoryList.get(i), nextDepth, maxDepth, cache);
                unmanagedtheoryList.add(item);
            }
        }
        unmanagedCopy.realmSet$urlImageQuestions(realmSource.realmGet$urlImageQuestions());
        unmanagedCopy.realmSet$descVideoQuestions(realmSource.realmGet$descVideoQuestions());
        unmanagedCopy.realmSet$codeQuestions(realmSource.realmGet$codeQuestions());
        unmanagedCopy.realmSet$urlVideoQuestions(realmSource.realmGet$urlVideoQuestions());
        unmanagedCopy.realmSet$updated(realmSource.realmGet$updated());
        unmanagedCopy.realmSet$idWordpress(realmSource.realmGet$idWordpress());
        unmanagedCopy.realmSet$inUse(realmSource.realmGet$inUse());
        unmanagedCopy.realmSet$dateBeginUsed(realmSource.realmGet$dateBeginUsed());

        // Deep copy of typeProgram
        unmanagedCopy.realmSet$typeProgram(com_gartanix_Models_Pro_TypeProgramRealmProxy.createDetachedCopy(realmSource.realmGet$typeProgram(), currentDepth + 1, maxDepth, cache));

        // Returns the filled copy, which is also the object stored in the cache for realmObject.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject through an
     * OsObjectBuilder, then applies it with updateExistingObject. List items and the typeProgram
     * link are resolved from the cache or through copyOrUpdate with update forced to true, so
     * nested objects are upserted as well. A null source list is written as an empty list. Returns
     * realmObject itself.
     */
    static com.gartanix.Models.Pro.Program update(Realm realm, ProgramColumnInfo columnInfo, com.gartanix.Models.Pro.Program realmObject, com.gartanix.Models.Pro.Program newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_gartanix_Models_Pro_ProgramRealmProxyInterface realmObjectTarget = (com_gartanix_Models_Pro_ProgramRealmProxyInterface) realmObject;
        com_gartanix_Models_Pro_ProgramRealmProxyInterface realmObjectSource = (com_gartanix_Models_Pro_ProgramRealmProxyInterface) newObject;
        Table table = realm.getTable(com.gartanix.Models.Pro.Program.class);
        // The builder targets the Program table and is sized by maxColumnIndexValue; no row is
        // written until updateExistingObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idProgramIndex, realmObjectSource.realmGet$idProgram());
        builder.addString(columnInfo.urlImageHeaderIndex, realmObjectSource.realmGet$urlImageHeader());
        builder.addString(columnInfo.urlVideoPresentationIndex, realmObjectSource.realmGet$urlVideoPresentation());
        builder.addString(columnInfo.urlVideoIntroIndex, realmObjectSource.realmGet$urlVideoIntro());
        builder.addString(columnInfo.descVideoIntroIndex, realmObjectSource.realmGet$descVideoIntro());
        builder.addString(columnInfo.durationWeeksIndex, realmObjectSource.realmGet$durationWeeks());
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.urlImagePresentationIndex, realmObjectSource.realmGet$urlImagePresentation());
        builder.addString(columnInfo.codePresentationIndex, realmObjectSource.realmGet$codePresentation());
        builder.addString(columnInfo.descVideopresentationIndex, realmObjectSource.realmGet$descVideopresentation());
        builder.addString(columnInfo.urlImageIntroIndex, realmObjectSource.realmGet$urlImageIntro());
        builder.addString(columnInfo.codeIntroIndex, realmObjectSource.realmGet$codeIntro());
        builder.addString(columnInfo.idCategoryGoalIndex, realmObjectSource.realmGet$idCategoryGoal());
        builder.addString(columnInfo.idInfluencersIndex, realmObjectSource.realmGet$idInfluencers());
        builder.addString(columnInfo._publicIndex, realmObjectSource.realmGet$_public());
        builder.addBoolean(columnInfo.isProIndex, realmObjectSource.realmGet$isPro());
        builder.addString(columnInfo.idCategoryTypeProgramIndex, realmObjectSource.realmGet$idCategoryTypeProgram());

        // The list is rebuilt from managed items in source order and handed to the builder as a
        // whole, so the stored list ends up equal to the source list.
        RealmList<com.gartanix.Models.Pro.RutineProgram> rutinesList = realmObjectSource.realmGet$rutines();
        if (rutinesList != null) {
            RealmList<com.gartanix.Models.Pro.RutineProgram> rutinesManagedCopy = new RealmList<com.gartanix.Models.Pro.RutineProgram>();
            for (int i = 0; i < rutinesList.size(); i++) {
                com.gartanix.Models.Pro.RutineProgram rutinesItem = rutinesList.get(i);
                com.gartanix.Models.Pro.RutineProgram cachedice = (com.gartanix.Models.Pro.RutineProgram) cache.get(rutinesItem);
                if (cachedice != null) {
                    rutinesManagedCopy.add(cachedice);
                } else {
                    // update is passed as true here, whatever flag the top-level call received.
                    rutinesManagedCopy.add(com_gartanix_Models_Pro_RutineProgramRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_RutineProgramRealmProxy.RutineProgramColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.RutineProgram.class), rutinesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.rutinesIndex, rutinesManagedCopy);
        } else {
            // A null source list becomes an empty list, which clears the stored links.
            builder.addObjectList(columnInfo.rutinesIndex, new RealmList<com.gartanix.Models.Pro.RutineProgram>());
        }

        RealmList<com.gartanix.Models.Pro.Theory> theoryList = realmObjectSource.realmGet$theory();
        if (theoryList != null) {
            RealmList<com.gartanix.Models.Pro.Theory> theoryManagedCopy = new RealmList<com.gartanix.Models.Pro.Theory>();
            for (int i = 0; i < theoryList.size(); i++) {
                com.gartanix.Models.Pro.Theory theoryItem = theoryList.get(i);
                com.gartanix.Models.Pro.Theory cachedice = (com.gartanix.Models.Pro.Theory) cache.get(theoryItem);
                if (cachedice != null) {
                    theoryManagedCopy.add(cachedice);
                } else {
                    theoryManagedCopy.add(com_gartanix_Models_Pro_TheoryRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_TheoryRealmProxy.TheoryColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.Theory.class), theoryItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.theoryIndex, theoryManagedCopy);
        } else {
            builder.addObjectList(columnInfo.theoryIndex, new RealmList<com.gartanix.Models.Pro.Theory>());
        }
        builder.addString(columnInfo.urlImageQuestionsIndex, realmObjectSource.realmGet$urlImageQuestions());
        builder.addString(columnInfo.descVideoQuestionsIndex, realmObjectSource.realmGet$descVideoQuestions());
        builder.addString(columnInfo.codeQuestionsIndex, realmObjectSource.realmGet$codeQuestions());
        builder.addString(columnInfo.urlVideoQuestionsIndex, realmObjectSource.realmGet$urlVideoQuestions());
        builder.addDate(columnInfo.updatedIndex, realmObjectSource.realmGet$updated());
        builder.addInteger(columnInfo.idWordpressIndex, realmObjectSource.realmGet$idWordpress());
        builder.addBoolean(columnInfo.inUseIndex, realmObjectSource.realmGet$inUse());
        builder.addDate(columnInfo.dateBeginUsedIndex, realmObjectSource.realmGet$dateBeginUsed());

        com.gartanix.Models.Pro.TypeProgram typeProgramObj = realmObjectSource.realmGet$typeProgram();
        // A null source link is written as null, clearing any stored link.
        if (typeProgramObj == null) {
            builder.addNull(columnInfo.typeProgramIndex);
        } else {
            com.gartanix.Models.Pro.TypeProgram cachetypeProgram = (com.gartanix.Models.Pro.TypeProgram) cache.get(typeProgramObj);
            if (cachetypeProgram != null) {
                builder.addObject(columnInfo.typeProgramIndex, cachetypeProgram);
            } else {
                builder.addObject(columnInfo.typeProgramIndex, com_gartanix_Models_Pro_TypeProgramRealmProxy.copyOrUpdate(realm, (com_gartanix_Models_Pro_TypeProgramRealmProxy.TypeProgramColumnInfo) realm.getSchema().getColumnInfo(com.gartanix.Models.Pro.TypeProgram.class), typeProgramObj, true, cache, flags));
            }
        }

        // Writes all collected values into the existing row in one step.
        builder.updateExistingObject();
        // Returns the proxy that copyOrUpdate already cached for newObject.
        return realmObject;
    }

    /**
     * Exposes the proxy state to the rest of the Realm code, which reads this proxy's Realm and
     * row through it, as this class does with its own list elements and links.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is built from the Realm path, the table name and the row index, so any two proxies
     * of the same row hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 31-multiplier fold starting at 17. The row index is folded to an int by XOR of
        // its high and low halves; for example, 5 contributes 5, and 4294967296 (2^32) contributes
        // 1.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they have the same class, the same Realm path, the same table
     * name and the same row index. Field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used rather than instanceof, so an unmanaged Program is never equal to a
        // proxy even when its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        com_gartanix_Models_Pro_ProgramRealmProxy aProgram = (com_gartanix_Models_Pro_ProgramRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aProgram.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProgram.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after the path and table checks, so equal row indexes in different Realms
        // or tables do not make two proxies equal.
        if (proxyState.getRow$realm().getIndex() != aProgram.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
