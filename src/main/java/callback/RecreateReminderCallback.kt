package callback

import androidx.lifecycle.Observer
import app.entity.ReminderEntity
import de.belvaro.service.ReminderService

/**
 * Written from ReminderService's recreate job (after a reboot): the exact alarm of every stored
 * reminder is set again.
 */
class RecreateReminderCallback(private val service: ReminderService) : Observer<List<ReminderEntity>?> {
    override fun onChanged(value: List<ReminderEntity>?) {
        if (value != null) {
            // Removes itself from the repository's list LiveData. An empty list sets no alarm.
            service.getReminderRepository().reminders.removeObserver(this)
            for (reminder in value) ReminderService.scheduleExactAlarm(service, reminder, false)
        }
    }
}
