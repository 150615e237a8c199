package callbacks;

/**
 * A function of no arguments, such as the initializer of a lazy value.
 */
public interface a_2 {
    Object invoke();
}
