/*
 * Maps PagedResultMetadata to and from a JSON object with the optional keys total and aggregates
 * through Moshi. fromJson records in a bit mask which keys appeared. When both were seen, it calls
 * the public constructor. Otherwise it passes the mask to the Kotlin defaults constructor, found
 * by reflection once and cached, so absent fields take their declared defaults. toJson writes both
 * keys every time.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PagedResultMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<PagedResultMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "aggregates")
    /**
     * The boxed Integer type lets a JSON null come through as a null total instead of failing.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "total")
    private val aggregatesAdapter: JsonAdapter<BookSearchAggregatesResponse?> = moshi.adapter<BookSearchAggregatesResponse?>(BookSearchAggregatesResponse::class.java, emptySet(), "aggregates")

    @Volatile
    private var constructorRef: Constructor<PagedResultMetadata>? = null

    override fun fromJson(reader: JsonReader): PagedResultMetadata {
        var total: Int? = null
        var aggregates: BookSearchAggregatesResponse? = null
        // Each property that was read clears its bit; missing ones fall back to constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = intAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit null, so null counts as supplied and
                    // no default is used.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    aggregates = aggregatesAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 from -1 gives 0xfffffffc, which means both keys were read. For
        // example, {"total":3} leaves 0xfffffffe, whose set bit 1 makes the constructor below use
        // the default for aggregates.
        if (mask0 == 0xfffffffc.toInt()) {
            return PagedResultMetadata(total, aggregates)
        }
        val localConstructor: Constructor<PagedResultMetadata> = this.constructorRef
            ?: PagedResultMetadata::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                BookSearchAggregatesResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot, which only marks this
        // constructor's signature.
        return localConstructor.newInstance(total, aggregates, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PagedResultMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("aggregates")
        aggregatesAdapter.toJson(writer, value_.aggregates)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PagedResultMetadata").append(')')
    }
}
