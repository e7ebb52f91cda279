/*
 * Shows clickable label rows for ClickableLabelItem entries. The constructor's listener is
 * attached to the whole inflated row in createViewHolder. bindViewHolder then fills the cached
 * label and tags the row with the item. Because the listener is attached once per created row and
 * the tag is set on each bind, a recycled row keeps its listener but carries the item it currently
 * shows.
 */
package app.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.ClickableLabelItem;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.list.ListItem;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableEntryLabelAdapter implements ItemDelegate {
    /**
     * Read only when rows are created, so replacing it does not rewire rows that already exist.
     */
    public View.OnClickListener clickListener;

    public static final class ClickableEntryLabelViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public ClickableEntryLabelViewHolder(View item) {
            super(item);
            View labelView = item.findViewById(2131362653);
            Intrinsics.checkNotNullExpressionValue(labelView, "view.findViewById(R.id.text_entry_label)");
            this.label = (TextView) labelView;
        }
    }

    public ClickableEntryLabelAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558482, false, 2);
        // The listener is on itemView, the same view that receives the tag in bindViewHolder, so
        // the clicked view and the tagged view are one and the same.
        view.setOnClickListener(this.clickListener);
        return new ClickableEntryLabelViewHolder(view);
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        if ((holder instanceof ClickableEntryLabelViewHolder) && (item instanceof ClickableLabelItem)) {
            // The tag is replaced on every matching bind, so it follows the item through row
            // recycling.
            holder.itemView.setTag(item);
            ((ClickableEntryLabelViewHolder) holder).label.setText(((ClickableLabelItem) item).text);
        }
    }
}
