/*
 * Creates and fills rows that show a ResultItem's name in a text view, with a leading icon chosen
 * by the item's type. The same click listener is set on every row's root view, and binding stores
 * the item as that view's tag. Holders or items of any other type are left untouched.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.ListItem;
import app.result.ResultItem;
import views.ViewInflater;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

public final class EntryDelegate implements ItemDelegate {

    public View.OnClickListener clickListener;

    public EntryDelegate(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View holderView = ViewInflater.inflate(
                parent,
                2131558447,
                false,
                2
        );
        // Set once per created view; a recycled row keeps this listener, and only its tag changes
        // on each bind.
        holderView.setOnClickListener(clickListener);
        return new EntryViewHolder(holderView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderRaw, ListItem item, ArrayList<ListItem> dataset, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holderRaw, "holder", item, "item", dataset, "items");
        if (holderRaw instanceof EntryViewHolder && item instanceof ResultItem) {

            // Keeps the bound item on the row's root view, the same view that receives the click
            // listener.
            holderRaw.itemView.setTag(item);

            EntryViewHolder holder = (EntryViewHolder) holderRaw;
            holder.textView.setText(((ResultItem)item).name);

            // Type 41 gets one icon, and every other type gets the other one.
            if (((ResultItem)item).type == 41) {
                Drawable d = holderRaw.itemView.getResources().getDrawable(2131230930, null);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // the intrinsic size first; without this the icon would have empty bounds and not
                // show.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                holder.textView.setCompoundDrawables(d, null, null, null);
            } else {
                Drawable d = holderRaw.itemView.getResources().getDrawable(2131230901, null);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                holder.textView.setCompoundDrawables(d, null, null, null);
            }
        }
    }

    public static final class EntryViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public EntryViewHolder(View view) {
            super(view);

            View textViewRaw = view.findViewById(R.id.text_entry);
            Intrinsics.checkNotNullExpressionValue(textViewRaw, "view.findViewById(R.id.text_entry)");
            this.textView = (TextView) textViewRaw;
        }

    }
}
