/*
 * Converts Document.Format.Element to and from a JSON object whose url, type and areas are all
 * required. The two strings share one String adapter from moshi. areas goes through a List adapter
 * that hands each entry to moshi's adapter for Document.Format.Area. Parsing collects values into
 * nullable locals, then checks at construction time that each one was set.
 */
package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Document_Format_ElementJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Document.Format.Element>() {

    /**
     * Branch numbers in fromJson follow this order: 0 url, 1 type, 2 areas.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "type", "areas")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "url")

    private val listOfAreaAdapter: JsonAdapter<List<Document.Format.Area>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Document.Format.Area::class.java), setOf<Annotation>(),
            "areas")

    override fun toJson(writer: JsonWriter, value: Document.Format.Element?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)

        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)

        writer.name("areas")
        this.listOfAreaAdapter.toJson(writer, value.areas)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Document.Format.Element {
        reader.beginObject()
        var url: String? = null
        var type: String? = null
        var areas: List<Document.Format.Area>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped name and value together, which leaves the reader at
                    // the next key.
                    reader.skipValue()
                }
                0 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                // A null areas value is refused, but an empty array passes and yields an empty
                // list.
                2 -> areas = this.listOfAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areas",
                        "areas", reader)
            }
        }
        reader.endObject()
        // A key absent from the object ends here in missingProperty. For {"url":"a","type":"b"}
        // the failure names areas.
        return Document.Format.Element(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                areas = areas ?: throw Util.missingProperty("areas", "areas", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document.Format.Element" + ")"
    }
}
