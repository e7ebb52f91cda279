package app.plant;

import logging.AppLog;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs failures under the GROW tag.
 */
public final class GrowErrorLogger implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
            AppLog.INSTANCE.error(exception, "GROW: Error getting documents.");
        }
    public static final GrowErrorLogger INSTANCE = new GrowErrorLogger();
}
