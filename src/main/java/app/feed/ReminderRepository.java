/*
 * Thin wrapper that forwards reminder lookups and inserts to ReminderDao2 and exposes its list of
 * all reminders.
 */
package app.feed;

import androidx.lifecycle.LiveData;

import app.action.data.ReminderDao2;
import app.entity.ReminderEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderRepository {
    public final ReminderDao2 reminderDao;
    public final LiveData<List<ReminderEntity>> reminders;

    public ReminderRepository(ReminderDao2 reminderDao) {
        Intrinsics.checkNotNullParameter(reminderDao, "reminderDao");
        this.reminderDao = reminderDao;
        // Queried once here, so every caller shares this same LiveData instance.
        this.reminders = reminderDao.getAllReminders();
    }

    /**
     * Returns an observable LiveData for the id, unlike getReminderByActionId, which returns the
     * entity directly.
     */
    public final LiveData<ReminderEntity> findReminder(long reminderId) {
        return reminderDao.getLiveById(reminderId);
    }

    public final long insert(ReminderEntity reminder) {
        return reminderDao.insert(reminder);
    }

    public final ReminderEntity getReminderByActionId(long actionId) {
        return reminderDao.getByActionId(actionId);
    }
}
