package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.ListItem;
import w7.f_2;

public final class ItemChecks {
    /**
     * Fails on the first null argument, using its paired name in the report.
     */
    public static void checkNotNulls(RecyclerView.ViewHolder holder, String hName, ListItem item, String iName, ArrayList<ListItem> items, String lName) {
        f_2.h(holder, hName);
        f_2.h(item, iName);
        f_2.h(items, lName);
    }
}
