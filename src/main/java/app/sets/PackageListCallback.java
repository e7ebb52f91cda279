package app.sets;

import androidx.recyclerview.widget.RecyclerView;

import de.belvaro.ui.fragment.sets.BeldeNoFragment;

/**
 * Scroll listener of the package screen's list. Its caller passes only the fragment and the code
 * gives it no further duty, so scrolling keeps RecyclerView's own behaviour.
 */
public final class PackageListCallback extends RecyclerView.OnScrollListener {
    /**
     * Overrides no callback, so scroll events keep RecyclerView.OnScrollListener's default
     * behaviour.
     */
    public PackageListCallback(BeldeNoFragment fragment) {
    }
}
