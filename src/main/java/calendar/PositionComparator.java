/*
 * Comparator for sorting by position, with null positions handled by Kotlin's compareValues.
 */
package calendar;

import java.util.Comparator;

import app.action.ActionItem;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders ActionItems by position. Any other object, including null, is passed to
 * compareValues as a null position.
 */
public final class PositionComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Integer secondPosition = null;
        ActionItem firstItem = (ActionItem) (!(first instanceof ActionItem) ? null : first);
        Integer firstPosition = firstItem == null ? null : Integer.valueOf(firstItem.position);
        if (!(second instanceof ActionItem)) {
            second = null;
        }
        ActionItem secondItem = (ActionItem) second;
        if (secondItem != null) {
            secondPosition = Integer.valueOf(secondItem.position);
        }
        // compareValues puts a null before any value. So an ActionItem at position 2 compared with
        // a non-item gives a positive result, and two non-items compare equal.
        return ComparisonsKt.compareValues(firstPosition, secondPosition);
    }
}
