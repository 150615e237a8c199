package util.range;

import java.util.NoSuchElementException;

import collections.IntIterator;

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    private final int step;

    @Override
    public boolean hasNext() {
        return hasRemaining;
    }

    @Override
    public int nextInt() {
        // The end is detected by equality before step is added, so last == Integer.MAX_VALUE
        // cannot overflow. This means last must be first plus a whole number of steps.
        int value = next;
        if (value == last) {
            if (!hasRemaining) throw new NoSuchElementException();
            hasRemaining = false;
        } else {
            next += step;
        }
        return value;
    }

    private boolean hasRemaining;
    private final int last;
    private int next;
    public IntProgressionIterator(int first, int last, int step){
        this.step = step;
        this.last = last;
        // empty when first already lies past last in the direction of step
        hasRemaining = step > 0 ? first <= last : first >= last;
        next = hasRemaining ? first : last;
    }
}
