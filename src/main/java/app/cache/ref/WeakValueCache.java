/*
 * Keeps values behind WeakReferences in a HashMap with any key type, guarded by one ReentrantLock.
 * get, put, remove and clear lock around the map access. peek and putUnlocked do not, so
 * concurrent use needs the caller to hold lock() around them.
 */
package app.cache.ref;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class WeakValueCache implements Cache {
    private final HashMap map = new HashMap();
    private final ReentrantLock lock = new ReentrantLock();

    public WeakValueCache() {
    }

    @Override
    public void putUnlocked(Object key, Object value) {
        this.map.put(key, new WeakReference(value));
    }

    @Override
    public void unlock() {
        lock.unlock();
    }

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public void clear() {
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            this.map.clear();
        } finally {
            lock.unlock();
        }

    }

    @Override
    public Object get(Object key) {
        Reference reference;
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            reference = (Reference) this.map.get(key);
        } finally {
            lock.unlock();
        }
        // Returns null for a missing key and for a value already collected, and the dead entry
        // itself stays in the map.
        return reference != null ? reference.get() : null;
    }

    @Override
    public Object peek(Object key) {
        Reference reference = (Reference)this.map.get(key);
        return reference != null ? reference.get() : null;
    }

    @Override
    public void put(Object key, Object value) {
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            this.map.put(key, new WeakReference(value));
        } finally {
            lock.unlock();
        }
    }

    /**
     * Has no effect, so entries leave only through remove, clear or replacement.
     */
    @Override
    public void trim(int count) {

    }

    @Override
    public void remove(Object key) {
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            this.map.remove(key);
        } finally {
            lock.unlock();
        }
    }

}
