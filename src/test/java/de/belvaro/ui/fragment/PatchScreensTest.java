/*
 * Exercises the patch form and the pick-patches-for-a-plant screen of SecondLevelActivity, each
 * chosen by the ARGS_VIEW_ID extra. Each test seeds rows through the DAOs and drives views through
 * the scenario or a held activity. It then waits on DAO queries until the stored state appears,
 * because saving finishes after the click returns. freshStart runs before each test and the
 * database is closed after it. The three tests save a new patch across a recreate, edit a patch
 * that has a photo, and pick one of two patches for a plant.
 */
package de.belvaro.ui.fragment;

import static de.belvaro.TestSupport.await;
import static de.belvaro.TestSupport.freshStart;
import static de.belvaro.TestSupport.idle;
import static de.belvaro.TestSupport.offMain;
import static de.belvaro.TestSupport.waitFor;
import static de.belvaro.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.entity.PatchEntity;
import app.entity.PatchImageEntity;
import app.entity.PlantEntity;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.SecondLevelActivity;

/** The patch form stores a new patch, also after a rotation; ARGS_VIEW_PATCH_ADD_TO_PLANT shows a grid to sort, pick and link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchScreensTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void resetSingletons() {
        freshStart();
    }

    @After
    public void closeDatabase() {
        de.belvaro.TestSupport.closeDatabase();
    }

    @Test
    public void newPatchIsStored() throws Exception {
        // Without ARGS_PATCH_ID the form starts empty and saving creates a new patch.
        Intent intent = new Intent(app, SecondLevelActivity.class).putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_ADD");
        try (ActivityScenario<SecondLevelActivity> scenario = ActivityScenario.launch(intent)) {
            idle();
            scenario.onActivity(activity -> {
                ((EditText) activity.findViewById(R.id.nameEtd)).setText("Hochbeet");
                ((EditText) activity.findViewById(R.id.note)).setText("sonnig");
            });
            // a rotation keeps the form and what was typed
            scenario.recreate();
            idle();
            // The save click goes to the recreated activity, so the typed values reach the
            // database only if they came through the recreate.
            scenario.onActivity(activity -> activity.findViewById(R.id.action_save).performClick());
            GardenDatabase db = GardenDatabase.getDatabase(app);
            // The query may report before the insert lands, so waitFor waits for a list that
            // contains the new name instead of taking the first result.
            List<PatchEntity> patches = waitFor(db.patchDao().getAllProjects(),
                    list -> list.stream().anyMatch(p -> "Hochbeet".equals(p.patchName)));
            // get() finds a match here because waitFor returned only once a patch with this name
            // was present.
            PatchEntity stored = patches.stream().filter(p -> "Hochbeet".equals(p.patchName)).findFirst().get();
            assertEquals("sonnig", stored.note);
        }
    }

    @Test
    public void editedPatchKeepsItsPhoto() throws Exception {
        GardenDatabase db = GardenDatabase.getDatabase(app);
        // The patch row and its image row carry the same path, so the check after saving can tell
        // that the photo was kept.
        long patchId = offMain(() -> db.patchDao().insertProject(new PatchEntity("Beet A", "/photos/beet.jpg", null, false, -1)));
        offMain(() -> db.patchDao().insertImage(new PatchImageEntity("/photos/beet.jpg", patchId)));
        Intent intent = new Intent(app, SecondLevelActivity.class)
                .putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_ADD").putExtra("ARGS_PATCH_ID", patchId);
        try (ActivityScenario<SecondLevelActivity> scenario = ActivityScenario.launch(intent)) {
            SecondLevelActivity[] form = new SecondLevelActivity[1];
            // The activity is held outside onActivity so the test can later type, click and poll
            // isFinishing on it directly.
            scenario.onActivity(activity -> form[0] = activity);
            EditText name = form[0].findViewById(R.id.nameEtd);
            // Waiting for the stored name shows that the form has loaded the patch before the test
            // edits it.
            waitUntil(() -> "Beet A".contentEquals(name.getText()));
            // Idling lets any remaining loading work on the main looper finish before the field is
            // changed.
            idle();
            name.setText("Beet B");
            form[0].findViewById(R.id.action_save).performClick();
            // the form closes once the patch is stored and its image rows are written anew
            waitUntil(form[0]::isFinishing);
            // After the form has closed, await reads the patch once; its name must carry the edit.
            assertEquals("Beet B", await(db.patchDao().getProjectById(patchId)).patchName);
            // Waiting for a non-empty list covers the time until the rewritten image rows are
            // visible to the query.
            List<PatchImageEntity> photos = waitFor(db.patchDao().getPatchImages(patchId), list -> !list.isEmpty());
            assertEquals("/photos/beet.jpg", photos.get(0).imagePath);
        }
    }

    @Test
    public void patchesArePickedForAPlant() throws Exception {
        GardenDatabase db = GardenDatabase.getDatabase(app);
        PlantEntity plant = new PlantEntity("Tomate", "");
        plant.isFavourite = false;
        plant.firebase = false;
        long plantId = offMain(() -> db.plantDao().insertPlantRow(plant));
        // Beet B is inserted before Beet A, so a list in insert order would put B first; A at
        // position 0 therefore shows the name sort.
        offMain(() -> db.patchDao().insertProject(new PatchEntity("Beet B", "", null, false, -1)));
        // Only Beet A's id is kept, for the final check that it alone was linked to the plant.
        long first = offMain(() -> db.patchDao().insertProject(new PatchEntity("Beet A", "", null, false, -1)));

        Intent intent = new Intent(app, SecondLevelActivity.class)
                .putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_ADD_TO_PLANT").putExtra("ARGS_PLANT_ID", plantId);
        try (ActivityScenario<SecondLevelActivity> scenario = ActivityScenario.launch(intent)) {
            RecyclerView[] grid = new RecyclerView[1];
            scenario.onActivity(activity -> grid[0] = activity.findViewById(R.id.recycler));
            // Both patches must be in the grid before it is laid out and the first tile is read.
            waitUntil(() -> grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() == 2);
            scenario.onActivity(activity -> {
                grid[0].measure(1080, 1920);
                grid[0].layout(0, 0, 1080, 1920);
                // sorted by name, A first; a tap on a tile selects it in this mode
                RecyclerView.ViewHolder tile = grid[0].findViewHolderForAdapterPosition(0);
                assertEquals("Beet A", ((android.widget.TextView) tile.itemView.findViewById(R.id.patch_name)).getText().toString());
                tile.itemView.performClick();
                // The action button stores the selected tiles as links to the plant.
                activity.findViewById(R.id.patch_list_action_button).performClick();
            });
            List<PatchEntity> ofPlant = waitFor(db.patchDao().getByParentId(plantId), list -> !list.isEmpty());
            // Exactly one link must exist, so the untapped Beet B stayed unlinked.
            assertEquals(1, ofPlant.size());
            assertEquals(first, ofPlant.get(0).id);
        }
    }
}
