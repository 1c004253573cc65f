/*
 * Reads and writes BookSeries as a JSON object with the keys id, title, subtitle and number
 * through Moshi. fromJson walks the object once. It stores each known value and clears a mask bit
 * for every optional string it sees. It then builds the result with the plain constructor, or,
 * when a string was absent, with a defaults constructor that it finds by reflection and caches. id
 * must be present and non-null, while the three strings may be null.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSeriesJsonAdapter(moshi: Moshi) : JsonAdapter<BookSeries>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "subtitle", "number")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    /**
     * One adapter serves title, subtitle and number and yields null for a JSON null, which is why
     * those fields have no null check.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Looked up on the first read that lacks a string field and reused afterwards; volatile makes
     * the cached reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<BookSeries>? = null

    override fun fromJson(reader: JsonReader): BookSeries {
        var id: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var number: String? = null
        // Each optional property that was read clears its bit; missing ones fall back to constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit null still clears the bit, so null is passed to the constructor
                    // instead of the default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    number = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bits 1 to 3 cleared with the rest set gives 0xfffffff1, meaning every optional string
        // was seen. For example, {"id":5,"title":"A"} leaves 0xfffffffd, so it takes the path
        // below, where set bits 2 and 3 pick the defaults for subtitle and number.
        if (mask0 == 0xfffffff1.toInt()) {
            return BookSeries(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                subtitle,
                number
            )
        }
        val localConstructor: Constructor<BookSeries> = this.constructorRef
            ?: BookSeries::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title,
            subtitle,
            number,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookSeries?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)

        writer.name("number")
        stringAdapter.toJson(writer, value_.number)

        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BookSeries").append(')')
    }
}
