/*
 * Reads and writes BookHighlights as a JSON object with one "highlights" array, and each element
 * goes through whatever adapter the Moshi instance supplies for BookSingleHighlight. Unknown keys
 * are skipped, and an absent "highlights" key yields an empty list.
 */
package com.evsanor.pressreader.android.publications.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter class used to parse book highlights.
 */
class BookHighlightsJsonAdapter(moshi: Moshi) : JsonAdapter<BookHighlights>() {
    /**
     * selectName returns index 0 for "highlights" and -1 for any other key.
     */
    private val options = JsonReader.Options.of("highlights")

    private val highlightsAdapter = moshi.adapter<List<BookSingleHighlight>>(
        Types.newParameterizedType(List::class.java, BookSingleHighlight::class.java), emptySet(), "highlights"
    )

    override fun toString() = "GeneratedJsonAdapter(BookHighlights)"

    override fun toJson(writer: JsonWriter, value: BookHighlights?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("highlights")
        highlightsAdapter.toJson(writer, value.highlights)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BookHighlights {
        reader.beginObject()
        var highlights: List<BookSingleHighlight>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws, unlike a missing key, which falls back to an
                // empty list in the constructor call below.
                0 -> highlights = highlightsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("highlights", "highlights",
                        reader
                    )
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName must come before
                    // skipValue to keep the reader aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookHighlights(
            highlights ?: emptyList()
        )
    }
}
