/*
 * Declares storage of patches, their plant links and their images. It provides LiveData queries
 * for patches, a patch's plants and its images, plus blocking insert, update, move and delete
 * calls. insertProject returns a long and setInGallery an int.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.IdPair;
import app.entity.PatchEntity;
import app.entity.PatchImageEntity;
import app.entity.PlantEntity;

import java.util.List;

public interface PatchDao {

    LiveData<List<PatchEntity>> getAllProjects();

    void deleteById(long id);

    void removeById(long id);

    /**
     * moveItem takes the item id first and the new parent id second.
     */
    void moveItem(long id, long newParentId);

    long insertProject(PatchEntity project);

    void updateProject(PatchEntity project);

    LiveData<List<PatchEntity>> getProjectsByParent(long parentId);

    /**
     * Filters patches by their inGallery flag.
     */
    LiveData<List<PatchEntity>> getPatchesInGallery(boolean inGallery);

    int setInGallery(long patchId, boolean inGallery);

    LiveData<PatchEntity> getProjectById(long id);

    LiveData<List<PatchEntity>> getByParentId(long parentId);

    LiveData<List<PlantEntity>> getPlantsOfPatch(long patchId);

    /**
     * All IdPair links are handed over together in one list.
     */
    void insertPlantLinks(List<IdPair> links);

    void clearByParentId(long parentId);

    void insertImage(PatchImageEntity entry);

    LiveData<List<PatchImageEntity>> getPatchImages(long patchId);
}
