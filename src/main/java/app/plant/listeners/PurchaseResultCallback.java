/*
 * Success handler for a Firestore document read. It builds the fragment's packageInfo from the
 * snapshot, packageId and billing view model, refreshes the package views, then rebinds the
 * captured plant.
 */
package app.plant.listeners;

import android.content.Context;

import app.entity.PlantEntity;
import app.planner.PlantUtils;
import app.viewmodel.BillingViewModel;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import de.belvaro.ui.fragment.plant.PlantDetailFragment;

/**
 * Receives the package document of the plant and refreshes the detail fragment from it.
 */
public final class PurchaseResultCallback implements OnSuccessListener<DocumentSnapshot> {
    public final PlantDetailFragment fragment;
    public final Context context;
    public final String packageId;
    public final PlantEntity plant;
    /**
     * Both flags are nullable; Boolean.TRUE.equals turns null into false, so a missing flag binds
     * as not premium or not trial.
     */
    public final Boolean premiumFlag;
    public final Boolean trialFlag;

    public PurchaseResultCallback(PlantDetailFragment fragment, Context context, String packageId, PlantEntity plant, Boolean premiumFlag, Boolean trialFlag) {
        this.fragment = fragment;
        this.context = context;
        this.packageId = packageId;
        this.plant = plant;
        this.premiumFlag = premiumFlag;
        this.trialFlag = trialFlag;
    }

    @Override
    public final void onSuccess(DocumentSnapshot obj) {
        int i = PlantDetailFragment.DEFAULT_PLANT_FLAG;
        DocumentSnapshot result = obj;
        BillingViewModel billingViewModel = fragment.billingViewModel;
        // packageInfo is set before updatePackageViews so the views read the new product.
        fragment.packageInfo = PlantUtils.buildProduct(context, result, packageId, billingViewModel);
        fragment.updatePackageViews();
        // With no captured plant only the package views change; the rebind passes the fragment's
        // plantExtras as they are at that moment.
        if (plant != null) {
            fragment.bindPlant(context, plant, Boolean.TRUE.equals(premiumFlag), Boolean.TRUE.equals(trialFlag), fragment.plantExtras);
        }
    }
}
