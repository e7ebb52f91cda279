/*
 * Contract for one kind of list row: createViewHolder builds a holder for a parent, and
 * bindViewHolder later fills it with an item, given the full item list, the position and any
 * payloads.
 */
package app.ui.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.ListItem;

public interface ItemDelegate {

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> items, int position, List<Object> payloads);
}
