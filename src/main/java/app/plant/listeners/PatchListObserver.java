/*
 * A two-stage LiveData observer for the patches-of-a-plant screen, with the stage chosen by kind.
 * Kind 0 receives the plant, stores it, refreshes the toolbar and starts observing the patches
 * whose parent is that plant through a new kind 1 observer. Kind 1 receives that patch list,
 * rebuilds the fragment's PatchItem rows sorted by name, and switches between the list, the empty
 * screen and the subtitle text. Each non-null plant received by kind 0 registers one more kind 1
 * observer on a fresh query.
 */
package app.plant.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.action.data.PatchDao;
import app.entity.PatchEntity;
import app.entity.PlantEntity;
import app.planner.NameAscComparator;
import app.plant2.ActionMode;
import app.plant2.PatchItem;
import app.viewmodel.PatchViewModel;
import de.belvaro.ui.fragment.plant.PatchForPlantsListFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PatchListObserver implements Observer {
	public final int kind;
	public final PatchForPlantsListFragment fragment;

	public PatchListObserver(PatchForPlantsListFragment patchForPlantsListFragment, int i) {
		this.kind = i;
		this.fragment = patchForPlantsListFragment;
	}

	@Override // androidx.lifecycle.Observer
	public final void onChanged(Object obj) {
		switch (this.kind) {
			case 0: {
				PatchForPlantsListFragment fragment = this.fragment;
				PlantEntity plantEntity = (PlantEntity) obj;
				int i = PatchForPlantsListFragment.ZERO_INDEX;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// A null plant leaves the screen unchanged.
				if (plantEntity != null) {
					fragment.patchInfo = plantEntity;
					fragment.updateToolbar();
					long j = plantEntity.id;
					PatchViewModel patchViewModel = fragment.patchViewModel;
					if (patchViewModel != null) {
						LiveData patchesData = patchViewModel.patchRepository.dao.getByParentId(j);
						if (patchesData != null) {
							// Bound to the view lifecycle, so LiveData stops delivering once the
							// view is destroyed.
							patchesData.observe(fragment.getViewLifecycleOwner(), new PatchListObserver(fragment, 1));
						}
						return;
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
						throw null;
					}
				} else {
					return;
				}
			}
			default: {
				PatchForPlantsListFragment fragment = this.fragment;
				List patches = (List) obj;
				int i2 = PatchForPlantsListFragment.ZERO_INDEX;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullExpressionValue(patches, "patches");
				// Both fields now refer to the same list instance.
				fragment.patches = patches;
				fragment.pendingPlants = patches;
				Context context = fragment.getContext();
				if (context != null) {
					// size and size2 are equal here, since fragment.patches was just set to this
					// list.
					int size = patches.size();
					int size2 = fragment.patches.size();
					// sortedWith returns a new list, so patches itself keeps its original order.
					List sortedPatches = kotlin.collections.CollectionsKt.sortedWith(fragment.patches, new NameAscComparator());
					// Cleared before refilling, so each emission replaces the rows instead of
					// appending to them.
					fragment.patchItems.clear();
					if (size > 0) {
						int i3 = 0;
						while (true) {
							int i4 = i3 + 1;
							PatchEntity patchEntity = (PatchEntity) sortedPatches.get(i3);
							PatchViewModel patchViewModel2 = fragment.patchViewModel;
							if (patchViewModel2 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
								throw null;
							}
							// Each row's label comes from getNextPositionName for the patch's
							// position, and the same dimension resource is passed twice.
							fragment.patchItems.add(new PatchItem(context, patchEntity, patchViewModel2.getNextPositionName(context, patchEntity.position), fragment.getResources().getDimensionPixelSize(2131165392), fragment.getResources().getDimensionPixelSize(2131165392), ActionMode.IN_PLANT));
							if (i4 >= size) {
								break;
							}
							i3 = i4;
						}
					}
					RecyclerView.Adapter patchAdapter = fragment.patchAdapter;
					if (patchAdapter != null) {
						patchAdapter.notifyDataSetChanged();
					}
					// The rows match the patches one to one, so this branch runs only when size2
					// is 0: with no patches the recycler is hidden and the empty screen shown.
					if (fragment.patchItems.isEmpty()) {
						ViewGroup viewGroup = fragment.patchesRecycler;
						if (viewGroup != null) {
							viewGroup.setVisibility(View.GONE);
							if (size2 == 0) {
								View view = fragment.emptyScreenView;
								if (view != null) {
									view.setVisibility(View.VISIBLE);
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
									throw null;
								}
							} else {
								View view2 = fragment.emptyScreenView;
								if (view2 != null) {
									view2.setVisibility(View.GONE);
								} else {
									Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
									throw null;
								}
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("patchesRecycler");
							throw null;
						}
					} else {
						View view3 = fragment.emptyScreenView;
						if (view3 != null) {
							view3.setVisibility(View.GONE);
							ViewGroup viewGroup2 = fragment.patchesRecycler;
							if (viewGroup2 != null) {
								viewGroup2.setVisibility(View.VISIBLE);
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("patchesRecycler");
								throw null;
							}
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
							throw null;
						}
					}
					// The subtitle picks one of two strings depending on whether the plant has any
					// patches.
					if (patches.isEmpty()) {
						TextView textView = fragment.subtitleView;
						if (textView != null) {
							textView.setText(2131886691);
							return;
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("plantPatchSubtitle");
							throw null;
						}
					} else {
						TextView textView2 = fragment.subtitleView;
						if (textView2 != null) {
							textView2.setText(2131886690);
							return;
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("plantPatchSubtitle");
							throw null;
						}
					}
				} else {
					return;
				}
			}
		}
	}
}
