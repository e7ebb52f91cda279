/*
 * Handles reminder broadcasts in two ways. An intent whose string extra names the cancel action
 * schedules a ReminderService cancel job for the reminder id and returns. Otherwise, if the nested
 * bundle holds a ReminderEntity, it builds an activity PendingIntent and a cancel broadcast
 * PendingIntent. It then starts a ReminderNotifier on a new thread with both. The cancel
 * PendingIntent targets this receiver, so when it fires, the broadcast comes back through the
 * cancel branch.
 */
package de.belvaro.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.entity.ReminderEntity
import de.belvaro.service.ReminderService
import de.belvaro.ui.activity.MainActivity
import logging.AppLog
import notification.ReminderNotifier

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(
            context: Context?,
            intent: Intent?
    ) {
        // The action is read from a string extra, not from Intent.action. Alarms built by
        // ReminderService.createPendingIntent set no such extra, so here it is null and the
        // reminder branch runs.
        val action: String? = intent?.getStringExtra("de.belvaro.intent.action.reminder")
        AppLog.d("onReceive ${intent?.toString() ?: "no intent"}")
        val bundle = intent?.getBundleExtra("de.gardenmanagerintent.extra")
        // The class loader must be set before getParcelable, or the bundle cannot rebuild the
        // ReminderEntity it carries.
        bundle?.classLoader = ReminderEntity::class.java.classLoader
        val reminder = bundle?.getParcelable<ReminderEntity>("reminder_data")
        if (context != null) {
            if (action == "de.belvaro.intent.action.reminder.cancel") {
                // schedule a job that cancels the reminder
                val argument = (intent?.getLongExtra("DEEPLINK_REMINDER_ID", DEFAULT_ID.toLong()) ?: DEFAULT_ID).toString()
                // A null intent or a missing id both give "0". That is not empty text, so the job
                // still receives reminder_id "0".
                ReminderService.scheduleJob(context, "de.belvaro.intent.action.reminder.cancel", argument)
                return
            }
            if (reminder != null) {
                // show the reminder notification
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val actionPendingIntent: PendingIntent?
                val intentForMainActivity = Intent(context, MainActivity::class.java)
                intentForMainActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intentForMainActivity.putExtra("DEEPLINK_ACTION_ID", reminder.actionId)
                intentForMainActivity.putExtra("DEEPLINK_PLANT_ID", reminder.plantId as Long?)
                intentForMainActivity.putExtra("DEEPLINK_PATCH_ID", reminder.patchId as Long?)
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
                // FLAG_IMMUTABLE is added only from M on.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                // One request code per reminder, so reminders do not replace each other.
                val mid: Int = REQUEST_CODE + reminder.id.toInt()
                // Example: reminder id 42 gives request code 42 for both PendingIntents. They do
                // not collide, because one targets an activity and the other a broadcast.
                actionPendingIntent = PendingIntent.getActivity(
                        context,
                        mid, intentForMainActivity, flags
                )
                val pendingIntent: PendingIntent?
                val intentForCanceledNotifiationReceived = Intent(context, AlarmReceiver::class.java)
                intentForCanceledNotifiationReceived.putExtra(
                        "de.belvaro.intent.action.reminder", "de.belvaro.intent.action.reminder.cancel"
                )
                intentForCanceledNotifiationReceived.putExtra("DEEPLINK_REMINDER_ID", reminder.id)
                pendingIntent = PendingIntent.getBroadcast(context, mid, intentForCanceledNotifiationReceived, flags)
                Thread(
                        ReminderNotifier(context, actionPendingIntent, pendingIntent, reminder, notificationManager, this)
                ).start()
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0

        /**
         * First request code of the reminders' PendingIntents; each adds its reminder id.
         */
        const val REQUEST_CODE = 0
    }
}
