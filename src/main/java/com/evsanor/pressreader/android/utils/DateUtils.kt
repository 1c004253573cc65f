/*
 * Parses compact yyyyMMdd strings into Date: parseSimpleDate reads them as midnight UTC, and
 * parseSimpleDateRaw as midnight in the device's default zone. Unparsable input is logged through
 * Timber and yields null instead of throwing.
 */
package com.evsanor.pressreader.android.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

fun parseSimpleDate(date: String): Date? {
    // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe, is
    // shared between callers.
    val df = SimpleDateFormat("yyyyMMdd", Locale.US)
    df.timeZone = TimeZone.getTimeZone("UTC")
    try {
        return df.parse(date)
    } catch (e: ParseException) {
        Timber.e(e)
    }

    return null
}

fun parseSimpleDateRaw(date: String): Date? {
    val df = SimpleDateFormat("yyyyMMdd", Locale.US)
    try {
        return df.parse(date)
    } catch (e: ParseException) {
        Timber.e(e)
    }

    return null
}
