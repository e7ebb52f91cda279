package app.planner;

import java.util.Comparator;

import app.entity.PatchEntity;

/**
 * Sort order of the patch list (PatchListFragment): newest first (created date).
 */
public final class NewestComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        // b comes before a, so later createdAt comes first and null dates go last.
        return kotlin.comparisons.ComparisonsKt.compareValues(((PatchEntity) b).createdAt, ((PatchEntity) a).createdAt);
    }
}
