package com.evsanor.pressreader.android.utils.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Reads "yyyy-MM-dd'T'HH:mm:ss"; null when the text is not such a date-time. */
fun String.parseDateTime(): Date? = try {
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(this)
} catch (e: ParseException) {
    null
}

/** An issue date comes as a date-time or as a plain "yyyy-MM-dd"; null when it is neither. */
fun String.parseIssueDateTime(): Date? = parseDateTime() ?: try {
    SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(this)
} catch (e: ParseException) {
    null
}
