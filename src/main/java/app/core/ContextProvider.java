/*
 * Supplies the Context held by a value provider; the provider must be a ContextSupplier or the
 * cast throws.
 */
package app.core;

import android.content.Context;

import module.AdsModule;

public final class ContextProvider implements ProviderFactory {

    public final ValueProvider<Context> contextProvider;
    public ContextProvider(AdsModule module, ValueProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() { return ((ContextSupplier) this.contextProvider).context(); }

    public final Context getContext() {
        return ((ContextSupplier) this.contextProvider).context();
    }
}
