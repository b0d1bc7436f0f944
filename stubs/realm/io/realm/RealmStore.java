// Stands in for Realm's runtime (the storage of Realm's native core): the core does not load on
// this host, so each configuration's objects live here in process memory, in one table per model
// class. Models keep their data in their own fields; a stored object is the model instance itself.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    /**
     * Stored objects last only as long as the process, unlike Realm, which keeps them in its file
     * between runs. Stores are keyed by file name alone, while Realm goes by the file's full path.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** The store that manages each stored object, or DELETED (models keep Object's identity equals). */
    private static final Map<Object, Object> STATE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Object DELETED = new Object();
    private static final Map<Class<?>, Meta> METAS = new ConcurrentHashMap<>();

    final RealmConfiguration config;
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private final List<RealmResults<?>> observed = new ArrayList<>();
    private final List<Runnable> undo = new ArrayList<>();
    /** Rises with every change, so live results run their query again. */
    volatile long version;
    /** Rises with every delete, so managed lists drop the deleted objects. */
    volatile long deletions;

    /** The persisted fields of a model class: not static, not transient, not @Ignore. */
    static final class Meta {
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final List<Field> links = new ArrayList<>();
        Field primaryKey;
    }

    private static final class Table {
        final Meta meta;
        final List<Object> rows = new ArrayList<>();
        final Map<Object, Object> byKey = new HashMap<>();

        Table(Meta meta) {
            this.meta = meta;
        }
    }

    private RealmStore(RealmConfiguration config) {
        this.config = config;
    }

    static synchronized RealmStore of(RealmConfiguration config) {
        return STORES.computeIfAbsent(config.getRealmFileName(), name -> new RealmStore(config));
    }

    static RealmStore storeOf(Object object) {
        Object state = STATE.get(object);
        return state instanceof RealmStore ? (RealmStore) state : null;
    }

    static boolean isDeleted(Object object) {
        return STATE.get(object) == DELETED;
    }

    static Meta meta(Class<?> type) {
        return METAS.computeIfAbsent(type, t -> {
            Meta meta = new Meta();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    meta.fields.add(f);
                    meta.byName.put(f.getName(), f);
                    if (f.getType() == RealmList.class || RealmModel.class.isAssignableFrom(f.getType())) {
                        meta.links.add(f);
                    }
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        meta.primaryKey = f;
                    }
                }
            }
            return meta;
        });
    }

    static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    /** The value of one field as a query sees it. */
    static Object field(Object object, String name) {
        if (object instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) object).values.get(name);
        }
        Field f = meta(object.getClass()).byName.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + object.getClass().getSimpleName() + "'.");
        }
        return get(f, object);
    }

    /** The declared type at the end of a field path ("workout.rutineProgram.idProgram"), or null. */
    static Class<?> fieldType(Class<?> type, String path) {
        for (String name : path.split("\\.")) {
            Field f = type == null ? null : meta(type).byName.get(name);
            if (f == null) {
                return null;
            }
            type = f.getType();
            if (type == RealmList.class && f.getGenericType() instanceof ParameterizedType) {
                type = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            }
        }
        return type;
    }

    static boolean hasPrimaryKey(Class<?> type) {
        return meta(type).primaryKey != null;
    }

    private static Object key(Object value) {
        return value instanceof Number ? (Object) ((Number) value).longValue() : value;
    }

    static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + type.getName(), e);
        }
    }

    // ---- transactions

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Setters of stored models write plain fields and never reach this check, unlike Realm, whose
     * managed objects throw IllegalStateException when a field is written outside a write
     * transaction.
     */
    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Blocks while another thread writes, as Realm's write lock does. */
    void begin() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + config.getRealmFileName());
        }
        writeLock.lock();
    }

    /** Puts back the objects the transaction added or deleted. */
    void cancel() {
        checkInTransaction();
        synchronized (this) {
            // Only inserts and deletes are undone. Values written to fields of stored objects
            // during the transaction, including fields overwritten by copyIn with update, stay as
            // they are. Realm's cancelTransaction rolls back every change.
            for (int i = undo.size() - 1; i >= 0; i--) {
                undo.get(i).run();
            }
            undo.clear();
            version++;
        }
        writeLock.unlock();
    }

    /** Ends the transaction and calls the listeners of the results that it changed. */
    void commit() {
        checkInTransaction();
        List<RealmResults<?>> watched;
        synchronized (this) {
            sweep();
            undo.clear();
            version++;
            watched = new ArrayList<>(observed);
        }
        writeLock.unlock();
        for (RealmResults<?> results : watched) {
            if (results.changed()) {
                results.notifyListeners();
            }
        }
    }

    /**
     * Realm copies an unmanaged object into the Realm when it is set on a managed object's link or
     * list, and clears links and lists that point to deleted objects. Model setters write plain
     * fields, so this is done for every stored object when the transaction commits.
     */
    private void sweep() {
        Map<Object, Object> done = new IdentityHashMap<>();
        for (Table table : new ArrayList<>(tables.values())) {
            if (table.meta.links.isEmpty()) {
                continue;
            }
            for (Object row : new ArrayList<>(table.rows)) {
                for (Field f : table.meta.links) {
                    Object value = get(f, row);
                    if (value instanceof RealmList) {
                        if (!isClean((RealmList<?>) value)) {
                            set(f, row, adopt(value, (RealmList<?>) value, true, done));
                        }
                    } else if (value != null && storeOf(value) != this) {
                        set(f, row, isDeleted(value) ? null : copyIn(value, true, done));
                    }
                }
            }
        }
    }

    private boolean isClean(RealmList<?> list) {
        if (list.store != this) {
            return false;
        }
        for (Object item : list.items) {
            if (item instanceof RealmModel && storeOf(item) != this) {
                return false;
            }
        }
        return true;
    }

    synchronized void touch() {
        version++;
    }

    void observe(RealmResults<?> results, boolean on) {
        synchronized (this) {
            observed.remove(results);
            if (on) {
                observed.add(results);
            }
        }
    }

    // ---- reads

    synchronized List<Object> rows(Class<?> type) {
        // Any thread may read rows here. Realm instead throws IllegalStateException when a Realm
        // or its objects are used from a thread other than the one that opened them.
        Table table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.rows);
    }

    private Table table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new Table(meta(t)));
    }

    // ---- writes (the caller holds the transaction)

    /** copyToRealm (update false) or copyToRealmOrUpdate (update true) of one object, deep. */
    synchronized Object copyIn(Object source, boolean update, Map<Object, Object> done) {
        if (source == null || storeOf(source) == this) {
            return source;
        }
        Object copy = done.get(source);
        if (copy != null) {
            return copy;
        }
        Table table = table(source.getClass());
        Meta meta = table.meta;
        Object target = meta.primaryKey == null ? null : table.byKey.get(key(get(meta.primaryKey, source)));
        if (target != null && !update) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + get(meta.primaryKey, source) + " .");
        }
        boolean added = target == null;
        if (added) {
            target = newInstance(source.getClass());
        }
        done.put(source, target);
        for (Field f : meta.fields) {
            Object value = get(f, source);
            if (f.getType() == RealmList.class) {
                value = adopt(get(f, target), (RealmList<?>) value, update, done);
            } else if (value instanceof RealmModel) {
                value = isDeleted(value) ? null : copyIn(value, update, done);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            set(f, target, value);
        }
        if (added) {
            insert(table, target);
        }
        return target;
    }

    /** A managed list (current, if it is one of this store) holding the stored copies of items. */
    @SuppressWarnings("unchecked")
    private RealmList<Object> adopt(Object current, RealmList<?> items, boolean update, Map<Object, Object> done) {
        RealmList<Object> list = current instanceof RealmList && ((RealmList<?>) current).store == this
                ? (RealmList<Object>) current : new RealmList<>();
        Object[] values = items == null ? new Object[0] : items.items.toArray();
        list.items.clear();
        list.store = this;
        for (Object value : values) {
            if (!(value instanceof RealmModel)) {
                list.items.add(value);
            } else if (!isDeleted(value)) {
                list.items.add(copyIn(value, update, done));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> E create(Class<E> type, Object primaryKey) {
        checkInTransaction();
        Table table = table(type);
        Field pk = table.meta.primaryKey;
        if (pk == null) {
            throw new RealmException(type.getSimpleName() + " does not have a primary key.");
        }
        E object = newInstance(type);
        if (table.byKey.containsKey(key(primaryKey))) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKey + " .");
        }
        set(pk, object, convert(primaryKey, pk.getType()));
        Map<Object, Object> done = new IdentityHashMap<>();
        done.put(object, object);
        for (Field f : table.meta.links) {
            Object value = get(f, object);
            if (f.getType() == RealmList.class) {
                set(f, object, adopt(value, (RealmList<?>) value, true, done));
            } else if (value != null) {
                set(f, object, copyIn(value, true, done));
            }
        }
        insert(table, object);
        return object;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        if (type == int.class || type == Integer.class) {
            return n.intValue();
        } else if (type == short.class || type == Short.class) {
            return n.shortValue();
        } else if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        }
        return n.longValue();
    }

    synchronized void delete(Object object) {
        checkInTransaction();
        if (storeOf(object) != this) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        Table table = table(object.getClass());
        drop(table, object);
        undo.add(() -> put(table, object));
    }

    synchronized void deleteAll(Class<?> type) {
        checkInTransaction();
        for (Object row : rows(type)) {
            delete(row);
        }
    }

    synchronized void deleteAll() {
        for (Class<?> type : new ArrayList<>(tables.keySet())) {
            deleteAll(type);
        }
    }

    private void insert(Table table, Object object) {
        put(table, object);
        undo.add(() -> drop(table, object));
    }

    private void put(Table table, Object object) {
        table.rows.add(object);
        if (table.meta.primaryKey != null) {
            table.byKey.put(key(get(table.meta.primaryKey, object)), object);
        }
        STATE.put(object, this);
        version++;
    }

    private void drop(Table table, Object object) {
        table.rows.remove(object);
        if (table.meta.primaryKey != null) {
            // Each delete bumps deletions and marks the instance DELETED, but its fields keep
            // their values and stay readable. In Realm, reading a deleted object throws
            // IllegalStateException.
            table.byKey.remove(key(get(table.meta.primaryKey, object)), object);
        }
        STATE.put(object, DELETED);
        version++;
        deletions++;
    }

    // ---- copies out

    /** copyFromRealm: a detached copy, deep; an object met twice is copied once. */
    static Object copyOut(Object source, Map<Object, Object> done) {
        if (source == null) {
            return null;
        }
        Object copy = done.get(source);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(source.getClass());
        done.put(source, copy);
        for (Field f : meta(source.getClass()).fields) {
            Object value = get(f, source);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.items.add(item instanceof RealmModel ? copyOut(item, done) : item);
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = copyOut(value, done);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            set(f, copy, value);
        }
        return copy;
    }

    /** The objects with the values of their fields, to tell whether a commit changed results. */
    static List<Object> fingerprint(List<?> objects) {
        List<Object> out = new ArrayList<>();
        for (Object object : objects) {
            out.add(object);
            if (object instanceof RealmModel && !(object instanceof DynamicRealmObject)) {
                for (Field f : meta(object.getClass()).fields) {
                    Object value = get(f, object);
                    if (value instanceof Date) {
                        value = ((Date) value).getTime();
                    } else if (value instanceof byte[]) {
                        value = Arrays.hashCode((byte[]) value);
                    } else if (value instanceof List) {
                        value = new ArrayList<>((List<?>) value);
                    }
                    out.add(value);
                }
            }
        }
        return out;
    }
}
