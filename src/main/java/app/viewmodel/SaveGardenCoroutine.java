/*
 * Saves a garden and its pending images inside the coroutine that GardenViewModel.saveGarden
 * launches on the IO dispatcher. It first inserts the garden through InsertGardenCallable or
 * updates it, and in either case settles on an id. It then deletes the files named in the view
 * model's imagePaths, calls deleteGarden, and launches one InsertImageCoroutine per pending image
 * with that id. The shared lists are cleared along the way. Launching SaveGardenCallback on
 * ioScope is the final step, but the image writes launched before it are not awaited.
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
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import java.io.File;
import java.util.Iterator;

import app.action.data.GardenDao;
import app.entity.GardenEntity;
import app.entity.GardenImageEntity;
import app.task.InsertGardenCallable;


@DebugMetadata(c = "de.belvaro.data.viewmodels.GardenViewModel$saveGarden$1", f = "GardenViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveGardenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final boolean isNew;
  public final GardenViewModel viewModel;
  public final GardenEntity garden;
  public final Function0<Unit> callback;

  @Override
  public Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    return ((SaveGardenCoroutine) (Continuation) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);

    // Gets the id that every pending image is attached to.
    Number id = null;

    if (isNew) {
      // The callable's result is cast to Long and used as the id for the new garden.
      id = (Long) new InsertGardenCallable(viewModel, garden).call();
    } else {
      // For an existing garden the id comes from the entity itself; if it is null, the image step
      // below is skipped.
      id = garden.id;
      ((GardenDao) viewModel.repository.dao).updateGarden(garden);
    }

    // Deletes each listed file and ignores the boolean File.delete returns; clearing the list
    // afterwards keeps a later save from repeating this.
    if (viewModel.imagePaths!= null) {

      Iterator<String> pathIterator = viewModel.imagePaths.iterator();

      while(pathIterator.hasNext()) {
        String path = pathIterator.next();
        (new File(path)).delete();
      }

      viewModel.imagePaths.clear();
    }

    // Bilder des bisherigen Gartens entfernen
    Number gardenId = garden.id;
    // Skipped when the entity has no id.
    if (gardenId != null) {
      ((GardenDao) viewModel.repository.dao).deleteGarden(gardenId.longValue());
    }

    if (viewModel.images != null && viewModel.images.size() > 0 && id != null) {
      // Each image is pointed at this id before its write is launched, so images picked before a
      // new garden had an id still end up attached to it.
      long newId = id.longValue();
      ((GardenDao) viewModel.repository.dao).deleteGarden(newId);
      Iterator<GardenImageEntity> imageIterator = viewModel.images.iterator();

      while(imageIterator.hasNext()) {
        GardenImageEntity image = imageIterator.next();
        image.gardenId  = newId;
        // Each image write is its own child coroutine on the IO dispatcher; this loop does not
        // wait for any of them.
        BuildersKt.launch(viewModel.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertImageCoroutine(viewModel, image, null));
      }

      // Clearing the list does not affect the launched writes, because each InsertImageCoroutine
      // holds its own reference to its image.
      viewModel.images.clear();
    }

    if (viewModel.deletePaths != null) {
      viewModel.deletePaths.clear();
    }

    // EmptyCoroutineContext keeps ioScope's main dispatcher, so the callback runs on the main
    // thread, possibly before the image writes above have finished.
    BuildersKt.launch(viewModel.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveGardenCallback(callback, null));

    return Unit.INSTANCE;
  }

  public SaveGardenCoroutine(boolean isNew, GardenViewModel viewModel, GardenEntity garden, Function0<Unit> callback, Continuation<? super SaveGardenCoroutine> completion) {
    super(2, (Continuation) completion);
    this.isNew = isNew;
    this.viewModel = viewModel;
    this.garden = garden;
    this.callback = callback;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation) (new SaveGardenCoroutine(
            this.isNew,
            this.viewModel,
            this.garden,
            this.callback,
            (Continuation) completion));
  }

}
