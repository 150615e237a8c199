package util.range;

/**
 * Base of the range functions.
 */
public abstract class ProgressionBase {
}
