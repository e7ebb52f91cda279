package callback

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.entity.ReminderEntity
import de.belvaro.service.ReminderService

/**
 * Written from ReminderService's create job: once the reminder row is read, its exact alarm for
 * AlarmReceiver is set at the reminder's timestamp.
 */
class CreateReminderCallback(private val service: ReminderService, private val reminder: LiveData<ReminderEntity>) : Observer<ReminderEntity?> {
    override fun onChanged(value: ReminderEntity?) {
        if (value != null) {
            reminder.removeObserver(this)
            ReminderService.scheduleExactAlarm(service, value, false)
        }
    }
}
