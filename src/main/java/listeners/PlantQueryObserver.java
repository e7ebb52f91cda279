/*
 * Passes each new list of own plants from a LiveData query to the search fragment: the list is
 * stored on the fragment, then the fragment's list is redrawn with the activity kept at
 * construction.
 */
package listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.List;

import app.entity.PlantEntity;
import app.plant.MyPlantsSearchFragment;

/**
 * Shows the own plants that match a search query on the first search tab.
 */
public final class PlantQueryObserver implements Observer<List<PlantEntity>> {
    public final MyPlantsSearchFragment fragment;
    public final FragmentActivity activity;
    public final String query;

    public PlantQueryObserver(MyPlantsSearchFragment fragment, FragmentActivity activity, String query) {
        this.fragment = fragment;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onChanged(List<PlantEntity> plants) {
        // Stored before updateList, so the fragment holds the list it draws.
        fragment.plants = plants;
        fragment.updateList(activity, plants, false);
    }
}
