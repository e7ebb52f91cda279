package app.planner;

import java.util.Comparator;

import app.entity.PatchEntity;

/**
 * Sort order of the patch list (PatchListFragment): by name, Z to A.
 */
public final class NameDescComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        // b comes before a, which reverses the order, so null names come last.
        return kotlin.comparisons.ComparisonsKt.compareValues(((PatchEntity) b).patchName, ((PatchEntity) a).patchName);
    }
}
