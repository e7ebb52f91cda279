package app.callbacks;

import app.entity.ActionEntity;
import app.todos.PendingActionsFragment;

/**
 * Runs after the row of a done action left the done list: its done date is cleared and the action
 * is stored, so it counts as to do again.
 */
public final class MarkActionUndoneTask implements Runnable {
    public final ActionEntity action;
    public final PendingActionsFragment fragment;

    public MarkActionUndoneTask(ActionEntity action, PendingActionsFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        action.doneAtDate = null;
        fragment.actionViewModel.update(action);
    }
}
