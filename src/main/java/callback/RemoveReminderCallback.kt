package callback

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.db.ActionRemovalTask
import app.entity.ReminderEntity
import de.belvaro.service.ReminderService

/**
 * Written from ReminderService's remove job: the reminder's alarm is cancelled and its row
 * deleted (off the main thread, as Room requires).
 */
class RemoveReminderCallback(private val service: ReminderService, private val reminderId: String, private val reminder: LiveData<ReminderEntity>) : Observer<ReminderEntity?> {
    override fun onChanged(value: ReminderEntity?) {
        if (value != null) {
            // Removed at once, so the emission after the row's deletion is not handled.
            reminder.removeObserver(this)
            val intent = service.createPendingIntent(value)
            service.getAlarmManager().cancel(intent)
            intent.cancel()
            // The alarm goes first, then the row. The row is deleted on a new thread, because Room
            // rejects main-thread database work by default.
            Thread(ActionRemovalTask(service, reminderId)).start()
        }
    }
}
