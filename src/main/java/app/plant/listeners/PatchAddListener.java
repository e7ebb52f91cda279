/*
 * Click listener for the screen that lists a plant's patches: type 0 goes back, and any other
 * value opens SecondLevelActivity on the add-patch-to-plant view for the fragment's plantId.
 */
package app.plant.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import de.belvaro.ui.activity.SecondLevelActivity;
import de.belvaro.ui.fragment.plant.PatchForPlantsListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PatchAddListener implements View.OnClickListener {
	public final int type;
	public final PatchForPlantsListFragment fragment;

	public PatchAddListener(PatchForPlantsListFragment patchForPlantsListFragment, int i) {
		this.type = i;
		this.fragment = patchForPlantsListFragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				PatchForPlantsListFragment fragment = this.fragment;
				int i = PatchForPlantsListFragment.ZERO_INDEX;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ComponentActivity activity = fragment.getActivity();
				if (activity != null) {
					activity.onBackPressed();
					return;
				}
				return;
			}
			default: {
				PatchForPlantsListFragment fragment = this.fragment;
				int i2 = PatchForPlantsListFragment.ZERO_INDEX;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Uses the fragment's context, so the intent targets SecondLevelActivity in this
				// app.
				Intent intent = new Intent(fragment.getContext(), SecondLevelActivity.class);
				intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_ADD_TO_PLANT");
				// The plant travels under ARGS_PLANT_ID, the same key NeighbourPlantsFragment uses
				// for local plant details.
				intent.putExtra("ARGS_PLANT_ID", fragment.plantId);
				fragment.startActivity(intent);
				return;
			}
		}
	}
}
