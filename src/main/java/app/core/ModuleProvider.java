/*
 * Exposes the ModuleConfig held by a ConfigHolder through a static helper, the untyped get and the
 * typed getModule. All three read moduleConfig at call time rather than at construction, and each
 * throws NullPointerException while it is still null.
 */
package app.core;

import java.util.Objects;

public final class ModuleProvider implements InstanceFactory {
    public final ConfigHolder module;

    public ModuleProvider(ConfigHolder module) {
        this.module = module;
    }

    /**
     * Works on any holder without needing an instance.
     */
    public static ModuleConfig provideModule(ConfigHolder holder) {
        ModuleConfig moduleConfig = holder.moduleConfig;
        Objects.requireNonNull(moduleConfig, "Cannot return null from a non-@Nullable @Provides method");
        return moduleConfig;
    }

    @Override
    public final Object get() {
        ModuleConfig moduleConfig = this.module.moduleConfig;
        Objects.requireNonNull(moduleConfig, "Cannot return null from a non-@Nullable @Provides method");
        return moduleConfig;
    }

    /**
     * ConfigFactory and ManagerProvider cast to this class so they can call this typed getter
     * directly.
     */
    public final ModuleConfig getModule() {
        ModuleConfig moduleConfig = this.module.moduleConfig;
        Objects.requireNonNull(moduleConfig, "Cannot return null from a non-@Nullable @Provides method");
        return moduleConfig;
    }
}
