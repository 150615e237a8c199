package app.lazy;

/**
 * A value that is computed when it is first read.
 */
public interface Lazy {
    Object getValue();

    boolean isInitialized();
}
