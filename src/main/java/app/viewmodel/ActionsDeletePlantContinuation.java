/*
 * Deletes a plant and everything tied to it from a coroutine launched by the action view model.
 * The body first clears the action rows under the plant id. It then removes the plant row, its
 * image rows and other rows keyed to it, and finally the plant's own image file and each listed
 * image file. create and invoke follow the suspend-lambda contract: invoke builds a fresh copy
 * bound to the completion and runs its body once with Unit.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import app.action.data.ActionDao;
import app.entity.PlantEntity;
import app.entity.PlantImageEntity;
import app.feed.PlantRepository;

import java.io.File;
import java.util.List;

@DebugMetadata(c = "de.belvaro.data.viewmodels.ActionsViewModel$deletePlant$1", f = "ActionViewModel.kt", l = {}, m = "invokeSuspend")
public final class ActionsDeletePlantContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActionViewModel vm;
    public final PlantEntity plant;
    public final List<PlantImageEntity> lst;

    public ActionsDeletePlantContinuation(ActionViewModel vm, PlantEntity plant,
            List<PlantImageEntity> lst, Continuation<? super ActionsDeletePlantContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.vm = vm;
        this.plant = plant;
        this.lst = lst;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ActionsDeletePlantContinuation(vm, plant, lst, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ActionsDeletePlantContinuation) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in the resumed result before any deletion starts.
        ResultKt.throwOnFailure(result);
        ((ActionDao) vm.actionRepository.dao).clearByParentId(plant.id);
        PlantRepository repository = vm.plantRepository;
        repository.plantDao.deletePlantById(plant.id);
        repository.plantDao.deleteImagesByPlantId(plant.id);
        repository.plantDao.clearByParentId(plant.id);
        // File deletion runs only after all database calls, so a DAO call that throws leaves every
        // file in place; a failed delete only returns false and is ignored.
        new File(plant.imagePath).delete();
        // remove the stored image files of the plant
        int idx = 0;
        // An empty list skips the loop; with three images idx goes 0, 1, 2, and the check after
        // the third delete ends it.
        for (int len = lst.size(); len > 0;) {
            int cnt = idx;
            idx = idx + 1;
            PlantImageEntity image = lst.get(cnt);
            new File(image.imagePath).delete();
            if (idx >= len) break;
        }
        return Unit.INSTANCE;
    }
}
