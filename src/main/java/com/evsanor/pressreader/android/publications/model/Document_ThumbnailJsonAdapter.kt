/*
 * Converts Document.Thumbnail to and from a JSON object with the optional keys width, height and
 * imageId. Both integers go through one nullable Int adapter and the string through a nullable
 * String adapter, each obtained from moshi once at construction. Because nothing is required,
 * fromJson has no missing-field or null checks of its own. An empty object {} yields a Thumbnail
 * whose three properties are null.
 */
package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Document_ThumbnailJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Document.Thumbnail>() {

    /**
     * selectName maps width to 0, height to 1 and imageId to 2, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "imageId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, setOf<Annotation>(), "width")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, setOf<Annotation>(), "imageId")

    override fun toJson(writer: JsonWriter, value: Document.Thumbnail?) {
        if (value == null) {
            // Only a null Thumbnail is refused here. Null properties inside it are passed on to
            // the nullable adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("width")
        this.nullableIntAdapter.toJson(writer, value.width)

        writer.name("height")
        this.nullableIntAdapter.toJson(writer, value.height)

        writer.name("imageId")
        this.nullableStringAdapter.toJson(writer, value.imageId)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Document.Thumbnail {
        reader.beginObject()
        var width: Int? = null
        var height: Int? = null
        var imageId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> width = this.nullableIntAdapter.fromJson(reader)
                1 -> height = this.nullableIntAdapter.fromJson(reader)
                2 -> imageId = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Document.Thumbnail(
                width = width,
                height = height,
                imageId = imageId
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document.Thumbnail" + ")"
    }
}
