/*
 * Converts Document.Format.Page to and from a JSON object in which pageNumber, width and height
 * are required integers, while imageId and elements may be null or absent. Every integer field
 * shares the single int adapter from moshi. elements is handled by a List adapter that passes each
 * entry to moshi's adapter for Document.Format.Element. fromJson accepts the keys in any order,
 * fails early on a null integer, and fails late, after endObject, on a missing one.
 */
package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Document_Format_PageJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Document.Format.Page>() {

    /**
     * The index of each name is what selectName returns: 0 pageNumber, 1 width, 2 height, 3
     * imageId, 4 elements.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageNumber", "width", "height", "imageId", "elements")

    /**
     * The same adapter is reused for width and height.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, setOf<Annotation>(), "pageNumber")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, setOf<Annotation>(), "imageId")

    private val nullableListOfElementAdapter: JsonAdapter<List<Document.Format.Element>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Document.Format.Element::class.java), setOf<Annotation>(),
            "elements")

    override fun toJson(writer: JsonWriter, value: Document.Format.Page?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pageNumber")
        this.intAdapter.toJson(writer, value.pageNumber)

        writer.name("width")
        this.intAdapter.toJson(writer, value.width)

        writer.name("height")
        this.intAdapter.toJson(writer, value.height)

        writer.name("imageId")
        this.nullableStringAdapter.toJson(writer, value.imageId)

        writer.name("elements")
        this.nullableListOfElementAdapter.toJson(writer, value.elements)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Document.Format.Page {
        reader.beginObject()
        var pageNumber: Int? = null
        var width: Int? = null
        var height: Int? = null
        var imageId: String? = null
        var elements: List<Document.Format.Element>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null read for pageNumber is rejected here at once instead of defaulting to
                    // zero.
                    pageNumber = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNumber",
                            "pageNumber", reader)
                }
                1 -> {
                    width = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                }
                2 -> {
                    height = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
                            reader)
                }
                // imageId and elements accept null, so a null overwrites any value read earlier
                // under the same key.
                3 -> imageId = this.nullableStringAdapter.fromJson(reader)
                4 -> elements = this.nullableListOfElementAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"pageNumber":1,"width":800}, height is still null at this point, so missingProperty
        // is thrown for it, while imageId and elements simply stay null.
        return Document.Format.Page(
                pageNumber = pageNumber ?: throw Util.missingProperty("pageNumber", "pageNumber", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader),
                imageId = imageId,
                elements = elements
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document.Format.Page" + ")"
    }
}
