/*
 * Maps HighlightColor to a JSON object that holds a single "hexColorCode" string, and back.
 * Reading ignores other keys, rejects a null code immediately, and rejects a missing code after
 * the object closes; the string goes to HighlightColor unchanged, with no check of its format.
 */
package com.evsanor.pressreader.android.publications.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HighlightColorJsonAdapter(moshi: Moshi) : JsonAdapter<HighlightColor>() {
    private val options = JsonReader.Options.of("hexColorCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hexColorCode")

    override fun toString() = "GeneratedJsonAdapter(HighlightColor)"

    override fun toJson(writer: JsonWriter, value: HighlightColor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hexColorCode")
        stringAdapter.toJson(writer, value.hexColorCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): HighlightColor {
        var hexColorCode: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here; any string, such as "#FFFF00", is otherwise
                // accepted as it is.
                0 -> hexColorCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hexColorCode", "hexColorCode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // This check runs after endObject, so the whole object has been consumed; a missing key
        // gives missingProperty, distinct from the null case above.
        if (hexColorCode == null) {
            throw Util.missingProperty("hexColorCode", "hexColorCode", reader)
        }

        return HighlightColor(hexColorCode)
    }
}
