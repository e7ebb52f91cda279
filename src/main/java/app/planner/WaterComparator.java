package app.planner;

import java.util.Comparator;

import app.entity.PlantEntity;
import kotlin.comparisons.ComparisonsKt;

/**
 * Plant order for SortOrder.Oldest, ordinal 3: oldest first. The plant lists (PlantListFragment,
 * MyPlantsSearchFragment) pick their comparator by the ordinal of the SortOrder shown in the sort
 * spinner; the tree has no comparator classes, so each follows the label of its ordinal there.
 */
public final class WaterComparator<T> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return ComparisonsKt.compareValues(((PlantEntity) a).createdAt, ((PlantEntity) b).createdAt);
    }
}
