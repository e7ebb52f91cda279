/*
 * Start and stop contract with a query for whether it is currently running.
 */
package app.core;

public interface ViewStateListener {
    void start();

    void stop();

    boolean isRunning();
}
