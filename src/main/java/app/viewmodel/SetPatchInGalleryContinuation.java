/*
 * Sets or clears a patch's gallery flag by id for the patch view model, as a launched coroutine
 * body. invoke builds a new instance holding the same view model, id and flag, bound to the
 * completion. It then runs invokeSuspend with Unit, which makes one DAO call without suspending.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import app.action.data.PatchDao;

@DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$setPatchInGallery$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetPatchInGalleryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PatchViewModel viewModel;
    public final long patchId;
    public final boolean inGallery;
    public SetPatchInGalleryContinuation(PatchViewModel vm, long id, boolean gallery, Continuation<? super SetPatchInGalleryContinuation> c) {
        super(2, (Continuation) c);
        viewModel = vm;
        patchId = id;
        inGallery = gallery;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetPatchInGalleryContinuation(viewModel, patchId, inGallery, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((SetPatchInGalleryContinuation) (Continuation) create(scope, (Continuation<?>) completion)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure in the resumed result before the DAO call; the repository's DAO is
        // then cast to PatchDao, which throws ClassCastException if it is of another type.
        ResultKt.throwOnFailure(result);
        ((PatchDao) viewModel.patchRepository.dao).setInGallery(patchId, inGallery);
        return Unit.INSTANCE;
    }
}
