/*
 * Converts between JSON objects and Document values with Moshi. fromJson walks the object's keys
 * once and matches each one against a fixed name table. It decodes each value into a local
 * variable and builds the Document only after the object closes, so key order does not matter.
 * Values of nested and boxed types go to adapters taken from the Moshi instance at construction.
 * toJson writes all seven keys in one fixed order.
 */
package com.evsanor.pressreader.android.publications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Document>() {

    /**
     * The positions in this table are the numbers the when branches in fromJson match on, so
     * reordering these names without changing the branches would send values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "id", "title", "language", "readingDirection", "ownerId", "thumbnail",
            "formats"
        )

    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "language")
    /**
     * javaObjectType asks for the boxed Integer, so this adapter can return null where the
     * primitive int type could not.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ownerId")
    private val nullableThumbnailAdapter: JsonAdapter<Document.Thumbnail?> = moshi.adapter(Document.Thumbnail::class.java, emptySet(), "thumbnail")
    /**
     * Types.newParameterizedType supplies the List element type at runtime, because List::class
     * alone carries no generic argument.
     */
    private val nullableListOfNullableFormatAdapter: JsonAdapter<List<Document.Format>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Document.Format::class.java), emptySet(), "formats")

    override fun fromJson(reader: JsonReader): Document {
        reader.beginObject()
        var id: Any? = null
        var title: String? = null
        var language: String? = null
        var readingDirection: String? = null
        var ownerId: Int? = null
        var thumbnail: Document.Thumbnail? = null
        var formats: List<Document.Format>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id fails here with unexpectedNull, while an absent
                    // id key is caught later by missingProperty.
                    id = anyAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    // Nullable fields accept either JSON null or a value. If a key repeats, the
                    // last occurrence wins because each match overwrites the local.
                    language = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    readingDirection = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    ownerId = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    thumbnail = nullableThumbnailAdapter.fromJson(reader)
                }
                6 -> {
                    formats = nullableListOfNullableFormatAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id and title are required; language, readingDirection, ownerId, thumbnail and
        // formats stay null when their keys are absent.
        return Document(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            language = language,
            readingDirection = readingDirection,
            ownerId = ownerId,
            thumbnail = thumbnail,
            formats = formats
        )
    }

    override fun toJson(writer: JsonWriter, value_: Document?) {
        // This adapter rejects a null Document itself, so callers that need to handle null must go
        // through a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        anyAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("readingDirection")
        nullableStringAdapter.toJson(writer, value_.readingDirection)
        writer.name("ownerId")
        nullableIntAdapter.toJson(writer, value_.ownerId)
        writer.name("thumbnail")
        nullableThumbnailAdapter.toJson(writer, value_.thumbnail)
        writer.name("formats")
        nullableListOfNullableFormatAdapter.toJson(writer, value_.formats)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Document" + ")"
    }
}
