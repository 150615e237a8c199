/*
 * Checks that a lazy value runs its initializer only on the first getValue and returns that same
 * result afterwards.
 */
package app.lazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;

import org.junit.Test;

public class LazyTest {
    @Test
    public void theInitializerRunsOnceOnTheFirstRead() {
        AtomicInteger runs = new AtomicInteger();
        // The counter inside the value shows how many times the initializer ran.
        Lazy lazy = Lazies.lazy(() -> "value " + runs.incrementAndGet());
        assertFalse(lazy.isInitialized());
        assertEquals(0, runs.get());

        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.getValue());
        assertTrue(lazy.isInitialized());
        assertEquals(1, runs.get());
    }
}
