/*
 * Sets or clears a plant's favourite flag by id through the plant DAO, as the coroutine body that
 * favouritePlant launches. invoke builds a new instance with the same view model, id and flag,
 * tied to the completion. It then runs invokeSuspend with Unit, which makes the one DAO call
 * without suspending.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;


@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$favouritePlant$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlantFavouriteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long plantID;
    public final boolean favour;
    public final PlantViewModel viewModel;
    public PlantFavouriteContinuation(PlantViewModel plantvm, long id,
            boolean fav, Continuation<? super PlantFavouriteContinuation> cont) {
        super(2, (Continuation) cont);
        viewModel = plantvm;
        plantID = id;
        favour = fav;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlantFavouriteContinuation(viewModel, plantID, favour, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PlantFavouriteContinuation) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure in the resumed result is rethrown first, so the flag is left unchanged.
        ResultKt.throwOnFailure(result);
        // The id is passed on as given; nothing here checks that such a plant exists.
        viewModel.plantRepository.plantDao.setFavourite(plantID, favour);
        return Unit.INSTANCE;
    }
    
}
