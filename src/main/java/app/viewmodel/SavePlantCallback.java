package app.viewmodel;

import app.core.CoroutineUtils;

/**
 * Coroutine that runs the savePlant callback on the view model's main scope.
 */
@internal.DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$savePlant$1$5", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SavePlantCallback extends internal.SuspendLambda implements functions.Function2 {
   public final functions.Function0 onSaved;

   public SavePlantCallback(functions.Function0 onSaved, coroutines.Continuation continuation) {
      super(2, continuation);
      this.onSaved = onSaved;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SavePlantCallback) this.create((concurrency.CoroutineScope) scope, (coroutines.Continuation) continuation)).invokeSuspend(runtime.Unit.INSTANCE);
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      return new SavePlantCallback(this.onSaved, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      // Runs after the plant, its actions and cleanup have finished; background image saves may
      // still be running.
      this.onSaved.invoke();
      return runtime.Unit.INSTANCE;
   }
}
