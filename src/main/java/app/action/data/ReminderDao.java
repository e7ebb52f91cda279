/*
 * Declares inserting PurchaseEntity rows, observing all as LiveData, deleting by String key, and
 * clearing.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.PurchaseEntity;

import java.util.List;

public interface ReminderDao {
    void insert(PurchaseEntity product);

    LiveData<List<PurchaseEntity>> getAll();

    void clear();

    void deleteByKey(String key);

}
