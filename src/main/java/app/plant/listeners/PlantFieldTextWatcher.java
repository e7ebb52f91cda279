/*
 * Keeps the pending plant's botanicalName in step with an edit field after each change. Only
 * afterTextChanged does work, and the other two callbacks are empty. It reads plantViewModel from
 * the owning PlantEditFragment2 on each change, so that property must be set before the first
 * edit, or the watcher throws UninitializedPropertyAccessException.
 */
package app.plant.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.entity.PlantEntity;
import app.viewmodel.PlantViewModel;

/**
 * Writes the field text into the plant's botanicalName.
 */
public final class PlantFieldTextWatcher implements TextWatcher {
    public final PlantEditFragment2 owner;

    public PlantFieldTextWatcher(PlantEditFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Stays null only when editable is null; that case is handled by the fallback at the end.
        kotlin.Unit result = null;
        if(editable != null) {
            PlantEditFragment2 fragment = this.owner;
            String text = editable.toString();
            // Empty text also stores an empty string, the same as a null editable, so botanicalName is
            // never left holding stale text.
            boolean textEmpty = TextUtils.isEmpty(text);
            if(!textEmpty) {
                PlantViewModel plantViewModel = fragment.plantViewModel;
                if(plantViewModel != null) {
                    PlantEntity plant = plantViewModel.pendingPlant;
                    // With no pendingPlant nothing is written, yet result is still set, so the
                    // fallback does not run; typing "Rosa" stores "Rosa" only when pendingPlant
                    // exists.
                    if(plant != null) {
                        plant.botanicalName = editable.toString();
                    }

                    result = kotlin.Unit.INSTANCE;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
            } else {
                PlantViewModel plantViewModel = fragment.plantViewModel;
                if(plantViewModel != null) {
                    PlantEntity plant = plantViewModel.pendingPlant;
                    if(plant != null) {
                        plant.botanicalName = "";
                    }

                    result = kotlin.Unit.INSTANCE;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
            }
        }

        // Reached only for a null editable, which is stored as an empty botanicalName.
        if(result == null) {
            PlantViewModel plantViewModel = this.owner.plantViewModel;
            if (plantViewModel != null) {
                PlantEntity plant = plantViewModel.pendingPlant;
                if (plant != null) {
                    plant.botanicalName = "";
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
