package app.lazy;

/**
 * A value that is computed when it is first read.
 */
public interface f_2 {
    Object getValue();

    boolean isInitialized();
}
