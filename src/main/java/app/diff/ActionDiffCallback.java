/*
 * DiffUtil reads both sizes, then calls areItemsTheSame on candidate pairs and areContentsTheSame
 * only for pairs found the same; actionOf turns every row that is not an ActionItem into null,
 * which fails both checks.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import app.entity.ActionEntity;
import app.list.ListItem;
import app.plant2.ActionItem;

/**
 * Compares the rebuilt action rows of a to-do tab with the previous ones: the same row is the same
 * action id; its content is unchanged while title, note and done date are.
 */
public final class ActionDiffCallback extends DiffUtil.Callback {
    private final List<? extends ListItem> newItems;
    private final List<? extends ListItem> oldItems;

    /**
     * The new list comes first and the old one second, so swapping the arguments reverses the
     * change DiffUtil reports.
     */
    public ActionDiffCallback(List<? extends ListItem> newItems, List<? extends ListItem> oldItems) {
        this.newItems = newItems;
        this.oldItems = oldItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ActionEntity oldAction = actionOf(oldItems.get(oldItemPosition));
        ActionEntity newAction = actionOf(newItems.get(newItemPosition));
        // Rows without an action never match, so DiffUtil removes and reinserts them.
        return oldAction != null && newAction != null && oldAction.id == newAction.id;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ActionEntity oldAction = actionOf(oldItems.get(oldItemPosition));
        ActionEntity newAction = actionOf(newItems.get(newItemPosition));
        // Only these three fields are compared, so a change to any other field leaves the row
        // unchanged and not rebound.
        return oldAction != null && newAction != null
                && Objects.equals(oldAction.title, newAction.title)
                && Objects.equals(oldAction.note, newAction.note)
                && Objects.equals(oldAction.doneAtDate, newAction.doneAtDate);
    }

    private static ActionEntity actionOf(ListItem item) {
        return item instanceof ActionItem ? ((ActionItem) item).action : null;
    }
}
