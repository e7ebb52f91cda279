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
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.entity.ActionEntity;
import app.entity.PlantEntity;
import app.entity.PlantImageEntity;
import app.task.InsertPlantCallable;
import logging.AppLog;

/**
 * Saves a plant and then attaches the pending actions and images to its id, deletes temporary
 * image files and clears the staging lists before calling back.
 */
@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$savePlant$1",
   f = "PlantViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SavePlantJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PlantEntity plant;
   public final PlantViewModel viewModel;
   public final ActionViewModel actions;
   public final Function0 onSaved;

   public SavePlantJob(PlantEntity plant, PlantViewModel viewModel, ActionViewModel actions, Function0 onSaved, Continuation continuation) {
      super(2, continuation);
      this.plant = plant;
      this.viewModel = viewModel;
      this.actions = actions;
      this.onSaved = onSaved;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SavePlantJob) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SavePlantJob(this.plant, this.viewModel, this.actions, this.onSaved, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      java.lang.Long plantId;
      // Id 0 means a new plant, so the insert supplies the id; otherwise the existing id is kept
      // and the row updated.
      if (this.plant.id == 0L) {
         plantId = (java.lang.Long)new InsertPlantCallable(this.viewModel, this.plant).call();
      } else {
         plantId = new java.lang.Long(this.plant.id);
         PlantViewModel owner = this.viewModel;
         PlantEntity savedPlant = this.plant;
         Intrinsics.checkNotNullParameter(savedPlant, "plant");
         owner.plantRepository.plantDao.insertPlant(savedPlant);
      }

      ArrayList pendingActions = this.viewModel.actions;
      if (pendingActions != null) {
         PlantEntity savedPlant = this.plant;
         ActionViewModel actionViewModel = this.actions;
         AppLog.logger.log(Intrinsics.stringPlus("actionsToBeSaved: ", pendingActions));
         // Actions are attached only when there are some and an id exists; a null id from the
         // insert leaves them pending.
         if (pendingActions.size() > 0 && plantId != null) {
            plantId.longValue();
            int index = 0;

            for(int size = pendingActions.size(); index < size; ++index) {
               Object item = pendingActions.get(index);
               Intrinsics.checkNotNullExpressionValue(item, "actions[i]");
               ActionEntity action = (ActionEntity)item;
               // Each action takes the plant's id, name and external id before it is saved, so
               // they must be set before insert.
               action.plantId = plantId;
               action.plantName = savedPlant.plantName;
               action.externalPlantId = savedPlant.externalId;
               AppLog.logger.log("actionsToBeSaved insert: %s", action.title);
               actionViewModel.insert(action, savedPlant.imagePath);
            }

            // Cleared only after every action is saved, so a failure part way keeps the rest for a
            // retry.
            pendingActions.clear();
         }
      }

      if (plantId != null) {
         long id = plantId.longValue();
         this.viewModel.plantRepository.plantDao.deleteImagesByPlantId(id);
      }

      PlantViewModel owner = this.viewModel;
      ArrayList paths = owner.imagePaths;
      if (paths != null) {
         int index = 0;

         // Every listed path is deleted, whether or not the plant got an id.
         for(int size = paths.size(); index < size; ++index) {
            (new java.io.File((java.lang.String)paths.get(index))).delete();
         }

         ArrayList remainingPaths = owner.imagePaths;
         if (remainingPaths != null) {
            remainingPaths.clear();
         }
      }

      ArrayList images = owner.images;
      // Images are linked only with a known id; otherwise they stay in the list.
      if (images != null && images.size() > 0 && plantId != null) {
         long id = plantId.longValue();
         owner.plantRepository.plantDao.deleteImagesByPlantId(id);
         int index = 0;

         for(int size = images.size(); index < size; ++index) {
            Object item = images.get(index);
            Intrinsics.checkNotNullExpressionValue(item, "images[i]");
            PlantImageEntity image = (PlantImageEntity)item;
            image.plantId = id;
            // Each image is saved in its own background coroutine, so the callback below can run
            // before those saves end.
            BuildersKt.launch(owner.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertImageContinuation(owner, image, null));
         }

         images.clear();
      }

      ArrayList files = this.viewModel.removedImagePaths;
      if (files != null) {
         files.clear();
      }

      // The callback runs on the main scope once the database steps above are done.
      BuildersKt.launch(this.viewModel.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePlantCallback(this.onSaved, null));
      return Unit.INSTANCE;
   }
}
