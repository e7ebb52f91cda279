package widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.belvaro.R;

/**
 * One month column of an action row: the month name over its column and capsule.
 */
public class MonthCellLayout extends LinearLayout {

    public MonthCellLayout(Context context) {
        super(context);
        // attachToRoot true: the layout's views become children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_month_cell, this, true);
    }
}
