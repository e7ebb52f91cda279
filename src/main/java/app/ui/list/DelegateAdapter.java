/*
 * Keeps a list of ListItem rows and a map from view type to ItemDelegate, filled by subclasses
 * such as PhotoAdapter through addDelegate in their constructors. RecyclerView asks
 * getItemViewType for each row's type. onCreateViewHolder uses that type to pick the delegate that
 * builds the holder. The bind step finds the same delegate again from the item and passes it the
 * item, the whole list, the position and the payloads.
 */
package app.ui.list;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.list.ListItem;

/**
 * The host of a delegate list: each row is created and bound by the delegate registered for its
 * item's view type.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ListItem> items;
    private final SparseArray<ItemDelegate> delegates = new SparseArray<>();

    @SuppressWarnings("unchecked")
    public DelegateAdapter(ArrayList<? extends ListItem> items) {
        this.items = (ArrayList<ListItem>) items;
    }

    /** Registers delegate for the items of the given view types. */
    protected final void addDelegate(ItemDelegate delegate, int... viewTypes) {
        for (int viewType : viewTypes) {
            // A type registered twice keeps the later delegate.
            delegates.put(viewType, delegate);
        }
    }

    @SuppressWarnings("unchecked")
    public void setItems(ArrayList<? extends ListItem> items) {
        // The caller's list is held as given, not copied, and every row is redrawn.
        this.items = (ArrayList<ListItem>) items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDelegate delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException("No delegate for view type " + viewType);
        }
        return delegate.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ListItem item = items.get(position);
        delegates.get(item.getViewType()).bindViewHolder(holder, item, items, position, payloads);
    }
}
