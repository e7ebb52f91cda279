package calendar

import java.util.Calendar
import java.util.Date

/** Reads one Calendar field (Calendar.YEAR, MONTH, DAY_OF_MONTH, ...) of this date. */
fun Date.field(field: Int): Int {
    // A new Calendar on each call, in the default time zone. MONTH counts from 0, so January gives
    // 0.
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.get(field)
}
