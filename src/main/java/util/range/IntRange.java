package util.range;

/**
 * The ints from start to endInclusive, counting up by one.
 */
public class IntRange extends IntProgression {
    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final class Companion {
        private Companion() {
        }

        public static IntRange empty() {
            return new IntRange(1, 0);
        }
    }
}
