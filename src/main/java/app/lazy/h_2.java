package app.lazy;

import kotlin.jvm.functions.Function0;

/**
 * A lazy whose initializer runs once, on the first read, under a lock; later reads return the
 * same value.
 */
public final class h_2 implements f_2 {
    private Function0 initializer;
    private Object value;

    private h_2(Function0 initializer) {
        this.initializer = initializer;
    }

    public static f_2 a(Function0 initializer) {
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
