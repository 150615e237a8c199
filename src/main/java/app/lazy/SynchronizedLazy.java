package app.lazy;

import callbacks.a_2;

/**
 * A lazy whose initializer runs once, on the first read, under a lock; later reads return the
 * same value.
 */
public final class SynchronizedLazy implements Lazy {
    private a_2 initializer;
    private Object value;

    private SynchronizedLazy(a_2 initializer) {
        this.initializer = initializer;
    }

    public static Lazy of(a_2 initializer) {
        return new SynchronizedLazy(initializer);
    }

    @Override
    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            // dropped once run, so whatever it holds can be collected
            initializer = null;
        }
        return value;
    }

    @Override
    public synchronized boolean isInitialized() {
        return initializer == null;
    }
}
