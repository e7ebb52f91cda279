/*
 * Wraps a no-argument callback as a coroutine body, so a deleting coroutine can run it in another
 * scope once its deletion work is done. invoke creates a fresh instance holding the same callback,
 * bound to the completion, and runs invokeSuspend with Unit, which calls the callback once and
 * returns.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;


@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$deletePlant$1$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlantDeleteCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onDeleted;
    public PlantDeleteCallbackContinuation(Function0<Unit> action,
            Continuation<? super PlantDeleteCallbackContinuation> continuation) {
        super(2, (Continuation) continuation);
        onDeleted = action;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlantDeleteCallbackContinuation(this.onDeleted, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PlantDeleteCallbackContinuation) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure in the resumed result is rethrown, and then the callback is not called.
        ResultKt.throwOnFailure(result);
        onDeleted.invoke();
        return Unit.INSTANCE;
    }
}
