package app.cache.ref;

/**
 * peek and putUnlocked skip the internal lock; lock() and unlock() expose it to callers.
 */
public abstract interface Cache {
    public abstract Object get(Object key);
    public abstract Object peek(Object key);
    public abstract void put(Object key, Object val);
    public abstract void trim(int count);
    public abstract void clear();
    /**
     * Each lock() needs a matching unlock() on the same thread, since the implementations hold a
     * ReentrantLock.
     */
    public abstract void lock();
    public abstract void unlock();
    public abstract void putUnlocked(Object key, Object value);
    public abstract void remove(Object key);
}
