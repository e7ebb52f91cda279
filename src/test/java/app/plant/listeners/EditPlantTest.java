/*
 * Drives the plant editor in SecondLevelActivity under Robolectric and reads the stored results
 * from GardenDatabase after each scenario closes. The wizard test fills three pages and adds a
 * task through the embedded task editor. It saves, then relaunches on the stored id to rename the
 * plant. A second test covers refusal of an empty name and the unsaved-changes prompt on back. The
 * last covers the external plant form, which leaves unchanged without a prompt and stores a typed
 * note.
 */
package app.plant.listeners;

import static de.belvaro.TestSupport.await;
import static de.belvaro.TestSupport.idle;
import static de.belvaro.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.jaygoo.widget.RangeSeekBar;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.entity.ActionEntity;
import app.entity.PlantEntity;
import app.viewmodel.PlantViewModel;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.SecondLevelActivity;

/** The plant editor wizard and the external plant form, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class EditPlantTest {
    /**
     * Application context for the launch intents and for every database lookup.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();

    @Before
    public void freshApp() {
        de.belvaro.TestSupport.freshStart();
        // opened here on this test's files, before a late thread of the last test can open it on its own
        GardenDatabase.getDatabase(ctx);
    }

    /**
     * The view extra picks the form; plantId -1 opens it for a new plant, while a stored id edits
     * that plant.
     */
    private static Intent editor(Context ctx, String view, long plantId) {
        return new Intent(ctx, SecondLevelActivity.class).putExtra("ARGS_VIEW_ID", view).putExtra("ARGS_PLANT_ID", plantId);
    }

    /** A new plant with a name, a category, a range and a task is stored; editing it changes it. */
    @Test
    public void newPlantIsStoredThenEdited() {
        // Launched with -1, so the wizard starts empty.
        try (ActivityScenario<SecondLevelActivity> s = ActivityScenario.launch(editor(ctx, "ARGS_VIEW_PLANT_EDIT", -1L))) {
            s.onActivity(a -> {
                idle();
                ((EditText) a.findViewById(R.id.plantNameEdit)).setText("Tomato");
                ((Spinner) a.findViewById(R.id.categorySpinner)).setSelection(1);
                ((ViewPager) a.findViewById(R.id.formViewPager)).setCurrentItem(1);
                idle();
                ((RangeSeekBar) a.findViewById(R.id.height_slider)).setProgress(20, 40);
                ((ViewPager) a.findViewById(R.id.formViewPager)).setCurrentItem(2);
                a.findViewById(R.id.detail_action_placeholder).performClick();   // "add a task" opens the editor
                idle();
                ((Spinner) a.findViewById(R.id.action_type)).setSelection(3);
                idle();   // the type's label lands in the name before the name is typed
                ((TextView) a.findViewById(R.id.action_name)).setText("Water");
                ((RecyclerView) a.findViewById(R.id.action_months)).getChildAt(4).performClick();   // May
                ((TextView) a.findViewById(R.id.action_description)).setText("rain water");         // after the month
                // waitUntil holds the block until the activity is finishing, so the database reads
                // after the scenario find the saved plant.
                a.findViewById(R.id.savePlantBtn).performClick();
                waitUntil(a::isFinishing);
            });
        }
        // Exactly one plant row must exist, with a category from the spinner and a seedDepthStart
        // set.
        List<PlantEntity> plants = await(GardenDatabase.getDatabase(ctx).plantDao().getPlantsSorted());
        assertEquals(1, plants.size());
        PlantEntity stored = plants.get(0);
        assertEquals("Tomato", stored.plantName);
        assertNotNull(stored.category);
        assertNotNull(stored.seedDepthStart);
        List<ActionEntity> tasks = await(GardenDatabase.getDatabase(ctx).actionDao().getByParentId(stored.id));
        assertEquals("Water", tasks.get(0).title);
        assertEquals("rain water", tasks.get(0).note);
        // Clicking month child 4 gives the summary "4#"; the task also carries the plant's name.
        assertEquals("4#", tasks.get(0).summary);
        assertEquals("Tomato", tasks.get(0).plantName);

        // Relaunched on the stored id: the name field must come back filled before it is changed.
        try (ActivityScenario<SecondLevelActivity> s = ActivityScenario.launch(editor(ctx, "ARGS_VIEW_PLANT_EDIT", stored.id))) {
            s.onActivity(a -> {
                idle();
                EditText name = a.findViewById(R.id.plantNameEdit);
                assertEquals("Tomato", name.getText().toString());
                name.setText("Cherry tomato");
                a.findViewById(R.id.savePlantBtn).performClick();
                waitUntil(a::isFinishing);
            });
        }
        // The rename must update the same row, looked up by its id.
        assertEquals("Cherry tomato", await(GardenDatabase.getDatabase(ctx).plantDao().getPlantById(stored.id)).plantName);
    }

    /** An empty name is refused with a dialog; leaving with changes asks first. */
    @Test
    public void emptyNameRefusedAndLeavingAsks() {
        try (ActivityScenario<SecondLevelActivity> s = ActivityScenario.launch(editor(ctx, "ARGS_VIEW_PLANT_EDIT", -1L))) {
            s.onActivity(a -> {
                idle();
                // Saving with no name must show a dialog rather than finish; it is dismissed so
                // that the next latest dialog is the leave prompt.
                a.findViewById(R.id.savePlantBtn).performClick();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());   // "name missing"
                ShadowDialog.getLatestDialog().dismiss();
                ((EditText) a.findViewById(R.id.plantNameEdit)).setText("Bean");
                // With a typed name, back must show the unsaved-changes dialog and keep the
                // activity open.
                a.onBackPressed();
                idle();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());   // unsaved changes
                assertTrue(!a.isFinishing());
            });
        }
        // Neither the refused save nor the prompted back stored a plant.
        assertEquals(0, await(GardenDatabase.getDatabase(ctx).plantDao().getPlantsSorted()).size());
    }

    /** The external plant form leaves unchanged without asking, and saves the plant's note. */
    @Test
    public void externalPlantNoteIsSaved() throws Exception {
        PlantEntity plant = new PlantEntity("Basil", "basil.jpg");
        long id = de.belvaro.TestSupport.offMain(() -> GardenDatabase.getDatabase(ctx).plantDao().insertPlantRow(plant));
        // The external form is opened on the id of the row inserted just above.
        try (ActivityScenario<SecondLevelActivity> s = ActivityScenario.launch(editor(ctx, "ARGS_VIEW_PLANT_EDIT_EXTERNAL", id))) {
            s.onActivity(a -> {
                idle();
                // Back with no edits must finish the activity at once, with no dialog.
                a.onBackPressed();
                idle();
                assertTrue(a.isFinishing());
            });
        }
        // A second launch on the same row types a note and saves it.
        try (ActivityScenario<SecondLevelActivity> s = ActivityScenario.launch(editor(ctx, "ARGS_VIEW_PLANT_EDIT_EXTERNAL", id))) {
            s.onActivity(a -> {
                idle();
                ((EditText) a.findViewById(R.id.input_plant_note)).setText("sunny window");
                a.findViewById(R.id.savePlantBtn).performClick();
                waitUntil(a::isFinishing);
            });
        }
        // The note must be stored on the same row.
        assertEquals("sunny window", await(GardenDatabase.getDatabase(ctx).plantDao().getPlantById(id)).note);
    }
}
