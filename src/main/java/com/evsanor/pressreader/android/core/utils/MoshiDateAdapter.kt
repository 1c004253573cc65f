/*
 * Reads a JSON string into a Date through DateParser and writes a non-null Date back as its
 * toString() text; any error while reading is logged and turned into null rather than thrown.
 */
package com.evsanor.pressreader.android.core.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import dates.DateParser

import logging.Logger

import java.util.Date

class MoshiDateAdapter : JsonAdapter<Date?>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        return try {
            val dateAsString = reader.nextString()
            DateParser.parse(dateAsString)
        } catch (e: Exception) {
            // Failures from nextString and from the parser both end here.
            Logger.error(e)
            null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        value?.run {
            writer.value(toString())
        }
    }
}
