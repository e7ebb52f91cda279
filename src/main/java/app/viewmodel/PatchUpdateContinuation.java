/*
 * Runs a single patch update as a coroutine body for the patch view model. invoke makes a new
 * instance through create, carrying the same view model and patch, and calls its invokeSuspend
 * with Unit. Since the body never suspends, the update finishes within that call.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

import app.action.data.PatchDao;
import app.entity.PatchEntity;

/**
 * Writes one patch entity back through the patch repository's DAO, which is cast to PatchDao.
 */
@DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$update$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
public final class PatchUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PatchViewModel viewModel;
    public final PatchEntity patch;
    public PatchUpdateContinuation(PatchViewModel patchViewModel, PatchEntity patchEntity, Continuation<? super PatchUpdateContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = patchViewModel;
        this.patch = patchEntity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PatchUpdateContinuation(viewModel, this.patch, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PatchUpdateContinuation) (Continuation) create(scope, (Continuation<?>) completion)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure in the resumed result before the DAO is touched; the cast that
        // follows throws ClassCastException when the repository's DAO is of another type.
        ResultKt.throwOnFailure(result);
        ((PatchDao) viewModel.patchRepository.dao).updateProject(this.patch);
        return Unit.INSTANCE;
    }
}
