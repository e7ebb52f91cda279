/*
 * Removes a reminder from the reminder service, then calls the action DAO's disableReminder with
 * the parent id.
 */
package app.viewmodel

import de.belvaro.service.ReminderService
import logging.AppLog

suspend fun ActionViewModel.finishReminder(reminderId: Long, parentId: Long) {
    try {
        ReminderService.removeReminder(context, reminderId.toString())

        actionRepository.dao.disableReminder(parentId)
    } catch (t: Throwable) {
        // Any failure in either step is only logged, so callers get no exception.
        AppLog.error("error delete reminder")
    }
}
