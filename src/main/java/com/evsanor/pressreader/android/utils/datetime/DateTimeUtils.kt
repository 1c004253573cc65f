/*
 * Helpers over java.util.Date that use SimpleDateFormat with the US locale and Joda-Time. They
 * cover parsing, formatting, day arithmetic, and turning ISO-8601 period strings into a day count
 * or into year, month and week units.
 */
package com.evsanor.pressreader.android.utils.datetime

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.ISOPeriodFormat
import units.PeriodUnits

fun String.toDate(template: String): Date? {
    val formatter = SimpleDateFormat(template, Locale.US)
    return formatter.parse(this)
}

/**
 * Gives whole days from date to this, truncated toward zero: 36 hours apart gives 1, and a this
 * earlier than date gives a negative count.
 */
fun Date.daysBetween(date: Date): Int = ((this.time - date.time) / DateUtils.DAY_IN_MILLIS).toInt()

fun Date.minusDays(days: Int): Date = DateTime(this).minusDays(days).toDate()

fun Date.formatTime(): String = SimpleDateFormat("h:mm a", Locale.US).format(this)

fun Date.formatDate(): String = SimpleDateFormat("dd MMM yyyy", Locale.US).format(this)

/**
 * Accepts ISO-8601 text through Joda's DateTime.parse.
 */
fun parse(value: String): Date = DateTime.parse(value).toDate()

/**
 * Months count as 31 days and years as 365, so P1M2D gives 2 + 31 = 33; hours and smaller fields
 * are ignored.
 */
fun parsePeriod(value: String): Int = ISOPeriodFormat.standard().parsePeriod(value).let {
    it.days + it.weeks * 7 + it.months * 31 + it.years * 365
}

/**
 * The JVM name is changed because this extension and the top-level parsePeriod(String) would
 * otherwise share one signature.
 */
@JvmName("parsePeriodOf")
fun String.parsePeriod(): Int = parsePeriod(this)

/**
 * The period's days and time fields are not carried into PeriodUnits.
 */
fun String.parsePeriodUnits(): PeriodUnits = ISOPeriodFormat.standard().parsePeriod(this).let {
    PeriodUnits(it.years, it.months, it.weeks)
}
