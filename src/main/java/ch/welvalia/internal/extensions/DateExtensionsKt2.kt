/*
 * Turns dates into localized display text: labelled publication and modification lines, a "day
 * month year" string built from resource arrays, and a relative "time ago" text.
 * getDateString(publication, modification) joins the two private labelled builders, which call
 * Date.getDateString and formatTime. getTimeDateString also uses both of those for dates older
 * than a week. All wording comes from string and array resources reached through the Context, so a
 * null Context yields an empty relative text.
 */
package ch.welvalia.internal.extensions

import android.content.Context
import androidx.annotation.StringRes
import ch.welvalia.ArrayResourceIds
import ch.welvalia.StringResourceIds
import ch.welvalia.StringResources
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Builds "<modification label> <date>" and, when withTime is set, appends the separator string,
 * the formatted time and a closing period.
 */
private fun Context.createModificationDate(date: Date, withTime: Boolean = true): String {
    var dateText = "${getString(StringResourceIds.modification)} ${date.getDateString(this)}"

    if (withTime) {
        dateText = "$dateText ${getString(StringResourceIds.date_time_separator)} ${date.formatTime()}."
    }

    return dateText
}

/**
 * Same shape as createModificationDate but with the publication label; the callers here always
 * leave withTime at true.
 */
private fun Context.createPublicationDate(date: Date, withTime: Boolean = true): String {
    var dateText = "${getString(StringResourceIds.publication)} ${date.getDateString(this)}"

    if (withTime) {
        dateText = "$dateText ${getString(StringResourceIds.date_time_separator)} ${date.formatTime()}."
    }

    return dateText
}

/**
 * Output appears only when a publication date exists. A modification date on its own, or two
 * nulls, gives an empty string. With both dates, the parts are joined by a space, or by a newline
 * when withNewLine is true.
 */
fun Context.getDateString(
    publicationDate: Date?,
    modificationDate: Date?,
    withNewLine: Boolean = false
): String {
    return buildString {
        val modificationDatePrefix = if (withNewLine) "\n" else " "

        if (publicationDate != null && modificationDate == null) {
            append(createPublicationDate(publicationDate))
        } else if (publicationDate != null && modificationDate != null) {
            append(createPublicationDate(publicationDate) + modificationDatePrefix + createModificationDate(modificationDate))
        }
    }
}

/**
 * DAY_OF_WEEK runs from 1 (Sunday) to 7, so 1 is subtracted to index the days array, which must
 * hold seven entries starting on Sunday. MONTH is already zero-based and indexes the months array
 * directly. Example: Wednesday 5 June 2024 with withWeekDay gives days[3] + " 5 " + months[5] + "
 * 2024".
 */
fun Date.getDateString(context: Context?, withWeekDay: Boolean = false): String {
    val calendar = Calendar.getInstance().also {
        it.time = this
    }

    // If the weekday is requested but context is null, orEmpty() leaves the prefix as a single
    // space.
    val dayOfWeek = if (withWeekDay) {
        (context?.resources?.getStringArray(ArrayResourceIds.days)?.get(calendar.get(Calendar.DAY_OF_WEEK) - 1)
            .orEmpty()) + " "
    } else ""
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
    val month = context?.resources?.getStringArray(ArrayResourceIds.months)?.get(calendar.get(Calendar.MONTH))
    val year = calendar.get(Calendar.YEAR)

    return "$dayOfWeek$dayOfMonth $month $year"
}

/**
 * Returns the time elapsed since this date as text prefixed with the given string,
 * or the full date and time when it is older than 7 days.
 *
 * @param refId The string reference id, e.g. R.string.publication or R.string.modification
 */
fun Date.getTimeDateString(context: Context?, @StringRes refId: Int = StringResourceIds.publication): String {
    // The difference is now minus this date in milliseconds. toDays truncates, so 47 hours counts
    // as 1 day and 7 days 23 hours still counts as 7.
    val diff = Date().time - this.time
    val days = TimeUnit.MILLISECONDS.toDays(diff)
    var text = ""
    val txtPrefix = context?.getString(refId) ?: ""

    if (context != null) {
        // The branches are tested in order, so each one only sees older dates. Example: 90 minutes
        // fails the 60-minute test, and toHours gives 1, which is under 24, so the hours plural is
        // used. 1 to 7 whole days use the days plural, and 8 or more fall through to the full
        // date.
        when {
            // < 1h
            TimeUnit.MILLISECONDS.toMinutes(diff) < TimeUnit.HOURS.toMinutes(1) -> {
                val timeUnit = TimeUnit.MILLISECONDS.toMinutes(diff)

                // The count is passed twice: once as the quantity that selects the plural form,
                // and once as text for the format, after the prefix.
                text = context.resources.getQuantityString(
                    StringResources.detail_minutes,
                    timeUnit.toInt(),
                    txtPrefix,
                    timeUnit.toString()
                )
            }
            // < 24h
            TimeUnit.MILLISECONDS.toHours(diff) < TimeUnit.DAYS.toHours(1) -> {
                val timeUnit = TimeUnit.MILLISECONDS.toHours(diff)

                text = context.resources.getQuantityString(
                    StringResources.detail_hours,
                    timeUnit.toInt(),
                    txtPrefix,
                    timeUnit.toString()
                )
            }
            // <= 7 days
            days <= 7 -> {
                text = context.resources.getQuantityString(
                    StringResources.detail_days,
                    days.toInt(),
                    txtPrefix,
                    days.toString()
                )
            }
            // > 7 days
            days > 7 -> {
                // The first character is title-cased in the default locale before the prefix, date
                // and time fill the three arguments of detail_date.
                val date = getDateString(context).replaceFirstChar {
                    it.titlecase(
                        Locale.getDefault()
                    )
                }

                text = context.getString(StringResourceIds.detail_date, txtPrefix, date, formatTime())
            }
        }
    }

    return text
}

/**
 * Formats the epoch milliseconds with the shared time format held by TimeFormats.instance.
 */
fun Date.formatTime(): String {
    return TimeFormats.instance.timeFormat.format(time)
}
