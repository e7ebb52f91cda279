/*
 * Tracks whether one ad unit is currently visible and reports each change as a begin or end
 * exposure through the shared AdServices exposure reporter. Activity events feed the visibility
 * flag, and only a real change of that flag triggers a report, sent to the remote service or
 * recorded locally depending on the context.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import runtime.AdServices;

public final class AdExposureTracker implements ActivityEventListener {

    public final Object lock = new Object();
    public final String adUnitId;
    public final Context appContext;
    /**
     * Guarded by lock; holds the last visibility value that was accepted.
     */
    public boolean exposed = false;

    public AdExposureTracker(Context context, String adUnitId) {
        // Uses the application context when one exists and falls back to the given context when it
        // is null.
        this.appContext = (Context) (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onActivityEvent(ActivityEvent event) {
        updateExposure(event.visible);
    }

    public final void updateExposure(boolean z) {
        AdServices sdk = AdServices.instance;
        // When reporting is disabled the flag is left untouched, so a later enabled call still
        // sees the old state and reports the change.
        if (!sdk.exposureReporter.isEnabled(this.appContext)) {
            return;
        }
        synchronized (this.lock) {
            // Repeated calls with the same value do nothing, so each begin is paired with at most
            // one end.
            if (this.exposed != z) {
                this.exposed = z;
                // An empty unit id still records the new state but sends no report.
                if (TextUtils.isEmpty(this.adUnitId)) {
                    return;
                }
                if (this.exposed) {
                    ExposureReporter exposureManager = sdk.exposureReporter;
                    Context context2 = this.appContext;
                    String unitId = this.adUnitId;
                    if (exposureManager.isEnabled(context2)) {
                        if (ExposureReporter.usesRemoteService(context2)) {
                            exposureManager.runRemote("beginAdUnitExposure", new BeginExposureTask(unitId, 0));
                        } else {
                            exposureManager.reportLocally(context2, unitId, "beginAdUnitExposure");
                        }
                    }
                } else {
                    ExposureReporter exposureManager = sdk.exposureReporter;
                    Context context2 = this.appContext;
                    String unitId = this.adUnitId;
                    if (exposureManager.isEnabled(context2)) {
                        if (ExposureReporter.usesRemoteService(context2)) {
                            exposureManager.runRemote("endAdUnitExposure", new EndExposureTask(unitId, 0));
                        } else {
                            exposureManager.reportLocally(context2, unitId, "endAdUnitExposure");
                        }
                    }
                }
            }
        }
    }

}
