package app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.belvaro.R;

/**
 * One month of the calendar action card: the month label over its bar.
 */
public class CalendarCell extends LinearLayout {

    public CalendarCell(Context context) {
        super(context);
        // The inflated views become this LinearLayout's own children.
        LayoutInflater.from(context).inflate(R.layout.view_calendar_cell, this, true);
    }
}
