/*
 * Reacts to a spinner selection in a row bound by SpinnerItemAdapter. It records the chosen
 * position on the spinner's SortingSpinnerAdapter, shows the matching string in the row's label,
 * and passes the position to the listener stored in SpinnerItemAdapter. The holder and item are
 * cast back to SpinnerViewHolder and StringListItem, so they must be the ones that adapter bound.
 */
package app.list2;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import language.OnLanguageSelectedListener;

import app.list.ListItem;

import app.plant2.StringListItem;

import kotlin.jvm.internal.Intrinsics;

import ui.widget.SortingSpinnerAdapter;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RecyclerView.ViewHolder holder;
    public final ListItem item;
    public final SpinnerItemAdapter itemAdapter;
    public final SortingSpinnerAdapter sortingAdapter;

    public SpinnerItemSelectedListener(SortingSpinnerAdapter sortingAdapter, RecyclerView.ViewHolder holder, ListItem listItem, SpinnerItemAdapter spinnerItemAdapter) {
        this.sortingAdapter = sortingAdapter;
        this.holder = holder;
        this.item = listItem;
        this.itemAdapter = spinnerItemAdapter;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(adapterView, "arg0");
        this.sortingAdapter.selectedPosition = position;
        ((SpinnerItemAdapter.SpinnerViewHolder) this.holder).label.setText(((StringListItem) this.item).items.get(position));
        OnLanguageSelectedListener listener = this.itemAdapter.listener;
        // A null listener only skips the forward; the label and selectedPosition are still
        // updated.
        if (listener != null) {
            listener.onLanguageSelected(position);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        Intrinsics.checkNotNullParameter(adapterView, "arg0");
    }
}
