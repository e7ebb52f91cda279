/*
 * Coroutine body that passes one GardenEntity to updateGarden on the garden DAO held by a
 * GardenViewModel's repository. The call does not suspend, so the dispatcher chosen by whoever
 * launches this body decides which thread does the write.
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
import app.entity.GardenEntity;


@DebugMetadata(c = "de.belvaro.data.viewmodels.GardenViewModel$update$1", f = "GardenViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateGardenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  // The DAO is reached through this view model's repository when the body runs.
  public final GardenViewModel viewModel;
  public final GardenEntity garden;

  @Override
  public Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    return ((UpdateGardenCoroutine) (Continuation) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows a failure passed in as the resume value before the update.
    ResultKt.throwOnFailure(result);
    DaoRepository repo = viewModel.repository;
    GardenEntity entity = garden;
    ((GardenDao) repo.dao).updateGarden(entity);
    return Unit.INSTANCE;
  }

  public UpdateGardenCoroutine(GardenViewModel viewModel, GardenEntity garden, Continuation<? super UpdateGardenCoroutine> completion) {
    super(2, (Continuation) completion);
    this.viewModel = viewModel;
    this.garden = garden;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Copies the view model and garden into the new instance; the value argument is ignored.
    return (Continuation) (new UpdateGardenCoroutine(this.viewModel, this.garden, (Continuation) completion));
  }
}
