/*
 * Starts DatabaseActivity on its plant packages view and moves from the package list to a package
 * and to a database plant's detail, as row and button clicks do. shown settles the main looper,
 * then reads the NavHostFragment's primary fragment, so each step sees the destination the click
 * navigated to. stored reads my plants by external id after settling, which checks what each add
 * button wrote. Every test starts from freshStart.
 */
package de.belvaro.search;

import static de.belvaro.TestSupport.await;
import static de.belvaro.TestSupport.freshStart;
import static de.belvaro.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.entity.PlantEntity;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.DatabaseActivity;
import de.belvaro.ui.fragment.plant.PlantDetailFragment;
import de.belvaro.ui.fragment.sets.BeldeNoFragment;
import de.belvaro.ui.fragment.sets.BeldeNoListFragment;

/** Plant packages and database plant detail, in DatabaseActivity as MyGardenFragment starts it. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest {

    @Before
    public void fresh() {
        freshStart();
    }

    private static DatabaseActivity start() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DatabaseActivity.class)
                .putExtra("ARGS_VIEW_ID", "ARGS_VIEW_DB_PLANT_PACKAGES");
        // setup takes the activity through create, start and resume, and settle then lets the
        // first list load.
        DatabaseActivity activity = Robolectric.buildActivity(DatabaseActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static Fragment shown(DatabaseActivity activity) throws Exception {
        // Settling first finishes the navigation before the current destination is read.
        settle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.appFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens a package of the list as a tap on its row does. */
    private static BeldeNoFragment open(DatabaseActivity activity, BeldeNoListFragment list, int row) throws Exception {
        // Clicking the row's item view navigates to the package fragment.
        list.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        return (BeldeNoFragment) shown(activity);
    }

    private static List<PlantEntity> stored(String externalId) throws Exception {
        GardenDatabase db = GardenDatabase.getDatabase(ApplicationProvider.getApplicationContext());
        // Settles so that writes started by a click have finished before the read.
        settle();
        return await(db.plantDao().getPlantsByExternalId(externalId));
    }

    @Test
    public void packagesShowAFreeOneDownloadsAndAPaidOneStaysLocked() throws Exception {
        DatabaseActivity activity = start();
        BeldeNoListFragment list = (BeldeNoListFragment) shown(activity);
        assertEquals(3, list.packages.size()); // header row, herbs, vegetables
        // Row 1 is the herbs package, with two plants and its description text.
        BeldeNoFragment herbs = open(activity, list, 1);
        assertEquals(2, herbs.plants.size());
        assertEquals("Basil, parsley and more.", ((TextView) herbs.recyclerView.findViewById(R.id.package_copy)).getText().toString());
        herbs.recyclerView.findViewById(R.id.package_add_button).performClick();
        // Both plants are stored as my plants, with firebase false.
        assertFalse(stored("basil").get(0).firebase);
        assertFalse(stored("parsley").get(0).firebase);

        activity.onBackPressed();
        // Row 2 is a paid package. It is not selected and its add button is hidden.
        BeldeNoFragment vegetables = open(activity, (BeldeNoListFragment) shown(activity), 2);
        assertFalse(vegetables.selectedPackage.selected);
        assertEquals(View.GONE, vegetables.recyclerView.findViewById(R.id.package_add_button).getVisibility());
    }

    @Test
    public void aPackageDownloadedAgainUpdatesItsPlantsWithoutDoubles() throws Exception {
        DatabaseActivity activity = start();
        open(activity, (BeldeNoListFragment) shown(activity), 1).recyclerView.findViewById(R.id.package_add_button).performClick();
        // One download stores basil once.
        assertEquals(1, stored("basil").size());

        activity.onBackPressed();
        BeldeNoFragment herbs = open(activity, (BeldeNoListFragment) shown(activity), 1);
        // On reopening, the package knows its plants are downloaded and shows the update button.
        assertTrue(herbs.hasDownloadedPlants);
        assertEquals(View.VISIBLE, herbs.recyclerView.findViewById(R.id.package_update_button).getVisibility());
        herbs.recyclerView.findViewById(R.id.package_add_button).performClick();
        // Adding again updates the rows in place: still one basil and one parsley.
        assertEquals(1, stored("basil").size());
        assertEquals(1, stored("parsley").size());
    }

    @Test
    public void aDatabasePlantIsAddedToMyPlants() throws Exception {
        DatabaseActivity activity = start();
        BeldeNoFragment herbs = open(activity, (BeldeNoListFragment) shown(activity), 1);
        // Row 1 of the package's list opens a plant's detail.
        herbs.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        PlantDetailFragment detail = (PlantDetailFragment) shown(activity);
        // The add button is enabled before the plant is stored, and a click stores it as my plant.
        assertTrue(detail.addPlantToLocalBtn.isEnabled());
        detail.addPlantToLocalBtn.performClick();
        assertFalse(stored(detail.plant.externalId).get(0).firebase);

        // opened again and added again, it stays one plant
        activity.onBackPressed();
        ((BeldeNoFragment) shown(activity)).recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((PlantDetailFragment) shown(activity)).addPlantToLocalBtn.performClick();
        // Checked by external id, so a second row would make the size 2.
        assertEquals(1, stored(detail.plant.externalId).size());
    }
}
