/*
 * Walks RangesKt's ranges and progressions through Iterable and checks the coerce helpers. until
 * stops before its end, while downTo counts down to its end inclusive. A range whose end lies on
 * the wrong side of its start is empty.
 */
package util.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class RangesTest {
    private static List<Integer> walk(Iterable<Integer> ints) {
        List<Integer> out = new ArrayList<>();
        for (int i : ints) {
            out.add(i);
        }
        return out;
    }

    @Test
    public void aRangeAndAProgressionAreWalked() {
        assertEquals(Arrays.asList(0, 1, 2), walk(RangesKt.until(0, 3)));
        assertEquals(Arrays.asList(3, 2, 1), walk(RangesKt.downTo(3, 1)));
        // coerceAtLeast(-3, 5) raises -3 to 5, and coerceAtMost(3, 0) lowers 3 to 0.
        assertEquals(Arrays.asList(5, 0), Arrays.asList(RangesKt.coerceAtLeast(-3, 5), RangesKt.coerceAtMost(3, 0)));
        assertEquals(7L, RangesKt.coerceAtMostLong(9L, 7L));
    }

    @Test
    public void endsAndEmptyRanges() {
        assertEquals(Arrays.asList(), walk(RangesKt.until(4, 4)));
        // An end of Integer.MIN_VALUE lies below any start, so until yields nothing rather than
        // wrapping around.
        assertEquals(Arrays.asList(), walk(RangesKt.until(0, Integer.MIN_VALUE)));
        assertEquals(Arrays.asList(), walk(RangesKt.downTo(1, 3)));
        // the last int is reached without the counter running over
        assertEquals(Arrays.asList(Integer.MAX_VALUE - 1, Integer.MAX_VALUE),
                walk(new IntRange(Integer.MAX_VALUE - 1, Integer.MAX_VALUE)));
        assertEquals(Arrays.asList(Integer.MIN_VALUE + 1, Integer.MIN_VALUE),
                walk(RangesKt.downTo(Integer.MIN_VALUE + 1, Integer.MIN_VALUE)));

        // A downTo range holding one value yields it once; after that hasNext is false and nextInt
        // throws NoSuchElementException.
        IntProgressionIterator it = RangesKt.downTo(0, 0).iterator();
        assertEquals(0, it.nextInt());
        assertFalse(it.hasNext());
        try {
            it.nextInt();
            fail("an ended iterator gave a value");
        } catch (NoSuchElementException expected) {
        }
    }
}
