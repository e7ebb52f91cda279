/*
 * Callback interface that receives each Signal through onSignal.
 */
package app.core;

public interface SignalListener {
    void onSignal(Signal signal);
}
