/*
 * Runs reminder work as JobScheduler jobs and sets the exact alarms that wake AlarmReceiver.
 * scheduleJob packs an action name and an optional reminder id into the job extras. onStartJob
 * reads them back, loads one reminder or all reminders through the lazily built repository, and
 * hands the result to a cancel, create, recreate or remove callback that observes it.
 * scheduleExactAlarm pairs a time with the PendingIntent from createPendingIntent, whose broadcast
 * carries the ReminderEntity to AlarmReceiver.
 */
package de.belvaro.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.text.TextUtils
import app.action.data.ReminderDao2
import app.entity.ReminderEntity
import app.feed.ReminderRepository
import callback.CancelReminderCallback
import callback.CreateReminderCallback
import callback.RecreateReminderCallback
import callback.RemoveReminderCallback
import de.belvaro.data.database.GardenDatabase
import de.belvaro.receiver.AlarmReceiver
import logging.AppLog
import java.util.Calendar
import java.util.Date
import java.util.Random
import kotlin.math.abs

class ReminderService : JobService() {

    companion object {
        fun removeReminder(
                context: Context,
                argument: String?
        ) {
            scheduleJob(context, "de.belvaro.intent.action.reminder.remove", argument)
        }

        /**
         * Schedules a job with a random id, carrying the action and id in its extras. Failures are
         * only logged and never thrown to the caller.
         */
        fun scheduleJob(
                context: Context,
                reminderAction: String,
                argument: String? = null,
                timeInMillis: Long? = 0L
        ) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            try {
                System.currentTimeMillis()
                val jobId = abs(Random().nextInt())
                val builder = JobInfo.Builder(jobId, ComponentName(context, ReminderService::class.java))
                // A deadline of 0 lets the job run as soon as JobScheduler can start it, without
                // waiting on any constraint.
                builder.setOverrideDeadline(0)
                val bundle = PersistableBundle()
                bundle.putString("de.belvaro.intent.action.reminder", reminderAction)
                bundle.putLong("de.gardenmanagerintent.extra.timestamp", timeInMillis ?: 0)
                // reminder_id is written only for non-empty text, so onStartJob sees null for a
                // missing id and skips the per-reminder branches.
                if (!TextUtils.isEmpty(argument)) {
                    bundle.putString("reminder_id", argument)
                }
                builder.setExtras(bundle)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    builder.setImportantWhileForeground(true)
                }
                val scheduleResult = jobScheduler.schedule(builder.build())
                when (scheduleResult) {
                    JobScheduler.RESULT_SUCCESS ->
                        AppLog.logger
                                .d("Job ($jobId) for $reminderAction scheduled successful (type: 1)")
                    JobScheduler.RESULT_FAILURE ->
                        AppLog.logger
                                .error("Job ($jobId) failed for $reminderAction to schedule (type: 1)")
                }
            } catch (e: Exception) {
                // Any exception from building or scheduling ends here, so callers are not told
                // that the job was not scheduled.
                AppLog.logger
                        .exception(e, "See previous log entries")
            }
        }

        /**
         * Sets a wake-up alarm for the reminder, at the time chosen below, through the
         * PendingIntent from createPendingIntent.
         */
        @JvmStatic
        fun scheduleExactAlarm(
                service: ReminderService,
                reminder: ReminderEntity,
                theExtremes: Boolean?
        ) {
            // The alarm uses timestamp only when theExtremes is exactly false and timestamp is
            // set. For null, true or a missing timestamp, it uses the current time, so the alarm
            // fires at once.
            val calendar = Calendar.getInstance()
            if (theExtremes == false) {
                reminder.timestamp?.let { calendar.time = Date(it) }
            }
            // The request code comes from the reminder id, so setting an alarm again for the same
            // reminder replaces its earlier alarm.
            val intent = service.createPendingIntent(reminder)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From S on, exact alarms need user permission. Without it, the settings screen is
                // opened from the application context, which needs FLAG_ACTIVITY_NEW_TASK, and no
                // alarm is set on this call.
                if (!service.alarmManager.canScheduleExactAlarms()) {
                    val intent =
                        Intent()
                            .setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    service.applicationContext.startActivity(intent)
                } else {
                    service.alarmManager
                            .setExactAndAllowWhileIdle(
                                    AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intent
                            )
                }
            } else {
                // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock time, wakes
                // the device, and still fires in Doze.
                service.alarmManager
                        .setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intent
                        )
            }
        }
    }

    /**
     * Built on first use rather than at construction, since the service's application is only
     * available after the service is attached.
     */
    private val reminderDao: ReminderDao2 by lazy {
        GardenDatabase.getDatabase(application).reminderDao()
    }

    /**
     * JvmName renames the generated getter so it does not clash with getReminderRepository below.
     * The same holds for alarmManager and getAlarmManager.
     */
    @get:JvmName("lazyReminderRepository")
    private val reminderRepository: ReminderRepository by lazy {
        ReminderRepository(reminderDao)
    }

    @get:JvmName("lazyAlarmManager")
    private val alarmManager: AlarmManager by lazy { getSystemService(Context.ALARM_SERVICE) as AlarmManager }

    /**
     * Dispatches on the action extra. reminderId must be decimal text of a Long, such as "42", or
     * toLong throws. Each branch registers a callback with observeForever, which stays registered
     * after this call returns. Every path returns true, telling JobScheduler that work is still
     * going. The create, recreate and remove branches call jobFinished first; the cancel branch
     * and the fall-through paths do not.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        val extras = params?.extras

        val action = extras?.getString("de.belvaro.intent.action.reminder")
        val reminderId = extras?.getString("reminder_id")
        if (action != null) {
            when (action) {
                "de.belvaro.intent.action.reminder.cancel" -> {
                    AppLog.logger.d("delete_action_reminder")
                    if (reminderId != null) {
                        val reminder = reminderRepository.findReminder(reminderId.toLong())
                        reminder.observeForever(CancelReminderCallback(this, reminder))
                        return true
                    }
                }
                "de.belvaro.intent.action.reminder.create" -> {
                    AppLog.logger.d("create_action_reminder")
                    if (reminderId != null) {
                        AppLog.logger.d("createReminder(id: $reminderId) called")
                        val reminder = reminderRepository.findReminder(reminderId.toLong())
                        reminder.observeForever(CreateReminderCallback(this, reminder))
                        jobFinished(params, false)
                        return true
                    }
                }
                "de.belvaro.intent.action.reminder.recreate" -> {
                    AppLog.logger.d("re_create_action_reminder")
                    // Recreate needs no id, because it observes the full reminder list.
                    reminderRepository.reminders
                            .observeForever(
                                    RecreateReminderCallback(
                                            this
                                    )
                            )
                    jobFinished(params, false)
                    return true
                }
                "de.belvaro.intent.action.reminder.remove" -> {
                    AppLog.logger.d("remove_action_reminder")
                    if (reminderId != null) {
                        AppLog.logger.d("removeReminder(id: $reminderId) called")
                        val reminder = reminderRepository.findReminder(reminderId.toLong())
                        reminder.observeForever(RemoveReminderCallback(this, reminderId, reminder))
                        jobFinished(params, false)
                        return true
                    }
                }
                else -> AppLog.logger.d("no action for job")
            }
        } else if (extras != null) {
            AppLog.logger.d("no action for job")
        }
        return true
    }

    /**
     * Returning true asks JobScheduler to reschedule the job if it is stopped early.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }

    /**
     * Wraps the reminder in a nested Bundle under the extra AlarmReceiver reads, and returns a
     * broadcast PendingIntent keyed by the reminder id.
     */
    fun createPendingIntent(reminder: ReminderEntity): PendingIntent {
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val intent = Intent(this, AlarmReceiver::class.java)
        val bundle = Bundle()
        bundle.putParcelable("reminder_data", reminder)
        // The show action also keeps this PendingIntent apart from AlarmReceiver's cancel
        // broadcast. That broadcast has the same request code but no action, and PendingIntent
        // matching compares actions but not extras.
        intent.action = "de.belvaro.intent.action.reminder.show"
        intent.putExtra("de.gardenmanagerintent.extra", bundle)
        // One request code per reminder, so a new reminder does not replace an earlier alarm.
        val pendingIntentId = AlarmReceiver.REQUEST_CODE + reminder.id.toInt()
        return PendingIntent.getBroadcast(this, pendingIntentId, intent, flags)
    }

    fun getReminderRepository(): ReminderRepository {
        return reminderRepository
    }

    fun getAlarmManager(): AlarmManager {
        return alarmManager
    }
}
