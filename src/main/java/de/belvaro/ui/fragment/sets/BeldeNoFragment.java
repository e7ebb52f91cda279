/*
 * Shows one plant package as a list. It loads the package document and its plants from Firestore,
 * gets three activity-scoped view models, and handles clicks to download, update or buy the
 * package, or to open a single plant. The view models are assigned in onCreateView and used by
 * every later path; if the activity was missing then, those later calls throw
 * UninitializedPropertyAccessException. Billing callbacks go through refreshBilling, which fetches
 * product details for selectedPackage and then calls handlePurchaseStatus. That method compares
 * the purchaseStatuses list against the package's product id and refreshes the adapter.
 */
package de.belvaro.ui.fragment.sets;

import app.consent.OverlayFragment;
import app.consent.LiveDataObserver;
import app.consent.ViewModels;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import de.belvaro.R;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.entity.PlantEntity;
import app.entity.PurchaseEntity;
import app.entity.ActionEntity;

import app.planner.NoOpClickListener;
import app.planner.AnalyticsHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import app.plant2.PlantEntry;
import app.plant2.PlantDetail;

import app.viewmodel.ActionViewModel;
import app.viewmodel.PlantViewModel;
import app.viewmodel.BillingViewModel;

import app.list.ListItem;
import adapter.PlantAdapter;

import app.ui.list.TaggedObserver;

import billing.AdFreeController;
import app.billing.ActionSource;

import app.backup.ItemToggleListener;

import app.sets.PackageListCallback;
import app.beldeno.PackageStateListener;
import app.plant.listeners.PackageLoadFailureListener;
import app.plant.listeners.PlantsLoadFailureListener;

import app.loader.PlantsLoadedListener;

import app.util.LiveDataHelper;

public final class BeldeNoFragment extends OverlayFragment implements View.OnClickListener, AdFreeController {

    /**
     * Used as the top padding and as the initial scroll position of the list.
     */
    public static final int DEFAULT_ZERO = 0;

    /**
     * Package row consulted by refreshBilling and handlePurchaseStatus; both skip all package work
     * while it is null.
     */
    public PlantEntry selectedPackage;
    /**
     * Chooses which snackbar text refreshDownloadState shows.
     */
    public boolean hasDownloadedPlants;
    /**
     * Filled from the ARGS_PACKAGE_ID argument; while null, onViewCreated starts no Firestore
     * request.
     */
    public String packageId;
    /**
     * These three are obtained in onCreateView only when an activity is attached; later use while
     * unset throws UninitializedPropertyAccessException.
     */
    public PlantViewModel plantViewModel;
    public ActionViewModel packageViewModel;
    public BillingViewModel billingViewModel;

    /**
     * Passed to the adapter and to PackageStateListener, and cleared before each load.
     */
    public ArrayList<ListItem> packageRows = new ArrayList<>();
    public ArrayList<PlantEntity> plants = new ArrayList<>();
    /**
     * Walked by refreshDownloadState; only its PlantDetail entries are acted on.
     */
    public ArrayList<ListItem> displayRows = new ArrayList<>();
    public HashMap<String, ArrayList<ActionEntity>> groupedItems = new HashMap<>();
    /**
     * Scanned in order by handlePurchaseStatus; the first decisive entry ends the scan.
     */
    public List<PurchaseEntity> purchaseStatuses = new ArrayList<>();

    public RecyclerView recyclerView;
    public View emptyStateView;
    /**
     * Created in onViewCreated; each notify call checks it for null first.
     */
    public PlantAdapter adapter;

    public int pendingRequest;

