/*
 * View model for patches. It opens the patch and plant repositories, exposes patch LiveData, and
 * keeps the editing state (image file paths and pending images) that the save and delete
 * coroutines read and clear. Each write is started by a public method that launches a coroutine
 * body on Dispatchers.getIO() in viewModelScope. Bodies that take a callback launch it afterwards
 * in ioScope, which runs on the Main dispatcher. Both scopes hang off the single viewModelJob, so
 * onCleared stops pending writes and callbacks. Callers fill imagePaths and pendingImages before
 * calling savePatch or deletePatch, which consume and empty them.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import de.belvaro.data.database.GardenDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.entity.PatchEntity;
import app.entity.PatchImageEntity;
import app.feed.PlantRepository;
import app.plant2.PatchAction;
import app.plant2.SoilPh;
import app.plant2.SunExposure;
import app.action.data.PatchDao;
import app.sorting.PatchRepository;

public final class PatchViewModel extends AndroidViewModel {
    /**
     * Holds the patch DAO that every write here goes through, plus the cached action-type list.
     */
    public final PatchRepository patchRepository;
    public final PlantRepository plantRepository;
    /**
     * Taken from the repository's own liveData field rather than from a new query.
     */
    public final LiveData<List<PatchEntity>> patchesLiveData;

    /**
     * Parent of both scopes; cancelling it in onCleared stops all coroutines launched in either of
     * them.
     */
    public CompletableJob viewModelJob;
    public final CoroutineScope viewModelScope;
    /**
     * Built on Dispatchers.getMain(), like viewModelScope. The write bodies use it only to hand
     * their callbacks back to the main thread.
     */
    public final CoroutineScope ioScope;
    /**
     * Result of getPatchesInGallery(true), obtained once at construction.
     */
    public final LiveData<List<PatchEntity>> patchListLive;
    public Long selectedPatchId;
    public PatchEntity currentPatch;
    /**
     * Images not yet stored. SavePatch stamps each with the saved patch id, inserts it, then
     * empties the list.
     */
    public ArrayList<PatchImageEntity> pendingImages;
    /**
     * File paths that SavePatch and DeletePatch delete from disk and then clear.
     */
    public ArrayList<String> imagePaths;
    /**
     * SavePatch clears this list without reading its paths.
     */
    public ArrayList<String> deletedImagePaths;
    public int imagePosition = 0;

    public PatchViewModel(@NotNull Application application) {
        super(application);

        imagePaths = new ArrayList<>();
        deletedImagePaths = new ArrayList<>();
        pendingImages = new ArrayList<>();
        // A null parent makes this a root job, so cancelling it touches only this view model's
        // coroutines.
        viewModelJob = JobKt.Job((Job) null);
        viewModelScope = CoroutineScopeKt.CoroutineScope(viewModelJob.plus(Dispatchers.getMain()));
        ioScope = CoroutineScopeKt.CoroutineScope(viewModelJob.plus(Dispatchers.getMain()));

        // Both repositories take their DAOs from the database obtained through the same
        // application context.
        patchRepository = new PatchRepository(GardenDatabase.Companion.getDatabase(application).patchDao());
        plantRepository = new PlantRepository(GardenDatabase.Companion.getDatabase(application).plantDao());
        patchesLiveData = (LiveData) patchRepository.liveData;
        patchListLive = ((PatchDao) patchRepository.dao).getPatchesInGallery(true);

    }

    @Override
    public void onCleared() {
        // A null cause yields a default CancellationException. Bodies already running finish,
        // since they never suspend, but callbacks they launch afterwards in the cancelled scope do
        // not start.
        viewModelJob.cancel((CancellationException) null);
    }

    /**
     * Synchronous DAO delete by id. The coroutine bodies call it, so there it runs on the IO
     * dispatcher.
     */
    public final void deletePatchRecord(long patchId) {
        PatchDao searchDao = (PatchDao) this.patchRepository.dao;
        searchDao.deleteById(patchId);
    }

    @NotNull
    public final Job deletePatch(@Nullable PatchEntity patch, @NotNull Function0<Unit> callback) {
        // patch may be null; then nothing is deleted, but the callback still runs.
        return BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new DeletePatch(patch, this, callback, null));
    }

    @NotNull
    public final ArrayList<PatchAction> getActionTypes(@Nullable Context context) {
        PatchRepository repository = this.patchRepository;
        // On first use, fills the repository's cached list with eight fixed actions; every later
        // call reuses that same list.
        if (((ArrayList) repository.actionTypes).isEmpty()) {
            ArrayList list = new ArrayList<>();
            list.add(PatchAction.NoAction);
            list.add(PatchAction.Seed);
            list.add(PatchAction.Plant);
            list.add(PatchAction.Weeding);
            list.add(PatchAction.Cleanup);
            list.add(PatchAction.Create);
            list.add(PatchAction.Fertilize);
            list.add(PatchAction.Custom);
            repository.actionTypes = list;
        }
        ArrayList actionTypes = (ArrayList) repository.actionTypes;
        // The sort works in place on the cached list, so the new order persists for later callers,
        // including those that pass a null context.
        if (context != null) {
            CollectionsKt.sortWith(actionTypes, new SortingComparator(context, 0));
        }
        return actionTypes;
    }

    @NotNull
    public final LiveData<PatchEntity> getPatch(long patchId) {
        // The returned LiveData comes straight from the DAO; nothing is cached here.
        return ((PatchDao) patchRepository.dao).getProjectById(patchId);
    }

    @NotNull
    public final ArrayList<SoilPh> getLinkedItems() {
        ArrayList<SoilPh> linkedItems = plantRepository.getPhLevels();
        return linkedItems;
    }

    @NotNull
    public final ArrayList<SunExposure> getPositions() {
        ArrayList<SunExposure> positions = patchRepository.getSunExposures();
        return positions;
    }

    @NotNull
    public final String getNextPositionName(@Nullable Context context, @Nullable Integer position) {
        // The empty string is returned whenever there is no next entry.
        String name = "";
        ArrayList<SunExposure> positions = patchRepository.getSunExposures();

        // Example: with three exposures, position 1 gives the label of index 2, while position 2
        // or a null position gives the empty string.
        if (position != null) {
            int i = position.intValue();
            if (i < positions.size() - 1) {
                Object object = positions.get(position + 1);
                SunExposure nextPosition = (SunExposure)object;
                name = nextPosition.getLabel(context);
            }
        }
        return name;
    }

    @NotNull
    public final Job removePlantFromPatch(@Nullable Long patchId, @Nullable Long plantId) {
        // Callers pass the patch id first, as the DAO delete binds patchId then plantId.
        return BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new RemovePlantFromPatch(patchId, plantId, this, null));
    }

    /** Stores a new patch (id 0) or the edited one; the callback runs on the main thread after. */
    @NotNull
    public final Job savePatch(@Nullable PatchEntity patch, @NotNull Function0<Unit> callback) {
        return BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new SavePatch(patch, this, callback, null));
    }

    /** Puts the plant into each of the patches (PatchListFragment in ARGS_VIEW_PATCH_ADD_TO_PLANT). */
    @NotNull
    public final Job assignPlantToPatches(@Nullable List<Long> patchIds, @Nullable Long plantId, @NotNull Function0<Unit> callback) {
        // Null ids are allowed. The body then skips the write but still runs the callback.
        return BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
            new AddPatchesToPlant(patchIds, plantId, this, callback, null));
    }

    @DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$deletePatch$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class DeletePatch extends SuspendLambda implements Function2<Object, Object, Object> {
        public final PatchEntity patch;
        public final PatchViewModel viewModel;
        public final Function0<Unit> callback;

        public DeletePatch(PatchEntity patchEntity, PatchViewModel patchViewModel, Function0<Unit> function0, Continuation<? super DeletePatch> continuation) {
            super(2, (Continuation) continuation);
            this.patch = patchEntity;
            this.viewModel = patchViewModel;
            this.callback = function0;
        }

        @NotNull
        @Override
        public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new DeletePatch(patch, viewModel, callback, (Continuation) continuation);
        }

        @Nullable
        @Override
        public Object invoke(@NotNull Object obj, @Nullable Object obj2) {
            CoroutineScope coroutineScope = (CoroutineScope) obj;
            return ((DeletePatch) (Continuation) create(coroutineScope, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Nullable
        @Override

        public final Object invokeSuspend(@NotNull Object obj) {
            // Rethrows a failed resume result; the body never suspends.
            ResultKt.throwOnFailure(obj);

            PatchEntity patchEntity = this.patch;
            if (patchEntity != null) {

                // delete picture first
                PatchViewModel patchViewModel = this.viewModel;
                PatchEntity patch = patchEntity;
                File imageFile = new File(patch.imagePath);
                // File.delete reports a missing file by returning false rather than throwing, and
                // that result is ignored here.
                imageFile.delete();

                // Goes through deletePatchRecord, which is the DAO's deleteById.
                patchViewModel.deletePatchRecord(patch.id);

                // delete images
                ArrayList<String> arrayList = patchViewModel.imagePaths;
                if (arrayList != null) {
                    // The size is read once. The loop deletes each listed file in order and
                    // ignores failures.
                    int size = arrayList.size();
                    if (size > 0) {
                        int i = 0;
                        do {
                            int i2 = i + 1;
                            File imageFile2 = new File(patchViewModel.imagePaths.get(i));
                            imageFile2.delete();
                            if (i2 >= size) {
                                break;
                            }
                            i = i2;
                        } while (true);
                    }

                    // reset imagePaths
                    arrayList = patchViewModel.imagePaths;
                    if (arrayList != null) {
                        arrayList.clear();
                    }
                }

                // Both DAO calls use the id read from the entity, and they run after the files are
                // gone.
                long patchId = patch.id;
                ((PatchDao) patchViewModel.patchRepository.dao).clearByParentId(patchId);
                ((PatchDao) patchViewModel.patchRepository.dao).removeById(patchId);
            }
            // Launched even for a null patch, so callers get the callback unless the view model
            // was cleared.
            BuildersKt.launch(this.viewModel.ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new NotifyDeleted(this.callback, null));
            return Unit.INSTANCE;
        }

        @DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$deletePatch$1$2", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
        public final static class NotifyDeleted extends SuspendLambda implements Function2<Object, Object, Object> {
            public final Function0<Unit> callback;

            public NotifyDeleted(Function0<Unit> function0, Continuation<? super NotifyDeleted> continuation) {
                super(2, (Continuation) continuation);
                this.callback = function0;
            }

            @NotNull
            @Override
            public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new NotifyDeleted(this.callback, (Continuation) continuation);
            }

            @Nullable
            @Override
            public final Object invokeSuspend(@NotNull Object obj) {
                ResultKt.throwOnFailure(obj);
                // Called exactly once per launched instance.
                this.callback.invoke();
                return Unit.INSTANCE;
            }

            @Nullable
            @Override
            public Object invoke(@NotNull Object obj, @Nullable Object obj2) {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                return ((NotifyDeleted) (Continuation) create(coroutineScope, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @DebugMetadata(c = "de.belvaro.data.viewmodels.PatchViewModel$removePlantFromPatch$1", f = "PatchViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class RemovePlantFromPatch extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Long patchId;
        public final Long plantId;
        public final PatchViewModel viewModel;

        public RemovePlantFromPatch(Long l, Long l2, PatchViewModel patchViewModel, Continuation<? super RemovePlantFromPatch> continuation) {
            super(2, (Continuation) continuation);
            this.patchId = l;
            this.plantId = l2;
            this.viewModel = patchViewModel;
        }

        @NotNull
        @Override
        public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new RemovePlantFromPatch(patchId, plantId, viewModel, (Continuation) continuation);
        }

        @Nullable
        @Override
        public Object invoke(@NotNull Object obj, @Nullable Object obj2) {
            CoroutineScope coroutineScope = (CoroutineScope) obj;
            return ((RemovePlantFromPatch) (Continuation) create(coroutineScope, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Nullable
        @Override
        public final Object invokeSuspend(@NotNull Object obj) {
            ResultKt.throwOnFailure(obj);
            Long l = this.patchId;
            // Both ids must be non-null; otherwise nothing happens.
            if (l != null) {
                Long l2 = this.plantId;
                // The ids reach moveItem in the order they were passed to removePlantFromPatch,
                // patch id first.
                if (l2 != null) {
                    ((PatchDao) this.viewModel.patchRepository.dao).moveItem(l.longValue(), l2.longValue());
                }
            }
            return Unit.INSTANCE;
        }
    }
}
