/*
 * Moshi adapter mapping PurchaseType to a one-field JSON object: InApp becomes {"IN_APP": sku},
 * any other value {"EXTERNAL": null}. Reading reverses this and treats an empty object or any
 * other key as Subscription2.
 */
package app.json

import app.paywall.PurchaseType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class LinkTargetJsonAdapter : JsonAdapter<PurchaseType>() {

    override fun toJson(writer: JsonWriter, value: PurchaseType?) {
        writeTarget(writer, value)
    }

    override fun fromJson(reader: JsonReader): PurchaseType {
        reader.beginObject()
        // Only the first field is read, and an empty object {} maps to Subscription2.
        val value = if (!reader.hasNext()) {
            PurchaseType.Subscription2
        } else if (reader.nextName() != "IN_APP") {
            // The value of any other target (e.g. EXTERNAL) is not used
            reader.skipValue()
            PurchaseType.Subscription2
        } else PurchaseType.InApp(reader.nextString())
        reader.endObject()
        return value
    }

    fun writeTarget(writer: JsonWriter, value: PurchaseType?) {
        writer.beginObject()
        when (value) {
            is PurchaseType.InApp -> {
                writer.name("IN_APP")
                writer.value(value.sku)
            }
            else -> {
                // Null input also takes this branch, so toJson(null) writes {"EXTERNAL": null}.
                writer.name("EXTERNAL")
                writer.nullValue()
            }
        }
        writer.endObject()
    }
}
