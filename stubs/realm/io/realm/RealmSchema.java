// Stands in for Realm's runtime (io.realm.RealmSchema): Realm's native core does not load on this
// host. The schema of a DynamicRealm, as a migration edits it; no migration runs on the in-memory
// store, which starts empty.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final DynamicRealm realm;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(DynamicRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        return classes.computeIfAbsent(className, name -> new RealmObjectSchema(realm, name));
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(realm, className);
        classes.put(className, schema);
        return schema;
    }
}
