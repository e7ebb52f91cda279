package converter;

import java.util.Date;

/**
 * Room type converter between Date and its epoch milliseconds; null stays null both ways.
 */
public final class DateConverter {
    public DateConverter(int unused) {
    }

    public Long toTimestamp(Date date) {
        // Epoch milliseconds are in UTC, so stored values do not depend on the device's time zone.
        return date == null ? null : Long.valueOf(date.getTime());
    }

    public Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value.longValue());
    }
}
