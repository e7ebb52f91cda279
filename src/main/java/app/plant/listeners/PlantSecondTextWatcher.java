/*
 * Copies an edit field's full text into the description of the edit fragment's pending plant after
 * every change, writing an empty string when the Editable is null.
 */
package app.plant.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.entity.PlantEntity;

public final class PlantSecondTextWatcher implements TextWatcher {

    public final PlantEditFragment2 fragment;

    public PlantSecondTextWatcher(PlantEditFragment2 fragment) {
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
            // The plant is looked up through the fragment on each change, so the text goes to
            // whichever plant is pending at that moment.
            PlantEntity plant = fragment.plantViewModel.pendingPlant;
            if (plant != null) {
                plant.description = editable.toString();
            }
        } else {
            PlantEntity plant = fragment.plantViewModel.pendingPlant;
            if (plant != null) {
                plant.description = "";
            }
        }
    }
}
