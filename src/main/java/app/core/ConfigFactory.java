/*
 * Builds a new AdExposureTracker on each get from a context and the options of a module config.
 */
package app.core;

import android.content.Context;

public final class ConfigFactory implements InstanceFactory<AdExposureTracker> {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<ModuleConfig> moduleProvider;

    public ConfigFactory(PrimitiveEntry entry, InstanceProvider<Context> contextProvider, InstanceProvider<ModuleConfig> moduleProvider) {
        this.contextProvider = contextProvider;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public final AdExposureTracker get() {
        // Both providers are cast to concrete types, so any other InstanceProvider implementation
        // throws ClassCastException.
        return new AdExposureTracker(((ContextFactory) this.contextProvider).getContext(), ((ModuleProvider) this.moduleProvider).getModule().options);
    }
}
