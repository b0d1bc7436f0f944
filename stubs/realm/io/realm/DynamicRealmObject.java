// Stands in for Realm's runtime (io.realm.DynamicRealmObject): Realm's native core does not load
// on this host. An object of a DynamicRealm, its fields read and set by name; no migration runs on
// the in-memory store, which starts empty.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject extends RealmObject {
    final Map<String, Object> values = new HashMap<>();
    private final DynamicRealm realm;

    DynamicRealmObject(DynamicRealm realm) {
        this.realm = realm;
    }

    public DynamicRealm getDynamicRealm() {
        return realm;
    }

    public boolean isNull(String fieldName) {
        return values.get(fieldName) == null;
    }

    public String getString(String fieldName) {
        return (String) values.get(fieldName);
    }

    public int getInt(String fieldName) {
        return ((Number) values.getOrDefault(fieldName, 0)).intValue();
    }

    public float getFloat(String fieldName) {
        return ((Number) values.getOrDefault(fieldName, 0f)).floatValue();
    }

    public DynamicRealmObject getObject(String fieldName) {
        return (DynamicRealmObject) values.get(fieldName);
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        values.put(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        values.put(fieldName, value);
    }
}