    /**
     * Inflates the layout, wires the view models and billing observer, then sets up the toolbar.
     * The inherited two-argument setupToolbar runs before the local no-argument one, which acts on
     * this.toolbar only when that field is non-null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails at once if the inflater is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_plant_plus, container, false);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_plants);
        this.emptyStateView = view.findViewById(R.id.empty_state_cardview);
        FragmentActivity fragmentActivity = getActivity();

        // With no activity, the view models stay unassigned and no purchase-state observer is
        // added.
        if (fragmentActivity != null) {
            this.plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(fragmentActivity, PlantViewModel.class,
                    "ViewModelProvider(it).ge\u2026antViewModel::class.java)");
            this.packageViewModel = (ActionViewModel) ViewModels.obtainViewModel(fragmentActivity, ActionViewModel.class,
                    "ViewModelProvider(it).ge\u2026onsViewModel::class.java)");
            this.billingViewModel = (BillingViewModel) ViewModels.obtainViewModel(fragmentActivity, BillingViewModel.class,
                    "ViewModelProvider(it).ge\u2026ingViewModel::class.java)");
            // Registers this fragment as the billing view model's AdFreeController callback.
            this.billingViewModel.setListener(this);
            BillingViewModel billingViewModel3 = this.billingViewModel;
            if (billingViewModel3 != null) {
                // Bound to the view lifecycle owner, so purchase-state updates stop when this view
                // is destroyed rather than when the fragment is.
                billingViewModel3.getPurchaseStates().observe(getViewLifecycleOwner(), new TaggedObserver(this));
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                // The helper above always throws, so this throw is never reached; it only ends the
                // branch.
                throw null;
            }
        }

        setupToolbar(view, R.string.title_dialog_plant_package);
        setHasOptionsMenu(false);
        setupToolbar();
        return view;
    }

    @Override
    public void showHost() {
        // Each time the host is shown again, the toolbar title, navigation icon and listener are
        // re-applied, and the options menu is invalidated.
        super.showHost();
        setupToolbar();
    }

    @Override
    public void hideHost() {
        super.hideHost();
    }

    /**
     * Dispatches on the tag of the clicked view. PlantEntry tags are split by button id,
     * PlantDetail tags open the plant screen, and a null view or any other tag does nothing.
     */
    @Override
    public void onClick(View view) {
        // Stays null when no preferences are available, in which case enabledByDefault decides.
        Boolean isAnalyticsEnabled = null;
        Object tag;
        if (view == null) {
            tag = null;
        } else {
            tag = view.getTag();
        }
        if (tag instanceof PlantEntry) {
            int viewId = view.getId();
            boolean enabledByDefault = true;

            if (viewId != R.id.package_add_button) {
                if (viewId != R.id.package_purchase_button) {
                    if (viewId == R.id.package_update_button) {
                        // The update button processes only rows the user has checked.
                        refreshDownloadState(true);
                    }
                } else {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // source is filled in by refreshBilling; until then a purchase click does
                        // nothing.
                        ActionSource productDetails = ((PlantEntry) tag).source;

                        if (productDetails != null) {
                            BillingViewModel billingViewModel = this.billingViewModel;
                            if (billingViewModel != null) {
                                billingViewModel.launchPurchase(productDetails, activity);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                                throw null;
                            }
                        }
                    }
                }
            } else {
                // The add button processes every plant row, checked or not, then logs a download
                // event. The event's plant_set_name comes from scientificName and plant_set_id
                // from name.
                refreshDownloadState(false);
                Context context = getContext();
                if (context != null) {
                    Bundle params = new Bundle();
                    PlantEntry plantEntry = (PlantEntry) tag;
                    params.putString("plant_set_name", plantEntry.scientificName);
                    params.putString("plant_set_id", plantEntry.name);

                    // Preferences are cached in a static field on first use and shared with
                    // onViewCreated's screen event.
                    if (AnalyticsHolder.preferences == null) {
                        AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
                    }

                    SharedPreferences prefs = AnalyticsHolder.preferences;
                    if (prefs != null) {
                        isAnalyticsEnabled = prefs.getBoolean("ANALYTICS_ENABLED", true);
                    }

                    // Logging happens unless the stored flag is explicitly false. A missing key
                    // yields getBoolean's default of true, and null preferences fall back to
                    // enabledByDefault, which is also true.
                    if (isAnalyticsEnabled != null ? isAnalyticsEnabled.booleanValue() : enabledByDefault) {
                        FirebaseAnalytics.getInstance(context).logEvent("download_plant_set", params);
                    }
                }
            }
        } else if (tag instanceof PlantDetail) {
            // A single-plant row opens the plant screen and passes that plant's external id.
            PlantDetail plantDetail = (PlantDetail) tag;
            View v = getView();

            if (v != null) {
                Bundle bundle = new Bundle();
                bundle.putString("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL_EXTERNAL");
                bundle.putString("ARGS_PLANT_ID_EXTERNAL", plantDetail.plant.externalId);
                // Navigation needs the fragment's view to find the controller, so the click is
                // ignored once the view is gone.
                Navigation.findNavController(v).navigate(R.id.plantFragment, bundle, null);
            }
        }
    }

    /**
     * Updates the plant rows in displayRows. With flag true only checked rows are handled; with
     * flag false every PlantDetail row is. For example, with rows [PlantEntry, PlantDetail
     * checked, PlantDetail unchecked], true updates only the second row and false updates the
     * second and third. It then refreshes the list and shows a snackbar.
     */
    public final void refreshDownloadState(boolean flag) {
        // The size is read once; the size > 0 guard keeps the do-while from calling get(0) on an
        // empty list.
        int size = displayRows.size();
        if (size > 0) {
            int index = 0;
            do {
                int next = index + 1;
                if (displayRows.get(index) instanceof PlantDetail) {
                    PlantDetail plantEntryObj = (PlantDetail) displayRows.get(index);
                    PlantEntity plantEntity = plantEntryObj.plant;

                    // Set whenever updatePlant ran, so the row's flags are reset and the lookup
                    // below is started only for rows that were updated.
                    boolean shouldDelete = false;

                    if (flag && plantEntryObj.checked) {
                        PlantViewModel plantViewModel = this.plantViewModel;
                        if (plantViewModel != null) {
                            plantViewModel.updatePlant(plantEntity);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                            throw null;
                        }
                        shouldDelete = true;
                    } else if (!flag) {
                        PlantViewModel plantViewModel2 = this.plantViewModel;
                        if (plantViewModel2 != null) {
                            plantViewModel2.updatePlant(plantEntity);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                            throw null;
                        }
                        shouldDelete = true;
                    }

                    if (shouldDelete) {
                        // Clearing checked means a later update pass skips this row unless the
                        // user checks it again.
                        plantEntryObj.checked = false;
                        plantEntryObj.favorite = true;
                        String externalId = plantEntity.externalId;
                        // A plant without an external id is still updated, but the follow-up
                        // lookup is skipped.
                        if (externalId != null) {
                            PlantViewModel plantViewModelFinal = this.plantViewModel;
                            if (plantViewModelFinal != null) {
                                // The lookup LiveData is handed to LiveDataHelper.observeOnce with
                                // this fragment as lifecycle owner and a LiveDataObserver that
                                // carries the external id.
                                LiveDataHelper.observeOnce(plantViewModelFinal.findPlantByExternalId(externalId), this,
                                        new LiveDataObserver(this, externalId));
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("plantViewModel");
                                throw null;
                            }
                        }
                    }
                }
                index = next;
            } while (index < size);
        }
        // A full refresh follows the loop because any number of rows may have changed their
        // checked and favorite flags.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Activity activity = getActivity();
        if (activity != null) {
            String messageOrMsg;
            if (hasDownloadedPlants) {
                messageOrMsg = getString(R.string.delete_snackbar);
            } else {
                messageOrMsg = getString(R.string.download_snackbar);
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(messageOrMsg, "if (hasDownloadedPlants)\u2026s_snackbar)\n            }");
            // Anchored on the activity's content view, so it does not depend on this fragment's
            // own layout.
            View rootView = activity.findViewById(android.R.id.content);
            int duration = 0;
            Snackbar snackBar = Snackbar.make(rootView, messageOrMsg, duration);
            snackBar.show();
        }
    }

    /**
     * If selectedPackage has a note, that value is used as the SKU to fetch product details into
     * its source, and purchase status is re-evaluated. The billing view model is asked to refresh
     * purchases in every case, even with no package selected.
     */
    @Override
    public void refreshBilling() {
        PlantEntry plantEntry = selectedPackage;
        if (plantEntry != null) {
            String sku = plantEntry.note;
            if (sku != null) {
                BillingViewModel billingViewModel = this.billingViewModel;
                if (billingViewModel != null) {
                    plantEntry.source = billingViewModel.getProductDetails(sku);
                    handlePurchaseStatus();
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                }
            }
        }
        BillingViewModel billingViewModel2 = this.billingViewModel;
        if (billingViewModel2 != null) {
            billingViewModel2.refreshPurchases();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
    }

    /**
     * Sets the title, clears frontSizePx, invalidates the activity's options menu, and sets a
     * back-arrow navigation icon whose click goes to ItemToggleListener. Toolbar steps are skipped
     * while this.toolbar is null.
     */
    public final void setupToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.title_dialog_plant_package));
        }
        frontSizePx = null;
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }

        Toolbar localToolbar = this.toolbar;
        if (localToolbar != null) {
            localToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24);
        }

        Toolbar localToolbarFinal = this.toolbar;
        if (localToolbarFinal != null) {
            localToolbarFinal.setNavigationOnClickListener(new ItemToggleListener(this));
        }
    }

    /**
     * Walks purchaseStatuses for the selected package's product id. An entry whose sku matches
     * with quantity 1 marks the package selected and stops. An entry with sku "cancelled" and
     * quantity 1111 shows an informational dialog, clears that status and stops. For example,
     * [{sku: id, quantity: 2}, {sku: id, quantity: 1}] sets selected on the second entry. The
     * adapter is refreshed whether or not anything changed.
     */
    public final void handlePurchaseStatus() {
        PlantEntry plantEntry = selectedPackage;
        if (plantEntry != null) {
            ActionSource productDetails = plantEntry.source;
            if (productDetails != null) {
                String actionSourceKey = productDetails.getProductId();
                if (actionSourceKey != null) {
                    for (PurchaseEntity purchase : purchaseStatuses) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.sku, actionSourceKey)) {
                            Integer statusNum = purchase.quantity;
                            // A null quantity counts as not purchased, so the scan moves on to the
                            // next check.
                            if (statusNum != null && statusNum.intValue() == 1) {
                                PlantEntry plantEntry2 = selectedPackage;
                                if (plantEntry2 == null) {
                                    break;
                                }
                                plantEntry2.selected = true;
                                break;
                            }
                        }
                        // Reached for every entry that did not end the loop above, including
                        // entries whose sku matched with another quantity.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.sku, "cancelled")) {
                            Integer cancelledNum = purchase.quantity;
                            // Entries with sku "cancelled" but any other quantity, or none, are
                            // skipped.
                            if (cancelledNum == null || cancelledNum.intValue() != 1111) {
                                continue;
                            }
                            // The dialog needs an activity, but clearing the status below happens
                            // even without one.
                            Context context = getActivity();
                            if (context != null) {
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context,
                                        R.style.AlertDialogStyle);
                                String title = context.getString(R.string.title_purchase_package);
                                builder.setTitle(title);
                                String message = context.getString(R.string.description_purchase_package);
                                builder.setMessage(message);
                                String message2 = context.getString(R.string.ok_dialog);
                                NoOpClickListener dismissListener = NoOpClickListener.INSTANCE;
                                builder.setPositiveButton(message2, dismissListener);
                                builder.create().show();
                            }
                            BillingViewModel billingViewModel = this.billingViewModel;
                            if (billingViewModel == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                                throw null;
                            }
                            // The status is cleared under the "cancelled" key itself, not under
                            // the product id.
                            billingViewModel.clearStatus(purchase.sku);
                            break;
                        }
                    }
                }
            }
        }
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignores the result flag; nothing in this fragment reacts to it.
     */
    @Override
    public void onResult(boolean z) {

    }

    /**
     * Configures the list, front layer and analytics, then starts the Firestore loads if a package
     * id was passed in. Firestore work is skipped when the fragment has no context.
     */
    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "view");

        Context context = getContext();

        if (context != null) {
            RecyclerView list = this.recyclerView;
            if (list != null) {
                // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
                list.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
            }

            // The start-margin dimension is used for both the left and right padding; the bottom
            // padding comes from a separate dimension.
            int marginStart = getResources().getDimensionPixelSize(R.dimen.main_element_margin_start);
            int marginEnd = getResources().getDimensionPixelSize(R.dimen.padding_margin_bottom);

            RecyclerView paddedList = this.recyclerView;
            if (paddedList != null) {
                paddedList.setPadding(marginStart, DEFAULT_ZERO, marginStart, marginEnd);
            }
            // Assigned to the field as well, so the refresh calls elsewhere reach this same
            // adapter instance; packageRows and this fragment are passed in, and the last two
            // arguments are null.
            PlantAdapter plantAdapter = adapter = new PlantAdapter(this.packageRows, this, null, null);
            list = this.recyclerView;
            if (list != null) {
                list.setAdapter(plantAdapter);
            }

            list = this.recyclerView;
            if (list != null) {
                list.setScrollY(DEFAULT_ZERO);
            }

            list = this.recyclerView;
            if (list != null) {
                list.addOnScrollListener(new PackageListCallback(this));
            }

            Resources resources = context.getResources();
            // The corner radius is null when no resources are available; it is passed to
            // setupFrontLayer either way.
            Integer corner = resources == null ? null : Integer.valueOf(resources.getDimensionPixelSize(R.dimen.button_corner_radius));

            setupFrontLayer(itemView, corner);

            Bundle screenParams = new Bundle();
            screenParams.putString("screen_name", "BeldeNoFragment");
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
            }
            SharedPreferences prefs = AnalyticsHolder.preferences;
            Boolean analyticsEnabled = prefs != null ? prefs.getBoolean("ANALYTICS_ENABLED", true) : null;
            // A screen-view event is logged unless the analytics preference is explicitly false.
            if (analyticsEnabled == null || analyticsEnabled) {
                FirebaseAnalytics.getInstance(context).logEvent("show_screen", screenParams);
            }

            Bundle arguments = this.getArguments();
            if (arguments != null) {
                this.packageId = arguments.getString("ARGS_PACKAGE_ID");
                // The toolbar is set up again once the arguments have been read.
                this.setupToolbar();
            }

            String id = this.packageId;
            // With no package id, no request is made and the list keeps whatever rows it already
            // held.
            if (id != null) {
                // All three lists are emptied before new requests, so a repeated onViewCreated
                // does not append duplicate rows.
                this.packageRows.clear();
                this.displayRows.clear();
                this.plants.clear();
                Context localContext = this.getContext();
                String nameField;
                if (localContext != null) {
                    ArrayList<ListItem> rows = this.packageRows;
                    Task<DocumentSnapshot> packageTask = FirebaseFirestore.getInstance().collection("plant_packages")
                            .document(id).get();
                    // Besides this fragment, the success listener gets the context, the id and the
                    // same packageRows list; the main-thread executor lets it touch views.
                    PackageStateListener loadedListener = new PackageStateListener(this, localContext, id, rows);
                    Task<DocumentSnapshot> packageTaskImpl = packageTask;
                    Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                    packageTaskImpl.addOnSuccessListener(mainExecutor, loadedListener);
                    packageTaskImpl.addOnFailureListener(mainExecutor, PackageLoadFailureListener.INSTANCE);
                    // A stored language_key wins. Otherwise the device locale decides: "de" stays
                    // "de" and any other language becomes "en". For example, a French device gives
                    // "en" and sorting by name_en, while any stored value other than "en" sorts by
                    // name.
                    String language = androidx.preference.PreferenceManager.getDefaultSharedPreferences(localContext).getString("language_key", null);
                    if (language == null) {
                        Locale locale;
                        // API 24 and up read the first entry of the locale list; older versions
                        // use the single configuration locale field.
                        if (Build.VERSION.SDK_INT >= 24) {
                            locale = localContext.getResources().getConfiguration().getLocales().get(0);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "{\n            context.re\u2026.locales.get(0)\n        }");
                        } else {
                            locale = localContext.getResources().getConfiguration().locale;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "{\n            @Suppress(\u2026guration.locale\n        }");
                        }

                        String localeLanguage = locale.getLanguage();
                        language = "de";
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(localeLanguage, "de")) {
                            language = "en";
                        }
                    }

                    if (kotlin.jvm.internal.Intrinsics.areEqual(language, "en")) {
                        nameField = "name_en";
                    } else {
                        nameField = "name";
                    }
                } else {
                    // Without a context, the plants are sorted by the default name field.
                    nameField = "name";
                }

                // plants whereEqualTo("package_id", id) ordered by the localized name field
                // The plants request runs right after the package request without waiting for it,
                // so the two listeners may fire in either order on the main executor.
                Task<QuerySnapshot> plantsTask = FirebaseFirestore.getInstance().collection("plants")
                        .whereEqualTo("package_id", id).orderBy(nameField).get();
                // Plant results go to a listener bound to this fragment; failures go to a shared
                // singleton listener.
                PlantsLoadedListener plantsListener = new PlantsLoadedListener(this);
                Executor executor = TaskExecutors.MAIN_THREAD;
                plantsTask.addOnSuccessListener(executor, plantsListener);
                plantsTask.addOnFailureListener(executor, PlantsLoadFailureListener.INSTANCE);
                // Ends the method once both requests are registered; their results arrive later
                // through the listeners.
                return;
            }
        }
    }

}
