/*
 * Coroutine body that writes one GardenImageEntity through the garden DAO of a GardenViewModel's
 * repository by calling updateGardenImage. SaveGardenCoroutine launches one instance per image on
 * the IO dispatcher, after it has set that image's gardenId.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import app.action.data.GardenDao;
import app.billing.DaoRepository;
import app.entity.GardenImageEntity;


@DebugMetadata(c = "de.belvaro.data.viewmodels.GardenViewModel$insertImage$1", f = "GardenViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  // The view model is read at run time to reach its repository's DAO.
  public final GardenViewModel viewModel;
  public final GardenImageEntity image;

  @Override
  public Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    // Builds a fresh instance for completion and runs its body at once.
    return ((InsertImageCoroutine) (Continuation) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows a failure passed in as the resume value before anything is written.
    ResultKt.throwOnFailure(result);
    DaoRepository repo = viewModel.repository;
    GardenImageEntity entity = image;
    ((GardenDao) repo.dao).updateGardenImage(entity);
    return Unit.INSTANCE;
  }

  public InsertImageCoroutine(GardenViewModel viewModel, GardenImageEntity image, Continuation<? super InsertImageCoroutine> completion) {
    super(2, (Continuation) completion);
    this.viewModel = viewModel;
    this.image = image;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Copies the view model and image into the new instance; the value argument is ignored.
    return (Continuation) (new InsertImageCoroutine(this.viewModel, this.image, (Continuation) completion));
  }
}
