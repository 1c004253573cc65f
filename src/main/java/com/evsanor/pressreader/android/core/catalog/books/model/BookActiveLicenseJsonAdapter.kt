/*
 * Converts BookActiveLicense objects to and from JSON objects with six required keys, using
 * Moshi's streaming reader and writer. One shared String adapter handles the four text fields, and
 * the nested product and sponsor objects go to adapters that Moshi looks up. Reading accepts keys
 * in any order and ignores unknown ones. It fails if a key holds JSON null or if any key is
 * missing once the object closes. Writing always emits all six keys in the fixed order bookId,
 * product, startDate, expiryDate, sponsor, orderId.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BookActiveLicenseJsonAdapter(moshi: Moshi) : JsonAdapter<BookActiveLicense>() {
    /**
     * The order of these names is the contract with fromJson: selectName returns the index of the
     * matched name, so 0 is bookId and 5 is orderId, and -1 means the name is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookId",
            "product",
            "startDate",
            "expiryDate",
            "sponsor",
            "orderId")
    /**
     * This single instance reads and writes bookId, startDate, expiryDate and orderId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "bookId")
    private val productAdapter: JsonAdapter<BookProduct> = moshi.adapter<BookProduct>(BookProduct::class.java,
            emptySet(), "product")
    private val sponsorAdapter: JsonAdapter<BookSponsor> = moshi.adapter<BookSponsor>(BookSponsor::class.java,
            emptySet(), "sponsor")

    override fun fromJson(reader: JsonReader): BookActiveLicense {
        var bookId: String? = null
        var product: BookProduct? = null
        var startDate: String? = null
        var expiryDate: String? = null
        var sponsor: BookSponsor? = null
        var orderId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // The name and then its value must both be consumed, or the next
                    // hasNext/selectName would start in the middle of the unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookId = this.stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once with an unexpected-null error,
                    // separate from the missing-key error raised after the loop.
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId",
                                "bookId", reader)
                    }
                }
                1 -> {
                    product = this.productAdapter.fromJson(reader)
                    if (product == null) {
                        throw Util.unexpectedNull("product",
                                "product", reader)
                    }
                }
                2 -> {
                    startDate = this.stringAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate",
                                "startDate", reader)
                    }
                }
                3 -> {
                    expiryDate = this.stringAdapter.fromJson(reader)
                    if (expiryDate == null) {
                        throw Util.unexpectedNull("expiryDate",
                                "expiryDate", reader)
                    }
                }
                4 -> {
                    sponsor = this.sponsorAdapter.fromJson(reader)
                    if (sponsor == null) {
                        throw Util.unexpectedNull("sponsor",
                                "sponsor", reader)
                    }
                }
                5 -> {
                    orderId = this.stringAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId",
                                "orderId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Every field is required: after endObject, the first one never assigned makes this throw.
        // For example, a payload with the first five keys but no orderId passes every check down
        // to the last one and then fails there.
        if (bookId == null) {
            throw Util.missingProperty("bookId", "bookId", reader)
        }
        if (product == null) {
            throw Util.missingProperty("product", "product", reader)
        }
        if (startDate == null) {
            throw Util.missingProperty("startDate", "startDate", reader)
        }
        if (expiryDate == null) {
            throw Util.missingProperty("expiryDate", "expiryDate", reader)
        }
        if (sponsor == null) {
            throw Util.missingProperty("sponsor", "sponsor", reader)
        }
        if (orderId == null) {
            throw Util.missingProperty("orderId", "orderId", reader)
        }
        // All six locals are known non-null here, so the primary constructor is called directly
        // without any default-value handling.
        return BookActiveLicense(bookId, product, startDate, expiryDate, sponsor, orderId)
    }

    override fun toJson(writer: JsonWriter, value: BookActiveLicense?) {
        // This adapter never writes JSON null itself; callers wanting that must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookId")
        this.stringAdapter.toJson(writer, value.bookId)
        writer.name("product")
        this.productAdapter.toJson(writer, value.product)
        writer.name("startDate")
        this.stringAdapter.toJson(writer, value.startDate)
        writer.name("expiryDate")
        this.stringAdapter.toJson(writer, value.expiryDate)
        writer.name("sponsor")
        this.sponsorAdapter.toJson(writer, value.sponsor)
        writer.name("orderId")
        this.stringAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 39 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 17 for "BookActiveLicense" and 1 for ")".
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("BookActiveLicense").append(')').toString()
    }
}
