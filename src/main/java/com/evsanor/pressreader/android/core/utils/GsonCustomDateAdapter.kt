/*
 * Gson adapter that converts Dates to and from strings with one SimpleDateFormat built from the
 * given pattern in the default locale. read accepts string or numeric tokens and parses their
 * text, while any other token is skipped and logged. Parse errors are logged and yield null rather
 * than failing the whole document. write formats non-null dates and emits JSON null otherwise.
 */
package com.evsanor.pressreader.android.core.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class GsonCustomDateAdapter(
    dateFormatTemplate: String
) : TypeAdapter<Date>() {

    /**
     * SimpleDateFormat is not thread-safe, so parsing and formatting below hold its lock.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(dateFormatTemplate, Locale.getDefault())

    override fun read(`in`: JsonReader?): Date? = try {
        when (val token = `in`?.peek()) {
            // A NUMBER token is read as its text, so it parses only if the pattern matches those
            // digits.
            JsonToken.STRING, JsonToken.NUMBER -> `in`.nextString()?.let {
                synchronized(dateFormat) {
                    dateFormat.parse(it)
                }
            }
            null -> null
            else -> {
                // JSON null tokens land here too, and skipValue consumes them so the reader stays
                // aligned.
                `in`.skipValue()
                Timber.e("Unexpected date token %s", token)
                null
            }
        }
    } catch (ex: Exception) {
        Timber.e(ex)
        null
    }

    override fun write(out: JsonWriter?, value: Date?) {
        if (out != null) {
            if (value != null)
                out.value(synchronized(dateFormat) { dateFormat.format(value) })
            else
                out.nullValue()
        }
    }
}
