// Stands in for Realm's runtime (io.realm.Case): Realm's native core does not load on this host,
// so stubs/realm keeps the data in process memory.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
