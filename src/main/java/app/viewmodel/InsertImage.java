/*
 * Coroutine body that writes one PatchImageEntity through the patch DAO. SavePatch launches one
 * instance per pending image on the IO dispatcher, after stamping the image with the saved patch
 * id. Each insert therefore runs on its own and may finish after the save callback has already
 * fired.
 */
package app.viewmodel;

import app.entity.PatchImageEntity;
import app.action.data.PatchDao;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$insertImage$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
public final class InsertImage extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored as given. Its patchId must already be set by the caller, because nothing here changes
    // it.
    public final PatchImageEntity image;
    public final PatchViewModel viewModel;

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows a failed resume result; the body never suspends, so the insert completes within
        // this call.
        ResultKt.throwOnFailure(obj);

        // save existing pictures
        PatchImageEntity patchImageEntity = this.image;
        ((PatchDao) viewModel.patchRepository.dao).insertImage(patchImageEntity);
        return Unit.INSTANCE;
    }

    public InsertImage(PatchViewModel patchViewModel, PatchImageEntity patchImageEntity, Continuation<? super InsertImage> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = patchViewModel;
        this.image = patchImageEntity;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // Fresh instance per start, reusing the same view model and image object.
        return (Continuation<Unit>) (Continuation) new InsertImage(viewModel, image, (Continuation) continuation);
    }

    @Nullable
    @Override
    public Object invoke(@NotNull Object obj, @Nullable Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Runs the body immediately with Unit as the resume value.
        return ((InsertImage) (Continuation) create(coroutineScope, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
