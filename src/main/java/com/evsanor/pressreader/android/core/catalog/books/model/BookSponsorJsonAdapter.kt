/*
 * Converts BookSponsor to and from a JSON object with the string keys id and name through Moshi.
 * fromJson accepts the keys in any order and skips unknown ones. It fails on an explicit null or a
 * missing key, so both fields are always set in the result. toJson writes id, then name.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookSponsorJsonAdapter(moshi: Moshi) : JsonAdapter<BookSponsor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    /**
     * Shared by both fields; each read through it is checked for null by hand right after.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): BookSponsor {
        var id: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for an unknown name; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        return BookSponsor(id, name)
    }

    override fun toJson(writer: JsonWriter, value_: BookSponsor?) {
        if (value_ == null) {
            // Null input is rejected here; wrapping the adapter with nullSafe() handles null
            // before this method is reached.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BookSponsor").append(')')
    }
}
