/*
 * Launches SecondLevelActivity on the patch detail view for rows stored straight through the DAOs,
 * and steps through its bottom navigation tabs. The first test links one plant to one patch and
 * adds one task on the patch. It checks that the overview tab's action list fills, then on the
 * plants tab checks that the row names the plant and deletes it through its confirm dialog. The
 * second test switches through other tabs and back to the detail tab, then waits until the name
 * field shows the patch again. Tab changes and clicks run inside onActivity, while the waits poll
 * outside it.
 */
package de.belvaro.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import static de.belvaro.TestSupport.idle;
import static de.belvaro.TestSupport.offMain;
import static de.belvaro.TestSupport.waitFor;
import static de.belvaro.TestSupport.waitUntil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.entity.ActionEntity;
import app.entity.IdPair;
import app.entity.PatchEntity;
import app.entity.PlantEntity;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.SecondLevelActivity;

/** A stored patch shows its task and its plant; removing the plant removes the link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchDetailTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void closeDatabase() {
        de.belvaro.TestSupport.closeDatabase();
    }

    @Test
    public void patchShowsItsTaskAndPlant() throws Exception {
        GardenDatabase db = GardenDatabase.getDatabase(app);
        PlantEntity plant = new PlantEntity("Tomate", "");
        plant.isFavourite = false;
        plant.firebase = false;
        // The row id returned by the insert is used both for the link and for the final check that
        // the link is gone.
        long plantId = offMain(() -> db.plantDao().insertPlantRow(plant));
        long patchId = offMain(() -> db.patchDao().insertProject(new PatchEntity("Beet A", "", null, false, -1)));
        // IdPair takes the patch id first and the plant id second; the lambda returns null so it
        // fits offMain as a Callable with a result.
        offMain(() -> { db.patchDao().insertPlantLinks(Collections.singletonList(new IdPair(patchId, plantId))); return null; });
        ActionEntity task = new ActionEntity(1);
        task.title = "Gießen";
        // Tying the task to the patch through patchId is what makes it appear in the overview
        // tab's action list.
        task.patchId = patchId;
        task.startDate = new Date();
        offMain(() -> db.actionDao().insertItem(task));

        Intent intent = new Intent(app, SecondLevelActivity.class)
                .putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL").putExtra("ARGS_PATCH_ID", patchId);
        try (ActivityScenario<SecondLevelActivity> scenario = ActivityScenario.launch(intent)) {
            idle();
            scenario.onActivity(activity -> ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation))
                    .setSelectedItemId(R.id.home_patch_overview));
            // A one-element array lets the lambdas passed to onActivity hand a view out, since a
            // lambda may capture only effectively final locals.
            RecyclerView[] list = new RecyclerView[1];
            scenario.onActivity(activity -> list[0] = activity.findViewById(R.id.rvPatchActions));
            // The list is filled after the tab change, so waitUntil polls until the adapter is set
            // and has at least one row.
            waitUntil(() -> list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0);

            scenario.onActivity(activity -> ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation))
                    .setSelectedItemId(R.id.home_patch_plants));
            // The plants tab shows a list with a different id, so the array is refilled after the
            // switch.
            scenario.onActivity(activity -> list[0] = activity.findViewById(R.id.recycler));
            waitUntil(() -> list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1);
            scenario.onActivity(activity -> {
                // Measuring and laying out with fixed sizes makes the RecyclerView bind its rows,
                // so a view holder exists at position 0.
                list[0].measure(1080, 1920);
                list[0].layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder row = list[0].findViewHolderForAdapterPosition(0);
                assertTrue(((TextView) row.itemView.findViewById(R.id.name)).getText().toString().contains("Tomate"));
                // Deleting asks for confirmation first; clicking the positive button of the latest
                // dialog confirms it.
                row.itemView.findViewById(R.id.plant_delete_btn).performClick();
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            });
            // The link counts as removed once the plant's list of patches is empty; waitFor keeps
            // reading that query until the predicate holds.
            waitFor(db.patchDao().getByParentId(plantId), java.util.List::isEmpty);
        }
    }

    @Test
    public void patchTabShowsThePatchAgainAfterTheOtherTabs() throws Exception {
        GardenDatabase db = GardenDatabase.getDatabase(app);
        long patchId = offMain(() -> db.patchDao().insertProject(new PatchEntity("Beet A", "", null, false, -1)));
        Intent intent = new Intent(app, SecondLevelActivity.class)
                .putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL").putExtra("ARGS_PATCH_ID", patchId);
        try (ActivityScenario<SecondLevelActivity> scenario = ActivityScenario.launch(intent)) {
            // The detail tab is visited a second time after two other tabs; idling after each
            // switch lets the tab change finish before the next one.
            for (int tab : new int[] {R.id.home_patch_overview, R.id.home_patch_detail, R.id.home_patch_plants, R.id.home_patch_detail}) {
                scenario.onActivity(activity -> ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab));
                idle();
            }
            TextView[] name = new TextView[1];
            scenario.onActivity(activity -> name[0] = activity.findViewById(R.id.edittext_name_value));
            // contentEquals compares directly with the CharSequence from getText, and the loop
            // repeats until the loaded name appears.
            waitUntil(() -> "Beet A".contentEquals(name[0].getText()));
        }
    }
}
