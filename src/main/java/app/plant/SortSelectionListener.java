/*
 * Applies a sort order picked in the spinner to a PlantSearchFragment. It stores the order, sorts
 * the fragment's plants again and records the picked row in the adapter.
 */
package app.plant;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.plant2.SortOrder;

import ui.widget.SortingSpinnerAdapter;

public final class SortSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SortingSpinnerAdapter adapter;
    public final Context context;
    public final PlantSearchFragment fragment;
    public final List<SortOrder> sortOptions;

    public SortSelectionListener(final PlantSearchFragment fragment, final List<? extends SortOrder> sortOptions, final Context context, final SortingSpinnerAdapter adapter) {
        this.fragment = fragment;
        this.sortOptions = (List<SortOrder>) sortOptions;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // position indexes sortOptions, which must be the same list the spinner's labels were
        // built from.
        this.fragment.sortOrder = (SortOrder) this.sortOptions.get(position);
        // With no plants loaded, only the order is stored, and the next updateResults uses it.
        if (!this.fragment.plants.isEmpty()) {
            this.fragment.updateResults(this.context, this.fragment.plants);
        }
        this.adapter.selectedPosition = position;
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
