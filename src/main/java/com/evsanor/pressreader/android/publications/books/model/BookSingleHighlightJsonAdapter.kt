/*
 * Converts BookSingleHighlight to and from a flat JSON object with six keys. One String adapter
 * serves both id and text, one Locator adapter serves both ends, and Moshi supplies the adapters
 * for color and the timestamp. fromJson collects the keys in any order into nullable locals and
 * builds the object only after the closing brace, so each key must be present with a non-null
 * value; a repeated key keeps its last value.
 */
package com.evsanor.pressreader.android.publications.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.flowpub.androidsdk.publication.Locator

/**
 * JSON Adapter used to parse a single highlight, without using reflection.
 */
class BookSingleHighlightJsonAdapter(moshi: Moshi) : JsonAdapter<BookSingleHighlight>() {
    /**
     * This order sets the indexes matched in fromJson, 0 for id through 5 for createdAt, so
     * reordering these names means changing the when branches too.
     */
    private val options = JsonReader.Options.of(
        "id", "text","start", "end", "color", "createdAt"
    )

    /**
     * The "id" label is only passed to Moshi; the same adapter also handles text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val locatorAdapter: JsonAdapter<Locator> = moshi.adapter(Locator::class.java, emptySet(), "start")
    private val colorAdapter: JsonAdapter<HighlightColor> = moshi.adapter(HighlightColor::class.java, emptySet(), "color")
    /**
     * Requests the primitive long adapter, because createdAt is a non-null Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createdAt")

    override fun toString() = "GeneratedJsonAdapter(BookSingleHighlight)"

    override fun toJson(writer: JsonWriter, value: BookSingleHighlight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("start")
        locatorAdapter.toJson(writer, value.start)
        writer.name("end")
        locatorAdapter.toJson(writer, value.end)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BookSingleHighlight {
        // A null here means the key has not been seen yet, which lets the final constructor call
        // tell a missing key from a present one.
        var id: String? = null
        var text: String? = null
        var locatorStart: Locator? = null
        var locatorEnd: Locator? = null
        var highlightColor: HighlightColor? = null
        var createdAt: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails at once through unexpectedNull,
                // before any later keys are read.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)

                2 -> locatorStart = locatorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start", "start", reader)

                3 -> locatorEnd = locatorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("end", "end", reader)

                4 -> highlightColor = colorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)

                5 -> createdAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)

                -1 -> {
                    // An unmatched key is skipped together with its value, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Any key never seen throws missingProperty here; for example, JSON without "color" fails
        // even when the other five fields are valid.
        return BookSingleHighlight(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            start = locatorStart ?: throw Util.missingProperty("start", "start", reader),
            end = locatorEnd ?: throw Util.missingProperty("end", "end", reader),
            color = highlightColor ?: throw Util.missingProperty("color", "color", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
        )
    }
}
