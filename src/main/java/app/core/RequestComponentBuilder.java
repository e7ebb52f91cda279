/*
 * Turns a ComponentRequest into a component of type RequestComponentT, delivered through a
 * ComponentFuture.
 */
package app.core;

public interface RequestComponentBuilder<RequestComponentT> {
    ComponentFuture<RequestComponentT> buildComponent(ComponentRequest request);
}
