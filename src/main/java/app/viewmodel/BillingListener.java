/*
 * Receives Play Billing callbacks for a billing view model. One instance serves either purchase
 * querying or purchase resetting, chosen by type. Both hand the returned purchase list to a
 * coroutine on the IO dispatcher in the view model's scope. Product-details answers are stored on
 * the view model, and then its ad-free listener, if there is one, is told to refresh.
 */
package app.viewmodel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

import billing.AdFreeController;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import logging.AppLog;

import java.util.List;

public final class BillingListener implements PurchasesResponseListener, ProductDetailsResponseListener {
   public final int type;
   public final BillingViewModel viewModel;

   public BillingListener(BillingViewModel billingViewModel, int i) {
	   type = i;
	   viewModel = billingViewModel;
   }

   @Override
   public void onQueryPurchasesResponse(BillingResult purchaseResult, List purchaseList) {
      // Type 0 processes the purchases; every other value, not only 1, resets them.
      switch (this.type) {
         case 0: {
            // Each check throws when its argument is null, before anything is logged or launched.
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(purchaseResult, "purchaseResult");
            Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
            AppLog.logger.log("billing: getPurchases " + purchaseResult);
            BuildersKt.launch(viewModel.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, cont) -> ProcessPurchasesCoroutineKt.processPurchases(purchaseList, viewModel, (kotlin.coroutines.Continuation) cont));
            break;
         }
         default: {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(purchaseResult, "purchasesResult");
            Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
            AppLog.logger.log("billing: resetPurchases " + purchaseResult);
            BuildersKt.launch(viewModel.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, cont) -> ResetPurchasesCoroutineKt.resetPurchases(purchaseList, viewModel, (kotlin.coroutines.Continuation) cont));
         }
      }
   }

   @Override
   public void onProductDetailsResponse(BillingResult billingResult, List skuDetails) {
      Intrinsics.checkNotNullParameter(viewModel, "this$0");
      AppLog.logger.log("billing: onSkuDetailsResponse");
      // Response code 0 is the library's OK code; on any other code the previous product details
      // stay, but the listener is still refreshed.
      if (billingResult.getResponseCode() == 0) {
         viewModel.productDetails = skuDetails;
      }

      AdFreeController listener = viewModel.getListener();
      if (listener != null) {
         listener.refreshBilling();
      }
   }
}
