/*
 * Waits for the observed reminder row, then stops observing and cancels that reminder's alarm
 * through the service's AlarmManager and PendingIntent.
 */
package callback

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.entity.ReminderEntity
import de.belvaro.service.ReminderService

/**
 * Written from ReminderService's cancel job: the reminder's pending alarm is cancelled.
 */
class CancelReminderCallback(private val service: ReminderService, private val reminder: LiveData<ReminderEntity>) : Observer<ReminderEntity?> {
    override fun onChanged(value: ReminderEntity?) {
        if (value != null) {
            // Detaching first keeps later emissions from cancelling again, while null emissions
            // leave the observer waiting.
            reminder.removeObserver(this)
            val intent = service.createPendingIntent(value)
            service.getAlarmManager().cancel(intent)
            intent.cancel()
        }
    }
}
