/*
 * Maps BookWithLicense to a JSON object holding a book and an optional license, and hands each
 * value to the Moshi adapter for its type. fromJson requires the book key with a non-null value.
 * It leaves license null both when its key is absent and when its value is null, and it skips
 * unknown keys. toJson writes book, then license.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.evsanor.pressreader.android.core.catalog.books.drm.model.License
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookWithLicenseJsonAdapter(moshi: Moshi) : JsonAdapter<BookWithLicense>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book", "license")
    private val bookAdapter: JsonAdapter<Book> = moshi.adapter(Book::class.java, emptySet(), "book")
    /**
     * Reads through this adapter get no null check, since the license field accepts null.
     */
    private val licenseAdapter: JsonAdapter<License?> =
        moshi.adapter(License::class.java, emptySet(), "license")

    override fun fromJson(reader: JsonReader): BookWithLicense {
        var book: Book? = null
        var license: License? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    book = bookAdapter.fromJson(reader)
                    if (book == null) {
                        throw Util.unexpectedNull("book", "book", reader)
                    }
                }
                1 -> {
                    license = licenseAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent book key reports a missing property, which is a different error from the
        // unexpected-null one for "book": null above.
        if (book == null) {
            throw Util.missingProperty("book", "book", reader)
        }
        return BookWithLicense(book, license)
    }

    override fun toJson(writer: JsonWriter, value_: BookWithLicense?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("book")
        bookAdapter.toJson(writer, value_.book)

        writer.name("license")
        // A null license is written as a JSON null; whether the key is kept depends on the
        // writer's serializeNulls setting.
        licenseAdapter.toJson(writer, value_.license)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BookWithLicense").append(')')
    }
}
