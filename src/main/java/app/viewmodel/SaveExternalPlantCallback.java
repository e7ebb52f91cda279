/*
 * Coroutine body that only calls the onSaved callback it was given; SaveExternalPlantJob launches
 * it on the view model's main scope after the plant is stored. create builds a new instance
 * holding the same callback for each start, and invoke creates and runs it at once.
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


@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$saveExternalPlant$1$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveExternalPlantCallback extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function0 onSaved;

   public SaveExternalPlantCallback(Function0 onSaved, Continuation continuation) {
      super(2, continuation);
      this.onSaved = onSaved;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      return ((SaveExternalPlantCallback) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SaveExternalPlantCallback(this.onSaved, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // An exception thrown by the callback propagates out of this coroutine to the scope that
      // launched it.
      this.onSaved.invoke();
      return Unit.INSTANCE;
   }
}
