package app.remote;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import app.entity.PlantEntity;
import app.planner.PlantUtils;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;

/**
 * Receives the plant-database document of a stored plant (DataObserver asks for it when the plant
 * has an external id) and shows the plant filled from it; without the document the stored data is
 * shown. Written from its one caller.
 */
public final class PlantTaskListener implements OnSuccessListener<DocumentSnapshot> {
    public final PlantEntity plant;
    public final Context context;
    public final PlantDetailFragment fragment;

    public PlantTaskListener(PlantEntity plant, Context context, PlantDetailFragment fragment) {
        this.plant = plant;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DocumentSnapshot document) {
        if (document != null && document.exists()) {
            PlantUtils.plantFromFirebase(context, document, plant);
        }
        fragment.importPlant(context, plant, false, false, fragment.progressState);
    }
}
