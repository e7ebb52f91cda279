/*
 * Shows the user's plants as a sortable, filterable grid, either as the plain list or in a mode
 * for picking plants to add to a patch. onCreateView fetches the view models and arguments.
 * onViewCreated binds views, builds the filter chips and sort spinner, and subscribes to LiveData
 * sources whose observers feed updatePlantList and updateFilterChips. updatePlantList sorts plants
 * into PlantDetail items in plantItems, the list the PlantAdapter draws, and chooses between the
 * grid, an empty screen and a filtered-empty screen. Each toolbar state sets the menu resource in
 * frontSizePx and calls invalidateOptionsMenu, so onCreateOptionsMenu and onPrepareOptionsMenu
 * rebuild the menu.
 */
package de.belvaro.ui.fragment;

import app.consent.FilterChipClickListener;
import app.consent.FilterSelectionListener;
import app.consent.FragmentRunnable;
import app.consent.LiveDataBinder;
import app.consent.OverlayFragment;
import app.consent.PlantCountObserver;
import app.consent.PlantListClickListener;
import app.consent.PlantListObserver;
import app.consent.LiveDataObserver;
import app.consent.ViewModels;
import app.list.ListItem;
import adapter.PlantAdapter;
import app.entity.FilterSettingsEntity;
import app.entity.PatchEntity;
import app.entity.PlantEntity;
import filter.FavouriteSwitchClickListener;
import app.dialog.ConfirmDialogListener;
import listener.CoverLayer;
import listener.SelectionListener;
import app.plant2.PlantCategory;
import app.plant2.PlantDetail;
import app.plant2.PlantLifespan;
import app.plant2.PlantMode;
import app.plant2.SoilMoisture;
import app.plant2.SortOrder;
import app.plant2.SunExposure;
import app.planner.AnalyticsHolder;
import app.planner.DialogFactory;
import app.planner.LightComparator;
import app.planner.NameComparator;
import util.RatingPolicy;
import app.planner.SizeComparator;
import app.planner.WaterComparator;
import app.viewmodel.ActionViewModel;
import app.viewmodel.FilterViewModel;
import app.viewmodel.PatchViewModel;
import app.viewmodel.PlantViewModel;
import ui.widget.SortingSpinnerAdapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.belvaro.ui.activity.DatabaseActivity;
import de.belvaro.ui.activity.SecondLevelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.core.widget.TextViewCompat;

import de.belvaro.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Implements the click, long-click, selection and confirm-dialog listener interfaces itself, so
 * the adapter and the action dialog call back into this instance. Every field shown is public, and
 * helper objects such as PlantListClickListener, FragmentRunnable and the observers are
 * constructed with this fragment.
 */
