/*
 * Handles a task failure by tagging the shared logger "GROW" and logging the exception as an
 * error, and INSTANCE gives a ready listener.
 */
package app.plant;

import logging.AppLog;
import com.google.android.gms.tasks.OnFailureListener;

public final class GrowErrorLogger implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
            AppLog.logger.tag("GROW");
            AppLog.logger.e(exception, "Error getting documents.");
        }
    public static final GrowErrorLogger INSTANCE = new GrowErrorLogger();
}
