/*
 * Creates its view holder by inflating the layout returned by getLayoutRes and passing that view
 * to createViewHolder, which each subclass supplies.
 */
package app.ui.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.item.ViewHolderCreator;

import kotlin.jvm.internal.Intrinsics;

public abstract class InflatingItem<VH extends RecyclerView.ViewHolder> extends BaseListItem<VH> implements ViewHolderCreator<VH> {
    public abstract VH createViewHolder(View view);

    public abstract int getLayoutRes();

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.g(context, "parent.context");
        // Passing the parent gives the layout root its layout params, and false leaves attaching
        // the view to the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(getLayoutRes(), viewGroup, false);
        Intrinsics.g(inflate, "LayoutInflater.from(ctx)…layoutRes, parent, false)");
        return createViewHolder(inflate);
    }
}
