/*
 * Shows the ad-free purchase screen as a list and starts the purchase of the "ad_banner_free"
 * product. onCreateView gets the billing view model, registers this fragment as its listener,
 * looks up the product, observes purchases and binds the recycler. onViewCreated attaches the
 * adapter and fills in the default items. refreshBilling, onResult and the purchase click all
 * share adFreeProduct, which is looked up again while it is still null. refreshPurchases scans
 * `purchases` and either shows the bought state, handles a cancelled record, or rebuilds the
 * default items with the price.
 */
package de.belvaro.ui.fragment.profile;

import app.consent.OverlayFragment;
import app.consent.ViewModels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.belvaro.R;

import app.entity.PurchaseEntity;

import app.planner.NoOpClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.billing.ActionSource;

import items.FooterItem;
import items.HeaderItem;
import items.SpacerItem;
import items.TextItem;

import app.viewmodel.BillingViewModel;

import adapter.ConsentAdapter;
import app.list.ListItem;

import ui.widget.PaddedDividerDecoration;

import kotlin.text.StringsKt;

import billing.AdFreeController;

import app.ui.list.TaggedObserver;

import kotlin.jvm.internal.Intrinsics;

/**
 * overlay fragment to show the ad settings and to purchase the ad-free version.
 */
public final class AdSettingsFragment extends OverlayFragment implements View.OnClickListener, AdFreeController {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Bound in onCreateView; every later use throws if it is still unset.
     */
    public RecyclerView recycler;

    /**
     * Shared with the adapter; populateItems and refreshPurchases clear and refill it in place,
     * then notify the adapter.
     */
    public ArrayList<ListItem> items = new ArrayList<ListItem>();
    public ConsentAdapter adapter;

