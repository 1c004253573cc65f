/*
 * Reads and writes a BookProduct as a JSON object with the string keys id and name, both required.
 * fromJson loops over the object's keys and skips unknown ones. It rejects an explicit null as
 * soon as it is read, and after the object ends it rejects any key that never appeared. toJson
 * writes both keys in a fixed order.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookProduct>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name"
    )

    /**
     * A single String adapter serves both properties; the field name passed here is only the first
     * of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    override fun fromJson(
        reader: JsonReader
    ): BookProduct {
        var id: String? = null
        var name: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // The index follows the options order (0 id, 1 name); a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    // {"id":null} fails right here with unexpectedNull instead of later as a
                    // missing property.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"name":"x"} reaches this point with id still null and throws
        // missingProperty naming id.
        if (id == null) {
            throw Util.missingProperty(
                "id",
                "id",
                reader
            )
        }

        // These checks run only after endObject, so the whole object has been consumed before a
        // missing key is reported.
        if (name == null) {
            throw Util.missingProperty(
                "name",
                "name",
                reader
            )
        }

        return BookProduct(
            id = id,
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BookProduct?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BookProduct)"
}
