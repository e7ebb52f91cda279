/*
 * Shows a link group as a titled row with a horizontal list of its links and a button handled by a
 * LauncherClickListener. createViewHolder inflates the row and attaches the shared click listener.
 * bindViewHolder fills the title, tags the row with its item, and either sets up the inner
 * RecyclerView on first bind or refreshes its items on later binds. buildItems turns each link
 * into a list item for the inner adapter.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewInflater;
import de.belvaro.R;

import java.util.ArrayList;
import java.util.List;

import links.LinkGroup;
import links.LinkItem;
import app.adapter.ActionListAdapter;
import app.list.ListItem;

public final class ActionSliderAdapter implements ItemDelegate {
    public View.OnClickListener clickListener;

    /**
     * Caches the title, the all button and the inner list found in the inflated row.
     */
    public static final class SliderViewHolder extends RecyclerView.ViewHolder {
        public final TextView allButton;
        public final TextView nameView;
        public final RecyclerView recyclerView;

        public SliderViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.action_slider_name);
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.action_slider_all);
            this.allButton = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.action_slider_recycler);
            this.recyclerView = (RecyclerView) findViewById3;
        }
    }

    public ActionSliderAdapter(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = ViewInflater.inflate(viewGroup, R.layout.view_action_slider, false, 2);
        // The same listener is also given to the inner adapter, so row taps and link taps reach
        // one handler.
        inflate.setOnClickListener(this.clickListener);
        return new SliderViewHolder(inflate);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem listItem, ArrayList<ListItem> items, int position, List<Object> payloads) {
        // Any other holder or item type is ignored without error.
        if ((holder instanceof SliderViewHolder) && (listItem instanceof LinkGroup)) {
            Context context = holder.itemView.getContext();
            // The row's tag is the bound group, so a click listener that reads the tag sees the
            // current item.
            holder.itemView.setTag(listItem);
            SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;
            // The title comes from a fixed string resource, not from the group.
            sliderViewHolder.nameView.setText(context.getString(R.string.all_symptoms_actions_groups_title));
            TextView textView = sliderViewHolder.allButton;
            textView.setOnClickListener(new LauncherClickListener(context, 1));
            RecyclerView.LayoutManager layoutManager = sliderViewHolder.recyclerView.getLayoutManager();
            // first bind sets up the horizontal list, later binds only swap its items
            if (layoutManager == null) {
                RecyclerView recyclerView = sliderViewHolder.recyclerView;
                View.OnClickListener onClickListener = this.clickListener;
                LinkGroup linkGroup = (LinkGroup) listItem;
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                ActionListAdapter actionListAdapter = new ActionListAdapter(buildItems(context, linkGroup), onClickListener, null);
                recyclerView.setAdapter(actionListAdapter);
                actionListAdapter.notifyDataSetChanged();
                return;
            }
            RecyclerView.Adapter adapter = sliderViewHolder.recyclerView.getAdapter();
            ActionListAdapter actionListAdapter2 = adapter instanceof ActionListAdapter ? (ActionListAdapter) adapter : null;
            // If the inner adapter is not an ActionListAdapter, the old items stay in place.
            if (actionListAdapter2 != null) {
                actionListAdapter2.setItems(buildItems(context, (LinkGroup) listItem));
            }
        }
    }

    public final ArrayList<ListItem> buildItems(Context context, LinkGroup linkGroup) {
        ArrayList<ListItem> arrayList = new ArrayList<>();
        // size is the last index. An empty group gives -1 and an empty list, and three links give
        // items for indexes 0, 1 and 2 in order.
        int size = linkGroup.links.size() - 1;
        if (size >= 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                arrayList.add(new LinkItem(context, linkGroup.links.get(index), 29));
                if (next > size) {
                    break;
                }
                index = next;
            }
        }
        return arrayList;
    }
}
