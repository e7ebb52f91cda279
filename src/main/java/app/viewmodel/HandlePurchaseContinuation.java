/*
 * Holds the suspended state of the view model's processPurchase call. When the awaited work
 * finishes, invokeSuspend records the outcome in result and calls processPurchase again, passing
 * this object as its continuation, so that method can resume from result and label.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "de.belvaro.data.viewmodels.BillingViewModel",
   f = "BillingViewModel.kt",
   l = {268},
   m = "handlePurchase"
)
public final class HandlePurchaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final BillingViewModel billingViewModel;

   public HandlePurchaseContinuation(BillingViewModel billingViewModel, Continuation completion) {
      super(completion);
      this.billingViewModel = billingViewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit marks the call as a resumption
      this.label = this.label | Integer.MIN_VALUE;
      Object outcome = this.billingViewModel.processPurchase(null, (Continuation)this);
      return outcome;
   }
}
