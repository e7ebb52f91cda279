/*
 * Binds editable items to rows with a title, a subtitle and a switch. createViewHolder inflates
 * the row and caches its three views. bindViewHolder writes the item's title, subtitle and checked
 * state, then installs a row click listener and a switch change listener built from the holder,
 * the item and this delegate. Both listeners are recreated on every bind, so a recycled row's
 * listeners refer to the item it currently shows.
 */
package app.list2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.actions.CheckedChangeListener;

import app.backup.ItemToggleListener;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.list.ListItem;

import app.plant2.EditableItem;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

public final class ItemListHost implements ItemDelegate {
    /**
     * Stored by the constructor and public, so any code holding this delegate can read it.
     */
    public View.OnClickListener clickListener;

    public static final class SwitchViewHolder extends RecyclerView.ViewHolder {
        public final TextView subtitle;
        public final TextView title;
        public final SwitchCompat toggle;

        public SwitchViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(2131362102);
            this.subtitle = (TextView) view.findViewById(2131362100);
            this.toggle = (SwitchCompat) view.findViewById(2131362101);
        }
    }

    public ItemListHost(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new SwitchViewHolder(ViewInflater.inflate(parent, 2131558480, false, 2));
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
        if ((holder instanceof SwitchViewHolder) && (item instanceof EditableItem)) {
            holder.itemView.setTag(item);
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
            EditableItem editableItem = (EditableItem) item;
            switchViewHolder.title.setText(editableItem.title);
            switchViewHolder.subtitle.setText(editableItem.subtitle);
            // The change listener has to be cleared before setChecked, because setChecked notifies
            // the current listener, which on a recycled row still refers to the previously bound
            // item. Without this step, restoring the saved state would report a change for the
            // wrong item.
            switchViewHolder.toggle.setOnCheckedChangeListener(null);
            switchViewHolder.toggle.setChecked(editableItem.checked);
            holder.itemView.setOnClickListener(new ItemToggleListener(holder));
            // This listener is installed last, after the state is set, so only changes made from
            // this point on reach it.
            switchViewHolder.toggle.setOnCheckedChangeListener(new CheckedChangeListener(item, this, holder));
        }
    }
}
