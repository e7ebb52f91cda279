package app.adapter.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import za.j_2;

/**
 * Like ClickEventHook, but onClick receives only the view and its holder, without position,
 * adapter or item.
 */
public abstract class ViewHolderClickHook<Item extends j_2<? extends RecyclerView.b0_2> > implements EventHook<Item> {
    @Override
    public View onBind(RecyclerView.b0_2  viewHolder) {
        return null;
    }

    @Override
    public List<View> onBindMany(RecyclerView.b0_2  viewHolder) {
        return null;
    }

    //the abstract method in which we would actually provide the logic what happens when the view is clicked
    public abstract void onClick(View v, RecyclerView.b0_2 viewHolder);
}
