package app.viewmodel;

import app.core.CoroutineUtils;
import app.entity.PlantEntity;
import app.task.InsertPlantCallable;

/**
 * Coroutine body for saving a plant: inserts when the id is 0, otherwise updates the existing row,
 * then hands the callback to the view model's main scope.
 */
@internal.DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$saveExternalPlant$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveExternalPlantJob extends internal.SuspendLambda implements functions.Function2 {
   public final PlantEntity plant;
   public final PlantViewModel viewModel;
   public final functions.Function0 onSaved;

   public SaveExternalPlantJob(PlantEntity plant, PlantViewModel viewModel, functions.Function0 onSaved, coroutines.Continuation continuation) {
      super(2, continuation);
      this.plant = plant;
      this.viewModel = viewModel;
      this.onSaved = onSaved;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SaveExternalPlantJob) this.create((concurrency.CoroutineScope) scope, (coroutines.Continuation) continuation)).invokeSuspend(runtime.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      // An id of 0 marks a plant never stored; any other id is treated as an existing row and
      // updated in place.
      if (this.plant.id == 0L) {
         // The new id is read but not used here; only the insert's side effect matters.
         java.lang.Long plantId = (java.lang.Long) new InsertPlantCallable(this.viewModel, this.plant).call();
      } else {
         this.viewModel.repository.dao.update(this.plant);
      }

      // the callback runs on the view model's main scope
      builders.BuildersKt.launch$default(this.viewModel.viewModelScope, null, 0, new SaveExternalPlantCallback(this.onSaved, null), 3, null);
      return runtime.Unit.INSTANCE;
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      return new SaveExternalPlantJob(this.plant, this.viewModel, this.onSaved, continuation);
   }
}
