/*
 * Reads plants and gardens through PlantViewModel and GardenDatabase's DAOs. It also writes an old
 * database file by hand with SQLiteDatabase at version 2, so that GardenDatabase.getDatabase has
 * to upgrade it before reading. Each test starts with freshStart and ends with
 * TestSupport.closeDatabase. The class runs under a plain Application, and one test switches to
 * GrowApp so that MainActivity can be launched on the upgraded file.
 */
package de.belvaro.data.database;

import static de.belvaro.TestSupport.await;
import static de.belvaro.TestSupport.finish;
import static de.belvaro.TestSupport.freshStart;
import static de.belvaro.TestSupport.idle;
import static de.belvaro.TestSupport.offMain;
import static de.belvaro.TestSupport.screen;
import static de.belvaro.TestSupport.storeConsent;
import static de.belvaro.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.entity.GardenEntity;
import app.entity.PlantEntity;
import app.viewmodel.PlantViewModel;
import de.belvaro.GrowApp;
import de.belvaro.R;
import de.belvaro.ui.activity.MainActivity;
import de.belvaro.ui.fragment.PlantListFragment;

/** The view models read through GardenDatabase, which upgrades old files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GardenDatabaseTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void closeDatabase() {
        // Closes the database after each test, so the next test's freshStart and hand-written file
        // do not meet an open connection.
        de.belvaro.TestSupport.closeDatabase();
    }

    @Before
    public void freshDatabase() {
        freshStart();
    }

    @Test
    public void myPlantsAreNewestFirstAndKeptApartFromDatabasePlants() throws Exception {
        PlantViewModel plants = new PlantViewModel(app);
        PlantEntity older = new PlantEntity("Tomate", "a.jpg");
        // Creation times of 1000 and 2000 ms fix the order: the later one must come first.
        older.createdAt = new Date(1000);
        PlantEntity newer = new PlantEntity("Tomatillo", "b.jpg");
        newer.createdAt = new Date(2000);
        PlantEntity databasePlant = new PlantEntity("Tomate rot", "c.jpg");
        databasePlant.firebase = true; // firebase = 1: a plant of the plant database
        // finish waits for each insert to complete, so the reads below see all three rows.
        finish(plants.insert(older));
        finish(plants.insert(newer));
        finish(plants.insert(databasePlant));

        // allPlants holds only my plants, newest first: Tomatillo (2000) before Tomate (1000). The
        // database plant "Tomate rot" is left out.
        assertEquals(List.of("Tomatillo", "Tomate"), names(await(plants.allPlants)));
        // searchPlants matches among my plants only: "Tomatillo" does not contain "Tomate", and
        // "Tomate rot" is a database plant.
        assertEquals(List.of("Tomate"), names(await(plants.searchPlants("Tomate"))));
        // findPlants searches the other way and returns only the database plant.
        assertEquals(List.of("Tomate rot"), names(await(plants.findPlants("Tomate"))));
    }

    /** plants_table as it stood before every ADD COLUMN of the migrations 2→55, with these plants. */
    private void version2Database(String... plants) {
        // Writes under the name Garden_database, the file GardenDatabase.getDatabase is expected
        // to open below.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("Garden_database"), null);
        // Only the three columns of the early schema, so every later migration has to add its
        // columns to this table.
        old.execSQL("CREATE TABLE plants_table (`name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The name is a bound argument and imagePath is stored as an empty string.
        for (String plant : plants) old.execSQL("INSERT INTO plants_table (name, imagePath) VALUES (?, '')", new Object[]{plant});
        // Sets the file's user version to 2, so opening it through GardenDatabase runs the upgrade
        // from version 2.
        old.setVersion(2);
        // Closed before GardenDatabase opens the same file.
        old.close();
    }

    @Test
    public void version2DatabaseIsUpgradedThroughTheMigrations() throws Exception {
        version2Database("Bohne");

        GardenDatabase db = GardenDatabase.getDatabase(app);
        // Reading the plants forces the open, and with it the upgrade, of the old file.
        List<PlantEntity> plants = await(db.plantDao().getPlantsSorted());
        assertEquals(1, plants.size());
        assertEquals("Bohne", plants.get(0).plantName);
        // The gardens table is created by a migration. An insert and a read on it show that the
        // table exists after the upgrade.
        GardenEntity garden = new GardenEntity(null, "Beet", "beet.jpg");
        long gardenId = offMain(() -> db.gardenDao().insertGarden(garden));
        assertEquals(1, await(db.gardenDao().getAllGardens()).size());
        // The table starts empty, so the first AUTOINCREMENT id is 1.
        assertEquals(1L, gardenId);
    }

    /** On an upgraded file, plants of a version-2 database have no category, and the Plants tab shows them. */
    @Test
    @Config(application = GrowApp.class)
    public void version2PlantsShowInThePlantsTab() throws Exception {
        version2Database("Bohne", "Erbse");
        // Stores consent before MainActivity is launched.
        storeConsent(app);
        // the upgrade through every migration takes longer than a screen's wait
        offMain(() -> GardenDatabase.getDatabase(app).getOpenHelper().getWritableDatabase());
        try (ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class)) {
            // A one-element array lets the lambda hand the fragment out to the code below.
            PlantListFragment[] list = new PlantListFragment[1];
            scenario.onActivity(activity -> {
                ((BottomNavigationView) activity.findViewById(R.id.home_nav)).setSelectedItemId(R.id.fragmentPlants);
                // Runs pending main-looper tasks so the fragment transaction started by the
                // navigation click has finished before screen reads the fragment.
                idle();
                list[0] = screen(activity);
            });
            // Polls until both upgraded plants are in the list.
            waitUntil(() -> list[0].plantItems.size() == 2);
        }
    }

    /**
     * Keeps only plant names, so lists can be compared in order.
     */
    private static List<String> names(List<PlantEntity> plants) {
        List<String> names = new ArrayList<>();
        for (PlantEntity plant : plants) names.add(plant.plantName);
        return names;
    }
}
