package app.actions;

import android.widget.CompoundButton;

import app.plant2.ActionDetail;

/**
 * Kind 0 writes the switch state to setEnabled; any other kind writes it to setVisible, and into
 * the record a new row has built (detailTask).
 */
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	public ToggleCheckListener(ActionDetail action, int kind) {
		this.kind = kind;
		item = action;
	}

	public final ActionDetail item;
	public final int kind;
	private static final int MARK_COMPLETED = 0;
	
    @Override
    public void onCheckedChanged(CompoundButton view, boolean value) {
		switch(kind) {
			case MARK_COMPLETED:
			item.setEnabled(value);
			if (item.task == null && item.detailTask != null) item.detailTask.showInCalendar = value;
			break;
			
			default:
			item.setVisible(value);
			if (item.task == null && item.detailTask != null) item.detailTask.showInChecklist = value;
			break;	
		} 
	}
	
}
