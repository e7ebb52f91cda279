/*
 * Supplies list rows that show the text of header items whose kind is 45. createViewHolder
 * inflates the row and wraps it in a holder that looks up its label view once, and bindViewHolder
 * writes into that cached label. A row is filled only when both the holder and the item have the
 * expected types, so a mismatched pair is skipped instead of failing on a cast.
 */
package app.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.HeaderItem;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.list.ListItem;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class AltEntryLabelAdapter implements ItemDelegate {
    public static final class AltEntryLabelViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public AltEntryLabelViewHolder(View item) {
            super(item);
            // The lookup runs once per inflated row, not once per bind. The null check fails at
            // creation if the layout lacks this view, rather than later at setText.
            View labelView = item.findViewById(2131362653);
            Intrinsics.checkNotNullExpressionValue(labelView, "view.findViewById(R.id.text_entry_label)");
            this.label = (TextView) labelView;
        }
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558485, false, 2);
        return new AltEntryLabelViewHolder(view);
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        if ((holder instanceof AltEntryLabelViewHolder) && (item instanceof HeaderItem)) {
            HeaderItem headerItem = (HeaderItem) item;
            // Header items of any other kind leave the holder untouched. EntryLabelAdapter binds
            // the same HeaderItem type but accepts kind 17 instead.
            if (headerItem.kind == 45) {
                holder.itemView.setTag(item);
                ((AltEntryLabelViewHolder) holder).label.setText(headerItem.text);
            }
        }
    }
}
