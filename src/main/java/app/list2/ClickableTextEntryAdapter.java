/*
 * Shows clickable text rows for ResultItem entries, using the same layout and label id as
 * ClickableEntryLabelAdapter. createViewHolder attaches the constructor's listener to the whole
 * row once. bindViewHolder writes the result text into the cached label and tags the row with the
 * result. A holder or item of any other type is skipped.
 */
package app.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.result.ResultItem;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.list.ListItem;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableTextEntryAdapter implements ItemDelegate {
    /**
     * Captured by each row at creation in createViewHolder; later changes reach only rows created
     * after them.
     */
    public View.OnClickListener clickListener;

    public static final class TextEntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public TextEntryViewHolder(View item) {
            super(item);
            View labelView = item.findViewById(2131362653);
            Intrinsics.checkNotNullExpressionValue(labelView, "view.findViewById(R.id.text_entry_label)");
            this.label = (TextView) labelView;
        }
    }

    public ClickableTextEntryAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558482, false, 2);
        // The listener is set before the holder is built, on the same itemView that bindViewHolder
        // tags.
        view.setOnClickListener(this.clickListener);
        return new TextEntryViewHolder(view);
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        // Only ResultItem is accepted, which is what separates this delegate from
        // ClickableEntryLabelAdapter, since both inflate the same layout.
        if ((holder instanceof TextEntryViewHolder) && (item instanceof ResultItem)) {
            holder.itemView.setTag(item);
            ((TextEntryViewHolder) holder).label.setText(((ResultItem) item).text);
        }
    }
}
