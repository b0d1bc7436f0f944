// Stands in for Realm's runtime (io.realm.exceptions.RealmException): Realm's native core does
// not load on this host, so stubs/realm keeps the data in process memory.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
