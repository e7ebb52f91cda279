/*
 * Coroutine body behind PatchViewModel.savePatch: it writes the patch, then settles the view
 * model's image state and reports back. A patch with id 0 is inserted through InsertPatchCallable,
 * whose result becomes the id. Any other patch is updated and keeps its own id. The files listed
 * in imagePaths are then deleted, each pending image is stamped with that id and stored by its own
 * InsertImage coroutine, and both image lists are emptied. Last, NotifySaved runs the callback on
 * the Main dispatcher of ioScope, without waiting for the image inserts.
 */
package app.viewmodel;

import java.io.File;
import java.util.ArrayList;

import app.entity.PatchEntity;
import app.entity.PatchImageEntity;
import app.action.data.PatchDao;
import app.util.concurrent.InsertPatchCallable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$savePatch$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
public final class SavePatch extends SuspendLambda implements Function2<Object, Object, Object> {
    // May be null. Then no patch is written, no id exists, and pending images stay queued.
    public final PatchEntity patch;
    public final PatchViewModel viewModel;
    public final Function0<Unit> callback;

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        // Rethrows a failed resume result; the body never suspends.
        ResultKt.throwOnFailure(obj);
        PatchEntity patchEntity = this.patch;

        Long l  = null;
        if (patchEntity != null) {
            // Zero marks a patch that was never stored. Example: id 0 takes the insert path and l
            // becomes whatever the callable returns; id 12 is updated and l becomes 12.
            if (patchEntity.id == 0) {
                l = (Long) new InsertPatchCallable(viewModel, patchEntity).call();
            } else {
                Long l2 = Boxing.boxLong(patchEntity.id);
                ((PatchDao) viewModel.patchRepository.dao).updateProject(patchEntity);
                l = l2;
            }
        }

        // removed deleted pictures
        PatchViewModel patchViewModel = viewModel;
        // Every listed file is removed from disk whether or not a patch was written; failures are
        // ignored.
        ArrayList<String> arrayList = patchViewModel.imagePaths;
        if (arrayList != null) {
            int i = 0;
            int size = arrayList.size();
            if (size > 0) {
                do {
                    int i2 = i + 1;
                    File imageFile = new File(patchViewModel.imagePaths.get(i));
                    imageFile.delete();
                    if (i2 >= size) {
                        break;
                    } else {
                        i = i2;
                    }
                } while (true);
            }
            arrayList = patchViewModel.imagePaths;
            if (arrayList != null) {
                arrayList.clear();
            }
        }

        PatchEntity patchAvatar = this.patch;
        if (patchAvatar != null) {
            long id = patchAvatar.id;
            viewModel.deletePatchRecord(id);
        }

        // link existing pictures
        PatchViewModel patchViewModel2 = viewModel;
        ArrayList<PatchImageEntity> arrayList2 = patchViewModel2.pendingImages;
        // Images are linked only when there is at least one and an id is known. Otherwise the list
        // is left as it is for a later save.
        if (arrayList2 != null && arrayList2.size() > 0 && l != null) {
            long longValue = l.longValue();
            patchViewModel2.deletePatchRecord(longValue);
            int i = 0;
            int size2 = arrayList2.size();
            if (size2 > 0) {
                do {
                    int i2 = i + 1;
                    // Checks the bound again on each pass, because size2 was read before the loop.
                    if (i < arrayList2.size()) {
                        Object object = arrayList2.get(i);
                        PatchImageEntity patchImageEntity = (PatchImageEntity)object;
                        patchImageEntity.patchId = longValue;
                        // Each image gets its own IO coroutine. These are not awaited, so the
                        // callback below can fire before they finish.
                        BuildersKt.launch(patchViewModel2.viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new InsertImage(patchViewModel2, patchImageEntity, null));
                    }
                    if (i2 >= size2) {
                        break;
                    } else {
                        i = i2;
                    }
                } while (true);
            }

            // Each InsertImage keeps its own reference to its entity, so emptying the list here
            // does not affect inserts already launched.
            arrayList2.clear();
        }

        // clean deletion list
        ArrayList<String> arrayList3 = viewModel.deletedImagePaths;
        // Emptied here without its paths being read.
        if (arrayList3 != null) {
            arrayList3.clear();
        }
        // Runs for every outcome, including a null patch, unless viewModelJob has been cancelled.
        BuildersKt.launch(viewModel.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotifySaved(callback, null));
        return Unit.INSTANCE;
    }

    @DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$savePatch$1$5", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
    public final static class NotifySaved extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Function0<Unit> callback;

        public NotifySaved(Function0<Unit> function0, Continuation<? super NotifySaved> continuation) {
            super(2, (Continuation) continuation);
            this.callback = function0;
        }

        @NotNull
        @Override
        public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new NotifySaved(callback, (Continuation) continuation);
        }

        @Nullable
        @Override
        public final Object invokeSuspend(@NotNull Object obj) {
            // Runs the save callback; ioScope places it on the Main dispatcher.
            ResultKt.throwOnFailure(obj);
            callback.invoke();
            return Unit.INSTANCE;
        }

        @Nullable
        @Override
        public Object invoke(@NotNull Object obj, @Nullable Object obj2) {
            CoroutineScope coroutineScope = (CoroutineScope) obj;
            return ((NotifySaved) (Continuation) create(coroutineScope, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    public SavePatch(PatchEntity patchEntity, PatchViewModel patchViewModel, Function0<Unit> function0, Continuation<? super SavePatch> continuation) {
        super(2, (Continuation) continuation);
        this.patch = patchEntity;
        this.viewModel = patchViewModel;
        this.callback = function0;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SavePatch(patch, viewModel, callback, (Continuation) continuation);
    }

    @Nullable
    @Override
    public Object invoke(@NotNull Object obj, @Nullable Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((SavePatch) (Continuation) create(coroutineScope, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
