/*
 * Converts Document.Format.Area to and from a JSON object of four numbers, x, y, width and height,
 * all of them required. One double adapter from moshi serves every field in both directions.
 * fromJson rejects a bad field in two stages: a null value throws as soon as it is read, and a
 * field that never appears throws only after the whole object has been consumed.
 */
package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Document_Format_AreaJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Document.Format.Area>() {

    /**
     * selectName returns the position in this list, so in fromJson 0 is x and 3 is height.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "width", "height")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, setOf<Annotation>(), "x")

    override fun toJson(writer: JsonWriter, value: Document.Format.Area?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("x")
        this.doubleAdapter.toJson(writer, value.x)

        writer.name("y")
        this.doubleAdapter.toJson(writer, value.y)

        writer.name("width")
        this.doubleAdapter.toJson(writer, value.width)

        writer.name("height")
        this.doubleAdapter.toJson(writer, value.height)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Document.Format.Area {
        reader.beginObject()
        var x: Double? = null
        var y: Double? = null
        var width: Double? = null
        var height: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the adapter yields null for an explicit null such as {"x":null},
                    // Util.unexpectedNull is thrown instead of the field being treated as missing.
                    x = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                }
                1 -> {
                    y = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                }
                2 -> {
                    width = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                            reader)
                }
                3 -> {
                    height = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
                            reader)
                }
            }
        }
        reader.endObject()
        // For {"x":1,"y":2,"width":3} the loop ends with height still null, so missingProperty is
        // thrown for height. Extra keys are skipped and never cause a failure.
        return Document.Format.Area(
                x = x ?: throw Util.missingProperty("x", "x", reader),
                y = y ?: throw Util.missingProperty("y", "y", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document.Format.Area" + ")"
    }
}
