package app.adapter.binding;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.IItemVHFactory;

/**
 * creates the ViewHolders of an adapter and attaches their event hooks
 *
 * @param <Item> the concrete Item defining the generic
 */
public interface ViewHolderFactory<Item extends IItem<? extends RecyclerView.ViewHolder>> {
    /**
     * Creates a new holder inside parent for the given view type, using the item's holder factory.
     */
    RecyclerView.ViewHolder createViewHolder(com.mikepenz.fastadapter.FastAdapter<Item> fastAdapter, ViewGroup parent, int viewType, IItemVHFactory<?> itemVHFactory);

    /**
     * binds the event hooks of the fastAdapter and of the item's viewHolderFactory to the holder
     * @param fastAdapter the fastAdapter for these viewHolders
     * @param holder the holder to attach
     * @param itemVHFactory the items viewHolderFactory
     * @return the ViewHolder
     */
    RecyclerView.ViewHolder attachViewHolder(com.mikepenz.fastadapter.FastAdapter<Item> fastAdapter, RecyclerView.ViewHolder holder, IItemVHFactory<?> itemVHFactory);
}
