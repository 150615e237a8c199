/*
 * Runs the same checks on both weak caches: a value held only by the cache disappears after
 * collection, one still referenced stays, and remove and clear empty their entries.
 */
package app.cache.ref;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class WeakCacheTest {
    @Test
    public void aCollectedValueLeavesTheCache() throws InterruptedException {
        for (Cache cache : new Cache[] {new LockedWeakCache(), new WeakValueCache()}) {
            Object kept = new Object();
            cache.put(1L, kept);
            cache.put(2L, new Object());
            // System.gc is only a request, so it is repeated up to 100 times, 10 ms apart, until
            // entry 2 is gone.
            for (int i = 0; i < 100 && cache.get(2L) != null; i++) {
                System.gc();
                Thread.sleep(10);
            }
            assertNull(cache.get(2L));
            assertSame(kept, cache.get(1L));
            assertSame(kept, cache.peek(1L));

            cache.remove(1L);
            assertNull(cache.get(1L));
            cache.putUnlocked(3L, kept);
            cache.clear();
            assertNull(cache.peek(3L));
        }
    }
}
