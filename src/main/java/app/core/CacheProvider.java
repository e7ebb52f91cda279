/*
 * Supplies a Cache from the wrapped provider and never returns null.
 */
package app.core;

import java.util.Objects;

public final class CacheProvider implements InstanceFactory {
    public final InstanceProvider<Cache> provider;

    public CacheProvider(ViewModule module, InstanceProvider<Cache> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Cache cache = this.provider.get();
        // A null from the provider throws NullPointerException with this message.
        Objects.requireNonNull(cache, "Cannot return null from a non-@Nullable @Provides method");
        return cache;
    }
}
