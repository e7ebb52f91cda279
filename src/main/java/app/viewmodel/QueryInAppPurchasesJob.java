package app.viewmodel;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.core.CoroutineUtils;
import app.listener.InAppPurchasesFailureListener;
import tasks.Task;
import tasks.TaskExecutors;

/**
 * Loads in-app product entries from the Firestore "inapp_purchases" collection when none are
 * loaded yet.
 */
@internal.DebugMetadata(c = "de.belvaro.data.viewmodels.BillingViewModel$setupBilling$1$onBillingSetupFinished$1", f = "BillingViewModel.kt", l = {}, m = "invokeSuspend")
public final class QueryInAppPurchasesJob extends internal.SuspendLambda implements functions.Function2 {
   public final BillingViewModel billingViewModel;

   public QueryInAppPurchasesJob(BillingViewModel billingViewModel, coroutines.Continuation continuation) {
      super(2, continuation);
      this.billingViewModel = billingViewModel;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((QueryInAppPurchasesJob) this.create((concurrency.CoroutineScope) scope, (coroutines.Continuation) continuation)).invokeSuspend(runtime.Unit.INSTANCE);
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      return new QueryInAppPurchasesJob(this.billingViewModel, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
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

      return runtime.Unit.INSTANCE;
   }
}
