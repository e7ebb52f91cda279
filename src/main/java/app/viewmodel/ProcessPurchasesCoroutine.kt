/*
 * Runs every purchase through the view model's processPurchase, then reports the ad-free state to
 * the view model's controller. That state comes from purchases whose first product is
 * "ad_banner_free". An empty list clears the local reminder store and reports false.
 */
package app.viewmodel

import android.util.Log
import com.android.billingclient.api.Purchase

suspend fun processPurchases(purchaseList: List<Purchase>, vm: BillingViewModel) {
    if (purchaseList.isNotEmpty()) {
        for (purchase in purchaseList) {
            vm.processPurchase(purchase)
        }

        val remove = arrayListOf<Purchase>()
        for (purchase in purchaseList) {
            // Only the first product of each purchase is checked.
            if (purchase.products.first() == "ad_banner_free") {
                remove.add(purchase)
            }
        }

        for (purchase in remove) {
            // purchased, or 7 (already owned)
            if (Purchase.PurchaseState.PURCHASED == purchase.purchaseState || 7 == purchase.purchaseState) {
                vm.adFreeController?.onResult(true)
            } else {
                vm.adFreeController?.onResult(false)
            }
        }

        // Without any ad-free purchase the controller is told false.
        if (remove.isEmpty()) {
            vm.adFreeController?.onResult(false)
        }
    } else {
        // als erstes alles lokal löschen
        val dao = vm.repository.dao as app.action.data.ReminderDao
        dao.clear()
    }

    // An empty list reaches this after the store is cleared, so it reports false once.
    if (purchaseList.isEmpty()) {
        Log.d("GROW",
            "purchaseList empty ")

        vm.adFreeController?.onResult(false)
    }
}
