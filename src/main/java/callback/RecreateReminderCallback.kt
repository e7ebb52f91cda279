package callback

import androidx.lifecycle.Observer
import app.entity.ReminderEntity
import de.belvaro.service.ReminderService

/**
 * Written from ReminderService's recreate job (after a reboot): the exact alarm of every stored
 * reminder that still lies ahead is set again.
 */
class RecreateReminderCallback(private val service: ReminderService) : Observer<List<ReminderEntity>?> {
    override fun onChanged(value: List<ReminderEntity>?) {
        if (value != null) {
            service.getReminderRepository().reminders.removeObserver(this)
            val now = System.currentTimeMillis()
            for (reminder in value) {
                val start = reminder.startTime
                if (start != null && start > now) ReminderService.scheduleExactAlarm(service, reminder, false)
            }
        }
    }
}
