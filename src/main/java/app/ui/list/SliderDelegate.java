/*
 * Renders an ActionGroup as a titled row with a horizontal list of the group's actions that apply
 * this month, plus a view that opens the to-do list. The nested RecyclerView gets its layout
 * manager and ActionListAdapter on the first bind only; later binds of a recycled holder reuse
 * that adapter and replace its items. buildSliderItems does the filtering and wraps each kept
 * action in an ActionItem. The delegate's click listener is shared by the row root and the nested
 * adapter.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapter.ActionListAdapter;
import app.list.ListItem;
import app.entity.ActionEntity;
import app.group.ActionGroup;
import app.plant2.ActionItem;
import app.planner.PlantUtils;
import views.ViewInflater;
import de.belvaro.R;
import kotlin.jvm.internal.Intrinsics;

public final class SliderDelegate implements ItemDelegate {

    /**
     * Given to the row root at creation and to every nested ActionListAdapter, so one listener
     * handles both kinds of click.
     */
    public View.OnClickListener clickListener;

    public SliderDelegate(View.OnClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View holderView = ViewInflater.inflate(
                parent,
                2131558460,
                false,
                2
        );
        holderView.setOnClickListener(clickListener);
        return new SliderViewHolder(holderView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holderRaw, ListItem item, ArrayList<ListItem> dataset, int position, List<Object> payloads) {
        ItemChecks.checkNotNulls(holderRaw, "holder", item, "item", dataset, "items");
        if (holderRaw instanceof SliderViewHolder && item instanceof ActionGroup) {

            Context context = holderRaw.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");

            holderRaw.itemView.setTag(item);

            SliderViewHolder holder = (SliderViewHolder) holderRaw;

            //set headline
            holder.nameView.setText(context.getString(2131886120));

            //set a listener to allow launching the overview
            holder.allView.setOnClickListener(new LauncherClickListener(context, 0));

            // A null layout manager marks a holder bound for the first time, so its nested list is
            // set up only once, here.
            if (holder.recyclerView.getLayoutManager() == null) {
                ArrayList<ListItem> sliderData = buildSliderItems(context, (ActionGroup) item);

                // Items run from left to right, not reversed.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                ));
                ActionListAdapter childAdapter = new ActionListAdapter(sliderData, clickListener, null);
                holder.recyclerView.setAdapter(childAdapter);
                //force the adapter to build the layout
                childAdapter.notifyDataSetChanged();
            } else {
                //update the child adapter with the current items of the group
                RecyclerView.Adapter<?> untypedChildAdapter = holder.recyclerView.getAdapter();
                ActionListAdapter childAdapter = (untypedChildAdapter instanceof ActionListAdapter)
                        ? (ActionListAdapter) untypedChildAdapter : null;
                // If the nested list holds some other adapter type, it is left unchanged.
                if (childAdapter != null) childAdapter.setItems(buildSliderItems(context, (ActionGroup) item));
            }

        }
    }

    //collects the visible actions of the group that are active in the current month
    public final ArrayList<ListItem> buildSliderItems(Context context, ActionGroup group) {

        //data
        ArrayList<ListItem> sliderData = new ArrayList<>();

        // Calendar.MONTH counts from 0 for January; this value is looked up in each action's
        // parsed month list and passed to isActionDue.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        // Index of the last action. An empty group gives -1, which skips the loop and returns an
        // empty list; with 3 actions it is 2, and the loop visits 0, 1 and 2.
        int childAdapterItemCount = group.actions.size() - 1;
        if(childAdapterItemCount >= 0) {
            int additionalIterations = 0;
            do {
                int i = additionalIterations;

                ActionEntity act =  group.actions.get(i);
                // The month list parsed from the action's summary is the fallback test when the
                // range check fails.
                ArrayList<Integer> lst = PlantUtils.parseMonthList(act.summary);

                // Actions whose showInChecklist is not exactly TRUE, including null, are left out.
                if (Intrinsics.areEqual(act.showInChecklist, Boolean.TRUE)) {
                    boolean isActionDue = PlantUtils.isActionDue(group.actions.get(i), currentMonth);
                    // An action inside its active range is shown whatever its month list holds;
                    // otherwise the current month must be in that list. In both cases the due flag
                    // comes from isActionDue.
                    if(PlantUtils.isWithinActiveRange(act)){
                        // Each kept action is wrapped with view type 29 and its due flag, in group
                        // order.
                        sliderData.add(new ActionItem(context, group.actions.get(i), 29, isActionDue));
                    } else {
                        if (lst.contains(currentMonth)) {
                            sliderData.add(new ActionItem(context, group.actions.get(i), 29, isActionDue));
                        }
                    }
                }

                additionalIterations = i + 1;
            } while (additionalIterations <= childAdapterItemCount);
        }

        return sliderData;
    }

    public static final class SliderViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView allView;
        public final RecyclerView recyclerView;

        /**
         * Looks up the title, the open-all view and the nested list once, so each bind reaches
         * them directly; a missing id fails here.
         */
        public SliderViewHolder(View view) {
            super(view);
            View nameViewRaw = view.findViewById(R.id.action_slider_name);
            Intrinsics.checkNotNullExpressionValue(nameViewRaw, "view.findViewById(R.id.action_slider_name)");
            //assign the view as name
            this.nameView = (TextView) nameViewRaw;

            View allViewRaw = view.findViewById(R.id.action_slider_all);
            Intrinsics.checkNotNullExpressionValue(allViewRaw, "view.findViewById(R.id.action_slider_all)");
            this.allView = (TextView) allViewRaw;

            View recyclerViewRaw = view.findViewById(R.id.action_slider_recycler);
            Intrinsics.checkNotNullExpressionValue(recyclerViewRaw, "view.findViewById(R.id.action_slider_recycler)");
            //assign the view as recycler view
            this.recyclerView = (RecyclerView) recyclerViewRaw;
        }
    }
}
