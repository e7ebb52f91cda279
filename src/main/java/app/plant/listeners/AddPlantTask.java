/*
 * Runs after a new plant has been saved. It records an "add_plant" analytics event with the
 * plant's name, clears the view model's pending plant and then leaves the edit screen. The
 * analytics step and the back navigation each need the fragment to still have an activity, but the
 * pending-plant reset runs regardless. EditPlantNavListener builds this task and hands it to
 * SavePlantJob as its callback.
 */
package app.plant.listeners;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.entity.PlantEntity;
import app.planner.AnalyticsHolder;
import app.viewmodel.PlantViewModel;
import de.belvaro.ui.fragment.plant.EditPlantFragment;

/**
 * Kotlin zero-argument function object: super(0) declares the arity, and invoke always returns
 * Unit.
 */
public final class AddPlantTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final PlantEntity plant;
	public final EditPlantFragment fragment;

	public AddPlantTask(EditPlantFragment editPlantFragment, PlantEntity plantEntity) {
		super(0);
		this.fragment = editPlantFragment;
		this.plant = plantEntity;
	}

	@Override // kotlin.jvm.functions.Function0
	public Object invoke() {
		// With no attached activity, no event is logged, but the pending plant is still cleared.
		FragmentActivity activity = this.fragment.getActivity();
		if (activity != null) {
			PlantEntity plant = this.plant;
			Bundle bundle = new Bundle();
			bundle.putString("plant_name", plant.plantName);
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
			// The event is logged only while analytics is enabled in the default preferences.
			if (AnalyticsHolder.preferences == null) {
				// The shared preferences are loaded the first time and kept in AnalyticsHolder for
				// later calls.
				AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
			}
			SharedPreferences preferences = AnalyticsHolder.preferences;
			// Stays null only when the preferences could not be loaded, and a null then counts as
			// enabled, just as a missing key does through the getBoolean default of true.
			Boolean enabled;
			if (preferences == null) {
				enabled = null;
			} else {
				enabled = preferences.getBoolean("ANALYTICS_ENABLED", true);
			}
			if (enabled != null ? enabled.booleanValue() : true) {
				FirebaseAnalytics.getInstance(activity).logEvent("add_plant", bundle);
			}
		}
		PlantViewModel plantViewModel = this.fragment.plantViewModel;
		if (plantViewModel == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
			throw null;
		}
		// Once this is null, the save button in EditPlantNavListener does nothing, and
		// EditPlantPageListener stops updating the navigation buttons.
		plantViewModel.pendingPlant = null;
		ComponentActivity activity2 = this.fragment.getActivity();
		if (activity2 != null) {
			activity2.onBackPressed();
		}
		return kotlin.Unit.INSTANCE;
	}
}
