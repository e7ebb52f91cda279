/*
 * Shared argument check for the bind methods: the three values are tested in the order holder,
 * item, items, and the first null one throws with its given name.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public final class ItemChecks {
    public static void checkNotNulls(RecyclerView.ViewHolder holder, String hName, ListItem item, String iName, ArrayList<ListItem> items, String lName) {
        Intrinsics.checkNotNullParameter(holder, hName);
        Intrinsics.checkNotNullParameter(item, iName);
        Intrinsics.checkNotNullParameter(items, lName);
    }
}
