package app.lazy;

import callbacks.a_2;

/**
 * A lazy whose initializer runs once, on the first read, under a lock; later reads return the
 * same value.
 */
public final class h_2 implements f_2 {
    private a_2 initializer;
    private Object value;

    private h_2(a_2 initializer) {
        this.initializer = initializer;
    }

    public static f_2 a(a_2 initializer) {
        return new h_2(initializer);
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
