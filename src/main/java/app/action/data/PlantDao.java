/*
 * Declares storage of plants, their images and BeldeNoEntity packages. It provides LiveData
 * counts, lookups, searches and filtered lists, plus blocking inserts, deletes and flag setters.
 * insertPlantRow returns a long while insertPlant returns nothing, and setFavourite and
 * setInGallery return an int.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.PlantEntity;
import app.entity.PlantImageEntity;
import app.entity.BeldeNoEntity;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;

public interface PlantDao {

    LiveData<List<PlantImageEntity>> getImagesByPlant(long plantId);

    LiveData<Integer> getPlantCount();

    LiveData<Integer> countByParent(long parentId);

    /**
     * The caller builds this query as a SupportSQLiteQuery, so both its SQL text and its bound
     * arguments come from the caller.
     */
    LiveData<List<PlantEntity>> getPlantsByQuery(SupportSQLiteQuery query);

    LiveData<List<PlantEntity>> getAllPlants();

    LiveData<List<PlantEntity>> getPlantsSorted();

    LiveData<List<PlantEntity>> getPlantsInGallery(boolean inGallery);
    /**
     * There are two lookups by external id: this one yields a list, while getPlantByExternalId
     * yields a single LiveData entity.
     */
    LiveData<List<PlantEntity>> getPlantsByExternalId(String externalId);

    LiveData<List<PlantEntity>> getPlantsByQueryFiltered(SupportSQLiteQuery query);

    LiveData<PlantEntity> getPlantById(long id);

    LiveData<PlantEntity> getPlantByExternalId(String externalId);

    LiveData<List<PlantEntity>> searchDatabasePlants(String pattern);

    LiveData<List<PlantEntity>> searchMyPlants(String pattern);

    /**
     * An empty externalIds list matches no plants.
     */
    LiveData<List<PlantEntity>> getPlantsByExternalIds(List<String> externalIds);

    LiveData<List<BeldeNoEntity>> getAllPackages();

    void insertImage(PlantImageEntity image);

    void deleteImagesByPlantId(long id);

    void deletePlantById(long id);

    void deletePlantPackages();

    void insertPlant(PlantEntity plant);

    long insertPlantRow(PlantEntity plant);

    void insertPackage(BeldeNoEntity plantPackage);

    int setFavourite(long plantId, boolean favourite);

    int setInGallery(long plantId, boolean inGallery);

    void clearByParentId(long parentId);

    void deleteDatabasePlants();
}
