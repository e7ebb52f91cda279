/*
 * Wraps one HeldValue in a final field so it travels as a single reference.
 */
package app.core;

public final class ValueHolder {
    public final HeldValue delegate;

    public ValueHolder(HeldValue delegate) {
        this.delegate = delegate;
    }
}
