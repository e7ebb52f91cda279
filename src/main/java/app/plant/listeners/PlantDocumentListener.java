package app.plant.listeners;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;

import app.entity.PlantEntity;
import app.planner.PlantUtils;

/**
 * Receives one plant of the plant database that is not stored here (NeighbourPlantsFragment.loadPlant)
 * and adds it to the list as a database plant (id -1). Written from its one caller.
 */
public final class PlantDocumentListener implements OnSuccessListener<DocumentSnapshot> {
    public final NeighbourPlantsFragment fragment;

    public PlantDocumentListener(NeighbourPlantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DocumentSnapshot document) {
        Context context = fragment.getContext();
        if (context == null || document == null || !document.exists()) {
            return;
        }
        PlantEntity plant = PlantUtils.plantFromFirebase(context, document, null);
        if (plant != null) {
            plant.id = -1L;
            ArrayList<PlantEntity> plants = new ArrayList<>();
            plants.add(plant);
            fragment.showPlants(plants);
        }
    }
}
