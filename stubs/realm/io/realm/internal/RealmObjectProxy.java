// Stands in for Realm's runtime (io.realm.internal.RealmObjectProxy): Realm's native core does not
// load on this host. The in-memory stand-in keeps data in the models' own fields and makes no
// proxies, so no object implements this at run time.
package io.realm.internal;

import io.realm.RealmModel;

/** The interface of the proxies that Realm's annotation processor generates. */
public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
