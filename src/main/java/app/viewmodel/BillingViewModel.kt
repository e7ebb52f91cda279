package app.viewmodel

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.action.data.ReminderDao
import app.billing.ActionSource
import app.billing.DaoRepository
import app.entity.PurchaseEntity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import de.belvaro.data.database.GardenDatabase
import logging.AppLog
import billing.AdFreeController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Connects to the Play Billing client when it is built and keeps the purchase table in step with
 * billing results. Purchase updates go from onPurchasesUpdated to processPurchase, which inserts
 * or deletes rows keyed by the first product id, and the purchases LiveData exposes the stored
 * rows to observers.
 */
@Suppress("NOTHING_TO_INLINE")
class BillingViewModel(application: Application) :
        AndroidViewModel(application),
        PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener, ProductStore {

    /**
     * Parent job of scope, so every insert, delete and purchase-processing coroutine launched
     * below shares this job.
     */
    private val job = Job()
    /**
     * Main is only the default dispatcher here; each launch below overrides it with
     * Dispatchers.IO, so database work runs off the main thread.
     */
    @JvmField val scope = CoroutineScope(job + Dispatchers.Main)

    // first holds the purchase DAO, second the LiveData of all stored purchases
    val repository: DaoRepository

    val purchases: LiveData<List<PurchaseEntity>>
    /**
     * Assigned in setupBilling, which init calls before anything else, so it exists before any
     * query or flow uses it.
     */
    lateinit var billingClient: BillingClient

    /**
     * Stays null until set from outside this class; while it is null, findProductDetails returns
     * null for every id.
     */
    @JvmField var productDetails: List<ProductDetails>? = null
    /**
     * Set by both attach and addListener, and each call replaces any earlier controller instead of
     * adding another one.
     */
    var listener: AdFreeController? = null
    val adFreeController get() = listener
    val purchaseStates get() = purchases

    init {
        setupBilling(application)

        val userDao = GardenDatabase.getInstance(application).purchaseDao()

        repository = DaoRepository(userDao)
        // The cast is unchecked because generic types are erased at runtime, so a mismatched
        // element type would only fail when an observer reads it.
        @Suppress("UNCHECKED_CAST")
        purchases = repository.items as LiveData<List<PurchaseEntity>>
    }

    private fun setupBilling(application: Application) {
        AppLog.logger.log("billing: setupBilling")
        // Registers this view model as the PurchasesUpdatedListener, so the results of
        // launchBillingFlow arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(application)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only a successful setup triggers queryPurchases; any other code leaves the
                // stored rows unchanged until refresh or initialize is called.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Only the first product of a purchase is used, and a purchase with no products is ignored.
     * For example, an unacknowledged PURCHASED purchase for id X inserts PurchaseEntity(X) with
     * quantity 1 and then requests acknowledgement, while a later call for X in a pending state
     * deletes the row keyed X.
     */
    suspend fun processPurchase(purchase: Purchase) {
        val purchToken = purchase.purchaseToken

        val response = purchase.products.firstOrNull()
        if (response != null) {
            val newPurchase: PurchaseEntity

            // states other than purchased (or the value 7) drop the stored purchase
            when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED, 7 -> {
                    newPurchase = PurchaseEntity(response)
                            .apply {
                                quantity = 1
                            }
                    // insertPurchase launches its own coroutine and returns without waiting, so
                    // the acknowledgement below may be sent before the row is written.
                    insertPurchase(newPurchase)

                    // Already acknowledged purchases skip this step, so repeated queries for the
                    // same purchase only insert the row again.
                    if (!purchase.isAcknowledged) {
                        val p = AcknowledgePurchaseParams.newBuilder().apply {
                            setPurchaseToken(purchToken)
                        }
                        withContext(Dispatchers.IO) {
                            // The response goes to onAcknowledgePurchaseResponse, which ignores
                            // it.
                            billingClient.acknowledgePurchase(p.build(), this@BillingViewModel)
                        }
                    }
                }
                else -> {
                    removePurchase(response)
                }
            }
        }
    }

    /**
     * Each purchase gets its own IO coroutine, so several purchases are handled concurrently in no
     * set order. Response codes other than the three handled here are logged and nothing else.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d("GROW", "onPurchasesUpdated")
        with(AppLog.logger) {
            log("billing: onPurchasesUpdated ${billingResult.debugMessage}")
            log("billing: onPurchasesUpdated responseCode ${billingResult.responseCode}")
            log("billing: onPurchasesUpdated purchases $purchases")
        }
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        AppLog.logger.log("billing: purchased $purchase")
                        scope.launch(Dispatchers.IO) {
                            processPurchase(purchase)
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                scope.launch(Dispatchers.IO) {
                    // Looper.prepare may run only once per thread, so the myLooper check guards it
                    // on reused IO threads.
                    if (Looper.myLooper() == null) {
                        Looper.prepare() // prepare a looper for this thread
                    }
                    // A cancelled flow is stored as a row with product id "cancelled" and quantity
                    // 1111, which sets it apart from real purchases, whose quantity is 1.
                    val newPurchase = PurchaseEntity("cancelled").apply { quantity = 1111 }
                    insertPurchase(newPurchase)
                }
            }
            // Handled the same way as OK, so an owned item is recorded and acknowledged if it
            // still needs it.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        AppLog.logger.log("billing: purchased $purchase")
                        scope.launch(Dispatchers.IO) {
                            processPurchase(purchase)
                        }
                    }
                }
            }
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    }

    /**
     * Scans the whole list and keeps the last match, so with duplicate ids the later entry wins;
     * the price is read only for logging.
     */
    inline fun findProductDetails(s: String): ActionSource? {
        var result: ActionSource? = null
        productDetails?.let {
            for (skuDetails in it) {
                val sku = skuDetails.productId

                Log.d("GROW", "getProductDetailForSKU :$sku")

                val offerDetails = skuDetails.oneTimePurchaseOfferDetails

                val price = offerDetails?.formattedPrice
                if (s == sku) {
                    AppLog.logger.log("billing: price for herb set  $price")
                    result = ActionSource(skuDetails)
                }
            }
        }
        return result
    }

    /**
     * Queries in-app purchases, and the results go to the BillingListener created here with this
     * view model.
     */
    fun queryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, BillingListener(this, 0))
    }

    /**
     * findSource and getProductDetails do the same lookup, and refresh, refreshPurchases and
     * initialize all just call queryPurchases.
     */
    override fun findSource(sku: String) = findProductDetails(sku)
    fun getProductDetails(sku: String) = findProductDetails(sku)
    fun attach(l: AdFreeController) { listener = l }
    fun addListener(l: AdFreeController) { listener = l }
    fun refresh() = queryPurchases()
    fun refreshPurchases() = queryPurchases()
    fun initialize() = queryPurchases()
    /**
     * Deletes only the stored row and leaves the purchase on the billing side as it is.
     */
    fun clearStatus(sku: String) = removePurchase(sku)
    fun launchPurchase(source: ActionSource, mActivity: Activity) = launchBillingFlow(source, mActivity)

    /**
     * Returns the launched Job so a caller can wait for the write; the DAO is cast to ReminderDao
     * before use.
     */
    fun insertPurchase(u: PurchaseEntity): Job {
        return this.scope.launch(Dispatchers.IO) {
            (repository.dao as ReminderDao).let { db ->
                db.insert(u)
            }
        }
    }

    /**
     * Deletes by product id, the same key that processPurchase and clearStatus pass.
     */
    fun removePurchase(sku: String): Job {
        return this.scope.launch(Dispatchers.IO) {
            (repository.dao as ReminderDao).let { db ->
                db.deleteByKey(sku)
            }
        }
    }

    /**
     * Builds params for the single product in source; the returned result is only logged, and the
     * outcome of the flow arrives later in onPurchasesUpdated.
     */
    fun launchBillingFlow(source: ActionSource, mActivity: Activity) {
        val skuDetails = source.details
        val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetails)
                        .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        val billingResult: BillingResult = billingClient.launchBillingFlow(mActivity, billingFlowParams)
        AppLog.logger.log("billing: showPurchaseDialog responseCode: $billingResult")
    }
}
