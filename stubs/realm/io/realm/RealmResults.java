// Stands in for Realm's runtime (io.realm.RealmResults): Realm's native core does not load on this
// host, so stubs/realm keeps the data in process memory. Results are live: they run their query
// again when the store has changed since they last did. Iterators walk a snapshot. Listeners are
// called after a commit that changed the results (objects or their fields): at once on the
// committing thread, through the looper on other threads.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final RealmStore store;
    private final Supplier<List<E>> source;
    private volatile List<E> data = Collections.emptyList();
    private long version = -1;
    private volatile boolean loaded;
    private List<Object> fingerprint;
    private final List<Registration<E>> listeners = new CopyOnWriteArrayList<>();

    private static final class Registration<E> {
        final RealmChangeListener<RealmResults<E>> listener;
        final Thread thread = Thread.currentThread();
        final Looper looper = Looper.myLooper();

        Registration(RealmChangeListener<RealmResults<E>> listener) {
            this.listener = listener;
        }
    }

    RealmResults(Realm realm, RealmStore store, Supplier<List<E>> source, boolean load) {
        this.realm = realm;
        this.store = store;
        this.source = source;
        if (load) {
            load();
        }
    }

    private synchronized List<E> data() {
        long current = store == null ? 0 : store.version;
        if (loaded && current != version) {
            data = source.get();
            version = current;
        }
        return data;
    }

    @Override
    public E get(int location) {
        return data().get(location);
    }

    @Override
    public int size() {
        return data().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(data()).iterator();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Runs the query now if it has not run yet. */
    synchronized boolean load() {
        if (!loaded) {
            loaded = true;
            fingerprint = RealmStore.fingerprint(data());
        }
        return true;
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    public E first() {
        List<E> objects = data();
        if (objects.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return objects.get(0);
    }

    /** Deletes the objects from the Realm; true if there were any. */
    public boolean deleteAllFromRealm() {
        List<E> objects = data();
        for (E object : objects) {
            store.delete(object);
        }
        return !objects.isEmpty();
    }

    // ---- change listeners

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.add(new Registration<>(listener));
        if (store != null) {
            store.observe(this, true);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.removeIf(registration -> registration.listener == listener);
        if (store != null && listeners.isEmpty()) {
            store.observe(this, false);
        }
    }

    /** Whether the last commit changed these results since the last notification. */
    synchronized boolean changed() {
        if (!loaded) {
            return false;
        }
        List<Object> current = RealmStore.fingerprint(data());
        if (current.equals(fingerprint)) {
            return false;
        }
        fingerprint = current;
        return true;
    }

    void notifyListeners() {
        for (Registration<E> registration : listeners) {
            Runnable call = () -> {
                if (listeners.contains(registration)) {
                    registration.listener.onChange(this);
                }
            };
            if (registration.thread == Thread.currentThread() || registration.looper == null) {
                call.run();
            } else {
                new Handler(registration.looper).post(call);
            }
        }
    }
}
