package de.belvaro.ui.garden;

import de.belvaro.TestSupport;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.entity.PatchEntity;
import app.entity.PlantEntity;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.MainActivity;

/** J04: the garden tab (start of MainActivity) shows a stored patch and plant and a tip from Firestore. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyGardenTabTest {
    @Test
    public void gardenTabShowsStoredPatchPlantAndTip() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.storeConsent(app);
        GardenDatabase db = GardenDatabase.getDatabase(app);
        TestSupport.offMain(() -> db.patchDao().insertProject(new PatchEntity("Beet am Zaun", "", "", false, 0)));
        PlantEntity plant = new PlantEntity("Tomate", "");
        plant.isFavourite = false;
        plant.isWatered = false;
        TestSupport.offMain(() -> db.plantDao().insertPlantRow(plant));

        try (ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class)) {
            TestSupport.settle();
            scenario.onActivity(activity -> {
                View list = activity.findViewById(R.id.patchListRecycler);
                List<String> shown = TestSupport.laidOutTexts(list);
                assertTrue(shown.toString(), shown.contains("Beet am Zaun"));
                assertTrue(shown.toString(), shown.contains(activity.getString(R.string.card_my_plants_headline)));
                assertTrue(shown.toString(), shown.contains("Garden walk") || shown.contains("Gartenrundgang"));
            });
        }
    }
}
