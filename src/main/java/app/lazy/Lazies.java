package app.lazy;

import app.lazy.f_2;
import app.lazy.h_2;
import app.lazy.i_2;
import kotlin.jvm.functions.Function0;

public abstract class Lazies extends i_2 {

    /**
     * Single entry point for building a lazy. The work is handed wholly to h_2.a.
     */
    public static f_2 lazy(Function0 initializer) {
        return h_2.a(initializer);
    }
}
