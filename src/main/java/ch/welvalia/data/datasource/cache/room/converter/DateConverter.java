/*
 * Converts between Date and Long timestamp values in both directions, handing each conversion to a
 * static helper in UrlUtilsKt.
 */
package ch.welvalia.data.datasource.cache.room.converter;

import app.links.UrlUtilsKt;

import java.util.Date;

public final class DateConverter {
    public final Long toTimestamp(Date date) {
        return UrlUtilsKt.toEpochMillis(date);
    }

    public final Date toDate(Long timestamp) {
        return UrlUtilsKt.toDate(timestamp);
    }
}
