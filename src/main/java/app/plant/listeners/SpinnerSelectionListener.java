/*
 * Applies a spinner selection to the plant being edited: the chosen PlantCategory's label goes
 * into the owner's tag field, and its code goes into pendingPlant.category. The position reported
 * by the spinner indexes items directly, so the spinner's entries must be in the same order as
 * items.
 */
package app.plant.listeners;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.List;

import app.entity.PlantEntity;
import app.plant2.PlantCategory;
import app.viewmodel.PlantViewModel;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final PlantEditFragment2 owner;
    public final List<PlantCategory> items;
    public final Context context;

    public SpinnerSelectionListener(PlantEditFragment2 owner, List<? extends PlantCategory> items,
                                    Context context) {
        this.owner = owner;
        // The unchecked cast only narrows the wildcard type; reads through it still return
        // PlantCategory values.
        this.items = (List<PlantCategory>) items;
        this.context = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "arg0");

        EditText categoryText = this.owner.getTagEdit();
        if(categoryText != null) {
            // The label is resolved with the context given at construction, and a null tag field
            // skips only this step.
            categoryText.setText((((CharSequence)(this.items.get(position).getLabel(this.context)))));
        }

        PlantViewModel plantViewModel = this.owner.plantViewModel;
        // A missing plantViewModel throws here, after the text field has already been updated.
        if(plantViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }

        PlantEntity plant = plantViewModel.pendingPlant;
        if(plant != null) {
            plant.category = this.items.get(position).code;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapterView, "arg0");
    }
}
