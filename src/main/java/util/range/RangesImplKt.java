package util.range;

/**
 * Package-private implementations behind RangesKt.
 */
abstract class RangesImplKt extends ProgressionBase {
    /**
     * Ensures that this value is not less than the specified [minimumValue].
     *
     * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
     */
    public static int coerceAtLeast(int thiz, int minimumValue) {
        return java.lang.Math.max(thiz, minimumValue);
    }

    /**
     * Ensures that this value is not greater than the specified [maximumValue].
     *
     * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
     */
    public static int coerceAtMost(int thiz, int maximumValue) {
        return Math.min(thiz, maximumValue);
    }

    /**
     * Ensures that this value is not greater than the specified [maximumValue].
     *
     * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
     */
    public static long coerceAtMostLong(long thiz, long maximumValue) {
        return Math.min(thiz, maximumValue);
    }

    public static IntProgression downTo(int thiz, int to) {
        // Step -1 makes the progression count down from thiz toward to.
        return IntProgression.Companion.fromClosedRange(thiz, to, -1);
    }


    /**
     * Returns a range from this value up to but excluding the specified [to] value.
     */
    public static IntRange until(int thiz, int to) {
        // no int lies below Integer.MIN_VALUE, so the range is empty
        if (to <= Integer.MIN_VALUE) return IntRange.Companion.empty();
        // Here to is above Integer.MIN_VALUE, so to - 1 cannot wrap. For example, until(0, 3)
        // becomes IntRange(0, 2).
        return new IntRange(thiz, to - 1);
    }
}
