package app.task;

import java.util.concurrent.Callable;

import app.action.data.GardenDao;
import app.entity.GardenEntity;
import app.viewmodel.GardenViewModel;

/**
 * Inserts a garden through the view model's DAO and returns its new row id.
 */
public final class InsertGardenCallable implements Callable<Long> {
    public final GardenViewModel viewModel;
    public final GardenEntity garden;

    public InsertGardenCallable(GardenViewModel viewModel, GardenEntity garden) {
        this.viewModel = viewModel;
        this.garden = garden;
    }

    @Override
    public Long call() {
        // The repository's dao is cast to GardenDao. Run this on a background executor, because
        // Room rejects inserts on the main thread by default.
        return ((GardenDao) viewModel.repository.dao).insertGarden(garden);
    }
}
