// Stands in for Realm's runtime (io.realm.RealmChangeListener): Realm's native core does not load
// on this host, so stubs/realm keeps the data in process memory.
package io.realm;

/** Called when a committed transaction changed what it watches. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
