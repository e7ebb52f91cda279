package app.viewmodel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

import billing.AdFreeController;

import java.util.List;

/**
 * One class serves two purchase callbacks. type 0 takes the purchases query and any other value
 * the reset path. a handles product details for either.
 */
public final class BillingListener implements k2.n_2 {
   public final int type;
   public final BillingViewModel viewModel;

   public BillingListener(BillingViewModel billingViewModel, int i) {
	   type = i;
	   viewModel = billingViewModel;
   }

   public void b(k2.i_2 purchaseResult, List purchaseList) {
      switch (this.type) {
         case 0: {
            kotlin.jvm.Intrinsics.checkNotNullParameter(viewModel, "this$0");
            kotlin.jvm.Intrinsics.checkNotNullParameter(purchaseResult, "purchaseResult");
            kotlin.jvm.Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
            ee.a_2.a.a("billing: getPurchases " + purchaseResult);
            // Processing of the purchase list is handed to the view model's scope instead of
            // running inside this callback.
            BuildersKt.launch(viewModel.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new ProcessPurchasesCoroutine(purchaseList, viewModel, null));
            break;
         }
         default: {
            kotlin.jvm.Intrinsics.checkNotNullParameter(viewModel, "this$0");
            kotlin.jvm.Intrinsics.checkNotNullParameter(purchaseResult, "purchasesResult");
            kotlin.jvm.Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
            ee.a_2.a.a("billing: resetPurchases " + purchaseResult);
            BuildersKt.launch(viewModel.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new ResetPurchasesCoroutine(purchaseList, viewModel, null));
         }
      }
   }

   public void a(k2.i_2 billingResult, List skuDetails) {
      kotlin.jvm.Intrinsics.checkNotNullParameter(viewModel, "this$0");
      ee.a_2.a.a("billing: onSkuDetailsResponse");
      // Product details are replaced only when the result code a is 0, and otherwise the old list
      // stays. refresh runs in both cases when a listener is set.
      if (billingResult.a == 0) {
         viewModel.productDetails = skuDetails;
      }

      AdFreeController listener = viewModel.listener;
      if (listener != null) {
         listener.refresh();
      }
   }
}
