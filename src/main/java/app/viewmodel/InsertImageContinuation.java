/*
 * Inserts one plant image row through the plant view model's plant DAO inside a launched
 * coroutine. create copies the view model and image into a new instance tied to the completion.
 * invoke calls create and then invokeSuspend with Unit, which runs the single insert to the end
 * without suspending.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import app.entity.PlantImageEntity;
import app.feed.PlantRepository;

@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$insertImage$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertImageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlantImageEntity image;
    public final PlantViewModel viewModel;
    public InsertImageContinuation(PlantViewModel vm, PlantImageEntity imageEntity, Continuation<? super InsertImageContinuation> cont) {
        super(2, (Continuation) cont);
        viewModel = vm;
        image = imageEntity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InsertImageContinuation(viewModel, image, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((InsertImageContinuation) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure in the incoming result is rethrown here, and then the insert never runs.
        ResultKt.throwOnFailure(result);
        PlantRepository repository = viewModel.plantRepository;
        // Any exception from the DAO is not caught and ends the launched job.
        repository.plantDao.insertImage(image);
        return Unit.INSTANCE;
    }
    
}
