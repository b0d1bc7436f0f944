// Stands in for Realm's runtime (io.realm.RealmMigration): Realm's native core does not load on
// this host, so stubs/realm keeps the data in process memory. That store starts empty each run, so
// no stored schema is ever older than the configuration and no migration runs.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
