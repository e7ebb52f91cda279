/*
 * Coroutine body that sets the in-gallery flag of one plant, passing the plant id and the flag
 * unchanged to the DAO's setInGallery. create copies the view model, id and flag into a fresh
 * instance for each start, invoke runs it, and nothing is reported back to the caller.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;


@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$setPlantInGallery$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetPlantInGalleryJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PlantViewModel viewModel;
   public final long plantId;
   public final boolean inGallery;

   public SetPlantInGalleryJob(PlantViewModel viewModel, long plantId, boolean inGallery, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.plantId = plantId;
      this.inGallery = inGallery;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SetPlantInGalleryJob) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SetPlantInGalleryJob(this.viewModel, this.plantId, this.inGallery, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Runs on whatever dispatcher the launching scope supplies; nothing here moves the DAO call
      // off that context.
      this.viewModel.plantRepository.plantDao.setInGallery(this.plantId, this.inGallery);
      return Unit.INSTANCE;
   }
}
