package com.evsanor.pressreader.android.core.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class GsonCustomDateAdapter(
    dateFormatTemplate: String
) : TypeAdapter<Date>() {

    /**
     * SimpleDateFormat is not thread-safe, so parsing below holds its lock.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(dateFormatTemplate, Locale.getDefault())

    /**
     * Null input, a non-string token or an unparseable date is logged and gives null instead of
     * aborting deserialization.
     */
    override fun read(`in`: JsonReader?): Date? = try {
        `in`?.nextString()?.let {
            synchronized(dateFormat) {
                dateFormat.parse(it)
            }
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        null
    }

    override fun write(out: JsonWriter?, value: Date?) {
        if (value != null && out != null)
            out.value(dateFormat.format(value))
    }
}
