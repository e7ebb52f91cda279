/*
 * Shows a list of PlantEntity objects as a sorted grid with a result count, an empty-state view
 * and a sorting spinner, using the item list and adapter it inherits from PlantGridFragment.
 * onActivityCreated gets the PlantViewModel and fills the spinner from its sort orders. The
 * spinner's SortingSelectionListener writes selectedSorting and calls updateList again. updateList
 * sorts the given plants, rebuilds the items as PlantDetail rows, notifies the adapter and
 * switches between the grid and the empty view. Clicking a row whose tag is a PlantDetail opens
 * that plant in SecondLevelActivity.
 */
package app.plant;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import app.consent.ViewModels;
import kotlin.LazyKt;
import app.entity.PlantEntity;
import kotlin.NoWhenBranchMatchedException;
import app.planner.LightComparator;
import app.planner.NameComparator;
import app.planner.SizeComparator;
import app.planner.WaterComparator;
import app.plant2.PlantDetail;
import app.plant2.PlantMode;
import app.plant2.SortOrder;
import ui.widget.SortingSpinnerAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel.PlantViewModel;

import de.belvaro.ui.activity.SecondLevelActivity;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MyPlantsSearchFragment extends PlantGridFragment implements View.OnClickListener
{
    public static final int defaultIndex;
    /**
     * Each view field below is looked up by id in getView() on first access and then kept by Lazy.
     * If a field is first read before the view exists, the cached value stays null for later
     * reads.
     */
    public final Lazy emptyView;
    public final Lazy resultsHeader;
    public final Lazy resultCountText;
    public final Lazy sortingSpinner;
    public PlantViewModel plantViewModel;
    public final Lazy toolbar;
    /**
     * Plants that the sorting listener re-sorts when the spinner changes; while this list is
     * empty, the listener skips the update.
     */
    public List<PlantEntity> plants;
    /**
     * Sort order read by updateList; it starts as NameAsc and is replaced by the spinner listener.
     */
    public SortOrder selectedSorting;
    
    static {
        defaultIndex = 0;
    }
    
    public MyPlantsSearchFragment() {
        this.plants = new ArrayList<PlantEntity>();
        this.emptyView = LazyKt.lazy(new Function0<View>() {
			@Override
			public final View invoke() {
				View v = getView();
				return v == null ? null : v.findViewById(2131362549);
			}
        });
        this.resultsHeader = LazyKt.lazy(new Function0<View>() {
			@Override
			public final View invoke() {
				View v = getView();
				return v == null ? null : v.findViewById(2131362487);
			}
        });
        this.resultCountText = LazyKt.lazy(new Function0<TextView>() {
			@Override
			public final TextView invoke() {
				View v = getView();
				return v == null ? null : v.findViewById(2131362486);
			}
        });
        this.sortingSpinner = LazyKt.lazy(new Function0<Spinner>() {
			@Override
			public final Spinner invoke() {
				View v = getView();
				return v == null ? null : v.findViewById(2131362589);
			}
        });
        this.toolbar = LazyKt.lazy(new Function0<Toolbar>() {
			@Override
			public final Toolbar invoke() {
				View v = getView();
				return v == null ? null : v.findViewById(2131362674);
			}
        });
        this.selectedSorting = SortOrder.NameAsc;
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        final View inflate = layoutInflater.inflate(2131558537, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026result, container, false)");
        return inflate;
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // If the arguments hold an int under "object", it is written into a TextView as a string;
        // otherwise that view keeps its layout text.
        final Bundle v = getArguments();
        if (v != null) {
            final Bundle bundle2 = v.containsKey("object") ? v : null;
            if (bundle2 != null) {
                final View viewById = view.findViewById(2131362645);
                Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.text)");
                ((TextView)viewById).setText(String.valueOf(bundle2.getInt("object")));
            }
        }
        setupList(this);
    }
    
    @Override
    public final void onClick(final View view) {
        Object o = null;
        Object tag;
        if (view == null) {
            tag = o;
        }
        else {
            tag = view.getTag();
        }
        // Only rows tagged with a PlantDetail react; a null view or any other tag does nothing.
        // The plant id is passed as an extra so the detail screen knows which plant to show.
        if (tag instanceof PlantDetail) {
            final Intent intent = new Intent(this.getContext(), SecondLevelActivity.class);
            intent.putExtra("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL");
            intent.putExtra("ARGS_PLANT_ID", ((PlantDetail)tag).plant.id);
            super.startActivity(intent);
        }
    }
    
    /**
     * Rebuilds the grid from list in the current sort order. context supplies resources and is
     * handed to each PlantDetail, and b is passed through unchanged as the last PlantDetail
     * argument. plantViewModel must be set by onActivityCreated first; otherwise a non-empty list
     * throws UninitializedPropertyAccessException.
     */
    public final void updateList(final Context context, final List<PlantEntity> list, final boolean b) {
        final int size = list.size();
        final TextView textView = (TextView)this.resultCountText.getValue();
        if (textView != null) {
            final Resources resources = context.getResources();
            // The plural string is chosen by size, and size is also its format argument; for
            // example, 3 plants gives quantity 3 and argument 3. If resources are null, the text
            // is cleared.
            textView.setText((resources == null) ? null : resources.getQuantityString(2131820547, size, Integer.valueOf(size)));
        }
        final SortOrder selectedPlantSorting = this.selectedSorting;
        Intrinsics.checkNotNullParameter(selectedPlantSorting, "selectedPlantSorting");
        // Chooses the comparator by enum ordinal: 0 name, 1 light, 2 size, 3 water, and any other
        // ordinal throws NoWhenBranchMatchedException. Reordering or adding SortOrder constants
        // therefore changes or breaks this mapping. sortedWith returns a new list, so the caller's
        // list keeps its order.
        final int ordinal = selectedPlantSorting.ordinal();
        final List sortedWith;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    sortedWith = CollectionsKt.sortedWith(list, new WaterComparator<>());
                }
                else {
                    sortedWith = CollectionsKt.sortedWith(list, new SizeComparator<>());
                }
            }
            else {
                sortedWith = CollectionsKt.sortedWith(list, new LightComparator<>());
            }
        }
        else {
            sortedWith = CollectionsKt.sortedWith(list, new NameComparator<>());
        }
        // Cleared first so each call replaces the grid contents instead of appending to them.
        super.items.clear();
        if (size > 0) {
            // Steps i from 1 to size and reads index i - 1, so each sorted plant becomes one
            // PlantDetail in order; size 0 skips the loop.
            int i = 0;
            while (true) {
                ++i;
                final PlantEntity plant = (PlantEntity)sortedWith.get(i - 1);
                final PlantViewModel viewModel = this.plantViewModel;
                if (viewModel == null) {
                    // The Kotlin helper always throws, so the throw null below it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                    throw null;
                }
                super.items.add(new PlantDetail(context, plant, viewModel.getCategories(), PlantMode.DEFAULT, 12, b));
                if (i >= size) {
                    break;
                }
            }
        }
        final RecyclerView.Adapter adapter = super.adapter2;
        if (adapter != null) {
            // Notified only after the rebuild, so the adapter reads the new items.
            adapter.notifyDataSetChanged();
        }
        // Items are empty only when list was empty. The header is set INVISIBLE rather than GONE,
        // so it keeps its space in the layout.
        if (super.items.isEmpty()) {
            final ViewGroup recyclerView = this.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            final View view = (View)this.emptyView.getValue();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            final View view2 = (View)this.resultsHeader.getValue();
            if (view2 != null) {
                view2.setVisibility(View.INVISIBLE);
            }
        }
        else {
            final View view3 = (View)this.emptyView.getValue();
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            final ViewGroup recyclerView2 = this.getRecyclerView();
            if (recyclerView2 != null) {
                recyclerView2.setVisibility(View.VISIBLE);
            }
            final View view4 = (View)this.resultsHeader.getValue();
            if (view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The view model is obtained through the host activity and must be in place before
            // updateList runs.
            this.plantViewModel = (PlantViewModel)ViewModels.obtainViewModel(activity, PlantViewModel.class, "ViewModelProvider(it).ge\u2026antViewModel::class.java)");
            final Spinner spinner = (Spinner)this.sortingSpinner.getValue();
            final PlantViewModel viewModel = this.plantViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                throw null;
            }
            final List<SortOrder> sortOrders = viewModel.getSortOrders();
            // If the spinner view is missing, no adapter or listener is set, and selectedSorting
            // stays NameAsc.
            if (spinner != null) {
                final ArrayList<String> list = new ArrayList<String>();
                // Labels are built in the same order as sortOrders, so spinner position n maps
                // back to sortOrders[n] in the listener.
                final Iterator<SortOrder> iterator = sortOrders.iterator();
                while (iterator.hasNext()) {
                    list.add(iterator.next().getLabel(activity));
                }
                final SortingSpinnerAdapter adapter = new SortingSpinnerAdapter(activity, 2131558512, list);
                spinner.setAdapter(adapter);
                final int position = 0;
                // Position 0 is selected before the listener is attached.
                spinner.setSelection(position);
                // The listener gets the same sortOrders list, to map positions, and the adapter,
                // to record the selected one.
                spinner.setOnItemSelectedListener(new SortingSelectionListener(this, sortOrders, activity, adapter));
            }
        }
    }
}
