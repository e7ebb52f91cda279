/*
 * Coroutine body that links one patch to a list of plants and then reports back. invokeSuspend
 * turns each plant id into an IdPair of patch id and plant id and writes the whole list with one
 * insertPlantLinks call. It then launches NotifyDone in the view model's ioScope, which runs the
 * callback on the Main dispatcher. Unlike AddPatchesToPlant, the callback runs only when both
 * inputs were non-null.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.List;

import app.entity.IdPair;
import app.action.data.PatchDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$addPlantsToPatch$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
public final class PatchPlantsUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    // Never invoked when plantIds or patchId is null.
    public final Function0<Unit> callback;
    public final List<Long> plantIds;
    public final Long patchId;
    public final PatchViewModel viewModel;

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows a failed resume result; there are no suspension points after it.
        ResultKt.throwOnFailure(obj);
        List<Long> plantIds2 = this.plantIds;
        // A null list or a null patch id skips both the write and the callback, so a caller
        // waiting on the callback gets no signal.
        if (plantIds2 != null && patchId != null) {
            // create plant patches
            List<IdPair> list = new ArrayList<>();
            int i = 0;
            int size = plantIds2.size();
            // Index loop over the list. With size 0 the body is skipped, and an empty list is
            // still passed to insertPlantLinks. For plantIds [7, 9] and patchId 3, it yields the
            // pairs (3, 7) and (3, 9).
            if (size > 0) {
                do {
                    int i2 = i + 1;
                    list.add(new IdPair(patchId.longValue(), ((Number) plantIds2.get(i)).longValue()));
                    if (i2 >= size) {
                        break;
                    } else {
                        i = i2;
                    }
                } while (true);
            }
            ((PatchDao) viewModel.patchRepository.dao).insertPlantLinks(list);
            // Launched from ioScope, which shares viewModelJob, so the callback is skipped once
            // onCleared has cancelled that job.
            BuildersKt.launch(viewModel.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifyDone(callback, null));
        }
        return Unit.INSTANCE;
    }

    @DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$addPlantsToPatch$1$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class NotifyDone extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Function0<Unit> callback;

        public NotifyDone(Function0<Unit> function0, Continuation<? super NotifyDone> continuation) {
            super(2, (Continuation) continuation);
            this.callback = function0;
        }

        @NotNull
        @Override
        public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new NotifyDone(callback, (Continuation) continuation);
        }

        @Nullable
        @Override
        public final Object invokeSuspend(@NotNull Object obj) {
            ResultKt.throwOnFailure(obj);
            // Runs on the dispatcher of the scope it was launched in, which is Main for ioScope.
            callback.invoke();
            return Unit.INSTANCE;
        }

        @Nullable
        @Override
        public Object invoke(@NotNull Object obj, @Nullable Object obj2) {
            CoroutineScope coroutineScope = (CoroutineScope) obj;
            return ((NotifyDone) (Continuation) create(coroutineScope, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // Both ids may be null; they are only checked when the body runs.
    public PatchPlantsUpdate(List<Long> list, Long l, PatchViewModel patchViewModel, Function0<Unit> function0, Continuation<? super PatchPlantsUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.plantIds = list;
        this.patchId = l;
        this.viewModel = patchViewModel;
        this.callback = function0;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PatchPlantsUpdate(plantIds, patchId, viewModel, callback, (Continuation) continuation);
    }

    @Nullable
    @Override
    public Object invoke(@NotNull Object obj, @Nullable Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Runs the body at once with Unit as the resume value.
        return ((PatchPlantsUpdate) (Continuation) create(coroutineScope, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
