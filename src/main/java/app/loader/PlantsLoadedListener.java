package app.loader;

import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.entity.PlantEntity;
import app.planner.PlantUtils;
import app.plant2.PlantDetail;
import app.plant2.PlantMode;
import app.util.LiveDataHelper;
import de.belvaro.ui.fragment.sets.BeldeNoFragment;

/**
 * Receives the plants of a package: each becomes a plant row (view type 12) below the package
 * header, and the header counts them; each is looked up in my plants by its externalId.
 */
public final class PlantsLoadedListener implements OnSuccessListener<QuerySnapshot> {
    public final BeldeNoFragment fragment;

    public PlantsLoadedListener(BeldeNoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        Context context = fragment.getContext();
        if (context == null || fragment.plantViewModel == null) {
            return;
        }
        for (QueryDocumentSnapshot document : snapshot) {
            PlantEntity plant = PlantUtils.plantFromFirebase(context, document, null);
            if (plant != null) {
                fragment.plants.add(plant);
                PlantDetail row = new PlantDetail(context, plant, fragment.plantViewModel.getCategories(), PlantMode.DEFAULT, 12, false);
                fragment.displayRows.add(row);
                fragment.packageRows.add(row);
                // A plant already among my plants shows as downloaded with an update to take, and
                // keeps its id and own data, so that the download or update writes over it.
                LiveDataHelper.observeOnce(fragment.plantViewModel.findPlantByExternalId(plant.externalId), fragment.getViewLifecycleOwner(), mine -> {
                    if (mine != null) {
                        row.plant = PlantUtils.plantFromFirebase(context, document, mine);
                        row.checked = true;
                        fragment.hasDownloadedPlants = true;
                        if (fragment.selectedPackage != null) {
                            fragment.selectedPackage.favorite = true;
                        }
                        fragment.adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        if (fragment.selectedPackage != null) {
            fragment.selectedPackage.progress = fragment.displayRows.size();
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        if (fragment.emptyStateView != null) {
            fragment.emptyStateView.setVisibility(fragment.displayRows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
