// Stands in for Realm's runtime (io.realm.RealmModel): Realm's native core does not load on this
// host, so stubs/realm keeps the data in process memory.
package io.realm;

/** Marks a class whose objects Realm can store. */
public interface RealmModel {
}
