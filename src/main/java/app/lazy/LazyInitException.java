/*
 * An unchecked exception whose four constructors pass the message and cause straight to
 * RuntimeException.
 */
package app.lazy;

public class LazyInitException extends RuntimeException {
    public LazyInitException() {
        super();
    }

    public LazyInitException(String msg) {
        super(msg);
    }

    public LazyInitException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public LazyInitException(Throwable cause) {
        super(cause);
    }
}
