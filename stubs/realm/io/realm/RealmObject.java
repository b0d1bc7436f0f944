// Stands in for Realm's runtime (io.realm.RealmObject): Realm's native core does not load on this
// host, so stubs/realm keeps the data in process memory. A model keeps its data in its own fields;
// it is managed once stored, and no longer valid once deleted.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** False once the object was deleted from its Realm; true for an unmanaged object. */
    public final boolean isValid() {
        return !RealmStore.isDeleted(this);
    }

    /** Deletes the object from its Realm, inside a transaction. */
    public final void deleteFromRealm() {
        RealmStore store = RealmStore.storeOf(this);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(this);
    }

    /** The Realm of this thread that the object belongs to, or null for an unmanaged object. */
    public Realm getRealm() {
        RealmStore store = RealmStore.storeOf(this);
        return store == null ? null : Realm.instanceFor(store);
    }
}
