/*
 * Declares an empty generic interface that adds no methods to implementers.
 */
package app.task;

public interface GenericMarker<T> {
}
