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
    public final int compare(Object obj, Object obj2) {
        Integer secondPosition = null;
        ActionItem actionItem = (ActionItem) (!(obj instanceof ActionItem) ? null : obj);
        Integer firstPosition = actionItem == null ? null : Integer.valueOf(actionItem.position);
        if (!(obj2 instanceof ActionItem)) {
            obj2 = null;
        }
        ActionItem actionItem2 = (ActionItem) obj2;
        if (actionItem2 != null) {
            secondPosition = Integer.valueOf(actionItem2.position);
        }
        return ComparisonsKt.compareValues(firstPosition, secondPosition);
    }
}
