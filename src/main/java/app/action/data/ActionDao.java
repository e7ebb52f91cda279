/*
 * Declares reads and writes of ActionEntity rows. Every query returns a LiveData list for callers
 * to observe. The delete, update and disable calls return nothing, and insertItem returns a long.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.ActionEntity;

import java.util.List;

public interface ActionDao {
    LiveData<List<ActionEntity>> getItemsForPatch(long targetId);

    LiveData<List<ActionEntity>> getAll();

    LiveData<List<ActionEntity>> getAllItems();

    void deleteByParentId(long parentId);

    void removeById(long id);

    void disableReminder(long id);

    void clearByParentId(long parentId);

    void updateItem(ActionEntity item);

    long insertItem(ActionEntity actionEntity);

    LiveData<List<ActionEntity>> getByParentId(long parentId);

    LiveData<List<ActionEntity>> getAllSorted();

    LiveData<List<ActionEntity>> getAllFavourites();

    LiveData<List<ActionEntity>> getFiltered(String[] types, String[] values);
}
