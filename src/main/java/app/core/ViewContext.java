/*
 * Holds a view together with its adapter, position, enabled and visible flags and a listener, on
 * top of ComponentBase.
 */
package app.core;

import android.view.View;

public final class ViewContext extends ComponentBase {
    public final ContentView adapter;
    public ComponentState state;
    public final View view;
    public final boolean enabled;
    public final int position;
    public final ContextListener listener;
    public final boolean visible;

    public ViewContext(ComponentContext context, View view, ContentView adapter, ComponentInfo info, int position, boolean enabled, boolean visible, ContextListener listener) {
        super(context);
        this.view = view;
        this.adapter = adapter;
        this.position = position;
        this.enabled = enabled;
        this.visible = visible;
        this.listener = listener;
    }

    public final boolean isAdapterReady() {
        ContentView adapter = this.adapter;
        // Returns false rather than throwing when the adapter or its controller is null. A
        // controller that is not a ViewController throws ClassCastException.
        return (adapter == null || adapter.getController() == null || !((ViewController) this.adapter.getController()).isReady()) ? false : true;
    }
}
