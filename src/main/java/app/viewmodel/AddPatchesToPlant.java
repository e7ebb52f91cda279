/*
 * Coroutine body that links one plant to a list of patches and then reports back.
 * PatchViewModel.assignPlantToPatches launches it on the IO dispatcher. invokeSuspend builds one
 * IdPair per patch id and writes them all with a single insertPlantLinks call. It then launches
 * NotifyDone in the view model's ioScope, whose Main dispatcher runs the callback. The callback is
 * launched even when the list or the plant id is null and nothing was written.
 */
package app.viewmodel;

import java.util.ArrayList;
import java.util.Iterator;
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

@DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$addPatchesToPlant$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddPatchesToPlant extends SuspendLambda implements Function2<Object, Object, Object> {
    // Invoked once by NotifyDone, after the links have been written or skipped.
    public final Function0<Unit> callback;
    public final List<Long> patchIds;
    public final Long plantId;
    public final PatchViewModel viewModel;

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows if the coroutine was resumed with a failure. The body has no suspension points,
        // so it runs start to finish in one call.
        ResultKt.throwOnFailure(obj);
        List<Long> list = this.patchIds;
        Long l = this.plantId;
        // Both inputs must be present. If either is null, no rows are written, but the callback
        // below still fires.
        if (list != null && l != null) {
            ArrayList arrayList = new ArrayList<>();
            Iterator<Long> it = list.iterator();
            while (it.hasNext()) {
                // Each pair holds the patch id first and the plant id second, the same order
                // PatchPlantsUpdate uses. An empty list still reaches insertPlantLinks, with no
                // pairs.
                arrayList.add(new IdPair(((Number) it.next()).longValue(), plantId.longValue()));
            }
            ((PatchDao) viewModel.patchRepository.dao).insertPlantLinks(arrayList);
        }
        // EmptyCoroutineContext adds nothing, so NotifyDone runs on ioScope's Main dispatcher.
        // Because ioScope hangs off viewModelJob, NotifyDone does not start once onCleared has
        // cancelled that job.
        BuildersKt.launch(viewModel.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifyDone(callback, null));
        return Unit.INSTANCE;
    }

    @DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$addPatchesToPlant$1$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class NotifyDone extends SuspendLambda implements Function2<Object, Object, Object> {
        // The callback handed over by AddPatchesToPlant; it runs on whatever dispatcher the
        // launching scope supplies.
        public final Function0<Unit> callback;

        public NotifyDone(Function0<Unit> function0, Continuation<? super NotifyDone> continuation) {
            super(2, (Continuation) continuation);
            this.callback = function0;
        }

        @NotNull
        @Override
        public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
            // Each start gets a fresh instance carrying the same callback, bound to the new
            // continuation.
            return (Continuation<Unit>) (Continuation) new NotifyDone(callback, (Continuation) continuation);
        }

        @Nullable
        @Override
        public final Object invokeSuspend(@NotNull Object obj) {
            ResultKt.throwOnFailure(obj);
            callback.invoke();
            return Unit.INSTANCE;
        }

        @Nullable
        @Override
        public Object invoke(@NotNull Object obj, @Nullable Object obj2) {
            CoroutineScope coroutineScope = (CoroutineScope) obj;
            // Runs the body at once with Unit as the resume value; the scope argument is used only
            // to build the instance.
            return ((NotifyDone) (Continuation) create(coroutineScope, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    // patchIds and plantId may be null here; they are checked only when the body runs.
    public AddPatchesToPlant(List<Long> list, Long l, PatchViewModel patchViewModel, Function0<Unit> function0, Continuation<? super AddPatchesToPlant> continuation) {
        super(2, (Continuation) continuation);
        this.patchIds = list;
        this.plantId = l;
        this.viewModel = patchViewModel;
        this.callback = function0;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // The copy keeps all four captured values, so a restarted body sees the same ids and
        // callback.
        return (Continuation<Unit>) (Continuation) new AddPatchesToPlant(patchIds, plantId, viewModel, callback, (Continuation) continuation);
    }

    @Nullable
    @Override
    public Object invoke(@NotNull Object obj, @Nullable Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((AddPatchesToPlant) (Continuation) create(coroutineScope, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
