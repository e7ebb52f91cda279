package app.callbacks;

import java.util.Date;

import app.entity.ActionEntity;
import app.todos.DoneActionsFragment;
import app.viewmodel.ActionViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after the row of an action marked done left the to-do list: the action gets today as its
 * done date and is stored (kind 15 of app.db.ActionRemovalTask).
 */
public final class MarkActionDoneTask implements Runnable {
    public final Object target;
    public final Object argument;

    public MarkActionDoneTask(ActionEntity actionEntity, DoneActionsFragment doneActionsFragment) {
        this.target = actionEntity;
        this.argument = doneActionsFragment;
    }

    @Override
    public final void run() {
                ActionEntity action = (ActionEntity) this.target;
                DoneActionsFragment doneActionsFragment = (DoneActionsFragment) this.argument;
                // The date is set on the entity before the view model check, so it stays changed
                // even if that check throws.
                action.doneAtDate = new Date();
                ActionViewModel actionViewModel = doneActionsFragment.actionViewModel;
                if (actionViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
                    throw null;
                }
                actionViewModel.update(action);
                return;
    }
}
