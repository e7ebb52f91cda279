/*
 * Shows info items in a single text view filled from the item's text. The holder finds that view
 * once when the row is inflated, and bindViewHolder tags the row with the item and sets its text.
 * Holders or items of other types are skipped.
 */
package app.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.InfoItem;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.list.ListItem;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class TextInfoAdapter implements ItemDelegate {
    public static final class TextInfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TextInfoViewHolder(View item) {
            super(item);
            View textView = item.findViewById(2131362654);
            // The null check makes a layout without this view fail at row creation rather than on
            // the first bind.
            Intrinsics.checkNotNullExpressionValue(textView, "view.findViewById(R.id.text_info)");
            this.text = (TextView) textView;
        }
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558483, false, 2);
        return new TextInfoViewHolder(view);
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        // Both types must match, because this delegate may be handed rows and items it does not
        // own.
        if ((holder instanceof TextInfoViewHolder) && (item instanceof InfoItem)) {
            holder.itemView.setTag(item);
            ((TextInfoViewHolder) holder).text.setText(((InfoItem) item).text);
        }
    }
}
