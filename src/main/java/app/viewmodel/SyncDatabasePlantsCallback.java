package app.viewmodel;

import app.core.CoroutineUtils;

/**
 * Coroutine that runs the sync callback on the view model's main scope.
 */
@internal.DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$syncDatabasePlants$1$2", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SyncDatabasePlantsCallback extends internal.SuspendLambda implements functions.Function2 {
   public final functions.Function0 onSynced;

   public SyncDatabasePlantsCallback(functions.Function0 onSynced, coroutines.Continuation continuation) {
      super(2, continuation);
      this.onSynced = onSynced;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SyncDatabasePlantsCallback) this.create((concurrency.CoroutineScope) scope, (coroutines.Continuation) continuation)).invokeSuspend(runtime.Unit.INSTANCE);
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      return new SyncDatabasePlantsCallback(this.onSynced, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      // Runs even when no store snapshot came in, so callers are always told the sync finished.
      this.onSynced.invoke();
      return runtime.Unit.INSTANCE;
   }
}
