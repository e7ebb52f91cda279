/*
 * Opens a date picker for an action field chosen by kind. Kinds 0 and 1 reuse the holder's shared
 * dialog: they preset it from the item's end or start date, tag its picker with the item and
 * attach a fresh dismiss listener. Any other kind builds a new dialog preset to a given date, with
 * the holder as its date listener.
 */
package app.actions;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import app.plant2.ActionDetail;

public final class PickerClickListener implements View.OnClickListener {
	public PickerClickListener(Calendar tempCalendar, ActionDetail item, ActionEditor.ActionViews viewHolder, ActionEditor owner, int kind) {
		this.kind = kind;
		this.value = tempCalendar;
		this.item = item;
		this.viewHolder = viewHolder;
		this.owner = owner;
	}
	
	public PickerClickListener(ActionDetail item, ActionEditor.ActionViews viewHolder, ActionEditor owner, Date date) {
		this.kind = 2;
		this.item = item;
		this.viewHolder = viewHolder;
		this.owner = owner;
		this.value = date;
	}

	public final int kind;
	// a Calendar for kinds 0 and 1, the preset Date for the other kind
	public final Object value;
	public final ActionDetail item;
	public final ActionEditor.ActionViews viewHolder;
	public final ActionEditor owner;

    @Override
    public void onClick(View v) {
		switch (kind) {
			case 0: {
				Calendar tempCalendar = (Calendar) value;
				// The passed Calendar is overwritten here, and item.endDate must not be null.
				tempCalendar.setTime(item.endDate);
				viewHolder.getDatePickerDialog().getDatePicker().updateDate(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), 
                                            tempCalendar.get(Calendar.DAY_OF_MONTH));
				// sortOrder receives the start input's view id; kind 1 sets the end input's id
				// instead.
				item.sortOrder = viewHolder.getCustomTimingsInputStart().getId();
				viewHolder.getDatePickerDialog().getDatePicker().setTag(item);
				// The shared dialog's dismiss listener is replaced on every click, so it refers to
				// this item.
				viewHolder.getDatePickerDialog().setOnDismissListener(new ActionDismissListener(item, owner, viewHolder, 0));
				viewHolder.getDatePickerDialog().show();
				break;
			}
			case 1: {
				Calendar tempCalendar = (Calendar) value;
				tempCalendar.setTime(item.startDate);
				viewHolder.getDatePickerDialog().getDatePicker().updateDate(tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), 
                                            tempCalendar.get(Calendar.DAY_OF_MONTH));
				item.sortOrder = viewHolder.getCustomTimingsInputEnd().getId();
				viewHolder.getDatePickerDialog().getDatePicker().setTag(item);
				viewHolder.getDatePickerDialog().setOnDismissListener(new ActionDismissListener(item, owner, viewHolder, 1));
				viewHolder.getDatePickerDialog().show();
				break;
			}
			default: {
				Date date = (Date) value;
				item.sortOrder = viewHolder.getSwitchReminderDate().getId();
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				// No dismiss listener is set on this new dialog; the chosen date goes to the
				// holder as its OnDateSetListener.
				DatePickerDialog dialog = new DatePickerDialog(viewHolder.itemView.getContext(), viewHolder, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				dialog.getDatePicker().setTag(item);
				dialog.show();
				break;
			}
		}
    }
}
