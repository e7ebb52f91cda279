package app.viewmodel;

import app.core.CoroutineUtils;

/**
 * Sets whether a plant is shown in the gallery, in a background coroutine.
 */
@internal.DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$setPlantInGallery$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetPlantInGalleryJob extends internal.SuspendLambda implements functions.Function2 {
   public final PlantViewModel viewModel;
   public final long plantId;
   public final boolean inGallery;

   public SetPlantInGalleryJob(PlantViewModel viewModel, long plantId, boolean inGallery, coroutines.Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.plantId = plantId;
      this.inGallery = inGallery;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SetPlantInGalleryJob) this.create((concurrency.CoroutineScope) scope, (coroutines.Continuation) continuation)).invokeSuspend(runtime.Unit.INSTANCE);
   }

   @Override
   public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
      return new SetPlantInGalleryJob(this.viewModel, this.plantId, this.inGallery, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);
      // Changes only the status flag of the row with this id; an unknown id is passed to the DAO
      // as it stands.
      this.viewModel.repository.dao.set_status(this.plantId, this.inGallery);
      return runtime.Unit.INSTANCE;
   }
}
