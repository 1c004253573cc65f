/*
 * Converts BookSearchMetaResponse to and from JSON with Moshi, handing the "total" and
 * "aggregates" values to adapters fetched from the Moshi instance when this adapter is built.
 * fromJson accepts the keys in any order, skips unknown ones and records which keys were seen in a
 * bit mask. That mask decides between the plain constructor and a reflected default-argument
 * constructor, which is cached in constructorRef. toJson writes both properties in a fixed order.
 */
package com.evsanor.pressreader.android.core.catalog.books.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSearchMetaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BookSearchMetaResponse>() {
    /**
     * The order here fixes the indexes selectName returns, 0 for "total" and 1 for "aggregates",
     * which the when branches and the mask bits rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total", "aggregates")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    private val nullableBookSearchAggregatesResponseAdapter:
            JsonAdapter<BookSearchAggregatesResponse?> =
        moshi.adapter(BookSearchAggregatesResponse::class.java, emptySet(), "aggregates")

    @Volatile
    private var constructorRef: Constructor<BookSearchMetaResponse>? = null

    override fun toString(): String =
        StringBuilder(44).append("GeneratedJsonAdapter(").append("BookSearchMetaResponse")
            .append(')').toString()

    override fun fromJson(reader: JsonReader): BookSearchMetaResponse {
        var total: Int? = null
        var aggregates: BookSearchAggregatesResponse? = null
        // A cleared bit marks a property that was present in the JSON
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their values; a repeated known
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    aggregates = nullableBookSearchAggregatesResponseAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has only bits 0 and 1 cleared, so this branch runs only when both keys
        // appeared, even if their values were JSON null.
        return if (mask == 0xfffffffc.toInt()) {
            BookSearchMetaResponse(
                total = total,
                aggregates = aggregates
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor = this.constructorRef ?: BookSearchMetaResponse::class.java.
            getDeclaredConstructor(
                Int::class.javaObjectType,
                BookSearchAggregatesResponse::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).let {
                this.constructorRef = it
                it
            }
            // A set bit in the mask makes the Kotlin default-argument constructor use that
            // parameter's declared default: a body with only "total" leaves mask 0xfffffffe, so
            // aggregates takes its default; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                total,
                aggregates,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; both names are always written, and null
     * property values go to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: BookSearchMetaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("aggregates")
        nullableBookSearchAggregatesResponseAdapter.toJson(writer, value.aggregates)
        writer.endObject()
    }
}
