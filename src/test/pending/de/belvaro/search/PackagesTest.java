package de.belvaro.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.entity.PlantEntity;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.DatabaseActivity;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;
import de.belvaro.ui.fragment.sets.BeldeNoFragment;
import de.belvaro.ui.fragment.sets.BeldeNoListFragment;

/** J21 packages and J20 database plant detail, started as MainActivity/PlantListFragment start DatabaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest {

    private DatabaseActivity start(String viewId, String packageId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DatabaseActivity.class)
                .putExtra("ARGS_VIEW_ID", viewId);
        if (packageId != null) intent.putExtra("ARGS_PACKAGE_ID", packageId);
        ActivityController<DatabaseActivity> c = Robolectric.buildActivity(DatabaseActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private Fragment current(DatabaseActivity a) {
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.appFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private List<PlantEntity> ownDatabasePlants(String externalId) throws Exception {
        GardenDatabase db = GardenDatabase.getDatabase(ApplicationProvider.getApplicationContext());
        return LiveDataTestUtil.await(db.plantDao().getPlantsByName(externalId));
    }

    @Test
    public void packageListShowsPackagesAndAFreePackageDownloads() throws Exception {
        DatabaseActivity a = start("ARGS_VIEW_DB_PLANT_PACKAGES", null);
        BeldeNoListFragment list = (BeldeNoListFragment) current(a);
        // title row + herbs + vegetables
        assertEquals(3, list.packages.size());

        a = start("ARGS_VIEW_DB_PLANT_PACKAGE_SELECTED", "herbs");
        BeldeNoFragment herbs = (BeldeNoFragment) current(a);
        assertEquals(2, herbs.displayRows.size());
        View download = herbs.recyclerView.findViewById(R.id.btn_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ownDatabasePlants("basil").size());
        assertEquals(1, ownDatabasePlants("parsley").size());
    }

    @Test
    public void aPaidPackageStaysLocked() {
        DatabaseActivity a = start("ARGS_VIEW_DB_PLANT_PACKAGE_SELECTED", "vegetables");
        BeldeNoFragment vegetables = (BeldeNoFragment) current(a);
        RecyclerView rows = vegetables.recyclerView;
        assertFalse(vegetables.selectedPackage.selected);
        assertEquals(View.GONE, rows.findViewById(R.id.btn_download).getVisibility());
    }

    @Test
    public void addingADatabasePlantStoresIt() throws Exception {
        DatabaseActivity a = start("ARGS_VIEW_DB_PLANT_PACKAGE_SELECTED", "herbs");
        BeldeNoFragment herbs = (BeldeNoFragment) current(a);
        // a plant row opens the external detail (R.id.plantFragment)
        View row = herbs.recyclerView.getLayoutManager().findViewByPosition(1);
        row.performClick();
        PlantDetailFragment detail = (PlantDetailFragment) current(a);
        assertTrue(detail.addPlantToLocalBtn.isEnabled());
        detail.addPlantToLocalBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ownDatabasePlants(detail.plant.externalId).size());
    }
}
