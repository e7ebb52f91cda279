package app.group;

import java.util.List;

import app.entity.ActionEntity;
import app.list.ListItem;

/**
 * The garden card of the actions due this month, shown as a horizontal slider.
 */
public final class ActionGroup implements ListItem {
    public List<ActionEntity> actions;

    public ActionGroup(List<ActionEntity> actions) {
        this.actions = actions;
    }

    @Override
    public int getViewType() {
        // Fixed type 40 selects the delegate registered for this card.
        return 40;
    }
}
