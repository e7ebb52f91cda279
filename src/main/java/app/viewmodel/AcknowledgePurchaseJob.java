/*
 * Coroutine body that acknowledges a purchase through the view model's billing client. The view
 * model and the params builder are captured at construction. create copies them into a fresh
 * instance for each start, and invoke runs that copy's invokeSuspend once. That call builds the
 * params and hands them to acknowledgePurchase, with the view model itself as the response
 * listener.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;

@DebugMetadata(c = "de.belvaro.data.viewmodels.BillingViewModel$handlePurchase$2$ackPurchaseResult$1", f = "BillingViewModel.kt", l = {}, m = "invokeSuspend")
public final class AcknowledgePurchaseJob extends SuspendLambda implements Function2<Object, Object, Object> {
   // Supplies both the billing client and the listener that receives the acknowledge response.
   public final BillingViewModel billingViewModel;
   public final AcknowledgePurchaseParams.Builder purchase;

   public AcknowledgePurchaseJob(BillingViewModel billingViewModel, AcknowledgePurchaseParams.Builder purchase, Continuation continuation) {
      super(2, continuation);
      this.billingViewModel = billingViewModel;
      this.purchase = purchase;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((AcknowledgePurchaseJob) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new AcknowledgePurchaseJob(this.billingViewModel, this.purchase, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      BillingClient client = this.billingViewModel.billingClient;
      // An unset billingClient raises Kotlin's uninitialized-property error rather than a
      // NullPointerException; the throw null after it only satisfies flow analysis and is never
      // reached, because the call before it always throws.
      if (client == null) {
         Intrinsics.throwUninitializedPropertyAccessException("billingClient");
         throw null;
      }

      // build() fails fast on a missing token; the client answers the view model's listener,
      // with a 30000 ms timeout on the request.
      AcknowledgePurchaseParams params = this.purchase.build();
      client.acknowledgePurchase(params, this.billingViewModel);

      return Unit.INSTANCE;
   }
}
