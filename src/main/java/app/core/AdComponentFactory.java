/*
 * Builds a new AdComponent on every get() call, passing it whatever dependency the held provider
 * supplies at that moment.
 */
package app.core;

public final class AdComponentFactory implements ComponentFactory {

    public final ComponentProvider<AdDependency> dependencyProvider;

    public AdComponentFactory(ComponentProvider<AdDependency> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        return new AdComponent(this.dependencyProvider.get());
    }
}
