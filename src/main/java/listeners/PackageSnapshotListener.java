package listeners;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import app.plant.GrowErrorLogger;
import app.plant.PlantSearchFragment;
import app.plant.SyncTimestampUpdater;

/**
 * Receives the plant packages of the database; then reads the database plants and syncs both into
 * the local database, which stamps the sync time when done.
 */
public final class PackageSnapshotListener implements OnSuccessListener<QuerySnapshot> {
    public final PlantSearchFragment fragment;

    public PackageSnapshotListener(PlantSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(QuerySnapshot packages) {
        // The plants are read only after the packages arrived, so both reach the sync together.
        FirebaseFirestore.getInstance().collection("plants").get()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, plants -> {
                    Context context = fragment.getContext();
                    // Skipped when the fragment is detached or its view model is not set.
                    if (context != null && fragment.plantViewModel != null) {
                        fragment.plantViewModel.syncDatabasePlants(packages, fragment.allItems, context, plants, new SyncTimestampUpdater(fragment));
                    }
                })
                .addOnFailureListener(TaskExecutors.MAIN_THREAD, GrowErrorLogger.INSTANCE);
    }
}
