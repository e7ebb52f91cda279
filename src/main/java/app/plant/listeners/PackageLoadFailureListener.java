/*
 * Logs a failed package document lookup through AppLog, passing the exception with a fixed
 * message, and does nothing else.
 */
package app.plant.listeners;

import de.belvaro.ui.fragment.plant.PlantDetailFragment;

/**
 * Shared stateless listener that only reports a failed package lookup through AppLog.
 */
public final class PackageLoadFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public static final PackageLoadFailureListener INSTANCE = new PackageLoadFailureListener();

    public PackageLoadFailureListener() {
        super();
    }

    @Override
    public final void onFailure(Exception exception) {
        int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
        // A null exception fails this null check before anything is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        final String msg = "Error getting documents for packages.";
        logging.AppLog.INSTANCE.error(exception, msg);
    }
}
