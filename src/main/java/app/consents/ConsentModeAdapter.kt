/*
 * Reads and writes ConsentMode as its alias string. Reading an alias that matches no mode throws
 * NoSuchElementException from first.
 */
package app.consents

import app.consent.ConsentMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object ConsentModeAdapter : JsonAdapter<ConsentMode>() {
    override fun fromJson(reader: JsonReader): ConsentMode =
        reader.nextString().let { alias -> ConsentMode.values().first { it.alias == alias } }

    override fun toJson(writer: JsonWriter, value: ConsentMode?) {
        writer.value(value?.alias)
    }
}
