package app.plant.listeners;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.entity.PlantEntity;
import app.plant2.SoilMoisture;

import java.util.List;

/**
 * Water spinner of PlantEditFragment (the code names it BaseFragment): maps a spinner position to a
 * SoilMoisture, shows its label and stores its code in the pending plant's waterNeed.
 */
public final class BaseFragment implements AdapterView.OnItemSelectedListener {

    public final PlantEditFragment fragment;
    public final List<SoilMoisture> items;
    public final Context context;

    public BaseFragment(PlantEditFragment fragment, List<? extends SoilMoisture> items, Context context) {
        this.fragment = fragment;
        this.items = (List<SoilMoisture>) items;
        this.context = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        EditText editText = fragment.waterEditText;
        if (editText != null) {
            editText.setText(items.get(i).getLabel(context));
        }
        fragment.waterNeed = items.get(i);
        PlantEntity plant = fragment.plantViewModel.pendingPlant;
        if (plant != null) {
            plant.waterNeed = fragment.waterNeed.code;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
