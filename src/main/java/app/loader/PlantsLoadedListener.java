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
import de.belvaro.ui.fragment.sets.BeldeNoFragment;

/**
 * Receives the plants of a package: each becomes a plant row (view type 12) below the package
 * header, and the header counts them.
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
