package app.adapter.binding;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import za.j_2;
import za.l_2;

/**
 * creates the ViewHolders of an adapter and attaches their event hooks
 *
 * @param <Item> the concrete Item defining the generic
 */
public interface ViewHolderFactory<Item extends j_2<? extends RecyclerView.b0_2>> {
    /**
     * Creates a new holder inside parent for the given view type, using the item's holder factory.
     */
    RecyclerView.b0_2 createViewHolder(za.b_2<Item> fastAdapter, ViewGroup parent, int viewType, l_2<?> itemVHFactory);

    /**
     * binds the event hooks of the fastAdapter and of the item's viewHolderFactory to the holder
     * @param fastAdapter the fastAdapter for these viewHolders
     * @param holder the holder to attach
     * @param itemVHFactory the items viewHolderFactory
     * @return the ViewHolder
     */
    RecyclerView.b0_2 attachViewHolder(za.b_2<Item> fastAdapter, RecyclerView.b0_2 holder, l_2<?> itemVHFactory);
}
