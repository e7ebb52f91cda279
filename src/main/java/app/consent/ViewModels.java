package app.consent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModels
{
	/**
	 * Returns the activity-scoped instance of modelClass; message names the value in the
	 * null-check failure.
	 */
	public static e0_2 obtainViewModel(FragmentActivity activity, Class modelClass, String message)
	{
		e0_2 viewModel = (new f0_2(activity)).a(modelClass);
		Intrinsics.checkNotNullExpressionValue(viewModel, message);
		return viewModel;
	}
}
