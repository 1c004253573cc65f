/*
 * Reads and writes ConsentPurpose as its alias string, which is also the key format of the stored
 * product-to-purpose map. An unknown alias throws NoSuchElementException.
 */
package app.consents

import app.consent.ConsentPurpose
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

object PurposeAdapter : JsonAdapter<ConsentPurpose>() {
    override fun fromJson(reader: JsonReader): ConsentPurpose =
        reader.nextString().let { alias -> ConsentPurpose.values().first { it.alias == alias } }

    override fun toJson(writer: JsonWriter, value: ConsentPurpose?) {
        writer.value(value?.alias)
    }
}
