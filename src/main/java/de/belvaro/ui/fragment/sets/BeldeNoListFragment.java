/*
 * Lists plant packages read from the Firestore collection plant_packages and marks those bought
 * with a quantity of 1. onActivityCreated reads the intent's view id and package id and gets the
 * view models. For the selected-package view it jumps straight to the plant list; otherwise it
 * observes purchases and loads packages once product details exist. onResume queries purchases and
 * reloads packages, and refreshBilling reloads them when billing calls back. Loading shows
 * progress on the main thread and handles success and failure there, and tapping a package
 * navigates to its plant list.
 */
package de.belvaro.ui.fragment.sets;

import app.consent.OverlayFragment;
import app.consent.ViewModels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.backup.ItemToggleListener;
import db.ShowProgressRunnable;
import de.belvaro.R;
import app.entity.PurchaseEntity;
import app.planner.AnalyticsHolder;
import app.plant2.PlantEntry;
import app.viewmodel.ActionViewModel;
import app.viewmodel.BillingViewModel;
import app.viewmodel.FirestoreResultHandler;
import app.viewmodel.PlantViewModel;
import app.ui.list.TaggedObserver;
import billing.AdFreeController;
import list.ListAdapter;
import app.list.ListItem;
import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import loaders.LoadFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class BeldeNoListFragment extends OverlayFragment
        implements View.OnClickListener, AdFreeController {

    /**
     * Rows shown by the adapter; the adapter is built from this list, and markSelectedPackages
     * changes its entries in place.
     */
    public ArrayList<ListItem> packages = new ArrayList<>();
    /**
     * Purchases that markSelectedPackages matches against the packages.
     */
    public List<PurchaseEntity> purchases = new ArrayList<>();
    public BillingViewModel billingViewModel;

    public RecyclerView recyclerView;
    public View emptyView;
    public ListAdapter adapter = null;

    public ProgressBar progressBar;

    /**
     * Set in onPause to the list's vertical scroll, or to null when there is no list view.
     */
    public Integer scrollPosition = DEFAULT_SCROLL;

    /**
     * View id from the launching intent; a value of null or ARGS_VIEW_DB_PLANT_PACKAGES means
     * packages are reloaded on every resume.
     */
    public String viewId;

    public static final int DEFAULT_SCROLL = 0;

    @Override
    public void onResult(boolean isInSelectionMode) {
        // ignore
    }

    /** The product details are loaded: the packages are read again to show their prices. */
    @Override
    public void refreshBilling() {
        Context context = getContext();
        // A null context means the fragment is detached, so nothing is loaded.
        if (context != null) {
            loadPlantPackages(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container here, because the fragment adds the returned root itself.
        View root = inflater.inflate(R.layout.fragment_plant_package_list, container, false);
        this.recyclerView = root.findViewById(R.id.recyclerview_plant_package);
        this.emptyView = root.findViewById(R.id.view_empty);
        this.progressBar = root.findViewById(R.id.progress_bar);

        setupToolbar(root, R.string.manage_plants);
        setHasOptionsMenu(false);
        // Sets the title, back icon and navigation handler on the toolbar made by setupToolbar.
        updateToolbar();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        RecyclerView recyclerView = this.recyclerView;
        this.scrollPosition = recyclerView == null ? null : recyclerView.getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = this.getContext();
        if (context != null) {

            BillingViewModel billingViewModel = this.billingViewModel;
            if (billingViewModel == null) {
                // billingViewModel is set in onActivityCreated; reaching this point before that
                // throws an uninitialized-property error.
                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                throw null;
            }
            // Purchases are queried on every resume, not just once.
            billingViewModel.queryPurchases();

            // Any other view id, such as the selected-package one, skips the reload.
            if (viewId == null || Intrinsics.areEqual(viewId, "ARGS_VIEW_DB_PLANT_PACKAGES")) {
                this.loadPlantPackages(context);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = this.getContext();
        if (context != null) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.VERTICAL, false));
            }

            int paddingH = this.getResources().getDimensionPixelSize(R.dimen.padding_normal);
            int paddingBottom = this.getResources().getDimensionPixelSize(R.dimen.note_recyclerview_padding_bottom);
            RecyclerView paddedView = this.recyclerView;
            if (paddedView != null) {
                // Horizontal padding goes on both sides and extra padding at the bottom, with none
                // at the top.
                paddedView.setPadding(paddingH, 0, paddingH, paddingBottom);
            }

            this.adapter = new ListAdapter(this.packages, this);
            recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(this.adapter);
            }

            Resources resources = context.getResources();
            // The front layer is offset by the toolbar height, or given null when resources are
            // missing.
            setupFrontLayer(view,
                    resources == null ? null : Integer.valueOf(resources.getDimensionPixelSize(R.dimen.toolbar_height)));
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("BeldeNoListFragment", "screenName");
            Bundle properties = new Bundle();
            properties.putString("screen_name", "BeldeNoListFragment");
            Boolean analyticsEnabled = null;
            // The preferences are fetched once and kept in a static field that later calls reuse.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context);
            }
            SharedPreferences preferences = AnalyticsHolder.preferences;
            if (preferences != null) {
                analyticsEnabled = preferences.getBoolean("ANALYTICS_ENABLED", true);
            }
            // Analytics stay on unless the ANALYTICS_ENABLED preference is explicitly false; a
            // missing key or missing preferences both count as enabled.
            if (analyticsEnabled != null ? analyticsEnabled.booleanValue() : true) {
                FirebaseAnalytics.getInstance(context).logEvent("show_screen", properties);
            }
        }
    }

    @Override
    public void showHost() {
        super.showHost();
        updateToolbar();
    }

    @Override
    public void hideHost() {
        super.hideHost();
    }

    @Override
    public void onClick(View view) {
        Object tag = view == null ? null : view.getTag();
        // Only rows tagged with a PlantEntry navigate; any other tag, or a null view, is ignored.
        if (tag instanceof PlantEntry) {
            PlantEntry packageContent = (PlantEntry) tag;
            View navController = this.getView();
            // The fragment's root view is needed to find the navigation controller; without it
            // nothing happens.
            if (navController != null) {
                Bundle args = new Bundle();
                // The package's name becomes the package id, and its scientific name becomes the
                // title of the plant list.
                args.putString("ARGS_PACKAGE_ID", packageContent.name);
                args.putString("ARGS_TITLE", packageContent.scientificName);
                Navigation.findNavController(navController).navigate(R.id.destination_plant_list, args, null);
            }
        }

    }

    public final void loadPlantPackages(Context context) {
        (new Handler(Looper.getMainLooper())).post(new ShowProgressRunnable(this));


        // Each call fetches the whole plant_packages collection again.
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection("plant_packages").get();
        FirestoreResultHandler resultHandler = new FirestoreResultHandler(this, context);
        Task<QuerySnapshot> taskImpl = task;
        // Both result listeners run on the main thread, so their handlers can update views.
        Executor executor = TaskExecutors.MAIN_THREAD;
        taskImpl.addOnSuccessListener(executor, resultHandler);
        taskImpl.addOnFailureListener(executor, new LoadFailureListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {

            // The view id is kept in a field because onResume and the branch below depend on it.
            viewId = activity.getIntent().getStringExtra("ARGS_VIEW_ID");
            String packageId = activity.getIntent().getStringExtra("ARGS_PACKAGE_ID");

            PlantViewModel plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(activity, PlantViewModel.class,
                    "ViewModelProvider(it).ge\u2026antViewModel::class.java)");
            ActionViewModel actionViewModel = (ActionViewModel) ViewModels.obtainViewModel(activity, ActionViewModel.class,
                    "ViewModelProvider(it).ge\u2026onsViewModel::class.java)");
            this.billingViewModel = (BillingViewModel) ViewModels.obtainViewModel(activity, BillingViewModel.class,
                    "ViewModelProvider(it).ge\u2026ingViewModel::class.java)");
            // Registers this fragment as the billing view model's listener.
            this.billingViewModel.setListener(this);

            if (Intrinsics.areEqual(viewId, "ARGS_VIEW_DB_PLANT_PACKAGE_SELECTED")) {
                // Without a package id the selected-package view does nothing, and purchases are
                // not observed.
                if (packageId == null) return;
                View navController = getView();
                if (navController != null) {
                    // The view id is cleared and its intent extra removed so the jump happens only
                    // once; a later onResume then sees a null id and reloads packages.
                    viewId = null;
                    Activity currentActivity = getActivity();
                    if (currentActivity != null) {
                        Intent intent = currentActivity.getIntent();
                        if (intent != null) {
                            intent.removeExtra("ARGS_VIEW_ID");
                        }
                    }

                    // Navigate to our Plant listing
                    Bundle args = new Bundle();
                    args.putString("ARGS_PACKAGE_ID", packageId);
                    // The title is left empty, unlike taps handled in onClick, which pass the
                    // scientific name.
                    args.putString("ARGS_TITLE", "");
                    Navigation.findNavController(navController).navigate(R.id.destination_plant_list, args, null);
                }
            } else {
                // Default view
                this.billingViewModel.getPurchases().observe(this.getViewLifecycleOwner(), new TaggedObserver(this));
                // Packages load here only if product details already exist; otherwise the load is
                // left to refreshBilling or onResume.
                if (this.billingViewModel.productDetails != null) {
                    this.loadPlantPackages(activity);
                }
            }
        }
    }

    public final void updateToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(R.string.manage_plants);
        }
        this.frontSizePx = null;

        Activity activity = this.getActivity();
        if (activity != null) {
            // The activity rebuilds its options menu, and setHasOptionsMenu(false) in onCreateView
            // keeps this fragment out of it.
            activity.invalidateOptionsMenu();
        }

        Toolbar currentToolbar = this.toolbar;
        if (currentToolbar != null) {
            currentToolbar.setNavigationIcon(R.drawable.ic_back_white);
        }

        currentToolbar = this.toolbar;
        if (currentToolbar != null) {
            // Each call installs a new ItemToggleListener, bound to this fragment, for the back
            // icon.
            ItemToggleListener listener = new ItemToggleListener(this);
            currentToolbar.setNavigationOnClickListener(listener);
        }
    }

    /**
     * A package is marked selected when some purchase has the package's note as its sku and a
     * quantity of exactly 1, and the scan stops at the first match. For example, a package with
     * note x and purchases (x, 2) and (x, 1) is marked by the second purchase. Flags are only ever
     * set, never cleared, so a package stays selected until its entry is replaced.
     */
    public final void markSelectedPackages() {
        Iterator<ListItem> itemIterator = this.packages.iterator();
        while (itemIterator.hasNext()) {
            ListItem content = itemIterator.next();
            PlantEntry packageContent = content instanceof PlantEntry ? (PlantEntry) content : null;
            Iterator<PurchaseEntity> purchaseIterator = this.purchases.iterator();
            while (purchaseIterator.hasNext()) {
                PurchaseEntity purchaseData = purchaseIterator.next();
                if (Intrinsics.areEqual(purchaseData.sku, packageContent == null ? null : packageContent.note)
                        && purchaseData.quantity != null
                        && purchaseData.quantity == 1) {
                    packageContent.selected = true;
                    break;
                }
            }
        }
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // All rows are redrawn, since any entry may have changed.
            adapter.notifyDataSetChanged();
        }
    }
}
