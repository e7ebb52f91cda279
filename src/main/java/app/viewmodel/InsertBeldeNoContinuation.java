/*
 * Inserts one package entity through the plant DAO from a coroutine that the plant view model
 * launches. invoke builds a fresh instance with the same view model and entity, bound to the given
 * completion, and then runs invokeSuspend once with Unit. The body has no suspension point, so it
 * finishes in that one call.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import app.entity.BeldeNoEntity;
import app.feed.PlantRepository;

@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$insertBeldeNo$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertBeldeNoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BeldeNoEntity beldeNo;
    public final PlantViewModel viewModel;
    public InsertBeldeNoContinuation(PlantViewModel vm,
            BeldeNoEntity entity, Continuation<? super InsertBeldeNoContinuation> continuation) {
        super(2, (Continuation) continuation);
        viewModel = vm;
        beldeNo = entity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InsertBeldeNoContinuation(viewModel, beldeNo, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((InsertBeldeNoContinuation) (Continuation) create(scope, (Continuation<?>) completion)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in the resumed result, so nothing is inserted after a failed
        // resume.
        ResultKt.throwOnFailure(result);
        PlantRepository repository = viewModel.plantRepository;
        // A DAO exception is not caught here and ends the launched job.
        repository.plantDao.insertPackage(beldeNo);
        return Unit.INSTANCE;
    }
    
}
