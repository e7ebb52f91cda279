/*
 * Launches MainActivity and SecondLevelActivity under Robolectric against rows written directly
 * through GardenDatabase's DAOs, then waits for the screens to show those rows. The plant helper
 * writes my-plant rows off the main thread. The text checks poll through waitUntil and shown,
 * which idles the main looper and searches the window's view tree. The list test chains sort,
 * favourite filter, filter reset, selection and delete on one fragment, so each step starts from
 * the state the step before left.
 */
package de.belvaro.plants;

import static de.belvaro.TestSupport.idle;
import static de.belvaro.TestSupport.offMain;
import static de.belvaro.TestSupport.screen;
import static de.belvaro.TestSupport.settle;
import static de.belvaro.TestSupport.storeConsent;
import static de.belvaro.TestSupport.waitFor;
import static de.belvaro.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.entity.ActionEntity;
import app.entity.IdPair;
import app.entity.PatchEntity;
import app.entity.PlantEntity;
import app.plant2.PlantDetail;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.MainActivity;
import de.belvaro.ui.activity.SecondLevelActivity;
import de.belvaro.ui.fragment.PlantListFragment;

/** The plant list tab, plant detail, plants by ids (a database plant's neighbours), and the filter and sort rules. */
@RunWith(RobolectricTestRunner.class)
public class PlantScreensTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void closeDatabase() {
        // Closes the database after each test.
        de.belvaro.TestSupport.closeDatabase();
    }

    /**
     * Inserts one of my plants (firebase false) with an empty image path and returns the new row
     * id from insertPlantRow, run off the main thread. A non-null externalId ties the row to a
     * plant of the plant database.
     */
    private long plant(String name, boolean favourite, int category, long created, String externalId) throws Exception {
        PlantEntity plant = new PlantEntity(name, "");
        plant.isFavourite = favourite;
        plant.firebase = false;
        plant.category = category;
        plant.createdAt = new Date(created);
        plant.externalId = externalId;
        return offMain(() -> GardenDatabase.getDatabase(app).plantDao().insertPlantRow(plant));
    }

    private static List<String> names(PlantListFragment fragment) {
        List<String> names = new ArrayList<>();
        // Every item is cast to PlantDetail, so the list must hold only PlantDetail items.
        for (Object item : fragment.plantItems) names.add(((PlantDetail) item).plant.plantName);
        return names;
    }

    @Test
    public void plantTabShowsSortsFiltersAndDeletes() throws Exception {
        // Stores consent before MainActivity is launched.
        storeConsent(app);
        // Creation times 1000, 3000 and 2000 differ from the name order, so the name order below
        // comes from sorting by name. Only Basil is a favourite.
        plant("Tomato", false, 1, 1000L, null);
        plant("Basil", true, 2, 3000L, null);
        plant("Carrot", false, 1, 2000L, null);
        try (ActivityScenario<MainActivity> scenario = ActivityScenario.launch(MainActivity.class)) {
            PlantListFragment[] list = new PlantListFragment[1];
            scenario.onActivity(activity -> {
                ((BottomNavigationView) activity.findViewById(R.id.home_nav)).setSelectedItemId(R.id.fragmentPlants);
                idle();
                list[0] = screen(activity);
            });
            PlantListFragment fragment = list[0];
            waitUntil(() -> fragment.plantItems.size() == 3);
            // The initial order is by name, A to Z.
            assertEquals(List.of("Basil", "Carrot", "Tomato"), names(fragment));
            // The header shows the count, here 3.
            assertTrue(fragment.frontLayerHeader.getText().toString().contains("3"));

            fragment.sortingSpinner.setSelection(1);            // Name Z-A
            // Item 1 of the spinner reverses the name order.
            waitUntil(() -> names(fragment).equals(List.of("Tomato", "Carrot", "Basil")));

            fragment.favouritesSwitch.performClick();           // stored through FilterViewModel
            // With the favourites switch on, only Basil is left, and the header count follows with
            // 1.
            waitUntil(() -> names(fragment).equals(List.of("Basil")));
            assertTrue(fragment.frontLayerHeader.getText().toString().contains("1"));
            fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_reset_filter));
            // The reset brings back all three. The sort stays Z-A, which the delete step below
            // relies on.
            waitUntil(() -> fragment.plantItems.size() == 3);

            RecyclerView recycler = fragment.plantsRecycler;
            // A measure and layout pass makes the RecyclerView create its child views. Without it,
            // getChildAt(0) would return null.
            recycler.measure(1000, 1000); recycler.layout(0, 0, 1000, 1000);
            View first = recycler.getChildAt(0);                 // Tomato (Z-A)
            // A long click selects the row, and the delete menu item then removes the selected
            // plants.
            fragment.onLongClick(first);
            fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_selected));
            waitUntil(() -> names(fragment).equals(List.of("Carrot", "Basil")));
            // The header text is checked in full, for example "2 plants".
            waitUntil(() -> fragment.frontLayerHeader.getText().toString().equals("2 plants"));
            // A row inserted directly into the database also updates the header, so the list
            // follows the table and not only its own actions.
            plant("Leek", false, 1, 4000L, null);
            waitUntil(() -> fragment.frontLayerHeader.getText().toString().equals("3 plants"));
        }
    }

    @Test
    public void plantDetailShowsDataActionsAndPatches() throws Exception {
        // Builds a plant with one action (type 3, linked by plantId) and one patch linked through
        // an IdPair of patch id and plant id. Each text then has to appear on its own tab of the
        // detail screen.
        long id = plant("Basil", true, 2, 1000L, null);
        GardenDatabase db = GardenDatabase.getDatabase(app);
        ActionEntity action = new ActionEntity(3);
        action.title = "Water";
        action.plantId = id;
        offMain(() -> db.actionDao().insertItem(action));
        long patchId = offMain(() -> db.patchDao().insertProject(new PatchEntity("Herb bed", "", "", false, 1)));
        offMain(() -> db.patchDao().insertPlantLinks(Collections.singletonList(new IdPair(patchId, id))));

        // ARGS_VIEW_ID selects which screen SecondLevelActivity shows, and ARGS_PLANT_ID selects
        // the plant.
        Intent intent = new Intent(app, SecondLevelActivity.class)
                .putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL").putExtra("ARGS_PLANT_ID", id);
        try (ActivityScenario<SecondLevelActivity> scenario = ActivityScenario.launch(intent)) {
            // Lets the activity's first fragment transaction run.
            scenario.onActivity(activity -> idle());
            waitUntil(() -> shown(scenario, "Basil"));
            // The grid tab shows the plant's actions, so "Water" appears only after the switch.
            scenario.onActivity(a -> ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_grid));
            waitUntil(() -> shown(scenario, "Water"));
            scenario.onActivity(a -> ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_patches));
            waitUntil(() -> shown(scenario, "Herb bed"));
        }
    }

    /**
     * Runs pending main-looper tasks, then collects every view in the window whose text matches.
     * findViewsWithText matches text containing the string, ignoring case, so "Sun" also matches
     * longer labels. A one-element array carries the result out of the lambda.
     */
    private static boolean shown(ActivityScenario<SecondLevelActivity> scenario, String text) {
        boolean[] found = new boolean[1];
        scenario.onActivity(a -> {
            idle();
            ArrayList<View> views = new ArrayList<>();
            a.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
            found[0] = !views.isEmpty();
        });
        return found[0];
    }

    /** My plant's detail shows its property rows, and its favourite button stores the favourite. */
    @Test
    public void plantDetailShowsRowsAndStoresFavourite() throws Exception {
        PlantEntity plant = new PlantEntity("Basil", "");
        plant.isFavourite = false;
        plant.firebase = false;
        // The property rows are checked by their shown text, "Sun" and "Neutral".
        plant.patchPositions = "0";   // sun
        plant.phLevel = 2;            // soil pH neutral
        GardenDatabase db = GardenDatabase.getDatabase(app);
        // Inserted off the main thread, as the plant helper does.
        long id = offMain(() -> db.plantDao().insertPlantRow(plant));
        Intent intent = new Intent(app, SecondLevelActivity.class)
                .putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL").putExtra("ARGS_PLANT_ID", id);
        try (ActivityScenario<SecondLevelActivity> scenario = ActivityScenario.launch(intent)) {
            waitUntil(() -> shown(scenario, "Sun") && shown(scenario, "Neutral"));
            scenario.onActivity(a -> a.findViewById(R.id.plant_favourite_btn).performClick());
            // Observes the stored row until isFavourite is true. Boolean.TRUE.equals also treats
            // null as not yet stored.
            waitFor(db.plantDao().getPlantById(id), stored -> Boolean.TRUE.equals(stored.isFavourite));
        }
    }

    /** My plant taken from the plant database shows the database's data, not what was stored with it. */
    @Test
    public void myDatabasePlantShowsTheDatabasesData() throws Exception {
        // The row has only a name and an externalId. Any description or neighbour shown must
        // therefore come from the plant database.
        long id = plant("Basil", false, 2, 1000L, "basil");   // stored without description and neighbours
        Intent intent = new Intent(app, SecondLevelActivity.class)
                .putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL").putExtra("ARGS_PLANT_ID", id);
        try (ActivityScenario<SecondLevelActivity> scenario = ActivityScenario.launch(intent)) {
            // Both texts come from the plant database entry with the id "basil".
            waitUntil(() -> shown(scenario, "Warmth-loving kitchen herb.") && shown(scenario, "Parsley"));
        }
    }

    /** A database plant's detail lists its good neighbours (plants by their ids) from the plant database. */
    @Test
    public void databasePlantShowsItsNeighbours() throws Exception {
        // This view takes a string id of the plant database, not a row id.
        Intent intent = new Intent(app, SecondLevelActivity.class)
                .putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL_EXTERNAL").putExtra("ARGS_PLANT_ID_EXTERNAL", "basil");
        try (ActivityScenario<SecondLevelActivity> scenario = ActivityScenario.launch(intent)) {
            // basil's good neighbour in firestore.json, not among my plants
            waitUntil(() -> shown(scenario, "Parsley"));
            plant("Tomato", false, 1, 1000L, null);   // a change to my plants lists it no second time
            // Gives the list time to react to the inserted plant before the count.
            settle();
            scenario.onActivity(a -> {
                ArrayList<View> views = new ArrayList<>();
                a.getWindow().getDecorView().findViewsWithText(views, "Parsley", View.FIND_VIEWS_WITH_TEXT);
                // Exactly one Parsley view. A second one would mean the neighbour list was added
                // again on the change.
                assertEquals(1, views.size());
            });
        }
    }
}
