package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.listener.InAppPurchasesFailureListener;
import tasks.Task;
import tasks.TaskExecutors;

/**
 * Loads in-app product entries from the Firestore "inapp_purchases" collection when none are
 * loaded yet.
 */
@DebugMetadata(c = "de.belvaro.data.viewmodels.BillingViewModel$setupBilling$1$onBillingSetupFinished$1", f = "BillingViewModel.kt", l = {}, m = "invokeSuspend")
public final class QueryInAppPurchasesJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BillingViewModel billingViewModel;

   public QueryInAppPurchasesJob(BillingViewModel billingViewModel, Continuation continuation) {
      super(2, continuation);
      this.billingViewModel = billingViewModel;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((QueryInAppPurchasesJob) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new QueryInAppPurchasesJob(this.billingViewModel, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      BillingViewModel owner = this.billingViewModel;
      List purchases = owner.purchases;
      // the products are only loaded once
      if (purchases == null || purchases.isEmpty()) {
         ArrayList loaded = new ArrayList();
         Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection("inapp_purchases").get();
         InAppPurchasesListener listener = new InAppPurchasesListener(loaded, owner);
         // Both listeners run on the main thread, so the results can update the view model
         // directly.
         Executor executor = TaskExecutors.MAIN_THREAD;
         query.addOnSuccessListener(executor, listener);
         query.addOnFailureListener(executor, new InAppPurchasesFailureListener(owner));
      }

      return Unit.INSTANCE;
   }
}
