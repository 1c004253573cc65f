/*
 * Gson serializer and deserializer for Date that reads each element's string form through the
 * project's parse function and writes dates as the string from Date.toString().
 */
package com.evsanor.pressreader.android.core.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.evsanor.pressreader.android.utils.datetime.parse
import java.lang.reflect.Type
import java.util.Date
import timber.log.Timber

class GsonDateAdapter : JsonDeserializer<Date>, JsonSerializer<Date> {

    /**
     * Null input or any parse failure is logged and yields null; parse is the project's date
     * parser.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? =
        try {
            // asString throws for objects, JSON null and arrays not holding exactly one element,
            // and the catch turns that into null.
            json?.asString?.let { parse(it) }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }


    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?):
            JsonElement = JsonPrimitive(src.toString())
}
