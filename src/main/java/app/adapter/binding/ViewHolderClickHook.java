package app.adapter.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.mikepenz.fastadapter.IItem;

/**
 * Like ClickEventHook, but onClick receives only the view and its holder, without position,
 * adapter or item.
 */
public abstract class ViewHolderClickHook<Item extends IItem<? extends RecyclerView.ViewHolder> > implements EventHook<Item> {
    @Override
    public View onBind(RecyclerView.ViewHolder  viewHolder) {
        return null;
    }

    @Override
    public List<View> onBindMany(RecyclerView.ViewHolder  viewHolder) {
        return null;
    }

    //the abstract method in which we would actually provide the logic what happens when the view is clicked
    public abstract void onClick(View v, RecyclerView.ViewHolder viewHolder);
}
