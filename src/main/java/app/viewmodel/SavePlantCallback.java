/*
 * Coroutine body that runs the onSaved callback handed over by SavePlantJob. SavePlantJob launches
 * it on the view model's main scope once the plant, its actions and its images have been
 * processed. create copies the callback into a fresh instance for each start, and invoke runs that
 * copy directly.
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


@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$savePlant$1$5", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SavePlantCallback extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0 onSaved;

   public SavePlantCallback(Function0 onSaved, Continuation continuation) {
      super(2, continuation);
      this.onSaved = onSaved;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SavePlantCallback) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SavePlantCallback(this.onSaved, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Runs once per launch, and nothing is passed to the callback.
      this.onSaved.invoke();
      return Unit.INSTANCE;
   }
}
