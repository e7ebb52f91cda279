/*
 * Shows the list of work patches as a grid on the front layer of an overlay screen and lets the
 * user sort it, open a patch, or, when started to add patches to a plant, tick patches and confirm
 * them with an action button. onCreateView gets the PatchViewModel and inflates the layout,
 * onViewCreated binds the views and logs a screen event, and onActivityCreated reads the
 * arguments, builds the spinner, buttons and adapter, and starts observing LiveData. Observers and
 * the spinner listener get this fragment and call back into it; updatePatchList rebuilds the
 * shared patchRows list, which the adapter reads. Selection state lives in selectedPatchIds, and
 * the toolbar is reset or switched depending on the mode.
 */
package de.belvaro.ui.fragment;

import app.consent.OverlayFragment;
import app.consent.PatchListClickListener;
import app.consent.PatchListObserver;
import app.consent.PatchLiveDataObserver;
import app.consent.PatchSpinnerListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.belvaro.R;
import de.belvaro.ui.activity.SecondLevelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.action.data.PatchDao;
import app.entity.PatchEntity;
import app.planner.AnalyticsHolder;
import app.planner.NameAscComparator;
import app.planner.NameDescComparator;
import app.planner.NewestComparator;
import app.planner.OldestComparator;
import app.plant2.ActionMode;
import app.plant2.PatchItem;
import app.plant2.SortOrder;
import app.viewmodel.PatchViewModel;

import listener.PatchActionListener;

import app.list.ListItem;
import adapter.PatchAdapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.sorting.PatchRepository;

import ui.widget.SortingSpinnerAdapter;