    public BillingViewModel billingViewModel;
    /**
     * Null until a lookup succeeds. While it is null, the purchase click does nothing and the
     * price is shown as an empty string.
     */
    public ActionSource adFreeProduct;
    /**
     * Scanned in order by refreshPurchases; the first matching record decides what the screen
     * shows.
     */
    public List<PurchaseEntity> purchases = new ArrayList<PurchaseEntity>();

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle icicle) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");

        final View view = inflater.inflate(R.layout.fragment_ad_settings, container, false);

        final FragmentActivity activity = getActivity();

        if (activity != null) {

            billingViewModel = (BillingViewModel) ViewModels.obtainViewModel(activity, BillingViewModel.class, "ViewModelProvider(it).ge\u2026ingViewModel::class.java)");

            // Registers this fragment for refresh and onResult.
            billingViewModel.setListener(this);

            // The product stays null until a lookup by "ad_banner_free" succeeds.
            // refresh and onResult repeat the lookup while it is null.
            if (adFreeProduct == null) {

                final BillingViewModel billingViewModel = this.billingViewModel;

                if (billingViewModel == null) {

                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");

                    throw null;
                }

                this.adFreeProduct = billingViewModel.findProductDetails("ad_banner_free");
            }

            final BillingViewModel billingViewModel2 = this.billingViewModel;

            if (billingViewModel2 == null) {

                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");

                throw null;
            }

            // Purchase updates are observed for the lifetime of the fragment's view, through a
            // TaggedObserver given this fragment.
            billingViewModel2.getPurchases().observe(getViewLifecycleOwner(), new TaggedObserver(this));
        }

        final View recyclerView = view.findViewById(R.id.list_recycler);

        // Fails here if the layout has no R.id.list_recycler.
        Intrinsics.checkNotNullExpressionValue(recyclerView, "view.findViewById(R.id.list_recycler)");

        this.recycler = (RecyclerView) recyclerView;

        // The toolbar is set up only after the recycler is bound.
        setupToolbar(view, R.string.profile_title_ad_freekey);

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshBilling() {

        // Retries the product lookup, rebuilds the list from the purchases known now, and only
        // then asks for a new purchase query, so this rebuild does not wait for that query.
        if (adFreeProduct == null) {

            final BillingViewModel billingViewModel = this.billingViewModel;

            if (billingViewModel == null) {

                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");

                throw null;
            }

            this.adFreeProduct = billingViewModel.findProductDetails("ad_banner_free");
        }

        refreshPurchases();

        final BillingViewModel billingViewModel2 = this.billingViewModel;

        if (billingViewModel2 == null) {

            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");

            throw null;
        }

        billingViewModel2.queryPurchases();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(final View view, final Bundle icicle) {

        Intrinsics.checkNotNullParameter(view, "view");

        final RecyclerView rv = this.recycler;
        if (rv == null) {

            Intrinsics.throwUninitializedPropertyAccessException("recycler");

            throw null;
        }

        rv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        final ArrayList<ListItem> items2 = this.items;

        // The adapter receives the shared items list and this fragment; the FooterItem it shows
        // leads back to onClick.
        final ConsentAdapter adapter = new ConsentAdapter(items2, this, null);

        this.adapter = adapter;

        final RecyclerView rv2 = this.recycler;

        if (rv2 == null) {

            Intrinsics.throwUninitializedPropertyAccessException("recycler");

            throw null;
        }

        rv2.setAdapter(this.adapter);

        final Context fragmentContext = getContext();

        if (fragmentContext != null) {

            final RecyclerView rv3 = this.recycler;

            if (rv3 == null) {

                Intrinsics.throwUninitializedPropertyAccessException("recycler");

                throw null;
            }

            // A divider decoration is added only when a context is available.
            PaddedDividerDecoration decoration = new PaddedDividerDecoration(fragmentContext);
            rv3.addItemDecoration(decoration);
        }

        // The default header, text, spacer and purchase footer are shown before any purchase has
        // been checked.
        populateItems();

        final ConsentAdapter currentAdapter = this.adapter;

        if (currentAdapter != null) {

            currentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View view) {

        final Object tag = view == null ? null : view.getTag();

        // Only the purchase footer reacts; the billing flow starts only when an activity is
        // attached and the product was found, and otherwise the tap is ignored.
        if (tag instanceof FooterItem) {

            final FragmentActivity activity = getActivity();

            if (activity != null) {

                final ActionSource product = adFreeProduct;

                if (product != null) {

                    final BillingViewModel billingViewModel = this.billingViewModel;

                    if (billingViewModel == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");

                        throw null;
                    }

                    billingViewModel.launchBillingFlow(product, activity);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResult(boolean ready) {

        // The lookup is retried whatever the value of `ready`; nothing else changes here.
        if (adFreeProduct == null) {

            final BillingViewModel billingViewModel = this.billingViewModel;

            if (billingViewModel == null) {

                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");

                throw null;
            }

            this.adFreeProduct = billingViewModel.findProductDetails("ad_banner_free");
        }
    }

    /**
     * Builds four items in order: header, explanatory text, spacer, and a footer with id
     * LIST_ID_ADS_PURCHASE that carries the price.
     */
    public final void populateItems() {

        items.clear();

        final String string = getString(R.string.profile_ad_settings_remove);

        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.profile_ad_settings_remove)");

        final HeaderItem headerItem = new HeaderItem(string, 17);

        items.add(headerItem);

        final String string2 = getString(R.string.profile_ad_settings_copy);

        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.profile_ad_settings_copy)");

        final TextItem textItem = new TextItem(string2, 43);

        items.add(textItem);

        final SpacerItem spacerItem = new SpacerItem(18);

        items.add(spacerItem);

        final String string3 = getString(R.string.profile_ad_settings_purchase);

        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.profile_ad_settings_purchase)");

        // The price text comes from the product's TaxonName name and is an empty string if the
        // product, the TaxonName or the name is null.
        ActionSource product2 = adFreeProduct;
        String strings = "";

        if (product2 != null) {

            final ActionSource.TaxonName taxonName = product2.getTaxonName();

            if (taxonName != null) {

                final String costText = taxonName.getName();

                if (costText != null) {

                    strings = costText;
                }
            }
        }

        // Case-sensitive substitution: "Buy for {price}" with price "1,99" becomes "Buy for 1,99",
        // and with no product it becomes "Buy for ".
        String replace = StringsKt.replace(string3, "{price}", strings, false);

        final FooterItem footerItem = new FooterItem("LIST_ID_ADS_PURCHASE", replace, 48);

        items.add(footerItem);
    }

    /**
     * The scan stops at the first record that is either "ad_banner_free" with quantity 1, which
     * shows only a header and the ad-free text with no purchase footer, or "cancelled" with
     * quantity 1111. An "ad_banner_free" record with another quantity fails both checks and is
     * skipped.
     */
    public final void refreshPurchases() {

        Iterator purchaseIterator = purchases.iterator();

        boolean populate = true;

        while (true) {

            if (purchaseIterator.hasNext()) {

                Object objValue = purchaseIterator.next();
                PurchaseEntity entity = (PurchaseEntity) objValue;
                if (Intrinsics.areEqual(entity.getSku(), "ad_banner_free")) {

                    final Integer quantity = entity.getQuantity();
                    if (quantity != null && quantity.intValue() == 1) {

                        // Clearing the flag keeps populateItems from overwriting the bought state
                        // after the loop.
                        populate = false;

                        items.clear();

                        String string = getString(R.string.profile_ad_settings_remove);

                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.profile_ad_settings_remove)");

                        HeaderItem headerItem = new HeaderItem(string, 17);

                        items.add(headerItem);

                        String string2 = getString(R.string.profile_ad_settings_free_copy);

                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.profile_ad_settings_free_copy)");

                        TextItem textItem = new TextItem(string2, 43);

                        items.add(textItem);

                        break;
                    }
                }

                // Every record whose sku is not "cancelled" is skipped here.
                if (!Intrinsics.areEqual(entity.getSku(), "cancelled")) {

                    continue;
                }

                // a cancelled purchase carries the quantity 1111
                final Integer quantity2 = entity.getQuantity();
                if (quantity2 != null && quantity2.intValue() == 1111) {

                    // The dialog needs an activity, but the cancelled record is removed either
                    // way.
                    final Context context = getActivity();

                    if (context != null) {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131951620);

                        builder.setTitle(context.getString(R.string.message_billing_cancelled));
                        builder.setMessage(context.getString(R.string.message_have_fun));
                        builder.setPositiveButton(context.getString(2131886739), NoOpClickListener.INSTANCE);

                        builder.create().show();
                    }

                    BillingViewModel billingViewModel = this.billingViewModel;

                    if (billingViewModel == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");

                        throw null;
                    }

                    String sku = entity.getSku();
                    // Removes the record by its sku, "cancelled", so it is not handled again on
                    // the next refresh.
                    billingViewModel.removePurchase(sku);

                    break;
                }

            } else {

                break;
            }
        }

        // Still true after a cancelled record or when nothing matched, so the default items with
        // the price are rebuilt.
        if (populate) {

            populateItems();
        }

        // Redraws the list in every case, because items was changed in place.
        final ConsentAdapter currentAdapter = this.adapter;

        if (currentAdapter != null) {

            currentAdapter.notifyDataSetChanged();
        }
    }
}
