package de.belvaro.data.database;

import static de.belvaro.TestSupport.await;
import static de.belvaro.TestSupport.finish;
import static de.belvaro.TestSupport.freshStart;
import static de.belvaro.TestSupport.offMain;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.entity.ActionEntity;
import app.entity.GardenEntity;
import app.entity.PlantEntity;
import app.viewmodel.ActionViewModel;
import app.viewmodel.PlantViewModel;

/** J03: the view models store and read through GardenDatabase (version 55), which upgrades old files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GardenDatabaseTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void closeDatabase() {
        de.belvaro.TestSupport.closeDatabase();
    }

    @Before
    public void freshDatabase() {
        freshStart();
    }

    @Test
    public void viewModelsStoreAndReadPlantAndAction() throws Exception {
        PlantViewModel plants = new PlantViewModel(app);
        finish(plants.insert(new PlantEntity("Tomate", "tomate.jpg")));
        PlantEntity stored = await(plants.allPlants).get(0);
        assertEquals("Tomate", stored.plantName);
        assertEquals("tomate.jpg", stored.imagePath);

        ActionViewModel actions = new ActionViewModel(app);
        ActionEntity action = new ActionEntity(3);
        action.title = "Gießen";
        action.plantId = stored.id;
        action.summary = "4#5#";
        finish(actions.insert(action, null));
        List<ActionEntity> read = await(actions.getActions());
        assertEquals(1, read.size());
        assertEquals("Gießen", read.get(0).title);
        assertEquals(stored.id, read.get(0).plantId.longValue());
        assertEquals(3, read.get(0).actionType);
        assertEquals("4#5#", read.get(0).summary);
        GardenDatabase db = GardenDatabase.getDatabase(app);
        assertEquals(55, offMain(() -> db.getOpenHelper().getReadableDatabase().getVersion()).intValue());
    }

    @Test
    public void myPlantsAreNewestFirstAndKeptApartFromDatabasePlants() throws Exception {
        PlantViewModel plants = new PlantViewModel(app);
        PlantEntity older = new PlantEntity("Tomate", "a.jpg");
        older.createdAt = new Date(1000);
        PlantEntity newer = new PlantEntity("Tomatillo", "b.jpg");
        newer.createdAt = new Date(2000);
        PlantEntity databasePlant = new PlantEntity("Tomate rot", "c.jpg");
        databasePlant.isWatered = true; // firebase = 1: a plant of the plant database
        finish(plants.insert(older));
        finish(plants.insert(newer));
        finish(plants.insert(databasePlant));

        assertEquals(List.of("Tomatillo", "Tomate"), names(await(plants.allPlants)));
        assertEquals(List.of("Tomate"), names(await(plants.searchPlants("Tomate"))));
        assertEquals(List.of("Tomate rot"), names(await(plants.findPlants("Tomate"))));
    }

    @Test
    public void version2DatabaseIsUpgradedThroughTheMigrations() throws Exception {
        // plants_table as it stood before every ADD COLUMN of the migrations 2→55
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("Garden_database"), null);
        old.execSQL("CREATE TABLE plants_table (`name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        old.execSQL("INSERT INTO plants_table (name, imagePath) VALUES ('Bohne', 'bohne.jpg')");
        old.setVersion(2);
        old.close();

        GardenDatabase db = GardenDatabase.getDatabase(app);
        List<PlantEntity> plants = await(db.plantDao().getPlantsSorted());
        assertEquals(1, plants.size());
        assertEquals("Bohne", plants.get(0).plantName);
        GardenEntity garden = new GardenEntity(null, "Beet", "beet.jpg");
        long gardenId = offMain(() -> db.gardenDao().insertGarden(garden));
        assertEquals(1, await(db.gardenDao().getAllGardens()).size());
        assertEquals(1L, gardenId);
    }

    private static List<String> names(List<PlantEntity> plants) {
        List<String> names = new ArrayList<>();
        for (PlantEntity plant : plants) names.add(plant.plantName);
        return names;
    }
}
