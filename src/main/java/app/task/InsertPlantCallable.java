package app.task;

import java.util.concurrent.Callable;

import app.entity.PlantEntity;
import app.viewmodel.PlantViewModel;

/**
 * Inserts a plant through the view model's plant DAO and returns its new row id.
 */
public final class InsertPlantCallable implements Callable<Long> {
    public final PlantViewModel viewModel;
    public final PlantEntity plant;

    public InsertPlantCallable(PlantViewModel viewModel, PlantEntity plant) {
        this.viewModel = viewModel;
        this.plant = plant;
    }

    @Override
    public Long call() {
        // Run this on a background executor, because Room rejects database work on the main thread
        // by default.
        return viewModel.plantRepository.plantDao.insertPlantRow(plant);
    }
}
