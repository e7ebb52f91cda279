package app.feed;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.action.data.ItemDao;
import app.entity.ActionEntity;

/**
 * Repository over the action DAO: all actions as LiveData, and the writes the view models make.
 */
public final class ActionRepository {
    public final ItemDao dao;
    public final LiveData<List<ActionEntity>> items;

    public ActionRepository(ItemDao dao) {
        this.dao = dao;
        this.items = dao.getAllSorted();
    }

    public final long insertItem(ActionEntity action) {
        return dao.insertItem(action);
    }

    public final void update(ActionEntity action) {
        dao.updateItem(action);
    }

    public final void deleteById(long id) {
        dao.removeById(id);
    }

    /** Deletes the plant's actions that came with it (custom = 0). */
    public final void deleteItem(long plantId) {
        dao.deleteByParentId(plantId);
    }
}
