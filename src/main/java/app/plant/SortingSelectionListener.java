/*
 * Listener that turns a spinner position into a SortOrder for MyPlantsSearchFragment. It stores
 * that order on the fragment and, when the fragment has plants, re-sorts them through updateList.
 * It then records the position on the SortingSpinnerAdapter.
 */
package app.plant;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.plant2.SortOrder;
import ui.widget.SortingSpinnerAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SortingSelectionListener implements AdapterView.OnItemSelectedListener {

	public final MyPlantsSearchFragment fragment;
	/**
	 * The same list the spinner labels were built from, so positions line up one to one.
	 */
	public final List<SortOrder> sortings;
	public final Context context;
	public final SortingSpinnerAdapter adapter;
	
	public SortingSelectionListener(final MyPlantsSearchFragment fragment, final List<? extends SortOrder> list, final Context context, final SortingSpinnerAdapter adapter) {
		this.fragment = fragment;
		this.sortings = (List<SortOrder>) list;
		this.context = context;
		this.adapter = adapter;
	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
		Intrinsics.checkNotNullParameter(parent, "arg0");
		// position must be within sortings, which holds while labels and orders come from the same
		// list.
		this.fragment.selectedSorting = this.sortings.get(position);
		// With no plants, the order is still stored and takes effect on the next updateList call.
		if (!this.fragment.plants.isEmpty()) {
			final MyPlantsSearchFragment listFragment = this.fragment;
			listFragment.updateList(this.context, listFragment.plants, false);
		}
		this.adapter.selectedPosition = position;
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
		Intrinsics.checkNotNullParameter(parent, "arg0");
	}
}
