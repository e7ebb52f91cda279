package app.adapter.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import za.j_2;

/**
 * Event hooks make it easier to bind listeners on the views of an adapter's items.
 * Bind functions define which views should receive listeners.
 */
public interface EventHook<Item extends j_2<? extends RecyclerView.b0_2>> {
    /**
     * binds this eventHook to the given viewHolder
     * @param viewHolder the viewHolder to bind to
     * @return the view to which the listener should be bound, or null
     */
    View onBind(RecyclerView.b0_2 viewHolder);

    /**
     * binds this eventHook to the given viewHolder
     * @param viewHolder the viewHolder to bind to
     * @return the views to which the listener should be bound, or null
     */
    List<View> onBindMany(RecyclerView.b0_2 viewHolder);
}
