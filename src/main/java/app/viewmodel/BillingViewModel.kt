package app.viewmodel

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.action.data.ReminderDao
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
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("NOTHING_TO_INLINE")
class BillingViewModel(application: Application) :
        AndroidViewModel(application),
        PurchasesUpdatedListener,
        AcknowledgePurchaseResponseListener {

    private val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    // first holds the purchase DAO, second the LiveData of all stored purchases
    private val repository: Pair<ReminderDao, LiveData<List<PurchaseEntity>>>

    val purchases: LiveData<List<PurchaseEntity>>
    lateinit var billingClient: BillingClient

    var productDetails: List<ProductDetails>? = null
    var listener: AdFreeController? = null

    init {
        setupBilling(application)

        val userDao = GardenDatabase.getInstance(application).purchaseDao()

        repository = Pair(userDao, userDao.getAll())
        @Suppress("UNCHECKED_CAST")
        purchases = repository.second as LiveData<List<PurchaseEntity>>
    }

    private fun setupBilling(application: Application) {
        AppLog.log("billing: setupBilling")
        billingClient = BillingClient.newBuilder(application)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private suspend fun processPurchase(purchase: Purchase) {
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
                    insertPurchase(newPurchase)

                    if (!purchase.isAcknowledged) {
                        val p = AcknowledgePurchaseParams.newBuilder().apply {
                            setPurchaseToken(purchToken)
                        }
                        withContext(Dispatchers.IO) {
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

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d("GROW", "onPurchasesUpdated")
        with(AppLog) {
            log("billing: onPurchasesUpdated ${billingResult.debugMessage}")
            log("billing: onPurchasesUpdated responseCode ${billingResult.responseCode}")
            log("billing: onPurchasesUpdated purchases $purchases")
        }
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        AppLog.log("billing: purchased $purchase")
                        scope.launch(Dispatchers.IO) {
                            processPurchase(purchase)
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                scope.launch(Dispatchers.IO) {
                    if (Looper.myLooper() == null) {
                        Looper.prepare() // prepare a looper for this thread
                    }
                    val newPurchase = PurchaseEntity("cancelled").apply { quantity = 1111 }
                    insertPurchase(newPurchase)
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (purchases != null) {
                    for (purchase in purchases) {
                        AppLog.log("billing: purchased $purchase")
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

    inline fun findProductDetails(s: String): ProductDetails? {
        var result: ProductDetails? = null
        productDetails?.let {
            for (skuDetails in it) {
                val sku = skuDetails.productId

                Log.d("GROW", "getProductDetailForSKU :$sku")

                val offerDetails = skuDetails.oneTimePurchaseOfferDetails

                val price = offerDetails?.formattedPrice
                if (s == sku) {
                    AppLog.log("billing: price for herb set  $price")
                    result = skuDetails
                }
            }
        }
        return result
    }

    fun queryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, purchaseList ->
            for (purchase in purchaseList) {
                scope.launch(Dispatchers.IO) {
                    processPurchase(purchase)
                }
            }
        }
    }

    fun insertPurchase(u: PurchaseEntity): Job {
        return this.scope.launch(Dispatchers.IO) {
            (repository.first as ReminderDao).let { db ->
                db.insert(u)
            }
        }
    }

    fun removePurchase(sku: String): Job {
        return this.scope.launch(Dispatchers.IO) {
            (repository.first as ReminderDao).let { db ->
                db.deleteByKey(sku)
            }
        }
    }

    fun launchBillingFlow(skuDetails: ProductDetails, mActivity: Activity) {
        val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetails)
                        .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        val billingResult: BillingResult = billingClient.launchBillingFlow(mActivity, billingFlowParams)
        AppLog.log("billing: showPurchaseDialog responseCode: $billingResult")
    }

    /** Registers the screen that shows ads unless the ad-free product is bought, and answers it. */
    fun attach(controller: AdFreeController) {
        listener = controller
        refresh()
    }

    /** Asks billing for the purchases and tells the listener whether the ad-free product is bought. */
    fun refresh() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { _, purchaseList ->
            val adFree = purchaseList.any {
                it.products.contains("ad_banner_free") && it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            listener?.onResult(adFree)
        }
    }
}
