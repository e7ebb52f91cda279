/*
 * Binder proxy created with no binder and zero as its second base argument.
 */
package app.core;

public final class FallbackStub extends BaseBinderProxy {
    protected FallbackStub() {
        super(null, 0);
    }
}
