/*
 * Spinner selection handler for the edit fragment's soil field; it updates the text field, then
 * the fragment's soilType, then the pending plant, in that order.
 */
package app.plant.listeners;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.entity.PlantEntity;
import app.plant2.SoilPh;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a spinner position to a SoilPh from items, shows its label, and stores its code as the
 * pending plant's phLevel.
 */
public final class SecondItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final PlantEditFragment fragment;
    public final List<SoilPh> items;
    public final Context context;

    public SecondItemSelectedListener(PlantEditFragment fragment, List<? extends SoilPh> items, Context context) {
        this.fragment = fragment;
        this.items = (List<SoilPh>) items;
        this.context = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(adapterView, "arg0");
        EditText editText = fragment.soilEditText;
        if (editText != null) {
            // items.get(i) has no bounds check, so items must hold the spinner's entries in the
            // same order and count as its adapter.
            editText.setText(items.get(i).getLabel(context));
        }
        fragment.soilType = items.get(i);
        PlantEntity plant = fragment.plantViewModel.pendingPlant;
        if (plant != null) {
            // soilType is assigned just above, so the code copied is the one just selected; with
            // no pending plant only the fragment changes.
            plant.phLevel = fragment.soilType.code;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Leaves soilType and phLevel at the last chosen value.
        Intrinsics.checkNotNullParameter(adapterView, "arg0");

    }
}
