package listener;

import app.plant2.PlantDetail;

/**
 * Told when a plant row is selected for a multi-selection or its favourite box changes.
 */
public interface SelectionListener {
    void onPlantSelected(PlantDetail plantDetail);

    void onPlantDeselected(PlantDetail plantDetail);

    /**
     * Favourites are reported by plant id, selections by the whole PlantDetail.
     */
    void onFavouriteAdded(long plantId);

    void onFavouriteRemoved(long plantId);
}
