/*
 * Coroutine body that runs the onSynced callback after SyncDatabasePlantsJob has finished
 * rebuilding the local packages and plants; that job launches it on the view model's main scope.
 * create copies the callback into a fresh instance for each start, and invoke runs the copy
 * directly.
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


@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$syncDatabasePlants$1$2", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SyncDatabasePlantsCallback extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0 onSynced;

   public SyncDatabasePlantsCallback(Function0 onSynced, Continuation continuation) {
      super(2, continuation);
      this.onSynced = onSynced;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SyncDatabasePlantsCallback) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SyncDatabasePlantsCallback(this.onSynced, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Called even when nothing was synced, because the job launches this in both cases.
      this.onSynced.invoke();
      return Unit.INSTANCE;
   }
}
