/*
 * Converts BookSearchResponse to and from JSON with Moshi, delegating "meta" to the meta adapter
 * and "groups" to a list adapter. fromJson reads keys in any order, drops unknown ones and clears
 * one mask bit per known key seen. When a key is absent, it builds the object through a reflected
 * default-argument constructor cached in constructorRef, so that property takes its declared
 * default of null. toJson always writes "meta" then "groups".
 */
package com.evsanor.pressreader.android.core.catalog.books.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BookSearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "groups")

    private val nullableBookSearchMetaResponseAdapter: JsonAdapter<BookSearchMetaResponse?> =
        moshi.adapter(BookSearchMetaResponse::class.java, emptySet(), "meta")

    /**
     * The list adapter is requested by a parameterized List<BookSearchGroupsResponse> type, so
     * element conversion goes through Moshi's adapter for BookSearchGroupsResponse.
     */
    private val nullableListOfBookSearchGroupsResponseAdapter:
            JsonAdapter<List<BookSearchGroupsResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, BookSearchGroupsResponse::class.java
            ), emptySet(), "groups"
        )

    @Volatile
    private var constructorRef: Constructor<BookSearchResponse>? = null

    override fun toString(): String =
        StringBuilder(40).append("GeneratedJsonAdapter(").append("BookSearchResponse").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): BookSearchResponse {
        var meta: BookSearchMetaResponse? = null
        var groups: List<BookSearchGroupsResponse>? = null
        // A cleared bit marks a property that was present in the JSON
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "meta" and index 1 is "groups", following the order given to Options.of;
            // -1 means an unknown key, skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    meta = nullableBookSearchMetaResponseAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    groups = nullableListOfBookSearchGroupsResponseAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Only when both keys were read, bits 0 and 1 cleared, does the mask equal 0xfffffffc and
        // the plain constructor run.
        return if (mask == 0xfffffffc.toInt()) {
            BookSearchResponse(
                meta = meta,
                groups = groups
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor = this.constructorRef ?: BookSearchResponse::class.java.
            getDeclaredConstructor(
                BookSearchMetaResponse::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).let {
                this.constructorRef = it
                it
            }
            // Example: {"groups":[]} clears only bit 1, giving 0xfffffffd; bit 0 stays set, so
            // meta gets its default null. The final null fills the marker parameter.
            localConstructor.newInstance(
                meta,
                groups,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws rather than writing JSON null; null meta or groups values are passed to
     * their nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: BookSearchResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        nullableBookSearchMetaResponseAdapter.toJson(writer, value.meta)
        writer.name("groups")
        nullableListOfBookSearchGroupsResponseAdapter.toJson(writer, value.groups)
        writer.endObject()
    }
}
