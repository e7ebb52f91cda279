/*
 * Shows version items in a single text view filled from the item's text. The holder caches that
 * view when the row is inflated, and bindViewHolder tags the row with the item and writes its
 * text. A holder or item of another type leaves the row unchanged.
 */
package app.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.VersionItem;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.list.ListItem;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class VersionAdapter implements ItemDelegate {
    public static final class VersionViewHolder extends RecyclerView.ViewHolder {
        public final TextView version;

        public VersionViewHolder(View item) {
            super(item);
            View versionView = item.findViewById(2131362659);
            // The null check stops row creation early if the inflated layout lacks this view.
            Intrinsics.checkNotNullExpressionValue(versionView, "view.findViewById(R.id.text_version)");
            this.version = (TextView) versionView;
        }
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558487, false, 2);
        return new VersionViewHolder(view);
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        // The tag is replaced only on a matching bind, so it tracks the item shown in a recycled
        // row.
        if ((holder instanceof VersionViewHolder) && (item instanceof VersionItem)) {
            holder.itemView.setTag(item);
            ((VersionViewHolder) holder).version.setText(((VersionItem) item).text);
        }
    }
}
