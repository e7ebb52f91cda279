/*
 * Produces empty rows for spacer items. The inflated layout is used as it is, and binding only
 * stores the spacer item as the row's tag. The holder caches no child views because nothing in the
 * row varies between items.
 */
package app.list2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.SpacerItem;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.list.ListItem;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderItemAdapter implements ItemDelegate {
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View item) {
            super(item);
        }
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new HeaderViewHolder(ViewInflater.inflate(parent, 2131558481, false, 2));
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        // Both the holder and the item type are checked before the tag is replaced.
        if ((holder instanceof HeaderViewHolder) && (item instanceof SpacerItem)) {
            holder.itemView.setTag(item);
        }
    }
}
