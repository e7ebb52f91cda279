package app.card.adapter;

import app.todos.ActionListener;

import app.entity.ActionEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Defers a click on an action so it can be posted and run later, passing the position captured at
 * creation rather than the current one.
 */
public final class ActionRunnable implements Runnable {
    public final ActionListener actionListener;
    public final int position;
    public final ActionEntity action;

    @Override
    public final void run() {
        ActionListener actionListener = this.actionListener;
        int i = this.position;
        ActionEntity actionEntity = this.action;
        Intrinsics.checkNotNullParameter(actionListener, "$actionListener");
        Intrinsics.checkNotNullParameter(actionEntity, "$action");
        // The position is the value given to the constructor, so it may be stale if the list
        // changed before this runs.
        actionListener.markActionRemoved(i, actionEntity);
    }

    public ActionRunnable(ActionListener actionListener, int i, ActionEntity actionEntity) {
        this.actionListener = actionListener;
        this.position = i;
        this.action = actionEntity;
    }
}
