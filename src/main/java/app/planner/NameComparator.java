package app.planner;

import java.util.Comparator;

import app.entity.PlantEntity;
import kotlin.comparisons.ComparisonsKt;

/**
 * Plant order for SortOrder.NameAsc, ordinal 0: by name, A to Z. The plant lists (PlantListFragment,
 * MyPlantsSearchFragment) pick their comparator by the ordinal of the SortOrder shown in the sort
 * spinner; the tree has no comparator classes, so each follows the label of its ordinal there.
 */
public final class NameComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return ComparisonsKt.compareValues(((PlantEntity) a).plantName, ((PlantEntity) b).plantName);
    }
}
