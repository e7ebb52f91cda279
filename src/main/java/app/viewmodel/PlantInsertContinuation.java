/*
 * Saves a plant entity for the plant view model in a launched coroutine, choosing between two
 * plant-DAO insert calls by the plant's id. invoke creates a fresh instance with the same plant
 * and view model, bound to the completion, and runs invokeSuspend with Unit once.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import app.entity.PlantEntity;
import app.feed.PlantRepository;

@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$insert$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlantInsertContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlantEntity plant;
    public final PlantViewModel viewModel;
    public PlantInsertContinuation(PlantEntity entity, PlantViewModel vm, Continuation<? super PlantInsertContinuation> cont) {
        super(2, (Continuation) cont);
        plant = entity;
        viewModel = vm;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlantInsertContinuation(this.plant, viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PlantInsertContinuation) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure in the resumed result before either insert runs.
        ResultKt.throwOnFailure(result);
        // a plant without id is new
        if(this.plant.id == 0L){
	        // Reached only when the id is exactly 0; that plant goes to insertPlantRow.
	        PlantRepository repository = viewModel.plantRepository;
	        repository.plantDao.insertPlantRow(this.plant);
        } else {
	        PlantRepository repository = viewModel.plantRepository;
	        // Every nonzero id, negative ones included, such as 42 or -1, goes to insertPlant.
	        repository.plantDao.insertPlant(this.plant);
        }
        return Unit.INSTANCE;
    }
    
}
