package app.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import de.belvaro.R
import de.belvaro.data.database.GardenDatabase
import de.belvaro.service.ReminderService
import app.entity.ActionEntity
import app.entity.PlantEntity
import app.entity.ReminderEntity
import app.feed.PlantRepository
import app.feed.ReminderRepository
import app.planner.AnalyticsHolder
import app.planner.PlantUtils
import app.feed.ActionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog

class ActionViewModel(application: Application) : AndroidViewModel(application) {
    var context = application.applicationContext

    lateinit var job: Job
    @JvmField val mainScope: CoroutineScope
    val ioScope: CoroutineScope

    @JvmField val actionRepository: ActionRepository
    val reminderRepository: ReminderRepository
    @JvmField val plantRepository: PlantRepository
    val actions: LiveData<List<ActionEntity>>

    init {
        job = Job()
        mainScope = CoroutineScope(job + Dispatchers.Main)
        // Both scopes share job, so cancelling it in onCleared stops all work launched here.
        ioScope = CoroutineScope(job + Dispatchers.Main)

        val actionDao = GardenDatabase.getDatabase(application).actionDao()
        actionRepository = ActionRepository(actionDao)

        val plantImageDao = GardenDatabase.getDatabase(application).plantDao()
        plantRepository = PlantRepository(plantImageDao)

        val teaserDao = GardenDatabase.getDatabase(application).reminderDao()
        reminderRepository = ReminderRepository(teaserDao)

        actions = actionRepository.items
    }

    override fun onCleared() {
        job.cancel()
    }

    /**
     * The reminder is looked up by the action id, so this runs before the action row is deleted.
     */
    fun deleteActionById(id: Long): Job {
        return mainScope.launch(Dispatchers.IO) {

            // check if there is reminder for the deleted action
            val findReminder = reminderRepository.getReminderByActionId(id)

            // remove it in the reminder manager
            ReminderService.removeReminder(context, findReminder?.id?.toString())

            // delete from local repository
            actionRepository.deleteById(id)
        }
    }

    fun deleteAndUpdateActions(plant: PlantEntity, actionList: java.util.ArrayList<ActionEntity>?): Job {
        return mainScope.launch(Dispatchers.IO) {
            // Awaited so the delete keyed on plant.id finishes before any insert starts; otherwise
            // new actions could be removed with the old ones.
            val value = mainScope.async {
                withContext(Dispatchers.Default) {
                    actionRepository.deleteItem(plant.id)
                }
            }

            value.await()

            // save actions
            actionList?.forEach {
                // Binds the action to its plant; insert later copies this id into the reminder's
                // plantId.
                it.plantId = plant.id

                AppLog.logger.d("actionsToBeSave FormPlantActions DeleteAndUpdateActionTask insert: %s", it.title)
                // Each insert runs as its own unjoined job, so the returned Job can finish before
                // the inserts do.
                insert(it, plant.imagePath)
            }
        }
    }

    /**
     * Insert action. also inserts a reminder for the action
     */
    fun insert(action: ActionEntity, imagePath: String?): Job {
        return mainScope.launch(Dispatchers.IO) {
            if (context != null) {

                // firebase analytics
                val bundle = Bundle()
                // The analytics event is sent only for a non-empty plant name.
                action.plantName?.let {
                    if (it.isNotEmpty()) {
                        bundle.putString("plant_name", action.plantName)
                        bundle.putString("plant_action_name", action.title)
                        // Preferences are cached on the shared holder the first time they are
                        // needed.
                        if (AnalyticsHolder.preferences == null) {
                            AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context)
                        }

                        // A missing setting or missing preferences both count as enabled.
                        val analyticsEnabled =
                            AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true)
                                ?: true
                        if (analyticsEnabled) {
                            FirebaseAnalytics.getInstance(context).logEvent("add_plant_action", bundle)
                        }
                    }
                }

                AppLog.logger.d("actionsToBeSave ActionRepository insert: %s", action.title)
                // save to local repository
                val actionNew = actionRepository.insertItem(action)

                // Only actions with reminderEnabled get a reminder; false or null removes any existing one.
                if (action.reminderEnabled == true) {
                    // A task has one reminder: the one it had is removed before the new one is stored.
                    reminderRepository.getReminderByActionId(actionNew)?.let { ReminderService.removeReminder(context, it.id.toString()) }
                    val reminderToBeSave = ReminderEntity()
                    reminderToBeSave.actionId = actionNew

                    reminderToBeSave.title = context.getString(R.string.reminder_notification_channel_name)
                    // Plant name "Tomato" and title "Water" give "Tomato: Water"; with no
                    // plant name, the patch name replaces it.
                    reminderToBeSave.text = if (action.plantName?.isNotEmpty() == true)
                        "${action.plantName}: ${action.title}" else
                        "${action.patchName}: ${action.title}"

                    reminderToBeSave.plantId = action.plantId
                    reminderToBeSave.patchId = action.patchId
                    // reminderDate wins; otherwise single-date actions use startDate and the rest use
                    // the next time from summary.
                    reminderToBeSave.timestamp = action.reminderDate?.time
                        ?: if (action.singleDate == true) action.startDate?.time else PlantUtils.nextActionTime(action.summary)

                    if (imagePath != null) reminderToBeSave.image = imagePath

                    AppLog.logger.d("reminderToBeSave ReminderRepository insert: %s", reminderToBeSave.text)
                    // save the reminder
                    val rem = reminderRepository.insert(reminderToBeSave)

                    // analytics
                    val bundle = Bundle()
                    if (AnalyticsHolder.preferences == null) {
                        AnalyticsHolder.preferences = PreferenceManager.getDefaultSharedPreferences(context)
                    }
                    val analyticsEnabled =
                        AnalyticsHolder.preferences?.getBoolean("ANALYTICS_ENABLED", true) ?: true
                    if (analyticsEnabled) {
                        FirebaseAnalytics.getInstance(context).logEvent("reminder_set", bundle)
                    }

                    // register the reminder
                    ReminderService.scheduleJob(context, "de.belvaro.intent.action.reminder.create", rem.toString())
                } else {
                    // remove the reminder
                    val reminder = reminderRepository.getReminderByActionId(actionNew)

                    // remove it in the reminder manager
                    ReminderService.removeReminder(context, reminder?.id?.toString())
                }
            }
        }
    }

    /**
     * Called when a reminder notification is opened: the action's reminder is removed and the
     * action's reminder flag cleared.
     */
    fun launchAction(actionId: Long, parentId: Long): Job {
        return mainScope.launch(Dispatchers.IO) {
            val reminder = reminderRepository.getReminderByActionId(actionId)
            if (reminder != null) finishReminder(reminder.id, parentId)
        }
    }

    /**
     * Update action. Does not update reminders.
     */
    fun update(action: ActionEntity): Job {
        return mainScope.launch(Dispatchers.IO) {
            AppLog.logger.d("actionsToBeSave ActionRepository update: %s", action.title)
            actionRepository.update(action)
        }
    }
}
