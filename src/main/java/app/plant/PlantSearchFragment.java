/*
 * Lists plants whose names contain a search query, sorted by a user-chosen order, in the grid set
 * up by the parent class. onActivityCreated gets the view model and fills the sort spinner. Its
 * SortSelectionListener stores the chosen order and runs updateResults again on plants.
 * updateResults sorts and filters into items, refreshes the adapter, and switches between the
 * empty view and the content with its result count. Tapping an item whose tag is a PlantDetail
 * opens the detail screen, and shouldSyncDatabase uses a stored timestamp to decide whether a sync
 * is due.
 */
package app.plant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.belvaro.R;
import de.belvaro.ui.activity.SecondLevelActivity;

import app.entity.PlantEntity;
import app.entity.BeldeNoEntity;

import app.planner.LightComparator;
import app.planner.NameComparator;
import app.planner.SizeComparator;
import app.planner.WaterComparator;
import app.planner.AnalyticsHolder;

import app.plant2.PlantDetail;
import app.plant2.PlantMode;
import app.plant2.SortOrder;


import app.viewmodel.PlantViewModel;

import app.feed.PlantRepository;

import kotlin.text.StringsKt;

import ui.widget.SortingSpinnerAdapter;

import kotlin.collections.CollectionsKt;

import kotlin.NoWhenBranchMatchedException;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import app.consent.ViewModels;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class PlantSearchFragment extends PlantGridFragment implements View.OnClickListener{
    public static final int DEFAULT_VERSION = 0;
    /**
     * While this is null, updateResults lists nothing.
     */
    public String searchQuery;
    /**
     * updateResults reads this through its ordinal, and SortSelectionListener replaces it on each
     * spinner selection.
     */
    public SortOrder sortOrder=SortOrder.NameAsc;
    public PlantViewModel plantViewModel;
    public final ArrayList<BeldeNoEntity> allItems=new ArrayList<>();
    /**
     * SortSelectionListener sorts this list again when a new order is chosen, and nothing is
     * redone while it is empty.
     */
    public List<PlantEntity> plants=new ArrayList<>();
    public com.google.firebase.firestore.QuerySnapshot firestore;
    /**
     * Each view lookup runs once on first use, and its result is kept, even when it is null.
     */
    public final Lazy resultCountView=LazyKt.lazy(new ResultCountLookup());
    public final Lazy sortSpinner=LazyKt.lazy(new SortSpinnerLookup());
    public final Lazy contentView=LazyKt.lazy(new ContentViewLookup());
    public final Lazy emptyView=LazyKt.lazy(new EmptyViewLookup());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The view is inflated without being attached to container; the fragment manager adds it.
        View inflate=inflater.inflate(R.layout.fragment_plant_result, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        Bundle arguments=getArguments();
        if(arguments!=null){
            // Without an "object" entry the arguments are dropped and the text view stays as
            // inflated. With object=3 it shows "3".
            if(!arguments.containsKey("object")){
                arguments=null;
            }
            if(arguments!=null){
                View findViewById=view.findViewById(R.id.text);
                ((TextView) findViewById).setText(String.valueOf(arguments.getInt("object")));
            }
        }
        // Passing this fragment as the listener makes onClick handle taps on the grid's items.
        setupList(this);
    }

    @Override
    public void onClick(View view){
        Object tag;
        if(view==null){
            tag=null;
        }
        else{
            tag=view.getTag();
        }
        // Only a PlantDetail tag opens the detail screen, which receives the plant's external id.
        // A null view or any other tag does nothing.
        if(tag instanceof PlantDetail){
            Intent intent=new Intent(getContext(), SecondLevelActivity.class);
            intent.putExtra("ARGS_VIEW_ID","ARGS_VIEW_PLANT_DETAIL_EXTERNAL");
            intent.putExtra("ARGS_PLANT_ID_EXTERNAL",((PlantDetail) tag).plant.externalId);
            startActivity(intent);
        }
    }

    // A sync is due when none was recorded, the stored time lies in the future, or it is a day old.
    public final boolean shouldSyncDatabase(Context context) {
        // The preferences live in a static field shared with SyncTimestampUpdater and are created
        // on first use.
        if (AnalyticsHolder.preferences == null) {
            AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences sharedPreferences = AnalyticsHolder.preferences;
        long lastSync = sharedPreferences == null ? 0L : sharedPreferences.getLong("PREF_LAST_DB_SYNC", 0);
        if (lastSync <= 0) {
            return true;
        }
        if (lastSync > System.currentTimeMillis()) {
            return true;
        }
        // Exactly 24 hours counts as due: a sync stored 25 hours ago gives true, and one stored 1
        // hour ago gives false.
        return lastSync <= System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24);
    }

    public final void updateResults(Context context, List<PlantEntity> list) {
        List sorted;
        int size = list.size();
        SortOrder sortOrder = this.sortOrder;
        // Ordinals 0 to 3 pick the name, light, size or water comparator, and any other ordinal
        // throws NoWhenBranchMatchedException.
        int ordinal = sortOrder.ordinal();
        if (ordinal == 0) {
            // sortedWith returns a new list, so the caller's list keeps its order.
            sorted = CollectionsKt.sortedWith(list, new NameComparator<>());
        } else if (ordinal == 1) {
            sorted = CollectionsKt.sortedWith(list, new LightComparator<>());
        } else if (ordinal == 2) {
            sorted = CollectionsKt.sortedWith(list, new SizeComparator<>());
        } else if (ordinal == 3) {
            sorted = CollectionsKt.sortedWith(list, new WaterComparator<>());
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // items is emptied first, so each call rebuilds the results instead of adding to them.
        this.items.clear();
        String str = this.searchQuery;
        // A null query or an empty list leaves items empty, which leads to the empty view below.
        if (str != null && size > 0) {
            int i = 0;
            do {
                int next = i + 1;
                PlantEntity plantEntity = (PlantEntity) sorted.get(i);
                String plantName = plantEntity.plantName;
                Locale locale = Locale.getDefault();
                String lowerName = plantName.toLowerCase(locale);
                Locale locale2 = Locale.getDefault();
                // The name and the query are both lowercased with the default locale, so the query
                // "fic" matches "Ficus".
                String cast = str.toLowerCase(locale2);
                // Only plants whose name contains the query are listed
                if (StringsKt.contains(lowerName, cast, false)) {
                    PlantViewModel plantViewModel = this.plantViewModel;
                    // If this is reached before onActivityCreated has set the view model, it
                    // throws.
                    if (plantViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                        throw null;
                    }
                    PlantDetail plantDetail = new PlantDetail(context, plantEntity, plantViewModel.getCategories(), PlantMode.DEFAULT, 12, true);
                    // Only an explicit TRUE marks the item; a null firebase leaves it unmarked.
                    if (Intrinsics.areEqual(plantEntity.firebase, Boolean.TRUE)) {
                        plantDetail.favorite = true;
                    }
                    this.items.add(plantDetail);
                }
                i = next;
            } while (i < size);
        }
        RecyclerView.Adapter adapter = this.adapter2;
        if (adapter != null) {
            // A full refresh is used because items was rebuilt in place.
            adapter.notifyDataSetChanged();
        }
        // With no results, the list is hidden and the content view is made invisible, so it keeps
        // its space, while the empty view shows.
        if (this.items.isEmpty()) {
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            View view = (View) this.emptyView.getValue();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            View view2 = (View) this.contentView.getValue();
            if (view2 != null) {
                view2.setVisibility(View.INVISIBLE);
            }
        } else {
            View view3 = (View) this.emptyView.getValue();
            if (view3 != null) {
                view3.setVisibility(View.GONE);
            }
            RecyclerView recyclerView2 = getRecyclerView();
            if (recyclerView2 != null) {
                recyclerView2.setVisibility(View.VISIBLE);
            }
            TextView textView = (TextView) this.resultCountView.getValue();
            if (textView != null) {
                Resources resources = context.getResources();
                // The count uses a plural resource with the size as both the quantity and the
                // argument, for example 3 for three matches.
                textView.setText(resources != null ? resources.getQuantityString(R.plurals.search_result, this.items.size(), Integer.valueOf(this.items.size())) : null);
            }
            View view4 = (View) this.contentView.getValue();
            if (view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity=getActivity();
        if (activity != null) {
            // The view model and spinner are set up only while an activity is attached; otherwise
            // plantViewModel stays unset.
            this.plantViewModel=(PlantViewModel) ViewModels.obtainViewModel(activity,PlantViewModel.class, "ViewModelProvider(it).ge\u2026antViewModel::class.java)");
            Spinner spinner=(Spinner) this.sortSpinner.getValue();
            PlantViewModel plantViewModel=this.plantViewModel;
            if (plantViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                throw null;
            }
            PlantRepository plantRepository=plantViewModel.plantRepository;
            // The repository's sort orders are seeded with name ascending and descending only when
            // the list is empty, so any existing entries are kept.
            if (plantRepository.sortOrders.isEmpty()) {
                plantRepository.sortOrders.add(SortOrder.NameAsc);
                plantRepository.sortOrders.add(SortOrder.NameDesc);
            }
            List<SortOrder> list=plantRepository.sortOrders;
            if (spinner != null) {
                ArrayList arrayList=new ArrayList();
                // The spinner labels follow the list's order, so a selected position indexes the
                // same list in SortSelectionListener.
                for (SortOrder sortOrder : list) {
                    arrayList.add(sortOrder.getLabel(activity));
                }
                SortingSpinnerAdapter sortingSpinnerAdapter=new SortingSpinnerAdapter(activity, R.layout.sorting_spinner_item, arrayList);
                spinner.setAdapter(sortingSpinnerAdapter);
                spinner.setSelection(0);
                spinner.setOnItemSelectedListener(new SortSelectionListener(this,list,activity,sortingSpinnerAdapter));
            }
        }
    }

    private final class ContentViewLookup extends Lambda implements Function0 {
        ContentViewLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = PlantSearchFragment.this.getView();
            return view == null ? null : view.findViewById(2131362487);
        }
    }

    private final class ResultCountLookup extends Lambda implements Function0 {
        ResultCountLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = PlantSearchFragment.this.getView();
            return view == null ? null : (TextView) view.findViewById(2131362486);
        }
    }

    private final class SortSpinnerLookup extends Lambda implements Function0 {
        SortSpinnerLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = PlantSearchFragment.this.getView();
            return view == null ? null : (Spinner) view.findViewById(2131362589);
        }
    }

    private final class EmptyViewLookup extends Lambda implements Function0 {
        EmptyViewLookup() {
            super(0);
        }

        @Override
        public Object invoke() {
            View view = PlantSearchFragment.this.getView();
            return view == null ? null : view.findViewById(2131362549);
        }
    }
}
