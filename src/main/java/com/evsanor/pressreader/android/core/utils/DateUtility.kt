/*
 * Date helpers on the device's default calendar and time zone: a same-day check comparing year and
 * day of year, plus today and yesterday tests built on DateUtils.isToday.
 */
package com.evsanor.pressreader.android.core.utils

import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date

/**
 * If either date is null the result is false.
 */
fun areDatesSameDay(date1: Date?, date2: Date?): Boolean {
    var sameDay = false
    if (date1 != null && date2 != null) {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        sameDay = cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
                cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]
    }
    return sameDay
}

fun isToday(timeInMillis: Long): Boolean = DateUtils.isToday(timeInMillis)

fun isYesterday(timeInMillis: Long): Boolean {
    // Adds 86,400,000 ms, so for example yesterday at 10:00 becomes today at 10:00, which isToday
    // accepts.
    val tomorrowTimeInMillis = timeInMillis + 24 * 60 * 60 * 1000
    return DateUtils.isToday(tomorrowTimeInMillis)
}
