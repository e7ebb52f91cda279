/*
 * Sort choices for lists, each with a label resource and a code from 0 to 3 in declaration order.
 * getLabel returns an empty string when no Context is given.
 */
package app.plant2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.belvaro.R;

public enum SortOrder {
    NameAsc(R.string.sort_order_name_asc, 0),
    NameDesc(R.string.sort_order_name_desc, 1),
    Newest(R.string.sort_order_newest, 2),
    Oldest(R.string.sort_order_oldest, 3);

    @StringRes public final int labelRes;

    public final int code;

    SortOrder(int labelRes, int code) {
        this.labelRes = labelRes;
        this.code = code;
    }

    @NonNull
    public final String getLabel(Context context) {
        String label = context != null ? context.getString(labelRes) : null;
        return label != null ? label : "";
    }
}
