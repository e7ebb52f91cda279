/*
 * LogAdapter variant that guards each operation with the state object's own monitor. report sets w
 * to the update only while w is null, so the first call wins. count decrements x and returns the
 * new value, so two threads never read the same count.
 */
package app.core;

import java.util.Set;

public final class SynchronizedAtomicHelper extends LogAdapter {
    public SynchronizedAtomicHelper() {
        super(1);
    }

    @Override
    public final void report(com.google.android.gms.internal.ads.j0_2 state, Set<Throwable> expected, Set<Throwable> update) {
        synchronized (state) {
            if (state.w == null) {
                state.w = update;
            }
        }
    }

    @Override
    public final int count(com.google.android.gms.internal.ads.j0_2 state) {
        int remaining;
        synchronized (state) {
            remaining = state.x - 1;
            state.x = remaining;
        }
        return remaining;
    }
}
