/*
 * Handles one click of the plant form by the kind set at construction. Kind 0 runs the activity's
 * back handling. Any other kind hands the view model's pending plant to a SaveExternalPlantJob,
 * launched in the view model's scope on the IO dispatcher, with a callback that goes back once the
 * job is done. With no pending plant that click does nothing.
 */
package app.plant.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.entity.PlantEntity;
import app.viewmodel.PlantViewModel;
import app.viewmodel.SaveExternalPlantJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * PlantFormFragment's buttons: kind 0 goes back (the toolbar's close), kind 1 saves the plant's
 * note and links and then leaves the screen.
 */
public final class LayerListener implements View.OnClickListener {
    public final PlantFormFragment fragment;
    public final int kind;

    public LayerListener(PlantFormFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // Any kind other than 0 falls through to the save path, not only 1.
        if (kind == 0) {
            if (activity != null) {
                activity.onBackPressed();
            }
            return;
        }
        PlantViewModel viewModel = fragment.plantViewModel;
        PlantEntity plant = viewModel.pendingPlant;
        if (plant != null) {
            // Saved: leaving afterwards needs no confirmation.
            fragment.setDiscardConfirmed(true);
            BuildersKt.launch(viewModel.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new SaveExternalPlantJob(plant, viewModel, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // The activity is looked up again because the job calls back later,
                            // when the fragment may be detached and getActivity returns null; then
                            // nothing happens.
                            FragmentActivity current = fragment.getActivity();
                            if (current != null) {
                                current.onBackPressed();
                            }
                            return Unit.INSTANCE;
                        }
                    }, null));
        }
    }
}
