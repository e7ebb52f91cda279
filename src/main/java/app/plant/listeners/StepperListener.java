/*
 * Jumps the editor's pager, with smooth scrolling, to the step tapped on the stepper indicator;
 * for example, tapping step 2 shows page index 2. The pager must be set first, otherwise an
 * UninitializedPropertyAccessException is thrown.
 */
package app.plant.listeners;

import androidx.viewpager.widget.ViewPager;

import com.badoualy.stepperindicator.StepperIndicator;

import de.belvaro.ui.fragment.plant.EditPlantFragment;
import kotlin.jvm.internal.Intrinsics;

public final class StepperListener implements StepperIndicator.OnStepClickListener {
	public final EditPlantFragment fragment;

	public StepperListener(EditPlantFragment editPlantFragment) {
		this.fragment = editPlantFragment;
	}

	@Override // com.badoualy.stepperindicator.StepperIndicator.OnStepClickListener
	public final void onStepClicked(int i) {
		EditPlantFragment fragment = this.fragment;
		int i2 = EditPlantFragment.ZERO_INDEX;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		ViewPager viewPager = fragment.pager;
		if (viewPager != null) {
			viewPager.setCurrentItem(i, true);
			return;
		}
		Intrinsics.throwUninitializedPropertyAccessException("pager");
		throw null;
	}
}
