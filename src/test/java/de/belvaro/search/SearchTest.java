package de.belvaro.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapter.TodoPagerAdapter;
import app.entity.PlantEntity;
import app.plant.PlantListFragment3;
import app.plant.PlantSearchFragment;
import de.belvaro.R;
import de.belvaro.data.database.GardenDatabase;
import de.belvaro.ui.activity.MainActivity;
import de.belvaro.ui.fragment.search.SearchResultFragment;

/** J19: the plant list's search item opens the search; a query shows own and database plants and is kept. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void queryShowsOwnAndDatabasePlantsAndIsKept() throws Exception {
        GardenDatabase db = GardenDatabase.getDatabase(ApplicationProvider.getApplicationContext());
        PlantEntity own = new PlantEntity("Basilikum im Topf", "");
        LiveDataTestUtil.offMain(() -> db.plantDao().insertPlantRow(own));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // what PlantListFragment's search item does: navigate(R.id.searchResultFragment)
        Navigation.findNavController(activity, R.id.homeNavFragment).navigate(R.id.searchResultFragment);
        shadowOf(Looper.getMainLooper()).idle();
        SearchResultFragment search = (SearchResultFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.homeNavFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        SearchView view = search.getSearchView();
        view.setQuery("Basil", true);
        shadowOf(Looper.getMainLooper()).idle();
        TodoPagerAdapter pages = (TodoPagerAdapter) search.getPager().getAdapter();
        assertEquals(1, ((PlantListFragment3) pages.getFragment(0)).items.size());
        assertEquals(1, ((PlantSearchFragment) pages.getFragment(1)).items.size());
        assertEquals("Basil", LiveDataTestUtil.await(db.searchDao().getLastSearches()).get(0).query);
    }

    @Test
    public void databaseSyncRunsOncePerDay() {
        PlantSearchFragment page = new PlantSearchFragment();
        android.content.Context c = ApplicationProvider.getApplicationContext();
        assertTrue(page.shouldSyncDatabase(c));
        PreferenceManager.getDefaultSharedPreferences(c).edit().putLong("PREF_LAST_DB_SYNC", System.currentTimeMillis()).commit();
        assertFalse(page.shouldSyncDatabase(c));
        PreferenceManager.getDefaultSharedPreferences(c).edit()
                .putLong("PREF_LAST_DB_SYNC", System.currentTimeMillis() - 25L * 3600 * 1000).commit();
        assertTrue(page.shouldSyncDatabase(c));
    }
}