public final class PlantListFragment extends OverlayFragment implements View.OnClickListener, View.OnLongClickListener, SelectionListener,
        ConfirmDialogListener {
    public static final int DEFAULT_FLAG = 0;
    public Spinner sortingSpinner;
    public View sortingSpinnerIcon;
    public View backdropFilter;
    public View detailHeader;
    /**
     * Read by updatePlantList as a flag: in add-to-patch mode with no plants at all, a non-zero
     * value swaps in a different empty-screen image and texts. Not assigned in this file.
     */
    public int hasPlants;
    /**
     * Read by updatePlantList in patch mode (not add-to-patch) when no plants exist: zero hides
     * the add button, any other value sets the empty-screen image and texts. Not assigned in this
     * file.
     */
    public int filterActive;
    /**
     * Filled from the arguments bundle; stays null only when the fragment has no arguments. A
     * non-null value switches the toolbar, the item mode and the empty-screen rules to patch
     * behaviour.
     */
    public Long patchId;
    public PatchEntity patchDetail;
    /**
     * The value "ARGS_VIEW_PLANT_ADD_TO_PATCH" selects add-to-patch mode throughout the class;
     * null or any other value gives the normal list behaviour.
     */
    public String viewId;
    public PlantAdapter plantAdapter;
    public FloatingActionButton addButton;
    public View subFabFirst;
    public View subFabSecond;
    /**
     * Reset to false by every call to setFabMenuExpanded.
     */
    public boolean fabAnimating;
    public View scrimView;
    public ExtendedFloatingActionButton selectionButton;
    /**
     * The single filter record, always created with id 1. setupFilterChips hands this exact
     * instance to the chip and switch listeners, so replacing it requires rebuilding the chips, as
     * the reset menu branch does.
     */
    public FilterSettingsEntity filterState;
    public LiveData<List<PlantEntity>> plantsLiveData;
    /**
     * True while the filter backdrop is open. updateToolbar clears it. It gates the menu refresh
     * in updateFilterChips and whether updatePlantList shows the selection button.
     */
    public boolean filterShown;
    public PatchViewModel patchViewModel;
    public PlantViewModel plantViewModel;
    public FilterViewModel filterViewModel;
    public ActionViewModel optionsViewModel;
    public View frontLayerHeaderList;
    public TextView frontLayerHeader;
    public SwitchMaterial favouritesSwitch;
    public View emptyScreen;
    public View emptyScreenFilter;
    public RecyclerView plantsRecycler;
    /**
     * Ids of plants picked in selection mode. onPlantSelected and onPlantDeselected check contains
     * first, so those two paths never store an id twice. The size drives the selection button
     * label.
     */
    public ArrayList<Long> selectedPlantIds = new ArrayList<>();
    /**
     * This same list instance is given to PlantAdapter in onViewCreated. updatePlantList therefore
     * clears and refills it in place before notifying the adapter; assigning a new list here would
     * leave the adapter drawing the old one.
     */
    public ArrayList<ListItem> plantItems = new ArrayList<>();
    public List<PlantEntity> allPlants = new ArrayList<>();
    /**
     * Treated by updatePlantList as the full, unfiltered set. Its size is compared with the shown
     * list to word the header and to tell "no plants at all" apart from "filter hid everything".
     */
    public List<PlantEntity> currentPlants = new ArrayList<>();
    /**
     * The four chip lists are rebuilt by setupFilterChips. updateFilterChips walks them and
     * compares each chip's String tag with the stored filter codes.
     */
    public ArrayList<Chip> categoryChips = new ArrayList<>();
    public ArrayList<Chip> positionChips = new ArrayList<>();
    public ArrayList<Chip> lifetimeChips = new ArrayList<>();
    public ArrayList<Chip> waterChips = new ArrayList<>();
    /**
     * updatePlantList switches on this value's ordinal. Ordinals 0 to 3 pick the name, light, size
     * and water comparators. NameAsc is the starting order, matching spinner position 0.
     */
    public SortOrder selectedPlantSorting = SortOrder.NameAsc;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "menu");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        // frontSizePx holds the id of the menu resource to inflate. Each toolbar state change sets
        // it and then invalidates the options menu, so this method reruns with the new value.
        // While it is null, the menu stays empty.
        Integer menuRes = this.frontSizePx;
        if (menuRes != null) {
            menuInflater.inflate(menuRes.intValue(), menu);
        }
    }

    /**
     * Syncs chip check states with a stored filter record. Each group is stored as codes joined by
     * "#". Example: categories "3#7" splits into ["3","7"], so a chip tagged "7" is checked and
     * one tagged "5" is unchecked. A null field unchecks the whole group. An empty string splits
     * into [""], which matches no chip because chip tags come from numeric codes.
     */
    public final void updateFilterChips(FilterSettingsEntity entity) {
        String categories = entity.categories;
        List categoryList;
        if (categories == null) {
            categoryList = null;
        } else {
            // Limit 0 means the split has no cap on the number of parts. ignoreCase false makes
            // the "#" match exact.
            categoryList = StringsKt.split(categories, new String[]{"#"}, false, 0);
        }
        int size = this.categoryChips.size();
        for (int i = 0; i < size; i++) {
            Chip chip = this.categoryChips.get(i);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chip, "categoryChips[i]");
            chip.setChecked(categoryList != null && categoryList.contains(chip.getTag().toString()));
        }
        String positions = entity.positions;
        List positionList;
        if (positions == null) {
            positionList = null;
        } else {
            positionList = StringsKt.split(positions, new String[]{"#"}, false, 0);
        }
        int size2 = this.positionChips.size();
        for (int i = 0; i < size2; i++) {
            Chip chip = this.positionChips.get(i);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chip, "positionChips[i]");
            chip.setChecked(positionList != null && positionList.contains(chip.getTag().toString()));
        }
        String lifeTimes = entity.lifeTimes;
        List lifetimeList;
        if (lifeTimes == null) {
            lifetimeList = null;
        } else {
            lifetimeList = StringsKt.split(lifeTimes, new String[]{"#"}, false, 0);
        }
        int size3 = this.lifetimeChips.size();
        for (int i = 0; i < size3; i++) {
            Chip chip = this.lifetimeChips.get(i);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chip, "lifetimeChips[i]");
            chip.setChecked(lifetimeList != null && lifetimeList.contains(chip.getTag().toString()));
        }
        String waterNeed = entity.waterNeed;
        List waterList;
        if (waterNeed == null) {
            waterList = null;
        } else {
            waterList = StringsKt.split(waterNeed, new String[]{"#"}, false, 0);
        }
        int size4 = this.waterChips.size();
        for (int i = 0; i < size4; i++) {
            Chip chip = this.waterChips.get(i);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(chip, "waterChips[i]");
            chip.setChecked(waterList != null && waterList.contains(chip.getTag().toString()));
        }
        // The favourites switch mirrors filterFavourites. It throws
        // UninitializedPropertyAccessException if onViewCreated never bound the switch, for
        // example when no context was available then.
        SwitchCompat switchCompat = this.favouritesSwitch;
        if (switchCompat == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("favouritesSwitch");
            throw null;
        }
        switchCompat.setChecked(entity.filterFavourites);
        // The menu is refreshed only while the backdrop is closed, so onPrepareOptionsMenu can
        // swap the filter icon for the new state. While the backdrop is open, its own menu stays
        // in place.
        if (!this.filterShown) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching; the container only supplies layout parameters. The fragment
        // host attaches the returned view.
        View viewInflate = layoutInflater.inflate(2131558533, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        // Sets the root-list title for now. updateToolbar later replaces title, navigation icon
        // and menu according to patchId and viewId.
        setupToolbar(viewInflate, 2131886806);
        this.homeUpHidden = true;
        // The four view models are obtained with the host activity as owner. Without an activity
        // they stay null, and later accesses throw UninitializedPropertyAccessException through
        // the null checks spread over this class.
        FragmentActivity fragmentActivityR = getActivity();
        if (fragmentActivityR != null) {
            this.patchViewModel = (PatchViewModel) ViewModels.obtainViewModel(fragmentActivityR, PatchViewModel.class, "ViewModelProvider(it).ge\u2026tchViewModel::class.java)");
            this.plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(fragmentActivityR, PlantViewModel.class, "ViewModelProvider(it).ge\u2026antViewModel::class.java)");
            this.filterViewModel = (FilterViewModel) ViewModels.obtainViewModel(fragmentActivityR, FilterViewModel.class, "ViewModelProvider(it).ge\u2026terViewModel::class.java)");
            this.optionsViewModel = (ActionViewModel) ViewModels.obtainViewModel(fragmentActivityR, ActionViewModel.class, "ViewModelProvider(it).ge\u2026onsViewModel::class.java)");
        }
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            // Bundle.getLong returns 0 when the key is absent. So whenever an arguments bundle
            // exists, patchId is non-null, possibly 0, and patch-mode branches elsewhere treat it
            // as a patch.
            this.patchId = bundle2.getLong("ARGS_PATCH_ID");
            this.viewId = bundle2.getString("ARGS_VIEW_ID");
        }
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
        return viewInflate;
    }

    public final void updateSelectionButtonText() {
        // With a selection, the count is formatted into the string resource. For example, three
        // selected ids call String.format with 3 as the only argument. With none, a fixed label is
        // shown. A null button is skipped in both cases.
        if (this.selectedPlantIds.size() > 0) {
            Button button = this.selectionButton;
            if (button != null) {
                String outString = getString(2131886696);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(outString, "getString(R.string.plant_select_number)");
                String strFormat = String.format(outString, Arrays.copyOf(new Object[]{Integer.valueOf(this.selectedPlantIds.size())}, 1));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strFormat, "format(format, *args)");
                button.setText(strFormat);
            }
        } else {
            Button button = this.selectionButton;
            if (button != null) {
                button.setText(getString(2131886349));
            }
        }
    }

    @Override
    public void onPlantDeselected(PlantDetail plantDetail) {
        // Acts only when the id is actually selected, so a repeated deselect changes nothing but
        // still refreshes the label. The adapter is told to redraw the position stored in the
        // PlantDetail, so that position must match the item's index in plantItems.
        if (this.selectedPlantIds.contains(Long.valueOf(plantDetail.plant.id))) {
            this.selectedPlantIds.remove(Long.valueOf(plantDetail.plant.id));
            plantDetail.selected = false;
            PlantAdapter adapter = this.plantAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(plantDetail.position);
            }
        }
        updateSelectionButtonText();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        // Every branch returns true, so even unknown item ids are reported as handled and never
        // reach other handlers.
        switch (item.getItemId()) {
            case 2131361870: {
                // Confirm-selection branch. For each selected id, it scans plantItems for the
                // matching PlantDetail; break stops at the first match, so the cost is selected
                // times items. Each match subscribes a LiveDataObserver to that plant's images
                // with the fragment, not the view, as lifecycle owner. selectedPlantIds is not
                // cleared here.
                int selectedCount = this.selectedPlantIds.size();
                for (int i = 0; i < selectedCount; i++) {
                    int itemCount = this.plantItems.size();
                    for (int j = 0; j < itemCount; j++) {
                        Object listItem = this.plantItems.get(j);
                        PlantDetail plantDetail = listItem instanceof PlantDetail ? (PlantDetail) listItem : null;
                        PlantEntity plant;
                        Long plantId;
                        // Items that are not PlantDetail, or have no plant, give a null id.
                        // areEqual never matches null with a stored id, because ids are added only
                        // through Long.valueOf.
                        if (plantDetail != null && (plant = plantDetail.plant) != null) {
                            plantId = plant.id;
                        } else {
                            plantId = null;
                        }
                        if (kotlin.jvm.internal.Intrinsics.areEqual(plantId, this.selectedPlantIds.get(i))) {
                            PlantViewModel plantViewModel = this.plantViewModel;
                            if (plantViewModel == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                                throw null;
                            }
                            plantViewModel.getImagesForPlant(plantDetail.plant.id).observe(this, new LiveDataObserver(this, plantDetail));
                            break;
                        }
                    }
                }
                // Returns the toolbar from the selection state to the mode-specific state and
                // brings the add button back.
                updateToolbar();
                FloatingActionButton fabAdd = this.addButton;
                if (fabAdd != null) {
                    fabAdd.show();
                }
                return true;
            }
            case 2131361875:
                // Filter branch, which needs the root view; without it nothing changes but true is
                // still returned. It marks the backdrop as shown, makes it visible, and sets the
                // filter title and menu resource. It points the navigation icon at the revealer so
                // the icon closes the backdrop, hides the add button, and finally calls
                // revealer.onClick to run the cover-layer transition.
                View view = getView();
                if (view != null) {
                    this.filterShown = true;
                    View backdrop = this.backdropFilter;
                    if (backdrop == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("backdropFilter");
                        throw null;
                    }
                    backdrop.setVisibility(View.VISIBLE);
                    Toolbar toolbar = this.toolbar;
                    if (toolbar != null) {
                        toolbar.setTitle(2131886789);
                    }
                    // Set before invalidateOptionsMenu so the rebuilt menu uses the filter menu
                    // resource.
                    this.frontSizePx = 2131623942;
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.invalidateOptionsMenu();
                    }
                    Toolbar toolbar2 = this.toolbar;
                    if (toolbar2 != null) {
                        toolbar2.setNavigationIcon(2131230872);
                    }
                    Toolbar toolbar3 = this.toolbar;
                    if (toolbar3 != null) {
                        toolbar3.setNavigationOnClickListener(this.revealer);
                    }
                    FloatingActionButton fabAdd = this.addButton;
                    if (fabAdd != null) {
                        fabAdd.hide();
                    }
                    CoverLayer coverLayer = this.revealer;
                    if (coverLayer != null) {
                        coverLayer.onClick(view);
                        return true;
                    }
                    return true;
                }
                return true;
            case 2131361888:
                // Reset branch. It builds a fresh default FilterSettingsEntity exactly as
                // onViewCreated does, gives it id 1 and inserts it. The chips are then rebuilt,
                // because their listeners and the favourites switch still hold the old entity
                // instance.
                FilterSettingsEntity filterSettingsEntity = new FilterSettingsEntity(false, null, null, null, null, 31);
                this.filterState = filterSettingsEntity;
                filterSettingsEntity.id = 1L;
                FilterViewModel filterViewModel = this.filterViewModel;
                if (filterViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
                    throw null;
                }
                filterViewModel.insertFilter(filterSettingsEntity);
                View rootView = getView();
                if (rootView != null) {
                    setupFilterChips(rootView);
                    return true;
                }
                return true;
            case 2131361890:
                // Navigates through the NavController that owns the root view. Both null checks
                // guard the same view, and true is returned whether or not navigation happened.
                View rootView2 = getView();
                if (rootView2 != null) {
                    if (rootView2 != null) {
                        Navigation.findNavController(rootView2).navigate(2131362539, null, null);
                        return true;
                    }
                    return true;
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "menu");
        // The filter icon switches to its active form when favourites is on, or when categories or
        // positions are non-empty. Lifetimes and water are not consulted here. Example: favourites
        // false, categories "", positions "2" gives active. A null filterState gives inactive. A
        // missing menu item is skipped.
        MenuItem itemFindItem = menu.findItem(2131361875);
        FilterSettingsEntity filterSettingsEntity = this.filterState;
        boolean hasActiveFilter = false;
        if (filterSettingsEntity != null) {
            boolean categoriesEmpty = true;
            if (filterSettingsEntity.categories != null && filterSettingsEntity.categories.length() != 0) {
                categoriesEmpty = false;
            }
            boolean categoriesSet = !categoriesEmpty;
            boolean positionsEmpty = true;
            if (filterSettingsEntity.positions != null && filterSettingsEntity.positions.length() != 0) {
                positionsEmpty = false;
            }
            if (!positionsEmpty) {
                categoriesSet = true;
            }
            hasActiveFilter = filterSettingsEntity.filterFavourites ? true : categoriesSet;
        }
        if (hasActiveFilter) {
            if (itemFindItem != null) {
                itemFindItem.setIcon(2131230892);
            }
        } else if (itemFindItem != null) {
            itemFindItem.setIcon(2131230891);
        }
    }

    @Override
    public void onPlantSelected(PlantDetail plantDetail) {
        // Mirror of onPlantDeselected. The id is added only when absent, the item is marked and
        // redrawn at its stored position, and the button label is refreshed in every case.
        if (!this.selectedPlantIds.contains(Long.valueOf(plantDetail.plant.id))) {
            this.selectedPlantIds.add(Long.valueOf(plantDetail.plant.id));
            plantDetail.selected = true;
            PlantAdapter adapter = this.plantAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(plantDetail.position);
            }
        }
        updateSelectionButtonText();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The view fields are bound only when a context is available. Later code dereferences most
        // of them through null checks that throw, so all of them must be found in the inflated
        // layout.
        Context context = getContext();
        if (context != null) {
            // Reads getView(), which by this point returns the view just created in onCreateView,
            // the same one as the parameter.
            View view2 = getView();
            if (view2 != null) {
                View viewFindViewById = view2.findViewById(2131362054);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById, "view.findViewById(R.id.detail_header)");
                this.detailHeader = viewFindViewById;
                View viewFindViewById2 = view2.findViewById(2131362487);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.p\u2026_front_layer_header_list)");
                this.frontLayerHeaderList = viewFindViewById2;
                View viewFindViewById3 = view2.findViewById(2131362486);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById(R.id.plants_front_layer_header)");
                this.frontLayerHeader = (TextView) viewFindViewById3;
                View viewFindViewById4 = view2.findViewById(2131362121);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "view.findViewById(R.id.favouriteSwitch)");
                this.favouritesSwitch = (SwitchMaterial) viewFindViewById4;
                View viewFindViewById5 = view2.findViewById(2131362461);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "view.findViewById(R.id.plant_list_empty_screen)");
                this.emptyScreen = viewFindViewById5;
                View viewFindViewById6 = view2.findViewById(2131362462);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "view.findViewById(R.id.p\u2026list_empty_screen_filter)");
                this.emptyScreenFilter = viewFindViewById6;
                View viewFindViewById7 = view2.findViewById(2131362506);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "view.findViewById(R.id.recycler)");
                this.plantsRecycler = (RecyclerView) viewFindViewById7;
                View viewFindViewById8 = view2.findViewById(2131362589);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "view.findViewById(R.id.sorting_spinner)");
                this.sortingSpinner = (Spinner) viewFindViewById8;
                View viewFindViewById9 = view2.findViewById(2131362590);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "view.findViewById(R.id.sorting_spinner_icon)");
                this.sortingSpinnerIcon = viewFindViewById9;
                View viewFindViewById10 = view2.findViewById(2131361932);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "view.findViewById(R.id.backdrop_filter_plant)");
                this.backdropFilter = viewFindViewById10;
                this.scrimView = view2.findViewById(2131362108);
            }
            // Logs one "show_screen" event per view creation unless the preference
            // ANALYTICS_ENABLED is stored as false. A missing preference, or missing preferences,
            // both count as enabled.
            Bundle analyticsBundle = BundleKt.bundleOf(TuplesKt.to("screen_name", "PlantListFragment"));
            // AnalyticsHolder.preferences is a static cache filled lazily from the default
            // SharedPreferences on first use. Every later read in this class repeats the same null
            // check and reuses it.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
            }
            SharedPreferences sharedPreferences = AnalyticsHolder.preferences;
            Boolean value;
            if (sharedPreferences == null) {
                value = null;
            } else {
                value = sharedPreferences.getBoolean("ANALYTICS_ENABLED", true);
            }
            if (value == null ? true : value.booleanValue()) {
                FirebaseAnalytics.getInstance(context).logEvent("show_screen", analyticsBundle);
            }
        }
        Resources resources = view.getContext().getResources();
        // A missing Resources object passes null instead of a pixel size to setupFrontLayer.
        setupFrontLayer(view, resources == null ? null : Integer.valueOf(resources.getDimensionPixelSize(2131165271)));
        // The default filter record must exist before setupFilterChips runs, because that method
        // does nothing while filterState is null. It is created only once per fragment instance,
        // since the field survives view recreation.
        if (this.filterState == null) {
            FilterSettingsEntity filterSettingsEntity = new FilterSettingsEntity(false, null, null, null, null, 31);
            this.filterState = filterSettingsEntity;
            filterSettingsEntity.id = 1L;
            FilterViewModel filterViewModel = this.filterViewModel;
            if (filterViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
                throw null;
            }
            filterViewModel.insertFilter(filterSettingsEntity);
        }
        setupFilterChips(view);
        Context viewContext = view.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
        Spinner spinner = this.sortingSpinner;
        if (spinner == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sortingSpinner");
            throw null;
        }
        PlantViewModel plantViewModel = this.plantViewModel;
        if (plantViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }
        // Labels are built in sortOrders order, so spinner position i stands for
        // sortOrders.get(i). FilterSelectionListener receives the same list and adapter to map a
        // picked position back to its SortOrder.
        List<SortOrder> sortOrders = plantViewModel.getSortOrders();
        ArrayList<String> labels = new ArrayList<>();
        for (SortOrder sortOrder : sortOrders) {
            labels.add(sortOrder.getLabel(viewContext));
        }
        SortingSpinnerAdapter sortingSpinnerAdapter = new SortingSpinnerAdapter(viewContext, 2131558512, labels);
        spinner.setAdapter(sortingSpinnerAdapter);
        // Position 0 is selected before the listener is attached, matching the NameAsc default of
        // selectedPlantSorting.
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new FilterSelectionListener(this, sortOrders, viewContext, sortingSpinnerAdapter));
        this.addButton = (FloatingActionButton) view.findViewById(2131362107);
        this.subFabFirst = view.findViewById(2131362112);
        this.subFabSecond = view.findViewById(2131362109);
        // Starts with the sub buttons and scrim hidden and fully transparent, so a later expand
        // begins from a known state.
        setFabMenuExpanded(false);
        this.selectionButton = (ExtendedFloatingActionButton) view.findViewById(2131362116);
        // Add-to-patch mode hides the add button and both sub buttons, and the selection button
        // commits the pick through PlantListClickListener kind 2. Any other mode hides the
        // selection button and gives the add button PlantListClickListener kind 3.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.viewId, "ARGS_VIEW_PLANT_ADD_TO_PATCH")) {
            FloatingActionButton fabAdd2 = this.addButton;
            if (fabAdd2 != null) {
                fabAdd2.setVisibility(View.GONE);
            }
            View subFab1 = this.subFabFirst;
            if (subFab1 != null) {
                subFab1.setVisibility(View.GONE);
            }
            View subFab2 = this.subFabSecond;
            if (subFab2 != null) {
                subFab2.setVisibility(View.GONE);
            }
            Button selectButton = this.selectionButton;
            if (selectButton != null) {
                selectButton.setOnClickListener(new PlantListClickListener(this, 2));
            }
        } else {
            Button selectButton = this.selectionButton;
            if (selectButton != null) {
                selectButton.setVisibility(View.GONE);
            }
            FloatingActionButton fabAdd3 = this.addButton;
            if (fabAdd3 != null) {
                fabAdd3.setOnClickListener(new PlantListClickListener(this, 3));
            }
        }
        RecyclerView recyclerView = this.plantsRecycler;
        if (recyclerView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantsRecycler");
            throw null;
        }
        // The span count comes from an integer resource, so screen configurations can give
        // different column counts. Items flow vertically in a staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getResources().getInteger(2131427359), StaggeredGridLayoutManager.VERTICAL));
        int dimensionPixelSize = getResources().getDimensionPixelSize(2131165392);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(2131165659);
        RecyclerView recyclerView2 = this.plantsRecycler;
        if (recyclerView2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantsRecycler");
            throw null;
        }
        // Same padding left and right, none on top, and a separate bottom value.
        recyclerView2.setPadding(dimensionPixelSize, 0, dimensionPixelSize, dimensionPixelSize2);
        // The adapter shares plantItems and gets this fragment in all three listener roles, so
        // item clicks, long clicks and selection events all land in this class.
        PlantAdapter adapter = this.plantAdapter = new PlantAdapter(this.plantItems, this, this, this);
        RecyclerView recyclerView3 = this.plantsRecycler;
        if (recyclerView3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantsRecycler");
            throw null;
        }
        recyclerView3.setAdapter(adapter);
        // Chooses the data source. Add-to-patch mode with a patch id observes countByParent for
        // that patch with PlantCountObserver kind 0. Other modes use the patch view model's
        // selected patch, observing getPlantCount with kind 1. All observers use the view
        // lifecycle owner, so they stop when the view is destroyed.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.viewId, "ARGS_VIEW_PLANT_ADD_TO_PATCH")) {
            Long currentPatchId = this.patchId;
            if (currentPatchId != null) {
                long jLongValue = currentPatchId.longValue();
                PlantViewModel plantViewModel2 = this.plantViewModel;
                if (plantViewModel2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                LiveData liveDataP = plantViewModel2.plantRepository.plantDao.countByParent(jLongValue);
                if (liveDataP != null) {
                    liveDataP.observe(getViewLifecycleOwner(), new PlantCountObserver(this, liveDataP, jLongValue, 0));
                }
            }
        } else {
            PatchViewModel patchViewModel = this.patchViewModel;
            if (patchViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                throw null;
            }
            Long selectedPatchId = patchViewModel.selectedPatchId;
            Unit unit;
            if (selectedPatchId != null) {
                long jLongValue2 = selectedPatchId.longValue();
                PlantViewModel plantViewModel3 = this.plantViewModel;
                if (plantViewModel3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                LiveData liveDataF = plantViewModel3.plantRepository.plantDao.getPlantCount();
                if (liveDataF != null) {
                    liveDataF.observe(getViewLifecycleOwner(), new PlantCountObserver(this, liveDataF, jLongValue2, 1));
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
            } else {
                unit = null;
            }
            // unit stays null when no patch is selected or the count LiveData is null. In that
            // case the fragment binds the full plant list through LiveDataBinder and the filter
            // records through PlantListObserver kind 2, then sets the toolbar.
            if (unit == null) {
                PlantViewModel plantViewModel4 = this.plantViewModel;
                if (plantViewModel4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                LiveDataBinder.observe(this, 1, plantViewModel4.plants, getViewLifecycleOwner());
                FilterViewModel filterViewModel2 = this.filterViewModel;
                if (filterViewModel2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
                    throw null;
                }
                filterViewModel2.filters.observe(getViewLifecycleOwner(), new PlantListObserver(this, 2));
                updateToolbar();
            }
        }
        // Ask for an in-app review once the app has been used long enough and no bad event happened recently
        FragmentActivity activity = getActivity();
        if (activity != null) {
            RatingPolicy.Companion ratingCompanion = RatingPolicy.Companion;
            // Used as the app start time when no preferences are available.
            long defaultStartTime = 0L;
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
            }
            SharedPreferences preferences = AnalyticsHolder.preferences;
            long lastBadEventTime;
            if (preferences == null) {
                lastBadEventTime = 0L;
            } else {
                lastBadEventTime = preferences.getLong("LAST_BAD_EVENT_TIME", 0L);
            }
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            // A stored time of 0 means no bad event was recorded. Otherwise the cooldown must have
            // passed. Example: lastBadEventTime 1,000,000 and a cooldown of 500,000 allow a prompt
            // once the clock reaches 1,500,000 or later.
            if (lastBadEventTime == 0L || lastBadEventTime + RatingPolicy.badEventCooldown <= timeInMillis) {
                long currentTimeMillis = System.currentTimeMillis();
                if (AnalyticsHolder.preferences == null) {
                    AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
                }
                SharedPreferences ratingPreferences = AnalyticsHolder.preferences;
                // A missing RATING_TIMESTAMP reads as 0, so the time since the last rating check
                // equals the full epoch time and passes.
                long ratingTimestamp = ratingPreferences == null ? 0L : ratingPreferences.getLong("RATING_TIMESTAMP", 0L);
                if (AnalyticsHolder.preferences == null) {
                    AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity);
                }
                SharedPreferences startPreferences = AnalyticsHolder.preferences;
                // A missing APP_START_TIMESTAMP also counts as 0, which makes usageDuration the
                // full epoch time and lets this condition pass.
                long usageDuration = currentTimeMillis - (startPreferences != null ? startPreferences.getLong("APP_START_TIMESTAMP", 0L) : defaultStartTime);
                long ratingInterval = RatingPolicy.ratingInterval;
                // Both conditions use the same interval: the app must have run at least
                // ratingInterval since its start, and that long must have passed since
                // RATING_TIMESTAMP. This method writes neither timestamp.
                if (usageDuration >= ratingInterval && currentTimeMillis - ratingTimestamp >= ratingInterval) {
                    Context applicationContext = activity.getApplicationContext();
                    // The application context is preferred for the ReviewManager, and the activity
                    // is used only when it is null. The activity itself is still needed to launch
                    // the review flow.
                    Context reviewContext = applicationContext == null ? activity : applicationContext;
                    ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
                    Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reviewTask, "manager.requestReviewFlow()");
                    // Once the flow is granted the review card is shown; a failed request (no Play Store) ends here.
                    reviewTask.addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            reviewManager.launchReviewFlow(activity, task.getResult());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void showHost() {
        // When the host layer is shown again, the toolbar is reset first. Normal mode then shows
        // the add button. Add-to-patch mode shows the selection button only when items exist and a
        // patch id is set, matching updatePlantList's rule.
        super.showHost();
        updateToolbar();
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.viewId, "ARGS_VIEW_PLANT_ADD_TO_PATCH")) {
            FloatingActionButton fabAdd = this.addButton;
            if (fabAdd != null) {
                fabAdd.setVisibility(View.VISIBLE);
            }
        } else if (!this.plantItems.isEmpty() && this.patchId != null) {
            Button selectButton = this.selectionButton;
            if (selectButton != null) {
                selectButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFavouriteRemoved(long j) {
        // Callback from the list: clears the favourite flag of the plant with this id through the
        // plant view model.
        PlantViewModel plantViewModel = this.plantViewModel;
        if (plantViewModel != null) {
            plantViewModel.favouritePlant(j, false);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }
    }

    @Override
    public void hideHost() {
        // Hides both floating buttons along with the host layer; showHost decides which one
        // returns.
        super.hideHost();
        FloatingActionButton fabAdd = this.addButton;
        if (fabAdd != null) {
            fabAdd.setVisibility(View.GONE);
        }
        Button selectButton = this.selectionButton;
        if (selectButton != null) {
            selectButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only views tagged with a PlantDetail react; a null view or any other tag does nothing.
        Object tagObj = view != null ? view.getTag() : null;
        if (tagObj instanceof PlantDetail) {
            PlantDetail plantDetail = (PlantDetail) tagObj;
            // Clicking that specific view on an item in IN_PATCH mode asks for confirmation before
            // removal. The dialog carries the action key and the plant id, and confirming reaches
            // onActionConfirmed with that id. Without an activity, no dialog is shown.
            if (view.getId() == 2131362454 && plantDetail.mode == PlantMode.IN_PATCH) {
                FragmentActivity fragmentActivityR = getActivity();
                long plantId = plantDetail.plant.id;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "listener");
                if (fragmentActivityR == null) {
                    return;
                }
                DialogFactory.createActionDialog(fragmentActivityR, "ACTION_REMOVE_PLANT_FROM_PATCH", plantId, 2131886749, 2131886748, 2131886747, 2131886746, this).create().show();
            } else {
                // Any other click on a tagged item opens the plant detail screen in
                // SecondLevelActivity for that plant id.
                Intent intent = new Intent(getContext(), SecondLevelActivity.class);
                intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL");
                intent.putExtra("ARGS_PLANT_ID", ((PlantDetail) tagObj).plant.id);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press starts selection mode only from DEFAULT mode. Every PlantDetail is switched
        // to SELECTION, and the pressed one is marked selected and recorded. The whole adapter is
        // refreshed because every item's mode changed. The method returns true in all cases, so
        // long presses in other modes are consumed too.
        Object tagObj = view != null ? view.getTag() : null;
        if (tagObj instanceof PlantDetail) {
            PlantDetail plantDetail = (PlantDetail) tagObj;
            if (plantDetail.mode == PlantMode.DEFAULT) {
                int size = this.plantItems.size();
                if (size > 0) {
                    int i = 0;
                    do {
                        int i2 = i + 1;
                        Object obj = this.plantItems.get(i);
                        PlantDetail plantDetail2 = obj instanceof PlantDetail ? (PlantDetail) obj : null;
                        if (plantDetail2 != null) {
                            plantDetail2.mode = PlantMode.SELECTION;
                        }
                        i = i2;
                    } while (i < size);
                }
                plantDetail.selected = true;
                this.selectedPlantIds.add(Long.valueOf(plantDetail.plant.id));
                PlantAdapter adapter = this.plantAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                FloatingActionButton fabAdd = this.addButton;
                if (fabAdd != null) {
                    fabAdd.hide();
                }
                Toolbar toolbar = this.toolbar;
                if (toolbar != null) {
                    toolbar.setTitle(2131886488);
                }
                // Switches to the selection menu and title. The navigation icon's
                // PlantListClickListener kind 0 handles leaving selection mode.
                this.frontSizePx = 2131623941;
                Activity activity = getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                Toolbar toolbar2 = this.toolbar;
                if (toolbar2 != null) {
                    toolbar2.setNavigationIcon(2131230872);
                }
                Toolbar toolbar3 = this.toolbar;
                if (toolbar3 != null) {
                    toolbar3.setNavigationOnClickListener(new PlantListClickListener(this, 0));
                }
            }
        }
        return true;
    }

    @Override
    public void onActionConfirmed(String action, long itemId) {
        // Only the remove-from-patch action is handled; other action keys are ignored. itemId is
        // the plant id given to the dialog in onClick, and the patch is this fragment's patchId.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        if (kotlin.jvm.internal.Intrinsics.areEqual(action, "ACTION_REMOVE_PLANT_FROM_PATCH")) {
            PatchViewModel patchViewModel = this.patchViewModel;
            if (patchViewModel != null) {
                patchViewModel.removePlantFromPatch(this.patchId, itemId);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                throw null;
            }
        }
    }

    @Override
    public void onActionCancelled(String action, long itemId) {
        // Cancelling needs no state change; only the argument check runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
    }

    @Override
    public void onFavouriteAdded(long plantId) {
        // Callback from the list: marks the plant with this id as favourite through the plant view
        // model.
        PlantViewModel plantViewModel = this.plantViewModel;
        if (plantViewModel != null) {
            plantViewModel.favouritePlant(plantId, true);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
            throw null;
        }
    }

    public final void setFabMenuExpanded(boolean expanded) {
        // Both branches reset fabAnimating and play the rotate_backward animation on the add
        // button.
        this.fabAnimating = false;
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_backward);
        ImageButton imageButton = this.addButton;
        if (imageButton != null) {
            imageButton.startAnimation(animationLoadAnimation);
        }
        // The true branch schedules FragmentRunnable kinds 1 and 2 on the two sub buttons at 50 ms
        // and 100 ms, so they act one after the other. It animates the scrim to alpha 0 and runs
        // FragmentRunnable kind 3 when that animation ends.
        if (expanded) {
            View view = this.subFabFirst;
            if (view != null) {
                view.postDelayed(new FragmentRunnable(this, 1), 50L);
            }
            View view2 = this.subFabSecond;
            if (view2 != null) {
                view2.postDelayed(new FragmentRunnable(this, 2), 100L);
            }
            View view3 = this.scrimView;
            if (view3 != null) {
                ViewPropertyAnimator viewPropertyAnimatorAnimate = view3.animate();
                if (viewPropertyAnimatorAnimate != null) {
                    ViewPropertyAnimator viewPropertyAnimatorAlpha = viewPropertyAnimatorAnimate.alpha(0.0f);
                    if (viewPropertyAnimatorAlpha != null) {
                        viewPropertyAnimatorAlpha.withEndAction(new FragmentRunnable(this, 3));
                    }
                }
            }
        } else {
            // The false branch hides both sub buttons and the scrim at once and zeroes the sub
            // buttons' alpha, so a later fade-in starts from transparent.
            View view4 = this.subFabFirst;
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
            View view5 = this.subFabFirst;
            if (view5 != null) {
                view5.setAlpha(0.0f);
            }
            View view6 = this.subFabSecond;
            if (view6 != null) {
                view6.setVisibility(View.GONE);
            }
            View view7 = this.subFabSecond;
            if (view7 != null) {
                view7.setAlpha(0.0f);
            }
            View view8 = this.scrimView;
            if (view8 != null) {
                view8.setVisibility(View.GONE);
            }
        }
    }

    public final void openPlantDatabase() {
        // Runs the expanded-state animation path before leaving for DatabaseActivity, which opens
        // on its plant packages view.
        setFabMenuExpanded(true);
        Intent intent = new Intent(getContext(), DatabaseActivity.class);
        intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_DB_PLANT_PACKAGES");
        startActivity(intent);
    }

    public final void openPlantEditor() {
        // Same animation path, then opens SecondLevelActivity on the plant edit view without a
        // plant id, so the editor starts empty.
        setFabMenuExpanded(true);
        Intent intent = new Intent(getContext(), SecondLevelActivity.class);
        intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_EDIT");
        startActivity(intent);
    }

    public final void updatePlantList(Context context, List<PlantEntity> list) {
        // list is the set to show and currentPlants the full set. Equal sizes use the plural
        // quantity string with the count. Otherwise the header names both numbers. Example: 4
        // shown of 10 formats the two-number string with 4 and 10, and 10 of 10 uses the quantity
        // string with 10.
        int size = list.size();
        int size2 = this.currentPlants.size();
        if (size == size2) {
            TextView headerView = this.frontLayerHeader;
            if (headerView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frontLayerHeader");
                throw null;
            }
            Resources resources = context.getResources();
            headerView.setText(resources == null ? null : resources.getQuantityString(2131820546, size, Integer.valueOf(size)));
        } else {
            TextView headerView = this.frontLayerHeader;
            if (headerView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frontLayerHeader");
                throw null;
            }
            Resources resources = context.getResources();
            headerView.setText(resources == null ? null
                    : resources.getString(2131886717, Integer.valueOf(size), Integer.valueOf(size2)));
        }
        SortOrder selectedPlantSorting = this.selectedPlantSorting;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "plants");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedPlantSorting, "selectedPlantSorting");
        // sortedWith returns a new sorted list, leaving the caller's list untouched. Ordinals 0 to
        // 3 choose name, light, size and water. Any other ordinal throws
        // NoWhenBranchMatchedException, so a new SortOrder constant needs a branch here.
        int ordinal = selectedPlantSorting.ordinal();
        List sortedPlants;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    sortedPlants = CollectionsKt.sortedWith(list, new WaterComparator<>());
                } else {
                    sortedPlants = CollectionsKt.sortedWith(list, new SizeComparator<>());
                }
            } else {
                sortedPlants = CollectionsKt.sortedWith(list, new LightComparator<>());
            }
        } else {
            sortedPlants = CollectionsKt.sortedWith(list, new NameComparator<>());
        }
        this.plantItems.clear();
        // Item mode depends on the state. Add-to-patch with a patch gives SELECTION, so items can
        // be picked. A patch in any other view gives IN_PATCH, which enables the remove dialog in
        // onClick. Everything else stays DEFAULT.
        PlantMode plantMode = PlantMode.DEFAULT;
        if (this.patchId != null && kotlin.jvm.internal.Intrinsics.areEqual(this.viewId, "ARGS_VIEW_PLANT_ADD_TO_PATCH")) {
            plantMode = PlantMode.SELECTION;
        }
        // Patch detail view: shows the detail header instead of the list header. Every other case
        // rewrites the header text, using the same rule as above, and shows the list header.
        if (this.patchId != null && !kotlin.jvm.internal.Intrinsics.areEqual(this.viewId, "ARGS_VIEW_PLANT_ADD_TO_PATCH")) {
            View headerList = this.frontLayerHeaderList;
            if (headerList == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frontLayerHeaderList");
                throw null;
            }
            headerList.setVisibility(View.GONE);
            View header = this.detailHeader;
            if (header == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("detailHeader");
                throw null;
            }
            header.setVisibility(View.VISIBLE);
            plantMode = PlantMode.IN_PATCH;
        } else {
            if (size == size2) {
                TextView headerView = this.frontLayerHeader;
                if (headerView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frontLayerHeader");
                    throw null;
                }
                Resources resources = context.getResources();
                headerView.setText(resources == null ? null
                        : resources.getQuantityString(2131820546, size, Integer.valueOf(size)));
            } else {
                TextView headerView = this.frontLayerHeader;
                if (headerView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frontLayerHeader");
                    throw null;
                }
                Resources resources = context.getResources();
                headerView.setText(resources == null ? null
                        : resources.getString(2131886717, Integer.valueOf(size), Integer.valueOf(size2)));
            }
            View headerList = this.frontLayerHeaderList;
            if (headerList == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("frontLayerHeaderList");
                throw null;
            }
            headerList.setVisibility(View.VISIBLE);
            View header = this.detailHeader;
            if (header == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("detailHeader");
                throw null;
            }
            header.setVisibility(View.GONE);
        }
        // One PlantDetail is built per sorted plant. The loop runs list.size() times, which equals
        // the sorted list's length. The categories list is fetched from the view model for each
        // item and passed along with the chosen mode.
        if (size > 0) {
            int i2 = 0;
            do {
                int i3 = i2 + 1;
                ArrayList<ListItem> arrayList = this.plantItems;
                PlantEntity plant = (PlantEntity) sortedPlants.get(i2);
                PlantViewModel plantViewModel = this.plantViewModel;
                if (plantViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                ArrayList<PlantCategory> categories = plantViewModel.getCategories();
                arrayList.add(new PlantDetail(context, plant, categories, plantMode, 0, false, 48));
                i2 = i3;
            } while (i2 < size);
        }
        // The whole list was replaced, so a full refresh is used rather than per-item
        // notifications.
        PlantAdapter adapter = this.plantAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // With nothing to show, the grid is hidden, the sort spinner is disabled with its icon
        // dimmed to half alpha, and the selection button is hidden. Which empty screen appears
        // depends on whether any plants exist at all.
        if (this.plantItems.isEmpty()) {
            RecyclerView recyclerView = this.plantsRecycler;
            if (recyclerView == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantsRecycler");
                throw null;
            }
            recyclerView.setVisibility(View.GONE);
            Spinner spinner = this.sortingSpinner;
            if (spinner == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sortingSpinner");
                throw null;
            }
            spinner.setEnabled(false);
            View spinnerIcon = this.sortingSpinnerIcon;
            if (spinnerIcon == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sortingSpinnerIcon");
                throw null;
            }
            spinnerIcon.setAlpha(0.5f);
            Button selectButton = this.selectionButton;
            if (selectButton != null) {
                selectButton.setVisibility(View.GONE);
            }
            // size2 of 0 means there are no plants at all, so the general empty screen shows. A
            // non-zero size2 means plants exist but the filter hid every one, so the filter empty
            // screen shows instead.
            if (size2 == 0) {
                // The empty-screen content is changed only when a patch id is set. Without one,
                // the empty screen keeps whatever it already shows.
                Long currentPatchId = this.patchId;
                if (currentPatchId != null) {
                    currentPatchId.longValue();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.viewId, "ARGS_VIEW_PLANT_ADD_TO_PATCH")) {
                        // Add-to-patch mode changes the image and both texts only when hasPlants
                        // is non-zero. Otherwise the empty screen keeps its current content.
                        if (this.hasPlants != 0) {
                            View view = this.emptyScreen;
                            if (view == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                                throw null;
                            }
                            ImageView imageView = (ImageView) view.findViewById(2131362093);
                            if (imageView != null) {
                                imageView.setImageResource(2131230921);
                            }
                            View view2 = this.emptyScreen;
                            if (view2 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                                throw null;
                            }
                            ((TextView) view2.findViewById(2131362092)).setText(2131886581);
                            View view3 = this.emptyScreen;
                            if (view3 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                                throw null;
                            }
                            ((TextView) view3.findViewById(2131362091)).setText(2131886580);
                        }
                    } else if (this.filterActive == 0) {
                        // Patch detail view with filterActive at zero only hides the add button
                        // and leaves the empty-screen content as is.
                        FloatingActionButton fabAdd = this.addButton;
                        if (fabAdd != null) {
                            fabAdd.setVisibility(View.GONE);
                        }
                    } else {
                        // Patch detail view with a non-zero filterActive swaps in another image
                        // and another pair of texts.
                        View view4 = this.emptyScreen;
                        if (view4 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                            throw null;
                        }
                        ImageView imageView2 = (ImageView) view4.findViewById(2131362093);
                        if (imageView2 != null) {
                            imageView2.setImageResource(2131230862);
                        }
                        View view5 = this.emptyScreen;
                        if (view5 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                            throw null;
                        }
                        ((TextView) view5.findViewById(2131362092)).setText(2131886583);
                        View view6 = this.emptyScreen;
                        if (view6 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                            throw null;
                        }
                        ((TextView) view6.findViewById(2131362091)).setText(2131886582);
                    }
                }
                View view7 = this.emptyScreen;
                if (view7 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                    throw null;
                }
                view7.setVisibility(View.VISIBLE);
                View view8 = this.emptyScreenFilter;
                if (view8 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreenFilter");
                    throw null;
                }
                view8.setVisibility(View.GONE);
            } else {
                // Plants exist but none pass the filter, so the filter-specific empty screen
                // replaces the general one.
                View view9 = this.emptyScreen;
                if (view9 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                    throw null;
                }
                view9.setVisibility(View.GONE);
                View view10 = this.emptyScreenFilter;
                if (view10 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreenFilter");
                    throw null;
                }
                view10.setVisibility(View.VISIBLE);
            }
        } else {
            // With items present, both empty screens are hidden, and the grid and sort spinner are
            // restored to full alpha and enabled.
            View view11 = this.emptyScreenFilter;
            if (view11 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreenFilter");
                throw null;
            }
            view11.setVisibility(View.GONE);
            View view12 = this.emptyScreen;
            if (view12 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                throw null;
            }
            view12.setVisibility(View.GONE);
            RecyclerView recyclerView2 = this.plantsRecycler;
            if (recyclerView2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantsRecycler");
                throw null;
            }
            recyclerView2.setVisibility(View.VISIBLE);
            Spinner spinner2 = this.sortingSpinner;
            if (spinner2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sortingSpinner");
                throw null;
            }
            spinner2.setEnabled(true);
            View spinnerIcon = this.sortingSpinnerIcon;
            if (spinnerIcon == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sortingSpinnerIcon");
                throw null;
            }
            spinnerIcon.setAlpha(1.0f);
            // The selection button reappears only in add-to-patch mode and only while the filter
            // backdrop is closed.
            if (!this.filterShown && kotlin.jvm.internal.Intrinsics.areEqual(this.viewId, "ARGS_VIEW_PLANT_ADD_TO_PATCH")) {
                Button selectButton = this.selectionButton;
                if (selectButton != null) {
                    selectButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Rebuilds the four chip groups and the favourites switch listener from the current
     * filterState; does nothing while it is null. Each group's list and container are cleared
     * first, so repeated calls, such as from the reset branch, don't duplicate chips. All
     * listeners capture the filterState instance current at call time.
     */
    public final void setupFilterChips(View view) {
        FilterSettingsEntity filterSettingsEntity = this.filterState;
        if (filterSettingsEntity != null) {
            Context contextU = getContext();
            PatchViewModel patchViewModel = this.patchViewModel;
            if (patchViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                throw null;
            }
            PlantViewModel plantViewModel = this.plantViewModel;
            if (plantViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                throw null;
            }
            ArrayList<Chip> arrayList = this.categoryChips;
            ArrayList<Chip> arrayList2 = this.positionChips;
            ArrayList<Chip> arrayList3 = this.lifetimeChips;
            ArrayList<Chip> arrayList4 = this.waterChips;
            FilterViewModel filterViewModel = this.filterViewModel;
            if (filterViewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterViewModel");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "categoryChips");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList2, "positionChips");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList3, "lifetimeChips");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList4, "waterChips");
            SwitchMaterial switchMaterial = (SwitchMaterial) view.findViewById(2131362121);
            // The switch listener gets the switch, the filter entity and the filter view model, so
            // toggling writes through that entity.
            switchMaterial.setOnClickListener(new FavouriteSwitchClickListener(switchMaterial, filterSettingsEntity, filterViewModel));
            View viewFindViewById2 = view.findViewById(2131362126);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "view.findViewById(R.id.f\u2026ter_container_categories)");
            ViewGroup viewGroup = (ViewGroup) viewFindViewById2;
            ArrayList<PlantCategory> categories = plantViewModel.getCategories();
            arrayList.clear();
            viewGroup.removeAllViews();
            int size = categories.size();
            for (int i = 0; i < size; i++) {
                Chip chip = new Chip(contextU, null);
                chip.setText(categories.get(i).getLabel(contextU));
                // The tag is the option code as a String. updateFilterChips compares these tags
                // with the "#"-separated codes, so both sides must use the same code values.
                chip.setTag(String.valueOf(categories.get(i).code));
                // Each group passes its own index to FilterChipClickListener: 3 for categories, 1
                // for positions, 2 for lifetimes and 0 for water. The listener also receives that
                // group's chip list.
                chip.setOnClickListener(new FilterChipClickListener(arrayList, filterSettingsEntity, filterViewModel, 3));
                // Without a context, a chip is created but neither styled, listed nor added. The
                // group then stays empty, and updateFilterChips has nothing to check.
                if (contextU != null) {
                    chip.setChipDrawable(ChipDrawable.createFromAttributes(contextU, null, 0, 2131952406));
                    chip.setChipBackgroundColor(ContextCompat.getColorStateList(contextU, 2131099712));
                    chip.setChipStrokeColor(ContextCompat.getColorStateList(contextU, 2131099764));
                    chip.setChipStrokeWidth(contextU.getResources().getDimensionPixelSize(2131165374));
                    TextViewCompat.setTextAppearance(chip, 2131951879);
                    arrayList.add(chip);
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. Top and
                    // bottom margins come from the same dimension resource.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams.topMargin = contextU.getResources().getDimensionPixelSize(2131165373);
                    layoutParams.bottomMargin = contextU.getResources().getDimensionPixelSize(2131165373);
                    viewGroup.addView(chip, layoutParams);
                }
            }
            View viewFindViewById3 = view.findViewById(2131362130);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "view.findViewById(R.id.filter_container_positions)");
            ViewGroup viewGroup2 = (ViewGroup) viewFindViewById3;
            // An entry with code -1 at index 0 is removed, so it gets no chip. get(0) throws
            // IndexOutOfBoundsException if the view model returns an empty list. Categories skip
            // this check and get a chip for every entry.
            ArrayList<SunExposure> positions = patchViewModel.getPositions();
            SunExposure firstPosition = positions.get(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstPosition, "positions[0]");
            if (firstPosition.code == -1) {
                positions.remove(0);
            }
            arrayList2.clear();
            viewGroup2.removeAllViews();
            int size2 = positions.size();
            for (int i = 0; i < size2; i++) {
                Chip chip2 = new Chip(contextU, null);
                chip2.setText(positions.get(i).getLabel(contextU));
                chip2.setTag(String.valueOf(positions.get(i).code));
                chip2.setOnClickListener(new FilterChipClickListener(arrayList2, filterSettingsEntity, filterViewModel, 1));
                if (contextU != null) {
                    chip2.setChipDrawable(ChipDrawable.createFromAttributes(contextU, null, 0, 2131952406));
                    chip2.setChipBackgroundColor(ContextCompat.getColorStateList(contextU, 2131099712));
                    chip2.setChipStrokeColor(ContextCompat.getColorStateList(contextU, 2131099764));
                    chip2.setChipStrokeWidth(contextU.getResources().getDimensionPixelSize(2131165374));
                    TextViewCompat.setTextAppearance(chip2, 2131951879);
                    arrayList2.add(chip2);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams2.topMargin = contextU.getResources().getDimensionPixelSize(2131165373);
                    layoutParams2.bottomMargin = contextU.getResources().getDimensionPixelSize(2131165373);
                    viewGroup2.addView(chip2, layoutParams2);
                }
            }
            View viewFindViewById4 = view.findViewById(2131362127);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "view.findViewById(R.id.filter_container_lifetimes)");
            ViewGroup viewGroup3 = (ViewGroup) viewFindViewById4;
            // Same index-0 check as for positions, applied to the lifetime options before their
            // chips are built.
            ArrayList<PlantLifespan> lifeCycles = plantViewModel.getLifeCycles();
            PlantLifespan firstLifetime = lifeCycles.get(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstLifetime, "lifetimes[0]");
            if (firstLifetime.code == -1) {
                lifeCycles.remove(0);
            }
            arrayList3.clear();
            viewGroup3.removeAllViews();
            int size3 = lifeCycles.size();
            for (int i = 0; i < size3; i++) {
                Chip chip3 = new Chip(contextU, null);
                chip3.setText(lifeCycles.get(i).getLabel(contextU));
                chip3.setTag(String.valueOf(lifeCycles.get(i).code));
                chip3.setOnClickListener(new FilterChipClickListener(arrayList3, filterSettingsEntity, filterViewModel, 2));
                if (contextU != null) {
                    chip3.setChipDrawable(ChipDrawable.createFromAttributes(contextU, null, 0, 2131952406));
                    chip3.setChipBackgroundColor(ContextCompat.getColorStateList(contextU, 2131099712));
                    chip3.setChipStrokeColor(ContextCompat.getColorStateList(contextU, 2131099764));
                    chip3.setChipStrokeWidth(contextU.getResources().getDimensionPixelSize(2131165374));
                    TextViewCompat.setTextAppearance(chip3, 2131951879);
                    arrayList3.add(chip3);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams3.topMargin = contextU.getResources().getDimensionPixelSize(2131165373);
                    layoutParams3.bottomMargin = contextU.getResources().getDimensionPixelSize(2131165373);
                    viewGroup3.addView(chip3, layoutParams3);
                }
            }
            View viewFindViewById5 = view.findViewById(2131362131);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "view.findViewById(R.id.filter_container_water)");
            ViewGroup viewGroup4 = (ViewGroup) viewFindViewById5;
            // Same index-0 check for the water demand options, with group index 0 passed to their
            // chip listeners.
            ArrayList<SoilMoisture> waterDemands = plantViewModel.getWaterDemands();
            SoilMoisture firstWaterDemand = waterDemands.get(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstWaterDemand, "waterNeeds[0]");
            if (firstWaterDemand.code == -1) {
                waterDemands.remove(0);
            }
            arrayList4.clear();
            viewGroup4.removeAllViews();
            int size4 = waterDemands.size();
            for (int i = 0; i < size4; i++) {
                Chip chip4 = new Chip(contextU, null);
                chip4.setText(waterDemands.get(i).getLabel(contextU));
                chip4.setTag(String.valueOf(waterDemands.get(i).code));
                chip4.setOnClickListener(new FilterChipClickListener(arrayList4, filterSettingsEntity, filterViewModel, 0));
                if (contextU != null) {
                    chip4.setChipDrawable(ChipDrawable.createFromAttributes(contextU, null, 0, 2131952406));
                    chip4.setChipBackgroundColor(ContextCompat.getColorStateList(contextU, 2131099712));
                    chip4.setChipStrokeColor(ContextCompat.getColorStateList(contextU, 2131099764));
                    chip4.setChipStrokeWidth(contextU.getResources().getDimensionPixelSize(2131165374));
                    TextViewCompat.setTextAppearance(chip4, 2131951879);
                    arrayList4.add(chip4);
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, -2);
                    layoutParams4.topMargin = contextU.getResources().getDimensionPixelSize(2131165373);
                    layoutParams4.bottomMargin = contextU.getResources().getDimensionPixelSize(2131165373);
                    viewGroup4.addView(chip4, layoutParams4);
                }
            }
        }
    }

    /**
     * Puts the toolbar back into the mode state after the filter or selection state. It clears
     * filterShown and posts FragmentRunnable kind 0 on the backdrop with a 500 ms delay, which
     * lets the backdrop's closing transition run first.
     */
    public final void updateToolbar() {
        this.filterShown = false;
        View backdrop = this.backdropFilter;
        if (backdrop == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("backdropFilter");
            throw null;
        }
        backdrop.postDelayed(new FragmentRunnable(this, 0), 500L);
        Long currentPatchId = this.patchId;
        Unit unit;
        if (currentPatchId != null) {
            currentPatchId.longValue();
            // With a patch id, add-to-patch mode gets its own title and menu resource. The patch
            // detail view only changes the title and keeps the previous menu resource.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.viewId, "ARGS_VIEW_PLANT_ADD_TO_PATCH")) {
                Toolbar toolbar = this.toolbar;
                if (toolbar != null) {
                    toolbar.setTitle(2131886792);
                }
                this.frontSizePx = 2131623947;
            } else {
                Toolbar toolbar2 = this.toolbar;
                if (toolbar2 != null) {
                    toolbar2.setTitle(2131886795);
                }
            }
            Toolbar toolbar3 = this.toolbar;
            if (toolbar3 != null) {
                toolbar3.setNavigationIcon(2131230861);
            }
            Toolbar toolbar4 = this.toolbar;
            if (toolbar4 != null) {
                // Both patch views get a navigation icon handled by PlantListClickListener kind 1.
                toolbar4.setNavigationOnClickListener(new PlantListClickListener(this, 1));
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
        } else {
            unit = null;
        }
        // unit is null when there is no patch id (or no toolbar). The root list then gets its
        // title and menu resource, clears the navigation icon and its listener, and shows the add
        // button.
        if (unit == null) {
            Toolbar toolbar5 = this.toolbar;
            if (toolbar5 != null) {
                toolbar5.setTitle(2131886806);
            }
            this.frontSizePx = 2131623949;
            Toolbar toolbar6 = this.toolbar;
            if (toolbar6 != null) {
                toolbar6.setNavigationIcon(null);
            }
            Toolbar toolbar7 = this.toolbar;
            if (toolbar7 != null) {
                toolbar7.setNavigationOnClickListener(null);
            }
            FloatingActionButton fabAdd = this.addButton;
            if (fabAdd != null) {
                fabAdd.show();
            }
        }
        // Always invalidates, so onCreateOptionsMenu inflates whichever menu resource was just set
        // and onPrepareOptionsMenu refreshes the filter icon.
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
