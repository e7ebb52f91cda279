/*
 * Click listener for the plant action editor. Type 0 and any value other than 1 go back, while
 * type 1 appends a blank action row for the current plant.
 */
package app.plant.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.entity.PlantEntity;
import app.plant2.ActionDetail;
import app.plant2.PlantAction;
import app.viewmodel.PlantViewModel;
import de.belvaro.ui.fragment.plant.PlantActionFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PlantActionListener implements View.OnClickListener {
	public final int type;
	public final PlantActionFragment fragment;

	public PlantActionListener(PlantActionFragment plantActionFragment, int i) {
		this.type = i;
		this.fragment = plantActionFragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				PlantActionFragment fragment = this.fragment;
				int i = PlantActionFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ComponentActivity activity = fragment.getActivity();
				if (activity != null) {
					activity.onBackPressed();
					return;
				}
				return;
			}
			case 1: {
				PlantActionFragment fragment = this.fragment;
				int i2 = PlantActionFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Hides the hint before the new row is added.
				View hintView = fragment.contentView;
				if (hintView != null) {
					hintView.setVisibility(View.GONE);
				}
				PlantViewModel plantViewModel = fragment.plantViewModel;
				if (plantViewModel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
					throw null;
				}
				View view2 = fragment.getView();
				// The view's context is null once the view is gone, and that null is passed on as
				// is.
				ArrayList<PlantAction> plantActions = plantViewModel.getActionTypes(view2 == null ? null : view2.getContext());
				PlantEntity plantEntity = fragment.plant;
				String str;
				// A missing plant or name falls back to "", so the row always gets a non-null
				// name.
				if (plantEntity == null || (str = plantEntity.plantName) == null) {
					str = "";
				}
				// The new row carries the fragment's plantId and the plant name, and is appended
				// to fragment.actions.
				fragment.actions.add(new ActionDetail(null, 8, Long.valueOf(fragment.plantId), str, null, null, plantActions, null, 176));
				// Without a recycler or adapter the row is still added, but nothing redraws.
				RecyclerView recycler = fragment.getRecyclerView();
				if (recycler != null) {
					RecyclerView.Adapter adapter = recycler.getAdapter();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
						return;
					}
					return;
				}
				return;
			}
			default: {
				PlantActionFragment fragment = this.fragment;
				int i3 = PlantActionFragment.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ComponentActivity activity2 = fragment.getActivity();
				if (activity2 != null) {
					activity2.onBackPressed();
					return;
				}
				return;
			}
		}
	}
}
