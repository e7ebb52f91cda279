package db;

import android.view.View;

import de.belvaro.ui.fragment.sets.BeldeNoListFragment;

/**
 * Shows the package list's progress bar while the packages load.
 */
public final class ShowProgressRunnable implements Runnable {
    public final BeldeNoListFragment fragment;

    public ShowProgressRunnable(BeldeNoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs later than it was posted, so a null progressBar is skipped instead of throwing.
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
