/*
 * Maps long keys to weakly held values and guards them with one ReentrantLock. Keys arrive as
 * Object and are cast to Long and then unboxed, so a non-Long key throws ClassCastException and a
 * null key throws NullPointerException. get, put, remove and clear hold the lock only for the map
 * access. peek and putUnlocked skip it, and lock and unlock let a caller hold it across several
 * calls.
 */
package app.cache.ref;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.internal.LongHashMap;

public class LockedWeakCache implements Cache {
    private final LongHashMap cache;
    private final ReentrantLock lock;

    public LockedWeakCache() {
        this.cache = new LongHashMap();
        // The lock is reentrant, so a caller holding lock() can still call get, put or remove
        // without deadlocking.
        this.lock = new ReentrantLock();
    }

    @Override
    public void putUnlocked(Object key, Object value) {
        this.putRawLong((Long) key, value);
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
            this.cache.clear();
            return;
        } finally {
            lock.unlock();
        }

    }

    @Override
    public Object get(Object key) {
        return getLong((Long) key);
    }

    @Override
    public Object peek(Object key) {
        return this.peekLong((Long)key);
    }

    @Override
    public void trim(int count) {
        // Forwards the count to LongHashMap.reserveRoom and does nothing else.
        this.cache.reserveRoom(count);
    }

    public Object getLong(Long key) {
        return getLocked(key.longValue());
    }

    public Object getLocked(long key) {
        ReentrantLock lock = this.lock;
        Reference reference;
        lock.lock();

        try {
            // Only the lookup runs under the lock; the reference is dereferenced after unlocking.
            reference = (Reference) this.cache.get(key);
        } finally {
            lock.unlock();
        }

        // Returns null both when the key is absent and when its value has been garbage collected.
        // A collected entry stays in the map until it is removed or replaced.
        return reference != null ? reference.get() : null;
    }

    public Object peekLong(Long key) {
        return this.peekUnlocked(key.longValue());
    }

    public Object peekUnlocked(long key) {
        Reference reference = (Reference) this.cache.get(key);
        return reference != null ? reference.get() : null;
    }

    @Override
    public void put(Object key, Object value) {
        this.putLong((Long) key, value);
    }

    public void putLong(Long key, Object value) {
        putLocked(key.longValue(), value);
    }

    public void putLocked(long key, Object value) {
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            this.cache.put(key, new WeakReference(value));
        } finally {
            lock.unlock();
        }
    }

    public void putRaw(long key, Object value) {
        this.cache.put(key, new WeakReference(value));
    }

    public void putRawLong(Long key, Object value) {
        putRaw(key.longValue(), value);
    }

    @Override
    public void remove(Object key) {
        removeLocked((Long) key);
    }

    public void removeLocked(Long key) {
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            this.cache.remove(key);
        } finally {
            lock.unlock();
        }

    }
}
