/*
 * Drives the search screen in MainActivity and checks the daily sync rule of the database plant
 * page. The first test stores one own plant, navigates the home nav host to the search
 * destination, submits a query, and then reads both pager pages and the stored recent searches. It
 * calls settle after each step so that navigation and the query's background work finish first.
 * The second test needs no activity: it writes the sync timestamp preference and asks the page
 * directly.
 */
package de.belvaro.search;

import static de.belvaro.TestSupport.await;
import static de.belvaro.TestSupport.freshStart;
import static de.belvaro.TestSupport.offMain;
import static de.belvaro.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.widget.SearchView;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapter.TodoPagerAdapter;
import app.entity.PlantEntity;
import app.entity.SearchEntity;
import app.plant.MyPlantsSearchFragment;
import app.plant.PlantSearchFragment;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.MainActivity;
import de.belvaro.ui.fragment.search.SearchResultFragment;

/** The plant list's search item opens the search; a query shows own and database plants and is kept. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void fresh() {
        freshStart();
    }

    @Test
    public void queryShowsOwnAndDatabasePlantsAndIsKept() throws Exception {
        GardenDatabase db = GardenDatabase.getDatabase(app);
        PlantEntity own = new PlantEntity("Basilikum im Topf", "");
        offMain(() -> db.plantDao().insertPlantRow(own));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // what PlantListFragment's search item does: navigate(R.id.searchResultFragment)
        Navigation.findNavController(activity, R.id.homeNavFragment).navigate(R.id.searchResultFragment);
        settle();
        // The search screen is the primary navigation fragment in the nav host's child fragment
        // manager, which is where the navigate call placed it.
        SearchResultFragment search = (SearchResultFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.homeNavFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        SearchView view = search.getSearchView();
        // Passing true submits the query instead of only filling the field, so it is both searched
        // and stored as a recent search.
        view.setQuery("Basil", true);
        settle();
        TodoPagerAdapter pages = (TodoPagerAdapter) search.getPager().getAdapter();
        // Page 0 holds own plants and page 1 holds database plants; each must list exactly one
        // match for the query.
        assertEquals(1, ((MyPlantsSearchFragment) pages.getFragment(0)).items.size());
        assertEquals(1, ((PlantSearchFragment) pages.getFragment(1)).items.size());
        List<SearchEntity> recent = await(db.searchDao().getRecentSearches());
        assertEquals("Basil", recent.get(0).query);
    }

    @Test
    public void databaseSyncRunsOncePerDay() {
        PlantSearchFragment page = new PlantSearchFragment();
        assertTrue(page.shouldSyncDatabase(app));
        // A stamp of now means the last sync happened within the day, so no sync is due.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("PREF_LAST_DB_SYNC", System.currentTimeMillis()).commit();
        assertFalse(page.shouldSyncDatabase(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("PREF_LAST_DB_SYNC", System.currentTimeMillis() - 25L * 3600 * 1000).commit();
        assertTrue(page.shouldSyncDatabase(app));
    }
}
