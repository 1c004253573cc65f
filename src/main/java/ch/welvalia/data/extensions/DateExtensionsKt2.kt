/*
 * Date helpers that compare calendar days, format a date with a zone suffix, and parse strings by
 * trying several ISO-style patterns in order.
 */
package ch.welvalia.data.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone

private val gmtTimeZone = SimpleTimeZone(0, "GMT")
private val compactDateFormat = SimpleDateFormat("yyyyMMdd")

/**
 * Both dates are rendered as yyyyMMdd in the default zone and compared as text; a null first date
 * gives false, and so does a non-null first date with a null second.
 */
fun isSameDay(date1: Date?, date2: Date?): Boolean {
    val left = date1?.let { compactDateFormat.format(it) }
    val right = date2?.let { compactDateFormat.format(it) }

    return left?.equals(right) ?: false
}

fun Date.formatDate(): String? {
    return toSimpleDateFormatSafe("yyyy-MM-dd'T'HH:mm:ssz")?.format(this)
}

fun String.parseDate(): Date? {
    // Patterns the platform rejects come back null and are dropped; each remaining pattern is
    // tried, and the first success in list order wins.
    val supportedFormats = supportedFormats().filterNotNull()
    val dates = mutableListOf<Date?>()

    for (format in supportedFormats) {
        val date = parseOrNull(this, format)

        if (date != null) {
            dates += date
        }
    }

    return dates.firstOrNull()
}

private fun supportedFormats(): List<SimpleDateFormat?> {
    return listOf(
        toSimpleDateFormatSafe("yyyy-MM-dd'T'HH:mm:ssz"),
        toSimpleDateFormatSafe("yyyy-MM-dd'T'HH:mm:ssZ"),
        toSimpleDateFormatSafe("yyyy-MM-dd'T'HH:mm:ssX"),

        // Timestamps without an offset are read as GMT.
        toSimpleDateFormatSafe("yyyy-MM-dd'T'HH:mm:ss")?.apply { timeZone = gmtTimeZone },
    )
}

/**
 * Returns null instead of throwing when SimpleDateFormat rejects the pattern.
 */
private fun toSimpleDateFormatSafe(
    pattern: String,
    locale: Locale? = Locale.getDefault()
): SimpleDateFormat? {
    return try {
        SimpleDateFormat(pattern, locale)
    } catch (throwable: IllegalArgumentException) {
        null
    }
}

private fun parseOrNull(value: String, format: SimpleDateFormat): Date? {
    return try {
        format.parse(value)
    } catch (throwable: ParseException) {
        null
    }
}
