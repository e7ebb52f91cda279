/*
 * Copies an edit field's text into the pending plant's name through setPlantName after each
 * change, and a null editable stores an empty name. Only afterTextChanged does work, and it needs
 * the owner's plantViewModel to be set, or it throws UninitializedPropertyAccessException.
 */
package app.plant.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.entity.PlantEntity;
import app.viewmodel.PlantViewModel;

public final class PlantNameTextWatcher implements TextWatcher {
    public final PlantEditFragment2 owner;

    public PlantNameTextWatcher(PlantEditFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Set for every non-null editable, even when pendingPlant is null and nothing is written,
        // so only a null editable reaches the fallback.
        kotlin.Unit result;

        if(editable != null) {
            PlantViewModel plantViewModel = this.owner.plantViewModel;
            if (plantViewModel != null) {
                PlantEntity plant = plantViewModel.pendingPlant;
                if (plant != null) {
                    plant.setPlantName(editable.toString());
                }

                result = kotlin.Unit.INSTANCE;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                throw null;
            }
        } else {
            result = null;
        }

        if(result == null) {
            PlantViewModel plantViewModel = this.owner.plantViewModel;
            if (plantViewModel != null) {
                PlantEntity plant = plantViewModel.pendingPlant;
                if (plant != null) {
                    plant.setPlantName("");
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                throw null;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
