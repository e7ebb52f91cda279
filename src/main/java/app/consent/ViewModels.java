/*
 * Fetches a view model scoped to an activity through ViewModelProvider, so the same activity and
 * class share one instance. The shorter overload supplies a default message for the null check.
 */
package app.consent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModels
{
	public static <T extends ViewModel> T obtainViewModel(FragmentActivity activity, Class<T> modelClass, String message)
	{
		T viewModel = (new ViewModelProvider(activity)).get(modelClass);
		// The message is used only in the exception raised when the provider returns null.
		Intrinsics.checkNotNullExpressionValue(viewModel, message);
		return viewModel;
	}

	public static <T extends ViewModel> T obtainViewModel(FragmentActivity activity, Class<T> modelClass)
	{
		return obtainViewModel(activity, modelClass, "ViewModelProvider(activity).get(modelClass)");
	}
}
