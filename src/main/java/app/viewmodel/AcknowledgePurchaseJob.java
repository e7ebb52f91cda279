package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import app.billing.AcknowledgeParams;
import app.billing.AcknowledgeTask;
import app.billing.AcknowledgeTimeout;
import app.billing.BillingClient;
import app.billing.BillingClientImpl;
import app.billing.BillingResult;
import app.billing.BillingResults;
import billinglog.BillingLog;

/**
 * Acknowledges a purchase through the billing client, with a 30000 ms timeout on the request.
 */
@DebugMetadata(c = "de.belvaro.data.viewmodels.BillingViewModel$handlePurchase$2$ackPurchaseResult$1", f = "BillingViewModel.kt", l = {}, m = "invokeSuspend")
public final class AcknowledgePurchaseJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BillingViewModel billingViewModel;
   public final AcknowledgeParams.Builder purchase;

   public AcknowledgePurchaseJob(BillingViewModel billingViewModel, AcknowledgeParams.Builder purchase, Continuation continuation) {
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
      // The billing client must have been set up before this job runs; otherwise an
      // uninitialized-property error is thrown.
      if (client == null) {
         Intrinsics.throwUninitializedPropertyAccessException("billingClient");
         throw null;
      }

      String token = this.purchase.purchaseToken;
      if (token == null) {
         // A null token fails fast here; an empty token is only warned about below.
         throw new IllegalArgumentException("Purchase token must be set");
      }

      AcknowledgeParams params = new AcknowledgeParams();
      params.purchaseToken = token;
      BillingClientImpl clientImpl = (BillingClientImpl)client;
      // the early results are not reported to any listener
      if (!clientImpl.a()) {
         BillingResult disconnected = BillingResults.serviceDisconnected;
      } else if (TextUtils.isEmpty(params.purchaseToken)) {
         BillingLog.warn("BillingClient", "Please provide a valid purchase token.");
         BillingResult invalidToken = BillingResults.invalidPurchaseToken;
      } else if (!clientImpl.k) {
         BillingResult unsupported = BillingResults.featureNotSupported;
      } else if (clientImpl.f(new AcknowledgeTask(clientImpl, params, this.billingViewModel), 30000L, new AcknowledgeTimeout(this.billingViewModel), clientImpl.b()) == null) {
         BillingResult failure = clientImpl.d();
      }

      return Unit.INSTANCE;
   }
}
