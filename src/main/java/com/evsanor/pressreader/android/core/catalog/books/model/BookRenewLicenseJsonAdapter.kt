/*
 * Reads and writes BookRenewLicense as a JSON object with the keys status, message and license.
 * fromJson collects each known key into a local by its index in the name table and skips anything
 * else, then builds the result once the object ends. Only status is required, so message and
 * license fall back to null when they are absent or null. toJson writes all three keys in table
 * order.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import licensing.BookRenewStatus

class BookRenewLicenseJsonAdapter(moshi: Moshi) : JsonAdapter<BookRenewLicense>() {

    /**
     * Order matters: indexes 0, 1 and 2 select the status, message and license branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of("status", "message", "license")

    private val statusAdapter = moshi.adapter<BookRenewStatus>(BookRenewStatus::class.java, emptySet(), "status")
    private val messageAdapter = moshi.adapter<BookRenewLicenseMessage?>(
            BookRenewLicenseMessage::class.java, emptySet(), "message")
    private val licenseAdapter = moshi.adapter<BookActiveLicense?>(
            BookActiveLicense::class.java, emptySet(), "license")

    override fun fromJson(reader: JsonReader): BookRenewLicense {
        var status: BookRenewStatus? = null
        var message: BookRenewLicenseMessage? = null
        var license: BookActiveLicense? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "status": null throws here, while a missing status key throws later
                // from missingProperty.
                0 -> status = statusAdapter.fromJson(reader)
                        ?: throw unexpectedNull("status", "status", reader)
                1 -> message = messageAdapter.fromJson(reader)
                // The adapter is nullable, so a JSON null license is stored as null and not
                // rejected.
                2 -> license = licenseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BookRenewLicense(
                status = status ?: throw missingProperty("status", "status", reader),
                message = message,
                license = license)
    }

    /**
     * A null value throws; wrap this adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BookRenewLicense?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("license")
        licenseAdapter.toJson(writer, value.license)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookRenewLicense)"
    }
}
