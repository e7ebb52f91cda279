/*
 * Copies an edit field's full text into the type of the edit fragment's pending plant after every
 * change, writing an empty string when the Editable is null.
 */
package app.plant.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.entity.PlantEntity;

public final class PlantTextWatcher implements TextWatcher {

    public final PlantEditFragment2 fragment;

    public PlantTextWatcher(PlantEditFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            PlantEntity plant = fragment.plantViewModel.pendingPlant;
            if (plant != null) {
                plant.type = editable.toString();
            }
        } else {
            PlantEntity plant = fragment.plantViewModel.pendingPlant;
            if (plant != null) {
                // A null Editable writes an empty string rather than null, so this watcher never
                // sets type to null.
                plant.type = "";
            }
        }
    }
}
