/*
 * Declares storage of gardens and their images. It offers LiveData lists of all gardens and of one
 * garden's images, plus blocking insert, update and delete calls. insertGarden returns a long.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.GardenEntity;
import app.entity.GardenImageEntity;

import java.util.List;

public interface GardenDao {

    LiveData<List<GardenEntity>> getAllGardens();

    LiveData<List<GardenImageEntity>> getByGardenId(long gardenId);

    long insertGarden(GardenEntity gardenEntity);

    void deleteGarden(long id);

    void updateGarden(GardenEntity gardenEntity);

    void updateGardenImage(GardenImageEntity gardenImageEntity);
}
