package app.planner;

import java.util.Comparator;

import app.entity.PatchEntity;

/**
 * Sort order of the patch list (PatchListFragment): oldest first (created date).
 */
public final class OldestComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        // Earliest createdAt comes first; null dates sort before all others.
        return kotlin.comparisons.ComparisonsKt.compareValues(((PatchEntity) a).createdAt, ((PatchEntity) b).createdAt);
    }
}
