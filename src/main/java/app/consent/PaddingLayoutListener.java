/*
 * On every layout change of the view it is attached to, sets the fragment's recyclerView bottom
 * padding to the ad container's measured height. Nothing changes while recyclerView is null.
 */
package app.consent;

import android.view.View;
import android.view.ViewGroup;

import de.belvaro.ui.fragment.MyGardenFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PaddingLayoutListener implements View.OnLayoutChangeListener
{
	public final MyGardenFragment fragment;

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		MyGardenFragment fragment = this.fragment;
		int defaultValue = MyGardenFragment.DEFAULT_VALUE;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		ViewGroup contentContainer = fragment.recyclerView;
		if (contentContainer != null)
		{
			ViewGroup footer = fragment.adContainerView;
			// A null footer gives padding 0, and a 150 px footer gives 150. Left, top and right
			// padding are always reset to 0.
			contentContainer.setPadding(0, 0, 0, footer == null ? 0 : footer.getMeasuredHeight());
		}

	}

	public PaddingLayoutListener(MyGardenFragment fragment)
	{
		this.fragment = fragment;
	}

}
