// Stands in for Realm's runtime (io.realm.RealmObject): Realm's native core does not load on this
// host, so stubs/realm keeps the data in process memory. A model keeps its data in its own fields;
// it is managed once stored, and no longer valid once deleted.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** False once the object was deleted from its Realm; true for an unmanaged object. */
    public final boolean isValid() {
        return isValid(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null && !RealmStore.isDeleted(object);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.storeOf(object) != null;
    }

    /** Objects here are never loaded asynchronously. */
    public final boolean isLoaded() {
        return true;
    }

    public static <E extends RealmModel> boolean isLoaded(E object) {
        return true;
    }

    public final boolean load() {
        return true;
    }

    public static <E extends RealmModel> boolean load(E object) {
        return true;
    }

    /** Deletes the object from its Realm, inside a transaction. */
    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(object);
    }

    /** The Realm of this thread that the object belongs to, or null for an unmanaged object. */
    public Realm getRealm() {
        RealmStore store = RealmStore.storeOf(this);
        return store == null ? null : Realm.instanceFor(store);
    }
}
