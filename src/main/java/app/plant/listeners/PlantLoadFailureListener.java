package app.plant.listeners;

import android.content.Context;
import android.util.Log;

import app.entity.PlantEntity;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;

/**
 * On a failed plant lookup the error is logged and the plant is still imported with the two flags
 * false, so the import does not depend on the failed lookup.
 */
public final class PlantLoadFailureListener implements g6.e_2 {
    public final PlantDetailFragment fragment;
    public final Context context;
    public final PlantEntity plant;

    public PlantLoadFailureListener(PlantDetailFragment fragment, Context context, PlantEntity plant) {
        this.fragment = fragment;
        this.context = context;
        this.plant = plant;
    }

    @Override
    public final void b(Exception exception) {
        PlantDetailFragment fragment = this.fragment;
        PlantEntity plant = this.plant;
        Context context = this.context;
        int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
        w7.f_2.h(fragment, "this$0");
        w7.f_2.h(context, "$currentContext");
        w7.f_2.h(exception, "exception");

        Log.e(t5.y7_2.g(fragment), "Error getting documents for plants.", exception);
        w7.f_2.g(plant, "plantDB");
        fragment.importPlant(context, plant, false, false,
                fragment.progressState);
    }
}
