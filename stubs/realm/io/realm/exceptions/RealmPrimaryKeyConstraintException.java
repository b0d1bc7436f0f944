// Stands in for Realm's runtime (io.realm.exceptions.RealmPrimaryKeyConstraintException): Realm's
// native core does not load on this host, so stubs/realm keeps the data in process memory.
package io.realm.exceptions;

/** Thrown when an object is added with a primary key value that is already stored. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
