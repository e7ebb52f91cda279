/*
 * Creates a view holder by handing the parent to the item's own factory, then attaches hook lists
 * to it. The adapter's list is passed first; if the adapter has none, an empty LinkedList is
 * created and stored back on the adapter, so later calls reuse that same list. The factory's list
 * follows, but only when the factory is also a za.g_2 and returns a non-null list. The same holder
 * that came in is returned.
 */
package app.adapter.binding;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

import za.j_2;
import za.l_2;

public class DefaultViewHolderFactory<Item extends j_2<? extends RecyclerView.b0_2>> implements ViewHolderFactory<Item> {

    @Override
    public RecyclerView.b0_2 createViewHolder(za.b_2<Item> fastAdapter, ViewGroup parent, int viewType, l_2<?> itemVHFactory) {
        // Fails fast with an exception when itemVHFactory is null, before any holder is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemVHFactory, "itemVHFactory");
        return itemVHFactory.i(parent);
    }

    @Override
    public RecyclerView.b0_2 attachViewHolder(za.b_2<Item> fastAdapter, RecyclerView.b0_2 holder, l_2<?> itemVHFactory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemVHFactory, "itemVHFactory");
        List eventHooks = fastAdapter.g;
        if (eventHooks == null) {
            eventHooks = new LinkedList<>();
            fastAdapter.g = eventHooks;
        }
        db.e_2.b(eventHooks, holder);
        za.g_2 eventHooksVH = (itemVHFactory instanceof za.g_2) ? (za.g_2) itemVHFactory : null;
        if (eventHooksVH != null) {
            List listEventHooks = eventHooksVH.a();
            if (listEventHooks != null) {
                db.e_2.b(listEventHooks, holder);
            }
        }

        return holder;
    }
}
