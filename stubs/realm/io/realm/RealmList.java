// Stands in for Realm's runtime (io.realm.RealmList): Realm's native core does not load on this
// host, so stubs/realm keeps the data in process memory. A list held by a stored object is
// managed: an unmanaged object added to it is stored too, and deleted objects drop out of it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    final ArrayList<E> items = new ArrayList<>();
    /** The store of the object holding this list, or null while unmanaged. */
    RealmStore store;
    private long purged;

    public RealmList() {
    }

    /** An unmanaged list holding the given elements, as ViewCreateModel builds its copies. */
    public RealmList(java.util.Collection<? extends E> elements) {
        items.addAll(elements);
    }

    private ArrayList<E> items() {
        RealmStore s = store;
        if (s != null && purged != s.deletions) {
            purged = s.deletions;
            items.removeIf(RealmStore::isDeleted);
        }
        return items;
    }

    @Override
    public E get(int location) {
        return items().get(location);
    }

    @Override
    public int size() {
        return items().size();
    }

    @Override
    public void add(int location, E object) {
        items().add(location, managed(object));
        changed();
    }

    @Override
    public E set(int location, E object) {
        E old = items().set(location, managed(object));
        changed();
        return old;
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        E old = items().remove(location);
        changed();
        return old;
    }

    /** On a managed list an unmanaged object is copied in (copyToRealmOrUpdate if it has a key). */
    @SuppressWarnings("unchecked")
    private E managed(E object) {
        if (store == null) {
            return object;
        }
        store.checkInTransaction();
        if (object instanceof RealmModel && RealmStore.storeOf(object) != store) {
            return (E) store.copyIn(object, true, new IdentityHashMap<>());
        }
        return object;
    }

    private void changed() {
        if (store != null) {
            store.touch();
        }
    }

    public Realm getRealm() {
        return store == null ? null : Realm.instanceFor(store);
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    /** A query over the objects in this list, live as the list. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(getRealm(), store, null, () -> new ArrayList<>(this));
    }

    /** Deletes the list's objects from the Realm and empties the list. */
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        List<E> objects = new ArrayList<>(this);
        for (E object : objects) {
            store.delete(object);
        }
        items.clear();
        changed();
        return !objects.isEmpty();
    }
}
