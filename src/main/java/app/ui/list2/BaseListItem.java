/*
 * Base for list items keyed by a numeric itemId. Binding only clears the view's selected state,
 * and the lifecycle hooks do nothing. Items are enabled but not draggable, supply no
 * ViewHolderCreator, and base equality and hash on itemId alone.
 */
package app.ui.list2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.item.SearchItem;
import app.ui.item.ViewHolderCreator;

public abstract class BaseListItem<VH extends RecyclerView.ViewHolder> implements SearchItem<VH> {
    /**
     * Stays -1 until setItemId is called.
     */
    public long itemId = -1L;

    @Override
    public void bindViewHolder(VH vh, List<? extends Object> list) {
        View view = vh.itemView;
        Intrinsics.g(view, "holder.itemView");
        // A recycled holder may still be selected from an earlier item, so every bind starts
        // unselected.
        view.setSelected(false);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Intrinsics.c(getClass(), obj.getClass())) {
            BaseListItem other = (BaseListItem) (!(obj instanceof BaseListItem) ? null : obj);
            return other != null && this.itemId == other.itemId;
        }
        return false;
    }

    @Override
    public void onViewRecycled(VH vh) {
    }

    @Override
    public void setItemId(long j) {
        this.itemId = j;
    }

    @Override
    public boolean isDraggable(VH vh) {
        return false;
    }

    @Override
    public void onViewAttached(VH vh) {
    }

    @Override
    public ViewHolderCreator<VH> getWrapper() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onViewDetached(VH vh) {
    }

    public int hashCode() {
        // Hashes only itemId, so items that are equal under equals share a hash.
        return Long.valueOf(this.itemId).hashCode();
    }

    @Override
    public long getItemId() {
        return this.itemId;
    }
}
