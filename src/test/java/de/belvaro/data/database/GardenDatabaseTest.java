package de.belvaro.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.entity.ActionEntity;
import app.entity.GardenEntity;
import app.entity.PlantEntity;

/** J03: GardenDatabase.getDatabase opens the Room database (version 55) and upgrades old files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GardenDatabaseTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void closeDatabase() {
        if (GardenDatabase.instance != null) {
            GardenDatabase.instance.close();
            GardenDatabase.instance = null;
        }
    }

    @Before
    public void freshDatabase() {
        // the database is a process-wide singleton; each test here is a new process's first start
        GardenDatabase.instance = null;
    }

    @Test
    public void freshDatabaseStoresAndReadsPlantAndAction() throws Exception {
        GardenDatabase db = GardenDatabase.getDatabase(app);
        PlantEntity plant = new PlantEntity("Tomate", "tomate.jpg");
        plant.isFavourite = false;
        plant.isWatered = false;
        long plantId = offMain(() -> db.plantDao().insertPlantRow(plant));
        ActionEntity action = new ActionEntity(3);
        action.title = "Gießen";
        action.plantId = plantId;
        action.summary = "4#5#";
        offMain(() -> db.actionDao().insertItem(action));

        PlantEntity stored = await(db.plantDao().getPlantById(plantId));
        assertEquals("Tomate", stored.plantName);
        assertEquals("tomate.jpg", stored.imagePath);
        List<ActionEntity> actions = await(db.actionDao().getByParentId(plantId));
        assertEquals(1, actions.size());
        assertEquals("Gießen", actions.get(0).title);
        assertEquals(3, actions.get(0).actionType);
        assertEquals("4#5#", actions.get(0).summary);
        assertEquals(55, offMain(() -> db.getOpenHelper().getReadableDatabase().getVersion()).intValue());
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

    /** Room refuses queries on the main thread: run them on another one, as the app does. */
    private static <T> T offMain(java.util.concurrent.Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static void offMain(Runnable work) throws Exception {
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static <T> T await(LiveData<T> live) throws InterruptedException {
        live.observeForever(value -> { });
        for (int i = 0; i < 500 && live.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(live.getValue());
        return live.getValue();
    }
}
