/*
 * Generic single-method consumer that accepts one value of type T.
 */
package app.core;

public interface ValueSink<T> {
    void accept(T value);
}
