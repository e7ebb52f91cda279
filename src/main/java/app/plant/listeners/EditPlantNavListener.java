/*
 * One click listener class serves four buttons of the plant editor, chosen by the type given at
 * construction. Type 0 goes back, 1 validates and saves the pending plant, 2 moves the pager one
 * page back, and any other value moves it one page forward. Each branch reads fragment fields that
 * must already be set; an unset one raises UninitializedPropertyAccessException. The save runs on
 * the IO dispatcher in the view model's scope and finishes through AddPlantTask.
 */
package app.plant.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.entity.PlantEntity;
import app.planner.NoOpClickListener;
import app.viewmodel.ActionViewModel;
import app.viewmodel.PlantViewModel;
import app.viewmodel.SavePlantJob;
import de.belvaro.ui.fragment.plant.EditPlantFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class EditPlantNavListener implements View.OnClickListener {
	public final int type;
	public final EditPlantFragment fragment;

	public EditPlantNavListener(EditPlantFragment fragment, int i) {
		this.type = i;
		this.fragment = fragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// The type selects the action; for example 2 means previous page, and 3, or any value not
		// listed, means next page.
		switch (this.type) {
			case 0: {
				EditPlantFragment fragment = this.fragment;
				int i = EditPlantFragment.ZERO_INDEX;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ComponentActivity activity = fragment.getActivity();
				if (activity != null) {
					activity.onBackPressed();
					return;
				}
				return;
			}
			case 1: {
				EditPlantFragment fragment = this.fragment;
				int i2 = EditPlantFragment.ZERO_INDEX;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				PlantViewModel plantViewModel = fragment.plantViewModel;
				if (plantViewModel == null) {
					Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
					throw null;
				}
				// With no pending plant the click does nothing.
				PlantEntity plant = plantViewModel.pendingPlant;
				if (plant != null) {
					// TextUtils.isEmpty is true for both null and "", so an unnamed plant is never
					// saved; instead a dialog with a single no-op button is shown, and only if an
					// activity is attached.
					if (TextUtils.isEmpty(plant.plantName)) {
						Context context = fragment.getActivity();
						if (context != null) {
							AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131951620);
							builder.setTitle(context.getString(2131886324));
							builder.setMessage(context.getString(2131886159));
							builder.setPositiveButton(context.getString(2131886158), NoOpClickListener.INSTANCE);
							builder.create().show();
							return;
						}
						return;
					}
					// The flag is set before the asynchronous save is launched, so it is already
					// true by the time AddPlantTask navigates back.
					fragment.discardConfirmed = true;
					AddPlantTask addPlantTask = new AddPlantTask(fragment, plant);
					PlantViewModel plantViewModel2 = fragment.plantViewModel;
					if (plantViewModel2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
						throw null;
					}
					ActionViewModel actionViewModel = fragment.formViewModel;
					if (actionViewModel != null) {
						// launch returns at once, so the click handler does not wait for the save;
						// the job receives the plant, both view models and the AddPlantTask
						// callback.
						BuildersKt.launch(plantViewModel2.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SavePlantJob(plant, plantViewModel2, actionViewModel, addPlantTask, null));
						return;
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("actionViewModel");
						throw null;
					}
				}
				return;
			}
			case 2: {
				EditPlantFragment fragment = this.fragment;
				int i3 = EditPlantFragment.ZERO_INDEX;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ViewPager viewPager = fragment.pager;
				if (viewPager == null) {
					Intrinsics.throwUninitializedPropertyAccessException("pager");
					throw null;
				}
				// On page 0 the click does nothing; on page 2 it animates to page 1.
				if (viewPager.getCurrentItem() > 0) {
					ViewPager viewPager2 = fragment.pager;
					if (viewPager2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("pager");
						throw null;
					}
					viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1, true);
					return;
				}
				return;
			}
			default: {
				EditPlantFragment fragment = this.fragment;
				int i4 = EditPlantFragment.ZERO_INDEX;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ViewPager viewPager3 = fragment.pager;
				if (viewPager3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("pager");
					throw null;
				} else if (viewPager3.getAdapter() != null) {
					ViewPager viewPager4 = fragment.pager;
					if (viewPager4 != null) {
						androidx.viewpager.widget.PagerAdapter adapter = viewPager4.getAdapter();
						// If the adapter read here were null, a count of 1 would make the last
						// index 0 and block any move.
						int i5 = 1;
						if (adapter != null) {
							i5 = adapter.getCount();
						}
						ViewPager viewPager5 = fragment.pager;
						if (viewPager5 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("pager");
							throw null;
						} else if (viewPager5.getCurrentItem() < i5 - 1) {
							ViewPager viewPager6 = fragment.pager;
							if (viewPager6 != null) {
								viewPager6.setCurrentItem(viewPager6.getCurrentItem() + 1, true);
							} else {
								Intrinsics.throwUninitializedPropertyAccessException("pager");
								throw null;
							}
						}
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("pager");
						throw null;
					}
				}
			}
		}
	}
}
