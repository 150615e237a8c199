package app.lazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public abstract class Lazies extends LazyFactoryBase {

    /**
     * Single entry point for building a lazy. The work is handed wholly to SynchronizedLazy.of.
     */
    public static Lazy lazy(Function0 initializer) {
        return SynchronizedLazy.of(initializer);
    }
}
