/*
 * Declares reminder storage: an insert returning a long, lookups by action id or id, deletion by
 * id, and observable reads.
 */
package app.action.data;

import androidx.lifecycle.LiveData;

import app.entity.ReminderEntity;

import java.util.List;

public interface ReminderDao2 {
    long insert(ReminderEntity reminder);

    ReminderEntity getByActionId(long actionId);

    void deleteById(long id);

    LiveData<ReminderEntity> getLiveById(long id);

    LiveData<List<ReminderEntity>> getAllReminders();
}
