/*
 * Joins a date fixed at construction with the time picked in a TimePickerDialog, then hands the
 * formatted text and the Date to the holder for the given action.
 */
package app.actions;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import app.plant2.ActionDetail;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	public TimeSetListener(int year, int month, int day, ActionEditor.ActionViews viewHolder, ActionDetail item) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.viewHolder = viewHolder;
		this.item = item;
	}
		
	public final int year;
	public final int month;
	public final int day;
	public final ActionEditor.ActionViews viewHolder;
	public final ActionDetail item;
	
	@Override
	public void onTimeSet(TimePicker view, int hour, int minute) {
		final Calendar pickedDateTime = Calendar.getInstance();
		// Only year through minute are set, so seconds and milliseconds keep the current clock's
		// values; month is zero-based, as Calendar expects.
		pickedDateTime.set(year, month, day, hour, minute);
		String dateText = viewHolder.formatReminderDate(pickedDateTime);
		viewHolder.setReminderDate(dateText, pickedDateTime.getTime(), item);
	}
}
