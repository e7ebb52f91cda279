/*
 * Keeps the editor's previous and next buttons in step with the pager. On each page selection it
 * either enables a button at full opacity or disables it and dims it to alpha 0.3. Only
 * onPageSelected does any work, and it reads the pager's current item rather than its own
 * argument. The whole update is skipped while the view model has no pending plant.
 */
package app.plant.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import de.belvaro.ui.fragment.plant.EditPlantFragment;
import kotlin.jvm.internal.Intrinsics;

public final class EditPlantPageListener implements ViewPager.OnPageChangeListener {
	public final EditPlantFragment fragment;

	public EditPlantPageListener(EditPlantFragment editPlantFragment) {
		this.fragment = editPlantFragment;
	}

	@Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
	public void onPageScrolled(int i, float f, int i2) {
	}

	@Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
	public void onPageScrollStateChanged(int i) {
	}

	@Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
	public void onPageSelected(int i) {
		// While no plant is being edited, the buttons keep whatever state they had.
		if (this.fragment.plantViewModel.pendingPlant != null) {
			ViewPager viewPager = this.fragment.pager;
			if (viewPager == null) {
				Intrinsics.throwUninitializedPropertyAccessException("pager");
				throw null;
			} else if (viewPager.getCurrentItem() < 2) {
				View view = this.fragment.nextBtn;
				if (view != null) {
					view.setEnabled(true);
					View view2 = this.fragment.nextBtn;
					if (view2 != null) {
						view2.setAlpha(1.0f);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("nextBtn");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("nextBtn");
					throw null;
				}
			} else {
				View view3 = this.fragment.nextBtn;
				if (view3 != null) {
					view3.setEnabled(false);
					View view4 = this.fragment.nextBtn;
					if (view4 != null) {
						view4.setAlpha(0.3f);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("nextBtn");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("nextBtn");
					throw null;
				}
			}
			ViewPager viewPager2 = this.fragment.pager;
			if (viewPager2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("pager");
				throw null;
			} else if (viewPager2.getCurrentItem() != 0) {
				View view5 = this.fragment.prevBtn;
				if (view5 != null) {
					view5.setEnabled(true);
					View view6 = this.fragment.prevBtn;
					if (view6 != null) {
						view6.setAlpha(1.0f);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("prevBtn");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("prevBtn");
					throw null;
				}
			} else {
				View view7 = this.fragment.prevBtn;
				if (view7 != null) {
					view7.setEnabled(false);
					View view8 = this.fragment.prevBtn;
					if (view8 != null) {
						view8.setAlpha(0.3f);
					} else {
						Intrinsics.throwUninitializedPropertyAccessException("prevBtn");
						throw null;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("prevBtn");
					throw null;
				}
			}
		}
	}
}
