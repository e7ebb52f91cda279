/*
 * Processes each purchase, then consumes it through the billing client and waits for the result
 * before moving on. After all purchases it clears the local reminder store.
 */
package app.viewmodel

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetPurchases(purchaseList: List<Purchase>, vm: BillingViewModel) {

    for (purchase in purchaseList) {

        vm.processPurchase(purchase)

        // A purchase without a token throws here, which ends the loop and skips clearing the
        // store.
        val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()

        // consume the purchase and wait for its result
        withContext(Dispatchers.IO) {
            val billingClient = vm.billingClient
            // The callback completes this deferred and await suspends until then, so the consumes
            // run one at a time. The returned result is not checked.
            val deferred = CompletableDeferred<BillingResult>(null)
            billingClient.consumeAsync(consumeParams) { result, _ -> deferred.complete(result) }
            deferred.await()
        }
    }
    val dao = vm.repository.dao as app.action.data.ReminderDao
    dao.clear()
}
