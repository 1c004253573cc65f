/*
 * Reads and writes BooksLicenses as a JSON object whose single key, items, holds an array of
 * BookActiveLicense objects. The list adapter is obtained from Moshi for the parameterized List
 * type, so each element is decoded by the adapter Moshi holds for BookActiveLicense.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BooksLicensesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BooksLicenses>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")
    /**
     * Built once per adapter instance from the Moshi passed in, not looked up on each read.
     */
    private val itemsAdapter: JsonAdapter<List<BookActiveLicense>> =
        moshi.adapter<List<BookActiveLicense>>(
            Types.newParameterizedType(
                List::class.java,
                BookActiveLicense::class.java
            ), emptySet(), "items"
        )

    override fun fromJson(reader: JsonReader): BooksLicenses {
        reader.beginObject()
        var items: List<BookActiveLicense>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for items fails here, while an empty array yields an empty
                // list.
                0 ->
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "items",
                        "items",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached when the object had no items key at all, for example {} or an object with only
        // unknown keys.
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        return BooksLicenses(items)
    }

    override fun toJson(writer: JsonWriter, value_: BooksLicenses?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BooksLicenses").append(')')
    }
}
