package app.viewmodel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

import app.billing.BillingResult;
import app.billing.BillingStateListener;
import logging.AppLog;

/**
 * Listens for billing connection state and starts the in-app purchase query when setup succeeds.
 */
public final class BillingSetupListener implements BillingStateListener {
   public final BillingViewModel billingViewModel;

   public BillingSetupListener(BillingViewModel billingViewModel) {
      this.billingViewModel = billingViewModel;
   }

   @Override
   public void onBillingServiceDisconnected() {
      // Only logged; no reconnect is attempted here.
      AppLog.logger.log("billing: onBillingServiceDisconnected");
   }

   @Override
   public void onBillingSetupFinished(BillingResult billingResult) {
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      AppLog.Logger logger = AppLog.logger;
      logger.log("billing: onBillingSetupFinished: %s", billingResult.b);
      // response code 0 means the setup succeeded
      if (billingResult.a == 0) {
         logger.log("billing: The BillingClient is ready. You can query purchases here");
         BillingViewModel owner = this.billingViewModel;
         // The query runs in a background coroutine on the billing view model's scope.
         BuildersKt.launch(owner.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new QueryInAppPurchasesJob(owner, null));
      }

   }
}
