package de.belvaro.ui.fragment.sets;

import app.consent.OverlayFragment;
import app.consent.PlantObserver;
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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.q_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import de.belvaro.R;

import g6.k_2;

import ia.s_2;

import app.entity.PlantEntity;
import app.entity.PurchaseEntity;
import app.entity.ActionEntity;

import app.planner.DialogDismissListener;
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

import m9.j_2;

import app.core.u31;

import app.viewmodel.ActionsViewModel;
import app.viewmodel.PlantViewModel;
import app.viewmodel.BillingViewModel;

import app.list.ListItem;
import adapter.PlantAdapter;

import app.ui.list.TaggedObserver;

import app.listener.LoadingListener;

import app.backup.ItemToggleListener;

import app.sets.PackageListCallback;
import app.sets.PackageLoadedListener;
import app.sets.PackageLoadFailureListener;
import app.sets.PlantsLoadFailureListener;

import app.loader.PlantsLoadedListener;

import app.util.LiveDataHelper;

public final class BeldeNoFragment extends OverlayFragment implements View.OnClickListener, LoadingListener {

    public static final int DEFAULT_ZERO = 0;

    public PlantEntry selectedPackage;
    public boolean hasDownloadedPlants;
    public String packageId;
    public PlantViewModel plantViewModel;
    public ActionsViewModel packageViewModel;
    public BillingViewModel billingViewModel;

    public ArrayList<ListItem> packageRows = new ArrayList<>();
    public ArrayList<PlantEntity> plants = new ArrayList<>();
    public ArrayList<ListItem> displayRows = new ArrayList<>();
    public HashMap<String, ArrayList<ActionEntity>> groupedItems = new HashMap<>();
    public List<PurchaseEntity> purchaseStatuses = new ArrayList<>();

    public RecyclerView recyclerView;
    public View emptyStateView;
    public PlantAdapter adapter;

