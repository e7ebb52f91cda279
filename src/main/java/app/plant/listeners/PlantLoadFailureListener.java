/*
 * Handles a failed plant document lookup for the plant detail screen: it logs the exception under
 * the fragment's class name and then still imports the given plant into the given context. The
 * import is called with both flags false and with the fragment's progressState read at failure
 * time, so the fragment continues instead of stopping on the error.
 */
package app.plant.listeners;

import android.content.Context;
import android.util.Log;

import app.entity.PlantEntity;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;

public final class PlantLoadFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final PlantDetailFragment fragment;
    public final Context context;
    public final PlantEntity plant;

    public PlantLoadFailureListener(PlantDetailFragment fragment, Context context, PlantEntity plant) {
        this.fragment = fragment;
        this.context = context;
        this.plant = plant;
    }

    @Override
    public final void onFailure(Exception exception) {
        PlantDetailFragment fragment = this.fragment;
        PlantEntity plant = this.plant;
        Context context = this.context;
        int DEFAULT_MODE = PlantDetailFragment.DEFAULT_MODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$currentContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");

        Log.e(fragment.getClass().getSimpleName(), "Error getting documents for plants.", exception);
        // plant must be non-null; a null plant fails this check after the log line, and no import
        // happens.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(plant, "plantDB");
        fragment.importPlant(context, plant, false, false,
                fragment.progressState);
    }
}
