/*
 * Keeps the pending plant's note in step with an edit field: after each change the whole text is
 * copied into viewModel.pendingPlant.note, and a null Editable clears it to an empty string.
 */
package app.plant.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.entity.PlantEntity;
import app.viewmodel.PlantViewModel;

public final class PlantNoteTextWatcher implements TextWatcher {

    public final PlantViewModel viewModel;

    public PlantNoteTextWatcher(PlantViewModel viewModel) {
        this.viewModel = viewModel;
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
            PlantEntity plant = viewModel.pendingPlant;
            // While no plant is pending, typed text is not stored anywhere.
            if (plant != null) {
                plant.note = editable.toString();
            }
        } else {
            PlantEntity plant = viewModel.pendingPlant;
            if (plant != null) {
                plant.note = "";
            }
        }
    }
}
