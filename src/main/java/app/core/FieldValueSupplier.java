/*
 * Returns the ValueHolder's value field afresh on each call, so later changes to that field show
 * through.
 */
package app.core;

public final class FieldValueSupplier implements ValueSupplier {
    public final ValueHolder source;

    public FieldValueSupplier(ValueHolder source) {
        this.source = source;
    }

    @Override
    public final Object getValue() {
        return source.value;
    }
}
