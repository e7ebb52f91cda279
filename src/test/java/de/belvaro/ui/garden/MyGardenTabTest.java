/*
 * Writes a patch, a plant flagged for the gallery and a garden with its photo into GardenDatabase
 * through TestSupport.offMain, then launches MainActivity and checks the patch list texts and the
 * header gallery. Header photos are read through headerPhotos, which collects the name of each
 * gallery item and must come in garden, patch, plant order. While the activity is still running,
 * the garden row is then cleared and deleted, and after a settle only the patch and plant photos
 * may remain.
 */
package de.belvaro.ui.garden;

import de.belvaro.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.entity.GardenEntity;
import app.entity.GardenImageEntity;
import app.entity.PatchEntity;
import app.entity.PlantEntity;
import app.plant2.ItemData;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.MainActivity;
import de.belvaro.ui.shared.ImageGallery;

/** The garden tab (start of MainActivity) shows a stored patch and plant, their and the garden's photos in the header, and a tip from Firestore. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyGardenTabTest {
    /** The photos of the header's slides, which its gallery shows too. */
    private static List<String> headerPhotos(MainActivity activity) {
        List<String> photos = new ArrayList<>();
        // Each ItemData name holds a photo path here, since the assertions compare these names
        // with the stored file paths.
        for (ItemData item : ((ImageGallery) activity.findViewById(R.id.imageGallery)).getItems()) photos.add(item.name);
        return photos;
    }

    @Test
    public void gardenTabShowsStoredPatchPlantAndTip() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.storeConsent(app);
        GardenDatabase db = GardenDatabase.getDatabase(app);
        // The paths sit under the app's files directory and are compared only as strings; nothing
        // here writes the files.
        String gardenPhoto = app.getFilesDir() + "/garden.jpg", patchPhoto = app.getFilesDir() + "/beet.jpg", plantPhoto = app.getFilesDir() + "/tomate.jpg";
        // Each write is wrapped in TestSupport.offMain rather than called directly on the test
        // thread.
        TestSupport.offMain(() -> db.patchDao().insertProject(new PatchEntity("Beet am Zaun", patchPhoto, "", true, 0)));
        PlantEntity plant = new PlantEntity("Tomate", plantPhoto);
        plant.isFavourite = false;
        plant.firebase = false;
        // With inGallery true, the plant's photo is expected third in the header, after the garden
        // and patch photos.
        plant.inGallery = true;
        TestSupport.offMain(() -> db.plantDao().insertPlantRow(plant));
        // the garden editor stores a photo as the garden's image and as an image row
        TestSupport.offMain(() -> db.gardenDao().insertGarden(new GardenEntity(0L, "Garten", gardenPhoto)));
        // The same path is stored as an image row for garden id 0, matching the garden row's id
        // 0L.
        TestSupport.offMain(() -> db.gardenDao().updateGardenImage(new GardenImageEntity(gardenPhoto, 0L)));

        try (ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class)) {
            TestSupport.settle();
            scenario.onActivity(activity -> {
                View list = activity.findViewById(R.id.patchListRecycler);
                List<String> shown = TestSupport.laidOutTexts(list);
                assertTrue(shown.toString(), shown.contains("Beet am Zaun"));
                // The plant is checked only through the my-plants headline string, not by its
                // name.
                assertTrue(shown.toString(), shown.contains(activity.getString(R.string.card_my_plants_headline)));
                assertTrue(shown.toString(), shown.contains("Garden walk") || shown.contains("Gartenrundgang"));
                // The order matters: the garden photo first, then the patch photo, then the plant
                // photo.
                assertEquals(Arrays.asList(gardenPhoto, patchPhoto, plantPhoto), headerPhotos(activity));
            });
            // the photo deleted in the garden editor, stored as its save does
            TestSupport.offMain(() -> db.gardenDao().updateGarden(new GardenEntity(0L, "Garten", "")));
            // Both writes come before the settle, and the expected list after it drops only the
            // garden photo.
            TestSupport.offMain(() -> db.gardenDao().deleteGarden(0L));
            TestSupport.settle();
            scenario.onActivity(activity -> assertEquals(Arrays.asList(patchPhoto, plantPhoto), headerPhotos(activity)));
        }
    }
}
