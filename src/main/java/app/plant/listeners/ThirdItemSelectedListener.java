/*
 * Spinner selection handler for the edit fragment's light field; it updates the text field, then
 * the fragment's lightLevel, then the pending plant, in that order.
 */
package app.plant.listeners;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.entity.PlantEntity;
import app.plant2.SunExposure;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a spinner position to a SunExposure from items, shows its label, and stores its code in the
 * pending plant's patchPositions.
 */
public final class ThirdItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final PlantEditFragment fragment;
    public final List<SunExposure> items;
    public final Context context;

    public ThirdItemSelectedListener(PlantEditFragment fragment, List<? extends SunExposure> items, Context context) {
        this.fragment = fragment;
        this.items = (List<SunExposure>) items;
        this.context = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(adapterView, "arg0");
        EditText editText = fragment.lightEditText;
        if (editText != null) {
            // items.get(i) has no bounds check, so items must hold the spinner's entries in the
            // same order and count as its adapter.
            editText.setText(items.get(i).getLabel(context));
        }
        fragment.lightLevel = items.get(i);
        PlantEntity plant = fragment.plantViewModel.pendingPlant;
        if (plant != null) {
            // Concatenating with an empty string stores the code's string form, so a code of 2 is
            // saved as "2", replacing any earlier value.
            plant.patchPositions = "" + fragment.lightLevel.code;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Leaves lightLevel and patchPositions at the last chosen value.
        Intrinsics.checkNotNullParameter(adapterView, "arg0");

    }
}
