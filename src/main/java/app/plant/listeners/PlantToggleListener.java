/*
 * Copies a switch's checked state onto the edit fragment's pending plant, picking the target field
 * by kind on each reported change.
 */
package app.plant.listeners;

import android.widget.CompoundButton;

import app.entity.PlantEntity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two switches, chosen by kind. Kind 0 sets hardy, and any other value
 * sets poison (the poisonous flag).
 */
public final class PlantToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final PlantEditFragment fragment;
    public final int kind;

    public PlantToggleListener(PlantEditFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Any kind other than 0, negatives included, falls to default, so only these two fields
        // can be written.
        switch (kind) {
            case 0:
                int i = PlantEditFragment.NO_VALUE;
                // This check throws if fragment is null, before the view model is touched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PlantEntity plant = fragment.plantViewModel.pendingPlant;
                // With no pending plant the change is dropped, though the switch itself still
                // shows the new state.
                if (plant != null) {
                    plant.hardy = isChecked;
                }
                break;
            default:
                int i2 = PlantEditFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PlantEntity plant2 = fragment.plantViewModel.pendingPlant;
                if (plant2 != null) {
                    plant2.poison = isChecked;
                }
                break;
        }
    }
}
