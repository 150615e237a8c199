package app.lazy;

import callbacks.a_2;

public abstract class Lazies extends LazyFactoryBase {

    /**
     * Single entry point for building a lazy. The work is handed wholly to SynchronizedLazy.of.
     */
    public static Lazy lazy(a_2 initializer) {
        return SynchronizedLazy.of(initializer);
    }
}
