package app.viewmodel

import de.belvaro.service.ReminderService

suspend fun ActionsViewModel.finishReminder(reminderId: Long, parentId: Long) {
    // Any failure is only logged; if removing the reminder throws, the actions stay.
    try {
        ReminderService.removeReminder2(context, reminderId.toString())

        actionRepository.deleteByParentId(parentId)
    } catch (t: Throwable) {
        ee.a_2.a.b("error delete reminder")
    }
}
