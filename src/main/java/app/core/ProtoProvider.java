/*
 * Returns the module's content cast to ContentView. Any other type throws ClassCastException.
 */
package app.core;

public final class ProtoProvider implements InstanceFactory {
    public final ViewModule module;

    public ProtoProvider(ViewModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return (ContentView) this.module.content;
    }
}
