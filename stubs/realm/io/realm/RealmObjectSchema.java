// Stands in for Realm's runtime (io.realm.RealmObjectSchema): Realm's native core does not load on
// this host. One class of a DynamicRealm's schema, as a migration edits it; no migration runs on
// the in-memory store, which starts empty.
package io.realm;

import java.util.ArrayList;

public class RealmObjectSchema {
    private final DynamicRealm realm;
    private final String className;
    private String primaryKey;

    /** A change applied to each object of the class by transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    String getPrimaryKey() {
        return primaryKey;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        for (DynamicRealmObject object : realm.objects(className)) {
            object.values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        for (DynamicRealmObject object : realm.objects(className)) {
            object.values.put(newFieldName, object.values.remove(currentFieldName));
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (DynamicRealmObject object : new ArrayList<>(realm.objects(className))) {
            function.apply(object);
        }
        return this;
    }
}
