package app.todos;

import app.entity.ActionEntity;

/**
 * Callbacks from an action list row back to the fragment that owns the list. Each tab fragment
 * leaves one of the two removal methods empty.
 */
public interface ActionListener {
    void confirmDelete(ActionEntity action);

    void markActionRemoved(int index, ActionEntity action);

    void openPlantDetail(ActionEntity action);

    void removeAction(int index, ActionEntity action);
}
