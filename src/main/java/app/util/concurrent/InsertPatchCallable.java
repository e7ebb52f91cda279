package app.util.concurrent;

import java.util.concurrent.Callable;

import app.action.data.PatchDao;
import app.entity.PatchEntity;
import app.viewmodel.PatchViewModel;

/**
 * Inserts a patch through the view model's DAO and returns its new row id.
 */
public final class InsertPatchCallable implements Callable<Long> {
    public final PatchViewModel viewModel;
    public final PatchEntity patch;

    public InsertPatchCallable(PatchViewModel viewModel, PatchEntity patch) {
        this.viewModel = viewModel;
        this.patch = patch;
    }

    @Override
    public Long call() {
        return ((PatchDao) viewModel.patchRepository.dao).insertProject(patch);
    }
}
