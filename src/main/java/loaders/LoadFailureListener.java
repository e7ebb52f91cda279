/*
 * Registered as a task's failure callback, it keeps the fragment and, on failure, logs the
 * exception with a fixed message before changing any views.
 */
package loaders;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import de.belvaro.ui.fragment.sets.BeldeNoListFragment;
import logging.AppLog;

/**
 * The packages could not be read: the progress bar goes and the empty view shows.
 */
public final class LoadFailureListener implements OnFailureListener {
    public final BeldeNoListFragment fragment;

    public LoadFailureListener(BeldeNoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        AppLog.INSTANCE.error(exception, "Error getting documents for packages.");
        // Each view is checked for null first, so if the fragment has no views set, a failure only
        // writes to the log.
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
