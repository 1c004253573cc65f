/*
 * Converts Purpose values to and from JSON strings. The four two-letter codes map to built-in
 * purposes, and any other string becomes a custom purpose through createCustom, so reading never
 * rejects a value.
 */
package app.consents

import app.consent.Purpose
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object ConsentCategoryAdapter : JsonAdapter<Purpose>() {

    override fun fromJson(reader: JsonReader): Purpose? = reader.nextString()?.let { value ->
        when (value) {
            "AM" -> Purpose.AUDIENCE_MEASUREMENT
            "CP" -> Purpose.CONTENT_PERSONALISATION
            "AD" -> Purpose.ADVERTISING
            "PR" -> Purpose.PERSONAL_RELATIONSHIP
            else -> Purpose.createCustom(value)
        }
    }

    /**
     * Writes the purpose's alias, and a null value is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Purpose?) {
        writer.value(value?.alias)
    }
}
