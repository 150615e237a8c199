package app.lazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A lazy whose initializer runs once, on the first read, under a lock; later reads return the
 * same value.
 */
public final class SynchronizedLazy implements Lazy {
    private Function0 initializer;
    private Object value;

    private SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
    }

    public static Lazy of(Function0 initializer) {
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
