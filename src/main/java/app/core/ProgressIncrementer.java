/*
 * runnable that, on each run, adds a fixed delta to totalProgress of the PlaybackTracker reached
 * through the owner's callback. The timeout argument is not stored
 */
package app.core;

public final class ProgressIncrementer implements Runnable {

    public final PlaybackEventSource owner;
    public final int delta;

    public ProgressIncrementer(PlaybackEventSource owner, int delta, long timeoutMs) {
        this.owner = owner;
        this.delta = delta;
    }

    @Override
    public final void run() {
        PlaybackCallback state = (PlaybackCallback) owner.callback;
        ((PlaybackTracker) state).totalProgress += delta;
    }
}
