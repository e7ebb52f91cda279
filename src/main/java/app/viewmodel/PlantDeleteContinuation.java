/*
 * Deletes a plant for the plant view model in a coroutine, then hands a completion callback to the
 * main scope. The body removes the action rows under the plant id, the plant row, its image rows
 * and other rows keyed to it. It then deletes the plant's image file and each listed image's file,
 * and only after that launches the callback coroutine. create and invoke make a fresh copy bound
 * to the completion and run the body once with Unit.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.action.data.ActionDao;
import app.entity.PlantEntity;
import app.list.ListItem;
import app.plant2.ImageItem;
import app.feed.PlantRepository;

import java.io.File;
import java.util.ArrayList;

@DebugMetadata(c = "de.belvaro.data.viewmodels.PlantViewModel$deletePlant$1", f = "PlantViewModel.kt", l = {}, m = "invokeSuspend")
public final class PlantDeleteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlantEntity plant;
    public final ArrayList<ListItem> imageList;
    public final PlantViewModel viewModel;
    public final Function0<Unit> action;
    public PlantDeleteContinuation(PlantViewModel plantvm, PlantEntity plantEntity,
            ArrayList<ListItem> images, Function0<Unit> block,
            Continuation<? super PlantDeleteContinuation> cont) {
        super(2, (Continuation) cont);
        viewModel = plantvm;
        plant = plantEntity;
        imageList = images;
        action = block;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlantDeleteContinuation(viewModel, plant, imageList, action, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PlantDeleteContinuation) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((ActionDao) viewModel.actionRepository.dao).clearByParentId(plant.id);
        PlantRepository repository = viewModel.plantRepository;
        repository.plantDao.deletePlantById(plant.id);
        repository.plantDao.deleteImagesByPlantId(plant.id);
        repository.plantDao.clearByParentId(plant.id);
        // Files are deleted only after every database call succeeds; a throwing DAO call leaves
        // them in place, and failed file deletes are ignored.
        new File(plant.imagePath).delete();
        // remove the stored image files of the plant
        int idx = 0;
        for (int len = imageList.size(); len > 0;) {
            int id = idx;
            idx = (id + 1);
            // Each element must be an ImageItem; any other ListItem throws ClassCastException, and
            // then the callback is never launched.
            ImageItem img = (ImageItem) imageList.get(id);
            (new File(img.imageUrl)).delete();
            if (idx >= len) break;
        }
        // mainScope uses the Main dispatcher, so the callback runs there; launch returns at once
        // without waiting for it.
        BuildersKt.launch(viewModel.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PlantDeleteCallbackContinuation(action, null));
        return Unit.INSTANCE;
    }
    
}
