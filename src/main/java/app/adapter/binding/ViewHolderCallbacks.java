package app.adapter.binding;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * general ViewHolder callback definitions
 * -> bind, bindWithPayloads, onFailedToRecycle, onViewDetachedFromWindow, onViewRecycled
 */
public interface ViewHolderCallbacks {

    /**
     * Binds the item at position to the holder, without payloads.
     */
    public void bindView(RecyclerView.b0_2 viewHolder, int position);

    /**
     * binds the item to the viewHolder using the given payloads
     *
     * @param viewHolder
     * @param position
     * @param payloads
     */
    public void bindViewWithPayloads(RecyclerView.b0_2 viewHolder, int position, List<? extends Object> payloads);

    /**
     * Called when the holder could not be recycled; the returned flag goes back to the caller.
     */
    public boolean onFailedToRecycle(RecyclerView.b0_2 viewHolder, int position);

    /**
     * @param viewHolder the viewHolder which will be detached
     */
    public void onViewDetachedFromWindow(RecyclerView.b0_2 viewHolder, int position);

    /**
     * Called once the holder has been recycled, so anything bound to it can be released.
     */
    public void onViewRecycled(RecyclerView.b0_2 viewHolder, int position);

}
