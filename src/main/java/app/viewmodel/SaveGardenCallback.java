/*
 * Runs a caller-supplied callback inside a coroutine. SaveGardenCoroutine launches it on
 * GardenViewModel.ioScope as the last step of saving. Because ioScope was built with
 * Dispatchers.getMain(), the callback runs on the main thread and can update the UI.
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


@DebugMetadata(c = "de.belvaro.data.viewmodels.GardenViewModel$saveGarden$1$4", f = "GardenViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveGardenCallback extends SuspendLambda implements Function2<Object, Object, Object> {

  // Takes no arguments; its Unit result is dropped.
  public final Function0<Unit> callback;

  @Override
  public Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    return ((SaveGardenCallback) (Continuation) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // An exception thrown here fails this coroutine. Under a plain Job parent such as
    // viewModelJob, that failure also cancels the parent.
    callback.invoke();
    return Unit.INSTANCE;
  }

  public SaveGardenCallback(Function0<Unit> callback, Continuation<? super SaveGardenCallback> completion) {
    super(2, (Continuation) completion);
    this.callback = callback;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Passes the same callback to the new instance; the value argument is ignored.
    return (Continuation) (new SaveGardenCallback(this.callback, (Continuation) completion));
  }
}
