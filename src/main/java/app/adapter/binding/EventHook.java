package app.adapter.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.mikepenz.fastadapter.IItem;

/**
 * Event hooks make it easier to bind listeners on the views of an adapter's items.
 * Bind functions define which views should receive listeners.
 */
public interface EventHook<Item extends IItem<? extends RecyclerView.ViewHolder>> {
    /**
     * binds this eventHook to the given viewHolder
     * @param viewHolder the viewHolder to bind to
     * @return the view to which the listener should be bound, or null
     */
    View onBind(RecyclerView.ViewHolder viewHolder);

    /**
     * binds this eventHook to the given viewHolder
     * @param viewHolder the viewHolder to bind to
     * @return the views to which the listener should be bound, or null
     */
    List<View> onBindMany(RecyclerView.ViewHolder viewHolder);
}
