/*
 * Wraps the provider's listener in a ListenerBinding that runs on the UI executor. Kind 0 binds a
 * StateListener. Any other kind casts the value to ExtendedStateListener, and the cast throws if
 * the provider yields another type. The module argument is not kept.
 */
package app.core;

import module.ComponentModule;

public final class SupplierProvider
        implements ValueProvider {
    public final int kind;
    public final TypedProvider<StateListener> provider;

    public SupplierProvider(ComponentModule module, TypedProvider provider, int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 0:
            case 1:
                this.provider = provider;
                return;
            default:
                this.provider = provider;
                return;
        }
    }

    /**
     * Each call fetches from the provider again and returns a new binding.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                StateListener listener = this.provider.get();
                return new ListenerBinding<>(listener, ThreadPools.UI_EXECUTOR);
            default:
                ExtendedStateListener extendedListener = (ExtendedStateListener) this.provider.get();
                return new ListenerBinding<>(extendedListener, ThreadPools.UI_EXECUTOR);
        }
    }
}
