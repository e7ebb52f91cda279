package app.viewmodel

import com.android.billingclient.api.Purchase

suspend fun resetPurchases(purchaseList: List<Purchase>, vm: BillingViewModel) {

    // Each purchase is processed before it is consumed, and a missing token throws before any
    // consume call for that purchase.
    for (purchase in purchaseList) {

        vm.processPurchase(purchase)

        val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val consumeParams = k2.j_2()
        consumeParams.a = purchaseToken

        // consume the purchase and wait for its result
        ld.a_2.q(md.l0_2.b) {
            val billingClient = vm.billingClient
            val deferred = md.n_2<k2.l_2>(null)
            val listener = k2.f_2(deferred)
            val billingClientImpl = billingClient as k2.e_2
            if (!billingClientImpl.a()) {
                listener.a(k2.y_2.j, consumeParams.a)
            } else if (billingClientImpl.f(
                    k2.r_2(billingClientImpl, consumeParams, listener),
                    30000L,
                    k2.t_2(listener, consumeParams),
                    billingClientImpl.b()
                ) == null
            ) {
                listener.a(billingClientImpl.d(), consumeParams.a)
            }
            deferred.h()
        }
    }
    // The local store is cleared only after the loop ends, and it is cleared even when the list is
    // empty.
    val dao = vm.repository.dao
    dao.clear()
}
