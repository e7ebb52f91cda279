/*
 * Handles any broadcast by dropping the cached ad debug logging result: both flags are cleared and
 * a stale-state message is logged inside one synchronized block on AdDebugLogging.lock.
 */
package app.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AdDebugLogging;
import app.debug.DebugLoggingMonitor;
import app.logging.AdLogger;

public final class DebugLoggingReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Invalidate the cached state, then have it evaluated again.
        synchronized (AdDebugLogging.lock) {
            AdDebugLogging.enabled = false;
            AdDebugLogging.enablementChecked = false;
            AdLogger.log("Ad debug logging enablement is out of date.");
        }
        // Runs outside the lock, after the flags are cleared.
        DebugLoggingMonitor.refresh(context);
    }
}
