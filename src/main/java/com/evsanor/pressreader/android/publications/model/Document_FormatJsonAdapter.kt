/*
 * Converts Document.Format to and from a JSON object with the keys contentType, contentId,
 * contentLength and pages, none of which is required. Reading and writing both pass each value to
 * an adapter obtained once from the Moshi instance in the constructor, so each entry of pages is
 * encoded by whatever adapter moshi supplies for Document.Format.Page. fromJson fills local
 * variables in whatever order the keys arrive and builds the object only after the closing brace
 * has been consumed.
 */
package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Document_FormatJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Document.Format>() {

    /**
     * The position of each name here is the index selectName returns, so the numbered branches in
     * fromJson must be renumbered if this list is reordered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentType", "contentId", "contentLength", "pages")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Annotation>(), "contentType")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, setOf<Annotation>(), "contentLength")

    private val nullableListOfNullablePageAdapter: JsonAdapter<List<Document.Format.Page>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Document.Format.Page::class.java), setOf<Annotation>(),
            "pages")

    override fun toJson(writer: JsonWriter, value: Document.Format?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("contentType")
        this.nullableStringAdapter.toJson(writer, value.contentType)

        writer.name("contentId")
        this.nullableStringAdapter.toJson(writer, value.contentId)

        writer.name("contentLength")
        this.nullableIntAdapter.toJson(writer, value.contentLength)

        writer.name("pages")
        this.nullableListOfNullablePageAdapter.toJson(writer, value.pages)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Document.Format {
        reader.beginObject()
        var contentType: String? = null
        var contentId: String? = null
        var contentLength: Int? = null
        var pages: List<Document.Format.Page>? = null

        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped along with their values. A repeated key
            // overwrites the earlier value, and an absent key leaves its variable null.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> contentType = this.nullableStringAdapter.fromJson(reader)
                1 -> contentId = this.nullableStringAdapter.fromJson(reader)
                2 -> contentLength = this.nullableIntAdapter.fromJson(reader)
                3 -> pages = this.nullableListOfNullablePageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Document.Format(
                contentType = contentType,
                contentId = contentId,
                contentLength = contentLength,
                pages = pages
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document.Format" + ")"
    }
}
