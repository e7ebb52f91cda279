/*
 * Spinner selection handler for the edit fragment's lifespan field; it updates the text field,
 * then the fragment's growthStage, then the pending plant, in that order.
 */
package app.plant.listeners;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.entity.PlantEntity;
import app.plant2.PlantLifespan;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a spinner position to a PlantLifespan from items, shows its label, and stores its code as
 * the pending plant's lifeTime.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final PlantEditFragment fragment;
    public final List<PlantLifespan> items;
    public final Context context;

    public ItemSelectedListener(PlantEditFragment fragment, List<? extends PlantLifespan> items, Context context) {
        this.fragment = fragment;
        this.items = (List<PlantLifespan>) items;
        this.context = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(adapterView, "arg0");
        EditText editText = fragment.growthEditText;
        if (editText != null) {
            // items.get(i) has no bounds check, so items must hold the spinner's entries in the
            // same order and count as its adapter.
            editText.setText(items.get(i).getLabel(context));
        }
        fragment.growthStage = items.get(i);
        PlantEntity plant = fragment.plantViewModel.pendingPlant;
        if (plant != null) {
            // growthStage is assigned just above, so the code copied here is the one just
            // selected; with no pending plant the selection only changes the fragment.
            plant.lifeTime = fragment.growthStage.code;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Leaves growthStage and lifeTime at the last chosen value.
        Intrinsics.checkNotNullParameter(adapterView, "arg0");

    }
}
