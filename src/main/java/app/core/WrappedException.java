/*
 * Unchecked exception that only wraps a cause, letting a checked Throwable propagate without a
 * throws clause.
 */
package app.core;

public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
