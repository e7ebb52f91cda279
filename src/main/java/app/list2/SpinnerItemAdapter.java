/*
 * Binds string list items to rows with a spinner and a label. On every bind it builds a fresh
 * SortingSpinnerAdapter over the item's strings, applies the item's count as the selected index,
 * and attaches a SpinnerItemSelectedListener that ties together this spinner adapter, the holder,
 * the item and this delegate. That listener later updates the label and forwards the chosen
 * position through this delegate's listener field.
 */
package app.list2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import language.OnLanguageSelectedListener;

import app.ui.list.ItemChecks;
import app.ui.list.ItemDelegate;

import app.list.ListItem;

import app.plant2.StringListItem;

import views.ViewInflater;

import kotlin.jvm.internal.Intrinsics;

import ui.widget.SortingSpinnerAdapter;

public final class SpinnerItemAdapter implements ItemDelegate {
    /**
     * SpinnerItemSelectedListener reads this field on each selection rather than copying it at
     * bind time, so replacing or nulling it also affects rows already bound. When it is null,
     * selections are not forwarded.
     */
    public OnLanguageSelectedListener listener;

    public static final class SpinnerViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final Spinner spinner;

        public SpinnerViewHolder(View view) {
            super(view);
            this.spinner = (Spinner) view.findViewById(2131362236);
            this.label = (TextView) view.findViewById(2131362235);
        }
    }

    public SpinnerItemAdapter(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    @Override // app.ui.list.ItemDelegate
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new SpinnerViewHolder(ViewInflater.inflate(parent, 2131558454, false, 2));
    }

    @Override // app.ui.list.ItemDelegate
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item, ArrayList<ListItem> arrayList, int position, List<Object> list) {
        ItemChecks.checkNotNulls(holder, "holder", item, "item", arrayList, "items");
        if ((holder instanceof SpinnerViewHolder) && (item instanceof StringListItem)) {
            holder.itemView.setTag(item);
            Context context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            StringListItem stringListItem = (StringListItem) item;
            // Building a new adapter on each bind means a recycled row does not keep the strings
            // of the item it showed before.
            SortingSpinnerAdapter sortingSpinnerAdapter = new SortingSpinnerAdapter(context, 2131558512, stringListItem.items);
            SpinnerViewHolder spinnerViewHolder = (SpinnerViewHolder) holder;
            spinnerViewHolder.spinner.setAdapter(sortingSpinnerAdapter);
            // count is used as a zero-based position into items. With three strings and a count of
            // 2, the third string is selected.
            spinnerViewHolder.spinner.setSelection(stringListItem.count);
            // The listener holds this exact spinner adapter, so selectedPosition is recorded on
            // the adapter the spinner currently shows.
            spinnerViewHolder.spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(sortingSpinnerAdapter, holder, item, this));
        }
    }
}
