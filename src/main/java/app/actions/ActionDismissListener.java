/*
 * Reacts to a date picker dialog closing: when the edited action has no stored task yet, it asks
 * the editor to build one and then replays the editor's click listener on the row, so the row is
 * handled as if it had been tapped.
 */
package app.actions;

import android.content.DialogInterface;
import android.view.View;

import app.plant2.ActionDetail;

public final class ActionDismissListener implements DialogInterface.OnDismissListener {
	public ActionDismissListener(ActionDetail item, ActionEditor viewOwner, ActionEditor.ActionViews vh, int kind) {
		this.kind = kind;
		this.item = item;
		owner = viewOwner;
		viewHolder = vh;
	}

	// Which date picker the listener was set for; every kind is handled alike
	public final int kind;
	public final ActionDetail item;
	public final ActionEditor owner;
	public final ActionEditor.ActionViews viewHolder;

    @Override
    public void onDismiss(DialogInterface arg0) {
		if (item.getTask() == null) {
			owner.buildActionRecord(item, true);
			View.OnClickListener listener = owner.getClickListener();
			if (listener != null) {
				listener.onClick(viewHolder.itemView);
			}
		}
	}
		
}