public final class PatchListFragment extends OverlayFragment
        implements View.OnClickListener, PatchActionListener {
    /**
     * Passed as the mode argument to PatchListClickListener and PatchLiveDataObserver, next to the
     * literal values 1 and 2 used elsewhere.
     */
    public static final int ZERO = 0;

    public TextView frontLayerHeader;
    public View emptyScreen;
    public TextView patchListEmptyScreenTitle;
    public TextView patchListEmptyScreenCopy;

    /**
     * The same list object is handed to PatchAdapter in onActivityCreated, and updatePatchList
     * clears and refills it in place before notifying the adapter.
     */
    public ArrayList<ListItem> patchRows = new ArrayList<>();
    public RecyclerView patchesRecycler;
    public PatchAdapter patchAdapter;
    /**
     * Stays null when the fragment has no arguments; with arguments it is always set, because
     * Bundle.getLong yields 0 for a missing key.
     */
    public Long plantId;
    public String viewId;
    public List<PatchEntity> allPatches = new ArrayList<>();
    /**
     * Its size is taken as the total patch count in updatePatchList, to choose between the plain
     * and the filtered header and to decide whether the empty screen shows.
     */
    public List<PatchEntity> sourcePatches = new ArrayList<>();
    public Spinner sortingSpinner;
    public View sortingSpinnerIcon;
    public View addPatchView;
    public ExtendedFloatingActionButton actionButton;
    public PatchViewModel patchViewModel;

    /**
     * Chooses the comparator in updatePatchList. When onActivityCreated fills the sort options
     * itself, NameAsc is the first entry, which matches the spinner's initial setSelection(0).
     */
    public SortOrder selectedSorting = SortOrder.NameAsc;
    /**
     * Ids of the patches ticked in selection mode; it never holds duplicates because
     * onPatchSelected checks contains first, and its size drives the action button text.
     */
    public ArrayList<Long> selectedPatchIds = new ArrayList<>();

    /**
     * Runs before onViewCreated and onActivityCreated, so patchViewModel is set here before those
     * methods read it. The ViewModel is scoped to this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        ViewModel viewModel = new ViewModelProvider(this).get(PatchViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026tchViewModel::class.java)");
        patchViewModel = (PatchViewModel) viewModel;

        // Inflate the view for the fragment
        View view = inflater.inflate(R.layout.fragment_list_front_layer, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        setupToolbar(view, R.string.patch_list_header_work_patches);
        // Tells the inherited toolbar setup not to show the home/up affordance on this screen.
        homeUpHidden = true;
        return view;
    }

    /**
     * Binds the views that updatePatchList and onActivityCreated use later, so this must run
     * before any patch data arrives; without a context nothing is bound and no event is logged.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Context context = getContext();
        if (context != null) {
            // getView() here returns the view built in onCreateView, so the lookups below work on
            // that layout.
            View toUse = getView();
            if (toUse != null) {
                View findViewById = toUse.findViewById(R.id.plants_front_layer_header);
                Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.plants_front_layer_header)");
                frontLayerHeader = (TextView) findViewById;

                View findViewById2 = toUse.findViewById(R.id.patch_list_empty_screen);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.patch_list_empty_screen)");
                emptyScreen = findViewById2;

                View findViewById3 = toUse.findViewById(R.id.recycler);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.recycler)");
                patchesRecycler = (RecyclerView) findViewById3;

                View findViewById4 = toUse.findViewById(R.id.sorting_spinner);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.sorting_spinner)");
                sortingSpinner = (Spinner) findViewById4;

                View findViewById5 = toUse.findViewById(R.id.sorting_spinner_icon);
                Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.sorting_spinner_icon)");
                sortingSpinnerIcon = findViewById5;

                View findViewById6 = toUse.findViewById(R.id.patchListEmptyScreenTitle);
                Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.patchListEmptyScreenTitle)");
                patchListEmptyScreenTitle = (TextView) findViewById6;

                View findViewById7 = toUse.findViewById(R.id.patchListEmptyScreenCopy);
                Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.patchListEmptyScreenCopy)");
                patchListEmptyScreenCopy = (TextView) findViewById7;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("PatchListFragment", "screenName");
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "PatchListFragment");
            // The preferences are cached in a static field on AnalyticsHolder and loaded only on
            // first use, so later screens reuse the same instance.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
            }
            SharedPreferences preferences = AnalyticsHolder.preferences;
            // Analytics are on unless the user turned them off
            Boolean analyticsEnabled = preferences == null ? null
                    : preferences.getBoolean("ANALYTICS_ENABLED", true);
            // analyticsEnabled is null only when no preferences could be loaded, and in that case
            // the event is still logged, so logging is skipped only when the stored flag is
            // explicitly false.
            if (analyticsEnabled != null ? analyticsEnabled.booleanValue() : true) {
                FirebaseAnalytics.getInstance(context).logEvent("show_screen", bundle);
            }
        }
    }

    /**
     * Called by the list when a patch is ticked. A repeat call for an already selected id changes
     * nothing, but the button text is refreshed either way. The adapter is told only about the one
     * row, using the item's stored position.
     */
    @Override
    public void onPatchSelected(PatchItem name) {
        if (!selectedPatchIds.contains(name.patch.id)) {
            selectedPatchIds.add(Long.valueOf(name.patch.id));
            name.checked = true;
            RecyclerView.Adapter<?> adapter = patchAdapter;
            if (adapter != null)
                adapter.notifyItemChanged(name.position);
        }
        updateSelectionButton();
    }

    /**
     * Mirror of onPatchSelected. The id is removed as a Long object, so List.remove(Object) runs
     * rather than remove by index; an id that was not selected is ignored apart from the button
     * refresh.
     */
    @Override
    public void onPatchDeselected(PatchItem name) {
        if (selectedPatchIds.contains(name.patch.id)) {
            selectedPatchIds.remove(Long.valueOf(name.patch.id));
            name.checked = false;
            RecyclerView.Adapter<?> adapter = patchAdapter;
            if (adapter != null)
                adapter.notifyItemChanged(name.position);
        }
        updateSelectionButton();
    }


    /**
     * Besides the inherited show, the toolbar goes back to the plain list title and the add-patch
     * view reappears. hideHost below hides that view again, so the two must stay paired.
     */
    @Override
    public void showHost() {
        super.showHost();
        resetToolbar();
        if (addPatchView != null) {
            addPatchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideHost() {
        super.hideHost();
        if (addPatchView != null) {
            addPatchView.setVisibility(View.GONE);
        }
    }

    /**
     * Only views tagged with a PatchItem react. A click opens SecondLevelActivity in patch detail
     * mode with that patch's id; a null view or any other tag does nothing.
     */
    @Override
    public void onClick(View view) {
        Object obj = view == null ? null : view.getTag();
        if (obj instanceof PatchItem) {
            Intent intent = new Intent(getContext(), SecondLevelActivity.class);
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PATCH_DETAIL");
            intent.putExtra("ARGS_PATCH_ID", ((PatchItem) obj).patch.id);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the visible rows from the given patches. It sorts them, picks the row action mode,
     * updates the header and the empty screen, and notifies the adapter. It needs the views bound
     * in onViewCreated and the view model from onCreateView, or the Kotlin helpers throw
     * UninitializedPropertyAccessException.
     */
    public final void updatePatchList(Context context, List<PatchEntity> patches) {
        Resources patchTotal;
        // Counts are taken before sorting; sortedWith returns a new list, so the caller's list is
        // left in its original order.
        int patchCount = patches.size();
        int totalNumberOfPatches = sourcePatches.size();

        // Picks the comparator by the ordinal of selectedSorting: 0 uses NameAsc, 1 NameDesc, 2
        // Newest and 3 Oldest. Any other ordinal throws NoWhenBranchMatchedException.
        int ordinal = selectedSorting.ordinal();
        if (ordinal == 0) {
            patches = CollectionsKt.sortedWith(patches, new NameAscComparator<>());
        } else if (ordinal == 1) {
            patches = CollectionsKt.sortedWith(patches, new NameDescComparator<>());
        } else if (ordinal == 2) {
            patches = CollectionsKt.sortedWith(patches, new NewestComparator<>());
        } else if (ordinal == 3) {
            patches = CollectionsKt.sortedWith(patches, new OldestComparator<>());
        } else {
            throw new NoWhenBranchMatchedException();
        }

        patchRows.clear();

        // Mode for every row: SELECTION when a plant id is set and the view id asks to add patches
        // to a plant, IN_PLANT when a plant id is set with any other view id, otherwise DEFAULT.
        ActionMode actionMode = ActionMode.DEFAULT;
        if (plantId != null && Intrinsics.areEqual(viewId, "ARGS_VIEW_PATCH_ADD_TO_PLANT")) {
            actionMode = ActionMode.SELECTION;
        }
        // The header text changes only outside IN_PLANT mode. That covers a null plantId as well
        // as the add-to-plant view.
        if (plantId != null && !Intrinsics.areEqual(viewId, "ARGS_VIEW_PATCH_ADD_TO_PLANT")) {
            actionMode = ActionMode.IN_PLANT;
        } else {
            // With equal counts the plural resource is used, for example 3 of 3 passes 3 as both
            // quantity and argument. Otherwise the filtered string gets both numbers, for example
            // 2 and 5 for 2 shown out of 5.
            if (patchCount == totalNumberOfPatches) {
                TextView textView = frontLayerHeader;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("frontLayerHeader");
                    throw null;
                }
                patchTotal = context.getResources();
                textView.setText(patchTotal == null ? null : patchTotal.
                        getQuantityString(R.plurals.patchNumber, patchCount, patchCount));
            } else {
                TextView textView = frontLayerHeader;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("frontLayerHeader");
                    throw null;
                }
                patchTotal = context.getResources();
                textView.setText(patchTotal == null ? null : patchTotal.
                        getString(R.string.patch_list_header_number_filtered, patchCount, totalNumberOfPatches));
            }
        }

        // Walks the indices 0 to patchCount-1: with 3 patches, i takes 0, 1 and 2, and at i=2 the
        // counter reaches 3 and the loop breaks. A count of 0 skips the loop.
        if (patchCount > 0) {
            int i = 0;
            do {
                int counter = i + 1;
                PatchEntity patch = (PatchEntity) patches.get(i);
                PatchViewModel patchViewModel = this.patchViewModel;
                if (patchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                    throw null;
                }
                // The view model turns the patch's stored position into the display text given to
                // the row.
                String formattedPosition = patchViewModel.getNextPositionName(context, patch.position);
                patchRows.add(new PatchItem(context, patch, formattedPosition,
                        getResources().getDimensionPixelSize(R.dimen.margin_size),
                        getResources().getDimensionPixelSize(R.dimen.margin_size), actionMode));
                if (counter >= patchCount) break;
                i = counter;
            } while (true);
        }

        // Before onActivityCreated creates the adapter this is null, and only patchRows is
        // updated.
        RecyclerView.Adapter<?> adapter = patchAdapter;
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }

        // With no rows, the sort controls are disabled and dimmed to half opacity, and the grid is
        // hidden. In add-to-plant mode the confirm button is hidden too, since there is nothing to
        // select.
        if (patchRows.isEmpty()) {
            if (plantId != null && Intrinsics.areEqual(viewId, "ARGS_VIEW_PATCH_ADD_TO_PLANT")) {
                Button button = actionButton;
                if (button != null) {
                    button.setVisibility(View.GONE);
                }
            }

            Spinner spinner = sortingSpinner;
            if (spinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sortingSpinner");
                throw null;
            }
            spinner.setEnabled(false);

            View view = sortingSpinnerIcon;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sortingSpinnerIcon");
                throw null;
            }
            view.setAlpha(0.5f);

            RecyclerView recyclerView = patchesRecycler;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchesRecycler");
                throw null;
            }
            recyclerView.setVisibility(View.GONE);
            // The empty screen shows only when the total count is zero; a filter that merely hides
            // every patch keeps it gone.
            if (totalNumberOfPatches == 0) {
                View view2 = emptyScreen;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                    throw null;
                }
                view2.setVisibility(View.VISIBLE);
                // expr ends true when the first read of patchesLiveData is non-null and the second
                // read is null or non-empty. In practice a non-empty list in the view model picks
                // the selection texts, while a missing or empty list picks the
                // no-patches-available texts.
                boolean expr = false;
                PatchViewModel patchViewModel = this.patchViewModel;
                if (patchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                    throw null;
                }
                if (patchViewModel.patchesLiveData.getValue() != null) {
                    PatchViewModel patchViewModel2 = this.patchViewModel;
                    if (patchViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                        throw null;
                    }
                    List<PatchEntity> list = patchViewModel2.patchesLiveData.getValue();
                    expr = list == null || !list.isEmpty();
                }

                if (expr) {
                    TextView textView = patchListEmptyScreenTitle;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("patchListEmptyScreenTitle");
                        throw null;
                    }
                    textView.setText(R.string.no_patches_title);

                    TextView textView2 = patchListEmptyScreenCopy;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("patchListEmptyScreenCopy");
                        throw null;
                    }
                    textView2.setText(R.string.no_patches_selection_info);
                } else {
                    TextView textView3 = patchListEmptyScreenTitle;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("patchListEmptyScreenTitle");
                        throw null;
                    }
                    textView3.setText(R.string.no_patches_available_title);

                    TextView textView4 = patchListEmptyScreenCopy;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("patchListEmptyScreenCopy");
                        throw null;
                    }
                    textView4.setText(R.string.no_patches_available_copy);
                }
            } else {
                View view2 = emptyScreen;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                    throw null;
                }
                view2.setVisibility(View.GONE);
            }
        } else {
            Spinner spinner = sortingSpinner;
            if (spinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sortingSpinner");
                throw null;
            }
            spinner.setEnabled(true);
            
            View view = sortingSpinnerIcon;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sortingSpinnerIcon");
                throw null;
            }
            view.setAlpha(1.0f);

            View view2 = emptyScreen;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyScreen");
                throw null;
            }
            view2.setVisibility(View.GONE);
            RecyclerView recyclerView2 = patchesRecycler;

            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchesRecycler");
                throw null;
            }
            recyclerView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after onViewCreated, so the bound views and patchViewModel are in place. The arguments
     * decide the mode, and all LiveData observers are tied to the view lifecycle, so they stop
     * when the view is destroyed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            plantId = Long.valueOf(bundle.getLong("ARGS_PLANT_ID"));
            viewId = bundle.getString("ARGS_VIEW_ID");
        }

        View toUse = getView();
        if (toUse != null) {
            Context context = getContext();
            Integer num = null;
            Resources resources;
            // The offset stays null when there is no context; setupFrontLayer receives it as is.
            if (context != null && (resources = context.getResources()) != null) {
                num = Integer.valueOf(resources.getDimensionPixelSize(R.dimen.dimen_view_offset1));
            }

            setupFrontLayer(toUse, num);
            Context context2 = toUse.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "it.context");

            Spinner spinner = sortingSpinner;
            if (spinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sortingSpinner");
                throw null;
            }

            PatchViewModel patchViewModel = this.patchViewModel;
            if (patchViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                throw null;
            }

            // The sorting options are filled in once and then reused
            PatchRepository sortingOptions = patchViewModel.patchRepository;
            // Filling happens only when the repository list is empty; otherwise the existing list,
            // whatever its order, supplies the spinner labels.
            if (sortingOptions.sortOrders.isEmpty()) {
                sortingOptions.sortOrders.add(SortOrder.NameAsc);
                sortingOptions.sortOrders.add(SortOrder.NameDesc);
                sortingOptions.sortOrders.add(SortOrder.Newest);
                sortingOptions.sortOrders.add(SortOrder.Oldest);
            }
            List<SortOrder> sortOrders = sortingOptions.sortOrders;
            ArrayList<String> options = new ArrayList<>();
            // Labels are built in the same order as sortOrders, so spinner position n stands for
            // sortOrders.get(n); the listener gets that same list.
            for (SortOrder sortOrder : sortOrders) {
                options.add(sortOrder.getLabel(context2));
            }

            SortingSpinnerAdapter sortingSpinnerAdapter = new SortingSpinnerAdapter(context2,
                    R.layout.sorting_spinner_item, options);

            spinner.setAdapter(sortingSpinnerAdapter);
            spinner.setSelection(0);
            spinner.setOnItemSelectedListener(new PatchSpinnerListener(this, sortOrders,
                    context2, sortingSpinnerAdapter));

            addPatchView = toUse.findViewById(R.id.patch_list_add_patch_button);
            actionButton = toUse.findViewById(R.id.patch_list_action_button);
            // In add-to-plant mode the add-patch view is hidden and the action button gets a
            // listener. In every other mode the action button is hidden and the add-patch view
            // gets the listener instead.
            if (Intrinsics.areEqual(viewId, "ARGS_VIEW_PATCH_ADD_TO_PLANT")) {
                if (addPatchView != null) {
                    addPatchView.setVisibility(View.GONE);
                }

                Button button = actionButton;
                if (button != null) {
                    button.setOnClickListener(new PatchListClickListener(this, ZERO));
                }
            } else {
                Button button = actionButton;
                if (button != null) {
                    button.setVisibility(View.GONE);
                }

                if (addPatchView != null) {
                    addPatchView.setOnClickListener(new PatchListClickListener(this, 1));
                }
            }
            RecyclerView recyclerView = patchesRecycler;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchesRecycler");
                throw null;
            }
            // The number of grid columns comes from an integer resource.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.plant_list_number_columns)));

            int dev = getResources().getDimensionPixelSize(R.dimen.margin_size);
            int recyclerBottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_size);

            RecyclerView recyclerView2 = patchesRecycler;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchesRecycler");
                throw null;
            }
            // Side padding equals the margin size, and the bottom padding equals the
            // bottom_sheet_size dimension, so the last rows can scroll above that height.
            recyclerView2.setPadding(dev, 0, dev, recyclerBottomPadding);

            // This fragment is passed twice, as the click listener and as the PatchActionListener
            // that receives onPatchSelected and onPatchDeselected.
            PatchAdapter adapter = patchAdapter = new PatchAdapter(patchRows, this, this);
            RecyclerView recyclerView3 = patchesRecycler;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchesRecycler");
                throw null;
            }
            recyclerView3.setAdapter(adapter);
        }

        // Add-to-plant mode needs both a plant id and the matching view id. The toolbar gets its
        // own title, icon and navigation listener, and patches are loaded through the DAO query
        // for this plant id.
        if (plantId != null && Intrinsics.areEqual(viewId, "ARGS_VIEW_PATCH_ADD_TO_PLANT")) {
            Toolbar toolbar = super.toolbar;
            if (toolbar != null) {
                toolbar.setTitle(2131886798);
            }

            Toolbar toolbar_ = super.toolbar;
            if (toolbar_ != null) {
                toolbar_.setNavigationIcon(2131230861);
            }

            Toolbar toolbar__ = super.toolbar;
            if (toolbar__ != null) {
                toolbar__.setNavigationOnClickListener(new PatchListClickListener(this, 2));
            }

            PatchViewModel patchViewModel = this.patchViewModel;
            if (patchViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                throw null;
            }

            // PatchListObserver.instance is a single shared observer registered on the view
            // model's patch LiveData; the plant's patch list arrives through the DAO observer
            // below.
            patchViewModel.patchesLiveData.observe(getViewLifecycleOwner(), PatchListObserver.instance);

            Long plantIdObject = plantId;
            Intrinsics.checkNotNull(plantIdObject);
            long longValue = plantIdObject;

            PatchViewModel patchViewModel2 = this.patchViewModel;
            if (patchViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                throw null;
            }
            LiveData data = ((PatchDao)
                    patchViewModel2.patchRepository.dao).getProjectsByParent(longValue);

            // The DAO may return null here, and then no observer is added and the list stays as it
            // was.
            if (data != null) {
                data.observe(getViewLifecycleOwner(), new PatchLiveDataObserver(
                        this, ZERO));
            }
        } else {
            // Outside add-to-plant mode the toolbar keeps the plain list setup, and the whole
            // patch list from the view model feeds observer mode 1.
            resetToolbar();

            PatchViewModel patchViewModel = this.patchViewModel;
            if (patchViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("patchViewModel");
                throw null;
            }

            patchViewModel.patchesLiveData.observe(getViewLifecycleOwner(), new PatchLiveDataObserver(this, 1));
        }
    }

    /**
     * Restores the list title and removes the navigation icon and its listener. It undoes the
     * add-to-plant toolbar and is also called from showHost.
     */
    public final void resetToolbar(){
        Toolbar toolbar = super.toolbar;
        if (toolbar != null){
            toolbar.setTitle(R.string.patch_list_header_work_patches);
        }

        Toolbar toolbar_ = super.toolbar;
        if (toolbar_ != null){
            toolbar_.setNavigationIcon(null);
        }

        Toolbar toolbar__ = super.toolbar;
        if (toolbar__ != null){
            toolbar__.setNavigationOnClickListener(null);
        }
    }

    /**
     * Updates the confirm button after each selection change. With, for example, 2 selected ids
     * the plant_select_number format gets 2 as its only argument; with none the do_not_select text
     * is shown. Does nothing when the button is absent from the layout.
     */
    public final void updateSelectionButton(){
        if (selectedPatchIds.size() > 0) {
            Button button = actionButton;
            if (button != null){
                String format = getString(R.string.plant_select_number);
                Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.plant_select_number)");
                String string2 = String.format(format, Arrays.copyOf(new Object[]{selectedPatchIds.size()}, 1));
                Intrinsics.checkNotNullExpressionValue(string2, "format(format, *args)");
                button.setText(string2);
            }
        } else {
            Button button = actionButton;
            if (button != null){
                button.setText(getString(R.string.do_not_select));
            }
        }
    }
}
