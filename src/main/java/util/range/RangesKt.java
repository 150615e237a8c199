package util.range;

/**
 * Public entry points. Every method forwards unchanged to RangesImplKt.
 */
public abstract class RangesKt extends RangesImplKt{
    /**
     * Ensures that this value is not less than the specified [minimumValue].
     *
     * @return this value if it's greater than or equal to the [minimumValue] or the [minimumValue] otherwise.
     */
    public static int coerceAtLeast(int thiz, int minimumValue) {
        // For example, coerceAtLeast(-3, 0) is 0.
        return RangesImplKt.coerceAtLeast(thiz, minimumValue);
    }

    /**
     * Ensures that this value is not greater than the specified [maximumValue].
     *
     * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
     */
    public static int coerceAtMost(int thiz, int maximumValue) {
        return RangesImplKt.coerceAtMost(thiz, maximumValue);
    }

    /**
     * Ensures that this value is not greater than the specified [maximumValue].
     *
     * @return this value if it's less than or equal to the [maximumValue] or the [maximumValue] otherwise.
     */
    public static long coerceAtMostLong(long thiz, long maximumValue) {
        return RangesImplKt.coerceAtMostLong(thiz, maximumValue);
    }

    /**
     * Returns a progression from this value down to the specified [to] value with the step -1.
     *
     * The resulting progression is empty if `to > this`.
     */
    public static IntProgression downTo(int thiz, int to) {
        // For example, downTo(3, 1) yields 3, 2, 1.
        return RangesImplKt.downTo(thiz, to);
    }
    /**
     * Creates a range from this value up to but excluding the specified [to] value.
     * If the [to] value is less than or equal to `this` value, then the returned range is empty.
     */
    public static IntRange until(int thiz, int to) {
        // For example, until(1, 4) gives 1..3, and until(4, 4) is empty.
        return RangesImplKt.until(thiz, to);

    }
}
