package ch.welvalia.internal.extensions

import android.content.Context
import android.text.format.DateUtils
import androidx.annotation.StringRes

import java.util.Date

/** The day of a list's date header, e.g. "mardi 15 décembre 2026" with [withWeekDay]. */
fun Date.formatDate(context: Context?, withWeekDay: Boolean = false): String = getDateString(context, withWeekDay)

/**
 * "<label> <time ago>" (e.g. "Modifié il y a 5 minutes") for a bookmark row; null without a
 * context.
 */
fun Date.timeAgoText(context: Context?, @StringRes stringRes: Int): String? {
    context ?: return null
    val ago = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
    return "${context.getString(stringRes)} $ago"
}
