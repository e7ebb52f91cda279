/*
 * Stores a plant and then notifies the caller on the main scope. A plant whose id is 0 is inserted
 * through InsertPlantCallable, and the returned id is written back to it; any other id goes
 * straight to the DAO's insertPlant. SaveExternalPlantCallback is launched only after the write
 * has returned, so onSaved runs after the database call.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.entity.PlantEntity;
import app.task.InsertPlantCallable;

@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$saveExternalPlant$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveExternalPlantJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PlantEntity plant;
   public final PlantViewModel viewModel;
   public final Function0 onSaved;

   public SaveExternalPlantJob(PlantEntity plant, PlantViewModel viewModel, Function0 onSaved, Continuation continuation) {
      super(2, continuation);
      this.plant = plant;
      this.viewModel = viewModel;
      this.onSaved = onSaved;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SaveExternalPlantJob) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Id 0 marks a plant that has no row yet: id 0 is inserted and takes the new id, while id 42
      // is passed to insertPlant with 42.
      if (this.plant.id == 0L) {
         // The plant keeps its new id, so that saving it again updates its row.
         this.plant.id = new InsertPlantCallable(this.viewModel, this.plant).call();
      } else {
         // An existing id is passed unchanged, so no new id comes back on this path.
         this.viewModel.plantRepository.plantDao.insertPlant(this.plant);
      }

      // the callback runs on the view model's main scope
      BuildersKt.launch(this.viewModel.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveExternalPlantCallback(this.onSaved, null));
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SaveExternalPlantJob(this.plant, this.viewModel, this.onSaved, continuation);
   }
}
