/*
 * Handles a successful Firestore query in one of two ways, fixed by which constructor built the
 * handler. The billing form turns each document's "sku" into an in-app product and asks the view
 * model's billing client for their details. The list form rebuilds the fragment's package list
 * from the documents, with a title row first. It then refreshes the adapter, switches between the
 * list and the empty view, and restores the scroll position.
 */
package app.viewmodel

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import app.plant2.PlantEntry
import app.plant2.TitleItem
import androidx.preference.PreferenceManager
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import de.belvaro.R
import de.belvaro.ui.fragment.sets.BeldeNoListFragment
import java.util.ArrayList
import java.util.Locale

/**
 * Works only through the constructors, which keep kind, target and extra matched; onSuccess casts
 * target and extra by kind.
 */
class FirestoreResultHandler : OnSuccessListener<Any?> {

    /**
     * Selects the branch in onSuccess: 0 means billing, and any other value means the package
     * list.
     */
    val kind: Int
    val target: Any
    val extra: Any?

    constructor(fragment: de.belvaro.ui.fragment.sets.BeldeNoListFragment, context: Context) {
        kind = 1
        target = fragment
        extra = context
    }

    constructor(productList: ArrayList<QueryProductDetailsParams.Product>, viewModel: BillingViewModel) {
        kind = 0
        target = productList
        extra = viewModel
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val productList = target as ArrayList<QueryProductDetailsParams.Product>
                val viewModel = extra as BillingViewModel
                val querySnapshot = result as QuerySnapshot
                for (q in querySnapshot) {
                    // Documents without a string "sku" are skipped, so the product list holds only
                    // documents that name one.
                    val sku = q.data?.get("sku") as String? ?: continue
                    val productBuilder = QueryProductDetailsParams.Product.newBuilder()
                    productBuilder.setProductId(sku)
                    productBuilder.setProductType("inapp")
                    productList.add(productBuilder.build())
                }

                // With no skus, no product query is sent at all.
                if (productList.isNotEmpty()) {
                    val paramsBuilder = QueryProductDetailsParams.newBuilder()
                    // setProductList throws for an empty list or one mixing "inapp" and "subs"
                    paramsBuilder.setProductList(productList)
                    val build = paramsBuilder.build()
                    val billingClient = viewModel.billingClient
                    // The product details arrive later through this listener, not through this
                    // handler.
                    val listener = BillingListener(viewModel, 2)
                    // The client answers the listener with a result code and an empty list when it
                    // cannot query.
                    billingClient.queryProductDetailsAsync(build, listener)
                }
            }
            else -> {
                val fragment = target as de.belvaro.ui.fragment.sets.BeldeNoListFragment
                val context = extra as Context
                val querySnapshot = result as QuerySnapshot
                // A result that arrives after the fragment's view is gone is dropped without
                // touching the list.
                if (fragment.view != null) {
                    fragment.progressBar?.visibility = View.GONE
                    // Clearing first means a repeated query result replaces the rows instead of
                    // adding them twice.
                    fragment.packages.clear()

                    fragment.packages.add(TitleItem(fragment.getString(R.string.package_frontlayer_label)))

                    for (doc in querySnapshot) {
                        val newState = doc.data?.get("state") as String
                        // Only these three states become rows; every document is still logged
                        // below, whatever its state.
                        if (newState == "active" || newState == "preview" || newState == "purchase") {
                            // A saved language preference wins; otherwise the device locale
                            // decides. For example, a French locale gives "en" and a German one
                            // gives "de".
                            var language =
                                PreferenceManager.getDefaultSharedPreferences(context).getString("language_key", null)
                            if (language == null) {
                                val locale: Locale
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    locale = context.getResources().getConfiguration().getLocales().get(0)
                                } else {
                                    @Suppress("DEPRECATION")
                                    locale = context.getResources().getConfiguration().locale
                                }
                                language = if (locale.language == "de") "de" else "en"
                            }
                            val title: String?
                            val copy: String?
                            copy =
                                if (language == "en") {
                                    title = doc.data?.get("name_en") as String
                                    doc.data?.get("copy_en") as String?
                                } else {
                                    title = doc.data?.get("name") as String
                                    doc.data?.get("copy") as String?
                                }

                            // The name field for the language, "image" and "price" must be
                            // present, because the non-null casts throw on a missing value;
                            // "price" must be stored as a whole number.
                            val image = doc.data?.get("image") as String
                            val length = doc.data?.get("price") as Long
                            val sku = doc.data?.get("sku") as String?

                            val q = PlantEntry(doc.id, title, copy, image, length, newState, 31)
                            // Product details are looked up in the billing view model, so rows
                            // match only products whose details it already holds.
                            if (sku != null) {
                                q.note = sku
                                q.source = fragment.billingViewModel.findProductDetails(sku)
                            }

                            // Inserting at index 1 keeps the title at index 0. It also puts each
                            // later active row above the earlier ones: active A and then B give
                            // [title, B, A]. Other rows are appended in query order.
                            when (newState) {
                                "active", "develop" ->
                                    // active and develop packages go right below the title
                                    fragment.packages.add(1, q!!)
                                else -> fragment.packages.add(q!!)
                            }
                        }

                        Log.d("GROW", doc.id + " => " + doc.data)
                    }

                    Log.d("GROW", "fillPackageList")
                    if (fragment.view != null) {
                        fragment.adapter?.notifyDataSetChanged()
                        if (fragment.packages.isEmpty()) {
                            fragment.recyclerView?.visibility = View.GONE
                            fragment.emptyView?.visibility = View.VISIBLE
                        } else {
                            fragment.emptyView?.visibility = View.GONE
                            fragment.recyclerView?.visibility = View.VISIBLE
                            // Position 0 needs no scrolling, so only a positive stored position is
                            // applied.
                            val position = fragment.scrollPosition?.toInt()
                            if (position != null && position > 0) {
                                fragment.recyclerView?.scrollToPosition(position)
                            }
                        }
                    }

                    // This runs after the rows are rebuilt, so the selection marks apply to the
                    // new entries.
                    fragment.markSelectedPackages()
                }
            }
        }
    }
}
