package app.lazy;

/**
 * Base of the lazy factory methods.
 */
public abstract class LazyFactoryBase {
}
