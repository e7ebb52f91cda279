/*
 * Spinner listener for the plant sort order. It records the chosen order on the plant list
 * fragment, re-sorts the loaded plants and stores the position in the spinner adapter.
 */
package app.consent;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import de.belvaro.ui.fragment.PlantListFragment;

import ui.widget.SortingSpinnerAdapter;
import app.plant2.SortOrder;

import java.util.List;

public final class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Context context;
    public final PlantListFragment fragment;
    public final List<SortOrder> items;
    public final SortingSpinnerAdapter state;

    public FilterSelectionListener(PlantListFragment plantListFragment, List<? extends SortOrder> list, Context context, SortingSpinnerAdapter sortingSpinnerAdapter) {
        this.fragment = plantListFragment;
        this.items = (List<SortOrder>) list;
        this.context = context;
        this.state = sortingSpinnerAdapter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes items directly, so items must match the spinner entries in order and
        // length. With no plants loaded, only the choice is stored.
        this.fragment.selectedPlantSorting = (SortOrder) this.items.get(position);
        if (!this.fragment.allPlants.isEmpty()) {
            PlantListFragment plantListFragment = this.fragment;
            plantListFragment.updatePlantList(this.context, plantListFragment.allPlants);
        }
        // Set after sorting; onNothingSelected leaves the previous order and position unchanged.
        this.state.selectedPosition = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
