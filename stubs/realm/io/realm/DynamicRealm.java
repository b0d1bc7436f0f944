// Stands in for Realm's runtime (io.realm.DynamicRealm): Realm's native core does not load on this
// host. A DynamicRealm is what a RealmMigration works on; the in-memory store starts empty in each
// process, so no migration runs and this only keeps what a migration would create in it.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealm {
    private final Map<String, List<DynamicRealmObject>> objects = new HashMap<>();
    private final RealmSchema schema = new RealmSchema(this);

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }

    List<DynamicRealmObject> objects(String className) {
        return objects.computeIfAbsent(className, name -> new ArrayList<>());
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(null, null, null, () -> new ArrayList<>(objects(className)));
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        DynamicRealmObject object = new DynamicRealmObject(this);
        String primaryKey = schema.get(className).getPrimaryKey();
        if (primaryKey != null) {
            object.values.put(primaryKey, primaryKeyValue);
        }
        objects(className).add(object);
        return object;
    }
}