    public int pendingRequest;

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_plant_plus, container, false);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_plants);
        this.emptyStateView = view.findViewById(R.id.empty_state_cardview);
        FragmentActivity fragmentActivity = R();

        if (fragmentActivity != null) {
            this.plantViewModel = (PlantViewModel) ViewModels.obtainViewModel(fragmentActivity, PlantViewModel.class,
                    "ViewModelProvider(it).ge\u2026antViewModel::class.java)");
            this.packageViewModel = (ActionsViewModel) ViewModels.obtainViewModel(fragmentActivity, ActionsViewModel.class,
                    "ViewModelProvider(it).ge\u2026onsViewModel::class.java)");
            this.billingViewModel = (BillingViewModel) ViewModels.obtainViewModel(fragmentActivity, BillingViewModel.class,
                    "ViewModelProvider(it).ge\u2026ingViewModel::class.java)");
            // The listener and the purchase observer are registered only when an activity exists;
            // without one the view models stay unset and later calls throw.
            this.billingViewModel.setListener(this);
            BillingViewModel billingViewModel3 = this.billingViewModel;
            if (billingViewModel3 != null) {
                billingViewModel3.purchaseStates.e(q0(), new TaggedObserver(this));
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                throw null;
            }
        }

        // The toolbar is bound before setupToolbar, which reads this.toolbar and leaves it
        // untouched when null.
        setupToolbar(view, R.string.title_dialog_plant_package);
        g1(false);
        setupToolbar();
        return view;
    }

    /**
     * Showing the host again restores this fragment's title and back navigation.
     */
    @Override
    public void showHost() {
        super.showHost();
        setupToolbar();
    }

    @Override
    public void hideHost() {
        super.hideHost();
    }

    @Override
    public void onClick(View view) {
        // This stays null when no preferences exist, and the click then falls back to
        // enabledByDefault so the download event is still logged.
        Boolean isAnalyticsEnabled = null;
        Object tag;
        if (view == null) {
            tag = null;
        } else {
            tag = view.getTag();
        }
        // The view tag picks the action: a package entry drives download, buy or delete by button
        // id, while a plant detail opens that plant's screen.
        if (tag instanceof PlantEntry) {
            int viewId = view.getId();
            boolean enabledByDefault = true;

            if (viewId != R.id.btn_download) {
                if (viewId != R.id.btn_buy_plus) {
                    if (viewId == R.id.btn_delete) {
                        refreshDownloadState(true);
                    }
                } else {
                    FragmentActivity activity = R();
                    if (activity != null) {
                        k2.m_2 productDetails = ((PlantEntry) tag).productDetails;

                        // A purchase only starts once product details have been loaded for the
                        // entry; until then the buy button does nothing.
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
                // The download marks every plant row as done before the analytics event is sent.
                refreshDownloadState(false);
                Context context = U();
                if (context != null) {
                    Bundle params = new Bundle();
                    PlantEntry plantEntry = (PlantEntry) tag;
                    params.putString("plant_set_name", plantEntry.name);
                    params.putString("plant_set_id", plantEntry.id);

                    if (AnalyticsHolder.preferences == null) {
                        AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
                    }

                    SharedPreferences prefs = AnalyticsHolder.preferences;
                    if (prefs != null) {
                        isAnalyticsEnabled = prefs.getBoolean("ANALYTICS_ENABLED", true);
                    }

                    if (isAnalyticsEnabled != null ? isAnalyticsEnabled.booleanValue() : enabledByDefault) {
                        FirebaseAnalytics.getInstance(context).a.b(null, "download_plant_set", params, false, true, null);
                    }
                }
            }
        } else if (tag instanceof PlantDetail) {
            PlantDetail plantDetail = (PlantDetail) tag;
            View v = V;

            if (v != null) {
                Bundle bundle = k2.d_2.a("ARGS_VIEW_ID", "ARGS_VIEW_PLANT_DETAIL_EXTERNAL");
                bundle.putString("ARGS_PLANT_ID_EXTERNAL", plantDetail.externalPlantId);
                q_2.a(v).f(R.id.plantFragment, bundle, null);
            }
        }
    }

    /**
     * Passing true only handles rows that are marked pending; passing false handles every plant
     * row. Each row handled is updated, marked processed, and then looked up once by its external
     * id.
     */
    public final void refreshDownloadState(boolean flag) {
        int size = displayRows.size();
        if (size > 0) {
            int index = 0;
            do {
                int next = index + 1;
                if (displayRows.get(index) instanceof PlantDetail) {
                    PlantDetail plantEntryObj = (PlantDetail) displayRows.get(index);
                    PlantEntity plantEntity = plantEntryObj.plant;

                    boolean shouldDelete = false;

                    // The pending flag is cleared only for rows handled in this pass, so running
                    // again with true skips rows already done.
                    if (flag && plantEntryObj.pending) {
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
                        plantEntryObj.pending = false;
                        plantEntryObj.processed = true;
                        String externalId = plantEntity.externalId;
                        // Rows without an external id are still updated and marked, but no
                        // follow-up lookup is started for them.
                        if (externalId != null) {
                            PlantViewModel plantViewModelFinal = this.plantViewModel;
                            if (plantViewModelFinal != null) {
                                LiveDataHelper.observeOnce(plantViewModelFinal.observePlant(externalId), this,
                                        new PlantObserver(this, externalId));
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
        RecyclerView.e_2 adapter = this.adapter;
        if (adapter != null) {
            // The whole list is redrawn after the loop, not per row.
            adapter.a.b();
        }
        Activity activity = R();
        if (activity != null) {
            String messageOrMsg;
            // The snackbar text comes from hasDownloadedPlants, not from the flag, so the message
            // follows the package state rather than the button pressed.
            if (hasDownloadedPlants) {
                messageOrMsg = n0(R.string.delete_snackbar);
            } else {
                messageOrMsg = n0(R.string.download_snackbar);
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(messageOrMsg, "if (hasDownloadedPlants)\u2026s_snackbar)\n            }");
            View rootView = activity.findViewById(android.R.id.content);
            int duration = 0;
            Snackbar snackBar = Snackbar.l(rootView, messageOrMsg, duration);
            snackBar.n();
        }
    }

    /**
     * After product details arrive, the selected package is refreshed and purchase status
     * reapplied before the purchase list is fetched again.
     */
    @Override
    public void J() {
        PlantEntry plantEntry = selectedPackage;
        if (plantEntry != null) {
            String sku = plantEntry.sku;
            if (sku != null) {
                BillingViewModel billingViewModel = this.billingViewModel;
                if (billingViewModel != null) {
                    plantEntry.productDetails = billingViewModel.getProductDetails(sku);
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

    public final void setupToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(n0(R.string.title_dialog_plant_package));
        }
        // Clearing the override and invalidating the menu makes the activity rebuild its options
        // for this screen.
        frontSizePx = null;
        Activity activity = R();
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
     * Scans the purchase statuses for the selected product's key. Status 1 marks the package as
     * purchased. A "cancelled" entry with status 1111 shows a dialog and clears that status so it
     * shows once. Both cases end the scan.
     */
    public final void handlePurchaseStatus() {
        PlantEntry plantEntry = selectedPackage;
        if (plantEntry != null) {
            k2.m_2 productDetails = plantEntry.productDetails;
            if (productDetails != null) {
                String actionSourceKey = productDetails.c;
                if (actionSourceKey != null) {
                    for (PurchaseEntity purchase : purchaseStatuses) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.key, actionSourceKey)) {
                            Integer statusNum = purchase.status;
                            // A matching key with any status other than 1 does not stop the scan,
                            // so a later "cancelled" entry can still be handled.
                            if (statusNum != null && statusNum.intValue() == 1) {
                                PlantEntry plantEntry2 = selectedPackage;
                                if (plantEntry2 == null) {
                                    break;
                                }
                                plantEntry2.purchased = true;
                                break;
                            }
                        }
                        if (kotlin.jvm.internal.Intrinsics.areEqual(purchase.key, "cancelled")) {
                            Integer cancelledNum = purchase.status;
                            // A "cancelled" entry with any other status is skipped and the scan
                            // goes on.
                            if (cancelledNum == null || cancelledNum.intValue() != 1111) {
                                continue;
                            }
                            Context context = R();
                            if (context != null) {
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(context,
                                        R.style.AlertDialogStyle);
                                String title = context.getString(R.string.title_purchase_package);
                                builder.a.d = title;
                                String message = context.getString(R.string.description_purchase_package);
                                builder.a.f = message;
                                String message2 = context.getString(R.string.ok_dialog);
                                DialogDismissListener dismissListener = DialogDismissListener.INSTANCE;
                                AlertController.b_2 params3 = builder.a;
                                params3.g = message2;
                                params3.h = dismissListener;
                                builder.a().show();
                            }
                            // The status is cleared even when no activity is present to show the
                            // dialog.
                            BillingViewModel billingViewModel = this.billingViewModel;
                            if (billingViewModel == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                                throw null;
                            }
                            billingViewModel.clearStatus(purchase.key);
                            break;
                        }
                    }
                }
            }
        }
        // The adapter is notified even when nothing changed, such as when no package is selected.
        RecyclerView.e_2 recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.a.b();
        }
    }

    @Override
    public void setLoading(boolean z) {

    }

    @Override
    public void Q0(View itemView, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "view");

        Context context = U();

        if (context != null) {
            RecyclerView list = this.recyclerView;
            if (list != null) {
                R();
                list.setLayoutManager(new LinearLayoutManager(1, false));
            }

            int marginStart = j0().getDimensionPixelSize(R.dimen.main_element_margin_start);
            int marginEnd = j0().getDimensionPixelSize(R.dimen.padding_margin_bottom);

            RecyclerView paddedList = this.recyclerView;
            if (paddedList != null) {
                paddedList.setPadding(marginStart, DEFAULT_ZERO, marginStart, marginEnd);
            }
            // The adapter is bound to packageRows, so rows must be added to that list before
            // notifying the adapter.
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
                list.h(new PackageListCallback(this));
            }

            Resources resources = context.getResources();
            Integer corner = resources == null ? null : Integer.valueOf(resources.getDimensionPixelSize(R.dimen.button_corner_radius));

            // The corner radius may be null when no resources are available.
            setupFrontLayer(itemView, corner);

            Bundle screenParams = k2.d_2.a("screen_name", "BeldeNoFragment");
            // The shared preferences are cached in a static field on first use and reused by later
            // analytics checks.
            if (AnalyticsHolder.preferences == null) {
                AnalyticsHolder.preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
            }
            SharedPreferences prefs = AnalyticsHolder.preferences;
            // Analytics is on by default: a missing preference or no preferences object both count
            // as enabled.
            Boolean analyticsEnabled = prefs != null ? prefs.getBoolean("ANALYTICS_ENABLED", true) : null;
            if (analyticsEnabled == null || analyticsEnabled) {
                FirebaseAnalytics.getInstance(context).a.b(null, "show_screen", screenParams, false, true, null);
            }

            // The package id comes only from the fragment arguments; if none are given, packageId
            // keeps its previous value.
            Bundle arguments = this.v;
            if (arguments != null) {
                this.packageId = arguments.getString("ARGS_PACKAGE_ID");
                this.setupToolbar();
            }

            String id = this.packageId;
            // Without a package id nothing loads and the lists keep their old contents; with one,
            // all three lists are emptied first so a reload does not show stale rows.
            if (id != null) {
                this.packageRows.clear();
                this.displayRows.clear();
                this.plants.clear();
                Context localContext = this.U();
                String nameField;
                // Without a context the order falls back to the German "name" field, matching the
                // default language branch below.
                if (localContext != null) {
                    ArrayList<ListItem> rows = this.packageRows;
                    g6.i_2<com.google.firebase.firestore.b_2> packageTask = FirebaseFirestore.b().a("plant_packages")
                            .e(id).a();
                    PackageLoadedListener loadedListener = new PackageLoadedListener(this, localContext, id, rows);
                    g6.w_2 packageTaskImpl = (g6.w_2) packageTask;
                    Executor mainExecutor = k_2.a;
                    packageTaskImpl.g(mainExecutor, loadedListener);
                    packageTaskImpl.e(mainExecutor, PackageLoadFailureListener.INSTANCE);
                    // A stored "language_key" setting takes precedence; only when none is stored
                    // is the device locale used.
                    String language = androidx.preference.PreferenceManager.getDefaultSharedPreferences(localContext).getString("language_key", null);
                    if (language == null) {
                        Locale locale;
                        // From API 24 the first entry of the locale list is the primary locale;
                        // older versions expose a single locale.
                        if (Build.VERSION.SDK_INT >= 24) {
                            locale = localContext.getResources().getConfiguration().getLocales().get(0);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "{\n            context.re\u2026.locales.get(0)\n        }");
                        } else {
                            locale = localContext.getResources().getConfiguration().locale;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "{\n            @Suppress(\u2026guration.locale\n        }");
                        }

                        // Any device language other than German maps to "en", so only "de" keeps
                        // the "name" field and all others sort by "name_en".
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
                    nameField = "name";
                }

                // plants whereEqualTo("package_id", id) ordered by the localized name field
                com.google.firebase.firestore.f_2 plantsQuery = FirebaseFirestore.b().a("plants");
                k9.h_2 packageField = k9.h_2.a("package_id");
                m9.k_2.a_2 equalOperator = m9.k_2.a_2.EQUAL;
                m9.k_2.a_2 arrayContains = m9.k_2.a_2.ARRAY_CONTAINS;
                m9.k_2.a_2 arrayContainsAny = m9.k_2.a_2.ARRAY_CONTAINS_ANY;
                m9.k_2.a_2 inOperator = m9.k_2.a_2.IN;
                m9.k_2.a_2 notInOperator = m9.k_2.a_2.NOT_IN;
                // A document-id field takes the package id as a document reference, while any
                // other field takes it as a plain converted value; "package_id" is a plain field,
                // so the second branch applies.
                s_2 filterValue = packageField.a.v() ? plantsQuery.b(id) : plantsQuery.b.g.c(id, false);
                j_2 filter = j_2.c(packageField.a, equalOperator, filterValue);
                m9.k_2.a_2 operator = filter.a;
                // Only inequality filters enter this block, so an equality on "package_id" skips
                // both the same-field check and the implicit orderBy added from the first order
                // field.
                if (filter.d()) {
                    o9.h_2 inequalityField = plantsQuery.a.g();
                    o9.h_2 filterField = filter.c;
                    if (inequalityField != null && !inequalityField.equals(filterField)) {
                        String fieldMismatch = String.format("All where filters with an inequality (notEqualTo, notIn, lessThan, lessThanOrEqualTo, greaterThan, or greaterThanOrEqualTo) must be on the same field. But you have filters on '%s' and '%s'",
                                inequalityField.g(), filterField.g());
                        throw new IllegalArgumentException(fieldMismatch);
                    }
                    o9.h_2 firstOrderField = plantsQuery.a.c();
                    if (firstOrderField != null) {
                        plantsQuery.d(firstOrderField, filterField);
                    }
                }
                m9.x_2 baseQuery = plantsQuery.a;
                m9.k_2.a_2 notEqualOperator = m9.k_2.a_2.NOT_EQUAL;
                // The ordinal picks which operators cannot share a query with the new one; for the
                // EQUAL filter built above the default branch yields an empty list, so no existing
                // filter can conflict.
                int ordinal = operator.ordinal();
                List incompatibleOperators;
                if (ordinal != 3) {
                    switch (ordinal) {
                        case 6:
                            incompatibleOperators = Arrays.asList(new m9.k_2.a_2[]{arrayContains, arrayContainsAny, notInOperator});
                            break;
                        case 7:
                            incompatibleOperators = Arrays.asList(new m9.k_2.a_2[]{arrayContains, arrayContainsAny, inOperator, notInOperator});
                            break;
                        case 8:
                            incompatibleOperators = Arrays.asList(new m9.k_2.a_2[]{arrayContainsAny, inOperator, notInOperator});
                            break;
                        case 9:
                            incompatibleOperators = Arrays.asList(new m9.k_2.a_2[]{arrayContains, arrayContainsAny, inOperator, notInOperator, notEqualOperator});
                            break;
                        default:
                            incompatibleOperators = new ArrayList<>();
                            break;
                    }
                } else {
                    incompatibleOperators = Arrays.asList(new m9.k_2.a_2[]{notEqualOperator, notInOperator});
                }
                Iterator<m9.k_2> iterator = baseQuery.d.iterator();
                m9.k_2.a_2 conflictingOperator;
                while (true) {
                    if (!iterator.hasNext()) {
                        conflictingOperator = null;
                        break;
                    }
                    m9.k_2 existingFilter = iterator.next();
                    if (!(existingFilter instanceof j_2)) {
                        continue;
                    }
                    conflictingOperator = ((j_2) existingFilter).a;
                    if (incompatibleOperators.contains(conflictingOperator)) {
                        break;
                    }
                }
                // A conflict with the same operator gets the duplicate-filter message; any other
                // conflict names both operators.
                if (conflictingOperator != null) {
                    if (conflictingOperator == operator) {
                        String duplicateMessage = androidx.activity.b_2.a(android.support.v4.media.e_2.a("Invalid Query. You cannot use more than one '"),
                                operator.p, "' filter.");
                        throw new IllegalArgumentException(duplicateMessage);
                    }
                    String conflictMessage = androidx.activity.b_2.a(android.support.v4.media.e_2.a("Invalid Query. You cannot use '")
                            .append(operator.p).append("' filters with '"), conflictingOperator.p, "' filters.");
                    throw new IllegalArgumentException(conflictMessage);
                }
                m9.x_2 query = plantsQuery.a;
                // A query on a single document path cannot take filters, so this guard fails
                // before the filter is appended if the path points to one document.
                u31.f(!query.i(), "No filter is allowed for document query");
                o9.h_2 newInequalityField;
                if (filter.d()) {
                    newInequalityField = filter.c;
                } else {
                    newInequalityField = null;
                }
                o9.a_2 existingInequalityField = query.g();
                // The new equality filter has no inequality field, so this check passes whenever
                // the existing query holds no inequality either; adding an inequality here would
                // need the order field to match.
                u31.f(existingInequalityField == null || newInequalityField == null || existingInequalityField.equals(newInequalityField),
                        "Query must only have one inequality field");
                u31.f(query.a.isEmpty() || newInequalityField == null || query.a.get(0).b.equals(newInequalityField),
                        "First orderBy must match inequality field");
                List filters = query.d;
                ArrayList newFilters = new ArrayList<>(filters);
                newFilters.add(filter);
                o9.k_2 path;
                String collectionGroup;
                List orderBys;
                m9.e_2 endAt;
                m9.e_2 startAt;
                int limitType;
                long limit;
                // The query is rebuilt rather than changed in place: path, collection group,
                // orders, limit, limit type and cursors are carried over and only the filter list
                // grows by one.
                m9.x_2 filteredQuery = new m9.x_2(path = query.e, collectionGroup = query.f, newFilters, orderBys = query.a,
                        limit = query.g, limitType = query.h, startAt = query.i, endAt = query.j);
                FirebaseFirestore firestore = plantsQuery.b;
                o9.h_2 orderField = k9.h_2.a(nameField).a;
                // Ordering must come before any start or end cursor, so a query that already has
                // cursors is rejected before the name order is added.
                if (startAt != null) {
                    throw new IllegalArgumentException("Invalid query. You must not call Query.startAt() or Query.startAfter() before calling Query.orderBy().");
                }
                if (endAt != null) {
                    throw new IllegalArgumentException("Invalid query. You must not call Query.endAt() or Query.endBefore() before calling Query.orderBy().");
                }
                o9.h_2 queryInequalityField = filteredQuery.g();
                // Any inequality field must be the first order field; with no existing order,
                // ordering by the name field while filtering on a different inequality field would
                // fail here.
                if (filteredQuery.c() == null && queryInequalityField != null && !orderField.equals(queryInequalityField)) {
                    String inequalityName = queryInequalityField.g();
                    String orderMessage = String.format("Invalid query. You have an inequality where filter (whereLessThan(), whereGreaterThan(), etc.) on field '%s' and so you must also have '%s' as your first orderBy() field, but your first orderBy() is currently on field '%s' instead.",
                            inequalityName, inequalityName, orderField.g());
                    throw new IllegalArgumentException(orderMessage);
                }
                // This is the single orderBy on the localized name field, so the plants come back
                // sorted by the name in the chosen language.
                m9.w_2 orderBy = new m9.w_2(1, orderField);
                u31.f(!filteredQuery.i(), "No ordering is allowed for document query");
                if (orderBys.isEmpty()) {
                    o9.a_2 firstInequalityField = filteredQuery.g();
                    if (firstInequalityField != null && !firstInequalityField.equals(orderField)) {
                        u31.c("First orderBy must match inequality field");
                        throw null;
                    }
                }
                ArrayList newOrderBys = new ArrayList<>(orderBys);
                newOrderBys.add(orderBy);
                m9.x_2 orderedQuery = new m9.x_2(path, collectionGroup, newFilters, newOrderBys, limit, limitType, startAt, endAt);
                // The plants request runs right after the package request without waiting for it,
                // so the two listeners may fire in either order on the main executor.
                g6.i_2<com.google.firebase.firestore.h_2> plantsTask = new com.google.firebase.firestore.f_2(orderedQuery, firestore).a();
                PlantsLoadedListener plantsListener = new PlantsLoadedListener(this);
                g6.w_2 plantsTaskImpl = (g6.w_2) plantsTask;
                Executor executor = k_2.a;
                plantsTaskImpl.g(executor, plantsListener);
                plantsTaskImpl.e(executor, PlantsLoadFailureListener.INSTANCE);
                return;
            }
        }
    }

}
