package app.viewmodel;

import app.core.CoroutineUtils;

/**
 * Coroutine that runs the save callback once the background insert or update has finished.
 */
@internal.DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$saveExternalPlant$1$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveExternalPlantCallback extends internal.SuspendLambda implements functions.Function2 {
   public final functions.Function0 onSaved;

   public SaveExternalPlantCallback(functions.Function0 onSaved, coroutines.Continuation continuation) {
      super(2, continuation);
      this.onSaved = onSaved;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SaveExternalPlantCallback) this.create((concurrency.CoroutineScope) scope, (coroutines.Continuation) continuation)).invokeSuspend(runtime.Unit.INSTANCE);
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      return new SaveExternalPlantCallback(this.onSaved, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      // Runs on the view model's main scope, so the callback may touch UI state.
      this.onSaved.invoke();
      return runtime.Unit.INSTANCE;
   }
}
