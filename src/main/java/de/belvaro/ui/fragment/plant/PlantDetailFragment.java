package de.belvaro.ui.fragment.plant;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.ConsentAdapter;
import adapter.PlantAdapter;
import app.consent.DataObserver;
import app.consent.GardenDataCallback;
import app.consent.OverlayFragment;
import app.consent.ViewModels;
import app.entity.PlantEntity;
import app.list.ListItem;
import app.plant.listeners.FavoriteToggleClickListener;
import app.viewmodel.ActionViewModel;
import app.viewmodel.PlantViewModel;
import de.belvaro.R;
import items.HeaderItem;

/**
 * The plant detail, first tab of plant_nav_graph: the plant's photos, its data and the favourite
 * button. The tree has no such class; it is written from its helpers (DataObserver,
 * GardenDataCallback, FavoriteToggleClickListener, TaggedObserver, LiveDataObserver) with the
 * members they use.
 */
public final class PlantDetailFragment extends OverlayFragment {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_LAYOUT = 0;
    public static final int DEFAULT_PLANT_FLAG = 0;

    public PlantViewModel plantViewModel;
    public ActionViewModel actionViewModel;
    public long plantId = -1L;
    public PlantEntity plant;
    /** The data rows; TaggedObserver and bindPlant replace the list and call showItems. */
    public List<ListItem> items = new ArrayList<>();
    public final ArrayList<ListItem> imageItems = new ArrayList<>();
    public RecyclerView imageRecycler;
    /** The plant's document from the plant database, when it came from there (else null). */
    public Map<String, Object> imageOptions;
    public final ArrayList<ListItem> rows = new ArrayList<>();
    public RecyclerView detailList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(activity, PlantViewModel.class, "PlantViewModel");
            actionViewModel = (ActionViewModel) ViewModels.obtainViewModel(activity, ActionViewModel.class, "ActionViewModel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plant_detail, container, false);
        setupToolbar(view, R.string.detail_plant_title);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        imageRecycler = view.findViewById(R.id.photoList);
        imageRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        imageRecycler.setAdapter(new PlantAdapter(imageItems, null));
        detailList = view.findViewById(R.id.plant_detail_list);
        detailList.setLayoutManager(new LinearLayoutManager(getContext()));
        detailList.setAdapter(new ConsentAdapter(rows));
        // PlantTabsFragment shares the id through the view model; SecondLevelActivity's direct
        // start passes it as an argument.
        Long selected = plantViewModel.selectedPlantId;
        Bundle args = getArguments();
        plantId = selected != null ? selected : args != null ? args.getLong("ARGS_PLANT_ID", -1L) : -1L;
        if (plantId != -1L) {
            plantViewModel.getPlant(plantId).observe(getViewLifecycleOwner(), new DataObserver(this, plantId));
        }
    }

    /** Shows the plant: title, data rows and the favourite button for its current state. */
    public final void bindPlant(Context context, PlantEntity plant, boolean remote, boolean premium, Map<String, Object> document) {
        this.plant = plant;
        this.imageOptions = document;
        if (toolbar != null) {
            toolbar.setTitle(plant.plantName);
        }
        ArrayList<ListItem> list = new ArrayList<>();
        for (String text : new String[]{plant.plantName, plant.description, plant.note}) {
            if (text != null && !text.isEmpty()) {
                list.add(new HeaderItem(text, 17));
            }
        }
        items = list;
        showItems();
        View view = getView();
        Button favourite = view == null ? null : view.findViewById(R.id.plant_favourite_btn);
        if (favourite != null) {
            boolean isFavourite = Boolean.TRUE.equals(plant.isFavourite);
            favourite.setText(isFavourite ? R.string.text_remove_from_favorite : R.string.text_add_to_favorite);
            favourite.setOnClickListener(new FavoriteToggleClickListener(this, isFavourite, 0));
        }
    }

    public final void showItems() {
        rows.clear();
        rows.addAll(items);
        if (detailList != null && detailList.getAdapter() != null) {
            detailList.getAdapter().notifyDataSetChanged();
        }
    }

    /** Loads the plant's photos; imagePath stands in when it has none. */
    public final void loadDetail(long id, String imagePath) {
        plantViewModel.getImagesForPlant(id).observe(getViewLifecycleOwner(), new GardenDataCallback(this, imagePath == null ? "" : imagePath));
    }

    public final void showMessage(String message) {
        View view = getView();
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
