package app.planner;

import java.util.Comparator;

import app.entity.PatchEntity;

/**
 * Sort order of the patch list (PatchListFragment): by name, A to Z.
 */
public final class NameAscComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        // compareValues ranks null lowest, so null names come first.
        return kotlin.comparisons.ComparisonsKt.compareValues(((PatchEntity) a).patchName, ((PatchEntity) b).patchName);
    }
}
