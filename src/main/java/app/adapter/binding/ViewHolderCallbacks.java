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
    public void bindView(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * binds the item to the viewHolder using the given payloads
     *
     * @param viewHolder
     * @param position
     * @param payloads
     */
    public void bindViewWithPayloads(RecyclerView.ViewHolder viewHolder, int position, List<? extends Object> payloads);

    /**
     * Called when the holder could not be recycled; the returned flag goes back to the caller.
     */
    public boolean onFailedToRecycle(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * @param viewHolder the viewHolder which will be detached
     */
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * Called once the holder has been recycled, so anything bound to it can be released.
     */
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder, int position);

}
