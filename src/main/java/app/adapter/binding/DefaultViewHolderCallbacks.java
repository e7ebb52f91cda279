package app.adapter.binding;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.R;

import java.util.List;

import za.j_2;

/**
 * the default holder callback definitions
 */
public class DefaultViewHolderCallbacks<Item extends j_2<? extends RecyclerView.b0_2>> implements ViewHolderCallbacks {

    /**
     * binds the item of the adapter stored on the item view to the viewHolder
     * @param viewHolder
     * @param position
     */
    @Override
    public void bindView(RecyclerView.b0_2 viewHolder, int position) {
        //cast to the correct ViewHolder and Item
        View itemView = viewHolder.a;
        // The adapter is read from the item view's tag; a missing view, tag or adapter leaves
        // nothing to bind.
        Object tag = itemView != null ? itemView.getTag(R.id.fastadapter_item_adapter) : null;
        za.b_2 adapter = (tag instanceof za.b_2) ? (za.b_2) tag : null;
        // A null item at this position skips binding without any error.
        j_2 item = adapter != null ? (j_2) adapter.u(position) : null;

        if (item != null) {
            // An AbstractMethodError from the item is logged and swallowed, so one item cannot
            // crash binding of the list.
            try {
                item.b(viewHolder);
                za.b_2.a_2 fastViewHolder = (viewHolder instanceof za.b_2.a_2) ? (za.b_2.a_2) viewHolder : null;

            } catch (AbstractMethodError e) {
                Log.e("FastAdapter", e.toString());
            }
        }
    }

        /**
         * binds the item of the adapter stored on the item view to the viewHolder using the given payloads
         *
         * @param viewHolder
         * @param position
         * @param payloads
         */
        @Override
        public void bindViewWithPayloads (RecyclerView.b0_2 viewHolder,int position, List<? extends Object> payloads){
            //cast to the correct ViewHolder and Item
            View itemView = viewHolder.a;
            // Same adapter lookup as bindView; a missing tag or item does nothing.
            Object tag = itemView != null ? itemView.getTag(R.id.fastadapter_item_adapter) : null;
            za.b_2 adapter = (tag instanceof za.b_2) ? (za.b_2) tag : null;
            j_2 mItem = adapter != null ? (j_2) adapter.u(position) : null;


            // Only this method stores the item tag, and the detach, recycle and failed-recycle
            // callbacks find the item only through that tag.
            if (mItem != null) {
                mItem.e(viewHolder,payloads);
                za.b_2.a_2 fastViewHolder = (viewHolder instanceof za.b_2.a_2) ? (za.b_2.a_2) viewHolder : null;
                if (fastViewHolder != null) {
                    // The holder gets the same payloads after the item has been called.
                    fastViewHolder.w(mItem,payloads);
                }
                //store the bound item on the item view
                viewHolder.a.setTag(R.id.fastadapter_item, mItem);
            }
        }

        @Override
        public boolean onFailedToRecycle (RecyclerView.b0_2 holder,int position){
            View itemView = holder.a;
            // Uses the item stored at bind time rather than the adapter, so position is not used
            // here.
            Object tag = itemView != null ? itemView.getTag(R.id.fastadapter_item) : null;
            j_2 item = (tag instanceof j_2) ? (j_2) tag : null;
            if (item != null) {
                boolean result = item.c(holder);
                za.b_2.a_2 fastViewHolder = (holder instanceof za.b_2.a_2) ? (za.b_2.a_2) holder : null;
                return result;
            }
            // Returns false when no item was stored on the view.
            return false;
        }

        @Override
        public void onViewDetachedFromWindow (RecyclerView.b0_2 viewHolder,int position){
            View itemView = viewHolder.a;
            // Also relies on the item stored at bind time; without it, detaching does nothing.
            Object tag = itemView != null ? itemView.getTag(R.id.fastadapter_item) : null;
            j_2 item = (tag instanceof j_2) ? (j_2) tag : null;

            if (item != null) {
                item.j(viewHolder);

                //cast to the correct ViewHolder and Item
                za.b_2.a_2 fastViewHolder = (viewHolder instanceof za.b_2.a_2) ? (za.b_2.a_2) viewHolder : null;
            }
        }

        @Override
        public void onViewRecycled (RecyclerView.b0_2 viewHolder,int position){
            View itemView = viewHolder.a;
            // Without a stored item nothing is unbound and only an error is logged.
            Object tag = itemView != null ? itemView.getTag(R.id.fastadapter_item) : null;
            j_2 item = (tag instanceof j_2) ? (j_2) tag : null;
            if (item != null) {
                item.g(viewHolder);
                //cast to the correct ViewHolder and Item
                za.b_2.a_2 fastViewHolder = (viewHolder instanceof za.b_2.a_2) ? (za.b_2.a_2) viewHolder : null;
                if (fastViewHolder != null) {
                    fastViewHolder.x(item);
                }

                //remove the item from the holder as it was unbound
                viewHolder.a.setTag(R.id.fastadapter_item, null);
                // Both tags are cleared so the recycled view carries no old item or adapter into
                // its next use.
                viewHolder.a.setTag(R.id.fastadapter_item_adapter, null);
            } else {
                Log.e("FastAdapter", "The bindView method of this item should set the `Tag` on its itemView (https://github.com/mikepenz/FastAdapter/blob/develop/library-core/src/main/java/com/mikepenz/fastadapter/items/AbstractItem.kt#L22)");
            }
        }
    }
