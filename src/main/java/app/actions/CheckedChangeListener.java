/*
 * Handles a switch toggle in one of two setups, fixed by the constructor used and stored in kind.
 * Kind 1 marks a list item checked and replays the host's click listener on the row; kind 0 writes
 * the reminder flag on an action and refreshes its reminder views.
 */
package app.actions;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.plant2.ActionDetail;
import app.plant2.EditableItem;

import app.list.ListItem;

import app.list2.ItemListHost;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public CheckedChangeListener(ActionDetail action, ActionEditor owner, ActionEditor.ActionViews viewHolder) {
		kind = 0;
		this.item = action;
		this.owner = owner;
		this.viewHolder = viewHolder;
	}
	
	public CheckedChangeListener(ListItem item, ItemListHost owner, RecyclerView.ViewHolder holder) {
		kind = 1;
		this.item = item;
		this.owner = owner;
		this.viewHolder = holder;
	}

	public final Object item;
	public final Object owner;
	public final Object viewHolder;
	
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		switch(kind) {
			case 1:
			ListItem item = (ListItem) this.item;
			ItemListHost owner = (ItemListHost) this.owner;
			RecyclerView.ViewHolder holder =  (RecyclerView.ViewHolder) viewHolder;
			((EditableItem) item).checked = isChecked;
			View.OnClickListener listener = owner.clickListener;
			if (listener != null) {
				listener.onClick(holder.itemView);
			}
			break;
			
			default: 
			ActionDetail action = (ActionDetail) this.item;
			ActionEditor editor = (ActionEditor) this.owner;
			ActionEditor.ActionViews vh = (ActionEditor.ActionViews) viewHolder;
			action.reminderOn = isChecked;
			// The record is built only when no task exists but a detailTask does, and this happens
			// before the reminder views are rebound.
			if (action.getTask() == null && action.detailTask != null) editor.buildActionRecord(action, true);
			editor.bindReminder(vh, action);
			break;	
		} 
	}
	public final int kind;
}
