/*
 * Renders footer items as a row holding one button whose text comes from the item. The listener
 * given to the constructor is attached when createViewHolder builds each holder, so rows share
 * whatever listener the delegate held at their creation. bindViewHolder only swaps the button's
 * tag and text. A shared listener can therefore tell rows apart only through the view it is called
 * with, which carries the bound footer item as its tag.
 */
package app.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import items.FooterItem;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.list.ListItem;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonItemAdapter implements ItemDelegate {
    /**
     * Read only in createViewHolder, so assigning a new listener later affects rows created
     * afterwards and not rows already built.
     */
    public View.OnClickListener clickListener;

    public static final class ButtonViewHolder extends RecyclerView.ViewHolder {
        public final TextView button;

        public ButtonViewHolder(View item, View.OnClickListener listener) {
            super(item);
            View findViewById = item.findViewById(2131361957);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.button)");
            TextView textView = (TextView) findViewById;
            this.button = textView;
            // The listener goes on the button, not the whole row, so taps elsewhere in the row do
            // not reach it.
            textView.setOnClickListener(listener);
        }
    }

    public ButtonItemAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ButtonViewHolder(ViewInflater.inflate(parent, 2131558449, false, 2), this.clickListener);
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> arrayList, int position, List<Object> list) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", arrayList, "items");
        if ((holder instanceof ButtonViewHolder) && (item instanceof FooterItem)) {
            ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
            // The tag is set on the button rather than on itemView, because the button is the view
            // the click listener is registered on.
            buttonViewHolder.button.setTag(item);
            buttonViewHolder.button.setText(((FooterItem) item).text);
        }
    }
}
