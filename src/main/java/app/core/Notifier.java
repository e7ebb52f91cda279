/*
 * Single-method callback that receives a NotifyEvent from whoever triggers it.
 */
package app.core;

public interface Notifier {
    void notify(NotifyEvent event);
}
