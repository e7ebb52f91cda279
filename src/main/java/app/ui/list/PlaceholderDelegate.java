/*
 * Supplies a static placeholder row: it builds the view through ViewInflater and binds no data.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewInflater;
import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PlaceholderDelegate implements ItemDelegate {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, 2131558474, false, 2);

        return new PlaceholderDelegate.PlaceholderViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads) {
        // Only the non-null checks run. The holder keeps no view references, so there is nothing
        // to fill.
        ItemChecks.checkNotNulls(holder, "holder", item, "item", items, "items");
    }

    /**
     * A plain holder that lets RecyclerView manage the placeholder view.
     */
    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }
}
