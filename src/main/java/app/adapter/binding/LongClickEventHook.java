package app.adapter.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.mikepenz.fastadapter.IItem;

/**
 * a simple EventHook to bind on the view of an (abstract) item which is of the Type class we defined.
 * with this we can easily bind an onLongClickListener to an item with the entity of our choice.
 */
public abstract class LongClickEventHook<Item extends IItem<? extends RecyclerView.ViewHolder>> implements EventHook<Item> {
    /**
     * Null by default, so no single view gets a long-click listener unless a subclass overrides
     * this.
     */
    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    /**
     * Null by default; a subclass overrides this to return the views that should get the listener.
     */
    @Override
    public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    //the abstract method in which we would actually provide the logic what happens when the view is long-clicked
    public abstract boolean onLongClick(View v, int position, com.mikepenz.fastadapter.FastAdapter<Item> fastAdapter, Item item);
}
