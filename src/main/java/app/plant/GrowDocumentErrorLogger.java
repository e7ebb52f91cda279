/*
 * Logs any failed task's exception as an error under the "GROW" tag with a fixed message, and the
 * static INSTANCE serves as a ready listener.
 */
package app.plant;

import logging.AppLog;
import com.google.android.gms.tasks.OnFailureListener;

public final class GrowDocumentErrorLogger implements OnFailureListener {
    @Override
    public final void onFailure(Exception exception) {
            AppLog.logger.tag("GROW");
            AppLog.logger.e(exception, "Error getting documents.");
        }
    public static final GrowDocumentErrorLogger INSTANCE = new GrowDocumentErrorLogger();
}
