/*
 * Handles two click actions of the garden form, chosen by mode. Mode 0 triggers the activity's
 * back handling while the fragment is attached. Every other mode calls saveForm(true) on the
 * fragment.
 */
package app.consent;

import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener
{
	public final int mode;

	public final GardenFragment fragment;

	public NavigationClickListener(GardenFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		switch (mode)
		{
			case 0:
			{
				GardenFragment fragment = this.fragment;
				int defaultRequest = GardenFragment.DEFAULT_REQUEST;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				ComponentActivity activity = fragment.getActivity();

				if (activity != null)
				{
					activity.onBackPressed();
				}
				// A detached fragment ignores the back click.
				return;
			}
			default:
			{
				GardenFragment fragment = this.fragment;
				int defaultRequest = GardenFragment.DEFAULT_REQUEST;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Unlike mode 0, this runs whether or not an activity is attached.
				fragment.saveForm(true);
				return;
			}
		}
	}

}
